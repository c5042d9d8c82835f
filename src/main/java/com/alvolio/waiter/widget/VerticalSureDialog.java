package com.alvolio.waiter.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;

/**
 * Message dialog with its sure and cancel buttons stacked under each other. It has no close
 * icon: the user answers with one of the two buttons. The setters must be called before show.
 */
public class VerticalSureDialog extends BaseDialog<VerticalSureDialog> {

    private QMUILinearLayout itemDialogLayout;
    private TextView itemMsg;
    private TextView itemSure;
    private TextView itemCancel;

    private String mMsg = "";
    private String mSureText = "";
    private String mCancelText = "";
    /**
     * True fills the sure button with the theme colour; false gives it the outlined look of the
     * cancel button.
     */
    private boolean mBgSure = false;
    private CustomMsgDialogListener mCustomMsgDialogListener = null;

    public VerticalSureDialog(Context context) {
        super(context);
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public void setSureText(String sureText) {
        this.mSureText = sureText;
    }

    public void setCancelText(String cancelText) {
        this.mCancelText = cancelText;
    }

    public void setBgSure(boolean bgSure) {
        this.mBgSure = bgSure;
    }

    public void setCustomMsgDialogListener(CustomMsgDialogListener listener) {
        this.mCustomMsgDialogListener = listener;
    }

    /**
     * The layout holding the ids below; LogoutDialog gives its own.
     */
    protected int getLayoutId() {
        return R.layout.dialog_vertical_sure;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, getLayoutId(), null);
        itemDialogLayout = (QMUILinearLayout) inflate.findViewById(R.id.item_dialog_layout);
        itemMsg = (TextView) inflate.findViewById(R.id.item_msg);
        itemSure = (TextView) inflate.findViewById(R.id.item_sure);
        itemCancel = (TextView) inflate.findViewById(R.id.item_cancel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        itemMsg.setText(mMsg);
        itemMsg.setVisibility(TextUtils.isEmpty(mMsg) ? View.GONE : View.VISIBLE);
        itemSure.setText(mSureText);
        itemCancel.setText(mCancelText);
        itemSure.setBackgroundResource(mBgSure ? R.drawable.widget_bg_btn_fill : R.drawable.widget_bg_btn_stroke);
        itemSure.setTextColor(ContextCompat.getColor(mContext, mBgSure ? R.color.widget_white : R.color.widget_theme));

        // Each button tells the listener first, then closes the dialog.
        itemSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickSure();
                }
                dismiss();
            }
        });
        itemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickCancel();
                }
                dismiss();
            }
        });
    }
}
