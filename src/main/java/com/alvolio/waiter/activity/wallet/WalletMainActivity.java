/*
 * Wallet home screen whose taps all go through one ButterKnife click handler. That handler drops
 * fast repeat taps and then goes back, opens the balance screen, starts the QR scan flow, or shows
 * a warning toast naming the feature. The scan flow checks camera and storage permissions with
 * EasyPermissions and asks for them under request code 1 when any are missing. The system answer
 * is forwarded to EasyPermissions, which reruns the request method once everything is granted.
 * Activity results with request code 10000 carry a "content" string that is routed by its prefix.
 */
package com.alvolio.waiter.activity.wallet;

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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.ToastUtils;

import dev.utils.app.ClickUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/wallet/main/activity")
public class WalletMainActivity extends BaseVcActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.item_balance)
    TextView itemBalance;
    @BindView(R.id.item_click_balance)
    TextView itemClickBalance;
    @BindView(R.id.item_shoukuan)
    LinearLayout itemShoukuan;
    @BindView(R.id.item_fukuan)
    LinearLayout itemFukuan;
    @BindView(R.id.item_zhifuzhongxin)
    LinearLayout itemZhifuzhongxin;
    @BindView(R.id.item_zhuanzhang)
    LinearLayout itemZhuanzhang;
    @BindView(R.id.btn_auth_name)
    QMUIRoundButton btnAuthName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_main;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            goToScanActivity();
        } else {
            // The message is the rationale EasyPermissions may show before the system permission
            // prompt.
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限", 1, perms);
        }
    }

    private void goToScanActivity() {
        RouterCenter.toScanCodeActivity(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10000 is acted on; results with any other code are ignored after the
        // super call.
        switch (requestCode) {
            case 10000:
                if (data != null) {
                    String content = data.getStringExtra("content");
                    // The "http" check also matches "https", so any web address opens in the
                    // in-app web screen. Content starting with either of the two prefixes goes to
                    // getScanCode, and all other content is ignored.
                    if (content.startsWith("http")) {
                        // 返回的是h5网址
                        RouterCenter.toWebActivity(content);
                    } else if (content.startsWith("TDEP_") || content.startsWith("EDPX_")) {
                        getScanCode(content);
                    }
                }
                break;
        }
    }

    private void getScanCode(String content) {
        String token = SPUtil.getToken();
    }


    /**
     * One handler serves all nine clickable views, and the switch below picks the action by view
     * id.
     */
    @OnClick({R.id.iv_back, R.id.iv_qrcode, R.id.iv_user, R.id.item_click_balance, R.id.item_shoukuan, R.id.item_fukuan, R.id.item_zhifuzhongxin, R.id.item_zhuanzhang, R.id.btn_auth_name})
    public void onViewClicked(View view) {
        // ClickUtils gets the view id and an 800 ms interval; when it reports a fast double click,
        // the tap is dropped before any action runs.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                doOnBackPressed();
                break;
            case R.id.iv_qrcode:
                // This goes through the permission check, so the scanner opens only when the
                // camera and storage permissions are held.
                requestCodeQRCodePermissions();
                break;
            // This case and the other cases that follow it, except item_click_balance, only show a
            // warning toast with their label, using the application context.
            case R.id.iv_user:
                ToastUtils.showTipsWarning(BaseApplication.getAppContext(), "通讯录");
                break;
            case R.id.item_click_balance:
                // The route path must match the @Route on WalletBalanceActivity.
                ARouter.getInstance().build("/wallet/balance/activity").navigation();
                break;
            case R.id.item_shoukuan:
                ToastUtils.showTipsWarning(BaseApplication.getAppContext(), "收款");
                break;
            case R.id.item_fukuan:
                ToastUtils.showTipsWarning(BaseApplication.getAppContext(), "付款");
                break;
            case R.id.item_zhifuzhongxin:
                ToastUtils.showTipsWarning(BaseApplication.getAppContext(), "支付中心");
                break;
            case R.id.item_zhuanzhang:
                ToastUtils.showTipsWarning(BaseApplication.getAppContext(), "转账");
                break;
            case R.id.btn_auth_name:
                ToastUtils.showTipsWarning(BaseApplication.getAppContext(), "实名认证");
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * The settings dialog appears only when some permission was permanently denied, because the
     * system prompt can no longer be shown then. A plain denial leaves the screen as it is, and
     * the user can tap the QR icon to be asked again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }
}
