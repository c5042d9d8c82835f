/*
 * Shows a dialog asking for a verification code and routes its three buttons to one
 * PhoneCodeListener. Callers set the phone text and the listener before showing, because
 * setUiBeforShow reads both when it fills in the message and wires the clicks. setUiBeforShow also
 * uses the views that onCreateView looks up, so it depends on onCreateView having run. Cancel
 * reports and closes, send only reports, and sure reports the trimmed code and closes unless the
 * field is empty.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.interfaces.PhoneCodeListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.ToastUtils;

/**
 * Asks for the SMS code sent to the member's phone. The send button asks the caller to send a
 * code and leaves the dialog open; sure hands over the typed code.
 */
public class PhoneCodeDialog extends BaseDialog<PhoneCodeDialog> {

    private QMUILinearLayout itemDialogLayout;
    private View ivCancel;
    private TextView itemMsg;
    private EditText etCode;
    private View itemSend;
    private TextView itemSure;

    /**
     * The shown end of the phone number, such as its last four digits.
     */
    private String mPhone = "";
    /**
     * With a null listener the buttons still close the dialog but report nothing.
     */
    private PhoneCodeListener mPhoneCodeListener = null;

    public PhoneCodeDialog(Context context) {
        super(context);
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public void setDialogListener(PhoneCodeListener listener) {
        this.mPhoneCodeListener = listener;
    }

    @Override
    public View onCreateView() {
        // The dialog takes 85% of the width.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_phone_code, null);
        itemDialogLayout = (QMUILinearLayout) inflate.findViewById(R.id.item_dialog_layout);
        ivCancel = inflate.findViewById(R.id.iv_cancel);
        itemMsg = (TextView) inflate.findViewById(R.id.item_msg);
        etCode = (EditText) inflate.findViewById(R.id.et_code);
        itemSend = inflate.findViewById(R.id.item_send);
        itemSure = (TextView) inflate.findViewById(R.id.item_sure);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Corner radius and shadow elevation come from constants that VerticalSureDialog uses too,
        // so these dialogs look alike.
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        // The phone text fills the placeholder in the tips string; if setPhone was never called it
        // is the empty default.
        itemMsg.setText(mContext.getString(R.string.widget_phone_code_tips, mPhone));
        itemSure.setText(R.string.sure);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneCodeListener != null) {
                    mPhoneCodeListener.onClickCancel();
                }
                dismiss();
            }
        });
        // Send leaves the dialog open so the user can then type the code; the listener does the
        // sending.
        itemSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneCodeListener != null) {
                    mPhoneCodeListener.onClickSend();
                }
            }
        });
        itemSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a code of only spaces count as empty; " 1234 " is passed on as
                // "1234".
                String code = etCode.getText().toString().trim();
                // Without a code the dialog stays open with a warning.
                if (code.length() == 0) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), mContext.getString(R.string.widget_phone_code_hint));
                    return;
                }
                if (mPhoneCodeListener != null) {
                    mPhoneCodeListener.onClickSure(code);
                }
                dismiss();
            }
        });
    }
}
