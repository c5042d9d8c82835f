/*
 * Runs the waiter's ordering screen for the current table and department: a category list on the
 * left, a dish list with sticky headers on the right, a keyword search result list, and a cart
 * bubble with a total bar. On setup it shows the cached dish list for the department, then fetches
 * the table's cart and, after that succeeds, the live dish list; each dish list is re-sorted,
 * cached and pushed into both adapters, which share mDishList. Adding a dish either posts it
 * straight to the cart API or opens a detail dialog or combo screen. A successful add schedules
 * EventBus event 10000, which onEvent turns into a cart reload, and notifyShopCartCount then
 * rebuilds the per-dish counts in the app-wide dish control and redraws the list. Category taps
 * and list scrolling keep the left selection and the right scroll position in step, coordinated
 * through isChangeByCategoryClick, needMove and movePosition.
 */
package com.alvolio.waiter.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.CategoryAdapter;
import com.alvolio.waiter.adapter.DishBeanAndHeaderAdapter;
import com.alvolio.waiter.adapter.DishResultAdapter;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.AppResultEnums;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvp.BaseVpListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.FoodDetailDialogListener;
import com.alvolio.waiter.interfaces.OnMenuAdapterClickListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.mvp.contract.MenuContract;
import com.alvolio.waiter.mvp.presenter.MenuPresenter;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.CartInfoRequest;
import com.alvolio.waiter.net.request.SearchDishRequest;
import com.alvolio.waiter.net.response.CartInfoResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishListResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.HiddenAnimUtils;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.ListUtil;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomShopAddView;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.FoodDetailDialog;
import com.alvolio.waiter.widget.GoodsView;
import com.alvolio.waiter.widget.StateButton;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 手机端点菜通过表台和部门查询可点的菜
 * APP点菜展示这些可点的菜，所有状态的订单菜
 */
@Route(path = "/menu/fragment")
public class MenuFragment extends BaseVpListFragment<MenuContract.View, MenuContract.Presenter> implements MenuContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * What this message does is decided by mHandler below, which acts on it only when mRightBtn2
     * is set.
     */
    private static final int MESSAGE_ENABLE_BTN = -1002; // 激活右边按钮
    @BindView(R.id.layout_home)
    RelativeLayout layoutHome;
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerviewCategory;
    @BindView(R.id.recyclerview_items)
    RecyclerView recyclerviewItems;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.float_bubble)
    StateButton floatBubble;
    //搜索结果列表
    @BindView(R.id.recyclerView_result)
    RecyclerView recyclerViewResult;
    @BindView(R.id.item_layout_result)
    QMUILinearLayout itemLayoutResult;
    @BindView(R.id.ll_result_list)
    LinearLayout llResultList;
    @BindView(R.id.ll_dish_list)
    LinearLayout llDishList;
    Unbinder unbinder;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.btnSearch)
    QMUIRoundButton btnSearch;
    @BindView(R.id.itemLayout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_scan)
    ImageView itemScan;
    @BindView(R.id.item_total_price)
    TextView itemTotalPrice;
    @BindView(R.id.ll_bottom_total_price)
    LinearLayout llBottomTotalPrice;
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    /**
     * Mirrors which of llDishList and llResultList is visible; it is only changed through
     * showResult, and getShopCartInfo reads it to decide whether the search must be re-run so
     * result rows show fresh counts.
     */
    private boolean mIsShowResult = false;   // 是否显示结果列表
    private MainActivity mActivity = null;
    /**
     * Trimmed search text, taken from etSearch by the IME search action or the search button and
     * read by searchDish when it builds the request.
     */
    private String kword = ""; // 关键字
    private DishResultAdapter mDishResultAdapter = null;
    /**
     * Built over the same mDishList instance as mDishBeanAndHeaderAdapter; initData refreshes it
     * with notifyDataSetChanged, and changeSelected does the same after moving the selection flag.
     */
    private CategoryAdapter mAdapter = null;
    /**
     * Receives mDishList at construction and again through setCategoryList in every initData call;
     * its getDishBeanList gives the flat dish rows that the click listener indexes by position.
     */
    private DishBeanAndHeaderAdapter mDishBeanAndHeaderAdapter = null;
    private LinearLayoutManager mResultLayoutManager;
    private LinearLayoutManager mCategoryLayoutManager;
    private LinearLayoutManager mTeamsLayoutManager;
    /**
     * Category groups, each holding its dishes in getDishSimpleVOS. It is only cleared and
     * refilled in place, never reassigned, so the adapters and the cache code keep working on the
     * same list. After initData on a non-empty list, the entry at oldSelectedPosition is marked
     * selected.
     */
    private List<DishListResponse> mDishList = new ArrayList<>();
    /**
     * Backing list of mDishResultAdapter; searchDish replaces its content in place only on a code
     * 1 response with data, and the clear icon empties it.
     */
    private List<DishBean> resultList = new ArrayList<>();
    /**
     * Flat list of every dish across all categories in mDishList order, rebuilt by initNativeList
     * and initData. notifyShopCartCount walks it to write zero counts when the cart response
     * carries no dish map.
     */
    private List<DishBean> dishBeanList = new ArrayList<>();


    /**
     * True for 500 ms after a category tap, so the scroll listener does not replace the tapped
     * category with the one under the first visible row while the list is still moving.
     */
    private boolean isChangeByCategoryClick = false;//判断是不是点击左侧菜系
    /**
     * Flat position of the first dish of the target category, computed by moveToThisSortFirstItem;
     * the scroll listener uses it to finish a move once needMove is set.
     */
    private int movePosition;//指定的菜品
    /**
     * Index in mDishList that currently carries the selected flag; changeSelected clears it here
     * before marking the new one, and initData resets it to 0 when a shorter list arrives.
     */
    private int oldSelectedPosition = 0;//左边切换的选择位置

    /**
     * After getViewHeight it holds the natural height of llBottomTotalPrice, which HiddenAnimUtils
     * needs to expand and collapse the bar; width only ever holds a MeasureSpec.
     */
    private int height = 0;
    private int width = 0;

    /**
     * Dish last tapped, added or returned through onActivityResult. addDishCart reads its
     * weight_spec to decide whether to send box_id, so it has to describe the dish being added
     * when a dialog or event add completes.
     */
    private DishBean mCurentDish = null;   //当前选中的菜
    /**
     * Last cart response with code 1 for the current table; notifyShopCartCount derives counts and
     * totals from it only while a table is also selected.
     */
    private CartInfoResponse mCartInfoResponse = null;
    private Button mRightBtn2 = null;
    private TextView mRightBtn = null;

    private QMUIListPopup mDepListPopup;
    private List<LoginResponse.WaiterInfoBean.DeptList> mDepList = new ArrayList<>();
    private LoginResponse.WaiterInfoBean.DeptList mCurentDep = null;
    /**
     * Sticky header decoration for recyclerviewItems. Its cached headers are invalidated each time
     * initData hands the adapter a new category list, so headers from the old grouping are not
     * drawn over the new rows.
     */
    private StickyRecyclerHeadersDecoration mHeadersDecor = null;

    /**
     * Acts only on MESSAGE_ENABLE_BTN and only when mRightBtn2 has been set; every other message
     * is ignored. onDestroy clears its queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressLint("ShowToast")
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_ENABLE_BTN && mRightBtn2 != null) {
                mRightBtn2.setEnabled(true);
            }
        }
    };

    /**
     * Stores the host as MainActivity in mActivity, which most other methods use for context,
     * caching, gallery and toasts; hosting this fragment in any other activity makes the cast
     * throw ClassCastException.
     */
    @Override
    protected void initTitle() {
        mActivity = (MainActivity) getActivity();
        mTopBar.setVisibility(View.VISIBLE);
        mTopBar.setTitle(mActivity.getString(R.string.tab_menu));
        // The temporary-dish button is inflated from its own layout and added to the top bar under
        // R.id.right_btn with a 15 dp right margin.
        mRightBtn = (TextView) View.inflate(mActivity, R.layout.layout_item_right_btn_add, null);
        mRightBtn.setText(getString(R.string.temp_dish));
        RelativeLayout.LayoutParams rightBtnPrams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightBtnPrams.rightMargin = DensityUtils.dip2px(mActivity, 15);
        mTopBar.addRightView(mRightBtn, R.id.right_btn, rightBtnPrams);

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the same view within the double-click window is dropped, so the
                // next screen is not opened twice.
                if (ClickUtil.getInstance().isDoubleClick(v)) {
                    return;
                }
                // A temporary dish needs a table; without one the waiter is asked to open a table
                // instead.
                if (SPUtil.getCurentTabble() == null) {
                    showDialog();
                } else {
                    ARouter.getInstance().build("/add/temp/dish/activity").navigation();
                }
            }
        });

        itemScan.setVisibility(View.VISIBLE);
    }

    /**
     * EasyPermissions calls this method again when request code 2 is granted, so the same check
     * then succeeds and the gallery opens; code 1 is kept apart for the scanner.
     */
    @AfterPermissionGranted(2)
    private void requestCodePhotoLibraryPermissions() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            goSelectLibrary();
        } else {
            EasyPermissions.requestPermissions(this, "\u62cd\u7167\u5f55\u83dc\u9700\u8981\u6253\u5f00\u76f8\u673a\u6743\u9650", 2, perms);
        }
    }

    /**
     * All gallery options are fixed flags passed to MainActivity.selectGalary.
     */
    private void goSelectLibrary() {
        // 进入相册
        mActivity.selectGalary(1, true, true, true, true, false, true, false);
    }


    /**
     * Request code 10007 returns a DishBean under "content". It goes to the three-argument
     * addCurentDish with no add view and position 0, so it is posted straight to the cart only
     * when its weight_spec is "-1"; any other dish opens its detail view instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10007 && data != null) {
            mCurentDish = (DishBean) data.getSerializableExtra("content");
            if (mCurentDish != null) {
                addCurentDish(mCurentDish, null, 0);
            }
        }
    }

    /**
     * Clears mHandler before the base teardown so no pending enable message reaches a destroyed
     * fragment; mHandeler is cleared earlier, in onDestroyView.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected String getCurentPageName() {
        return LanguageUtils.getResStr(R.string.tab_menu);
    }

    /**
     * Setup order matters. getViewHeight must run before the first notifyShopCartCount, which
     * animates the bar with that height. initNativeList fills mDishList from the cache before
     * initRecyclerView builds the adapters on it, and initRecyclerView must come before
     * notifyShopCartCount and initShopCart, because both end in initData, which dereferences the
     * adapters.
     */
    @Override
    protected void initView() {
        regEvent = true;
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);
        itemLayoutResult.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        // 测量布局后传入高度方法，返回宽/高
        getViewHeight();
        // 搜索框相关方法
        initEtSearch();

        initEditorActionListener();

        initViewTreeObserver();

        // 加载本地点对点归属部门的缓存菜品列表
        initNativeList();

        initRecyclerView();

        // On a fresh fragment mCartInfoResponse is still null, so this only draws the bubble and
        // bar from the count saved in SPUtil and redraws the cached list.
        notifyShopCartCount();
        initShopCart();
        showResult(false);  // 默认只显示点菜 而不显示搜索结果


    }


    /**
     * 初始化菜品列表缓存
     */
    private void initNativeList() {
        // Requires a current department, because its id forms the cache key, for example
        // "mDishList_" followed by the department id; saveNativeList writes under the same key.
        Object obj = mActivity.lodeNativeCache("mDishList_" + SPUtil.getCurentDept().getDep_ID());
        // No cache entry leaves mDishList and dishBeanList unchanged.
        if (obj == null) {
            return;
        }
        mDishList.clear();
        // A cached object that is not a list fails the cast; the exception is swallowed and
        // mDishList stays empty.
        try {
            List<DishListResponse> cacheDishList = (List<DishListResponse>) obj;
            mDishList.addAll(cacheDishList);
        } catch (Exception e) {
        }
        // Flattening example: groups of 2 and 3 dishes give a 5-entry dishBeanList in the same
        // order; a group whose dish list is null or empty adds nothing.
        dishBeanList.clear();
        for (int i = 0; i < mDishList.size(); i++) {
            if (dishBeanList != null) {
                DishListResponse dishListResponse = mDishList.get(i);
                if (dishListResponse.getDishSimpleVOS() != null && !dishListResponse.getDishSimpleVOS().isEmpty()) {
                    dishBeanList.addAll(dishListResponse.getDishSimpleVOS());
                }
            }
        }
    }

    /**
     * Writes the whole current mDishList under the department key, including an empty list, so an
     * empty server answer also empties the cache; it is skipped without a current department.
     */
    private void saveNativeList() {
        if (mDishList != null && SPUtil.getCurentDept() != null) {
            mActivity.saveNativeCache("mDishList_" + SPUtil.getCurentDept().getDep_ID(), (Serializable) mDishList);

        }
    }

    /**
     * Without a table it skips the cart request and loads dishes straight away. With a table the
     * dish list is only loaded after a cart response with code 1; any other code or a network
     * error shows a toast and leaves the shown list as it is.
     */
    private void initShopCart() {
        Tables tables = SPUtil.getCurentTabble();
        if (tables == null) {
            notifyShopCartCount();
            intiDishList();
            return;
        }

        CartInfoRequest request = new CartInfoRequest(tables.getTable_id());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<CartInfoResponse>() {
            @Override
            public Observable<BaseObj<CartInfoResponse>> selectM(ApiService apiService) {
                return apiService.getCartInfo(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<CartInfoResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<CartInfoResponse> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + String.valueOf(obj.getData()));
                if (obj.getCode() == 1) {
                    mCartInfoResponse = obj.getData();
                    notifyShopCartCount();
                    intiDishList();
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });


    }


    /**
     * 切换排序搜索模式
     *
     * @param showResult true当前处于显示 搜索结果列表
     */
    private void showResult(boolean showResult) {
        // The two lists are mutually exclusive: exactly one of llDishList and llResultList is
        // visible after this call.
        mIsShowResult = showResult;
        llDishList.setVisibility(showResult ? View.GONE : View.VISIBLE);
        llResultList.setVisibility(showResult ? View.VISIBLE : View.GONE);

    }

    /**
     * 获取底部购物车待支付栏的高度
     */
    private void getViewHeight() {
        // Measuring with UNSPECIFIED specs gives the bar's natural height even before layout and
        // while it is GONE; the measured height then replaces the spec value in height.
        width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llBottomTotalPrice.measure(width, height);
        height = llBottomTotalPrice.getMeasuredHeight();
    }

    private int mShoppingCartWidth;
    private ViewGroup mViewGroup;

    /**
     * mViewGroup is the window's decor view, used as the overlay the flying ball animations are
     * added to, so the ball can cross both lists.
     */
    private void initViewTreeObserver() {
        mViewGroup = ((ViewGroup) mActivity.getWindow().getDecorView());
        ivShopCar.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on the first layout pass, so the cart icon
                        // width is read once; until then mShoppingCartWidth is 0 and animations
                        // end at the icon's left edge.
                        ivShopCar.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        mShoppingCartWidth = ivShopCar.getMeasuredWidth();
                    }
                });
    }


    /// 有缓存要先加载缓存数据、然后再去请求服务器数据，最后处理完刷新页面UI

    private void intiDishList() {
        // Shows the cached list first through initNativeList and initData, then replaces it with
        // the server list. A non-1 code or a network error clears mDishList and runs initData,
        // which shows an empty list and also caches it.
        initNativeList();
        initData();
        int table_id;
        // With no table selected the request carries table_id 0.
        if (SPUtil.getCurentTabble() != null) {
            table_id = SPUtil.getCurentTabble().getTable_id();
        } else {
            table_id = 0;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("table_id", table_id);
        request.put("queue_num", MainApplication.getQueue_num());
        request.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<DishListResponse>>() {
            @Override
            public Observable<BaseObj<List<DishListResponse>>> selectM(ApiService apiService) {
                return apiService.getDishList(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<DishListResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // The HUD is paired with hideHUD in onComplete; onError calls onComplete itself so
                // the HUD is also removed on failure.
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<DishListResponse>> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + String.valueOf(obj.getData()));
                if (obj.getCode() == 1) {
                    List<DishListResponse> result = obj.getData();
                    // A code 1 answer with null data leaves the cached list on screen.
                    if (result != null) {
                        mDishList.clear();
                        mDishList.addAll(result);
                        initData();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                    mDishList.clear();
                    initData();
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                mDishList.clear();
                initData();
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });

    }

    /**
     * Called after every dish list load and at the end of every notifyShopCartCount, so each cart
     * refresh also re-sorts, re-caches and redraws the dish list. Both branches refresh the two
     * adapters and the headers; only the non-empty one sorts, restores the selection and rebuilds
     * dishBeanList.
     */
    private void initData() {

        L.d("feofhs:" + mDishList.size());
        if (mDishList != null && mDishList.size() > 0) {
            // Sorting happens before saveNativeList, so the cache always holds the sorted order
            // that the positions used by moveToThisSortFirstItem refer to.
            ListUtil.reSortDishList(mDishList);
            saveNativeList();
            L.d("====>oldSelectedPosition=" + oldSelectedPosition);
            // Example: category 4 was selected and the new list has 3 categories, so the selection
            // falls back to category 0 instead of indexing past the end.
            if (oldSelectedPosition >= mDishList.size()) {
                oldSelectedPosition = 0;
            }
            mDishList.get(oldSelectedPosition).setSeleted(true);

            mAdapter.notifyDataSetChanged();

            // 刷新adapter 并更新头部分区的显示
            mDishBeanAndHeaderAdapter.setCategoryList(mDishList);
            // The decoration caches header views per group; without invalidation a changed
            // grouping would keep drawing old headers.
            if (mHeadersDecor != null && recyclerviewItems != null) {
                mHeadersDecor.invalidateHeaders();
            }



            // 请求成功后刷新recyclerview
            dishBeanList.clear();
            for (int i = 0; i < mDishList.size(); i++) {
                if (dishBeanList != null) {
                    DishListResponse dishListResponse = mDishList.get(i);
                    if (dishListResponse.getDishSimpleVOS() != null && !dishListResponse.getDishSimpleVOS().isEmpty()) {
                        dishBeanList.addAll(dishListResponse.getDishSimpleVOS());
                    }
                }
            }
        } else {
            // An empty list is cached as well, so the next initNativeList for this department
            // shows nothing either.
            saveNativeList();
            mAdapter.notifyDataSetChanged();

            // 刷新adapter 并更新头部分区的显示
            mDishBeanAndHeaderAdapter.setCategoryList(mDishList);
            if (mHeadersDecor != null && recyclerviewItems != null) {
                mHeadersDecor.invalidateHeaders();
            }


            dishBeanList.clear();
        }
    }

    private OnMenuAdapterClickListener mOnAdapterClickListener;
    private OnMenuAdapterClickListener mResultOnAdapterClickListener;

    private void initRecyclerView() {
        // The click position is an index into the adapter's flat dish list, not into mDishList.
        mOnAdapterClickListener = new OnMenuAdapterClickListener() {

            @Override
            public void onItemClick(int position) {
                if (ClickUtils.get(this).isFastDoubleClick()) {
                    return;
                }
                mCurentDish = mDishBeanAndHeaderAdapter.getDishBeanList().get(position);
                // Dishes with weight_spec "-1" do nothing on a row tap; they are only added
                // through the add button.
                if (StringUtils.getStringText(mCurentDish.getWeight_spec()).equals("-1")) {
                    return;
                }
                Log.d("vip90:", String.valueOf(mCurentDish.getSpec_detail()));
                showDetailCurentDish(mCurentDish, null);
            }

            // Forwards the tapped add view so the three-argument addCurentDish can check its
            // visibility and start the ball from it.
            @Override
            public void onClickAdd(int position, CustomShopAddView addImage) {
                if (mDishBeanAndHeaderAdapter != null) {
                    mCurentDish = mDishBeanAndHeaderAdapter.getDishBeanList().get(position);
                    addCurentDish(mCurentDish, addImage, position);
                }
            }
        };

        // Search rows use the two-argument addCurentDish, which decides on weight_spec alone
        // instead of on the add view's visibility.
        mResultOnAdapterClickListener = new OnMenuAdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtils.get(this).isFastDoubleClick()) {
                    return;
                }
                mCurentDish = mDishResultAdapter.getData().get(position);
                showDetailCurentDish(mCurentDish, null);
            }

            @Override
            public void onClickAdd(int position, CustomShopAddView addImage) {
                mCurentDish = mDishResultAdapter.getData().get(position);
                addCurentDish(mCurentDish, addImage);
            }
        };

        mResultLayoutManager = new LinearLayoutManager(mActivity);
        mDishResultAdapter = new DishResultAdapter(mActivity, resultList);

        View emptyView = createEmptyView();
        mDishResultAdapter.setEmptyView(emptyView);

        mDishResultAdapter.setOnMenuAdapterClickListener(mResultOnAdapterClickListener);
        recyclerViewResult.setNestedScrollingEnabled(false);
        recyclerViewResult.setLayoutManager(mResultLayoutManager);
        recyclerViewResult.setAdapter(mDishResultAdapter);

        mCategoryLayoutManager = new LinearLayoutManager(mActivity);
        mAdapter = new CategoryAdapter(mActivity, mDishList);
        // The flag is set before the scroll it causes, so the scroll listener does not overwrite
        // the tapped category; the delayed reset hands control back to scrolling 500 ms later.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                isChangeByCategoryClick = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isChangeByCategoryClick = false;
                    }
                }, 500);
                changeSelected(position);
                moveToThisSortFirstItem(position);
            }
        });
        recyclerviewCategory.setLayoutManager(mCategoryLayoutManager);
        recyclerviewCategory.setAdapter(mAdapter);


        mTeamsLayoutManager = new LinearLayoutManager(mActivity);
        mDishBeanAndHeaderAdapter = new DishBeanAndHeaderAdapter(mActivity, mDishList);

        recyclerviewItems.setLayoutManager(mTeamsLayoutManager);
        recyclerviewItems.setAdapter(mDishBeanAndHeaderAdapter);
        mDishBeanAndHeaderAdapter.setOnMenuAdapterClickListener(mOnAdapterClickListener);


        mHeadersDecor = new StickyRecyclerHeadersDecoration(mDishBeanAndHeaderAdapter);
        recyclerviewItems.addItemDecoration(mHeadersDecor);

        // From API 23 the view-level scroll-change listener is used; older versions fall back to
        // RecyclerView.setOnScrollListener. Both run the same two steps: finish a pending move,
        // then sync the category with the first visible row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerviewItems.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                    // Second half of a move that moveToPosition began with scrollToPosition: the
                    // target row is now on screen, so it is scrolled to 28 dp below the top.
                    // Example: movePosition 20 with first visible row 17 uses child 3.
                    if (needMove) {
                        needMove = false;
                        //记录移动的项与第一个显示的项目的距离
                        int movePsition = (movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition());
                        // If the target row is still not among the attached children, the
                        // adjustment is skipped.
                        if (movePsition >= 0 && movePsition < recyclerviewItems.getChildCount()) {
                            int top = recyclerviewItems.getChildAt(movePsition).getTop();
                            //滚动到移动项的位置
                            recyclerviewItems.scrollBy(0, top - DensityUtils.dip2px(mActivity, 28));
                        }
                    }

                    // getSortType maps the first visible row to its category index; changeSelected
                    // ignores an index outside mDishList.
                    if (!isChangeByCategoryClick) {
                        int firstVisibleItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
                        int sort = mDishBeanAndHeaderAdapter.getSortType(firstVisibleItem);
                        L.d(TAG, "firstVisibleItem==" + firstVisibleItem);
                        L.d(TAG, "sort==" + sort);
                        changeSelected(sort);
                    }
                }
            });
        } else {
            recyclerviewItems.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (needMove) {
                        needMove = false;
                        //记录移动的项与第一个显示的项目的距离
                        int movePsition = (movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition());
                        if (movePsition >= 0 && movePsition < recyclerviewItems.getChildCount()) {
                            int top = recyclerviewItems.getChildAt(movePsition).getTop();
                            //滚动到移动项的位置
                            recyclerviewItems.scrollBy(0, top - DensityUtils.dip2px(mActivity, 28));
                        }
                    }

                    if (!isChangeByCategoryClick) {
                        int firstVisibleItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
                        int sort = mDishBeanAndHeaderAdapter.getSortType(firstVisibleItem);
                        L.d(TAG, "firstVisibleItem==" + firstVisibleItem);
                        L.d(TAG, "sort==" + sort);
                        changeSelected(sort);
                    }
                }
            });
        }
    }

    /**
     * 由于当前为暂无数据，不为加载失败，所以并未显示重新加载按钮，仅显示文本说明
     *
     * @return
     */
    protected View createEmptyView() {
        View emptyView = View.inflate(mActivity, R.layout.layout_recycle_empty, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_view);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        QMUIRoundButton btnEmpty = emptyView.findViewById(R.id.btn_empty);
        ivEmpty.setImageResource(R.mipmap.zanwuxiangguancaipin);
        tvEmptyTitle.setText(getString(R.string.no_find_dish));
        btnEmpty.setVisibility(View.GONE);
        return emptyView;
    }

    /**
     * Set by moveToPosition when the target lies below the visible rows, and cleared by the scroll
     * listener once it has made the final adjustment.
     */
    private boolean needMove = false;//是否需要移动

    /**
     * 添加标准菜或称重菜被点击需要中央显示菜品加入窗口
     *
     * @param curentDish
     * @param addImage
     * @param position
     */
    private void addCurentDish(DishBean curentDish, CustomShopAddView addImage, int position) {
        // 如果是标准菜，直接手动+1进入购物车
        if ((addImage != null && addImage.getVisibility() == View.VISIBLE && curentDish.getWeight_spec().equals("0")) || StringUtils.getStringText(curentDish.getWeight_spec()).equals("-1")) {
            // Direct add is taken when the add view is visible and weight_spec is "0", or when
            // weight_spec is "-1"; even then, dishes with additions or tastes go to the detail
            // view, because those choices must be made first. The position argument does not
            // affect the result.
            if (curentDish.getDishAdditionalSimpleVOList() != null && curentDish.getDishAdditionalSimpleVOList().size() > 0) {
                // 标准菜存在加料并必须选择
                showDetailCurentDish(curentDish, addImage);
                return;
            }
            if (curentDish.getTaste_set() != null && curentDish.getTaste_set().size() > 0) {
                // 标准菜存在口味
                showDetailCurentDish(curentDish, addImage);
                return;
            }

            // No table selected: the waiter is asked to open one and nothing is sent.
            if (SPUtil.getCurentTabble() == null) {
                showDialog();
                return;
            }
            int amount = curentDish.getLeast_number();// 默认起始数
            CartInfoRequest request = new CartInfoRequest();
            // The request carries the table id, the dish id as text and param2 fixed at 1; box_id
            // is only added for weight_spec "-1" dishes.
            request.setParam(SPUtil.getCurentTabble().getTable_id());
            request.setStr_param("" + curentDish.getDish_id());
            request.setParam2(1);
            if (StringUtils.getStringText(curentDish.getWeight_spec()).equals("-1")) {
                request.setBox_id(curentDish.getBox_id());
            }
            // The local count rises before the request is sent, so the bubble reacts at once; a
            // failed request only shows a toast, and the scheduled cart reload then takes the
            // count from the server.
            int shopCartNum = SPUtil.getShopCartNum();
            SPUtil.setShopCartNum(mActivity, shopCartNum + 1);
            if (addImage != null) {
                startAddAnimation(addImage, amount);
            }
            // Removing pending messages first makes rapid taps share one refresh: three taps 300
            // ms apart post a single event 800 ms after the last. The null check covers the time
            // after onDestroyView, when mHandeler is null.
            if (mHandeler != null) {
                mHandeler.removeMessages(MESSAGE_PUBLISH_SHOPCART);
                mHandeler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_SHOPCART, 800);
            }
            HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
                @Override
                public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                    return apiService.addDishCartInfo(request);
                }
            }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onNextSuccess(BaseObj<Object> obj) {
                    L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + obj.getData());
                    // Any code other than the add-success value is reported with the server
                    // message; no local state is rolled back.
                    if (obj.getCode() != AppResultEnums.SHOPPING_CART_ADD_DISH_SUCCESS.getValue()) {
                        ToastUtils.showTipsFail(mActivity, obj.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    L.e(TAG, e.toString());
                    ToastUtils.showTimeOut(mActivity);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            showDetailCurentDish(curentDish, addImage);
        }
    }

    /**
     * The ball starts at the centre of the add view and ends at the top of the cart icon,
     * horizontally centred using the width read in initViewTreeObserver; both points are window
     * coordinates, which match the decor view overlay.
     */
    private void startAddAnimation(CustomShopAddView addImage, int amount) {
        int[] start_location = new int[2];
        addImage.getLocationInWindow(start_location);
        start_location[0] += addImage.getMeasuredWidth() / 2;
        start_location[1] += addImage.getMeasuredHeight() / 2;
        int[] end_location = new int[2];
        ivShopCar.getLocationInWindow(end_location);
        //创建小球
        GoodsView ballView = new GoodsView(mActivity, false);
        //设置半圆型贝塞尔小球起始位置
        ballView.setCircleStartPoint(start_location[0], start_location[1]);
        //设置半圆型贝塞尔小球结束位置
        ballView.setCircleEndPoint(end_location[0] + mShoppingCartWidth / 2, end_location[1]);
        mViewGroup.addView(ballView);
        ballView.startAnimation();
    }

    /**
     * 称重菜和套餐以及加料、口味如何选择，显示出来
     *
     * @param curentDish
     */
    private void addCurentDish(DishBean curentDish, CustomShopAddView addImage) {
        // 如果是标准菜，直接手动+1进入购物车
        if (StringUtils.getStringText(curentDish.getWeight_spec()).equals("0") || StringUtils.getStringText(curentDish.getWeight_spec()).equals("-1")) {

            // Unlike the three-argument variant, weight_spec "0" qualifies for direct add without
            // any add view, and both comparisons go through StringUtils.getStringText; additions
            // or tastes still send the dish to the detail view.
            if (curentDish.getDishAdditionalSimpleVOList() != null && curentDish.getDishAdditionalSimpleVOList().size() > 0) {
                // 标准菜存在加料并必须选择
                showDetailCurentDish(curentDish, addImage);
                return;
            }
            if (curentDish.getTaste_set() != null && curentDish.getTaste_set().size() > 0) {
                // 标准菜存在口味
                showDetailCurentDish(curentDish, addImage);
                return;
            }

            if (SPUtil.getCurentTabble() == null) {
                showDialog();
                return;
            }
            int amount = curentDish.getLeast_number();// 默认起始数
            // Builds the same request as the direct add above: table id, dish id as text, param2
            // fixed at 1, and box_id only for weight_spec "-1".
            CartInfoRequest request = new CartInfoRequest();
            request.setParam(SPUtil.getCurentTabble().getTable_id());
            request.setStr_param("" + curentDish.getDish_id());
            request.setParam2(1);
            if (StringUtils.getStringText(curentDish.getWeight_spec()).equals("-1")) {
                request.setBox_id(curentDish.getBox_id());
            }
            // Same optimistic count and debounced refresh as in the three-argument variant.
            int shopCartNum = SPUtil.getShopCartNum();
            SPUtil.setShopCartNum(mActivity, shopCartNum + 1);
            if (addImage != null) {
                startAddAnimation(addImage, amount);
            }
            if (mHandeler != null) {
                mHandeler.removeMessages(MESSAGE_PUBLISH_SHOPCART);
                mHandeler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_SHOPCART, 800);
            }
            HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
                @Override
                public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                    return apiService.addDishCartInfo(request);
                }
            }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onNextSuccess(BaseObj<Object> obj) {
                    L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + obj.getData());
                    if (obj.getCode() != AppResultEnums.SHOPPING_CART_ADD_DISH_SUCCESS.getValue()) {
                        ToastUtils.showTipsFail(mActivity, obj.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    L.e(TAG, e.toString());
                    ToastUtils.showTimeOut(mActivity);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            showDetailCurentDish(curentDish, addImage);
        }

    }

    /**
     * Delivers the debounced cart refresh; it is set to null in onDestroyView, so posting to it is
     * only possible while the view exists.
     */
    private Handler mHandeler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Event 10000 is handled in onEvent by reloading the cart.
            if (msg.what == MESSAGE_PUBLISH_SHOPCART) {
                EventBus.getDefault().post(new BaseEventbusBean<>(10000, ""));
            }
        }
    };

    /**
     * Message id used for the debounced cart refresh posted 800 ms after an add.
     */
    private final int MESSAGE_PUBLISH_SHOPCART = 100100;

    /**
     * Most recent detail dialog; addDishCart dismisses it only after a successful add, so a failed
     * add leaves the waiter's choices in place.
     */
    private FoodDetailDialog foodDetailDialog = null;
    /**
     * Only onClickAddCart acts: it passes the dialog's start point, the dish id, the chosen
     * additions and the chosen price on to addDishCart.
     */
    private FoodDetailDialogListener foodDetailDialogListener = new FoodDetailDialogListener() {

        /**
         * @param goodsPoint 动画起点位置
         * @param dish 点对点详情
         * @param mapBean  加料信息
         * @param dishPrice  选择的规格价格
         */
        @Override
        public void onClickAddCart(int[] goodsPoint, DishBean dish, CartInfoRequest.MapBean mapBean, String dishPrice) {
            // 添加到购物车UI,接口异步执行
            addDishCart(goodsPoint, dish.getDish_id(), mapBean, dishPrice);
        }

        @Override
        public void onClickAddCartShopCart(int[] goodsPoint, DishBean curentDish,  CartInfoRequest.MapBean mapBean) {

        }

        @Override
        public void onClickCancel() {

        }
    };


    /**
     * Requires a selected table, read without a check, and mCurentDish for the box_id decision.
     * Unlike a direct add, the count rises and the refresh is scheduled only after the success
     * code arrives. Reached from the detail dialog and from event 10022, which passes an empty
     * price.
     */
    private void addDishCart(int[] goodsPoint, int dishId, CartInfoRequest.MapBean mapBean, String price) {
        CartInfoRequest request = new CartInfoRequest();
        request.setParam(SPUtil.getCurentTabble().getTable_id());
        request.setStr_param("" + dishId);
        request.setParam2(1);
        request.setDish_price(price);
        // With no additions chosen the request carries no map.
        if (mapBean != null) {
            request.setMap(mapBean);
        }

        if (StringUtils.getStringText(mCurentDish.getWeight_spec()).equals("-1")) {
            request.setBox_id(mCurentDish.getBox_id());
        }

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.addDishCartInfo(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + obj.getData());
                // The view may be gone by the time the answer arrives; then no animation or count
                // change happens.
                if (mActivity == null || ivShopCar == null) {
                    return;
                }
                // Only a successful add animates, raises the local count, schedules the cart
                // refresh and closes the detail dialog. A failure keeps the dialog open.
                if (obj.getCode() == AppResultEnums.SHOPPING_CART_ADD_DISH_SUCCESS.getValue()) {
                    // 请求成功再做动画
                    int[] end_location = new int[2];
                    ivShopCar.getLocationInWindow(end_location);
                    //创建小球
                    GoodsView ballView = new GoodsView(mActivity);
                    //设置半圆型贝塞尔小球起始位置
                    ballView.setCircleStartPoint(goodsPoint[0], goodsPoint[1]);
                    //设置半圆型贝塞尔小球结束位置
                    ballView.setCircleEndPoint(end_location[0] + mShoppingCartWidth / 2, end_location[1]);
                    mViewGroup.addView(ballView);
                    ballView.startAnimation();

                    // Same debounced refresh as the direct add: the local count rises by one and
                    // one cart reload follows 800 ms after the last success.
                    int shopCartNum = SPUtil.getShopCartNum();
                    SPUtil.setShopCartNum(mActivity, shopCartNum + 1);
                    mHandeler.removeMessages(MESSAGE_PUBLISH_SHOPCART);
                    mHandeler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_SHOPCART, 800);

                    if (foodDetailDialog != null && foodDetailDialog.isShowing()) {
                        foodDetailDialog.dismiss();
                    }
                } else {
                    // On failure the toast shows the server message and the dialog stays open for
                    // another try.
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * @param curentDish
     * @param addImage
     */
    private void showDetailCurentDish(DishBean curentDish, CustomShopAddView addImage) {
        // 固定套餐（weight_spec == 3） fix
        // 自选套餐（weight_spec == 4） free
        if (StringUtils.isNotEmpty(curentDish.getWeight_spec()) && curentDish.getWeight_spec().equals("4")) {
            // Combo dishes leave this screen: weight_spec "4" and "3" each open their own combo
            // screen with the dish passed as K_OEDER_DETAIL and an empty K_CURENT_TYPE.
            ARouter.getInstance().build("/zixuan/activity").withSerializable("K_OEDER_DETAIL", curentDish).withString("K_CURENT_TYPE", "").navigation();
        } else if (StringUtils.isNotEmpty(curentDish.getWeight_spec()) && curentDish.getWeight_spec().equals("3")) {
            ARouter.getInstance().build("/guding/activity").withSerializable("K_OEDER_DETAIL", curentDish).withString("K_CURENT_TYPE", "").navigation();
        } else {
            // Every other dish gets a new detail dialog, replacing the reference in
            // foodDetailDialog; the add view is not used on this path.
            foodDetailDialog = new FoodDetailDialog(getActivity(), curentDish);
            foodDetailDialog.setCanceledOnTouchOutside(true);
            foodDetailDialog.setFoodDetailDialogListener(foodDetailDialogListener);
            foodDetailDialog.show();
            // Hides the soft keyboard when the dialog closes, since the dialog may have opened it.
            foodDetailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
            });
        }
    }

    /**
     * 切换左侧菜系
     *
     * @param newSelectedPosition
     */
    private void moveToThisSortFirstItem(int newSelectedPosition) {
        // Example: category groups with 3, 5 and 2 dishes and target index 2 give movePosition 3 +
        // 5 = 8, the flat position of that category's first dish.
        if (mDishList.size() == 0) {
            return;
        }
        int count = 0;
        movePosition = 0;
        for (int i = 0; i < newSelectedPosition; i++) {
            // Reads the adapter's category list, which initData keeps equal to mDishList; groups
            // with a null or empty dish list add nothing.
            DishListResponse dishListResponse = mDishBeanAndHeaderAdapter.getCategoryList().get(i);
            if (dishListResponse.getDishSimpleVOS() != null && !dishListResponse.getDishSimpleVOS().isEmpty()) {
                count += dishListResponse.getDishSimpleVOS().size();
            }
        }
        movePosition = count;
        moveToPosition(movePosition);
    }


    /**
     * Example with rows 5 to 12 visible: n = 3 is above, so scrollToPosition brings it to the top;
     * n = 8 is on screen, so child 3 is scrolled to 28 dp below the top; n = 20 is below, so
     * scrollToPosition only brings it to the bottom and the scroll listener finishes the move.
     */
    private void moveToPosition(int n) {
        if (mDishList.size() == 0) {
            return;
        }
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mTeamsLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerviewItems.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerviewItems.getChildAt(n - firstItem).getTop();
            //滚动到移动项的位置
            recyclerviewItems.scrollBy(0, top - DensityUtils.dip2px(mActivity, 28));
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerviewItems.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            movePosition = n;
            // Hands the second step to the scroll listener, which needs the row to be laid out
            // before it can read its top.
            needMove = true;
        }
    }


    /**
     * 切换左侧菜系
     *
     * @param newSelectedPosition
     */
    private void changeSelected(int newSelectedPosition) {
        // Ignores an empty list and any index outside it, which covers a getSortType result that
        // matches no category.
        if (mDishList.size() == 0) {
            return;
        }
        if (newSelectedPosition < 0 || newSelectedPosition >= mDishList.size()) {
            return;
        }
        // Exactly one category keeps the selected flag: the old one is cleared before the new one
        // is set, and oldSelectedPosition follows.
        mDishList.get(oldSelectedPosition).setSeleted(false);
        mDishList.get(newSelectedPosition).setSeleted(true);
        recyclerviewCategory.scrollToPosition(newSelectedPosition);
        oldSelectedPosition = newSelectedPosition;
        mAdapter.notifyDataSetChanged();
    }


    // 重写OnEditorActionListener监听 actionId为3 即搜索按钮
    protected void initEditorActionListener() {
        // Only the search action is consumed; other editor actions return false so the default
        // handling runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager SERVICE = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    SERVICE.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // 主动搜索
                    kword = etSearch.getText().toString().trim();
                    // An empty keyword consumes the action silently, while the search button shows
                    // a warning toast in the same case.
                    if(StringUtils.isEmpty(kword)) {
                        return true;
                    }
                    searchDish();
                    return true;
                }
                return false;
            }
        });
    }

    private void initEtSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                ivClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    public MenuContract.Presenter createPresenter() {
        // The presenter is built with this fragment as its view and null as the second argument.
        return new MenuPresenter(this, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so every @BindView field is filled
        // before any init method that uses it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pending cart refreshes are dropped and the handler is nulled, so no event 10000 is
        // posted for a view that is gone.
        if (mHandeler != null) {
            mHandeler.removeCallbacksAndMessages(null);
            mHandeler = null;
        }
    }


    /**
     * 必要权限被拒绝
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial does nothing,
        // so the request can be tried again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("\u6ca1\u6709\u8be5\u6743\u9650\uff0c\u6b64\u5e94\u7528\u7a0b\u5e8f\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u5de5\u4f5c\u3002\u6253\u5f00\u5e94\u7528\u8bbe\u7f6e\u5c4f\u5e55\u4ee5\u4fee\u6539\u5e94\u7528\u6743\u9650")
                    .setTitle("\u5fc5\u9700\u6743\u9650").build().show();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets EasyPermissions call the callbacks above and re-run the
        // annotated request methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.ivClose, R.id.btnSearch, R.id.item_scan, R.id.iv_shop_car})
    public void onViewClicked(View view) {
        // One tap per view id within 800 ms is acted on.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }
        switch (view.getId()) {
            // 搜索
            case R.id.btn_search:
                kword = etSearch.getText().toString().trim();
                if (StringUtils.isEmpty(kword)) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), mActivity.getString(R.string.enter_search_content));
                } else {
                    searchDish();
                }
                break;
            case R.id.item_scan:  // 扫码 - 点菜
                // Scanning needs a table; with one, the camera permission check runs before the
                // scanner opens.
                if (SPUtil.getCurentTabble() == null) {
                    showDialog();
                } else {
                    requestCodeQRCodePermissions();
                }
                break;
            // Emptying resultList as well as hiding the results keeps getShopCartInfo from
            // re-running an old search on the next cart refresh.
            case R.id.iv_close:  // 清除当前关键字的搜索结果
                etSearch.setText("");
                resultList.clear();
                showResult(false);
                break;
            case R.id.iv_shop_car:  // 打开购物车
                // The cart screen receives the selected table as K_SELECT_TABLE; without a table
                // the waiter is asked to open one.
                Tables curentTabble = SPUtil.getCurentTabble();

                if (curentTabble == null) {
                    showDialog();
                } else {
                    ARouter.getInstance().build("/shop/cart/activity").withSerializable("K_SELECT_TABLE", curentTabble).navigation();
                }

                break;
        }
    }

    /**
     * Re-run by EasyPermissions when request code 1 is granted, then opens the dish scanner.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            RouterCenter.toScanDishActivity(getActivity());
        } else {
            EasyPermissions.requestPermissions(this, "\u626b\u63cf\u4e8c\u7ef4\u7801\u9700\u8981\u6253\u5f00\u76f8\u673a\u548c\u95ea\u5149\u706f\u7684\u6743\u9650", 1, perms);
        }
    }

    /**
     * Without login info it just shows the result list with whatever it already held. Otherwise it
     * sends the department, company, keyword, table (0 if none) and queue number; only a code 1
     * answer with data replaces the results and switches to the result list. Requires a current
     * department.
     */
    private void searchDish() {
        LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo == null) {
            showResult(true);
            mDishResultAdapter.notifyDataSetChanged();
            return;
        }

        int table_id;
        if (SPUtil.getCurentTabble() != null) {
            table_id = SPUtil.getCurentTabble().getTable_id();
        } else {
            table_id = 0;
        }
        SearchDishRequest request = new SearchDishRequest();
        request.setDep_id(SPUtil.getCurentDept().getDep_ID());
        request.setCompany_id(loginInfo.getWaiter_info().getCompany_id());
        request.setStr_param(kword);
        request.setParam(table_id);
        request.setQueue_num(MainApplication.getQueue_num());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<DishBean>>() {
            @Override
            public Observable<BaseObj<List<DishBean>>> selectM(ApiService apiService) {
                return apiService.searchDishList(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<DishBean>>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<List<DishBean>> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + String.valueOf(obj.getData()));
                if (obj.getCode() == 1) {
                    List<DishBean> result = obj.getData();
                    if (result != null) {
                        resultList.clear();
                        resultList.addAll(result);
                        mDishResultAdapter.notifyDataSetChanged();
                        showResult(true);
                    }
                } else {
                    // A failed search keeps the earlier results and the current list on screen.
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shown wherever an action needs a table; choosing yes opens the open-table screen and
     * choosing no does nothing.
     */
    private void showDialog() {
        CustomTipsDialog customTipsDialog = new CustomTipsDialog(mContext);
        customTipsDialog.setSureText(LanguageUtils.getResStr(R.string.yes));
        customTipsDialog.setCancelText(LanguageUtils.getResStr(R.string.no));
        customTipsDialog.setMsg(LanguageUtils.getResStr(R.string.un_select_table_tips));
        customTipsDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                ARouter.getInstance().build("/open/table/activity").navigation();
            }

            @Override
            public void onClickCancel() {

            }
        });
        customTipsDialog.show();
    }

    /**
     * Choosing yes opens the cart screen with the current table, which is read again at that
     * moment.
     */
    private void showDelDishDialog() {
        CustomTipsDialog customTipsDialog = new CustomTipsDialog(mContext);
        customTipsDialog.setSureText(getString(R.string.yes));
        customTipsDialog.setCancelText(getString(R.string.no));
        customTipsDialog.setMsg(getString(R.string.delete_at_shopcart));
        customTipsDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                Tables curentTabble = SPUtil.getCurentTabble();
                ARouter.getInstance().build("/shop/cart/activity").withSerializable("K_SELECT_TABLE", curentTabble).navigation();
            }

            @Override
            public void onClickCancel() {

            }
        });
        customTipsDialog.show();
    }

    /**
     * 10000 reloads the cart only, 10005 reloads the cart and then the dish list, 10033 selects
     * the first category and scrolls to its first dish, and 10022 adds a dish from a Bundle
     * holding "mapBean", "dish_id" (0 when absent) and "goodsPoint", with an empty price.
     */
    @Override
    protected void onEvent(BaseEventbusBean msgEvent) {
        super.onEvent(msgEvent);
        int type = msgEvent.getType();
        if (10000 == type) {
            getShopCartInfo();
        } else if (10005 == type) {
            initShopCart();
        } else if (10033 == type) {
            changeSelected(0);
            moveToThisSortFirstItem(0);
        } else if (10022 == type) {  // 有可能是购物车的消息
            // The event object must be a Bundle, or the cast throws ClassCastException.
            Bundle bundle = (Bundle) msgEvent.getObj();
            CartInfoRequest.MapBean mapBean = (CartInfoRequest.MapBean) bundle.getSerializable("mapBean");
            int dishId = bundle.getInt("dish_id", 0);
            int[] goodsPoint = bundle.getIntArray("goodsPoint");
            addDishCart(goodsPoint, dishId, mapBean, "");
        }
    }

    /**
     * 查询购物车变化
     */
    private void getShopCartInfo() {
        // Without a table there is nothing to fetch; counts are redrawn from the saved values.
        final Tables tables = SPUtil.getCurentTabble();
        if (tables == null) {
            notifyShopCartCount();
            return;
        }

        // The search is re-run only while results are on screen and not empty, so result rows pick
        // up the new counts.
        if(mIsShowResult && resultList.size()>0) {
            // 处于搜索结果列表展示，刷新
            searchDish();
        }

        // Unlike initShopCart, a code 1 answer does not reload the dish list; notifyShopCartCount
        // still ends in initData, which redraws it.
        CartInfoRequest request = new CartInfoRequest(tables.getTable_id());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<CartInfoResponse>() {
            @Override
            public Observable<BaseObj<CartInfoResponse>> selectM(ApiService apiService) {
                return apiService.getCartInfo(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<CartInfoResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<CartInfoResponse> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + String.valueOf(obj.getData()));
                if (obj.getCode() == 1) {
                    mCartInfoResponse = obj.getData();
                    notifyShopCartCount();
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public MenuContract.View createView() {
        return this;
    }

    /**
     * Three steps: when a cart response and a table are both present, copy its totals into SPUtil
     * and rebuild the dish control counts; then draw the bubble and total bar from the saved
     * count; then redraw the dish list through initData.
     */
    public void notifyShopCartCount() {
        if (mCartInfoResponse != null && SPUtil.getCurentTabble() != null) {
            CartInfoResponse.ShoppingCartInfoVoBean shopping_cart_info_vo = mCartInfoResponse.getShopping_cart_info_vo();
            Map<String, DishBean> shopping_cart_dishes_vo = mCartInfoResponse.getShopping_cart_dishes_vo();
            if (shopping_cart_info_vo != null) {
                // Server totals replace the saved ones, including any count raised locally by an
                // optimistic add.
                SPUtil.setShopCartNum(mActivity, shopping_cart_info_vo.getTotal_dish_num());
                SPUtil.setShopCartPrice(mActivity, shopping_cart_info_vo.getTotal_price());
                SPUtil.setShopCartOriginalPrice(mActivity, shopping_cart_info_vo.getDish_original_total_price());
                SPUtil.setShopCartMemberPrice(mActivity, shopping_cart_info_vo.getTotal_member_price());
            }
            if (shopping_cart_dishes_vo != null) {
                Iterator<Map.Entry<String, DishBean>> iterator = shopping_cart_dishes_vo.entrySet().iterator();
                // These three maps are emptied before the loop adds up the cart lines, so repeated
                // refreshes do not double the counts.
                BaseApplication.getAppContext().getDishControl().getDishKey().clear(); // 点对点的复选菜需要清空
                BaseApplication.getAppContext().getDishControl().getDishNum().clear();
                BaseApplication.getAppContext().getDishControl().getDishGroupNum().clear();
                while (iterator.hasNext()) {
                    Map.Entry<String, DishBean> next = iterator.next();
                    String key = next.getKey();
                    DishBean value = next.getValue();
                    int dish_num = value.getDish_num();
                    String spec_detail = value.getSpec_detail();

                    int cuxiao_id = value.getSalepmt_id();
                    int cuxiao_detail_id = -1;
                    String salepmt_bg_flag = value.getSalepmt_bg_flag();
                    // For weighed dishes (weight_spec "2") with a spec_detail, the first entry of
                    // the parsed JSON array supplies the detail id, flag and promotion id; an
                    // empty array keeps the dish's own values and a detail id of -1.
                    if (value.getWeight_spec().equals("2") && StringUtils.isNotEmpty(spec_detail)) {
                        // 称重菜数量的相关ID信息，填充其促销信息，在比对数量的赋值过程中，根据salepmt_bg_flag/id判断用哪个判断赋值
                        List<SpecailBean> specailBeans = JSON.parseArray(spec_detail, SpecailBean.class);
                        if (specailBeans.size() > 0) {
                            cuxiao_detail_id = specailBeans.get(0).getId();
                            // 称重数量判断时，以price开头的价格表及促销以salepmt开头，id传递的是 cuxiao_detail_id
                            salepmt_bg_flag = specailBeans.get(0).getSalepmt_bg_flag();
                            cuxiao_id = specailBeans.get(0).getSalepmt_id();
                        }
                    }

                    String curentSort = value.getDish_second_type() + "";
                    // Dishes with a promotion id above 0 are counted under category "0" rather
                    // than their own second-level category.
                    if (cuxiao_id > 0) {
                        // 促销菜单独分类 存放
                        curentSort = 0 + "";
                    }

                    // Key for per-promotion counts, for example dish 12 with promotion 3 and box 5
                    // gives "12_3_" + flag + "_-1_5" when no weighed detail applies.
                    String cuxiao_key = value.getDish_id() + "_" + cuxiao_id + "_" + salepmt_bg_flag + "_" + cuxiao_detail_id + "_" + value.getBox_id();

                    // Each cart line adds its dish_num to three running totals: its category, its
                    // dish and box pair, and its promotion key. Example: two lines of dish 12 in
                    // box 5 with 2 and 1 portions leave "12_5" at 3.
                    int dishGroupNum = BaseApplication.getAppContext().getDishControl().getDish(value.getDish_id() + "_" + value.getBox_id());
                    int cuxiao_num = BaseApplication.getAppContext().getDishControl().getCuxiaoDish(cuxiao_key);
                    int sortNum = BaseApplication.getAppContext().getDishControl().getGroupDish(curentSort);
                    BaseApplication.getAppContext().getDishControl().putGroupDish(curentSort, sortNum + dish_num);
                    BaseApplication.getAppContext().getDishControl().putDish(value.getDish_id() + "_" + value.getBox_id(), dishGroupNum + dish_num);
                    BaseApplication.getAppContext().getDishControl().putCuxiaoDish(cuxiao_key, cuxiao_num + dish_num);
                    // Stores the cart key of this line for the dish and box pair; when several
                    // lines share the pair, the last one read wins.
                    BaseApplication.getAppContext().getDishControl().putDishKey(value.getDish_id() + "_" + value.getBox_id(), key); // 记录 点对点的复选菜
                }
            } else {
                // 满足没有加单的情况，购物车座位空的情况下，需要加上该判断，清除以前所有的数据
                if (dishBeanList.size() > 0) {
                    // With no dish map in the cart answer, every dish on the menu gets zero in all
                    // three count maps and an empty cart key, so no count from an earlier cart
                    // stays visible.
                    for (DishBean dishBean : dishBeanList) {
                        // 将当前点对点的菜加入数量关系
                        String spec_detail = dishBean.getSpec_detail();

                        int cuxiao_id = dishBean.getSalepmt_id();
                        int cuxiao_detail_id = -1;
                        String salepmt_bg_flag = dishBean.getSalepmt_bg_flag();
                        if (dishBean.getWeight_spec().equals("2") && StringUtils.isNotEmpty(spec_detail)) {
                            // 称重菜数量的相关ID信息，填充其促销信息，在比对数量的赋值过程中，根据salepmt_bg_flag/id判断用哪个判断赋值
                            List<SpecailBean> specailBeans = JSON.parseArray(spec_detail, SpecailBean.class);
                            if (specailBeans.size() > 0) {
                                cuxiao_detail_id = specailBeans.get(0).getId();
                                // 称重数量判断时，以price开头的价格表及促销以salepmt开头，id传递的是 cuxiao_detail_id
                                salepmt_bg_flag = specailBeans.get(0).getSalepmt_bg_flag();
                                cuxiao_id = specailBeans.get(0).getSalepmt_id();
                            }
                        }
                        // 用于固定分类模式的统计
                        String curentSort = dishBean.getDish_second_type() + "";
                        if (cuxiao_id > 0) {
                            // 促销菜单独分类 存放
                            curentSort = 0 + "";
                        }
                        BaseApplication.getAppContext().getDishControl().putGroupDish(curentSort, 0);
                        BaseApplication.getAppContext().getDishControl().putDish(dishBean.getDish_id() + "_" + dishBean.getBox_id(), 0);
                        String cuxiao_key = dishBean.getDish_id() + "_" + cuxiao_id + "_" + salepmt_bg_flag + "_" + cuxiao_detail_id + "_" + dishBean.getBox_id();
                        BaseApplication.getAppContext().getDishControl().putCuxiaoDish(cuxiao_key, 0);
                        BaseApplication.getAppContext().getDishControl().putDishKey(dishBean.getDish_id() + "_" + dishBean.getBox_id(), ""); // 记录所有被点对点的复选菜也清空
                    }
                }

            }
        }

        // This is the SPUtil count, which may be the server total or a count raised locally by an
        // add.
        int cartNum = SPUtil.getShopCartNum();
        // The views are null after onDestroyView; then nothing is drawn.
        if (floatBubble == null || llBottomTotalPrice == null) {
            return;
        }
        // An empty cart hides the bubble and the cart icon; the bar is collapsed only when it is
        // visible, because toggle flips its state.
        if (cartNum == 0) {
            floatBubble.setVisibility(View.GONE);
            ivShopCar.setVisibility(View.GONE);
            if (llBottomTotalPrice.getVisibility() == View.VISIBLE) {
                HiddenAnimUtils.newInstance(mActivity, height).setHideView(llBottomTotalPrice).toggle();
            }
        } else {
            ivShopCar.setVisibility(View.VISIBLE);
            // Example: 7 shows "7" in a square bubble, while 120 shows "99+" and the bubble
            // becomes 1.5 times as wide as it is high.
            floatBubble.setText(cartNum < 100 ? String.valueOf(cartNum) : "99+");
            ViewGroup.LayoutParams layoutParams = floatBubble.getLayoutParams();
            layoutParams.width = cartNum < 100 ? layoutParams.height : (int) (layoutParams.height * 1.5);
            floatBubble.setLayoutParams(layoutParams);
            floatBubble.setVisibility(View.VISIBLE);
            itemTotalPrice.setText(StringUtils.formatMoneyNoPreWithRegx(SPUtil.getShopCartPrice()));
            // The bar is expanded only when it is GONE, so repeated refreshes do not toggle it
            // closed again.
            if (llBottomTotalPrice.getVisibility() == View.GONE) {
                HiddenAnimUtils.newInstance(mActivity, height).setHideView(llBottomTotalPrice).toggle();
            }
        }
        // Redraws the dish list so rows show the counts just written to the dish control.
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_menu;
    }

    /**
     * Does nothing; this screen loads its lists through intiDishList and searchDish instead of
     * this paging hook.
     */
    @Override
    public void loadListData(boolean refresh, SmartRefreshLayout smartRefreshLayout, int pageNo, int pageSize) {

    }
}
