package com.alvolio.waiter.widget;

import android.content.Context;
import android.view.View;

import com.alvolio.waiter.R;

/**
 * Logout choice: the cancel button (top) and the sure button (bottom) are two ways of leaving,
 * so both report to the listener. The close icon only closes the dialog and reports nothing.
 */
public class LogoutDialog extends VerticalSureDialog {

    public LogoutDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_logout;
    }

    @Override
    public View onCreateView() {
        View inflate = super.onCreateView();
        inflate.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }
}
