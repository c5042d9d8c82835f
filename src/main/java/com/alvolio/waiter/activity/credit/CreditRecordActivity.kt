/*
 * Shows a paged list of credit transaction records for the customer passed in the intent under
 * "K_CODE". initTitle reads that bean, the customer type and the current department id. initView
 * hands the refresh layout to the base list class and starts the first load. The base class then
 * calls loadListData, which sends the request in getList, and successful responses are merged into
 * mList by dealData for the adapter to show. Tapping a record whose info_type is not "0" opens the
 * payment success screen, and the pay button opens the payment screen.
 */
package com.alvolio.waiter.activity.credit

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.alvolio.waiter.R
import com.alvolio.waiter.adapter.CreditRecordAdapter
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.CreditBean
import com.alvolio.waiter.base.bean.RepayBean
import com.alvolio.waiter.base.mvc.BaseVcListActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.net.response.CreditRecord
import com.alvolio.waiter.util.ClickUtil
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.TimeUtils
import com.alvolio.waiter.util.ToastUtils
import kotlinx.android.synthetic.main.activity_credit_record.*

@Route(path = "/credit/record/activity")
class CreditRecordActivity : BaseVcListActivity() {
    private var creditBean: CreditBean?=null
    private var mAdapter: CreditRecordAdapter?=null
    // Selects the header label: 0 shows the personal name, anything else shows the company name;
    // it stays 0 when the bean or cust_type is null or not numeric.
    private var type=0
    private var mList:MutableList<CreditRecord.RecordBean> = ArrayList()
    // Stays -1 when no current department is stored, and is sent as dep_id in every request.
    private var mDeptId=-1

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_record
    }

    override fun initTitle() {
        topbar.addLeftBackImageButton().setOnClickListener { v -> doOnBackPressed() }
        topbar.setTitle(getString(R.string.credit_record))//设置标题
        creditBean = intent.getSerializableExtra("K_CODE") as CreditBean?
        try {
            // A null cust_type makes !! throw, which the catch below swallows, so type keeps its
            // previous value.
            type = creditBean?.cust_type!!.toInt()
        } catch (e: Exception) {
            Logger.e(e.message)
        }

        if (SPUtil.getCurentDept() != null) {
            mDeptId = SPUtil.getCurentDept().dep_ID
        }
    }

    override fun initView() {
        rlRefreshLayout = srl_layout
        regEvent = true
        super.initView()
        initUI()
        // Loads the first page right away, so creditBean must already be set or getList throws on
        // its !!.
        onRefresh(srl_layout)
    }

    private fun initUI() {
        if (type!=0){
            item_name.text=String.format(getString(R.string.company_name)+"%s", creditBean?.cust_company_name)
        }else{
            item_name.text=String.format(getString(R.string.name)+"%s", creditBean?.cust_name)
        }


            // Shows the used amount, not the limit, formatted as money without a prefix.
            item_amount.text= String.format(getString(R.string.credit_amout)+" : %s", StringUtils.formatMoneyNoPre(
                    creditBean?.used_amount))

        val headView=View.inflate(mActivity,R.layout.layout_credit_record_head,null)
        val footView=View.inflate(mActivity,R.layout.layout_credit_record_foot,null)
        mAdapter= CreditRecordAdapter(this, mList)
        mAdapter?.addHeaderView(headView)
        mAdapter?.addFooterView(footView)
        recyclerView.layoutManager =
                LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val bean=mList[position]
            // Records with info_type "0" are not clickable; pay_type must be a numeric string
            // here, or toInt throws inside the click handler.
            if (bean.info_type!="0"){
                val repayBean=RepayBean()
                repayBean.id=bean.id
                repayBean.operator_name=bean.operator_name
                repayBean.discount_amount=bean.discount_amount
                repayBean.pay_amount=bean.transaction_amount
                repayBean.credit_amount=bean.credit_amount
                repayBean.pay_type=bean.pay_type.toInt()
                ARouter.getInstance().build("/credit/pay/success/activity").withSerializable("K_CODE", creditBean)
                        .withSerializable("K_CREDIT_DATA", repayBean)
                        .withString("K_STR1", bean.discount_amount)
                        .withString("K_STR2", bean.transaction_amount)
                        .withInt("K_STR3", bean.pay_type.toInt())
                        .withString("K_STR4", TimeUtils.parsePrintTime(bean.transaction_time))
                        .navigation()
            }

        }

        item_pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (creditBean == null) {
                    return
                }
                if (ClickUtil.getInstance().isDoubleClick(v)) {
                    return
                }
                ARouter.getInstance().build("/credit/pay/activity").withSerializable("K_CODE", creditBean)
                        .navigation()
            }
        })
        // Shown by the adapter when mList is empty, for example when the first page returns no
        // rows.
        mAdapter?.emptyView=createEmptyView()
    }

    private fun createEmptyView(): View {
        var view = View.inflate(mActivity, R.layout.layout_empty_text, null)
        (view.findViewById<View>(R.id.item_text) as TextView).text=getString(R.string.empty_data)
        return view
    }

    override fun getCurentPageName(): String {
        return ""
    }

    override fun loadListData(rlRefreshLayout: SmartRefreshLayout?, page: Int, pageSize: Int) {
        // The base class's page is shifted down by one for the server, so page 1 is sent as
        // page_num 0; the base pageSize is ignored and 20 is always requested.
        getList(page-1, 20)
    }

    private fun dealData(data:CreditRecord?) {
        // A refresh replaces the list and re-enables loading more; a load-more appends instead.
        if (isRefresh) {
            mList.clear()
            srl_layout?.setNoMoreData(false)
        }
        val arrayList = data?.list
        // A null or empty page marks the end, so no further pages are requested until the next
        // refresh.
        if (arrayList == null || arrayList.isEmpty()) {
            srl_layout?.setNoMoreData(true)
        } else {
            mList.addAll(arrayList)
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun getList(page: Int,pageSize: Int) {
        val request = HashMap<String, Any>()
        // Throws if no CreditBean was passed in the intent.
        request["id"] = creditBean!!.id
        request["dep_id"] = mDeptId
        request["page_num"] = page
        request["page_size"] = pageSize
        request["token"] = SPUtil.getToken()
        addDisposable(HttpUtil.sendRequest(HttpUtil.MethodSelect<CreditRecord> { service ->
            service.getCreditRecord(request)
        }).subscribeWith(object : BaseVpObserver<BaseObj<CreditRecord>>() {
            override fun onStart() {
                super.onStart()
                showHUD()
            }

            override fun onNextSuccess(obj: BaseObj<CreditRecord>) {
                L.d("成功返回数据" + obj.data)
                // Only code 1 counts as success; any other code shows the server message and
                // leaves the list unchanged.
                if (obj.code == 1) {
                    dealData(obj.data)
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

}
