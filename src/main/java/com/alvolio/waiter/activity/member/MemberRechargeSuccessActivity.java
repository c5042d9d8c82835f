/*
 * Shows the result of a member top-up and lets staff either go back to the member's details or
 * print a receipt. initTitle takes the recharge result from the intent. initView reloads the
 * stored current member from the server by phone. Only when that reply succeeds does initData
 * stamp the operator on the result, save the refreshed member and fill the four text fields. The
 * two bottom buttons go through onViewClicked: one closes earlier member screens by EventBus and
 * routes to the member detail page, the other prints over the network or through AidlUtil,
 * depending on a saved print setting.
 */
package com.alvolio.waiter.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.order.pay.CashPayActivity;
import com.alvolio.waiter.activity.order.pay.ScanReceiveActivity;
import com.alvolio.waiter.activity.order.pay.SureScanReceiveActivity;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.MemberRechargeSuccessResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened at this route path; the caller must put a MemberRechargeSuccessResponse under the extra
 * key "mMemberRechargeSuccessResponse", or nothing is shown and printing does nothing.
 */
@Route(path = "/recharge/success/member/activity")
public class MemberRechargeSuccessActivity extends BaseVcActivity {
    @BindView(R.id.item_member_name)
    TextView itemMemberName;// 会员名字
    @BindView(R.id.item_member_phone)
    TextView itemMemberPhone;// 号码
    @BindView(R.id.item_member_grade)
    TextView itemMemberGrade;// 级别
    @BindView(R.id.item_recharge_money)
    TextView itemRechargeMoney;// 充值金额
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_btn_left)
    TextView itemBtnLeft;
    @BindView(R.id.item_btn_right)
    TextView itemBtnRight;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;


    /**
     * Recharge result from the caller; initData also writes the waiter name into it as operator
     * before it is printed or sent as JSON.
     */
    private MemberRechargeSuccessResponse mMemberRechargeSuccessResponse = null;

    /**
     * Starts as the member cached in SPUtil and is replaced by the server copy once getMember
     * succeeds; the print and back-to-detail actions use whichever is current at the time.
     */
    private MemberItem mMemberInfo = null;

    /**
     * Department string taken from the cached member before the reload, so it can be copied onto
     * the server copy, which initData treats as lacking it.
     */
    private String suportDep = "";

    @Override
    protected void initTitle() {
        EventBus.getDefault().post(new BaseEventbusBean(10038, ""));

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {// 返回
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.member_recharge));


        // Read here; initData returns early while this is null, so if the extra is missing no text
        // is filled and the member is not saved back.
        mMemberRechargeSuccessResponse = (MemberRechargeSuccessResponse) getIntent().getSerializableExtra(
                "mMemberRechargeSuccessResponse");

    }

    @Override
    protected String getCurentPageName() {
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so these three events, each tagged with a pay
        // screen's simple class name, go out again each time this screen returns.
        EventBus.getDefault().post(new BaseEventbusBean(-10000,
                CashPayActivity.class.getSimpleName()));
        EventBus.getDefault().post(new BaseEventbusBean(-10000,
                ScanReceiveActivity.class.getSimpleName()));
        EventBus.getDefault().post(new BaseEventbusBean(-10000,
                SureScanReceiveActivity.class.getSimpleName()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_recharge_success;
    }

    @Override
    protected void initView() {
        // 方便在Activity中接收除MVP之外的eventbus
        regEvent = true;

        getCurentMemberInfo();

    }

    private void getCurentMemberInfo() {
        mMemberInfo = SPUtil.getCurentMember();
        // With no cached member no request is made and the text views keep their layout defaults;
        // printing is also blocked because mMemberInfo stays null.
        if (mMemberInfo == null) {

            return;
        }

        suportDep = mMemberInfo.getDepStr();

        // The member is looked up by the current department id and the cached member's phone,
        // together with the session token.
        Map<String, Object> data = new HashMap<>();
        data.put("dept_id", SPUtil.getCurentDept().getDep_ID());
        data.put("phone", mMemberInfo.getPhone());
        data.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(data, "getMember", new BaseVpObserver<BaseObj<MemberItem>>() {
            @Override
            public void onNextSuccess(BaseObj<MemberItem> data) {
                // A positive code counts as success; otherwise the server message is shown and
                // mMemberInfo keeps the older cached copy.
                if (data.getCode() > 0) {
                    mMemberInfo = data.getData();
                    initData();
                } else {
                    ToastUtils.showTipsFail(mActivity, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                // onComplete is empty here, so on failure only the log line and timeout toast
                // happen and initData never runs.
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    private void initData() {
        if (mMemberInfo == null) {
            return;
        }

        if (mMemberRechargeSuccessResponse == null) {
            return;
        }
        // Stamped first so that both print paths carry the current waiter as operator.
        mMemberRechargeSuccessResponse.setOperator(AidlUtil.getWaiterName());

        // depStr is restored before setCurentMember so the saved member keeps the department
        // string, and event 10040 is posted only after that save.
        mMemberInfo.setDepStr(suportDep);// 缺的字段设置
        SPUtil.setCurentMember(mMemberInfo);
        EventBus.getDefault().post(new BaseEventbusBean(10040, ""));

        itemMemberName.setText(StringUtils.getStringText(mMemberInfo.getNick_name()));
        itemMemberPhone.setText(StringUtils.getStringText(mMemberInfo.getPhone()));
        itemMemberGrade.setText(StringUtils.getStringText(mMemberInfo.getMemlevelname()));
        itemRechargeMoney.setText(
                StringUtils.formatMoneyNoPre(mMemberRechargeSuccessResponse.getRecharge_amount()));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.item_btn_left, R.id.item_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_btn_left:
                //返回详情
                backDetail();

                break;
            case R.id.item_btn_right:
                // 打印
                printMemberRechargeSuccess();

                break;
            default:

                break;
        }
    }

    /**
     * 返回详情
     */
    private void backDetail() {
        //先关闭相关页面——再新建页面
        EventBus.getDefault().post(new BaseEventbusBean(-10000,
                MemberDetailActivity.class.getSimpleName()));
        EventBus.getDefault().post(new BaseEventbusBean(-10000,
                MemberBalanceActivity.class.getSimpleName()));
        EventBus.getDefault().post(new BaseEventbusBean(-10000,
                MemberRechargeActivity.class.getSimpleName()));


        //ARouter 路由跳转界面
        ARouter.getInstance()
                .build("/detail/member/activity")
                .withInt("K_CURENT_DEPT_ID", SPUtil.getCurentDept().getDep_ID())
                .withSerializable("K_CURENT_MEMBER_INFO", mMemberInfo)
                .withString("K_SETEDITEXT_TITLE", getString(R.string.detail_member))
                .navigation();
        // Finishes this screen after the navigation call, so the back stack ends with the new
        // detail page.
        doOnBackPressed();
    }

    private void printMemberRechargeSuccess() {
        // Needs both the intent result and a member; if the member cache was empty, the print
        // button does nothing.
        if (mMemberRechargeSuccessResponse == null || mMemberInfo == null) {
            return;
        }

        // wifi还是蓝牙
        if (SPUtil.getPrintSetting(6)) {
            // The whole recharge result, operator included, is serialised with fastjson as the
            // data parameter, and dep_id comes from the result itself rather than from the current
            // department.
            Map<String, Object> data = new HashMap<>();
            data.put("dep_id", mMemberRechargeSuccessResponse.getDep_id());
            data.put("data", JSON.toJSONString(mMemberRechargeSuccessResponse));
            data.put("token", SPUtil.getToken());

            /**
             * wifi 打印类
             * 触发请求：
             * @params mActivity:当前activity
             * @params printMemberRechargeOrder：打印接口
             * @params data：请求参数
             * @params WifiPrintBackListener：回调接口
             */
            WifiPrintUtil.getInstance().printWifiOrder(mActivity, "printMemberRechargeOrder", data,
                    new WifiPrintBackListener() {
                        @Override
                        public void onBack(BaseObj<Object> data) {
                            // Same success rule as getMember: a positive code means the receipt
                            // was printed, otherwise the server message is shown.
                            if (data.getCode() > 0) {
                                ToastUtils.showTipsSuccess(getString(R.string.print_success));
                            } else {
                                ToastUtils.showTipsFail(data.getMsg());
                            }
                        }
                    });
        } else {
            // In this branch the member and result objects go straight to AidlUtil with no network
            // request.
            AidlUtil.getInstance().printMemberRecharge(mMemberInfo, mMemberRechargeSuccessResponse);
        }
    }
}
