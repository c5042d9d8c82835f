/*
 * Shows the outcome of a refund using the detail, order and pay type passed by the refund screen,
 * then announces it through EventBus and sends the order's timeKey to the server through the deal
 * request. initTitle reads the extras before initView fills the text fields and starts delMsg. The
 * left button opens the order detail and then leaves, and the right button only leaves.
 */
package com.alvolio.waiter.activity.order.reject

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvolio.waiter.R
import com.alvolio.waiter.base.bean.BaseEventbusBean
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.MessageBean
import com.alvolio.waiter.base.bean.PayTypeBean
import com.alvolio.waiter.base.mvc.BaseVcActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.net.response.OrderDetailResponse
import com.alvolio.waiter.util.ClickUtil
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.TimeUtils
import com.alvolio.waiter.util.ToastUtils
import kotlinx.android.synthetic.main.activity_reject_success.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/reject/success/activity")
class RejectSuccessActivity : BaseVcActivity(), View.OnClickListener {
    var orderData: MessageBean? = null
    var item: OrderDetailResponse? = null
    var payTypeBean: PayTypeBean? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_reject_success
    }

    override fun getCurentPageName(): String {
        return ""
    }

    override fun initTitle() {
        topbar.addLeftBackImageButton().setOnClickListener {
            doOnBackPressed()
        }
        topbar.setTitle(getString(R.string.reject_money))
        val intent: Intent = intent
        // These keys match the ones RejectMoneyActivity sets; any extra may be absent, which
        // leaves its field null.
        orderData = intent.getSerializableExtra("K_FACE_NAME") as MessageBean?
        if (intent.getSerializableExtra("K_OEDER_DETAIL") != null) {
            item = intent.getSerializableExtra("K_OEDER_DETAIL") as OrderDetailResponse?
        }
        if (intent.getSerializableExtra("K_PAY_TYPE_LIST") != null) {
            payTypeBean = intent.getSerializableExtra("K_PAY_TYPE_LIST") as PayTypeBean?
        }
    }

    override fun initView() {
        item_text1.text = TimeUtils.fullTime(item?.reject_time)
        item_text2.text = item?.reject_reason
        item_text3.text = StringUtils.formatMoneyNoPre(item?.refund_price)
        item_text4.text = payTypeBean?.payName
        item_text5.text = item?.refund_people_name
        item_btn_left.setOnClickListener(this)
        item_btn_right.setOnClickListener(this)
        // Announces the finished refund with code -10000 and the refund screen's class name before
        // the deal request starts.
        EventBus.getDefault()
            .post(BaseEventbusBean(-10000, RejectMoneyActivity::class.java.simpleName))
        delMsg()
    }

    override fun onClick(v: View?) {
        // Returns early when ClickUtil flags the tap as a double click.
        if (ClickUtil.getInstance().isDoubleClick(v)) return
        when (v?.id) {
            R.id.item_btn_left -> {
                // Opens the order detail by its display id, then leaves this screen through
                // doOnBackPressed.
                ARouter.getInstance()
                    .build("/order/detail/activity")
                    .withString("K_ORDER_ID", orderData?.order_show_id).navigation()
                doOnBackPressed()
            }
            R.id.item_btn_right -> {
                doOnBackPressed()
            }
            else -> {
            }
        }
    }

    private fun delMsg() {
        val map = HashMap<String, Any>()
        // The request takes a list of keys; here the list holds only this order's timeKey, which
        // must be non-null or !! throws.
        val ids: MutableList<Any?> = ArrayList<Any?>()
        ids.add(orderData?.timeKey!!)
        map["list"] = ids
        map["token"] = SPUtil.getToken()
        addDisposable(HttpUtil.sendRequest(HttpUtil.MethodSelect {
            it.deal(map)
        }).subscribeWith(object : BaseVpObserver<BaseObj<Any>>() {
            override fun onStart() {
                super.onStart()
            }

            // Left empty because this request shows no HUD that would need hiding.
            override fun onComplete() {

            }

            override fun onNextSuccess(data: BaseObj<Any>) {
                L.d("成功返回数据" + data.data)
                // Here only code 1 counts as success, unlike the positive-code check in
                // RejectMoneyActivity; on success an event with code -10008 is broadcast.
                if (data.code == 1) {
                    EventBus.getDefault()
                        .post(BaseEventbusBean(-10008, ""))
                } else {
                    ToastUtils.showTipsFail(data.msg)
                }
            }

            override fun onError(e: Throwable) {
                L.e(TAG, e.toString())
                ToastUtils.showTimeOut(mActivity)
                // Calls the empty onComplete, so a failure only logs the error and shows the
                // timeout toast.
                onComplete()
            }
        }))
    }

}
