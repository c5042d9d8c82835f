/*
 * Lists Bluetooth LE devices and connects to the one the user taps. initView attaches the adapter
 * over mlist and then asks for permissions; once they are granted, initBluetooth configures
 * BleManager and starts the first scan. Each scan resets the list to the saved connected device,
 * then adds unseen devices by address. The top-bar button starts a new scan and stays disabled
 * while a scan runs. An event of type -10014 either rescans or only rebuilds the list from the
 * saved device.
 */
package com.alvolio.waiter.activity.device;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ficat.easyble.BleDevice;
import com.ficat.easyble.BleManager;
import com.ficat.easyble.scan.BleScanCallback;
import com.ficat.easyble.utils.UUIDConstants;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.adapter.BlueToothListAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/blue/tooth/activity")
public class BluetoothDeviceListActivity extends BaseVcActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * R.id.recyclerView comes from the imported com.luck.picture.lib.R. Every other resource here
     * uses the fully qualified com.alvolio.waiter.R.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.alvolio.waiter.R.id.topbar)
    QMUITopBarLayout mTopBar;
    /**
     * Stays null until initBluetooth runs; while it is null, doDiscovery and startScan do nothing,
     * so the rescan button has no effect.
     */
    private BleManager manager;
    private Button mRightBtn=null;
    /**
     * Handed to the adapter in initView; the changes made here are followed by
     * notifyDataSetChanged.
     */
    private List<BleDevice> mlist=new ArrayList<>();
    private BlueToothListAdapter mBlueToothListAdapter=null;

    @Override
    protected int getLayoutId() {
        return com.alvolio.waiter.R.layout.activity_bluetooth_device_list;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }




    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(com.alvolio.waiter.R.string.check_blutooth_box));

        // Inflated with no parent, so the layout params are given explicitly: 25dp high, with 15dp
        // right and top margins, converted by dip2px.
        mRightBtn=(Button) View.inflate(mActivity,com.alvolio.waiter.R.layout.layout_item_right_btn_blue_tooth,null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mActivity,25));
        params.rightMargin=DensityUtils.dip2px(mActivity,15);
        params.topMargin=DensityUtils.dip2px(mActivity,15);
        mTopBar.addRightView(mRightBtn,com.alvolio.waiter.R.id.right_btn,params);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDiscovery();
            }
        });

    }

    @Override
    protected void onEvent(BaseEventbusBean baseEventbusBean) {
        super.onEvent(baseEventbusBean);
         // getObj must hold a Boolean; a null obj would throw on unboxing. true starts a scan,
         // false only shows the saved device.
         if(-10014==baseEventbusBean.getType()){
             boolean isEnable=(Boolean)baseEventbusBean.getObj();
             if(isEnable){
                 doDiscovery();
             }else{
                 initHasConnected();
             }

         }
    }

    /**
     * 更新已经连接的蓝牙列表
     */
    private void initHasConnected()
    {
        // After the clear, the list ends up holding at most the saved device, and only when it has
        // a non-empty address and BleManager reports it connected.
        mlist.clear();
        BleDevice blooth = SPUtil.getBlooth();
        if(blooth!=null&&!StringUtils.isEmpty(blooth.address)){
            if(BleManager.getInstance().isConnected(blooth.address)){
                for(BleDevice bleDevice:mlist){
                    if(blooth.address.equals(bleDevice.address)){
                        return;
                    }
                }
                mlist.add(blooth);
            }
        }
        if(mBlueToothListAdapter!=null)
            mBlueToothListAdapter.notifyDataSetChanged();
    }

    private static final int BLUETOOTH_REQUEST = 3;

    /**
     * EasyPermissions calls this method again with request code 3 once all permissions are
     * granted; hasPermissions is then true and initBluetooth runs, which is why
     * onPermissionsGranted has no body.
     */
    @AfterPermissionGranted(BLUETOOTH_REQUEST)
    private void requestBlueToothPermissions() {
        // ACCESS_FINE_LOCATION is included because Android withholds BLE scan results without
        // location permission.
        String[] perms = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            // Already have permission, do the thing
            //初始化蓝牙相关
            initBluetooth();

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请求蓝牙权限", BLUETOOTH_REQUEST, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only for a permanent denial; otherwise nothing happens and
        // manager stays null.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                .setTitle("必需权限")
                .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        // Passes the results to EasyPermissions, which dispatches to the callbacks above and to
        // the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void doDiscovery() {

        // Bluetooth is switched on if it is off; a scan starts only when manager exists and is not
        // already scanning, so taps during a scan do not start a second one.
        if(!BleManager.isBluetoothOn()){
            BleManager.toggleBluetooth(true);
        }
        if(manager!=null&&!manager.isScanning()){
            startScan();
        }
    }




    private void startScan() {
        //scan
        if(manager==null)return;
        manager.startScan(new BleScanCallback() {
            @Override
            public void onLeScan(BleDevice bleDevice, int rssi, byte[] scanRecord) {
                    // Devices are matched by address, so repeated advertisements from one device
                    // add a single row; each result costs a pass over the list.
                    for(BleDevice bleDevice1:mlist){
                            if(bleDevice.address.equals(bleDevice1.address)){
                                    return;
                            }
                    }

                    mlist.add(bleDevice);
                    if(mBlueToothListAdapter!=null){
                        mBlueToothListAdapter.notifyDataSetChanged();
                    }
            }

            @Override
            public void onStart(boolean success, String info) {
                Log.e(TAG, "start scan = " + success+"   info: "+info);
                // A successful start drops the previous results, keeping only the connected saved
                // device, and disables the button; onFinish enables it again when the 8000 ms scan
                // period ends.
                if (success){
                    initHasConnected();
                    if(mRightBtn!=null){
                        mRightBtn.setEnabled(false);
                    }

                }
            }

            @Override
            public void onFinish() {
                Log.e(TAG,"scan finish");
                if(mRightBtn!=null){
                    mRightBtn.setEnabled(true);
                }
            }
        });
    }





    @Override
    protected void initView() {
        regEvent=true;

        mBlueToothListAdapter=new BlueToothListAdapter(mActivity,mlist);
        mBlueToothListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeat taps flagged by ClickUtil are ignored, so one device is not connected
                // twice.
                if(ClickUtil.getInstance().isDoubleClick(view)){
                    return;
                }

                // Any running scan is stopped before the tapped device is handed to
                // connectDevices.
                if(manager!=null){
                    manager.stopScan();
                }
                BleDevice bleDevice=mlist.get(position);
                connectDevices(bleDevice);


            }
        });
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //设置Adapter
        mRecyclerView.setAdapter(mBlueToothListAdapter);
        // Called after the adapter is attached, so scan results that arrive after permissions are
        // granted find a non-null adapter.
        requestBlueToothPermissions();
    }







    private void initBluetooth() {
        // Without BLE support the method returns before manager is created, which leaves scanning
        // off.
        if(!BleManager.supportBle(mActivity))return;
        // enable bluetooth
        BleManager.toggleBluetooth(true);

        //设置搜索的服务UUID组
        UUID[] serviceUuids = {
            UUIDConstants.RX_SERVICE_UUID
        };

        // 核心代码，初始化BleManager

        BleManager.ScanOptions scanOptions = BleManager.ScanOptions
            .newInstance()
            .scanPeriod(8000)// 设置扫描时长
            .scanDeviceName(null)
            .scanServiceUuids(serviceUuids); // 只扫描指定的服务的设备，可选
        // Scans last 8000 ms, accept any name (null) and match only devices advertising
        // RX_SERVICE_UUID; connection attempts time out after 12*1000 = 12000 ms.
        BleManager.ConnectOptions connectOptions = BleManager.ConnectOptions
            .newInstance()
            .connectTimeout(12*1000);////设置连接超时时长
        // Initialized with the application context; the returned instance is kept in manager,
        // which enables doDiscovery and startScan.
        manager = BleManager
            .getInstance()
            .setScanOptions(scanOptions)
            .setConnectionOptions(connectOptions)
            .setLog(false, "Sample App")
            .init(mActivity.getApplication());

        // Starts the first scan right away; doDiscovery checks the Bluetooth state again before
        // scanning.
        doDiscovery();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, including the recyclerView id resolved through the imported
        // library R, after super.onCreate.
        ButterKnife.bind(this);
    }
}
