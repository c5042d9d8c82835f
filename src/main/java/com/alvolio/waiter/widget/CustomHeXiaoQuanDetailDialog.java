/*
 * Shows a confirmation dialog with a title, a number string and a check box. When the confirm
 * button is pressed it reports the number and the check box state to a listener. The title and
 * number are set before showing and copied into the views in setUiBeforShow. The close icon calls
 * the listener's cancel method and dismisses.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomHeQuanDetailDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.StringUtils;

import dev.utils.app.ClickUtils;

public class CustomHeXiaoQuanDetailDialog extends BaseDialog<CustomHeXiaoQuanDetailDialog> {
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_checked)
    CheckBox itemChecked;
    @BindView(R.id.item_num)
    TextView itemNum;
    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;

    /**
     * Both default to empty, which leaves the layout's own text in the views.
     */
    private String title = "";
    private String num = "";

    public CustomHeXiaoQuanDetailDialog(Activity activity) {
        super(activity);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    // 点击监听事件
    private CustomHeQuanDetailDialogListener mCustomHeQuanDialogListener = null;

    public CustomHeQuanDetailDialogListener getCustomHeQuanDialogListener() {
        return mCustomHeQuanDialogListener;
    }

    public void setCustomHeQuanDialogListener(CustomHeQuanDetailDialogListener customHeQuanDialogListener) {
        this.mCustomHeQuanDialogListener = customHeQuanDialogListener;
    }



    @Override
    public View onCreateView() {

        widthScale(1.0f);
        // Binding here fills the fields that setUiBeforShow and onViewClicked use.
        View inflate = View.inflate(mContext, R.layout.dialog_custom_hexiaoquan_detail, null);
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        if (StringUtils.isNotEmpty(title)) {
            itemTitle.setText(title);
        }

        if (StringUtils.isNotEmpty(num)) {
            itemNum.setText(num);
        }
    }

    @OnClick({R.id.item_checked, R.id.iv_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {

        // Taps that ClickUtils judges repeats of the same view within 800 ms are ignored; a check
        // box tap matches no case below, so it only changes the box's own state, which is read at
        // confirm.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800L)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_cancel:     //取消
                if (mCustomHeQuanDialogListener != null) {
                    mCustomHeQuanDialogListener.onClickCancel();
                }
                dismiss();
                break;
            case R.id.btn_sure:      //确定

                if (mCustomHeQuanDialogListener != null) {
                    // Sends the num field as set by the caller, plus whether the box is checked at
                    // this moment.
                    mCustomHeQuanDialogListener.onClickSure(num, itemChecked.isChecked());
                }
                dismiss();
                break;
        }
    }
}
