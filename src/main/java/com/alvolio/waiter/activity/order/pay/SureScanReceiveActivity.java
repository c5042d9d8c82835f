/*
 * Shows a confirm screen for one QR-code payment step, and the mode comes from the launching
 * Intent: 0 takes payment for an order, 1 records a refund method without scanning, and 2 charges
 * a member recharge. initTitle reads the extras and sets the labels, and initView fills the amount
 * field from the order, refund or recharge data. Pressing the confirm button in modes 0 and 2 asks
 * for camera and storage permission and opens the scanner. In mode 1 it posts the chosen method on
 * EventBus and goes back. The scanned text returns through onActivityResult and is sent to the
 * server; on success this screen posts EventBus events and goes back (mode 0) or opens the
 * recharge success route (mode 2).
 */
package com.alvolio.waiter.activity.order.pay;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.MemberRechargeSuccessResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.util.DeviceUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.ResourcesUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/sure/scan/receive/activity")
public class SureScanReceiveActivity extends BaseVcActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_tips_content)
    TextView itemTipsContent;
    @BindView(R.id.item_to_receive_amount)
    TextView itemToReceiveAmount;
    @BindView(R.id.item_total_price)
    InputFromEndDecimalEditText itemTotalPrice;
    @BindView(R.id.item_receive_type)
    TextView itemReceiveType;
    @BindView(R.id.image_receive_type)
    ImageView imageReceiveType;
    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.ll_receive_tips)
    LinearLayout llReceiveTips;
    /**
     * Recharge amount as a float. Only mode 2 sets it, in initView, so in the other modes it stays
     * 0; memberRecharge sends it as both the recharge amount and the paid amount.
     */
    private float aftTotal = 0;

    private String[] string_type = {"touchgo", "boost", "grabpay", "qrpay", "mcash", "unionpay", "alipay", "wechatpay"};
    private int startIndex = 46;
    private OrderDetailResponse mOrderDetailResponse = null;
    private CompleteOrderDetailResponse mCompleteOrderDetailResponse = null;

    private String curentVipNum = "";

    private int type = 0; // 0 营业扫码收款 1 未结清退款收款  2 会员充值收款
    /**
     * Payment method code from the K_CURENT_BACK_MONEY_TYPE extra, default 0. It picks the icon in
     * initView, is sent as pay_type or pay_method, and is the payload of the EventBus result
     * events.
     */
    private int selectType = 0;
    /**
     * Raw recharge amount string from the Intent, read only in mode 2; it can be null when the
     * extra is absent.
     */
    private String memberRechargeAmount = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sure_scan_reveive;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        Intent intent = getIntent();
        // A missing extra means mode 0; a value other than 0, 1 or 2 leaves the titles, labels and
        // data fields unset.
        type = intent.getIntExtra("K_CURENT_TYPE", 0);
        selectType = intent.getIntExtra("K_CURENT_BACK_MONEY_TYPE", 0);
        if (type == 0) {
            llReceiveTips.setVisibility(View.VISIBLE);
            mTopBar.setTitle(getString(R.string.title_scan_receive_type));
            itemTipsContent.setText(getString(R.string.tips_scan_receive));
            itemToReceiveAmount.setText(getString(R.string.to_receive_amount));
            itemReceiveType.setText(getString(R.string.receive_type));
            // The same K_OEDER_DETAIL key carries an OrderDetailResponse in mode 0 and a
            // CompleteOrderDetailResponse in mode 1, so the caller must put the object type that
            // matches the mode it sets.
            mOrderDetailResponse = (OrderDetailResponse) intent.getSerializableExtra("K_OEDER_DETAIL");
            curentVipNum = intent.getStringExtra("K_CURENT_VIP_NUM");
        } else if (type == 1) {
            // Mode 1 hides the tips row, while modes 0 and 2 show it.
            llReceiveTips.setVisibility(View.GONE);
            mTopBar.setTitle(getString(R.string.title_scan_back_type));
            itemTipsContent.setText(getString(R.string.tips_scan_back));
            itemToReceiveAmount.setText(getString(R.string.back_money_amount));
            itemReceiveType.setText(getString(R.string.back_money_type));
            mCompleteOrderDetailResponse = (CompleteOrderDetailResponse) intent.getSerializableExtra("K_OEDER_DETAIL");
            curentVipNum = intent.getStringExtra("K_CURENT_VIP_NUM");
        } else if (type == 2) {
            llReceiveTips.setVisibility(View.VISIBLE);
            mTopBar.setTitle(getString(R.string.title_scan_receive_type));
            itemTipsContent.setText(getString(R.string.tips_scan_receive));
            itemToReceiveAmount.setText(getString(R.string.recharge_money));
            itemReceiveType.setText(getString(R.string.pay_money_type));
            memberRechargeAmount = intent.getStringExtra("K_MEMBER_RECHARGE_AMOUNT");
        }
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initView() {
        regEvent = true;
        // The icon follows selectType in every mode, including an unknown mode.
        imageReceiveType.setImageResource(ResourcesUtils.getPayTypeIconById(selectType));
        // Each branch needs its data object; if the matching extra was missing, the amount field
        // keeps what the layout gave it.
        if (type == 0 && mOrderDetailResponse != null) {
            if (itemTotalPrice != null)
                itemTotalPrice.setText(StringUtils.formatMoneyNoPre(mOrderDetailResponse.getStill_pay()));
        } else if (type == 1 && mCompleteOrderDetailResponse != null) {
            if (itemTotalPrice != null)
                itemTotalPrice.setText(StringUtils.formatMoneyNoPre(mCompleteOrderDetailResponse.getBackMoney()));
        } else if (type == 2) {
            // Example: an extra of "50" is shown through formatMoneyNoPre and parsed by
            // formatMoneyFloat into aftTotal, which memberRecharge later sends. An empty or
            // missing extra leaves aftTotal at 0.
            if (StringUtils.isNotEmpty(memberRechargeAmount)) {
                if (itemTotalPrice != null)
                    itemTotalPrice.setText(StringUtils.formatMoneyNoPre(memberRechargeAmount));
                if(StringUtils.isNotEmpty(memberRechargeAmount)){
                    aftTotal = StringUtils.formatMoneyFloat(memberRechargeAmount);
                }
            }
        }
    }


    /**
     * EasyPermissions calls this method again once request code 1 is granted, so the scanner opens
     * after the user accepts without any code in onPermissionsGranted.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        // Both permissions must be held before the scanner is opened; if either is missing, both
        // are requested together.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            //已经授权
            goToScanActivity();
        } else {
            //未授权,提示用户请求
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限", 1, perms);
        }
    }


    /**
     * Only results for request code 10000 that carry data are handled. The scanned text is read
     * from the content extra, and empty text is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && data != null) {
            String bar_code_no = data.getStringExtra("content");
            L.d(TAG, "qrcode==>" + bar_code_no);
            if (StringUtils.isNotEmpty(bar_code_no)) {
                // Mode 1 never opens the scanner, so only modes 0 and 2 are routed here.
                if (type == 0) {
                    saveReceiveMoney(bar_code_no);
                } else if (type == 2) {
                    memberRecharge(bar_code_no);
                }
            }
        }
    }


    //会员充值
    private void memberRecharge(String bar_code_no) {
        MemberItem member = SPUtil.getCurentMember();
        // Stops quietly when no current member is stored, because the member's phone identifies
        // who is recharged.
        if (mActivity == null || member == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("dep_id", SPUtil.getCurentDept().getDep_ID());
        params.put("dep_name", SPUtil.getCurentDept().getDep_comp_name());
        params.put("member_phone", member.getPhone());
        params.put("pay_method", selectType);
        // Recharge amount and paid amount are both aftTotal and the return amount is zero, so a
        // recharge of 50 sends 50, 50 and 0, each formatted by formatMoneyNoPre.
        params.put("recharge_amount", StringUtils.formatMoneyNoPre(aftTotal));
        params.put("pay_amount", StringUtils.formatMoneyNoPre(aftTotal));
        params.put("return_amount", StringUtils.formatMoneyNoPre(0f));
        params.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(params, "addMemRechargeWaiter", new BaseVpObserver<BaseObj<MemberRechargeSuccessResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();

            }

            @Override
            public void onNextSuccess(BaseObj<MemberRechargeSuccessResponse> stringBaseObj) {
                L.d("成功返回数据" + stringBaseObj.getData());
                // A code of 1 or more counts as success. A successful reply with null data opens
                // nothing; any lower code shows the server message.
                if (stringBaseObj.getCode() >= 1) {
                    MemberRechargeSuccessResponse mMemberRechargeSuccessResponse = stringBaseObj.getData();
                    if (mMemberRechargeSuccessResponse != null) {
                        memberRechargeSuccess(mMemberRechargeSuccessResponse);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, stringBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Calls onComplete itself so the HUD started in onStart is also hidden on the
                // error path.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    /**
     * Opens the recharge success route with the server response; this screen is not closed here.
     */
    private void memberRechargeSuccess(MemberRechargeSuccessResponse mMemberRechargeSuccessResponse) {
        ARouter.getInstance()
                .build("/recharge/success/member/activity")
                .withSerializable("mMemberRechargeSuccessResponse", mMemberRechargeSuccessResponse)
                .navigation();
    }


    private void goToScanActivity() {
        RouterCenter.toScanCodeActivity(mActivity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the btn_sure click through the generated
        // SureScanReceiveActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Mode 1 path, with no scan and no request. It posts event code 10021 with the chosen method,
     * then a -10000 event carrying the simple name of ScanReceiveActivity, and goes back, leaving
     * the handling to subscribers.
     */
    private void saveBackMoney() {
        if (mActivity == null) return;
        int backMoneyType = selectType;
        EventBus.getDefault().post(new BaseEventbusBean<>(10021, backMoneyType));
        EventBus.getDefault().post(new BaseEventbusBean<>(-10000, ScanReceiveActivity.class.getSimpleName()));
        doOnBackPressed();
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Modes 0 and 2 need a scanned code first; mode 1 finishes at once. Any other mode
                // does nothing.
                if (type == 0 || type == 2) {
                    requestCodeQRCodePermissions();
                } else if (type == 1) {
                    saveBackMoney();
                }
                break;
        }
    }


    private void saveReceiveMoney(String bar_code_no) {
        // Nothing is sent without the order, because the request needs its table id.
        if (mOrderDetailResponse == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("table_id", mOrderDetailResponse.getTable_id());
        // queue_num is added only when the order's table equals the value from
        // SPUtil.getCurentXuNiTabble(); other tables send table_id alone.
        if (mOrderDetailResponse.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            params.put("queue_num", MainApplication.getQueue_num());
        }
        // pay_type is sent as a string here, while memberRecharge sends pay_method as an int.
        params.put("pay_type", selectType + "");
        params.put("bar_code_no", bar_code_no);
        params.put("terminal_id", DeviceUtils.getDeviceSerial());
        params.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(params, "scanPayMoney", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();

            }

            @Override
            public void onNextSuccess(BaseObj<Object> stringBaseObj) {
                L.d("成功返回数据" + stringBaseObj.getData());
                if (stringBaseObj.getCode() >= 1) {
                    paySuccess();
                } else {
                    ToastUtils.showTipsFail(mActivity, stringBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });

    }

    /**
     * Follows the same pattern as saveBackMoney but with event code 10020, and it runs only after
     * the server accepted the scan.
     */
    private void paySuccess() {
        int backMoneyType = selectType;
        EventBus.getDefault().post(new BaseEventbusBean<>(10020, backMoneyType));
        EventBus.getDefault().post(new BaseEventbusBean<>(-10000, ScanReceiveActivity.class.getSimpleName()));
        doOnBackPressed();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when a permission was denied for good. A plain denial
        // leaves the screen as it is, and the next button press asks again.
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
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
