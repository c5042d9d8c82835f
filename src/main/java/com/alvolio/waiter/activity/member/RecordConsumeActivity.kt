/*
 * Shows a member's consumption records in a paged table whose left column and body share one list,
 * under a header line with the record count and the member's total spend. initTitle reads the
 * member from the intent, and initView wires the views and starts the first load. Each page load
 * calls getConsumerList, whose success path feeds initData. On refresh, initData clears the shared
 * list and rewrites the header; later pages are appended. Scroll callbacks keep the header row and
 * body aligned horizontally, and pull-to-refresh is enabled only when the page is scrolled to the
 * top.
 */
package com.alvolio.waiter.activity.member

import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.alvolio.waiter.R
import com.alvolio.waiter.adapter.RecordConsumeAdapter
import com.alvolio.waiter.adapter.RecordTitleAdapter
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.BasePageBean
import com.alvolio.waiter.base.mvc.BaseVcListActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.net.api.ApiService
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.net.response.MemberItem
import com.alvolio.waiter.net.response.MemberPayRecordResponse
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.ToastUtils

import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_record_consume.*

/**
 * 会员消费列表
 */
@Route(path = "/record/pay/member/activity")
class RecordConsumeActivity : BaseVcListActivity() {

    // Read once in initTitle; every request needs its company_id and phone, and its
    // consumer_all_count fills the header total.
    private var mCurentBean: MemberItem? = null
    // Both adapters use this one list, so every change to it must be followed by notifying both.
    var mList: MutableList<MemberPayRecordResponse> = arrayListOf()

    var mAdapter: RecordConsumeAdapter? = null

    var tAdapter: RecordTitleAdapter? = null

    // Holds the two values put into pay_description: the record count at index 0, then the total
    // amount at index 1.
    private val txtList = ArrayList<String>()

    override fun loadListData(rlRefreshLayout: SmartRefreshLayout?, page: Int, pageSize: Int) {
        // Subtracts one, so page 1 is sent as page_num 0; the size sent is always 20, whatever
        // pageSize is.
        getConsumerList(page - 1, 20)
    }

    override fun initTitle() {
        mCurentBean = intent!!.getSerializableExtra("K_CURENT_MEMBER_INFO") as MemberItem?

        topbar!!.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topbar!!.setTitle(getString(R.string.members_record))
    }

    override fun initView() {
        rlRefreshLayout = srl_layout
        super.initView()

        initUI()
        // Starts the first load as soon as the adapters and scroll listeners are in place.
        onRefresh(srl_layout)
    }

    // Indexes 0 and 1 are read directly, so txtList must hold at least two entries; initUI seeds
    // placeholders for this reason.
    private fun getColorTxt(): SpannableString {

        val pay_description = getString(R.string.pay_description)
        val des = String.format(pay_description, txtList[0], txtList[1])

        val matcherSearchText = StringUtils.matcherSearchText(
                resources.getColor(R.color.colorFE813C), SpannableString(des), txtList)
        return matcherSearchText
    }

    private fun initUI() {
        txtList.clear()
        // Placeholders show "0" records and "0.00" until the first response arrives.
        txtList.add("0")
        txtList.add("0.00")

        item_pay_detail_info.text = getColorTxt()

        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = RecordConsumeAdapter(this@RecordConsumeActivity, mList)
        recyclerView.adapter = mAdapter

        title_left.layoutManager = LinearLayoutManager(this)
        tAdapter = RecordTitleAdapter(this@RecordConsumeActivity, mList)
        title_left.adapter = tAdapter

        // 表头与内容的横向滚动保持同步
        scrollview_content.setOnScrollChangedCallback { x, y, oldx, oldy -> allScroll(x, y) }
        title_top.setOnScrollChangedCallback { x, y, oldx, oldy -> allScroll(x, y) }

        // 仅在滚动到顶部时允许下拉刷新
        scrollview_main.setScrollViewListener { x, y, oldx, oldy ->
            srl_layout.setEnableRefresh(y == 0)
        }
    }

    private fun initData(data: BasePageBean<MemberPayRecordResponse>) {

        // On refresh, the list and the no-more-data flag are reset and the header is rebuilt; for
        // example, totalElements 35 becomes the string "35", and consumer_all_count is formatted
        // by formatMoneyNoPre.
        if (isRefresh) {
            mList!!.clear()
            srl_layout?.setNoMoreData(false)

            txtList.clear()
            txtList.add("${data.totalElements}")
            txtList.add(StringUtils.formatMoneyNoPre(mCurentBean?.consumer_all_count))

            item_pay_detail_info.text = getColorTxt()
        }

        // A null or empty content marks the end of data on the refresh layout, and the rows
        // already shown stay.
        if (null == data.content || data.content.isEmpty()) {
            srl_layout?.setNoMoreData(true)
        } else {
            mList.addAll(data.content)
        }

        mAdapter?.notifyDataSetChanged()
        tAdapter?.notifyDataSetChanged()
    }


    /**
     * 同步表头与内容的横向滚动位置
     */
    @Synchronized
    private fun allScroll(l: Int, t: Int) {
        // Both views move to the same offset, whichever one fired the callback.
        title_top.scrollTo(l, t)
        scrollview_content.scrollTo(l, t)
    }

    /**
     * 获取会员消费记录
     */
    private fun getConsumerList(page: Int, pageSize: Int) {

        val map = HashMap<String, Any>()
        map["page_num"] = page
        map["page_size"] = pageSize
        // The !! throws NullPointerException if the member, its company_id or its phone is
        // missing.
        map["company_id"] = mCurentBean?.company_id!!
        map["member_phone"] = mCurentBean?.phone!!
        map["token"] = SPUtil.getToken()

        addDisposable(HttpUtil.sendRequest(object : HttpUtil.MethodSelect<BasePageBean<MemberPayRecordResponse>> {
            override fun selectM(service: ApiService): Observable<BaseObj<BasePageBean<MemberPayRecordResponse>>> {
                return service.getMemberAmountList(map)
            }
        }).subscribeWith(object : BaseVpObserver<BaseObj<BasePageBean<MemberPayRecordResponse>>>() {

            override fun onStart() {
                super.onStart()
                showHUD()
            }

            override fun onNextSuccess(obj: BaseObj<BasePageBean<MemberPayRecordResponse>>) {
                L.d("成功返回数据${obj.data}")
                // Only code 1 counts as success; any other code shows msg and leaves the list
                // unchanged.
                if (obj.code == 1) {
                    initData(obj.data)
                } else {
                    ToastUtils.showTipsFail(obj.msg)
                }
            }

            override fun onError(e: Throwable) {
                L.e(TAG, e.toString())
                ToastUtils.showTimeOut(mActivity)
                // RxJava does not call onComplete after onError, so it is called here to hide the
                // HUD and run doFinal on failure too.
                onComplete()
            }

            override fun onComplete() {
                hideHUD()
                doFinal()
            }
        }))


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_record_consume
    }

    override fun getCurentPageName(): String {
        return ""
    }
}
