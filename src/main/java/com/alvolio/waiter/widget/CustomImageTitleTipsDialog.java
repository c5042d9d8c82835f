/*
 * A tips dialog at 85 percent width that shows an image and a title with a close icon. Setters
 * only store values, and setUiBeforShow copies the title and image into the views bound in
 * onCreateView. publish also updates the title of a dialog already on screen. Closing notifies the
 * optional CustomMsgDialogListener before dismissing.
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
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.StringUtils;

import dev.utils.app.ClickUtils;

/**
 * 自定义用户提示框
 */

public class CustomImageTitleTipsDialog extends BaseDialog<CustomImageTitleTipsDialog> {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_title)
    TextView itemTitle;

    private CustomMsgDialogListener mCustomMsgDialogListener = null;
    /**
     * Zero or a negative value keeps the layout's own image, because setUiBeforShow applies only
     * positive resource ids.
     */
    private int imageRes = 0;
    private String title = "";
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    private boolean showClearBtn = false;

    public boolean isShowClearBtn() {
        return showClearBtn;
    }

    public void setShowClearBtn(boolean showClearBtn) {
        this.showClearBtn = showClearBtn;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike setTitle, this updates the shown text at once when views are bound; before that it
     * only stores the title for setUiBeforShow.
     */
    public void publish(String title){
        this.title = title;
        if (itemTitle != null){
            itemTitle.setText(StringUtils.getStringText(title));
        }
    }

    public CustomMsgDialogListener getCustomMsgDialogListener() {
        return mCustomMsgDialogListener;
    }

    public void setCustomMsgDialogListener(CustomMsgDialogListener customMsgDialogListener) {
        this.mCustomMsgDialogListener = customMsgDialogListener;
    }

    public CustomImageTitleTipsDialog(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_image_title_tips, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        itemTitle.setText(StringUtils.getStringText(title));
        if (imageRes > 0) ivImage.setImageResource(imageRes);
        // The close icon is made visible on every show.
        ivCancel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        // Taps within 800 ms of the previous one on the same id are ignored.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) return;
        switch (view.getId()) {
            case R.id.iv_cancel:
                if (null != mCustomMsgDialogListener)
                    mCustomMsgDialogListener.onClickCancel();
                // The listener runs before dismiss, so it still sees the dialog open.
                dismiss();
                break;
        }
    }


}
