/*
 * A full-width dialog that reads a code from a text field and reports the user's choice to a
 * CustomHeQuanDialogListener. ButterKnife binds the views when onCreateView inflates the layout.
 * setUiBeforShow then styles the card and attaches a watcher that keeps the code field equal to
 * the trimmed text. Every button goes through onViewClicked, which drops repeats, calls the
 * listener if one is set and dismisses. Only the confirm path can stay open, and it does so when
 * the code is empty.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomHeQuanDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import dev.utils.app.ClickUtils;

public class CustomHeXiaoQuanDialog extends BaseDialog<CustomHeXiaoQuanDialog> {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    /**
     * Mirrors the field's trimmed text once the watcher is attached; it starts empty, so
     * confirming before any input shows the tip.
     */
    private String code = "";
    private CustomHeQuanDialogListener mCustomHeQuanDialogListener = null;

    public String getCode() {
        return code;
    }

    /**
     * Needs the views bound by onCreateView and a non-null argument. setText fires the watcher,
     * which stores the trimmed text, while the cursor goes after the untrimmed argument: "  A1 "
     * leaves code as "A1" and the cursor at index 5, the end of the shown text.
     */
    public void setCode(String code) {
        this.code = code;
        etContent.setText(code);
        etContent.setSelection(code.length());
    }

    public CustomHeQuanDialogListener getCustomHeQuanDialogListener() {
        return mCustomHeQuanDialogListener;
    }

    public void setCustomHeQuanDialogListener(CustomHeQuanDialogListener customHeQuanDialogListener) {
        this.mCustomHeQuanDialogListener = customHeQuanDialogListener;
    }

    public CustomHeXiaoQuanDialog(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_hexiaoquan, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        initEtSearch();
    }

    @OnClick({R.id.iv_qrcode, R.id.ll_sure, R.id.ll_cancel, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within 800 ms are ignored before any listener is
        // called.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) return;
        switch (view.getId()) {
            // The close icon dismisses without notifying the listener, unlike the bottom cancel
            // row.
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.iv_qrcode:
                if (null != mCustomHeQuanDialogListener)
                    mCustomHeQuanDialogListener.onClickQrCode();
                dismiss();
                break;
            case R.id.ll_cancel:
                if (null != mCustomHeQuanDialogListener)
                    mCustomHeQuanDialogListener.onClickCancel();
                dismiss();
                break;
            case R.id.ll_sure:
                // Whitespace-only input was trimmed to "" by the watcher, so it also shows this
                // tip and the dialog stays open.
                if (StringUtils.isEmpty(code)){
                    ToastUtils.showTipsInfo(mContext,mContext.getString(R.string.please_input_coupon_code));
                    return;
                }
                if (null != mCustomHeQuanDialogListener)
                    mCustomHeQuanDialogListener.onClickSure(code);
                dismiss();
                break;
        }
    }

    private void initEtSearch(){
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because of the trim here, the listener receives the code without surrounding
                // spaces.
                code = editable.toString().trim();
            }
        });
    }


}
