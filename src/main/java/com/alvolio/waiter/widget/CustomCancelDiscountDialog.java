package com.alvolio.waiter.widget;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomCancelDiscountDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.StringUtils;

/**
 * Shows a dialog with a title and up to two check boxes that act as a single choice, and reports
 * the chosen index through CustomCancelDiscountDialogListener. Callers set the title, the two
 * option labels, an optional starting index and the listener before showing it. setUiBeforShow
 * hides any option whose label is empty and calls setChecked to draw checkedIndex. Each click on
 * an option updates checkedIndex and redraws the boxes, and the confirm click passes the index to
 * onClickSure and dismisses.
 */
public class CustomCancelDiscountDialog extends BaseDialog<CustomCancelDiscountDialog> {

    @BindView(R.id.item_check1)
    CheckBox itemCheck1;
    @BindView(R.id.item_check2)
    CheckBox itemCheck2;
    @BindView(R.id.item_dialog_title)
    TextView itemDialogTitle;
    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.ll_checks)
    LinearLayout llChecks;


    public CustomCancelDiscountDialog(Activity context) {
        super(context);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An empty title leaves the layout's own title text in place.
     */
    private String title = "";

    public String getItemCheckTitle1() {
        return itemCheckTitle1;
    }

    public void setItemCheckTitle1(String itemCheckTitle1) {
        this.itemCheckTitle1 = itemCheckTitle1;
    }

    /**
     * An empty label hides the first check box; the second label works the same way.
     */
    private String itemCheckTitle1 = "";

    public String getItemCheckTitle2() {
        return itemCheckTitle2;
    }

    public void setItemCheckTitle2(String itemCheckTitle2) {
        this.itemCheckTitle2 = itemCheckTitle2;
    }

    private String itemCheckTitle2 = "";

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    /**
     * 0 selects the first option and 1 the second. setChecked leaves both boxes untouched for any
     * other value, yet onClickSure still receives that value.
     */
    private int checkedIndex = 0;

    public CustomCancelDiscountDialogListener getCustomCancelDiscountDialogListener() {
        return mCustomCancelDiscountDialogListener;
    }

    public void setCustomCancelDiscountDialogListener(CustomCancelDiscountDialogListener mCustomCancelDiscountDialogListener) {
        this.mCustomCancelDiscountDialogListener = mCustomCancelDiscountDialogListener;
    }

    private CustomCancelDiscountDialogListener mCustomCancelDiscountDialogListener = null;


    @Override
    public View onCreateView() {
        widthScale(1f);
        View view = View.inflate(mContext, R.layout.dialog_custom_cancel_discount, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Rounds the container's corners and gives it a shadow drawn at 0.08 alpha.
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        if (StringUtils.isNotEmpty(title)) {
            itemDialogTitle.setText(title);
        }
        if (StringUtils.isNotEmpty(itemCheckTitle1)) {
            itemCheck1.setVisibility(View.VISIBLE);
            itemCheck1.setText(itemCheckTitle1);
        } else {
            itemCheck1.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(itemCheckTitle2)) {
            itemCheck2.setVisibility(View.VISIBLE);
            itemCheck2.setText(itemCheckTitle2);
        } else {
            itemCheck2.setVisibility(View.GONE);
        }
        // Redraws the boxes from checkedIndex, so a value stored through setCheckedIndex shows up
        // as the initial choice.
        setChecked();
    }

    @OnClick({R.id.btn_sure, R.id.iv_cancel, R.id.item_check1, R.id.item_check2})
    public void onViewClicked(View view) {
        // Clicks that ClickUtil reports as repeated are dropped, including clicks on the check
        // boxes, whose self-toggled state is put back to match checkedIndex.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            setChecked();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_sure:
                if (mCustomCancelDiscountDialogListener != null) {
                    // Passes 0 or 1 for the options, or whatever value setCheckedIndex stored. A
                    // null listener is skipped, and the dialog still closes.
                    mCustomCancelDiscountDialogListener.onClickSure(checkedIndex);
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                if (mCustomCancelDiscountDialogListener != null) {
                    mCustomCancelDiscountDialogListener.onClickCancel();
                }
                dismiss();
                break;
            case R.id.item_check1:
                // The box has already toggled itself before this handler runs, so tapping a
                // checked first box briefly unchecks it. Setting the index and calling setChecked
                // checks it again, which keeps one option selected.
                checkedIndex = 0;
                setChecked();
                break;
            case R.id.item_check2:
                checkedIndex = 1;
                setChecked();
                break;
        }
    }

    /**
     * Only the values 0 and 1 change anything. For example, with index 1 the first box is cleared
     * and the second one is checked.
     */
    private void setChecked() {
        switch (checkedIndex) {
            case 0:
                itemCheck1.setChecked(true);
                itemCheck2.setChecked(false);
                break;
            case 1:
                itemCheck1.setChecked(false);
                itemCheck2.setChecked(true);
                break;
        }
    }
}
