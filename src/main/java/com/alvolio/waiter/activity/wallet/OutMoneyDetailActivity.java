/*
 * Screen for the detail of one wallet expense record, opened through ARouter by its route path.
 * ButterKnife binds the top bar and the detail views in onCreate, and initTitle gives the top bar
 * a back button and the title "支出详情". No code in this class writes into the amount, time, order
 * number, itemBeizhu or account views.
 */
package com.alvolio.waiter.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcActivity;

@Route(path = "/wallet/outmoney/activity")
public class OutMoneyDetailActivity extends BaseVcActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_amount)
    TextView itemAmount;
    @BindView(R.id.item_time)
    TextView itemTime;
    @BindView(R.id.item_order_num)
    TextView itemOrderNum;
    @BindView(R.id.item_beizhu)
    TextView itemBeizhu;
    @BindView(R.id.item_other_account)
    TextView itemOtherAccount;
    @BindView(R.id.ll_other_account)
    LinearLayout llOtherAccount;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_out_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind looks up each @BindView field by id in this activity's window, so it
        // runs after super.onCreate; until then every bound field is null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        // Back presses from the top bar go through the base class's doOnBackPressed, not straight
        // to finish.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle("支出详情");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected String getCurentPageName() {
        return null;
    }
}
