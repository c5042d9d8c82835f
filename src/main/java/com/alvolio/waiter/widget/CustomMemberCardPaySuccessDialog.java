/*
 * Shows the result of a member-card payment: the amount received and the member's name, phone and
 * grade, with an optional action button. The caller sets these values and showClearBtn before
 * showing. setUiBeforShow writes them to the views, falls back to the clear_table_text string when
 * no button label is given, and hides and disables the button unless showClearBtn is true.
 * onViewClicked notifies an optional CustomMsgDialogListener and dismisses for both the close icon
 * and the button.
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
 * 自定义会员卡支付回调Dialog
 */
public class CustomMemberCardPaySuccessDialog extends BaseDialog<CustomMemberCardPaySuccessDialog> {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.item_receive_money)
    TextView itemReceiveMoney;
    @BindView(R.id.item_member_name)
    TextView itemMemberName;
    @BindView(R.id.item_member_phone)
    TextView itemMemberPhone;
    @BindView(R.id.item_member_grade)
    TextView itemMemberGrade;

    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;


    /**
     * Optional; when it is null, both clickable views only dismiss.
     */
    private CustomMsgDialogListener mCustomMsgDialogListener = null;
    /**
     * Raw amount string; it is formatted only when displayed, and its default shows as the
     * formatted 0.00.
     */
    private String totalPrice = "0.00";
    /**
     * Label for btnSure; an empty value is replaced with clear_table_text the first time
     * setUiBeforShow runs, and that replacement stays in this field.
     */
    private String btnStr = "";
    /**
     * The member details are shown as given, without formatting; empty strings leave their
     * TextViews blank.
     */
    private String memberPhone = "";
    private String memberGrade = "";
    private String memberName = "";
    /**
     * False by default, so the button stays hidden and disabled unless the caller turns it on.
     */
    private boolean showClearBtn = false;

    public CustomMemberCardPaySuccessDialog(Activity activity) {
        super(activity);
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(String memberGrade) {
        this.memberGrade = memberGrade;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public boolean isShowClearBtn() {
        return showClearBtn;
    }

    public void setShowClearBtn(boolean showClearBtn) {
        this.showClearBtn = showClearBtn;
    }

    public String getBtnStr() {
        return btnStr;
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public CustomMsgDialogListener getCustomMsgDialogListener() {
        return mCustomMsgDialogListener;
    }

    public void setCustomMsgDialogListener(CustomMsgDialogListener mCustomMsgDialogListener) {
        this.mCustomMsgDialogListener = mCustomMsgDialogListener;
    }

    @Override
    public View onCreateView() {
        // Sizes the dialog to 85% of the width and binds the fields that setUiBeforShow writes to.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_member_card_pay_success, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        //自定义QMUI LinearLayout圆角和阴影
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        // Only the amount goes through money formatting; the member fields below are set verbatim.
        itemReceiveMoney.setText(StringUtils.formatMoneyNoPreWithRegx(totalPrice));
        if (StringUtils.isEmpty(btnStr)) {
            btnStr = mContext.getString(R.string.clear_table_text);
        }
        btnSure.setText(btnStr);


        itemMemberName.setText(memberName);
        itemMemberPhone.setText(memberPhone);
        itemMemberGrade.setText(memberGrade);

        // INVISIBLE keeps the button's space in the layout, so the rest of the dialog does not
        // shift; setEnabled follows the same flag.
        btnSure.setVisibility(isShowClearBtn() ? View.VISIBLE : View.INVISIBLE);
        btnSure.setEnabled(isShowClearBtn());
    }

    /**
     * Clicks that ClickUtils flags as a repeat on the same view id within 800 ms are ignored;
     * otherwise the listener, if set, is notified, and then the dialog dismisses.
     */
    @OnClick({R.id.btn_sure, R.id.iv_cancel})
    public void onViewClicked(View view) {
        //防抖动
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800L)) {
            return;
        }

        switch (view.getId()) {

            // The close icon reports onClickCancel before dismissing.
            case R.id.iv_cancel:
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickCancel();
                }
                dismiss();
                break;
            // This branch is reached only when showClearBtn enabled the button; it reports
            // onClickSure before dismissing.
            case R.id.btn_sure:
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickSure();
                }
                dismiss();
                break;
        }
    }
}
