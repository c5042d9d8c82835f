package com.alvolio.waiter.widget;

import android.content.Context;

/**
 * Asks whether to print again: a title, a message and no/yes buttons. It has no close icon, so
 * the user must answer with one of the two buttons.
 */
public class RepeatDialog extends CustomSureDialog {

    public RepeatDialog(Context context) {
        super(context);
        setShowIvCancel(false);
    }

    public void setmTitle(String title) {
        setTitle(title);
    }
}
