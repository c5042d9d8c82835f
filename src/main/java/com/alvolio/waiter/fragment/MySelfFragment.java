/*
 * Builds the waiter app's "self" tab. The tab shows the signed-in waiter's name, position and
 * avatar, the current store's logo and name, and a menu whose rows each open a screen through an
 * ARouter path. Each menu row and its divider are shown or hidden from stored permissions
 * (SPUtil), the order mode in MainApplication and the stored business config. initView fills
 * everything once, and onEvent refills parts of it for event types 10024 and 10027. The store list
 * comes from MainActivity and the current store is kept in SPUtil. Picking another store in a
 * lazily built QMUIPopup saves it and asks MainActivity.chooseDepAuth for that store's
 * permissions.
 */
package com.alvolio.waiter.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.TestAdapter;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.mvp.BaseVpListFragment;
import com.alvolio.waiter.h5config.H5Url;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.mvp.contract.MySelfContract;
import com.alvolio.waiter.mvp.presenter.MySelfPresenter;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.LoginResponse.WaiterInfoBean;
import com.alvolio.waiter.net.response.LoginResponse.WaiterInfoBean.DeptList;
import com.alvolio.waiter.net.response.WaiterInfoResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CircularImageView;
import com.alvolio.waiter.widget.MaxHeightRecyclerView;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/self/fragment")
public class MySelfFragment extends BaseVpListFragment<MySelfContract.View, MySelfContract.Presenter> implements
        MySelfContract.View,
        EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @BindView(R.id.item_xjgl)
    LinearLayout itemXjgl;
    @BindView(R.id.item_xjgl_line)
    View itemXjglLine;
    @BindView(R.id.item_wcdd)
    LinearLayout itemWcdd;
    @BindView(R.id.item_wcdd_line)
    View itemWcddLine;
    @BindView(R.id.item_jjb)
    LinearLayout itemJjb;
    @BindView(R.id.item_jjb_line)
    View itemJjbLine;
    @BindView(R.id.item_rlkq)
    LinearLayout itemRlkq;
    @BindView(R.id.item_rlkq_line)
    View itemRlkqLine;
    @BindView(R.id.item_credit_manage)
    LinearLayout itemCreditManage;
    @BindView(R.id.item_credit_manage_line)
    View itemCreditManageLine;
    @BindView(R.id.item_member_manage)
    LinearLayout itemMemberManage;
    @BindView(R.id.item_member_manage_line)
    View itemMemberManageLine;
    @BindView(R.id.item_dysb)
    LinearLayout itemDysb;
    @BindView(R.id.item_dysb_line)
    View itemDysbLine;
    @BindView(R.id.item_bzzx)
    LinearLayout itemBzzx;
    @BindView(R.id.item_setting)
    LinearLayout itemSetting;
    @BindView(R.id.item_avatar)
    CircularImageView itemAvatar;
    @BindView(R.id.item_status)
    ImageView itemStatus;
    @BindView(R.id.item_account)
    TextView itemAccount;
    @BindView(R.id.item_position)
    TextView itemPosition;
    @BindView(R.id.item_arrow_right)
    ImageView itemArrowRight;
    @BindView(R.id.item_tv_wcdd)
    TextView itemTvWcdd;
    Unbinder unbinder;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.layout_home)
    RelativeLayout layoutHome;
    @BindView(R.id.dep_logo)
    CircularImageView depLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_dep_list)
    LinearLayout llDepList;

    /**
     * Assigned in initTitle; initLogin, showFirstInView and initSelectDep do nothing while it is
     * null.
     */
    private MainActivity mActivity = null;
    private String language = "English";
    //门店列表
    private List<DeptList> mDepList = new ArrayList<>();
    //门店名称列表
    private List<String> deptList = null;
    //科室适配器
    private TestAdapter mAllDeptListAdapter = null;
    /**
     * Selected store: loaded from SPUtil in initDepList and replaced by a popup pick. While null,
     * initSelectDep is a no-op and the device row click is ignored.
     */
    private DeptList mCurentDep = null;
    /**
     * Created once by initDepListPopupIfNeed and reused on every later show.
     */
    private QMUIPopup mDepListPopup;
    //是否开启交接班
    private boolean shiftDuty = false;
    //当前科室的业务配置信息
    private BussinessResponse curentDepConfig = null;

    @Override
    protected void initTitle() {
        // The cast throws ClassCastException if the host is not a MainActivity.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected void onEvent(BaseEventbusBean eventbesbean) {
        // The base handling runs first; only the two type codes below trigger a refresh here.
        super.onEvent(eventbesbean);
        final int type = eventbesbean.getType();
        // 10024 reapplies the permission-gated rows; 10027 rereads order mode, business config and
        // waiter info.
        if (10024 == type) {
            initAuthPage();
        } else if (10027 == type) {
            initMydata();
        }
    }

    @Override
    protected String getCurentPageName() {
        return LanguageUtils.getResStr(R.string.tab_self);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_myself;
    }

    @Override
    protected void initView() {
        // The flag from the base class is set before super.initView() so it is already true while
        // the base setup runs.
        regEvent = true;
        super.initView();
        // Rounded corners and a faint shadow for the menu card; 0.08F is the shadow alpha.
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);

        // The store list comes first so the popup and header exist. initMydata then computes
        // shiftDuty, which initAuthPage also reads for the shift row.
        initLogin();

        //设置个人信息
        initMydata();
        //设置授权页面
        initAuthPage();

        initFirstIn();
    }

    private void initLogin() {
        // Without the activity, the store list stays empty and the header keeps its layout
        // defaults.
        if (null != mActivity) {
            initDepList(mActivity.getDepList());
        }
    }

    /**
     * depList must be non-null. mDepList is cleared and refilled so the same list instance is
     * reused.
     */
    private void initDepList(List<DeptList> depList) {
        mDepList.clear();
        mDepList.addAll(depList);

        deptList = new ArrayList<>();
        //分类
        for (DeptList dep : mDepList) {
            // Names are added in the same order as mDepList, so adapter position i maps to
            // mDepList.get(i) in the popup click handler.
            deptList.add(dep.getDep_comp_name());
        }

        // The arrow only shows when there is a choice: 2 stores gives VISIBLE, 1 gives GONE.
        // onViewClicked uses the same threshold before opening the popup.
        itemArrowRight.setVisibility(mDepList.size() > 1 ? View.VISIBLE : View.GONE);

        // Read before the popup is built so initSelectDep can mark it as selected in the adapter.
        mCurentDep = SPUtil.getCurentDept();
        initDepListPopupIfNeed();
        initSelectDep();
    }

    /**
     * 设置授权页面
     *
     */
    private void initAuthPage() {
        // 现金日结
        itemXjgl.setVisibility(SPUtil.getPermissions(RoleEnums.ROLE_CASH_DAILY_MGT.getKey()) ?
                View.VISIBLE : View.GONE);
        // Each divider repeats its row's test, so a hidden row never leaves a stray line.
        itemXjglLine.setVisibility(SPUtil.getPermissions(RoleEnums.ROLE_CASH_DAILY_MGT.getKey()) ?
                View.VISIBLE : View.GONE);
        //交接班
        itemJjb.setVisibility(shiftDuty && SPUtil.getPermissions(RoleEnums.ROLE_WAITER_SHIFT.getKey()) ?
                View.VISIBLE : View.GONE);
        // Both parts must hold: shift_duty "1" in the business config but no ROLE_WAITER_SHIFT
        // permission still gives GONE.
        itemJjbLine.setVisibility(shiftDuty && SPUtil.getPermissions(RoleEnums.ROLE_WAITER_SHIFT.getKey()) ?
                View.VISIBLE : View.GONE);

        //人脸刷卡
        itemRlkq.setVisibility(SPUtil.getPermissions(RoleEnums.ROLE_WAITER_FACE_ATTENDANCE.getKey()) ?
                View.VISIBLE : View.GONE);
        itemRlkqLine.setVisibility(SPUtil.getPermissions(RoleEnums.ROLE_WAITER_FACE_ATTENDANCE.getKey()) ?
                View.VISIBLE : View.GONE);

        //会员管理信息
        final boolean isShowMember = SPUtil.getPermissions(RoleEnums.ROLE_WAITER_MEMBER_ADD_MODIFY.getKey()) ||
                SPUtil.getPermissions(RoleEnums.ROLE_WAITER_MEMBER_DELETE_FROZEN.getKey()) ||
                SPUtil.getPermissions(RoleEnums.ROLE_WAITER_MEMBER_RECHARGE.getKey());
        // Any one of the three member permissions is enough; a waiter with only the recharge
        // permission sees the row.
        itemMemberManage.setVisibility(isShowMember ? View.VISIBLE : View.GONE);
        itemMemberManageLine.setVisibility(isShowMember ? View.VISIBLE : View.GONE);

        //欠账管理(有欠账功能才显示)
        if (StringUtils.isEnableCredit()) {
            // The same credit check also runs in initMydata, so either event type refreshes this
            // row.
            itemCreditManage.setVisibility(View.VISIBLE);
            itemCreditManageLine.setVisibility(View.VISIBLE);
        } else {
            itemCreditManage.setVisibility(View.GONE);
            itemCreditManageLine.setVisibility(View.GONE);
        }

        // Each time permissions are reapplied, MainActivity fetches the receive-tips setting
        // again; mActivity must already be set by initTitle.
        this.mActivity.getReceiveTipsSetting();//重新获取顾客应答提醒
    }

    private void initFirstIn() {
        //第一次进入引导显示
        layoutHome.post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable runs after layout. By then the view may have been unbound,
                // so the null check guards the late call. The guide only shows when the
                // completed-orders row is visible, which means order mode is not 0.
                if (null != itemWcdd && View.VISIBLE == itemWcdd.getVisibility()) {
                    showFirstInView();
                }
            }
        });
    }

    private void showFirstInView() {
        if (null == mActivity) {
            return;
        }
        // Any exception while reading prefs or building the guide is caught, so the tab still
        // opens.
        try {
            if (isHidden()) {
                return;
            }
            final SharedPreferences preferences = mActivity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            // The key is TAG, the same label handed to NewbieGuide below; any stored value above 0
            // means the guide is skipped.
            int curentTipsStatus = preferences.getInt(TAG, 0);
            if (curentTipsStatus > 0) {
                return;
            }
            // A single page draws an oval highlight, padded by 10, around the completed-orders
            // text and overlays the tips layout.
            NewbieGuide.with(this)//传入fragment
                    .setLabel(TAG)//设置引导层标示
                    .alwaysShow(false)//不总是显示
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(itemTvWcdd, HighLight.Shape.OVAL, 10)
                            .setLayoutRes(R.layout.layout_view_firstin_tips_complete_order)
                    ).show();
        } catch (Exception e) {
        }
    }

    /**
     * 设置个人信息
     */
    private void initMydata() {
        //订单模式为0时不显示完成订单
        final int orderMode = MainApplication.getOrderMode();
        // Order mode 0 hides the completed-orders row and its divider. Any other mode shows them,
        // and onViewClicked then picks the target screen.
        if (0 == orderMode) {
            //已完成订单
            itemWcddLine.setVisibility(View.GONE);
            itemWcdd.setVisibility(View.GONE);
        } else {
            itemWcddLine.setVisibility(View.VISIBLE);
            itemWcdd.setVisibility(View.VISIBLE);
        }

        //当前科室业务数据配置
        curentDepConfig = SPUtil.getBussinessInfo();
        //是否启用交接班
        shiftDuty = null != curentDepConfig && StringUtils.isNotEmpty(curentDepConfig.getShift_duty())
                && curentDepConfig.getShift_duty().equals("1");

        //欠账管理(有欠账功能才显示)
        if (StringUtils.isEnableCredit()) {
            itemCreditManage.setVisibility(View.VISIBLE);
            itemCreditManageLine.setVisibility(View.VISIBLE);
        } else {
            itemCreditManage.setVisibility(View.GONE);
            itemCreditManageLine.setVisibility(View.GONE);
        }

        //交接班
        itemJjb.setVisibility(shiftDuty && SPUtil.getPermissions(RoleEnums.ROLE_WAITER_SHIFT.getKey()) ?
                View.VISIBLE : View.GONE);
        // shiftDuty, computed just above, is true only when the stored config is non-null and
        // shift_duty equals "1" exactly; "0", an empty value or a missing config hides this row.
        itemJjbLine.setVisibility(shiftDuty && SPUtil.getPermissions(RoleEnums.ROLE_WAITER_SHIFT.getKey()) ?
                View.VISIBLE : View.GONE);

        // The stored waiter info takes precedence; the login response's waiter_info is the
        // fallback.
        WaiterInfoResponse personalInfo = SPUtil.getWaiterInfo();
        if (null != personalInfo) {
            //用户名
            itemAccount.setText(StringUtils.getStringText(personalInfo.getEmploy_name()));
            //职位
            itemPosition.setText(StringUtils.getStringText(personalInfo.getClass_name()));
            //头像
            ImageLoaderHelper.getInstance().load(mActivity, StringUtils.getStringText(personalInfo.getLogo()), itemAvatar);
        } else {
            final LoginResponse response = SPUtil.getLoginInfo();
            // When both sources are missing, the name, position and avatar are left as they were.
            if (null != response && null != response.getWaiter_info()) {
                WaiterInfoBean curentWaiter = response.getWaiter_info();
                //职位
                itemPosition.setText(StringUtils.getStringText(curentWaiter.getClass_name()));
                // The fallback reads getName instead of getEmploy_name for the account text.
                itemAccount.setText(StringUtils.getStringText(curentWaiter.getName()));
                ImageLoaderHelper.getInstance().load(mActivity, curentWaiter.getUser_logo(), itemAvatar);
            }
        }
    }

    @Override
    public MySelfContract.Presenter createPresenter() {
        // The presenter is bound to this fragment, which also acts as the contract view.
        return new MySelfPresenter(this, null);
    }

    @Override
    public MySelfContract.View createView() {
        return this;
    }

    @Override
    public void loadListData(boolean isLoadMore, SmartRefreshLayout refreshLayout, int page, int pageSize) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields to the inflated view; they stay null until here.
        // The Unbinder is kept for onDestroyView.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            // After unbinding, the bound view fields no longer point at live views; posted work
            // must check them, as initFirstIn does.
            unbinder.unbind();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial ("don't ask again") opens the app-settings dialog; other denials
        // are silently ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The popup is ensured first. The margin, animation style and direction set here apply to
     * every show and override the animation style chosen at creation.
     */
    private void showMoreDepList(View anchor) {
        initDepListPopupIfNeed();
        mDepListPopup.setPopupLeftRightMinMargin(-10);
        mDepListPopup.setAnimStyle(1);
        mDepListPopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        mDepListPopup.show(anchor);
    }

    private void initDepListPopupIfNeed() {
        // The adapter receives deptList as it is at build time, together with the activity.
        if (null == mDepListPopup) {
            //适配器数据
            mAllDeptListAdapter = new TestAdapter("1",
                    mActivity,
                    deptList);
            mAllDeptListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Repeated taps on the same item are dropped so one selection isn't applied
                    // twice.
                    if (ClickUtil.getInstance().isDoubleClick(view)) {
                        return;
                    }
                    // The position indexes mDepList because deptList was built in the same order.
                    mCurentDep = mDepList.get(position);
                    initSelectDep();

                    //更新授权
                    mActivity.chooseDepAuth(true, mCurentDep.getDep_ID());

                    mDepListPopup.dismiss();
                }
            });

            mDepListPopup = new QMUIPopup(getContext(),
                    1);

            View rootView = View.inflate(mActivity, R.layout.layout_item_popuview_select, null);

            MaxHeightRecyclerView recyclerView = rootView.findViewById(R.id.item_select_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setAdapter(mAllDeptListAdapter);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 5dp top margin separates the list from the popup's top edge.
            layoutParams.topMargin = DensityUtils.dip2px(mActivity, 5);
            rootView.setLayoutParams(layoutParams);
            mDepListPopup.setContentView(rootView);

            //设置改变位置后的偏移量
            mDepListPopup.setPositionOffsetYWhenBottom(DensityUtils.dip2px(mActivity, -10));
            // Animation style 3 is set at creation; showMoreDepList changes it before each show.
            mDepListPopup.setAnimStyle(3);
            mDepListPopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
            mDepListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    private void initSelectDep() {
        // Nothing is saved or drawn until both a store and the host activity exist.
        if (null == mCurentDep || null == mActivity) {
            return;
        }

        //更新当前科室
        SPUtil.setCurentDept(mCurentDep);

        //显示 icon
        if (StringUtils.isNotEmpty(mCurentDep.getDep_logo())) {
            ImageLoaderHelper.getInstance().load(getActivity(),
                    mCurentDep.getDep_logo(),
                    depLogo);
        }

        //显示公司名称
        final String companyName = mCurentDep.getDep_comp_name();
        // The title and the adapter's highlighted name change only for a non-empty company name.
        if (StringUtils.isNotEmpty(companyName)) {
            tvTitle.setText(companyName);

            // The adapter exists only after the popup is built; the highlighted entry refreshes
            // through notifyDataSetChanged.
            if (null != mAllDeptListAdapter) {
                mAllDeptListAdapter.setSelectText(companyName);
                mAllDeptListAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.item_avatar
            , R.id.item_wcdd
            , R.id.item_xjgl
            , R.id.item_jjb
            , R.id.item_rlkq
            , R.id.item_credit_manage
            , R.id.item_member_manage
            , R.id.item_dysb
            , R.id.item_bzzx
            , R.id.item_setting
            , R.id.rl_personal_info
            , R.id.ll_dep_list

    })
    public void onViewClicked(View view) {
        // Taps on the same view id within 800 ms are ignored.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_dep_list:
                // With 0 or 1 store the tap does nothing, matching the hidden arrow; the popup
                // anchors under the store logo.
                if (mDepList.size() > 1) {
                    showMoreDepList(depLogo);
                }
                break;
            case R.id.item_xjgl:
                ARouter.getInstance().build("/cash/day/receive/activity").navigation();
                break;
            case R.id.item_wcdd:
                //完成的订单页面
                if (MainApplication.getOrderMode() == 1) {
                    ARouter.getInstance().build("/complete/order/activity").navigation();
                } else {
                    ARouter.getInstance().build("/order/list/activity").navigation();
                }
                break;
            case R.id.item_jjb:
                ARouter.getInstance().build("/shift/activity").navigation();
                break;
            case R.id.item_rlkq:
                //前台员工人脸注册
                ARouter.getInstance().build("/face/attendance/activity").navigation();
                break;
            case R.id.item_credit_manage:
                //欠账管理
                ARouter.getInstance().build("/credit/activity").navigation();
                break;
            case R.id.item_member_manage:
                //会员管理信息
                ARouter.getInstance().build("/list/member/activity").navigation();
                break;
            case R.id.item_dysb:
                //点餐设备
                if (null == mCurentDep) {
                    break;
                }
                ARouter.getInstance().build("/dish/point/activity")
                        .withInt("K_CURENT_DEPT_ID", mCurentDep.getDep_ID())
                        .navigation();
                break;
            // The avatar and the whole personal-info row open the same screen.
            case R.id.item_avatar:
            case R.id.rl_personal_info:
                //个人信息
                ARouter.getInstance().build("/info/personal/activity").navigation();
                break;
            case R.id.item_bzzx:
                //帮助中心
                RouterCenter.toWebActivity(String.format(H5Url.H5URL_HELP_CENTER,
                        SPUtil.getToken(),
                        LanguageUtils.getCurentLocalLanguage()));
                break;
            case R.id.item_setting:
                ARouter.getInstance().build("/setting/activity").navigation();
                break;
        }
    }

}
