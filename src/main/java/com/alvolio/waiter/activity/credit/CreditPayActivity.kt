/*
 * Shows a credit customer's outstanding amount and lets the user enter a waived amount and a
 * payment amount, then hands both to another screen. The customer record comes from the intent in
 * initTitle and is read by initUI, initData and both navigation paths, so it has to be set before
 * initView runs. A watcher on the waived field keeps the payment field equal to the outstanding
 * amount minus the waived amount. Tapping a payment tile checks the amounts first. Then it either
 * routes straight on or opens a bottom sheet whose choice is routed to the confirm page.
 */
package com.alvolio.waiter.activity.credit

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.alvolio.waiter.R
import com.alvolio.waiter.adapter.PayTypeAdapter
import com.alvolio.waiter.base.bean.CreditBean
import com.alvolio.waiter.base.bean.PayTypeBean
import com.alvolio.waiter.base.mvc.BaseVcActivity
import com.alvolio.waiter.interfaces.QMLayoutConstance
import com.alvolio.waiter.util.ClickUtil
import com.alvolio.waiter.util.DecimalDigitsInputFilter
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.ToastUtils
import com.alvolio.waiter.widget.ItemOrderDetailView
import com.alvolio.waiter.widget.ItemSelectedAndEditView
import com.alvolio.waiter.widget.StrListDialog
import java.math.BigDecimal

@Route(path = "/credit/pay/activity")
class CreditPayActivity : BaseVcActivity() {

    /**
     * Customer kind parsed from cust_type; 0 selects the personal-name layout and any other value
     * the company-name layout.
     */
    private var type = 0
    private var creditBean: CreditBean? = null
    private var payAdapter: PayTypeAdapter? = null
    /**
     * Tiles shown in the two-column grid; the click handler looks up the tapped row here by
     * position.
     */
    private var payList: MutableList<PayTypeBean> = arrayListOf()
    /**
     * Kept in the same order as strList, so a position picked in the bottom sheet indexes straight
     * into this list.
     */
    private var payTypeList: MutableList<PayTypeBean> = arrayListOf()
    private var strList: MutableList<String> = arrayListOf()
    private var payTypeDialog: QMUIBottomSheet? = null

    override fun initTitle() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(getString(R.string.credit_pay))
        // The cast yields null if the extra is absent, which is why creditBean is nullable
        // everywhere.
        creditBean = intent.getSerializableExtra("K_CODE") as CreditBean?
    }

    override fun initView() {
        regEvent = true
        initUI()
        // initDialog must run before any tile can be tapped, because the click handler
        // dereferences payTypeDialog with !!.
        initDialog()
        initData()
    }

    override fun getCurentPageName(): String {
        return "";
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_pay
    }

    private fun initData() {
        try {
            // A null cust_type makes !! throw and a non-numeric one makes toInt throw; both are
            // caught and logged, leaving type at 0.
            type = creditBean?.cust_type!!.toInt()
        } catch (e: Exception) {
            Logger.e(e.message)
        }
        if (type == 0) {
            findViewById<ItemOrderDetailView>(R.id.item_name).setTitle(getString(R.string.name))
            findViewById<ItemOrderDetailView>(R.id.item_name).setValue(creditBean?.cust_name)
        } else {
            findViewById<ItemOrderDetailView>(R.id.item_name).setTitle(getString(R.string.company_name))
            findViewById<ItemOrderDetailView>(R.id.item_name).setValue(creditBean?.cust_company_name)
        }
        findViewById<ItemOrderDetailView>(R.id.item_phone).setValue(creditBean?.cust_mobile)
        findViewById<TextView>(R.id.credit_amount).text = StringUtils.formatMoneyNoPre(creditBean?.used_amount)
    }

    private fun initUI() {
        findViewById<QMUILinearLayout>(R.id.item_layout1).setRadiusAndShadow(
                QMLayoutConstance.mRadius,
                QMLayoutConstance.mShadowElevation,
                0.08f
        )
        // Assigning a new array replaces any filters the field already had.
        findViewById<ItemSelectedAndEditView>(R.id.free_amout).et_value.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))
        findViewById<ItemSelectedAndEditView>(R.id.item_amount).et_value.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 2)

        val cashPayBean = PayTypeBean(28, 0, true, getString(R.string.bill_Cash))
        val scanPayBean = PayTypeBean(2, 2, true, getString(R.string.scan_receive_money))
        payList.add(cashPayBean)
        payList.add(scanPayBean)
        payAdapter = PayTypeAdapter(this, payList)
        payAdapter?.setOnItemChildClickListener { _, view, position ->
            if (ClickUtil.getInstance().isDoubleClick(view)) {
                return@setOnItemChildClickListener
            }
            if (isAmountInvalid()) return@setOnItemChildClickListener
            val bean = payList[position]
            // Type 28 skips the bottom sheet and routes directly, passing the two formatted
            // amounts, the customer and the tapped bean. Every other tile opens the sheet instead.
            if (28 == bean.type) {
                ARouter.getInstance().build("/cash/pay/activity")
                        .withBoolean("K_IS_MEMBER_RECHARGE", true)
                        .withString("K_MEMBER_RECHARGE_AMOUNT", StringUtils.formatMoneyNoPre(findViewById<ItemSelectedAndEditView>(R.id.item_amount).value))
                        .withSerializable("K_CODE", creditBean)
                        .withString("K_STR1", StringUtils.formatMoneyNoPre(findViewById<ItemSelectedAndEditView>(R.id.free_amout).value))
                        .withSerializable("K_STR3", bean)
                        .navigation()
            } else {
                // The isShowing check stops a second tap from reopening a sheet that is already
                // visible.
                if (!payTypeDialog!!.isShowing) {
                    payTypeDialog!!.show()
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = payAdapter
        // These defaults are set before the watcher below is attached, so they do not trigger a
        // recalculation.
        findViewById<ItemSelectedAndEditView>(R.id.free_amout).setValue("0.00")
        findViewById<ItemSelectedAndEditView>(R.id.item_amount).setValue(StringUtils.formatMoneyNoPre(creditBean?.used_amount))

        findViewById<ItemSelectedAndEditView>(R.id.free_amout).et_value.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // With no outstanding amount or an empty waived field, the payment field is left
                // as it was.
                if (creditBean?.used_amount.isNullOrEmpty()) {
                    return
                }
                if (p0?.toString().isNullOrEmpty()) {
                    return
                }
                val balance = BigDecimal(creditBean?.used_amount)
                val subtrahend = BigDecimal(p0?.toString())
                // Clamped at zero. For example, with an outstanding amount of 100.00, entering 30
                // sets 70.00, and entering 100 or 120 sets 0.00.
                if (balance.compareTo(subtrahend) == 1) {
                    findViewById<ItemSelectedAndEditView>(R.id.item_amount).setValue(StringUtils.formatMoneyNoPre(balance.subtract(subtrahend).toString()))
                } else {
                    findViewById<ItemSelectedAndEditView>(R.id.item_amount).setValue("0.00")
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

    }

    private fun initDialog() {
        // Both lists are cleared first so a repeated call does not append duplicate entries.
        payTypeList.clear()
        strList.clear()
        payTypeList.add(PayTypeBean(46, 0, true, "Touch 'nGO"))
        payTypeList.add(PayTypeBean(50, 0, true, "MCash"))
        payTypeList.add(PayTypeBean(47, 0, true, "Boost"))
        payTypeList.add(PayTypeBean(71, 0, true, "Maybank QRPay"))
        payTypeList.add(PayTypeBean(70, 0, true, "Grabpay"))
        payTypeList.add(PayTypeBean(51, 0, true, "UnionPay"))
        // Builds the sheet's labels in the same order as payTypeList, keeping positions aligned.
        for (bean in payTypeList) {
            strList.add(bean.payName)
        }

        payTypeDialog = StrListDialog.BottomSheetBuilder(mActivity)
                .setList(strList)
                .setTitle(getString(R.string.scan_receive_money))
                .setOnListener(object : StrListDialog.BottomSheetBuilder.OnListener {
                    override fun onItemClick(position: Int, data: String) {
                        toNext(payTypeList[position])
                    }
                }).build()
    }

    /**
     * Sends the customer, the formatted waived and payment amounts, and the chosen bean to the
     * confirm route. It relies on isAmountInvalid having passed before the sheet was opened.
     */
    private fun toNext(bean: PayTypeBean) {
        ARouter.getInstance().build("/credit/pay/confirm/activity")
                .withSerializable("K_CODE", creditBean)
                .withString("K_STR1", StringUtils.formatMoneyNoPre(findViewById<ItemSelectedAndEditView>(R.id.free_amout).value))
                .withString("K_STR2", StringUtils.formatMoneyNoPre(findViewById<ItemSelectedAndEditView>(R.id.item_amount).value))
                .withSerializable("K_STR3", bean)
                .navigation()
    }

    /**
     * Returns true and shows a warning toast when the amounts cannot be submitted; false means
     * both checks passed. Field text goes through StringUtils.getStringZero before parsing.
     */
    private fun isAmountInvalid(): Boolean {
        val balance: BigDecimal = BigDecimal(creditBean?.used_amount)
        val freeV = findViewById<ItemSelectedAndEditView>(R.id.free_amout).et_value
        val free1 = StringUtils.getStringZero(freeV.text.toString())
        val freeAmount = BigDecimal(free1)
        val payV = findViewById<ItemSelectedAndEditView>(R.id.item_amount).et_value
        val pay1 = StringUtils.getStringZero(payV.text.toString())
        val payAmount = BigDecimal(pay1)

		// 支付金额必须大于0
        if (payAmount.compareTo(BigDecimal("0")) < 1) {
            ToastUtils.showTipsWarning(getString(R.string.min_amount_tip));
            return true;
        }
		// 支付金额与免除金额之和不能大于余额
        if ((payAmount + freeAmount).compareTo(balance) == 1) {
            ToastUtils.showTipsWarning(getString(R.string.out_amount_tip));
            return true;
        }
        return false
    }


}
