/*
 * Shows the details of one credit account, which arrives as a CreditBean in the K_CODE intent
 * extra, and lets the user open its transaction records, edit it, pay it or delete it. initTitle
 * reads the bean, and initView then builds the option lists and click listeners before filling the
 * fields through initData. onResume fetches the bean again from the server on every resume except
 * the one right after initView, so the screen reloads when the user comes back from the routed
 * screens. Deleting goes through a confirm dialog and then a server call; on success it posts an
 * EventBus event and closes the screen.
 */
package com.alvolio.waiter.activity.credit

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.Logger
import com.alvolio.waiter.R
import com.alvolio.waiter.base.bean.BaseEventbusBean
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.CreditBean
import com.alvolio.waiter.base.mvc.BaseVcActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.interfaces.CustomMsgDialogListener
import com.alvolio.waiter.interfaces.QMLayoutConstance
import com.alvolio.waiter.net.api.ApiService
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.util.ClickUtil
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.ToastUtils
import com.alvolio.waiter.widget.CustomTipsDialog
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_credit_detail.*
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

/**
 * 挂账明细
 */
@Route(path = "/credit/detail/activity")
class CreditDetailActivity : BaseVcActivity(), View.OnClickListener {
    /**
     * Null until initTitle reads the extra, and replaced by the server copy in findCredit; onClick
     * ignores every click while it is null.
     */
    private var creditBean: CreditBean? = null
    /**
     * Index into typeList. Only 0 selects the personal layout in initData, and any other value
     * selects the company layout.
     */
    private var type: Int = 0
    /**
     * Index into cycleList: 0 week, 1 month, 2 season, 3 year, following the add order in initUI.
     */
    private var cycle: Int = 0
    private val typeList = mutableListOf<String>()
    private val cycleList = mutableListOf<String>()
    /**
     * initView clears this flag, so the next onResume skips the fetch because initData has just
     * shown the intent bean; onResume then sets it again, so each later resume calls findCredit.
     */
    private var isFresh: Boolean = true

    override fun initTitle() {
        topbar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topbar.setTitle(getString(R.string.credit_detail))
        // A missing extra gives null here, which leaves the fields empty and makes onClick ignore
        // every click.
        creditBean = intent.getSerializableExtra("K_CODE") as CreditBean?
    }

    override fun initView() {
        isFresh = false
        initUI()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFresh) {
            findCredit()
        }
        isFresh = true
    }

    override fun onClick(v: View?) {
        if (creditBean == null) {
            return
        }
        if (ClickUtil.getInstance().isDoubleClick(v)) {
            return
        }

        // Each route gets the same bean under K_CODE, the same key this screen reads its own input
        // from.
        when (v?.id) {
            //交易记录
            R.id.credit_amount_layout -> {
                ARouter.getInstance().build("/credit/record/activity")
                        .withSerializable("K_CODE", creditBean as Serializable)
                        .navigation()
            }

            //编辑
            R.id.item_edit -> {
                ARouter.getInstance().build("/add/credit/activity")
                        .withSerializable("K_CODE", creditBean as Serializable)
                        .navigation()
            }

            //付款
            R.id.item_pay -> {
                ARouter.getInstance().build("/credit/pay/activity")
                        .withSerializable("K_CODE", creditBean as Serializable)
                        .navigation()
            }

            //删除
            R.id.item_delete -> {
                // Deleting is never done straight away; the request is sent only after the user
                // confirms in the dialog.
                delDialog()
            }
        }
    }


    private fun initUI() {
        item_layout1.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f)
        item_layout2.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f)
        item_delete.setOnClickListener(this)
        item_edit.setOnClickListener(this)
        item_pay.setOnClickListener(this)
        credit_amount_layout.setOnClickListener(this)

        item_text1.setTitle(getString(R.string.credit_type) + " :")
        item_text2.setTitle(getString(R.string.credit_cycle) + " :")
        item_text7.setTitle(getString(R.string.credit_limit) + " :")

        // The add order sets the index meaning that initData uses. initUI appends without
        // clearing, so it must run only once, or the indexes would point at duplicate entries.
        typeList.add(getString(R.string.personal))
        typeList.add(getString(R.string.company))
        cycleList.add(getString(R.string.cycle_week))
        cycleList.add(getString(R.string.cycle_month))
        cycleList.add(getString(R.string.cycle_season))
        cycleList.add(getString(R.string.cycle_year))
    }

    private fun initData() {
        // With no bean, every view keeps whatever it already shows.
        val bean = creditBean ?: return
        credit_amount.text = StringUtils.formatMoneyNoPre(bean.used_amount)
        remain_credit.setValue(StringUtils.formatMoneyNoPre(bean.remain_limit_amount))
        all_credit.setValue(StringUtils.formatMoneyNoPre(bean.total_amount))
        try {
            // For example, cust_type "1" gives type 1, the company layout. If cust_type is null or
            // not numeric, the exception skips the cycle parse as well, and both fields keep their
            // previous values.
            this.type = bean.cust_type!!.toInt()
            this.cycle = bean.cycle_info!!.toInt()
        } catch (e: Exception) {
            Logger.e(e.message)
        }

        // Out-of-range values such as 2 or -1 leave the shown text unchanged instead of throwing.
        if (type >= 0 && type < typeList.size) {
            item_text1.setValue(typeList[type])
        }
        if (cycle >= 0 && cycle < cycleList.size) {
            item_text2.setValue(cycleList[cycle])
        }

        // Any type other than 0, including an out-of-range one, shows the company name, contact
        // and position rows.
        if (type == 0) {
            item_text3.setTitle(getString(R.string.name))
            item_text4.visibility = View.GONE
            item_text5.visibility = View.GONE
            item_text3.setValue(bean.cust_name)
        } else {
            item_text3.setTitle(getString(R.string.company_name))
            item_text4.visibility = View.VISIBLE
            item_text5.visibility = View.VISIBLE
            item_text3.setValue(bean.cust_company_name)
            item_text4.setValue(bean.contact)
            item_text5.setValue(bean.position)
        }

        item_text6.setValue(bean.cust_mobile)
        item_text7.setValue(StringUtils.formatMoneyNoPre(bean.limit_amount))
    }

    /**
     * 删除
     */
    private fun delDialog() {
        // Confirm and cancel dialog for deletion; tapping outside or pressing cancel closes it
        // without sending a request.
        val msgDialog = CustomTipsDialog(mActivity)
        msgDialog.setSureText(getString(R.string.confirm))
        msgDialog.setCancelText(getString(R.string.cancel))
        msgDialog.setMsg(getString(R.string.del_credit))
        msgDialog.setCanceledOnTouchOutside(true)
        msgDialog.setShowIvCancel(false)
        msgDialog.setCustomMsgDialogListener(object : CustomMsgDialogListener {
            override fun onClickCancel() {}
            override fun onClickSure() {
                delOne()
            }
        })
        msgDialog.show()
    }

    /**
     * 删除失败提示
     */
    private fun cannotDel() {
        // A single-button notice shown when the server refuses the delete; both listener methods
        // do nothing, so it only informs the user.
        val msgDialog = CustomTipsDialog(mActivity)
        msgDialog.setSureText(getString(R.string.confirm))
        msgDialog.setCancelText(getString(R.string.cancel))
        msgDialog.setMsg(getString(R.string.del_fail))
        msgDialog.setCanceledOnTouchOutside(true)
        msgDialog.setShowIvCancel(false)
        msgDialog.setShowCancel(false)
        msgDialog.setCustomMsgDialogListener(object : CustomMsgDialogListener {
            override fun onClickCancel() {}
            override fun onClickSure() {}
        })
        msgDialog.show()
    }

    /**
     * 删除
     */
    private fun delOne() {
        val map = HashMap<String, Any>()
        map["token"] = SPUtil.getToken()
        // The id goes out as text. delOne runs only from the dialog that onClick opens after it
        // has checked that creditBean is not null.
        map["id"] = "${creditBean?.id}"
        // selectM picks the delete endpoint for HttpUtil.sendRequest, and subscribeWith returns
        // the observer, which is handed to addDisposable.
        addDisposable(HttpUtil.sendRequest(object : HttpUtil.MethodSelect<Any> {
            override fun selectM(service: ApiService): Observable<BaseObj<Any>> {
                return service.delCredit(map)
            }
        })
                .subscribeWith(object : BaseVpObserver<BaseObj<Any>>() {
                    // The HUD is shown here and hidden in onComplete; onError calls onComplete
                    // itself, so the HUD is also hidden after a failure.
                    override fun onStart() {
                        super.onStart()
                        showHUD()
                    }

                    override fun onNextSuccess(obj: BaseObj<Any>) {
                        L.d("成功返回数据" + obj.data)
                        // Code 1 means success: a toast is shown, event 11042 is posted for
                        // EventBus subscribers, and the screen closes.
                        if (obj.code == 1) {
                            ToastUtils.showTipsSuccess(getString(R.string.delete_success))
                            EventBus.getDefault().post(BaseEventbusBean(11042, ""))
                            doOnBackPressed()
                        } else {
                            // Code -123 opens the cannot-delete dialog instead of a toast; every
                            // other code shows the server's msg.
                            if (obj.code == -123) {
                                cannotDel()
                                return
                            }
                            ToastUtils.showTipsFail(obj.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        L.e(TAG, e.toString())
                        ToastUtils.showTimeOut(mActivity)
                        onComplete()
                    }

                    override fun onComplete() {
                        hideHUD()
                    }
                }))
    }

    /**
     * 查看挂账单
     */
    private fun findCredit() {
        val map = HashMap<String, Any>()
        map["token"] = SPUtil.getToken()
        map["id"] = "${creditBean?.id}"
        addDisposable(HttpUtil.sendRequest(object : HttpUtil.MethodSelect<CreditBean> {
            override fun selectM(service: ApiService): Observable<BaseObj<CreditBean>> {
                return service.findCredit(map)
            }
        })
                .subscribeWith(object : BaseVpObserver<BaseObj<CreditBean>>() {
                    override fun onStart() {
                        super.onStart()
                        showHUD()
                    }

                    // The HUD handling matches delOne, so the fetch shows and hides the progress
                    // indicator the same way.
                    override fun onNextSuccess(obj: BaseObj<CreditBean>) {
                        L.d("成功返回数据" + obj.data)
                        if (obj.code == 1) {
                            // A success with data replaces the bean and refills the views through
                            // initData alone, so the option lists from initUI are not added again.
                            if (obj.data != null) {
                                creditBean = obj.data
                                initData()
                            } else {
                                ToastUtils.showTipsFail(getString(R.string.find_credit_fail))
                            }
                        } else {
                            ToastUtils.showTipsFail(obj.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        L.e(TAG, e.toString())
                        ToastUtils.showTimeOut(mActivity)
                        onComplete()
                    }

                    override fun onComplete() {
                        hideHUD()
                    }
                }))
    }

    /**
     * The page name is an empty string for this screen.
     */
    override fun getCurentPageName(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_detail
    }
}
