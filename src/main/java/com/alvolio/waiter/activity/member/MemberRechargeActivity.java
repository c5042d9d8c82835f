/*
 * Lets the user top up the member stored in SPUtil. The user picks one of six preset amounts or
 * types an amount, then picks cash or scan payment. initView builds both grids first, then
 * initData fills the member labels and preselects the first preset. Event 10040 repeats initData
 * and resets the selection. Choosing a payment type reads whatever is in the amount field and
 * routes to the cash or scan screen with that amount.
 */
package com.alvolio.waiter.activity.member;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.MemberRechargeAdapter;
import com.alvolio.waiter.adapter.PayTypeAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.PayTypeBean;
import com.alvolio.waiter.base.bean.RechargeItem;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.net.response.EWalletBean;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 会员充值
 */
@Route(path = "/recharge/member/activity")
public class MemberRechargeActivity extends BaseVcActivity {

    /**
     * This id comes from the picture library's R class; every other view here uses the app's R.
     */
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.item_member_name)
    TextView itemMemberName;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.item_member_level)
    TextView itemMemberLevel;

    @BindView(R.id.item_balance)
    TextView itemBalance;

    @BindView(R.id.recharge_input)
    EditText etAmount;

    /**
     * The type values 0 and 1 given to these entries pick the branch taken in showPay.
     */
    private List<PayTypeBean> payList = null;
    private PayTypeAdapter mAdapter = null;

    private List<RechargeItem> mList = null;
    private MemberRechargeAdapter mMemberRechargeAdapter = null;

    private List<EWalletBean> scanWalletBeanList = null;
    /**
     * Index of the highlighted preset. initData resets it to 0, and a tap on a preset sets it.
     */
    private int pos = 0;
    private MemberItem mMemberInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.member_recharge));
    }

    @Override
    protected void initView() {
        regEvent = true;
        // The order matters: initData calls mList.get(0), and mList is only created in
        // initRecyclerView.
        initRecyclerView();
        initData();
    }


    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        int type = event.getType();
        L.d(TAG, type + "=====" + event.getObj().toString());
        if (10040 == type) {
            //刷新界面
            initData();
        }
    }

    private void initData() {
        mMemberInfo = SPUtil.getCurentMember();
        // Returns without changes when no member is stored or the views are not bound.
        if (null == mMemberInfo
                || null == itemMemberLevel) {
            return;
        }
        itemMemberLevel.setText(getString(R.string.member_level_label) + StringUtils.getStringText(mMemberInfo.getMemlevelname()));
        itemMemberName.setText(getString(R.string.member_name) + StringUtils.getStringText(mMemberInfo.getNick_name()));
        phone.setText(getString(R.string.member_phone) + StringUtils.getStringText(mMemberInfo.getPhone()));
        itemBalance.setText(StringUtils.formatMoneyNoPreWithRegx(mMemberInfo.getAmount()));
        pos = 0;
        // The first preset ("100") is put into the input with the cursor after its last character,
        // and the adapter is told to highlight index 0.
        String value = mList.get(pos).getName();
        StringUtils.formatMoneyNoPre(value);
        etAmount.setText(value);
        etAmount.setSelection(value.length());
        if (null != mMemberRechargeAdapter) {
            mMemberRechargeAdapter.setPos(pos);
            mMemberRechargeAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        mList.add(new RechargeItem(0, "100"));
        mList.add(new RechargeItem(1, "200"));
        mList.add(new RechargeItem(2, "300"));
        mList.add(new RechargeItem(3, "500"));
        mList.add(new RechargeItem(4, "1000"));
        mList.add(new RechargeItem(5, "2000"));
        mMemberRechargeAdapter = new MemberRechargeAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(mMemberRechargeAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // A tap copies the preset's text into the input, e.g. position 3 gives "500" with the
        // cursor at index 3. Editing the field afterwards wins, because showPay reads the field
        // and not pos.
        mMemberRechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String value = mList.get(position).getName();
                etAmount.setText(value);
                etAmount.setSelection(value.length());
                pos = position;
                mMemberRechargeAdapter.setPos(pos);
            }
        });

        payList = new ArrayList<>();
        payList.add(new PayTypeBean(0, R.mipmap.xianjin, true, getString(R.string.bill_Cash)));

        payList.add(new PayTypeBean(1, R.mipmap.icon_type_scan_gray, false, getString(R.string.scan_receive_money)));
        mAdapter = new PayTypeAdapter(mActivity, payList);
        mRecyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView2.setAdapter(mAdapter);
        mRecyclerView2.setNestedScrollingEnabled(false);
        // Repeated taps caught by ClickUtil and entries whose isEnabled() is false are ignored.
        // Any other tap opens payment for that entry's type.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                PayTypeBean payTypeBean = payList.get(position);
                if (null == payTypeBean
                        || !payTypeBean.isEnabled()) {
                    return;
                }
                showPay(payTypeBean.getType());
            }
        });
    }

    private void showPay(int type) {
        // The trimmed input is forwarded as typed; only an empty value is rejected here.
        String money = etAmount.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
            ToastUtils.showTipsWarning(getString(R.string.entry_recharge_amount));
            return;
        }
        // Type 0 opens the cash screen flagged as a member recharge. Any other type builds a list
        // of six wallet entries from the fixed JSON and opens the scan screen with type 2.
        if (0 == type) {
            //现金
            ARouter.getInstance()
                    .build("/cash/pay/activity")
                    .withBoolean("K_IS_MEMBER_RECHARGE", true)
                    .withString("K_MEMBER_RECHARGE_AMOUNT", money)
                    .navigation();
        } else {
            //电子
            String str = "[{\"enable\":\"1\",\"checked\":true,\"dict\":\"Touch 'nGO\",\"id\":\"46\",\"wallet_sort\":0}," +
                    "{\"enable\":\"1\",\"checked\":true,\"dict\":\"Boost\",\"id\":\"47\",\"wallet_sort\":0}," +
                    "{\"enable\":\"1\",\"checked\":true,\"dict\":\"Grabpay\",\"id\":\"70\",\"wallet_sort\":0}," +
                    "{\"enable\":\"1\",\"checked\":true,\"dict\":\"Maybank QRPay\",\"id\":\"71\",\"wallet_sort\":0}," +
                    "{\"enable\":\"1\",\"checked\":true,\"dict\":\"MCash\",\"id\":\"50\",\"wallet_sort\":0}," +
                    "{\"enable\":\"1\",\"checked\":true,\"dict\":\"UnionPay\",\"id\":\"51\",\"wallet_sort\":0}]";
            // The parsed list is cast to Serializable so it can be passed through
            // withSerializable.
            scanWalletBeanList = JSON.parseArray(str, EWalletBean.class);
            ARouter.getInstance()
                    .build("/scan/receive/activity")
                    .withSerializable("K_PAY_TYPE_LIST", (Serializable) scanWalletBeanList)
                    .withInt("K_CURENT_TYPE", 2)
                    //充值金额传给扫码收款界面
                    .withString("K_MEMBER_RECHARGE_AMOUNT", money)
                    .navigation();
        }
    }
}
