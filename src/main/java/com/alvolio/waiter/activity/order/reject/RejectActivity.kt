/*
 * Shows an order's price and show id, lists reject reasons from the cached dictionary as
 * single-choice tags, and on save sends a reject request for the order. If the server accepts it,
 * a second request marks the order's message as handled, posts an event and closes the screen.
 * initTitle reads the order from the intent, and initView and both requests rely on it, so
 * initTitle must run first. Both requests show a progress HUD while running and hide it on
 * completion or error.
 */
package com.alvolio.waiter.activity.order.reject

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Route
import com.alvolio.waiter.R
import com.alvolio.waiter.base.bean.BaseEventbusBean
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.MessageBean
import com.alvolio.waiter.base.bean.NoteItemBean
import com.alvolio.waiter.base.mvc.BaseVcActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.net.response.OrderDetailResponse
import com.alvolio.waiter.util.ClickUtil
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_reject.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/reject/activity")
class RejectActivity : BaseVcActivity() {
    /**
     * Index into mList of the chosen reason. It starts at 0, so the first reason is preselected
     * and rejectOrder can index with it without a tap.
     */
    var clickPos = 0

    /**
     * Filled from the cached dictionary in initView; the tag adapter renders this same list
     * instance.
     */
    val mList: MutableList<NoteItemBean> = mutableListOf()
    var depAdapter: TagAdapter<NoteItemBean>? = null

    /**
     * Set in initTitle from the "K_ORDER_ID" extra; its show id and timeKey feed the two requests.
     */
    var orderData: MessageBean? = null
    override fun getLayoutId(): Int = R.layout.activity_reject
    override fun getCurentPageName(): String = ""

    override fun initTitle() {
        topbar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topbar.setTitle(getString(R.string.reject_order))

        orderData = intent.getSerializableExtra("K_ORDER_ID") as MessageBean?
    }

    override fun initView() {
        item_text1.text = orderData?.input_content?.pay_price
        item_text2.text = orderData?.order_show_id

        // With no cached dictionary or no reject entry, the list stays empty and rejectOrder sends
        // no chosen reason.
        SPUtil.getDictBean()?.run {
            if (reject != null) {
                mList.clear()
                mList.addAll(reject.list)
            }
        }
        depAdapter = object : TagAdapter<NoteItemBean>(mList) {
            override fun getView(parent: FlowLayout, position: Int, item: NoteItemBean): View {
                val inflater = LayoutInflater.from(mActivity)
                return inflater.inflate(
                    R.layout.layout_item_reject_tag,
                    flow_reject,
                    false
                ).apply {
                    (this as CheckBox).run {
                        text = item.content
                        // Only the view at clickPos is checked, which makes the tags
                        // single-choice.
                        isChecked = (clickPos == position)
                    }
                }
            }
        }
        // Tapping the third tag sets clickPos to 2, and the refresh redraws every tag so only that
        // one shows checked.
        flow_reject.setOnTagClickListener { _, position, _ ->
            clickPos = position
            depAdapter?.notifyDataChanged()
            true
        }
        flow_reject.adapter = depAdapter

        save.setOnClickListener {
            // Drops rapid repeat taps so the reject request is not sent twice.
            if (ClickUtil.getInstance().isDoubleClick(it)) {
                return@setOnClickListener
            }

            rejectOrder()
        }
    }

    private fun rejectOrder() {
        // Guards the empty list, where indexing with clickPos 0 would throw.
        val reject: NoteItemBean? = if (mList.isNotEmpty()) {
            mList[clickPos]
        } else {
            null
        }

        val requestMap = HashMap<String, Any>()
        requestMap["order_id_show"] = orderData?.order_show_id!!
        requestMap["reject_reason_id"] = "${reject?.id}"
        requestMap["reject_reason"] = "${reject?.content}"
        requestMap["course_input"] = "1"
        requestMap["token"] = SPUtil.getToken()

        addDisposable(HttpUtil.sendRequest(HttpUtil.MethodSelect { it.receiptOrder(requestMap) })
            .subscribeWith(object : BaseVpObserver<BaseObj<OrderDetailResponse>>() {
                override fun onStart() {
                    super.onStart()
                    showHUD()
                }

                override fun onNextSuccess(obj: BaseObj<OrderDetailResponse>) {
                    L.d("成功返回数据" + obj.data)
                    // Any positive code counts as success and moves on to delMsg; otherwise the
                    // server message is shown and the screen stays open.
                    if (obj.code > 0) {
                        delMsg()
                    } else {
                        ToastUtils.showTipsFail(obj.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    L.e(TAG, e.toString())
                    ToastUtils.showTimeOut(mActivity)
                    // Routes through onComplete so the HUD is hidden on failure as well.
                    onComplete()
                }

                override fun onComplete() {
                    hideHUD()
                }
            }))
    }

    // Removes the handled order message after a successful reject
    private fun delMsg() {
        val requestMap = HashMap<String, Any>()
        val msgList = mutableListOf<Any>()
        // The message to mark as handled is identified by the order's timeKey.
        msgList.add(orderData?.timeKey!!)
        requestMap["list"] = msgList
        requestMap["token"] = SPUtil.getToken()

        addDisposable(HttpUtil.sendRequest(HttpUtil.MethodSelect { it.deal(requestMap) })
            .subscribeWith(object : BaseVpObserver<BaseObj<Any>>() {
                override fun onStart() {
                    super.onStart()
                    showHUD()
                }

                override fun onNextSuccess(obj: BaseObj<Any>) {
                    L.d("成功返回数据" + obj.data)

                    // Only exactly 1 counts as success here, unlike the positive check in
                    // rejectOrder.
                    if (obj.code == 1) {
                        EventBus.getDefault().post(BaseEventbusBean(-10008, ""))
                    } else {
                        ToastUtils.showTipsFail(obj.msg)
                    }

                    // The screen closes whether or not the message was marked handled.
                    doOnBackPressed()
                }

                override fun onError(e: Throwable) {
                    L.e(TAG, e.toString())
                    ToastUtils.showTimeOut(mActivity)
                    // Going through onComplete also closes the screen, so a network failure here
                    // still leaves the page.
                    onComplete()
                }

                override fun onComplete() {
                    hideHUD()
                    doOnBackPressed()
                }
            }))
    }
}
