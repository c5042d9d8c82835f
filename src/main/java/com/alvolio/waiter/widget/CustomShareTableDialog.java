/*
 * Shows the tables passed through setUsedTables in a three-column grid and reports the tapped
 * table to a listener. The dialog does not close itself when an item is picked. The list is
 * rebuilt each time setUiBeforShow runs, so setUsedTables and setShowOpenOrder must be called
 * before showing. When showOpenOrder is on, one extra entry built with an empty name and -100 is
 * added after the tables.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.TableItemAdapter;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomShareTableDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分台点选台号界面
 */
public class CustomShareTableDialog extends BaseDialog<CustomShareTableDialog> {
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    MaxHeightRecyclerView mRecyclerView;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * When true, initRecyclerView adds one extra entry after the used tables.
     */
    private boolean showOpenOrder = false;
    /**
     * List owned by the caller and copied into mList when the dialog is set up; null shows no
     * tables.
     */
    private List<Tables> usedTables = null;
    /**
     * Backing list for the adapter; click positions index into it.
     */
    private List<Tables> mList = new ArrayList<>();
    private TableItemAdapter mAdapter = null;
    private Activity mActivity = null;
    private CustomShareTableDialogListener mCustomShareTableDialogListener = null;

    public CustomShareTableDialog(Activity context) {
        super(context);
        this.mActivity = context;
    }

    public boolean isShowOpenOrder() {
        return showOpenOrder;
    }

    public void setShowOpenOrder(boolean showOpenOrder) {
        this.showOpenOrder = showOpenOrder;
    }

    public List<Tables> getUsedTables() {
        return usedTables;
    }

    public void setUsedTables(List<Tables> usedTables) {
        this.usedTables = usedTables;
    }


    public CustomShareTableDialogListener getCustomShareTableDialogListener() {
        return mCustomShareTableDialogListener;
    }

    public void setCustomShareTableDialogListener(CustomShareTableDialogListener customtableNameDialogListener) {
        mCustomShareTableDialogListener = customtableNameDialogListener;
    }

    @Override
    public View onCreateView() {
        // Makes the dialog full width. Binding must happen before setUiBeforShow, which reads the
        // bound views.
        widthScale(1f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_share_table, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Clearing first stops a repeated setup from duplicating entries. For example, 4 tables
        // plus the extra entry give 5 cells, laid out in two rows of 3.
        mList.clear();
        //加载数据
        if (usedTables != null) {
            mList.addAll(usedTables);
        }

        if (showOpenOrder) {
            // Added last, so it always fills the final cell.
            mList.add(new Tables("", -100));
        }

        // A new adapter is built on each setup instead of refreshing the old one.
        mAdapter = new TableItemAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ClickUtil reports as a double click are dropped.
                if (ClickUtil.getInstance().isDoubleClick(view)) return;
                Tables info = mList.get(position);

                if (mCustomShareTableDialogListener != null) {
                    // The extra entry is passed to the listener the same way as a real table.
                    mCustomShareTableDialogListener.onClickItem(info);
                }
            }
        });
    }

    @OnClick({R.id.iv_cancel})
    public void onViewClicked(View view) {
        // Guarded by ClickUtil in addition to the debouncing listener set up in the binding.
        if (ClickUtil.getInstance().isDoubleClick(view)) return;

        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }
}
