/*
 * Shows the current department's printers in three lists (receipt, label and cash) and sends taps
 * to the screens that edit or add a printer. initView builds the three adapters over the three
 * list fields, sets the add buttons' visibility from the printer-management permission, and starts
 * a refresh. loadListData then fetches the department's printers, and initData sorts them into the
 * lists and notifies the adapters. An event of type 10030 runs the refresh again. The adapters
 * read the same list objects this activity fills, so the lists are cleared and refilled in place
 * rather than replaced.
 */
package com.alvolio.waiter.activity.printer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.PointAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.PointResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 打印机管理
 */
@Route(path = "/dish/point/activity")
public class PointManagerActivity extends BaseVcListActivity {


    @BindView(R.id.recyclerview_printer1)
    RecyclerView recyclerviewPrinter1;
    @BindView(R.id.recyclerview_printer2)
    RecyclerView recyclerviewPrinter2;
    @BindView(R.id.ll_printer1)
    LinearLayout llPrinter1;
    @BindView(R.id.ll_printer2)
    LinearLayout llPrinter2;
    @BindView(R.id.ll_printer3)
    LinearLayout llPrinter3;
    @BindView(R.id.recyclerview_printer3)
    RecyclerView recyclerviewPrinter3;

    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.window_content)
    QMUIWindowInsetLayout windowContent;

    /**
     * Backing lists handed to mAdapter1, mAdapter2 and mAdapter3 in initRecyclerView. The adapters
     * keep these references, so the lists must be refilled in place and never reassigned.
     */
    private List<PointResponse> mReceiptList = new ArrayList<>();
    private List<PointResponse> mLabelList = new ArrayList<>();
    private List<PointResponse> mCashList = new ArrayList<>();
    private PointAdapter mAdapter1 = null;
    private PointAdapter mAdapter2 = null;
    private PointAdapter mAdapter3 = null;
    /**
     * Starts from the intent extra in initTitle, but loadListData replaces it with the saved
     * current department's id before each request. This value is passed on to every edit and add
     * screen.
     */
    private int mDeptId = -1;//部门id
    /**
     * Set once in initAuthPage. Only the add buttons' visibility depends on it; item taps open the
     * edit screens either way.
     */
    private boolean hasPrintAuth = false;//打印机管理权限

    @BindView(R.id.add_printer1)
    TextView addPrinter1;
    @BindView(R.id.add_printer2)
    TextView addPrinter2;
    @BindView(R.id.add_printer3)
    TextView addPrinter3;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * White status bar with dark icons so they stay legible, and content laid out to fit the
     * system windows with a transparent fill.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f);
        mImmersionBar.fitsSystemWindows(true, R.color.transparent).init();
    }


    @Override
    protected void initTitle() {
        // Falls back to -1 when the caller passed no department id.
        mDeptId = getIntent().getIntExtra("K_CURENT_DEPT_ID", -1);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });

        mTopBar.setTitle(getString(R.string.print_device));
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_manager;
    }

    /**
     * Order matters here: initRecyclerView clears the lists and attaches the adapters before
     * onRefresh starts the first load. If the load ran first, initRecyclerView would wipe its
     * results.
     */
    @Override
    protected void initView() {
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        //禁用上拉加载
        mRefreshLayout.setEnableLoadMore(false);
        super.initView();
        initRecyclerView();
        initAuthPage();
        onRefresh(mRefreshLayout);
    }

    /**
     * Fetches all printers of the saved current department in one request, so page and pageSize
     * are not used and load-more is disabled. With no saved department it skips the request, and
     * doFinal is still reached on that path as on every other.
     */
    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int page, int pageSize) {
        if (SPUtil.getCurentDept() != null) {
            mDeptId = SPUtil.getCurentDept().getDep_ID();
            Map<String, Object> request = new HashMap<>();
            request.put("dep_id", mDeptId);
            request.put("token", SPUtil.getToken());
            HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<PointResponse>>() {
                @Override
                public Observable<BaseObj<List<PointResponse>>> selectM(ApiService apiService) {
                    return apiService.selectPoint(request);
                }
            })
                    .subscribeWith(new BaseVpObserver<BaseObj<List<PointResponse>>>() {

                        @Override
                        protected void onStart() {
                            super.onStart();
                            showHUD();
                        }

                        @Override
                        public void onNextSuccess(BaseObj<List<PointResponse>> responseBase) {
                            L.d("成功返回数据" + String.valueOf(responseBase.getData()));
                            // A code of 1 means success; any other code shows the server's
                            // message. A success with null data leaves the lists as they were.
                            if (responseBase.getCode() == 1) {
                                if (responseBase.getData() != null) {
                                    initData(responseBase.getData());
                                }
                            } else {
                                ToastUtils.showTipsFail(mActivity, responseBase.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            L.e(TAG, ex.toString());
                            ToastUtils.showTimeOut(mActivity);
                            // In RxJava an error ends the stream without onComplete, so it is
                            // called here by hand to hide the HUD and run doFinal.
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                            hideHUD();
                            doFinal();
                        }
                    });
        } else {
            doFinal();
        }


    }

    /***
     * @description 根据权限显示添加打印机按钮
     */
    private void initAuthPage() {
        hasPrintAuth = SPUtil.getPermissions(RoleEnums.ROLE_WAITER_PRINTER_MANAGE.getKey());
        // GONE takes the buttons out of the layout rather than leaving empty space.
        addPrinter1.setVisibility(hasPrintAuth ? View.VISIBLE : View.GONE);
        addPrinter2.setVisibility(hasPrintAuth ? View.VISIBLE : View.GONE);
        addPrinter3.setVisibility(hasPrintAuth ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onEvent(BaseEventbusBean bean) {
        super.onEvent(bean);
        int type = bean.getType();
        L.d(TAG, type + "" + "=====" + bean.getObj().toString());
        //刷新界面
        if (10030 == type) {
            onRefresh(mRefreshLayout);
            EventBus.getDefault().post(new BaseEventbusBean<>(10034, ""));
        }
    }

    /**
     * Sorts printers into three lists. An iscash value of "1" takes priority over print_type.
     * After that, print_type 0 goes to receipts, 1 goes to labels, and any other type also falls
     * back to receipts. Example: {iscash "1", print_type 1} lands in cash, and {iscash null,
     * print_type 2} lands in receipts.
     */
    private void initData(List<PointResponse> list) {
        mReceiptList.clear();
        mLabelList.clear();
        mCashList.clear();
        for (PointResponse bean : list) {
            if (StringUtils.isNotEmpty(bean.getIscash()) && bean.getIscash().equals("1")) {
                mCashList.add(bean);
            } else if (bean.getPrint_type() == 0) {
                mReceiptList.add(bean);
            } else if (bean.getPrint_type() == 1) {
                mLabelList.add(bean);
            } else {
                mReceiptList.add(bean);
            }
        }

        //加上内置打印机
        if (AidlUtil.getInstance().isConnect()) {
            PointResponse innerPrinter = new PointResponse();
            innerPrinter.setPrint_type(100);
            innerPrinter.setName(getString(R.string.inner_printer));
            mReceiptList.add(innerPrinter);
        }

        // The null checks cover a call before initRecyclerView. In the initView order, all three
        // adapters already exist by now.
        if (mAdapter1 != null) {
            mAdapter1.notifyDataSetChanged();
        }
        if (mAdapter2 != null) {
            mAdapter2.notifyDataSetChanged();
        }
        if (mAdapter3 != null) {
            mAdapter3.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each section gets its own adapter over its list, an empty-state view, a vertical layout and
     * nested scrolling turned off. PointAdapter's boolean argument is true only for the label
     * list.
     */
    private void initRecyclerView() {
        mReceiptList.clear();
        mAdapter1 = new PointAdapter(mActivity, false, mReceiptList);
        mAdapter1.setEmptyView(View.inflate(mActivity, R.layout.empty_printer, null));
        recyclerviewPrinter1.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewPrinter1.setNestedScrollingEnabled(false);
        recyclerviewPrinter1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ClickUtil judges to be double clicks are dropped, so a quick second
                // tap does not open the screen twice.
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                // The position indexes mReceiptList directly because the adapter displays that
                // same list.
                PointResponse info = mReceiptList.get(position);
                if (info == null) {
                    return;
                }

                // An entry with print_type 100 is the built-in printer entry added in initData. It
                // opens its own screen with no department or printer extras.
                if (info.getPrint_type() == 100) {
                    ARouter.getInstance().build("/inner/point/activity").navigation();

                } else {
                    // Other receipt printers open the dish edit screen with the type selector
                    // shown and the tapped entry passed in.
                    ARouter.getInstance().build("/dish/add/point/activity")
                            .withInt("K_CURENT_DEPT_ID", mDeptId)
                            .withBoolean("K_SHOW_SELECT_TYPE", true)
                            .withSerializable("K_CURENT_PRINT", info)
                            .navigation();
                }

            }
        });

        mLabelList.clear();
        mAdapter2 = new PointAdapter(mActivity, true, mLabelList);
        mAdapter2.setEmptyView(View.inflate(mActivity, R.layout.empty_printer, null));
        recyclerviewPrinter2.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewPrinter2.setNestedScrollingEnabled(false);
        recyclerviewPrinter2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }

                // Label printers open the same edit screen, but with the type selector hidden.
                ARouter.getInstance().build("/dish/add/point/activity")
                        .withInt("K_CURENT_DEPT_ID", mDeptId)
                        .withBoolean("K_SHOW_SELECT_TYPE", false)
                        .withSerializable("K_CURENT_PRINT", mLabelList.get(position))
                        .navigation();
            }
        });

        mCashList.clear();
        mAdapter3 = new PointAdapter(mActivity, false, mCashList);
        mAdapter3.setEmptyView(View.inflate(mActivity, R.layout.empty_printer, null));
        recyclerviewPrinter3.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewPrinter3.setNestedScrollingEnabled(false);
        recyclerviewPrinter3.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                // Cash printers open a separate cash edit screen with the type selector shown.
                ARouter.getInstance().build("/add/cash/point/activity")
                        .withInt("K_CURENT_DEPT_ID", mDeptId)
                        .withBoolean("K_SHOW_SELECT_TYPE", true)//是否显示选择模式
                        .withSerializable("K_CURENT_PRINT", mCashList.get(position))
                        .navigation();
            }
        });
    }

    /**
     * Each add button opens an editor with a fresh, empty PointResponse instead of an existing
     * entry. add_printer1 opens the dish editor with the selector, add_printer2 opens the cash
     * editor without it, and add_printer3 opens the dish editor without it.
     */
    @OnClick({R.id.add_printer1, R.id.add_printer2, R.id.add_printer3})
    public void onViewClicked(View view) {
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_printer1:
                ARouter.getInstance().build("/dish/add/point/activity")
                        .withInt("K_CURENT_DEPT_ID", mDeptId)
                        .withBoolean("K_SHOW_SELECT_TYPE", true)//是否显示选择模式
                        .withSerializable("K_CURENT_PRINT", new PointResponse())
                        .navigation();
                break;
            case R.id.add_printer2:
                ARouter.getInstance().build("/add/cash/point/activity")
                        .withInt("K_CURENT_DEPT_ID", mDeptId)
                        .withBoolean("K_SHOW_SELECT_TYPE", false)//是否显示选择模式
                        .withSerializable("K_CURENT_PRINT", new PointResponse())
                        .navigation();
                break;
            case R.id.add_printer3:
                ARouter.getInstance().build("/dish/add/point/activity")
                        .withInt("K_CURENT_DEPT_ID", mDeptId)
                        .withBoolean("K_SHOW_SELECT_TYPE", false)//是否显示选择模式
                        .withSerializable("K_CURENT_PRINT", new PointResponse())
                        .navigation();
                break;
        }
    }
}
