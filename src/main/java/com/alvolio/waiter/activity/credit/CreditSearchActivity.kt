/*
 * Searches credit accounts by keyword and lets the user charge the current order to one of them.
 * initTitle takes the order, the payment types and a member number from the launching Intent. A
 * search from the keyboard or the button stores the text in kword and calls onRefresh. The
 * loadListData override sends the keyword to searchCreditList, and dealData copies the reply into
 * mList, which the adapter shows. Tapping a row checks the account's remaining limit against the
 * order total. The user then either confirms, which hands payType and creditId back through
 * setResult(10010), or is told the credit is not enough.
 */
package com.alvolio.waiter.activity.credit

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.alvolio.waiter.R
import com.alvolio.waiter.adapter.CreditSearchAdapter
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.CreditBean
import com.alvolio.waiter.base.mvc.BaseVcListActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.interfaces.CustomMsgDialogListener
import com.alvolio.waiter.interfaces.QMLayoutConstance
import com.alvolio.waiter.net.api.ApiService
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.net.response.EWalletBean
import com.alvolio.waiter.net.response.OrderDetailResponse
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.ToastUtils
import com.alvolio.waiter.widget.CustomSureDialog
import com.alvolio.waiter.widget.CustomSureMessageDialog

import io.reactivex.Observable

import java.math.BigDecimal

/**
 * Screen reached through the router path below. It returns its choice to the caller only through
 * the result set in dialog().
 */
@Route(path = "/credit/search/activity")
class CreditSearchActivity : BaseVcListActivity() {

    /**
     * Backed by mList, so every change to mList must be followed by a notify call on this adapter.
     */
    private var mAdapter: CreditSearchAdapter? = null
    /**
     * Set only in createEmptyView. Until the adapter is built it stays null, which is why
     * emptyType uses safe calls.
     */
    private var mEmptyView: ImageView? = null
    private var mEmptyTitle: TextView? = null
    private val mList: MutableList<CreditBean> = mutableListOf()
    /**
     * Its total_price is the amount each credit account is compared against and the amount shown
     * in both dialogs.
     */
    private var mOrderDetailResponse: OrderDetailResponse? = null

    /**
     * Holds the last submitted search text and is sent as search_key. The clear icon resets it to
     * empty.
     */
    private var kword: String = ""
    private var curentVipNum: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_search
    }

    override fun initTitle() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(getString(R.string.credit_pay_consume))

        // These non-null casts require the caller to supply all three extras. A missing order or
        // payment list makes the cast throw.
        mOrderDetailResponse = intent.getSerializableExtra("K_OEDER_DETAIL") as OrderDetailResponse
        payList = intent.getSerializableExtra("K_PAY_TYPE_LIST") as List<EWalletBean>
        curentVipNum = intent.getStringExtra("K_CURENT_VIP_NUM")
    }

    override fun initView() {
        // Assigned before super.initView() so the refresh layout field is filled before base
        // initialisation runs. Load-more is then switched off, so results come as a single page.
        rlRefreshLayout = findViewById(R.id.srl_layout)
        super.initView()
        findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableLoadMore(false)
        initUI()
        initRecycler()
    }

    override fun getCurentPageName(): String {
        return ""
    }

    /**
     * The empty view goes back to its neutral state before each request. getList builds its
     * request from token and keyword only, so the page values passed here never reach the server.
     */
    override fun loadListData(rlRefreshLayout: SmartRefreshLayout?, page: Int, pageSize: Int) {
        emptyType(0)
        getList(page - 1, 20)
    }

    /**
     * Only its first entry is used, as the pay type returned on confirmation.
     */
    private var payList: List<EWalletBean> = listOf()

    private fun initRecycler() {
        mAdapter = CreditSearchAdapter(this, mList)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Both amounts go through BigDecimal, so decimals compare exactly. With a remaining limit
        // of 50.00 and a total of 42.50, the confirm dialog opens. With 30.00 against 42.50, the
        // refusal dialog opens. Equal amounts count as enough because the test is >=.
        mAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val bean = mList[position]
            val credit = BigDecimal(StringUtils.formatMoneyNoPre(bean.remain_limit_amount))
            if (credit >= BigDecimal(StringUtils.formatMoneyNoPre(mOrderDetailResponse?.total_price))) {
                dialog(bean.id, StringUtils.formatMoneyNoPre(mOrderDetailResponse?.total_price))
            } else {
                cannotDialog(StringUtils.formatMoneyNoPre(mOrderDetailResponse?.total_price))
            }
        })
        mAdapter?.setEmptyView(createEmptyView())
    }

    private fun initUI() {
        findViewById<QMUILinearLayout>(R.id.item_layout).setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f)

        findViewById<EditText>(R.id.et_search).hint = getString(R.string.credit_account_hint)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Shows the clear icon only while the field holds text.
                findViewById<ImageView>(R.id.iv_close).visibility = if (editable.length > 0) View.VISIBLE else View.GONE
            }
        })

        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = findViewById<EditText>(R.id.et_search).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
                kword = findViewById<EditText>(R.id.et_search).text.toString()
                if (StringUtils.isEmpty(kword)) {
                    return@setOnEditorActionListener true
                }
                onRefresh(findViewById(R.id.srl_layout))
                return@setOnEditorActionListener true
            }
            false
        }

        findViewById<QMUIRoundButton>(R.id.btn_search).setOnClickListener {
            kword = findViewById<EditText>(R.id.et_search).text.toString()
            if (StringUtils.isEmpty(kword)) {
                ToastUtils.showTipsWarning(mActivity.getString(R.string.input))
                return@setOnClickListener

            }
            onRefresh(findViewById(R.id.srl_layout))
        }

        // Resets the whole screen without a request: text, keyword, list and empty message.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            findViewById<EditText>(R.id.et_search).setText("")
            kword = ""
            emptyType(0)
            mList.clear()
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * On confirm, payType comes from the first payment entry's id. If payList is empty or that id
     * is not an integer, it falls back to 112. The extras payType and creditId are returned with
     * result code 10010, and the screen closes.
     */
    private fun dialog(id: String, price: String) {
        val dialog = CustomSureDialog(mActivity)
        dialog.setTitle(getString(R.string.still_pay_amount) + price)
        dialog.setMsg(getString(R.string.credit_consume_msg))
        dialog.setSureText(getString(R.string.confirm))
        dialog.setCancelText(getString(R.string.cancel))
        dialog.setCanceledOnTouchOutside(true)
        dialog.setShowIvCancel(false)
        dialog.setCustomMsgDialogListener(object : CustomMsgDialogListener {
            override fun onClickSure() {
                var payType: Int
                try {
                    payType = payList[0].id.toInt()
                } catch (e: Exception) {
                    Logger.d(e.message)
                    payType = 112
                }
                val intent = Intent()
                intent.putExtra("payType", payType)
                intent.putExtra("creditId", id)
                setResult(10010, intent)
                doOnBackPressed()
            }

            override fun onClickCancel() {
            }
        })
        dialog.show()
    }

    /**
     * Has only a sure button. It leaves the screen without setting a result, so the caller can
     * pick another payment method.
     */
    private fun cannotDialog(price: String) {
        val dialog = CustomSureMessageDialog(mActivity)
        dialog.setSureText(getString(R.string.choose_other_pay))
        dialog.setTitle(getString(R.string.still_pay_amount) + price)
        dialog.setMsg(getString(R.string.credit_consume_fail))
        dialog.setCanceledOnTouchOutside(true)
        dialog.setShowIvCancel(true)
        dialog.setShowCancel(false)
        dialog.setCustomMsgDialogListener(object : CustomMsgDialogListener {
            override fun onClickSure() {
                doOnBackPressed()
            }

            override fun onClickCancel() {
            }
        })
        dialog.show()
    }

    /**
     * The image and button start hidden, and the first message is empty_credit_search1. This
     * matches emptyType(0), so nothing searched looks the same as a search in progress.
     */
    protected fun createEmptyView(): View {
        val v = View.inflate(mActivity, R.layout.layout_recycle_empty_member_list, null)
        mEmptyView = v.findViewById<View>(R.id.iv_empty_view) as ImageView
        mEmptyTitle = v.findViewById<View>(R.id.tv_empty_title) as TextView
        val btnEmpty = v.findViewById<View>(R.id.btn_empty) as QMUIRoundButton
        mEmptyView?.setImageResource(R.mipmap.zanwudingdan)
        btnEmpty.visibility = View.GONE
        mEmptyView?.visibility = View.GONE
        mEmptyTitle?.text = getString(R.string.empty_credit_search1)
        return v
    }

    /**
     * A tag of 0 gives the neutral state: image hidden and the first message. Any other tag shows
     * the image with the second message, which is used once a search reply has arrived.
     */
    private fun emptyType(tag: Int) {
        if (tag == 0) {
            mEmptyView?.visibility = View.GONE
            mEmptyTitle?.text = getString(R.string.empty_credit_search1)
        } else {
            mEmptyView?.visibility = View.VISIBLE
            mEmptyTitle?.text = getString(R.string.empty_credit_search2)
        }
    }

    /**
     * On a refresh, the old rows are dropped and the empty view switches to its post-search mode.
     * A null or empty reply therefore leaves that mode visible. Non-empty data is appended.
     */
    private fun dealData(data: List<CreditBean>?) {
        if (isRefresh) {
            mList.clear()
            emptyType(1)
        }

        if (null != data && data.isNotEmpty()) {
            mList.addAll(data)
        }

        mAdapter?.notifyDataSetChanged()
    }

    private fun getList(page: Int, pageSize: Int) {
        // The request carries only the stored token and kword.
        val hashMap = hashMapOf<String, String>()
        val token = SPUtil.getToken()
        hashMap["token"] = token
        hashMap["search_key"] = kword
        addDisposable(HttpUtil.sendRequest(object : HttpUtil.MethodSelect<List<CreditBean>> {

            override fun selectM(service: ApiService): Observable<BaseObj<List<CreditBean>>?> {
                return service.searchCreditList(hashMap)
            }
        }).subscribeWith(
                object : BaseVpObserver<BaseObj<List<CreditBean>>>() {
                    override fun onStart() {
                        super.onStart()
                        showHUD()
                    }

                    override fun onNextSuccess(obj: BaseObj<List<CreditBean>>) {
                        L.d("成功返回数据" + obj.data)
                        // Code 1 means success. Any other code shows the server's msg and leaves
                        // the list unchanged.
                        if (obj.code == 1) {
                            dealData(obj.data)
                        } else {
                            ToastUtils.showTipsFail(obj.msg)
                        }
                    }

                    // Calls onComplete itself so the HUD is hidden and doFinal still runs when the
                    // request fails.
                    override fun onError(e: Throwable) {
                        L.e(TAG, e.toString())
                        ToastUtils.showTimeOut(mActivity)
                        onComplete()
                    }

                    override fun onComplete() {
                        // Runs after both success and error, hiding the HUD and then calling the
                        // base doFinal.
                        hideHUD()
                        doFinal()
                    }
                }
        ))
    }


}
