/*
 * Shows a summary after a partial member-card payment: the total, the amount the card covered and
 * the amount still due, each a string the caller sets before showing. setUiBeforShow formats the
 * three strings into their TextViews. onViewClicked sends the close icon to onClickCancel and the
 * confirm button to onClickSure on an optional CustomMsgDialogListener, and dismisses the dialog
 * in both cases.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.StringUtils;

import dev.utils.app.ClickUtils;

/**
 * 自定义会员卡部分支付回调Dialog
 */
public class CustomMemberCardPartPaySuccessDialog extends BaseDialog<CustomMemberCardPartPaySuccessDialog> {


    @BindView(R.id.item_receive_amount)
    TextView itemReceiveAmount;
    @BindView(R.id.item_member_has_receive)
    TextView itemMemberHasReceive;
    @BindView(R.id.item_other_must_pay)
    TextView itemOtherMustPay;
    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;


    /**
     * Optional; without it, both the close icon and the confirm button only dismiss.
     */
    private CustomMsgDialogListener mCustomMsgDialogListener = null;

    /**
     * The amounts stay strings and are formatted only for display; a setter that is not called
     * leaves the formatted 0.00 default.
     */
    private String totalPrice = "0.00";
    private String hasPay = "0.00";
    private String stillPay = "0.00";

    public String getHasPay() {
        return hasPay;
    }

    public void setHasPay(String hasPay) {
        this.hasPay = hasPay;
    }

    public String getStillPay() {
        return stillPay;
    }

    public void setStillPay(String stillPay) {
        this.stillPay = stillPay;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public CustomMemberCardPartPaySuccessDialog(Activity activity) {
        super(activity);
    }

    public CustomMsgDialogListener getCustomMsgDialogListener() {
        return mCustomMsgDialogListener;
    }

    public void setCustomMsgDialogListener(CustomMsgDialogListener mCustomMsgDialogListener) {
        this.mCustomMsgDialogListener = mCustomMsgDialogListener;
    }

    @Override
    public View onCreateView() {
        // Sizes the dialog to 85% of the width, and the binding here fills the fields that
        // setUiBeforShow uses.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_member_card_part_pay_success, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        //自定义QMUI LinearLayout圆角和阴影
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        // The three fields are read here, so their setters must be called before the dialog is
        // shown for the values to appear.
        itemReceiveAmount.setText(StringUtils.formatMoneyNoPreWithRegx(totalPrice));
        itemMemberHasReceive.setText(StringUtils.formatMoneyNoPreWithRegx(hasPay));
        itemOtherMustPay.setText(StringUtils.formatMoneyNoPreWithRegx(stillPay));
    }

    /**
     * Clicks that ClickUtils flags as a repeat on the same view id within 800 ms are ignored;
     * otherwise the listener, if set, is notified before dismiss.
     */
    @OnClick({R.id.btn_sure, R.id.iv_cancel})
    public void onViewClicked(View view) {
        //防抖动
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800L)) {
            return;
        }

        switch (view.getId()) {

            // Closing with the icon reports onClickCancel, then dismisses.
            case R.id.iv_cancel:
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickCancel();
                }
                dismiss();
                break;
            // The confirm button reports onClickSure, then dismisses.
            case R.id.btn_sure:
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickSure();
                }
                dismiss();
                break;
        }
    }
}
