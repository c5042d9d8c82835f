/*
 * Lists Bluetooth LE devices as shadowed cards, each with the name and pairing label on one line
 * and the address on the next. Connected devices are drawn disabled in the unattended colour, and
 * all others stay enabled on white. The whole card is registered as a child click target.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ficat.easyble.BleDevice;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.StringUtils;

import java.util.List;

public class BlueToothListAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {
    private Activity mActivity = null;

    public BlueToothListAdapter(Activity activity, @Nullable List<BleDevice> data) {
        super(R.layout.layout_item_blue_tooth_list, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BleDevice item) {
        QMUILinearLayout popuRunning = helper.getView(R.id.item_popu_running_service_root_ll);
        popuRunning.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        String device_info;
        if (item.connected) {
            // The connected branch reads name and address from the BleDevice itself, and an empty
            // name falls back to the fixed unknown-device label.
            device_info = (StringUtils.isNotEmpty(item.getName()) ? item.getName() : "未知设备")
                    + " ( " + mActivity.getResources().getText(R.string.has_paired) + " )\n" + item.getAddress();
            // Enabled state and background are set in both branches, so a recycled card never
            // keeps the previous device's look.
            popuRunning.setEnabled(false);
            popuRunning.setBackgroundColor(mActivity.getResources().getColor(R.color.colorUnAttention));
        } else {
            // The unconnected branch reads from the wrapped getDevice(); when that is null, the
            // title text is empty.
            device_info = item.getDevice() != null ? (StringUtils.isNotEmpty(item.getDevice().getName()) ? item.getDevice().getName() : "未知设备")
                    + " ( " + mActivity.getResources().getText(R.string.not_paired) + " )\n" + item.getDevice().getAddress() : "";
            popuRunning.setEnabled(true);
            popuRunning.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        }
        helper.setText(R.id.item_title, StringUtils.getStringText(device_info));
        helper.addOnClickListener(R.id.item_popu_running_service_root_ll);

    }
}
