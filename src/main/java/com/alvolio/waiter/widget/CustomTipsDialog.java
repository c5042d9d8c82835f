/*
 * Shows a full-width message dialog with a sure button, an optional cancel button and an optional
 * close icon. Callers set the texts, the visibility flags and the listener through setters, but
 * these values reach the views only in setUiBeforShow. That method relies on onCreateView having
 * already inflated the layout and bound the view fields. Each button notifies the optional
 * listener and then dismisses the dialog, and both the cancel text and the close icon report as
 * onClickCancel.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;

public class CustomTipsDialog extends BaseDialog<CustomTipsDialog> {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that.
     */
    @BindView(R.id.item_cancel)
    TextView itemCancel;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.item_msg)
    TextView itemMsg;
    @BindView(R.id.item_line)
    View itemLine;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    /**
     * Defaults are empty texts, cancel button and close icon both shown, and no listener.
     */
    private String mMsg = "";
    private String mSureText = "";
    private String mCancelText = "";
    private boolean mShowCancel = true;
    private boolean mShowIvCancel = true;
    private CustomMsgDialogListener mCustomMsgDialogListener = null;

    public CustomTipsDialog(Context context) {
        super(context);
    }

    public CustomMsgDialogListener getCustomMsgDialogListener() {
        return mCustomMsgDialogListener;
    }

    public void setCustomMsgDialogListener(CustomMsgDialogListener mCustomMsgDialogListener) {
        this.mCustomMsgDialogListener = mCustomMsgDialogListener;
    }

    public String getMsg() {
        return mMsg;
    }

    /**
     * The setters only store values. A change made after setUiBeforShow has run does not appear
     * until it runs again.
     */
    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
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

    @Override
    public View onCreateView() {
        // Stretches the dialog to the full window width before the layout is inflated.
        widthScale(1.0f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_tips, null);
        // Binding must happen before setUiBeforShow, which dereferences every bound view.
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        itemMsg.setText(mMsg);
        itemSure.setText(mSureText);
        itemCancel.setText(mCancelText);
        // itemLine follows the cancel button's visibility, so setShowCancel(false) hides both.
        itemCancel.setVisibility(mShowCancel?View.VISIBLE:View.GONE);
        itemLine.setVisibility(mShowCancel?View.VISIBLE:View.GONE);
        ivCancel.setVisibility(mShowIvCancel?View.VISIBLE:View.GONE);

        itemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the click then just closes the dialog.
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
