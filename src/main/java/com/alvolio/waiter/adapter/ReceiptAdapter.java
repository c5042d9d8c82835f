/*
 * Shows one checkbox per receipt type and chooses its checked state from three sources in priority
 * order. User toggles are written both to a map keyed by the bean and to the bean's select flag. A
 * checkbox can only be clicked when its item is enabled and the adapter has print permission.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.ReceiptBean;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiptAdapter extends BaseQuickAdapter<ReceiptBean, BaseViewHolder> {

    private Activity mActivity = null;
    /**
     * Remembers the user's toggles across rebinds. Lookups depend on ReceiptBean's equals and
     * hashCode.
     */
    private Map<ReceiptBean, Boolean> map = new HashMap<>();
    private boolean hasPrintAuth = false;

    public ReceiptAdapter(Activity activity, @Nullable List<ReceiptBean> data) {
        super(R.layout.item_receipt_rv, data);
        this.mActivity = activity;
        // Permission is read from SPUtil for the printer-manage role; the other constructor lets
        // the caller pass it in instead.
        this.hasPrintAuth = SPUtil.getPermissions(RoleEnums.ROLE_WAITER_PRINTER_MANAGE.getKey());
    }

    public ReceiptAdapter(Activity activity, @Nullable List<ReceiptBean> data, boolean hasPrintAuth) {
        super(R.layout.item_receipt_rv, data);
        this.mActivity = activity;
        this.hasPrintAuth = hasPrintAuth;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReceiptBean item) {
        CheckBox checkBox = helper.getView(R.id.item_check);
        checkBox.setTag(item);
        checkBox.setText(mActivity.getString(StringUtils.getReceiptRes(item.getOrder_id())));
        // The old listener is removed first, so setting the state of a recycled checkbox cannot
        // write into the map or select flag of the item it showed before.
        checkBox.setOnCheckedChangeListener(null);
        // An order_id above 20 uses the select flag directly. Otherwise a remembered toggle wins,
        // and failing that an enabled item is checked when print_id is non-zero. For example,
        // order_id 5 with no map entry, enabled, print_id 3 gives checked.
        if (item.getOrder_id() > 20) {
            checkBox.setChecked(item.isSelect());
        } else if (!map.isEmpty() && map.containsKey(item) && map.get(item) != null) {
            checkBox.setChecked(map.get(item));
        } else {
            if (item.isEnable()) {
                checkBox.setChecked(0 != item.getPrint_id());
            } else {
                checkBox.setChecked(false);
            }
        }
        // Enabled only when the item is enabled and print permission is held.
        checkBox.setEnabled(!item.isEnable() || !hasPrintAuth ? false : true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("vip", "" + isChecked + "," + item.toString());
                // Records the toggle in both places, so the next bind takes the map branch, or the
                // select flag when order_id is above 20.
                map.put(item, isChecked);
                item.setSelect(isChecked);
            }
        });
    }

}
