/*
 * Shows a dialog that asks the user to pick one of two check boxes and reports the pick through
 * CustomBtnDialogListener. Callers set the left and right labels and the listener, then show it.
 * onCreateView inflates and binds the layout, and setUiBeforShow reads the labels to decide
 * whether both options appear. The boxes' change listeners keep exactly one box checked and record
 * the result in isSelectLeft, which the confirm click passes to onClickSure before dismissing.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomBtnDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.StringUtils;

import dev.utils.app.ClickUtils;

public class CustomBtnDialog extends BaseDialog<CustomBtnDialog> {

    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.btn_left)
    CheckBox btnLeft;
    @BindView(R.id.btn_right)
    CheckBox btnRight;
    /**
     * True means the left option is the current pick, and this is the value handed to onClickSure.
     */
    boolean isSelectLeft = true;

    public CustomBtnDialog(Activity context) {
        super(context);
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    /**
     * Read only in setUiBeforShow, so it must be set before that hook runs; an empty value hides
     * the left box and locks the pick to the right one.
     */
    private String left = "";

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    private String right = "";

    public CustomBtnDialogListener getCustomBtnDialogListener() {
        return mCustomBtnDialogListener;
    }

    public void setCustomBtnDialogListener(CustomBtnDialogListener mCustomBtnDialogListener) {
        this.mCustomBtnDialogListener = mCustomBtnDialogListener;
    }

    private CustomBtnDialogListener mCustomBtnDialogListener = null;


    @Override
    public View onCreateView() {
        // Stretches the dialog to the full screen width.
        widthScale(1f);
        View view = View.inflate(mContext, R.layout.dialog_custom_btn, null);
        // Fills the @BindView fields and wires the @OnClick handler; the fields stay null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        btnRight.setText(right);
        if (StringUtils.isNotEmpty(left)) {
            btnLeft.setText(left);
            btnLeft.setVisibility(View.VISIBLE);
            // Together with the right box's listener this keeps the pair mutually exclusive.
            // Tapping the unchecked right box checks it, its listener unchecks left, and this
            // callback then sets isSelectLeft to false and asks for right to be checked, which it
            // already is, so the chain stops. Tapping an already checked left box unchecks it and
            // flips the pick to right the same way.
            btnLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isSelectLeft = true;
                        btnRight.setChecked(false);
                    } else {
                        isSelectLeft = false;
                        btnRight.setChecked(true);
                    }
                }
            });
            btnRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    btnLeft.setChecked(!isChecked);
                }
            });
        } else {
            // With no left label only the right option exists, so it is forced on and made
            // unclickable so it can't be cleared, and a confirm reports false.
            isSelectLeft = false;
            btnLeft.setVisibility(View.GONE);
            btnRight.setChecked(true);
            btnRight.setClickable(false);
        }

    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.iv_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        // A second click on the same view within 800 ms is ignored.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800))
            return;
        // Clicks on the check boxes match no case here; their state changes are handled by the
        // change listeners set in setUiBeforShow.
        switch (view.getId()) {
            case R.id.btn_sure:
                if (mCustomBtnDialogListener != null) {
                    // A null listener is allowed, and the dialog still closes.
                    mCustomBtnDialogListener.onClickSure(isSelectLeft);
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                if (mCustomBtnDialogListener != null) {
                    mCustomBtnDialogListener.onClickCancel();
                }
                dismiss();
                break;
        }
    }

    /**
     * Sets both boxes from isSelectLeft, checking left when it is true and right otherwise.
     */
    private void chanBg() {
        btnLeft.setChecked(isSelectLeft);
        btnRight.setChecked(!isSelectLeft);
    }
}
