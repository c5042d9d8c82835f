package com.alvolio.waiter.widget;

import android.content.Context;

/**
 * Tips dialog with stacked buttons, kept by BaseVcActivity so it can be closed with the page.
 * Message, button texts and listener are set as on VerticalSureDialog.
 */
public class VerticalCustomTipsDialog extends VerticalSureDialog {

    public VerticalCustomTipsDialog(Context context) {
        super(context);
    }
}
