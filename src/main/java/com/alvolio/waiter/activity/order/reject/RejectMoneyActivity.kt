/*
 * Runs the refund screen for one order: it reads the order from the intent, shows its paid price
 * and order number, and lets the waiter pick one refund reason from a tag flow and one payment
 * type from a grid. The reasons come from the dictionary cached by SPUtil, and the payment types
 * come from a list built locally. The choices are held in clickPos and item until the save button
 * calls rejectMoney. That method posts the choices through HttpUtil, and when the response code is
 * positive it opens the success screen with the result and closes itself. The isBack flag decides
 * how leaving works: while it is 0, a back press first asks for confirmation.
 */
package com.alvolio.waiter.activity.order.reject

import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvolio.waiter.R
import com.alvolio.waiter.adapter.PayTypeAdapter
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.MessageBean
import com.alvolio.waiter.base.bean.NoteItemBean
import com.alvolio.waiter.base.bean.PayTypeBean
import com.alvolio.waiter.base.mvc.BaseVcActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.interfaces.CustomMsgDialogListener
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.net.response.OrderDetailResponse
import com.alvolio.waiter.util.ClickUtil
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.ToastUtils
import com.alvolio.waiter.widget.CustomSureMessageDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_reject_money.*

@Route(path = "/reject/money/activity")
class RejectMoneyActivity : BaseVcActivity() {
    // Order passed in under the K_ORDER_ID extra; it is set in initTitle, and initView and
    // rejectMoney read it after that.
    var orderData: MessageBean? = null
    // Index into mList of the selected reason; it starts at 0, so the first reason is preselected
    // and sent if the user never taps a tag.
    var clickPos = 0
    var depAdapter: TagAdapter<NoteItemBean>? = null
    // 0 means a back press must be confirmed first; it is set to 1 after confirming or after a
    // successful refund, so doOnBackPressed falls through to the base behaviour.
    var isBack = 0
    val mList = mutableListOf<NoteItemBean>()
    val payList = mutableListOf<PayTypeBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_reject_money
    }

    override fun doOnBackPressed() {
        when (isBack) {
            0 -> showDialog()
            else -> super.doOnBackPressed()
        }
    }

    private fun showDialog() {
        val dialog =
            CustomSureMessageDialog(mActivity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle("")
        dialog.setMsg(getString(R.string.cancel_refund_msg))
        dialog.setCancelText(getString(R.string.cancel))
        dialog.setSureText(getString(R.string.confirm))
        dialog.setShowCancel(true)
        dialog.setShowIvCancel(false)
        dialog.setCustomMsgDialogListener(
            object : CustomMsgDialogListener {
                override fun onClickSure() {
                    // Setting the flag before calling doOnBackPressed again makes the second call
                    // reach super instead of opening the dialog again.
                    isBack = 1
                    doOnBackPressed()
                }

                override fun onClickCancel() {
                    isBack = 0
                }
            }
        )
        dialog.show()
    }

    override fun getCurentPageName(): String {
        return ""
    }

    override fun initTitle() {
        topbar.addLeftBackImageButton().setOnClickListener {
            doOnBackPressed()
        }
        topbar.setTitle(getString(R.string.reject_money))
        orderData = intent.getSerializableExtra("K_ORDER_ID") as MessageBean?
    }

    override fun initView() {
        regEvent = true
        initUI()
        initRecycler()
        save.setOnClickListener {
            if (ClickUtil.getInstance().isDoubleClick(it)) return@setOnClickListener
                    rejectMoney()
        }
    }

    private fun initUI() {
        item_text1.text = orderData?.input_content?.pay_price
        item_text2.text = orderData?.order_show_id
        val dictBean = SPUtil.getDictBean()
        if (dictBean != null && dictBean.reject != null) {
            // Clearing before adding keeps a repeated initUI from duplicating reasons; if the
            // dictionary has no reject list, mList stays empty and the flow shows no tags.
            mList.clear()
            val reject = dictBean.reject
            mList.addAll(reject.list)
        }

        depAdapter = object : TagAdapter<NoteItemBean>(mList) {
            override fun getView(parent: FlowLayout, position: Int, item: NoteItemBean): View {
                val cb = LayoutInflater.from(mActivity)
                    .inflate(R.layout.layout_item_reject_tag, flow_reject, false) as CheckBox
                cb.text = item.content
                // The checked state is derived from clickPos on every redraw, so only the tag at
                // clickPos appears checked.
                cb.isChecked = clickPos == position
                return cb
            }
        }
        flow_reject.setOnTagClickListener { view, i, parent ->
            clickPos = i
            // Redrawing all tags unchecks the previously selected one; returning true consumes the
            // click.
            depAdapter?.notifyDataChanged()
            true
        }
        flow_reject.adapter = depAdapter
    }

    var payAdapter: PayTypeAdapter? = null
    var item: PayTypeBean? = null
    private fun initRecycler() {
        payList.add(
            PayTypeBean(
                28,
                R.mipmap.xianjin,
                true,
                getString(R.string.bill_Cash)
            )
        )
        payAdapter = PayTypeAdapter(this, payList)
        payAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, pos ->
                item = payList[pos]
            }
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = payAdapter
        // Defaults the selection to the first entry, so rejectMoney has a pay type even if no grid
        // cell is tapped.
        item = payList[0]
    }

    private fun rejectMoney() {
        var noteItem: NoteItemBean? = null
        if (mList.isNotEmpty()) {
            noteItem = mList[clickPos]
        }
        val map = HashMap<String, Any>()
        // Requires orderData with an order_show_id and a selected pay type; the !! operators throw
        // if either is null.
        map["order_id_show"] = orderData?.order_show_id!!
        map["reject_reason_id"] = "${noteItem?.id}"
        map["reject_reason"] = "${noteItem?.content}"
        map["pay_type"] = item?.type!!
        map["course_input"] = "4"
        map["token"] = SPUtil.getToken()
        addDisposable(HttpUtil.sendRequest(HttpUtil.MethodSelect {
            it.receiptOrder(map)
        })
            .subscribeWith(object : BaseVpObserver<BaseObj<OrderDetailResponse>>() {
                override fun onStart() {
                    super.onStart()
                    showHUD()
                }

                override fun onComplete() {
                    hideHUD()
                }

                override fun onNextSuccess(data: BaseObj<OrderDetailResponse>) {
                    L.d("成功返回数据" + data.data)
                    // A positive code counts as success: the success screen receives the response
                    // detail, the original order and the chosen pay type, and then isBack = 1 lets
                    // this screen close without the confirm dialog.
                    if (data.code > 0) {
                        //关闭页面
                        ARouter.getInstance()
                            .build("/reject/success/activity")
                            .withSerializable("K_OEDER_DETAIL", data.data)
                            .withSerializable("K_FACE_NAME", orderData)
                            .withSerializable("K_PAY_TYPE_LIST", item)
                            .navigation()
                        isBack = 1
                        doOnBackPressed()
                    } else {
                        ToastUtils.showTipsFail(data.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    L.e(TAG, e.toString())
                    ToastUtils.showTimeOut(mActivity)
                    // In RxJava an observer receives either onError or onComplete, so calling
                    // onComplete here is what hides the HUD after a failure.
                    onComplete()
                }
            }))
    }
}
