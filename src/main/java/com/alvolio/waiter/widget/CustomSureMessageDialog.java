package com.alvolio.waiter.widget;

import android.content.Context;

import com.alvolio.waiter.R;

/**
 * CustomSureDialog with the message as the main, bold text and the title as a small line above
 * it. Setters and listener are those of CustomSureDialog.
 */
public class CustomSureMessageDialog extends CustomSureDialog {

    public CustomSureMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_custom_sure_message;
    }
}
