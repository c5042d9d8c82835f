/*
 * Takes a member-card payment for an order: the activity reads the order and shows its unpaid
 * amount, and the confirm button asks for camera and storage permissions, opens the scanner, then
 * sends the scanned code to the server. A memberCardBeforePay reply either closes the screen as
 * fully paid, offers a combined payment when the card balance is short, or shows the server
 * message. The combined path calls memberCardPay and closes with the remaining order. Results
 * leave through EventBus posts made right after the screen is backed out.
 */
package com.alvolio.waiter.activity.order.pay;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.AppResultEnums;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.util.DeviceUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;
import com.alvolio.waiter.widget.VerticalSureDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <pre>
 *     desc   : 会员刷卡
 * </pre>
 */
@Route(path = "/member/card/receive/activity")
public class MemberCardReceiveActivity extends BaseVcActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;


    @BindView(R.id.item_tips_content)
    TextView itemTipsContent;
    @BindView(R.id.ll_receive_tips)
    LinearLayout llReceiveTips;


    @BindView(R.id.item_to_receive_amount)
    TextView itemToReceiveAmount;
    @BindView(R.id.item_total_price)
    InputFromEndDecimalEditText itemTotalPrice;
    @BindView(R.id.item_receive_type)
    TextView itemReceiveType;

    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;

    /**
     * Order being paid, read from the K_OEDER_DETAIL extra; when null, both payment requests
     * return at once and the price field stays empty.
     */
    private OrderDetailResponse mOrderDetailResponse = null;
    private String curentVipNum = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_card_reveive;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        Intent intent = getIntent();
        // initView reads mOrderDetailResponse, which is only set here.
        mOrderDetailResponse = (OrderDetailResponse) intent.getSerializableExtra("K_OEDER_DETAIL");
        curentVipNum = intent.getStringExtra("K_CURENT_VIP_NUM");
        llReceiveTips.setVisibility(View.VISIBLE);
        mTopBar.setTitle(getString(R.string.title_member_card_receive_type));
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }


    @Override
    protected void initView() {
        this.regEvent = true;
        // Shows the order's still_pay amount formatted by StringUtils.formatMoneyNoPre; the check
        // on itemTotalPrice covers a view that was not bound.
        if (mOrderDetailResponse != null && itemTotalPrice != null) {
            itemTotalPrice.setText(StringUtils.formatMoneyNoPre(mOrderDetailResponse.getStill_pay()));
        }

    }

    /**
     * EasyPermissions calls this method again once every permission of request 1 is granted, which
     * is why onPermissionsGranted can stay empty.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With both permissions already held the scanner opens at once; otherwise the system
        // prompt is shown with request code 1 and a rationale.
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            goToScanActivity();
        } else {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限", 1, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 10000 are handled; a missing intent or an empty content
        // extra ends here without any request.
        if (requestCode == 10000) {
            if (data == null) return;
            String qrcode = data.getStringExtra("content");
            L.d(TAG, "qrcode==>" + qrcode);
            if (StringUtils.isNotEmpty(qrcode)) {
                saveReceiveMoney(qrcode);
            }
        }
    }


    private void goToScanActivity() {
        RouterCenter.toScanCodeActivity(mActivity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires btn_sure through
        // MemberCardReceiveActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                requestCodeQRCodePermissions();
                break;
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the settings dialog; a plain denial does nothing, and the
        // next confirm tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result so EasyPermissions can call onPermissionsGranted,
        // onPermissionsDenied or the @AfterPermissionGranted(1) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Pre-pays with the scanned card code: the request carries table_id, the scanned code as
     * bar_code, the device serial as terminal_id and the saved token.
     */
    private void saveReceiveMoney(String bar_code_no) {
        if (mOrderDetailResponse == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("table_id", mOrderDetailResponse.getTable_id());
        // queue_num is sent only when the order's table id equals the value returned by
        // SPUtil.getCurentXuNiTabble.
        if (mOrderDetailResponse.getTable_id()==SPUtil.getCurentXuNiTabble()){
            params.put("queue_num",  MainApplication.getQueue_num());
        }
        params.put("bar_code", bar_code_no);
        params.put("terminal_id", DeviceUtils.getDeviceSerial());
        params.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(params, "memberCardBeforePay", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> model) {
                L.d("成功返回数据" + model.getData());
                // Any positive code counts as full payment; the low-balance code keeps the barcode
                // for a combined payment; every other code, zero included, just shows the message.
                if (model.getCode()> 0) {
                    payAllSuccess();
                }else if (model.getCode() == AppResultEnums.MEMBER_USER_CARD_AMOUNT_RUNNING_LOW.getValue()){
                    showNoAvaliableMemberDialog(bar_code_no);
                }else {
                    showSureMsgDialog(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is called by hand so the HUD also hides after an error.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }


    /**
     * Charges what the card can cover, with the same parameters as saveReceiveMoney but against
     * memberCardPay.
     */
    private void payPartMoney(String barCode) {
        if (mOrderDetailResponse == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("table_id", mOrderDetailResponse.getTable_id());
        if (mOrderDetailResponse.getTable_id()==SPUtil.getCurentXuNiTabble()){
            params.put("queue_num",  MainApplication.getQueue_num());
        }
        params.put("bar_code", barCode);
        params.put("terminal_id", DeviceUtils.getDeviceSerial());
        params.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(params, "memberCardPay", new BaseVpObserver<BaseObj<OrderDetailResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<OrderDetailResponse> model) {
                L.d("成功返回数据" + String.valueOf(model.getData()));
                // Only ORDER_NEED_PAY_SECOND with a non-null order counts as a part payment; a
                // null order leaves the screen open with no message.
                if (model.getCode() == AppResultEnums.ORDER_NEED_PAY_SECOND.getValue()) {
                    OrderDetailResponse item= model.getData();
                    if (item!=null){
                        payPartSuccess(item);
                    }
                } else {
                    showSureMsgDialog(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // As in saveReceiveMoney, the HUD is hidden here because onComplete is invoked
                // directly.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    /**
     * Lets the user choose: sure runs payPartMoney with the same barcode, cancel leaves the screen
     * to pick another payment type. Touching outside is disabled, so one of the two must be
     * chosen.
     */
    private void showNoAvaliableMemberDialog(String bar_code_no) {
        VerticalSureDialog verticalSureDialog = new VerticalSureDialog(mActivity);
        verticalSureDialog.setSureText(getString(R.string.compose_pay_type));
        verticalSureDialog.setCancelText(getString(R.string.change_pay_type));
        verticalSureDialog.setMsg(getString(R.string.no_avaliable_member_value));
        verticalSureDialog.setCanceledOnTouchOutside(false);
        verticalSureDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                payPartMoney(bar_code_no);
            }

            @Override
            public void onClickCancel() {
                doOnBackPressed();
            }
        });
        verticalSureDialog.show();
    }

    // 会员卡全额支付成功：action 10035
    private void payAllSuccess() {
        // The screen is backed out first and the event is posted after the back handling has run.
        doOnBackPressed();
        EventBus.getDefault().post(new BaseEventbusBean<>(10035, ""));
    }

    // 会员卡部分支付成功：action 10036，附带剩余订单
    private void payPartSuccess(OrderDetailResponse orderDetailResponse) {
        // Same order as payAllSuccess: back out first, then post.
        doOnBackPressed();
        EventBus.getDefault().post(new BaseEventbusBean<>(10036, orderDetailResponse));
    }


}
