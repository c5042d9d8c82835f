/*
 * Lists credit accounts a page at a time and keeps them in mList, the list the adapter draws and
 * the row clicks read by position. The search word (kword) and the chosen type are shared state:
 * search, the clear button and the type switch each change one of them and call onRefresh, and
 * loadListData sends both with every request. dealData then replaces the rows on a refresh or
 * appends them for a further page. initView must run the setup steps before the first load,
 * because the load's answer and the type listener both use the adapter.
 */
package com.alvolio.waiter.activity.credit;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.CreditAdapter;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.CreditBean;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业挂账: the credit accounts, private persons (type 0) or companies (type 1), found by a search
 * word. A row opens its details, its repayment button the repayment screen; the top bar adds an
 * account. Event 11042 (an account saved, deleted or repaid) reloads the list.
 */
@Route(path = RouterURLS.ACTIVITY_CREDIT)
public class CreditActivity extends BaseVcListActivity {

    /**
     * Passed to every onRefresh call and checked in dealData before the rows are touched.
     */
    private SmartRefreshLayout mRefreshLayout;
    private EditText etSearch;
    private ImageView ivClose;
    private CreditAdapter mAdapter;
    /**
     * The same list object the adapter is built with, so clearing or adding here and then calling
     * notifyDataSetChanged redraws the rows; click positions index into it.
     */
    private final List<CreditBean> mList = new ArrayList<>();
    /**
     * 0 private persons, 1 companies; the same values as CreditBean.cust_type.
     */
    private int type = 0;
    /**
     * Changed only by search() and the clear button; loadListData sends it as search_key.
     */
    private String kword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        QMUITopBarLayout mTopBar = findViewById(R.id.topbar);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.credit_manage));
        mTopBar.addRightTextButton(getString(R.string.add), R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quick second tap is ignored, so the add screen does not open twice.
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                ARouter.getInstance().build(RouterURLS.ACTIVITY_ADD_CREDIT).navigation();
            }
        });
    }

    @Override
    protected void initView() {
        // Lets onEvent receive bus events such as 11042.
        regEvent = true;
        mRefreshLayout = findViewById(R.id.srl_layout);
        // The base list class's rlRefreshLayout is set before super.initView runs, so that call
        // sees the layout.
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        initSearch();
        initType();
        initRecycler();
        // The first load comes last: dealData returns early while mAdapter is null, and the type
        // listener also uses the adapter.
        onRefresh(mRefreshLayout);
    }

    @Override
    protected void onEvent(BaseEventbusBean s) {
        super.onEvent(s);
        // Reloads with the current type and search word, so the list shows the saved, deleted or
        // repaid account.
        if (11042 == s.getType()) {
            onRefresh(mRefreshLayout);
        }
    }

    private void initType() {
        RadioGroup rgType = findViewById(R.id.rg_credit_type);
        // The radio button is checked before the listener is set, so this does not start a second
        // load; personal matches the starting type 0.
        rgType.check(R.id.item_type_personal);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking the company button gives 1; any other button gives 0.
                type = checkedId == R.id.item_type_company ? 1 : 0;
                // The old type's rows are dropped at once, and freshType tells the adapter which
                // type to draw before the new page arrives.
                mList.clear();
                mAdapter.freshType(type);
                onRefresh(mRefreshLayout);
            }
        });
    }

    private void initSearch() {
        etSearch = findViewById(R.id.et_search);
        ivClose = findViewById(R.id.iv_close);
        etSearch.setHint(getString(R.string.credit_account_hint));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text, e.g. "Li" shows it and "" hides
                // it.
                ivClose.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search key runs the search and consumes the action; any other
                // action returns false, so normal handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        // Clearing the word lists every account of the type again.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field also runs afterTextChanged, which hides the clear icon.
                etSearch.setText("");
                kword = "";
                onRefresh(mRefreshLayout);
            }
        });
    }

    private void search() {
        KeyboardUtils.hideSoftInput(mActivity);
        // Trimmed, so "  Li " is sent as "Li"; the word stays in kword until the next search or
        // clear, so typing alone does not change the list and a type switch keeps the filter.
        kword = etSearch.getText().toString().trim();
        onRefresh(mRefreshLayout);
    }

    private void initRecycler() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets mList itself rather than a copy of its rows, which is why dealData only
        // has to notify it.
        mAdapter = new CreditAdapter(type, mActivity, mList);
        View emptyView = View.inflate(mActivity, R.layout.layout_recycle_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_title)).setText(R.string.empty_data);
        // Shown by the adapter while mList has no rows, e.g. after a search with no match.
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                // The whole CreditBean for the tapped row is passed under K_CODE; the position is
                // valid because the adapter's rows are mList.
                ARouter.getInstance().build(RouterURLS.ACTIVITY_CREDIT_DETAIL)
                        .withSerializable(IntentKV.K_CODE, mList.get(position))
                        .navigation();
            }
        });
        // The row's repayment button.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                // Same bean as a row tap, but routed to the repayment screen.
                ARouter.getInstance().build(RouterURLS.ACTIVITY_CREDIT_PAY)
                        .withSerializable(IntentKV.K_CODE, mList.get(position))
                        .navigation();
            }
        });
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int page, int pageSize) {
        // Built anew for each page, so it always carries the type and search word current at that
        // moment.
        Map<String, Object> request = new HashMap<>();
        request.put("cust_type", type);
        request.put("search_key", kword);
        // The server counts pages from 0.
        request.put("page_num", page - 1);
        request.put("page_size", pageSize);
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "getCreditList", new BaseVpObserver<BaseObj<List<CreditBean>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<CreditBean>> obj) {
                L.d("成功返回数据" + obj.getData());
                // Only code 1 changes the rows; any other code shows the server's message and
                // leaves the shown rows as they were.
                if (obj.getCode() == 1) {
                    dealData(obj.getData());
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is called by hand so the HUD is hidden and doFinal runs on a failure
                // too.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
                // doFinal, from the base list class, runs after every answer, success or failure.
                doFinal();
            }
        });
    }

    /**
     * A refresh replaces the rows, a further page is added; an empty page ends loading more.
     */
    private void dealData(List<CreditBean> data) {
        // Returns without touching the list if the views are not set up.
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }
        // isRefresh comes from the base list class and tells a first page from a further one.
        if (isRefresh) {
            mList.clear();
            // Clears the end-of-list flag, so after a refresh the list can load more pages again
            // even if an earlier page had ended it.
            mRefreshLayout.setNoMoreData(false);
        }
        if (data == null || data.isEmpty()) {
            // For example, page 3 coming back empty stops further loads; an empty first page
            // leaves mList empty, so the empty view shows.
            mRefreshLayout.setNoMoreData(true);
        } else {
            mList.addAll(data);
        }
        // Redraws all rows, since either the whole list was replaced or rows were added at its
        // end.
        mAdapter.notifyDataSetChanged();
    }
}
