/*
 * Shows the result of a credit repayment and lets the user reprint its receipt or go on to the
 * credit record screen. initTitle reads the credit holder, repayment, amounts, pay type id and
 * time string from the launching intent, and initView builds its rows and buttons from those
 * fields, so it needs initTitle to have run first. Printing goes through a server request when
 * print setting 8 is on, and through AidlUtil otherwise. EventBus events with code -10000 carry a
 * screen's simple class name so that screen can close.
 */
package com.alvolio.waiter.activity.credit

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.alvolio.waiter.R
import com.alvolio.waiter.activity.order.pay.CashPayActivity
import com.alvolio.waiter.base.bean.BaseEventbusBean
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.CreditBean
import com.alvolio.waiter.base.bean.RepayBean
import com.alvolio.waiter.base.mvc.BaseVcActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.interfaces.PayType
import com.alvolio.waiter.net.api.ApiService
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.print.utils.AidlUtil
import com.alvolio.waiter.util.ClickUtil
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.ToastUtils
import com.alvolio.waiter.widget.ItemOrderDetailView
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

@Route(path = "/credit/pay/success/activity")
class CreditPaySuccessActivity : BaseVcActivity() {

    private var creditBean: CreditBean? = null


    private var repayBean: RepayBean? = null
    /**
     * Defaults used when the matching intent extra is absent; payId falls back to 28, the same
     * default the intent read uses.
     */
    private var freeAmout = "0.00"
    private var itemAmout = "0.00"
    private var payId = 28
    private var time: String = ""

    override fun initTitle() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener {
            doOnBackPressed()
        }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(getString(R.string.credit_pay))
        creditBean = intent.getSerializableExtra("K_CODE") as CreditBean?

        repayBean = intent.getSerializableExtra("K_CREDIT_DATA") as RepayBean?

        payId = intent.getIntExtra("K_STR3", 28)
        freeAmout = intent.getStringExtra("K_STR1") ?: "0.00"
        itemAmout = intent.getStringExtra("K_STR2") ?: "0.00"
        time = intent.getStringExtra("K_STR4") ?: ""
    }

    override fun initView() {
        findViewById<ItemOrderDetailView>(R.id.item_text1).setTitle(getString(R.string.credit_amout) + " :")
        // The credit amount row is the sum of the credit, discount and pay amounts, so 100.00,
        // 5.00 and 20.00 show as 125.00.
        findViewById<ItemOrderDetailView>(R.id.item_text1).setValue(StringUtils.formatMoneyNoPre(StringUtils.formatMoneyFloat(repayBean?.credit_amount)+StringUtils.formatMoneyFloat(repayBean?.discount_amount)+StringUtils.formatMoneyFloat(repayBean?.pay_amount)))
        findViewById<ItemOrderDetailView>(R.id.item_text2).setValue(StringUtils.formatMoneyNoPre(freeAmout))
        findViewById<ItemOrderDetailView>(R.id.item_text3).setValue(StringUtils.formatMoneyNoPre(itemAmout))
        findViewById<ItemOrderDetailView>(R.id.item_text4).setValue(PayType.getPayTypeName(payId, ""))

        findViewById<TextView>(R.id.item_left).setOnClickListener {

            if (ClickUtil.getInstance().isDoubleClick(it)) return@setOnClickListener

            // -10000: close the activity named in the event
            EventBus.getDefault().post(BaseEventbusBean(-10000, CreditRecordActivity::class.java.simpleName))
            // Closes the confirm, cash pay and credit pay screens, and the line above closes any
            // open record screen, so the record screen opened next replaces them rather than
            // stacking on top.
            doNext()
            ARouter.getInstance().build("/credit/record/activity")
                .withSerializable("K_CODE", creditBean)
                .navigation()
            doOnBackPressed()


        }
        findViewById<TextView>(R.id.item_right).setOnClickListener {
            if (ClickUtil.getInstance().isDoubleClick(it)) return@setOnClickListener
            printCreditPay()

        }
        // An empty time string prints the receipt as soon as the screen opens; with a time given,
        // printing waits for the right button.
        if (StringUtils.isEmpty(time)) {
            printCreditPay()
        }

        // Posted every time the view is set up, with an empty payload.
        EventBus.getDefault().post(BaseEventbusBean(11042, ""))
    }

    private fun doNext() {
        EventBus.getDefault().post(BaseEventbusBean(-10000, CreditPayConfirmActivity::class.java.simpleName))
        EventBus.getDefault().post(BaseEventbusBean(-10000, CashPayActivity::class.java.simpleName))
        EventBus.getDefault().post(BaseEventbusBean(-10000, CreditPayActivity::class.java.simpleName))

    }

    private fun printCreditPay() {
        // Print setting 8 sends the print job to the server; otherwise the local printer gets the
        // credit holder, time and repayment directly.
        if (SPUtil.getPrintSetting(8)) {
            printCredit()
        } else {
            AidlUtil.getInstance().printCreditPay(creditBean, time, repayBean)
        }
    }

    private fun printCredit() {
        // The non-null assertions throw if either bean is missing, before any request is built;
        // used_amount uses the same three-part sum as the credit amount row.
        val amout = StringUtils.formatMoneyFloat(repayBean!!.credit_amount) + StringUtils.formatMoneyFloat(repayBean!!.discount_amount) + StringUtils.formatMoneyFloat(repayBean!!.pay_amount)
        val params = hashMapOf<String, Any>(
            "dep_id" to SPUtil.getCurentDept().dep_ID,
            "token" to SPUtil.getToken(),
            "creditUserId" to creditBean!!.id,
            "repaymentId" to repayBean!!.id,
            "used_amount" to StringUtils.formatMoneyNoPre(amout)
        )
        // The request is registered with addDisposable, and the HUD is shown on start and hidden
        // on complete.
        addDisposable(HttpUtil.sendRequest(object : HttpUtil.MethodSelect<Any> {
            override fun selectM(service: ApiService): Observable<BaseObj<Any>> {
                return service.printCredit(params)
            }
        }).subscribeWith(object : BaseVpObserver<BaseObj<Any>>() {
            override fun onStart() {
                super.onStart()
                showHUD()
            }

            override fun onNextSuccess(obj: BaseObj<Any>) {
                L.d("成功返回数据" + obj.data)
                // Code 1 shows the print-success toast; any other code shows the server's message.
                if (obj.code == 1) {
                    ToastUtils.showTipsSuccess(getString(R.string.print_success))

                } else {
                    ToastUtils.showTipsFail(obj.msg)
                }
            }

            override fun onError(e: Throwable) {
                L.e(TAG, e.toString())
                ToastUtils.showTimeOut(mActivity)
                // Calls onComplete so the HUD is hidden after an error as well.
                onComplete()
            }

            override fun onComplete() {
                hideHUD()
            }
        }))
    }

    override fun getCurentPageName(): String {
        return ""
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_credit_pay_success
    }


}
