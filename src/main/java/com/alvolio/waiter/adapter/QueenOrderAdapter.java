/*
 * Binds completed-order cards: a rounded card with a shadow, a title line built from the pickup
 * code or else the table name, the creation time, the amount due and the shop logo. Clicks on the
 * card go to the adapter's child-click listener.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.CompleteOrderResponse;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.RoundImageView;

import java.util.List;

public class QueenOrderAdapter extends BaseQuickAdapter<CompleteOrderResponse, BaseViewHolder> {

    private Activity mActivity = null;

    public QueenOrderAdapter(Activity activity, @Nullable List<CompleteOrderResponse> data) {
        super(R.layout.layout_item_queen_order, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteOrderResponse item) {
        QMUILinearLayout layout = helper.getView(R.id.item_large_radius);
        // Radius and elevation come from the shared constants, and 0.08 is the shadow alpha.
        layout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);

        // When both the code and the table name are empty, the title view is cleared.
        StringBuffer codeStr = new StringBuffer("");
        // The pickup code takes priority over the table name. For example, code "A12" on a
        // takeaway order gives "<pickup label>：A12 #<takeaway label>".
        if (StringUtils.isNotEmpty(item.getTake_food_code())) {
            codeStr.append(String.format("%s：%s", mActivity.getString(R.string.qucanhao), StringUtils.getStringText(item.getTake_food_code())));
            if (1 == item.getTake_out()) { // 外卖
                codeStr.append(" #");
                codeStr.append(mActivity.getString(R.string.bill_tab_takeaway));
            }
            helper.setText(R.id.item_table_name, codeStr.toString());
        } else if (StringUtils.isNotEmpty(item.getTable_name())) {
            codeStr.append(StringUtils.getStringText(item.getTable_name()));
            if (1 == item.getTake_out()) { // 外卖
                codeStr.append("#");
                codeStr.append(item.getTakeOutNumber());
            }
            helper.setText(R.id.item_table_name, codeStr.toString());
        } else {
            // Clearing matters on a recycled view, or the previous order's title would stay
            // visible.
            helper.setText(R.id.item_table_name, "");
        }

        helper.setText(R.id.item_time, StringUtils.getStringText(item.getCreate_time()))
                .setText(R.id.item_price, String.format("%s", StringUtils.formatMoneyNoPreWithRegx(item.getShould_pay())));

        RoundImageView logoImg = helper.getView(R.id.item_shop_logo);
        // The logo is loaded only when its URL is non-empty. Otherwise the image view is
        // cleared.
        if (StringUtils.isNotEmpty(item.getDept_logo())) {
            ImageLoaderHelper.getInstance().loadShop(mActivity, item.getDept_logo(), logoImg);
        } else {
            // Stops a recycled view from still showing the previous order's logo.
            logoImg.setImageDrawable(null);
        }

        // Registers the whole card for the adapter's child-click callback.
        helper.addOnClickListener(R.id.item_large_radius);

    }

}
