/*
 * Shows four message switches and keeps their states in a boolean array indexed like SWITCH_IDS.
 * Before showing, the caller passes the starting states through setChecks. setUiBeforShow copies
 * them onto the switches and installs toggle listeners that write back into the same array. Cancel
 * and sure each notify the listener and close the dialog, and sure hands over the array as it
 * stands at that moment.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomMesssageSettingDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;

/**
 * Message settings: index 0 of the flags is the repeat alert, 1 to 3 are the scan order, service
 * bell and delivery order messages (the order of MessageSettingEnums). The repeat switch reports
 * each toggle at once through onRepeteChange; the other three are handed over together on sure.
 */
public class CustomMessageSettingDialog extends BaseDialog<CustomMessageSettingDialog> {

    /**
     * The order of these ids fixes which array index each flag uses, so reordering them changes
     * what every index means to the listener.
     */
    private static final int[] SWITCH_IDS = {R.id.switch_repeat, R.id.switch_scan_order,
            R.id.switch_service_bell, R.id.switch_delivery_order};

    private QMUILinearLayout itemDialogLayout;
    private final IosSwitch[] mSwitches = new IosSwitch[SWITCH_IDS.length];
    private TextView itemCancel;
    private TextView itemSure;

    /**
     * Sized to the switch count, so a dialog shown without setChecks starts with every switch off.
     */
    private boolean[] mChecks = new boolean[SWITCH_IDS.length];
    private CustomMesssageSettingDialogListener mListener = null;

    public CustomMessageSettingDialog(Context context) {
        super(context);
    }

    /**
     * Works on a copy, so cancelling leaves the caller's array as it was.
     */
    public void setChecks(boolean[] checks) {
        this.mChecks = checks.clone();
    }

    public void setCustomMesssageSettingDialogListener(CustomMesssageSettingDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_message_setting, null);
        itemDialogLayout = (QMUILinearLayout) inflate.findViewById(R.id.item_dialog_layout);
        for (int i = 0; i < SWITCH_IDS.length; i++) {
            mSwitches[i] = (IosSwitch) inflate.findViewById(SWITCH_IDS[i]);
        }
        itemCancel = (TextView) inflate.findViewById(R.id.item_cancel);
        itemSure = (TextView) inflate.findViewById(R.id.item_sure);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        itemCancel.setText(R.string.cancel);
        itemSure.setText(R.string.sure);
        for (int i = 0; i < mSwitches.length; i++) {
            final int index = i;
            // An array shorter than the switch list leaves the extra switches off instead of
            // failing. For example, a two-element array sets only the repeat and scan order
            // switches.
            mSwitches[i].setChecked(i < mChecks.length && mChecks[i]);
            mSwitches[i].setOnToggleListener(new IosSwitch.OnToggleListener() {
                @Override
                public void onSwitchChangeListener(boolean checked) {
                    // Writes into the dialog's own copy, so the array later passed to onClickSure
                    // holds every toggle made since the dialog was shown.
                    mChecks[index] = checked;
                    if (index == 0 && mListener != null) {
                        mListener.onRepeteChange(checked);
                    }
                }
            });
        }
        itemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickCancel();
                }
                dismiss();
            }
        });
        itemSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener receives the dialog's array itself, not a fresh copy.
                    mListener.onClickSure(mChecks);
                }
                dismiss();
            }
        });
    }
}
