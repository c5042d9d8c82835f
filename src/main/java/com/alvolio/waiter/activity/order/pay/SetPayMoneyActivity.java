/*
 * Screen where a waiter sets the amount to collect for one order, then scans a payment QR code to
 * charge it. The order comes in as a serializable intent extra, fills the amount field, and a text
 * watcher keeps totalMoney in step with that field. The confirm button checks the amount against
 * the order price, asks for camera and storage permission, and opens the scanner. The scanner's
 * text comes back through onActivityResult, where a PAY_ code sends the pay request. A successful
 * payment hands result code 10010 and the order price to the caller and closes the screen.
 */
package com.alvolio.waiter.activity.order.pay;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.TransferRequest;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.util.DeviceUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registered with ARouter under this path, so other screens open it by route instead of by class.
 */
@Route(path = "/set/pay/money/activity")
public class SetPayMoneyActivity extends BaseVcActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_total_price)
    InputFromEndDecimalEditText itemTotalPrice;
    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_order_num)
    TextView itemOrderNum;

    /**
     * Stays null if the intent carries no order; the confirm button then shows a system error, and
     * scanned PAY_ codes are ignored.
     */
    private OrderDetailResponse mOrderDetailResponse = null;
    /**
     * Amount parsed from the input field; it is compared with the order price and sent with a PAY_
     * scan.
     */
    private float totalMoney = 0.0f;

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpay_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.set_amount));
        // initView and onViewClicked read this value, so the intent must carry it under this exact
        // key.
        mOrderDetailResponse = (OrderDetailResponse) getIntent().getSerializableExtra("K_OEDER_DETAIL");
    }

    /**
     * EasyPermissions calls this method again once request code 1 is granted, so the scanner opens
     * after the user allows access; onPermissionsGranted itself does nothing.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            goToScanActivity();
        } else {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限", 1, perms);
        }
    }

    private void goToScanActivity() {
        RouterCenter.toScanCodeActivity(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for request code 10000 are handled; the scanned text in the "content" extra
        // is routed by its prefix.
        if (requestCode == 10000) {
            if (intent != null) {
                String content = intent.getStringExtra("content");
                if (content.startsWith("http")) {
                    RouterCenter.toWebActivity(content);
                } else if (content.startsWith("TDEP_") || content.startsWith("EDPX_")) {
                    // Codes starting with TDEP_ or EDPX_ go to getScanCode rather than to payment.
                    getScanCode(content);
                } else if (content.startsWith("PAY_")) {
                    // A PAY_ code charges the current totalMoney against the order's show id.
                    if (mOrderDetailResponse != null)
                        scanPayCode(StringUtils.formatMoneyNoPre(totalMoney), mOrderDetailResponse.getOrder_id_show(), content);
                } else
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.show_avaliable_code));//无效二维码
            }
        }
    }

    /**
     * Builds the transfer request from the amount, device serial, QR text and order id, then sends
     * it through HttpUtil. The server's code decides the outcome: 1 means success, any other code
     * shows the server's message, and a network error shows the timeout toast.
     */
    private void scanPayCode(String mnt, String orderId, String qrCode) {
        TransferRequest transferRequest = new TransferRequest(StringUtils.formatMoneyNoPre(mnt));
        transferRequest.setIeme(DeviceUtils.getDeviceSerial());
        transferRequest.setQrcode(qrCode);
        transferRequest.setOrder_id(orderId);
        transferRequest.setOper_type("服务员App扫码");//服务员扫码
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.scanPayCode(transferRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            public void onNextSuccess(BaseObj<Object> objectBaseObj) {
                if (objectBaseObj.getCode() == 1) {
                    Intent intent = new Intent();
                    // The result carries the order's getAfter_sst_price(), not the amount that was
                    // typed.
                    intent.putExtra("content", "" + mOrderDetailResponse.getAfter_sst_price());
                    // 1001 * 10 gives result code 10010 for the caller.
                    setResult(1001 * 10, intent);
                    finish();
                } else {
                    ToastUtils.showTipsFail(mActivity, objectBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getScanCode(String qrCode) {
        SPUtil.getToken();
    }

    @Override
    protected void initView() {
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        if (mOrderDetailResponse != null) {
            itemTotalPrice.setText(StringUtils.formatMoneyNoPreWithRegx(mOrderDetailResponse.getAfter_sst_price()));
            // Places the cursor after the pre-filled text so that edits start from the end.
            itemTotalPrice.setSelection(StringUtils.formatMoneyNoPreWithRegx(mOrderDetailResponse.getAfter_sst_price()).length());
            itemOrderNum.setText(StringUtils.getStringText(mOrderDetailResponse.getOrder_id_show()));
            // Seeds totalMoney from the order price, so confirming the untouched field passes the
            // price check.
            totalMoney = StringUtils.formatMoneyFloat(StringUtils.formatMoneyNoPre(mOrderDetailResponse.getAfter_sst_price()));
        }

        itemTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reparsed after every edit; an empty field gives 0, which fails the check in
                // onViewClicked whenever the price is positive.
                String searchString = s.toString().trim();
                if (searchString.length() > 0) {
                    totalMoney = StringUtils.formatMoneyFloat(searchString);
                } else {
                    totalMoney = 0.0f;
                }
            }
        });
    }

    @OnClick({R.id.btn_sure})
    public void onViewClicked(View view) {
        // Drops any click on the same view within 800 ms of the last one.
        if(ClickUtils.get(this).isFastDoubleClick(view.getId(),800))
            return;
        int id = view.getId();
        if (id == R.id.btn_sure) {
            if (mOrderDetailResponse == null) {
                ToastUtils.showTipsFail(BaseApplication.getAppContext(), getString(R.string.system_error));
                return;
            }
            // The amount must be at least the order price. With a price of 25.00, entering 20
            // shows a warning, while 25 or 30 goes on to the scanner.
            if (totalMoney < mOrderDetailResponse.getAfter_sst_price()) {
                ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.no_avaliable_money));
                return;
            }
            requestCodeQRCodePermissions();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when a permission is permanently denied; any other
        // denial leaves the screen silent.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限").build().show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to EasyPermissions so it can call the callbacks above and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
