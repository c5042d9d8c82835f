/*
 * Modal dialog that asks for a number of people and hands it to a CustomPersonNumDialogListener.
 * The caller sets the starting count and the listener before showing the dialog. onCreateView
 * inflates and binds the layout. setUiBeforShow fills the edit box and attaches a watcher that
 * keeps curentPersonNum in step with the text, capping it at 99. onViewClicked reports either a
 * cancel or the chosen count, then dismisses.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.alvolio.waiter.interfaces.CustomPersonNumDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.ToastUtils;

public class CustomPersonNumDialog extends BaseDialog<CustomPersonNumDialog> {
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
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Mirrors the edit box: 0 while the box is empty, otherwise the parsed value capped at 99.
     */
    private int curentPersonNum = 0;

    public int getCurentPersonNum() {
        return curentPersonNum;
    }

    public void setCurentPersonNum(int curentPersonNum) {
        this.curentPersonNum = curentPersonNum;
    }

    public CustomPersonNumDialog(Activity context) {
        super(context);
    }

    private CustomPersonNumDialogListener mCustomPersonNumDialogListener = null;

    public CustomPersonNumDialogListener getCustomPersonNumDialogListener() {
        return mCustomPersonNumDialogListener;
    }

    public void setCustomPersonNumDialogListener(CustomPersonNumDialogListener mCustomPersonNumDialogListener) {
        this.mCustomPersonNumDialogListener = mCustomPersonNumDialogListener;
    }

    @Override
    public View onCreateView() {
        // Stretches the dialog to the full width of the screen.
        widthScale(1.0f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_person_num, null);
        // Binding must happen here, before setUiBeforShow, because that method uses the bound
        // fields.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);
        // Concatenating with an empty string gives the decimal text, and the cursor goes to its
        // end; for example 12 gives "12" and selection 2. The watcher is added afterwards, so this
        // initial text does not pass through it.
        etContent.setText(curentPersonNum + "");
        etContent.setSelection((curentPersonNum + "").length());
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString().trim();
                if (trim.length() > 0) {
                    // For a value above 99, writing "99" back re-enters this method, which parses
                    // 99 and passes the check, so the loop stops after one extra call.
                    curentPersonNum = Integer.valueOf(trim);
                    if (curentPersonNum > 99) {
                        ToastUtils.showTipsWarning(BaseApplication.getAppContext(), mContext.getString(R.string.max_person_num));
                        curentPersonNum = 99;
                        etContent.setText("99");
                        etContent.setSelection(2);
                    }
                } else {
                    curentPersonNum = 0;
                }
            }
        });
    }

    @OnClick({R.id.iv_cancel, R.id.ll_cancel, R.id.ll_sure})
    public void onViewClicked(View view) {
        // Taps that ClickUtil reports as repeats are ignored.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.ll_cancel:
                // The icon and the cancel row both notify the listener before the dialog closes.
                if (null != mCustomPersonNumDialogListener) {
                    mCustomPersonNumDialogListener.onClickCancel();
                }
                dismiss();
                break;
            case R.id.ll_sure:
                if (null != mCustomPersonNumDialogListener) {
                    // When a listener is set, confirming with a count of 0 shows a warning and
                    // leaves the dialog open.
                    if (curentPersonNum == 0) {
                        ToastUtils.showTipsWarning(BaseApplication.getAppContext(), mContext.getString(R.string.please_enter_person_num));
                        return;
                    }
                    mCustomPersonNumDialogListener.onClickSure(curentPersonNum);
                }
                dismiss();
                break;
        }
    }
}
