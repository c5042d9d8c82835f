/*
 * Shows a map screen for one delivery order: it reads the order, its type and its id from the
 * launching intent, fills a status panel, and draws markers once both the map and a device
 * location fix are available. initView first prepares the fused location client, request and
 * callback, then asks for the map asynchronously. onMapReady stores the map and starts the
 * fine-location permission check, which on success starts location updates. The first handled fix
 * goes through handleLocation(Location), which picks markers by orderType and then removes the
 * callback. mCurentLatitude and mCurentLongitude hold the last handled fix or the last clicked
 * marker position.
 */
package com.alvolio.waiter.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * ARouter opens this activity by this path, so callers must supply the K_ORDER_ID, K_ORDER_TYPE
 * and K_ORDER_DATA extras read in initTitle.
 */
@Route(path = "/google/map/activity")
public class GoogleMapActivity extends BaseVcActivity implements EasyPermissions.PermissionCallbacks,
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener {


    @BindView(R.id.item_back)
    ImageView itemBack;
    @BindView(R.id.item_refresh)
    ImageView itemRefresh;
    @BindView(R.id.item_address)
    TextView itemAddress;
    @BindView(R.id.item_distance)
    TextView itemDistance;
    @BindView(R.id.ll_running_info)
    LinearLayout llRunningInfo;
    @BindView(R.id.layout)
    QMUIWindowInsetLayout layout;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_sub_title)
    TextView itemSubTitle;
    @BindView(R.id.item_running_service)
    TextView itemRunningService;
    @BindView(R.id.item_running_runer)
    TextView itemRunningRuner;
    @BindView(R.id.item_running_warning)
    TextView itemRunningWarning;
    @BindView(R.id.item_running_pay)
    TextView itemRunningPay;
    @BindView(R.id.item_get_goods_time)
    TextView itemGetGoodsTime;
    @BindView(R.id.item_layout_runer)
    LinearLayout itemLayoutRuner;
    @BindView(R.id.item_layout_pay)
    LinearLayout itemLayoutPay;
    @BindView(R.id.item_get_goods_title)
    TextView itemGetGoodsTitle;

    /**
     * Null until onMapReady runs; both handleLocation overloads return early while it is null, so
     * fixes that arrive before the map is ready are dropped.
     */
    private GoogleMap mMap;
    private PlacesClient placesClient;

    /**
     * Filled by initPlaceFields with every Place.Field except the four listed there.
     */
    private List<Place.Field> placeFields = null;
    /**
     * Order passed in the K_ORDER_DATA extra; it may be null, and then the status panel is left as
     * laid out.
     */
    private TakeAwayOrderResponse curentOrder = null;

    /**
     * Stays 0.0 until a location fix is handled or a marker is clicked; either event overwrites
     * both values.
     */
    private double mCurentLatitude = 0.0;
    private double mCurentLongitude = 0.0;

    //定位
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Stays -1 when the K_ORDER_TYPE extra is absent; it chooses both the panel layout in
     * initRunningInfo and the marker set in addLocationMarker.
     */
    private int orderType = -1;
    private String orderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_map;
    }

    @Override
    protected void initTitle() {
        initImmersionBar(R.color.transparent);
        Intent intent = getIntent();
        // The extra is cast to String, so a non-String extra throws ClassCastException, and a
        // missing one leaves orderId null instead of the empty default.
        orderId = (String) intent.getSerializableExtra("K_ORDER_ID");
        orderType = intent.getIntExtra("K_ORDER_TYPE", -1);
        curentOrder = (TakeAwayOrderResponse) intent.getSerializableExtra("K_ORDER_DATA");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // GoogleMapActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        // Must run before the map becomes ready, because updateLocation does nothing unless the
        // client, request and callback are already set.
        initLocation();

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // onMapReady is called back later, so mMap stays null for the rest of this method.
        mapFragment.getMapAsync(this);
        mapFragment.setMenuVisibility(true);
        // initRunningInfo dereferences curentOrder without checking, so it is called only when an
        // order was passed.
        if (curentOrder != null)
            initRunningInfo();
    }

    private void initRunningInfo() {

        // With no order type, the running-info panel is hidden and only the customer address and
        // distance are shown; any other type fills the panel instead.
        if (orderType == -1) {
            llRunningInfo.setVisibility(View.GONE);
            itemAddress.setText(StringUtils.getStringText(curentOrder.getCust_address()));
            itemDistance.setText(StringUtils.getStringText(curentOrder.getAway()));
        } else {
            switch (orderType) {
                case 8:
                    itemTitle.setText(getString(R.string.running_order_received));
                    if (StringUtils.isNotEmpty(curentOrder.getCheck_time())) {
                        itemSubTitle.setText(String.format(getString(R.string.running_order_received_model), curentOrder.getCheck_time()));
                    }
                    break;
                case 7:
                    itemTitle.setText(getString(R.string.running_order_completed));
                    if (StringUtils.isNotEmpty(curentOrder.getReach_time())) {
                        itemSubTitle.setText(String.format(getString(R.string.running_order_completed_model), TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getReach_time())));
                    }
                    break;
                case 17:
                    itemTitle.setText(getString(R.string.running_order_running));
                    itemSubTitle.setText(String.format(getString(R.string.running_order_running_model), "17:56"));
                    // Only type 17 makes the warning view visible; clicking it shows a toast.
                    itemRunningWarning.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // The rows below are filled for every orderType other than -1, including types that
            // the switch leaves untitled.
            itemRunningService.setText(PayType.getDlyType(curentOrder.getDelivery_type()));
            String ride_mobile = StringUtils.getStringText(curentOrder.getDelivery_mobile());
            String ride_name = StringUtils.getStringText(curentOrder.getDelivery_ride_name());
            // Courier name and mobile are joined by one space, for example "Tom 555".
            itemRunningRuner.setText(String.format("%s %s", ride_name, ride_mobile));
            itemRunningPay.setText(StringUtils.formatMoneyNoPreWithRegx(curentOrder.getDelivery_fee()));
            // Falls back to the pay time when the get-goods time is empty.
            if (StringUtils.isNotEmpty(curentOrder.getGet_goods_time())) {
                itemGetGoodsTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getGet_goods_time()));
            } else
                itemGetGoodsTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getPay_time()));

            // For delivery type "18", the runner and pay rows are hidden and the time row gets the
            // store delivery title.
            if ("18".equals(StringUtils.getStringText(curentOrder.getDelivery_type()))) {
                itemLayoutRuner.setVisibility(View.GONE);
                itemLayoutPay.setVisibility(View.GONE);
                itemGetGoodsTitle.setText(getString(R.string.store_delivery_time));
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the location callback before the activity is torn down, so no later fix reaches
        // handleLocation.
        stopLocationUpdates();
        super.onDestroy();
    }

    private void initLocation() {
        initPlaceFields();
        initLocationRequest();
    }

    /**
     * Drops a red default marker titled with the place name and address, centres the camera there
     * at zoom 15, records the coordinates and stops updates.
     */
    private void handleLocation(Place place) {
        if (mMap == null)
            return;
        LatLng currentPosition = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
        MarkerOptions currentMarker = new MarkerOptions()
                .position(currentPosition)
                .title(place.getName())
                .snippet(place.getAddress())
                .icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory
                                .HUE_RED));
        mMap.addMarker(currentMarker);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPosition, 15.0f));
        mCurentLatitude = place.getLatLng().latitude;
        mCurentLongitude = place.getLatLng().longitude;
        stopLocationUpdates();
    }

    /**
     * Creates the client, a high-accuracy request and the callback, but starts nothing;
     * updateLocation registers them once the map and the permission are ready.
     */
    private void initLocationRequest() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Each result forwards only its most recent location; older locations in the batch
                // are ignored.
                if (locationResult != null) {
                    handleLocation(locationResult.getLastLocation());
                }
            }
        };

    }

    /**
     * Returns early while the map is null. Otherwise it draws the markers for this order type,
     * records the fix and removes the callback, so normally only the first fix after the map is
     * ready is drawn.
     */
    private void handleLocation(Location currentLocation) {
        if (mMap == null)
            return;
        LatLng currentPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        addLocationMarker(currentPosition);
        mCurentLatitude = currentLocation.getLatitude();
        mCurentLongitude = currentLocation.getLongitude();
        stopLocationUpdates();
    }

    /**
     * Chooses markers by orderType; any type not listed adds no marker and leaves the camera where
     * it is.
     */
    private void addLocationMarker(LatLng currentPosition) {
        switch (orderType) {
            case 17:
                // Both customer coordinate strings must be non-empty; Double.valueOf throws
                // NumberFormatException if either is not numeric.
                if (curentOrder != null && StringUtils.isNotEmpty(curentOrder.getCust_latitude()) && StringUtils.isNotEmpty(curentOrder.getCust_longitude())) {
                    LatLng customer_latlng = new LatLng(Double.valueOf(curentOrder.getCust_latitude()), Double.valueOf(curentOrder.getCust_longitude()));
                    addCustomerMarker(customer_latlng);
                }
                // The runner marker sits at the fix shifted by fixed offsets, for example a fix of
                // (22.50000, 114.00000) gives a runner at (22.49902, 113.99961), and the camera
                // centres on the runner rather than on the customer.
                LatLng runner_latlng = new LatLng(currentPosition.latitude - 0.00098, currentPosition.longitude - 0.00039);
                addRunnerMarker(runner_latlng);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(runner_latlng, 15.0f));
                break;
            case 7:
                if (curentOrder != null && StringUtils.isNotEmpty(curentOrder.getCust_latitude()) && StringUtils.isNotEmpty(curentOrder.getCust_longitude())) {
                    // The order coordinates only decide whether this marker is drawn. Its position
                    // is the fix minus 0.0067 latitude and 0.00076 longitude, and its title makes
                    // addMarker open its info window.
                    LatLng runner_latlng1 = new LatLng(currentPosition.latitude - 0.0067, currentPosition.longitude - 0.00076);
                    addCustomerMarker(runner_latlng1, getString(R.string.running_order_completed));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(runner_latlng1, 15.0f));
                }
                break;
            case 8:
                if (curentOrder != null && StringUtils.isNotEmpty(curentOrder.getCust_latitude()) && StringUtils.isNotEmpty(curentOrder.getCust_longitude())) {
                    LatLng runner_latlng2 = new LatLng(currentPosition.latitude - 0.0067, currentPosition.longitude - 0.00076);
                    addCustomerMarker(runner_latlng2, getString(R.string.running_order_received));
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(runner_latlng2, 15.0f));
                }
                break;
            case -1:
                // For the default type, the fix gets the dept icon and the camera centres on it;
                // the customer marker is then added at the order's own coordinates, if it has
                // them.
                addDeptMarker(currentPosition);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPosition, 15.0f));

                if (curentOrder != null && StringUtils.isNotEmpty(curentOrder.getCust_latitude()) && StringUtils.isNotEmpty(curentOrder.getCust_longitude())) {
                    LatLng customer_latlng1 = new LatLng(Double.valueOf(curentOrder.getCust_latitude()), Double.valueOf(curentOrder.getCust_longitude()));
                    addCustomerMarker(customer_latlng1);
                }
                break;
        }
    }

    private void addDeptMarker(LatLng currentPosition) {
        addMarker(currentPosition, R.mipmap.icon_dingwei_dept, "");
    }

    private void addCustomerMarker(LatLng latLng) {
        addMarker(latLng, R.mipmap.icon_dingwei_user, "");
    }

    private void addCustomerMarker(LatLng latLng, String title) {
        addMarker(latLng, R.mipmap.icon_dingwei_user, title);
    }

    private void addRunnerMarker(LatLng latLng) {
        addMarker(latLng, R.mipmap.icon_dingwei_runner, "");
    }

    /**
     * A title is set only when it is non-empty, so untitled markers never open an info window on
     * their own. Titled ones show at once, drawn by CustomInfoWindowAdapter.
     */
    private void addMarker(LatLng latLng, int icon, String title) {
        MarkerOptions currentMarker = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(icon));
        if (StringUtils.isNotEmpty(title))
            currentMarker.title(title);
        Marker marker = mMap.addMarker(currentMarker);
        if (marker != null && StringUtils.isNotEmpty(title))
            marker.showInfoWindow();
    }

    /**
     * Does nothing if initLocationRequest has not run yet.
     */
    private void stopLocationUpdates() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    private void initPlaceFields() {
        // Create a new Places client instance
        placesClient = Places.createClient(this);
        // Requests for following place fields
        placeFields = new ArrayList<>();
        placeFields.addAll(
                allExcept(
                        Place.Field.ADDRESS_COMPONENTS,
                        Place.Field.OPENING_HOURS,
                        Place.Field.PHONE_NUMBER,
                        Place.Field.WEBSITE_URI
                )
        );
    }

    /**
     * The values are copied into an ArrayList because the list from Arrays.asList is fixed-size
     * and removeAll on it would throw UnsupportedOperationException. The result is every
     * Place.Field in declaration order, minus the arguments.
     */
    private List<Place.Field> allExcept(Place.Field... fields) {
        List<Place.Field> allFields = new ArrayList<>(Arrays.asList(Place.Field.values()));
        List<Place.Field> fieldList = Arrays.asList(fields);
        allFields.removeAll(fieldList);
        return allFields;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap is stored before the permission flow starts, so fixes that arrive later are not
        // dropped by the null checks in handleLocation.
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        // The built-in my-location dot and button are turned off; the device position is shown
        // only through the custom markers.
        mMap.setMyLocationEnabled(false);
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        requestAddressPermissions();
    }

    /*-----------------------------------地址权限-----------------------------------*/
    @AfterPermissionGranted(5)
    private void requestAddressPermissions() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            requestLocationService();
        } else {
            EasyPermissions.requestPermissions(this, "需要打开地址权限", 5, perms);
        }
    }

    /**
     * If the GPS provider is off, no updates are requested and no markers are drawn, and the user
     * is not told.
     */
    private void requestLocationService() {
        if (LocationServiceEnable())
            updateLocation();
    }

    private boolean LocationServiceEnable() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);//获得位置管理者
        // Only the GPS provider is checked; an enabled network provider alone does not count.
        boolean statusOfGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return statusOfGps;
    }

    /**
     * The lint check is suppressed because this is reached only after requestAddressPermissions
     * has confirmed ACCESS_FINE_LOCATION. Passing Looper.myLooper() delivers results on the looper
     * of the calling thread.
     */
    @SuppressLint("MissingPermission")
    private void updateLocation() {
        if (fusedLocationClient != null && locationRequest != null && locationCallback != null)
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial leaves the map
        // without markers.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied and, on success, to the @AfterPermissionGranted(5) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null) {
            mCurentLatitude = marker.getPosition().latitude;
            mCurentLongitude = marker.getPosition().longitude;
        }
        // Returning false keeps the map's default click behaviour: the camera moves to the marker
        // and a titled marker opens its info window.
        return false;
    }


    /*----------------------------------InfoWindowAdapter---------------------------------------*/
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        /**
         * One view is inflated once and reused for every marker; render rewrites its title each
         * time the window is drawn.
         */
        private final View mWindow;

        CustomInfoWindowAdapter() {
            mWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            render(marker, mWindow);
            return mWindow;
        }

        /**
         * Since getInfoWindow always returns a view, the map uses that view as the whole window
         * and does not ask for contents.
         */
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    private void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView tvTitle = ((TextView) view.findViewById(R.id.item_title));
        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        } else {
            // The title is cleared explicitly so the shared view does not keep the previous
            // marker's title.
            tvTitle.setText("");
        }
    }

    @OnClick({R.id.item_back, R.id.item_refresh, R.id.item_running_runer, R.id.item_running_warning})
    public void onViewClicked(View view) {
        // Returns early when ClickUtil reports a repeated click on the same view.
        if (ClickUtil.getInstance().isDoubleClick(view))
            return;
        switch (view.getId()) {
            case R.id.item_back:
                doOnBackPressed();
                break;
            case R.id.item_running_runer:
                callDialPhone("123456789");
                break;
            case R.id.item_running_warning:
                ToastUtils.showTipsInfo("配送催单");
                break;
            default:
                break;
        }
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

}
