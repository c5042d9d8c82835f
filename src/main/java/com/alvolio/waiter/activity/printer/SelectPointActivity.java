/*
 * Lets the user switch printers on and off and returns the edited list. initTitle copies the
 * intent's list into mList, and initView hands that same list to SelectPointAdapter. Each box tap
 * rewrites the tapped bean's iscash and then redraws its row. Save sends mList back whole, so
 * printers that are not chosen come back too, marked "0".
 */
package com.alvolio.waiter.activity.printer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.SelectPointAdapter;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.net.response.PointResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择打印机: the printers handed in under K_POINT_LIST, each with a box. A printer is chosen
 * unless its iscash is "0"; a tap switches it between "1" and "0". Saving hands the same list
 * back under K_POINT_LIST (AddTempDishActivity, request 10006, keeps the chosen ones).
 */
@Route(path = RouterURLS.ACTIVITY_SELECT_POINT)
public class SelectPointActivity extends BaseVcActivity {

    private QMUITopBarLayout mTopBar;
    private RecyclerView mRecyclerView;
    private SelectPointAdapter mAdapter = null;
    /**
     * Shared with the adapter, so the iscash changes made in the click handler are both what the
     * adapter draws and what save returns.
     */
    private List<PointResponse> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_point;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        // A missing extra leaves the list empty and the screen shows no printers.
        List<PointResponse> list = (List<PointResponse>) getIntent().getSerializableExtra(IntentKV.K_POINT_LIST);
        if (list != null) {
            mList.addAll(list);
        }
        mTopBar = findViewById(R.id.mTopBar);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.print_device));
    }

    @Override
    protected void initView() {
        mAdapter = new SelectPointAdapter(mActivity, mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PointResponse point = mList.get(position);
                // Anything but "0" counts as chosen, so a tap on "1" or any other value writes
                // "0", and a tap on "0" writes "1".
                boolean chosen = !"0".equals(StringUtils.getStringText(point.getIscash()));
                point.setIscash(chosen ? "0" : "1");
                // Only the tapped row is rebound, since no other bean changed.
                mAdapter.notifyItemChanged(position);
            }
        });
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.item_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quick second tap, as ClickUtil judges it, is ignored so the result is not set
                // and finish is not called twice.
                if (ClickUtil.getInstance().isDoubleClick(v)) return;
                Intent intent = new Intent();
                // mList is an ArrayList, so the cast holds and the edited beans travel back in the
                // result.
                intent.putExtra(IntentKV.K_POINT_LIST, (Serializable) mList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
