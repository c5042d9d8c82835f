/*
 * Confirms an offline credit repayment. It reads the credit account, discount amount, paid amount
 * and chosen pay type from the launching intent, shows them, and on the next button either submits
 * at once (pay type 28) or first gets camera and storage permission, opens a scanner and submits
 * only after a non-empty scanned code returns in onActivityResult. The scanned code is kept in a
 * field so that repayment can send it. repayment posts a form map through HttpUtil, shows a HUD
 * while the call is pending, and on response code 1 with data opens the success route with the
 * same values.
 */
package com.alvolio.waiter.activity.credit

import android.Manifest
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvolio.waiter.R
import com.alvolio.waiter.arouter.RouterCenter
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.CreditBean
import com.alvolio.waiter.base.bean.PayTypeBean
import com.alvolio.waiter.base.bean.RepayBean
import com.alvolio.waiter.base.mvc.BaseVcActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.util.ClickUtil
import com.alvolio.waiter.util.DeviceUtils
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.ToastUtils
import kotlinx.android.synthetic.main.activity_credit_pay_confirm.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

//线下还款付款确认
@Route(path = "/credit/pay/confirm/activity")
class CreditPayConfirmActivity : BaseVcActivity(), EasyPermissions.PermissionCallbacks {

    override fun getCurentPageName(): String {
        return ""
    }

    private var creditBean: CreditBean? = null
    /**
     * Holds the discount amount from K_STR1 and is sent as discount_amount; the "0.00" default
     * only holds until initTitle reads the extra.
     */
    private var freeAmout: String = "0.00"
    /**
     * Holds the paid amount from K_STR2 and is sent as pay_amount.
     */
    private var itemAmout:String = "0.00"
    private var payTypebean : PayTypeBean? = null
    private var isCash:Boolean = false
    /**
     * Stays empty on the type-28 path and is set only from a scan result, then sent as barcode_no.
     */
    private var qrcode:String = ""

    override fun initTitle() {
        topbar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topbar.setTitle(getString(R.string.credit_pay_confirm))

        creditBean = intent.getSerializableExtra("K_CODE") as CreditBean?
        payTypebean = intent.getSerializableExtra("K_STR3") as PayTypeBean?
        freeAmout = intent.getStringExtra("K_STR1")
        itemAmout = intent.getStringExtra("K_STR2")

        // The K_STR3 pay-type extra must be present, because the !! throws otherwise; type 28 is
        // the only type that skips scanning.
        isCash = payTypebean!!.type == 28
    }

    override fun initView() {
        regEvent = true

        item_text1.setTitle(getString(R.string.credit_amout) + " :")
        item_text1.setValue(StringUtils.formatMoneyNoPre(creditBean?.used_amount))
        item_text2.setValue(StringUtils.formatMoneyNoPre(freeAmout))
        item_text3.setValue(StringUtils.formatMoneyNoPre(itemAmout))
        item_text4.setValue(payTypebean?.payName)

        item_next.setOnClickListener {
            // Drops repeated taps so that one press cannot start two submissions or two permission
            // requests.
            if (ClickUtil.getInstance().isDoubleClick(it)) {
                return@setOnClickListener
            }

            if (isCash){
                repayment()
            }else{
                requestCodeQRCodePermissions()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_pay_confirm
    }

    /**
     * 获取相机授权
     */
    @AfterPermissionGranted(1)
    private fun requestCodeQRCodePermissions() {
        // Because of @AfterPermissionGranted(1), EasyPermissions calls this method again once
        // every permission under request code 1 is granted, and that second call reaches
        // goToScanActivity.
        val perms = mutableListOf<String>()
        perms.add(Manifest.permission.CAMERA)
        perms.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(mActivity, *perms.toTypedArray())) {
            goToScanActivity()
        } else {
            //没有权限先申请权限，就是弹框询问用户是否允许获取权限。
            EasyPermissions.requestPermissions(
                this,
                "扫描二维码需要打开相机和闪光灯的权限",
                1,
                *perms.toTypedArray()
            )
        }
    }

    private fun goToScanActivity() {
        // The scanner's answer is handled in onActivityResult, which only acts on request code
        // 10000.
        RouterCenter.toScanCodeActivity(mActivity)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A dialog pointing to app settings appears only when a permission was permanently denied;
        // after a plain denial nothing happens, and the user can tap next again to be asked once
        // more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                .setTitle("必需权限")
                .build().show()
        }
    }

    /**
     * Left empty because the annotated requestCodeQRCodePermissions already continues the flow
     * after a grant.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwarding the result lets EasyPermissions call the callbacks above and the annotated
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no intent data or an empty content string, nothing is stored and no repayment is
        // sent.
        if (requestCode == 10000) {
            if (data != null) {
                val qrcode = data.getStringExtra("content")!!
                L.d(TAG, "qrcode==>$qrcode")
                if (StringUtils.isNotEmpty(qrcode)) {
                    this.qrcode = qrcode
                    repayment()
                }
            }
        }
    }


    /**
     * 提交还款记录接口
     */
    private fun repayment() {
        // Without a credit account there is nothing to repay, so the call returns before any
        // request or HUD.
        if (creditBean == null) return

        val postData: MutableMap<String, Any> = java.util.HashMap()
        postData["token"] = SPUtil.getToken()
        postData["cust_id"] = creditBean!!.id
        postData["pay_amount"] = itemAmout
        postData["discount_amount"] = freeAmout
        // credit_amount is the account's used amount, the same figure shown in item_text1.
        postData["credit_amount"] = creditBean!!.used_amount
        postData["mobile"] = creditBean!!.cust_mobile
        postData["pay_type"] = payTypebean!!.type
        postData["barcode_no"] = qrcode
        postData["terminal_id"] = DeviceUtils.getDeviceSerial()

        // The subscription is registered through addDisposable, and the next four callbacks drive
        // the HUD.
        addDisposable(HttpUtil.sendRequest {
            it.addRepayment(postData)
        }.subscribeWith(object : BaseVpObserver<BaseObj<RepayBean>>() {
            override fun onStart() {
                super.onStart()
                showHUD()
            }

            public override fun onNextSuccess(data: BaseObj<RepayBean>) {
                L.d("成功返回数据" + data.data)
                // Only response code 1 counts as success; if data is null on code 1, no screen
                // opens and no message is shown.
                if (data.code == 1) {
                    if (data.data != null) {
                        ARouter.getInstance().build("/credit/pay/success/activity")
                            .withSerializable("K_CODE", creditBean)
                            .withSerializable("K_CREDIT_DATA", data.data)
                            .withString("K_STR1", freeAmout)
                            .withString("K_STR2", itemAmout)
                            .withInt("K_STR3",payTypebean!!.type)
                            .withString("K_STR4","")
                            .navigation()
                    }
                } else {
                    ToastUtils.showTipsFail(data.msg)
                }
            }

            public override fun onError(e: Throwable) {
                L.e(TAG, e.toString())
                ToastUtils.showTimeOut(mActivity)
                // RxJava does not call onComplete after onError, so this call is what hides the
                // HUD on failure.
                onComplete()
            }

            public override fun onComplete() {
                hideHUD()
            }

        })!!)
    }

}
