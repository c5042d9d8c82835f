/*
 * Shows a dialog at 85% of the screen width with two choices and passes the chosen one to a
 * CustomAttentionTableListener. onCreateView inflates the layout and keeps the shadowed container
 * and the two item views. setUiBeforShow relies on those references: it styles the container and
 * wires each item to report onClickAll or onClickPart and then close. The listener can be set any
 * time before a tap, since it is read only when the click happens.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomAttentionTableListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;

/**
 * Asks a waiter whether to follow all tables or to choose some. It has no cancel: one of the two
 * choices closes it.
 */
public class CustomAttentionTableDialog extends BaseDialog<CustomAttentionTableDialog> {

    private QMUILinearLayout itemDialogLayout;
    private View itemAll;
    private View itemPart;
    /**
     * Null until setCustomAttentionTableListener is called; both click handlers check it, so a tap
     * without a listener only closes the dialog.
     */
    private CustomAttentionTableListener mCustomAttentionTableListener = null;

    public CustomAttentionTableDialog(Context context) {
        super(context);
    }

    public void setCustomAttentionTableListener(CustomAttentionTableListener listener) {
        this.mCustomAttentionTableListener = listener;
    }

    @Override
    public View onCreateView() {
        // widthScale takes a fraction of the screen width, so 0.85 leaves a margin on each side.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_attention_table, null);
        itemDialogLayout = (QMUILinearLayout) inflate.findViewById(R.id.item_dialog_layout);
        itemAll = inflate.findViewById(R.id.item_all);
        itemPart = inflate.findViewById(R.id.item_part);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Radius and elevation come from the shared constants, and 0.08 is the shadow alpha, the
        // same values the other dialogs pass.
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        // Each choice tells the listener first, then closes the dialog.
        itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomAttentionTableListener != null) {
                    mCustomAttentionTableListener.onClickAll();
                }
                dismiss();
            }
        });
        itemPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomAttentionTableListener != null) {
                    mCustomAttentionTableListener.onClickPart();
                }
                dismiss();
            }
        });
    }
}
