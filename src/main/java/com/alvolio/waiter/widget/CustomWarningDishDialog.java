/*
 * Shows a full-width dialog that lists dishes in a RecyclerView, with a title, a sure button, an
 * optional cancel button and an optional close icon. Tapping a row, or a child view of a row,
 * toggles that dish's selected flag. The dishes live in mList, which setUiBeforShow hands to a new
 * adapter. publishList refills that same list in place and refreshes the adapter if one exists,
 * and getList exposes the list together with its selection state. Each button notifies the
 * optional listener, sure as onClickSure and both cancel controls as onClickCancel, and then
 * dismisses the dialog.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.TakeAwayWarningDishListAdapter;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.DishBean;

import java.util.ArrayList;
import java.util.List;

public class CustomWarningDishDialog extends BaseDialog<CustomWarningDishDialog> {

    @BindView(R.id.item_cancel)
    TextView itemCancel;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.item_line)
    View itemLine;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_recycleview)
    RecyclerView mRecyclerView;

    /**
     * Created in setUiBeforShow and null until then, which is why publishList checks it.
     */
    private TakeAwayWarningDishListAdapter mAdapter = null;
    /**
     * Selection toggles are written into these elements, so callers read the chosen dishes back
     * through getList.
     */
    private List<DishBean> mList = new ArrayList<>();

    private String title = "";
    private String mSureText = "";
    private String mCancelText = "";
    private boolean mShowCancel = true;
    private boolean mShowIvCancel = true;
    private CustomMsgDialogListener mCustomMsgDialogListener = null;

    private Activity mActivity = null;

    public CustomWarningDishDialog(Context context) {
        super(context);
        // The context must be an Activity or this cast throws ClassCastException. The activity is
        // later passed to the adapter and the layout manager.
        this.mActivity = (Activity) context;
    }

    public CustomMsgDialogListener getCustomMsgDialogListener() {
        return mCustomMsgDialogListener;
    }

    public void setCustomMsgDialogListener(CustomMsgDialogListener mCustomMsgDialogListener) {
        this.mCustomMsgDialogListener = mCustomMsgDialogListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSureText() {
        return mSureText;
    }

    public void setSureText(String mSureText) {
        this.mSureText = mSureText;
    }

    public String getCancelText() {
        return mCancelText;
    }

    public void setCancelText(String mCancelText) {
        this.mCancelText = mCancelText;
    }

    public boolean getShowCancel() {
        return mShowCancel;
    }

    public void setShowCancel(boolean mShowCancel) {
        this.mShowCancel = mShowCancel;
    }

    public boolean getShowIvCancel() {
        return mShowIvCancel;
    }

    public void setShowIvCancel(boolean mShowIvCancel) {
        this.mShowIvCancel = mShowIvCancel;
    }

    public List<DishBean> getList() {
        return mList;
    }

    /**
     * Replaces the list reference rather than its contents. publishList, by contrast, clears and
     * refills whichever list is current.
     */
    public void setList(List<DishBean> mList) {
        this.mList = mList;
    }

    /**
     * For example, with 3 current dishes and a list of 2, mList ends up holding those 2 and the
     * adapter, if built, redraws every row. Before setUiBeforShow has run, the new rows are only
     * stored.
     */
    public void publishList(List<DishBean> list) {
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_warning_dish, null);
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    private void clickOne(int position) {
        // Throws IndexOutOfBoundsException when position is outside the list, and a null entry is
        // simply ignored.
        DishBean bean = mList.get(position);
        if (bean == null) {
            return;
        }
        // Each tap flips the flag, so three taps give true, false, true from an unselected start.
        // Only that one row is redrawn.
        bean.setSelected(!bean.isSelected());
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void setUiBeforShow() {

        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        // A new adapter wrapping the current mList is built on every call, and clickOne relies on
        // it being set.
        mAdapter = new TakeAwayWarningDishListAdapter(mActivity, mList);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Both the child-click and the row-click listener route to clickOne, so tapping a row or a
        // view inside it has the same effect.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickOne(position);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickOne(position);
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // Texts and visibility come from the fields as they stand now. The separator line follows
        // the cancel button's visibility.
        itemTitle.setText(title);
        itemSure.setText(mSureText);
        itemCancel.setText(mCancelText);
        itemCancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        itemLine.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        ivCancel.setVisibility(mShowIvCancel ? View.VISIBLE : View.GONE);

        itemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickCancel();
                }
                dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickCancel();
                }
                dismiss();
            }
        });

        itemSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickSure();
                }
                dismiss();
            }
        });

    }
}
