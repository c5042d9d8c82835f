/*
 * Message dialog built on flyco's BaseDialog, with a confirm text button, an optional cancel text
 * button and an optional close icon. Setters only store the text and visibility values.
 * setUiBeforShow copies them into the views that ButterKnife binds in onCreateView, so they must
 * be set before the dialog is shown. The confirm and cancel buttons notify an optional listener
 * and then dismiss, while the close icon only dismisses.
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

/**
 * 带图片关闭按钮的自定义消息弹框
 */
public class NoGrayBtnCustomTipsDialog extends BaseDialog<NoGrayBtnCustomTipsDialog> {

    private String mMsg = "";

    private String mSureText = "";

    private String mCancelText = "";

    /**
     * Controls both the cancel button and the divider line next to it.
     */
    private boolean mShowCancel = true;

    private boolean mShowIvCancel = true;

    /**
     * When null, the buttons simply dismiss without any callback.
     */
    private CustomMsgDialogListener mCustomMsgDialogListener = null;

    /**
     * Bound in onCreateView and null before it runs, so they are only usable from setUiBeforShow
     * onward.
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


    public NoGrayBtnCustomTipsDialog(Context context) {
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

    public void setMsg(String msg) {
        this.mMsg = msg;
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

    public void setShowCancel(boolean showCancel) {
        this.mShowCancel = showCancel;
    }

    public boolean getShowIvCancel() {
        return mShowIvCancel;
    }

    public void setShowIvCancel(boolean mShowIvCancel) {
        this.mShowIvCancel = mShowIvCancel;
    }


    @Override
    public View onCreateView() {
        widthScale(1.0f);
        // ButterKnife.bind fills the annotated view fields from this inflated view, and
        // setUiBeforShow relies on that having happened.
        View inflate = View.inflate(mContext, R.layout.dialog_custom_tips_no_gray_btn, null);

        //初始化butterknife
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Corner radius and shadow elevation come from shared constants, and 0.08 is the shadow
        // alpha.
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        itemMsg.setText(mMsg);
        itemSure.setText(mSureText);
        itemCancel.setText(mCancelText);
        // The cancel button and its divider are shown or hidden together.
        itemCancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        itemLine.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        ivCancel.setVisibility(mShowIvCancel ? View.VISIBLE : View.GONE);

        // Cancel notifies the listener first and then dismisses.
        itemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomMsgDialogListener != null) {
                    mCustomMsgDialogListener.onClickCancel();
                }
                dismiss();
            }
        });

        // The close icon dismisses without notifying the listener.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Confirm notifies the listener first and then dismisses.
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
