package com.alvolio.waiter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;

/**
 * Confirm dialog with a title, a message and sure and cancel actions. Texts and visibility are
 * read from the fields in setUiBeforShow, so the setters must be called before the dialog is
 * shown. An empty title or message hides its line.
 */
public class CustomSureDialog extends BaseDialog<CustomSureDialog> {

    private QMUILinearLayout itemDialogLayout;
    private ImageView ivCancel;
    private TextView itemTitle;
    private TextView itemMsg;
    private TextView itemCancel;
    private View itemLine;
    private TextView itemSure;

    private String mTitle = "";
    private String mMsg = "";
    private String mSureText = "";
    private String mCancelText = "";
    private boolean mShowCancel = true;
    private boolean mShowIvCancel = true;
    private CustomMsgDialogListener mCustomMsgDialogListener = null;

    public CustomSureDialog(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.mTitle = title;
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

    public void setShowCancel(boolean showCancel) {
        this.mShowCancel = showCancel;
    }

    public void setShowIvCancel(boolean showIvCancel) {
        this.mShowIvCancel = showIvCancel;
    }

    public void setCustomMsgDialogListener(CustomMsgDialogListener listener) {
        this.mCustomMsgDialogListener = listener;
    }

    /**
     * The layout holding the ids below; CustomSureMessageDialog gives its own.
     */
    protected int getLayoutId() {
        return R.layout.dialog_custom_sure;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, getLayoutId(), null);
        itemDialogLayout = (QMUILinearLayout) inflate.findViewById(R.id.item_dialog_layout);
        ivCancel = (ImageView) inflate.findViewById(R.id.iv_cancel);
        itemTitle = (TextView) inflate.findViewById(R.id.item_title);
        itemMsg = (TextView) inflate.findViewById(R.id.item_msg);
        itemCancel = (TextView) inflate.findViewById(R.id.item_cancel);
        itemLine = inflate.findViewById(R.id.item_line);
        itemSure = (TextView) inflate.findViewById(R.id.item_sure);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        itemTitle.setText(mTitle);
        itemTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        itemMsg.setText(mMsg);
        itemMsg.setVisibility(TextUtils.isEmpty(mMsg) ? View.GONE : View.VISIBLE);
        itemSure.setText(mSureText);
        itemCancel.setText(mCancelText);
        // The gap goes with the cancel button, so the sure button fills the row alone.
        itemCancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        itemLine.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        ivCancel.setVisibility(mShowIvCancel ? View.VISIBLE : View.GONE);

        // The close icon reports the same onClickCancel as the cancel button. The listener runs
        // before dismiss; without one the dialog still closes.
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickCancel();
                }
                dismiss();
            }
        };
        itemCancel.setOnClickListener(cancel);
        ivCancel.setOnClickListener(cancel);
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
