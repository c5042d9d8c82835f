/*
 * One row per QR-code entry, showing its name plus an action text and an icon that both depend on
 * status. The action text is registered as a child click, so the parent adapter's listener
 * receives the tap.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.QRCodeListResponse;

import java.util.List;

public class BindTableCodeItemAdapter extends BaseQuickAdapter<QRCodeListResponse.ListInfoBean, BaseViewHolder> {
    private Activity mActivity = null;

    public BindTableCodeItemAdapter(Activity activity, @Nullable List<QRCodeListResponse.ListInfoBean> data) {
        super(R.layout.layout_item_bind_table_code_item, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, QRCodeListResponse.ListInfoBean item) {
        helper.setText(R.id.item_check, item.getName());
        helper.addOnClickListener(R.id.item_code);
        TextView itemCode = helper.getView(R.id.item_code);
        ImageView itemQr = helper.getView(R.id.item_qr);
        // Status 1 shows the unbind text with the dark icon. Any other status, including 0, shows
        // the bind text with the orange mini icon.
        itemCode.setText(item.getStatus() == 1 ? mActivity.getString(R.string.unbind_qr_code) : mActivity.getString(R.string.bind_qr_code));
        itemQr.setImageResource(item.getStatus() == 1 ? R.mipmap.saoyisao_hei : R.mipmap.saoyisao_orange_mini);
    }
}
