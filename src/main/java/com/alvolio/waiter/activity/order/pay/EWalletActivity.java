/*
 * Lets the user choose one payment or return method from a list the caller passes in, then returns
 * the choice. initTitle reads the list, the receive-or-return type and isTakeAwary from the intent
 * and picks the title. initView sets the prompt texts and shows the list with its first entry
 * preselected. Save returns the first selected entry's id, or a default pay-type constant if none
 * is selected, with isTakeAwary under result code 10010.
 */
package com.alvolio.waiter.activity.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.EWalletAdapter;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.net.response.EWalletBean;

import dev.utils.app.ClickUtils;

import java.util.List;

@Route(path = "/ewallet/activity")
public class EWalletActivity extends BaseVcActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_select_other_type)
    TextView itemSelectOtherType;
    @BindView(R.id.item_select_other_tips)
    TextView itemSelectOtherTips;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_save)
    TextView btnSave;

    private EWalletAdapter mAdapter = null;
    private List<EWalletBean> mList = null;
    /**
     * 0 picks the receive wording; any other value picks the back-type strings.
     */
    int type = 0;
    /**
     * Defaults to 4 when the extra is absent. 5 selects the takeaway strings, 1 the bank-card
     * title, and any other value the e-wallet title.
     */
    private int isTakeAwary = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_e_wallet;
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // If the caller passes no list, mList stays null and initRecyclerView returns early.
        this.mList = (List<EWalletBean>) intent.getSerializableExtra("K_PAY_TYPE_LIST");
        type = intent.getIntExtra("K_CURENT_TYPE", 0);
        this.isTakeAwary = intent.getIntExtra("K_IS_TAKE_AWARY", 4);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EWalletActivity.this.doOnBackPressed();
            }
        });
        int resId = R.string.e_wallet;
        if(isTakeAwary == 5){
            resId = R.string.take_away;
        }else if(isTakeAwary == 1){
            resId = R.string.bank_card;
        }
        mTopBar.setTitle(getString(resId));
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initView() {
        // Four combinations: type 0 or not, crossed with isTakeAwary equal to 5 or not.
        this.itemSelectOtherType.setText(getString(type == 0 ? (isTakeAwary==5 ? R.string.select_takeaway_receive_type : R.string.select_other_receive_type) : (isTakeAwary==5 ? R.string.select_takeaway_back_type : R.string.select_other_back_type)));
        this.itemSelectOtherTips.setText(getString(type == 0 ? R.string.tips_other_wallet : R.string.tips_other_wallet_back));
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A missing or empty list leaves the RecyclerView without an adapter.
        if (mList == null || mList.size() <= 0) return;

        // The first entry starts selected before the adapter is built, so its id is returned
        // unless another entry ends up selected.
        this.mList.get(0).setSelected(true);
        mAdapter = new EWalletAdapter(mActivity, this.mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        // Taps within 800 ms of the previous one are ignored.
        if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800)) return;
        switch (view.getId()) {
            case R.id.btn_save:
                // With no list, the click does nothing and the screen stays open.
                if(mList != null){
                    int selectType = PayType.PAYTYPE_Grabpay.getType();
                    for (EWalletBean eWalletBean : mList){
                        if(eWalletBean.isSelected()){
                            // Entry ids are strings parsed to int; a non-numeric id throws
                            // NumberFormatException.
                            selectType = Integer.valueOf(eWalletBean.getId());
                            break;
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("payType", selectType);
                    intent.putExtra("isTakeAwary", isTakeAwary);
                    setResult(10010, intent);
                    finish();
                }
                break;
        }
    }
}
