package com.alvolio.waiter.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.alvolio.waiter.R;

/**
 * Progress spinner with a fixed message, shown while a long task runs. Only the task's owner
 * closes it: tapping outside does not.
 */
public class LoadingDialog extends BaseDialog<LoadingDialog> {

    private final String mMsg;
    private TextView itemMsg;

    public LoadingDialog(Context context, String msg) {
        super(context);
        this.mMsg = msg;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView() {
        widthScale(0.5f);
        View inflate = View.inflate(mContext, R.layout.dialog_loading, null);
        itemMsg = (TextView) inflate.findViewById(R.id.item_msg);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemMsg.setText(mMsg);
    }
}
