/*
 * 收款成功Dialog that shows a store name, a received total and an optional action button, built on the
 * BaseDialog show cycle. The setters only store values in fields. onCreateView inflates the layout
 * and binds the views, then setUiBeforShow copies the stored values into them. So every setter
 * must be called before the dialog is shown. Both the close icon and the action button report to
 * the listener first and then dismiss.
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
 * 收款成功Dialog: the store name, the received total and one action button.
 */
public class CustomPaySuccessDialog extends BaseDialog<CustomPaySuccessDialog> {

    @BindView(R.id.item_total_price)
    TextView itemTotalPrice;
    @BindView(R.id.item_dept_name)
    TextView itemDeptName;
    @BindView(R.id.item_msg)
    TextView itemMsg;
    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    /**
     * Null is allowed: both buttons then only dismiss the dialog.
     */
    private CustomMsgDialogListener mCustomMsgDialogListener = null;
    /**
     * Default when setTotalPrice is never called; it still goes through the money formatter in
     * setUiBeforShow.
     */
    private String totalPrice = "0.00";
    private String deptName = "";
    private String msg = "";
    private String btnStr = "";
    /**
     * Off by default, so the action button stays hidden and disabled unless a caller turns it on.
     */
    private boolean showClearBtn = false;

    public CustomPaySuccessDialog(Activity activity) {
        super(activity);
    }

    /**
     * Stores the value only; the shown name changes only if this is called before setUiBeforShow
     * runs.
     */
    public void setDeptNmae(String deptName) {
        this.deptName = deptName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    public void setShowClearBtn(boolean showClearBtn) {
        this.showClearBtn = showClearBtn;
    }

    public void setCustomMsgDialogListener(CustomMsgDialogListener mCustomMsgDialogListener) {
        this.mCustomMsgDialogListener = mCustomMsgDialogListener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_pay_success, null);
        // Binding has to happen here, because setUiBeforShow and the @OnClick handler use these
        // fields and would meet nulls without it.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        // A message from the caller (such as the credit text) replaces the plain success line.
        itemMsg.setText(StringUtils.isEmpty(msg) ? mContext.getString(R.string.widget_pay_success) : msg);
        itemDeptName.setText(deptName);
        itemTotalPrice.setText(StringUtils.formatMoneyNoPreWithRegx(totalPrice));
        // An empty label falls back to the clear-table text.
        btnSure.setText(StringUtils.isEmpty(btnStr) ? mContext.getString(R.string.clear_table_text) : btnStr);

        // INVISIBLE keeps the button's space; disabling it means a hidden button cannot trigger
        // onClickSure.
        btnSure.setVisibility(showClearBtn ? View.VISIBLE : View.INVISIBLE);
        btnSure.setEnabled(showClearBtn);
    }

    @OnClick({R.id.btn_sure, R.id.iv_cancel})
    public void onViewClicked(View view) {
        //防抖动
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800L)) {
            // A second tap on the same view within 800 ms is dropped, so the listener is not
            // called twice for one double tap.
            return;
        }
        switch (view.getId()) {
            case R.id.iv_cancel:
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickCancel();
                }
                // The listener runs before dismiss, so it sees the dialog still showing.
                dismiss();
                break;
            case R.id.btn_sure:
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickSure();
                }
                dismiss();
                break;
        }
    }
}
