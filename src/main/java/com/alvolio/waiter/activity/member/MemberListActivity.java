/*
 * Shows a searchable, paged list of members for the current store, with the typed text sent as a
 * phone-number keyword. Every refresh or load-more passes through loadListData. With an empty
 * keyword it clears the list; otherwise it calls loadMember, and the response goes through
 * loadData into mList, which MemberListAdapter renders. The isRefresh flag decides whether a page
 * replaces mList or is appended to it, and setEmptyView switches the empty view between a search
 * prompt and a no-result message. initView wires up the search box, list and add button, then
 * fetches the store list and member levels and saves them through SPUtil.
 */
package com.alvolio.waiter.activity.member;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.MemberListAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.MemberLevel;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.MemberListResponse;
import com.alvolio.waiter.net.response.SupportDep;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员列表页
 */
@Route(path = "/list/member/activity")
public class MemberListActivity extends BaseVcListActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_refresh)
    SmartRefreshLayout mRefreshLayout;
    //列表doc窗口
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    //头部
    @BindView(R.id.tb_top_bar_members)
    QMUITopBarLayout mTopBar;
    //右上角按钮
    private TextView mRightBtn = null;
    //输入框
    @BindView(R.id.et_search)
    EditText etSearch;
    //关闭按钮
    @BindView(R.id.iv_close)
    ImageView ivClose;
    //查询
    @BindView(R.id.btn_search)
    QMUIRoundButton btnSearch;
    //关键字
    private String kword = "";

    /**
     * Built in initRecyclerView; loadData only calls notifyDataSetChanged on it when it is
     * non-null, but its refresh-with-empty-data branch calls it unchecked.
     */
    private MemberListAdapter mAdapter = null;
    /**
     * Handed to the adapter at construction. loadListData and loadData only clear it and add to it
     * in place, then notify the adapter, and row clicks index into it by position.
     */
    private List<MemberItem> mList = new ArrayList<>();

    /**
     * Views of the inflated empty layout, captured in createEmptyView; they stay null until
     * initRecyclerView runs, which is why setEmptyView checks all three.
     */
    private ImageView mEmptyView = null;
    private TextView mEmptyTitle = null;
    private TextView mEmptySubTitle = null;
    /**
     * Read from SPUtil in initTitle; the add button, the detail navigation and getSupportDep use
     * its id, while loadMember and getMemberLevel read SPUtil.getCurentDept() directly.
     */
    LoginResponse.WaiterInfoBean.DeptList currentDep;

    /**
     * Overrides the base list hook and turns start into a zero-based page: start 1 becomes page 0,
     * start 2 becomes page 1.
     */
    @Override
    public void loadListData(SmartRefreshLayout layout, int start, int limit) {
        int page = start - 1;//第一页请求传0
        // Resets the empty view to the search prompt on every load; only loadData switches it to
        // the no-result look, and only when a refresh returns nothing.
        setEmptyView(0);
        // Re-reads the box each time, so a refresh or load-more uses whatever is typed now, even
        // if search was never pressed.
        if (etSearch != null) {
            kword = etSearch.getText().toString().trim();
        }
        // With no keyword nothing is requested: the list is emptied and doFinal ends the refresh
        // state, so the prompt-style empty view is shown.
        if (StringUtils.isEmpty(kword)) {
            doFinal();
            mList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            loadMember(page, limit);
        }
    }

    /**
     * 设置默认页面
     *
     * @param tag
     */
    private void setEmptyView(int tag) {
        if (mEmptyView != null && mEmptyTitle != null && mEmptySubTitle != null) {
            if (tag == 0) {//默认值
                mEmptyView.setImageResource(R.mipmap.icon_member_no_data);
                mEmptyTitle.setText(getString(R.string.no_member_tips));
                mEmptySubTitle.setVisibility(View.VISIBLE);
                mEmptySubTitle.setText(getString(R.string.no_member_tips_line));
            } else {
                mEmptyView.setImageResource(R.mipmap.zanwudingdan);
                mEmptyTitle.setText(getString(R.string.no_member_data));
                mEmptySubTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets currentDep, which the add-button handler, the row click handler and getSupportDep read
     * later.
     */
    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.member_manage));
        currentDep = SPUtil.getCurentDept();
    }

    /**
     * Sets the base-class fields regEvent and rlRefreshLayout before calling super.initView().
     * initRecyclerView runs before onRefresh, so the adapter and empty view exist when the first
     * load arrives.
     */
    @Override
    protected void initView() {
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        //屏幕灰色阴影
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);

        initEtSearch();

        initEditorActionListener();

        initRecyclerView();
        // With the box still empty, this first refresh only clears the list and shows the search
        // prompt.
        onRefresh(mRefreshLayout);
        // Runs independently of the member search; only getMemberLevel shows a HUD while waiting.
        getDeptList();

        getMemberLevel();
        initAuthPage();

    }

    /**
     * An event of type 10038 reloads the list using the current search text; every other type is
     * left to the base handler.
     */
    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        int action = event.getType();
        L.d(TAG, action + "=====" + event.getObj().toString());
        switch (action) {
            case 10038:
                onRefresh(mRefreshLayout);
                break;
            default:
                break;
        }
    }

    /***
     * 初始化列表权限
     */
    private void initAuthPage() {
        if (mTopBar != null) {
            mTopBar.removeAllRightViews();
            if (ViewShowUtils.showAddEditMember()) {
                //添加会员
                mRightBtn = (TextView) View.inflate(mActivity, R.layout.layout_item_right_btn_text_red_add, null);
                mRightBtn.setText(getString(R.string.add_member));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.rightMargin = DensityUtils.dip2px(mActivity, 15);
                mTopBar.addRightView(mRightBtn, R.id.right_btn, params);
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    // Opens the add page with the current store id, a blank MemberItem,
                    // K_MATTER_EDIT set to false and the add title.
                    @Override
                    public void onClick(View v) {
                        // 添加会员
                        ARouter.getInstance().build("/add/member/activity")
                                .withInt("K_CURENT_DEPT_ID", currentDep.getDep_ID())
                                .withSerializable("K_CURENT_MEMBER_INFO", new MemberItem())
                                .withBoolean("K_MATTER_EDIT", false)
                                .withString("K_SETEDITEXT_TITLE", getString(R.string.add_member))
                                .navigation();
                    }
                });

            }
        }
    }

    /**
     * 监听输入改变钮关闭状态
     */
    private void initEtSearch() {
        etSearch.setHint(getString(R.string.enter_search_member));
        // Phone input suits the keyword, which loadMember sends as the phone parameter.
        etSearch.setInputType(InputType.TYPE_CLASS_PHONE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The close icon is visible only while the box holds at least one character.
                ivClose.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * 键盘回车动作
     */
    @Override
    protected void initEditorActionListener() {
        // Consumes only the keyboard search action. An empty keyword swallows the action without
        // refreshing, whereas the search button shows a warning instead.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //收键盘
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    kword = etSearch.getText().toString().trim();
                    if (StringUtils.isEmpty(kword)) {
                        return true;
                    }
                    //刷新列表
                    onRefresh(mRefreshLayout);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mAdapter = new MemberListAdapter(mActivity, mList);
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.getInstance().isDoubleClick(view)) return;
                if (position >= mList.size()) return;
                switch (view.getId()) {
                    case R.id.ll_content://会员详细信息
                        // 跳转到会员详情页
                        ARouter.getInstance().build("/detail/member/activity")
                                .withInt("K_CURENT_DEPT_ID", currentDep.getDep_ID())
                                .withSerializable("K_CURENT_MEMBER_INFO", mList.get(position))
                                .withString("K_SETEDITEXT_TITLE", getString(R.string.detail_member))
                                .navigation();
                        break;
                    // The member is saved through SPUtil rather than passed as an extra, so it is
                    // stored before navigation starts.
                    case R.id.ll_recharge:// 充值
                        //先存储要充值的会员信息
                        SPUtil.setCurentMember(mList.get(position));
                        ARouter.getInstance()
                                .build("/recharge/member/activity")
                                .navigation();
                        break;

                }
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Captures the image and the two text views for setEmptyView and hides the layout's button, so
     * the empty state has no action.
     */
    protected View createEmptyView() {
        View emptyView = View.inflate(mActivity, R.layout.layout_recycle_empty_member_list, null);
        mEmptyView = emptyView.findViewById(R.id.iv_empty_view);
        mEmptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        mEmptySubTitle = emptyView.findViewById(R.id.tv_empty_subtile);
        QMUIRoundButton bt = emptyView.findViewById(R.id.btn_empty);
        bt.setVisibility(View.GONE);
        return emptyView;
    }


    /**
     * 获取会员信息
     *
     * @param page
     * @param limit
     */
    private void loadMember(int page, int limit) {
        LoginResponse responsedata = SPUtil.getLoginInfo();
        if (responsedata != null && responsedata.getWaiter_info() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("company_id", responsedata.getWaiter_info().getCompany_id());
            params.put("phone", kword);
            params.put("dept_id", SPUtil.getCurentDept().getDep_ID());//当前门店
            //page	int	第几页
            params.put("page", page);
            //size	int	每页限制条数
            params.put("size", limit);
            params.put("token", SPUtil.getToken());
            HttpUtil.sendRequest(params, "getMemberList", new BaseVpObserver<BaseObj<MemberListResponse>>() {
                @Override
                public void onNextSuccess(BaseObj<MemberListResponse> baseObj) {
                    // Any positive code counts as success here, while getDeptList and
                    // getMemberLevel accept only a code of exactly 1.
                    if (baseObj.getCode() > 0) {
                        MemberListResponse data = baseObj.getData();
                        loadData(data);
                    } else {
                        ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                    }
                }

                @Override
                public void onComplete() {
                    doFinal();
                }

                // Calls onComplete itself, because RxJava delivers either onError or onComplete
                // but not both, and doFinal must still run on failure.
                @Override
                public void onError(Throwable t) {
                    L.e(TAG, t.toString());
                    onComplete();
                    ToastUtils.showTimeOut(mActivity);
                }
            });
        } else {
            doFinal();
        }

    }

    /**
     * A null or empty page on refresh clears the list and shows the no-result view, while on
     * load-more the shown rows stay; in both cases setNoMoreData(true) stops further load-more. A
     * non-empty refresh replaces the list and re-enables load-more, and a non-empty load-more
     * appends. For example, a refresh of 20 rows followed by a load-more of 5 gives 25 rows.
     */
    private void loadData(MemberListResponse resData) {
        if (resData == null || resData.getContent() == null || resData.getContent().isEmpty()) {
            if (isRefresh) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                setEmptyView(1);
            }
            //没有更多数据，不再回调加载更多
            mRefreshLayout.setNoMoreData(true);

        } else {
            List<MemberItem> list = resData.getContent();
            if (isRefresh) {
                mList.clear();
                mList.addAll(list);
                //重置footview
                mRefreshLayout.setNoMoreData(false);
            } else {
                mList.addAll(list);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    /**
     * Close clears the box and keyword and refreshes, which loadListData turns into an empty list.
     * Search warns when the keyword is empty instead of refreshing.
     */
    @OnClick({R.id.iv_close, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                etSearch.setText("");
                kword = "";
                onRefresh(mRefreshLayout);
                break;
            case R.id.btn_search:// 搜索
                kword = etSearch.getText().toString().trim();
                if (StringUtils.isEmpty(kword)) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), mActivity.getString(R.string.enter_search_member));
                } else {
                    //刷新列表
                    onRefresh(mRefreshLayout);
                }
                break;
        }
    }

    /**
     * Requests the store list with only the token. Non-null data with code 1 goes to
     * getSupportDep; no HUD is shown and onComplete does nothing.
     */
    private void getDeptList() {
        // 获取门店列表
        Map<String, String> request = new HashMap<>();
        request.put("token", SPUtil.getToken());
        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<SupportDep>>() {
            @Override
            public Observable<BaseObj<List<SupportDep>>> selectM(ApiService service) {
                return service.deptLevelList(request);
            }
        }).subscribeWith(
                new BaseVpObserver<BaseObj<List<SupportDep>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<List<SupportDep>> baseObj) {
                        L.d("成功返回数据" + String.valueOf(baseObj.getData()));
                        if (baseObj.getCode() == 1) {
                            if (baseObj.getData() != null)
                                getSupportDep(baseObj.getData());
                        } else {
                            ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        L.e(TAG, t.toString());
                        L.e("==>获取门店列表");
                        ToastUtils.showTimeOut(mActivity);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 保存除当前门店外的门店列表
     *
     * @param data
     */
    private void getSupportDep(List<SupportDep> data) {
        List<SupportDep> supportDep = new ArrayList<>();
        int curentId = currentDep.getDep_ID();
        //移除当前部门

        supportDep.addAll(data);

        for (SupportDep postion : data) {
            // Turns the int id into its decimal string so it can be compared with the string
            // dep_id.
            if (("" + curentId).equals(postion.getDep_id())) {
                supportDep.remove(postion);
                break;
            }
        }
        SPUtil.setSupportDep(supportDep);
    }

    /**
     * 获取会员等级
     */
    private void getMemberLevel() {
        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", SPUtil.getCurentDept().getDep_ID());//当前门店
        request.put("token", SPUtil.getToken());
        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<MemberLevel>>() {
            @Override
            public Observable<BaseObj<List<MemberLevel>>> selectM(ApiService service) {
                return service.getMemberLevel(request);
            }
        }).subscribeWith(
                new BaseVpObserver<BaseObj<List<MemberLevel>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        mActivity.showHUD();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<List<MemberLevel>> baseObj) {
                        L.d("成功返回数据" + String.valueOf(baseObj.getData()));
                        if (baseObj.getCode() == 1) {
                            SPUtil.setMemberLevel(baseObj.getData());
                        } else {
                            ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        L.e(TAG, t.toString());
                        ToastUtils.showTimeOut(mActivity);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        mActivity.hideHUD();
                    }
                }));
    }
}
