/*
 * Shows the e-wallet payment types passed in by the caller as a two-column grid and, when one is
 * tapped, opens the screen at route /sure/scan/receive/activity with that type and the caller's
 * context. The integer extra K_CURENT_TYPE picks the mode: 0 carries an order detail and a member
 * number, 1 a completed-order detail, and 2 a member recharge amount. initTitle reads these extras
 * and sets the title, and initView then fills the grid from mList, so the grid is empty unless the
 * extras have been read first.
 */
package com.alvolio.waiter.activity.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.ScanPayTypeAdapter;
import com.alvolio.waiter.base.bean.PayTypeBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.EWalletBean;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.util.ResourcesUtils;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/scan/receive/activity")
public class ScanReceiveActivity extends BaseVcActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_select_type)
    TextView itemSelectType;

    /**
     * At most one of these is filled, depending on type: the plain order for type 0 or the
     * completed order for type 1; both stay null for type 2.
     */
    private OrderDetailResponse mOrderDetailResponse = null;
    private CompleteOrderDetailResponse mCompleteOrderDetailResponse = null;

    //当前会员号
    private String curentVipNum = "";
    //当前状态
    private int type = 0;

    /**
     * This is the adapter's backing list; setPayList refills this same instance in place, so the
     * adapter keeps pointing at the current rows.
     */
    private List<PayTypeBean> payList = null;

    private ScanPayTypeAdapter mAdapter = null;

    /**
     * Wallet entries taken from the intent; this stays null for an unknown type or a missing
     * extra, which yields an empty grid.
     */
    private List<EWalletBean> mList = null;

    private int startIndex = 46;

    private String title = "";

    private String memberRechargeAmount = "";

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_reveive;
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

        Intent mIntent = getIntent();
        // A missing extra defaults to 0; a value other than 0, 1 or 2 leaves the title unset,
        // mList null, and the grid empty.
        type = mIntent.getIntExtra("K_CURENT_TYPE", 0);
        if (type == 0) {
            mTopBar.setTitle(getString(R.string.title_scan_receive_type));
            itemSelectType.setText(getString(R.string.select_scan_receive_type));

            mList = (List<EWalletBean>) mIntent.getSerializableExtra("K_PAY_TYPE_LIST");
            mOrderDetailResponse = (OrderDetailResponse) mIntent.getSerializableExtra("K_OEDER_DETAIL");
            // getStringExtra returns null when the caller omits the number, replacing the empty
            // default; types 1 and 2 never read it, so they forward an empty string.
            curentVipNum = mIntent.getStringExtra("K_CURENT_VIP_NUM");
        } else if (type == 1) {
            mTopBar.setTitle(getString(R.string.title_scan_back_type));
            itemSelectType.setText(getString(R.string.select_scan_back_type));

            mList = (List<EWalletBean>) mIntent.getSerializableExtra("K_PAY_TYPE_LIST");
            mCompleteOrderDetailResponse = (CompleteOrderDetailResponse) mIntent.getSerializableExtra("K_OEDER_DETAIL");
        } else if (type == 2) {
            title = getString(R.string.title_scan_receive_type);
            mTopBar.setTitle(title);
            itemSelectType.setText(getString(R.string.select_scan_receive_type));

            mList = (List<EWalletBean>) mIntent.getSerializableExtra("K_PAY_TYPE_LIST");
            memberRechargeAmount = mIntent.getStringExtra("K_MEMBER_RECHARGE_AMOUNT");
        }
    }

    @Override
    protected void initView() {
        regEvent = true;
        // The adapter must exist before setPayList runs, so its notifyDataSetChanged call shows
        // the new rows.
        initRecycleView();
        setPayList();
    }

    private void initRecycleView() {
        payList = new ArrayList<>();
        mAdapter = new ScanPayTypeAdapter(mActivity, payList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ClickUtils counts as a fast double click on the same view id within
                // 800 ms are dropped, so one tap opens one follow-up screen.
                if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800L)) return;
                PayTypeBean mBean = payList.get(position);
                if (mBean == null) return;
                // Types 0 and 1 forward the order object that matches the mode, along with the
                // member number; every other type forwards the recharge amount and no order.
                if (type == 0 || type == 1) {
                    ARouter.getInstance().build("/sure/scan/receive/activity")
                            .withInt("K_CURENT_TYPE", type)
                            .withInt("K_CURENT_BACK_MONEY_TYPE", mBean.getType())
                            .withSerializable("K_OEDER_DETAIL", type == 0 ? mOrderDetailResponse : mCompleteOrderDetailResponse)
                            .withString("K_CURENT_VIP_NUM", curentVipNum)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/sure/scan/receive/activity")
                            .withInt("K_CURENT_TYPE", type)
                            .withInt("K_CURENT_BACK_MONEY_TYPE", mBean.getType())
                            .withString("K_MEMBER_RECHARGE_AMOUNT", memberRechargeAmount)
                            .navigation();
                }
            }
        });
    }

    /**
     * 设置可用支付类型
     */
    private void setPayList() {
        payList.clear();
        if (mList != null && mList.size() > 0) {
            for (EWalletBean walletBean : mList) {
                // Each wallet id serves as both the pay type and the key for its icon; for
                // example, an entry whose id is 3 becomes PayTypeBean(3, icon for 3, true, "").
                int id = Integer.valueOf(walletBean.getId());
                payList.add(new PayTypeBean(id, ResourcesUtils.getPayTypeIconById(id), true, ""));
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
