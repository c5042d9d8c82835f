/*
 * Asks for a table number in a dialog as wide as the screen. The caller sets the current number
 * and a listener before showing, and setUiBeforShow puts that number into the field. onViewClicked
 * handles the close icon, the cancel area and the sure area. Both cancel paths report
 * onClickCancel and close. Sure reads the trimmed text and passes it on only when it is not empty.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.interfaces.CustomTableNumDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.ToastUtils;

/**
 * Dialog that asks for a table number. The number is kept as typed text, prefilled with the
 * current one, and handed to the listener on confirm.
 */
public class CustomTableNumDialog extends BaseDialog<CustomTableNumDialog> {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_cancel)
    TextView itemCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;

    /**
     * Read only in setUiBeforShow, so a change made after the dialog is shown does not reach the
     * field.
     */
    private String curentTableNum = "";
    private CustomTableNumDialogListener mCustomTableNumDialogListener = null;

    public CustomTableNumDialog(Activity context) {
        super(context);
    }

    public void setCurentTableNum(String curentTableNum) {
        this.curentTableNum = curentTableNum;
    }

    public void setCustomTableNumDialogListener(CustomTableNumDialogListener listener) {
        this.mCustomTableNumDialogListener = listener;
    }

    @Override
    public View onCreateView() {
        // Full screen width, not the 0.85 used by the sure and message dialogs.
        widthScale(1.0f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_table_num, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Uses the mRadius_15 radius constant instead of mRadius, with the same elevation and a
        // shadow alpha of 0.08.
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);
        itemCancel.setText(R.string.cancel);
        itemSure.setText(R.string.sure);
        // Shows the current number with the cursor after it.
        String tableNum = curentTableNum == null ? "" : curentTableNum;
        etContent.setText(tableNum);
        etContent.setSelection(etContent.getText().length());
    }

    /**
     * Clicks are bound to the ll_cancel and ll_sure containers, not to the text views inside them,
     * so the whole area around each label responds.
     */
    @OnClick({R.id.iv_cancel, R.id.ll_cancel, R.id.ll_sure})
    public void onViewClicked(View view) {
        // Repeat taps caught by ClickUtil are dropped before any listener call.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            // The close icon and the cancel area share one path.
            case R.id.iv_cancel:
            case R.id.ll_cancel:
                if (null != mCustomTableNumDialogListener) {
                    mCustomTableNumDialogListener.onClickCancel();
                }
                dismiss();
                break;
            case R.id.ll_sure:
                // Trimmed, so a field holding only spaces counts as empty, and " 12 " is passed on
                // as "12".
                String tableNum = etContent.getText().toString().trim();
                // An empty number keeps the dialog open with a warning, so onClickSure never
                // receives an empty string.
                if (tableNum.length() == 0) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), mContext.getString(R.string.widget_enter_table_num));
                    return;
                }
                if (null != mCustomTableNumDialogListener) {
                    mCustomTableNumDialogListener.onClickSure(tableNum);
                }
                // The dialog is dismissed only after the listener call, so it is still open while
                // onClickSure runs.
                dismiss();
                break;
        }
    }
}
