/*
 * Renders each CompleteOrderResponse as a rounded, shadowed card in an order list. The headline
 * comes from the pickup code when there is one, and otherwise from the table name plus a takeaway
 * suffix. The time shows only hour and minute for orders created today. Icons mark takeaway
 * orders, non-waiter-service orders and cancelled or refunded status. The completed flag is read
 * at bind time by the table-name helper and the shared-table badge, so it must be set before rows
 * bind.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.CompleteOrderResponse;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<CompleteOrderResponse, BaseViewHolder> {

    private Activity mActivity = null;
    /**
     * Passed to StringUtils.getTableNameNoShareTable and required for the shared-table badge.
     * Because it is read in convert, a change affects only rows bound afterwards.
     */
    boolean isHasCompelete = false;

    public OrderAdapter(Activity mActivity, @Nullable List<CompleteOrderResponse> data) {
        super(R.layout.layout_item_order, data);
        this.mActivity = mActivity;
    }

    public boolean isHasCompelete() {
        return isHasCompelete;
    }

    public void setHasCompelete(boolean isHasCompelete) {
        this.isHasCompelete = isHasCompelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteOrderResponse item) {
        QMUILinearLayout mRoundLayout = helper.getView(R.id.item_ll);
        mRoundLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        StringBuffer title = new StringBuffer("");

        boolean isNeedShowTable = false;

        String tableNameStr = "";
        boolean isTakeFood = StringUtils.isNotEmpty(item.getTake_food_code());
        if (isTakeFood) {
            String takeFoodText = item.getTake_food_code();
            // A "#" prefix selects the canpaihao label and every "#" is removed; the separator
            // here is a full-width colon.
            if (takeFoodText.startsWith("#")) {
                takeFoodText = takeFoodText.replaceAll("#", "");
                tableNameStr = String.format("%s：%s", mActivity.getString(R.string.canpaihao), takeFoodText);
            } else {
                tableNameStr = String.format("%s：%s", mActivity.getString(R.string.qucanhao), takeFoodText);
            }
            title.append(tableNameStr);

            // Pickup-code orders that are takeaway get " #" and the generic takeaway label, never
            // a takeout number.
            if (item.getTake_out() == 1) {
                title.append(" #");
                title.append(mActivity.getString(R.string.bill_tab_takeaway));
            }
        } else {
            // With neither a pickup code nor a table name, the headline stays empty.
            if (StringUtils.isNotEmpty(item.getTable_name())) {
                title.append(StringUtils.getTableNameNoShareTable(mActivity, item, isHasCompelete));
                if (item.getTake_out() == 1) {
                    // A takeout number, when present, replaces the generic takeaway label after
                    // the " #".
                    if (StringUtils.isNotEmpty(item.getTakeOutNumber())) {
                        title.append(" #");
                        title.append(item.getTakeOutNumber());
                    } else {
                        title.append(" #");
                        title.append(mActivity.getString(R.string.bill_tab_takeaway));
                    }
                }

                // The shared-table badge needs both the completed flag and is_share_order equal to
                // "1".
                if (isHasCompelete) {
                    if (StringUtils.getStringText(item.getIs_share_order()).equals("1")) {
                        isNeedShowTable = true;
                    }
                }
            }
        }

        // Starts with the short default format and switches to hour and minute only when the
        // creation time falls on today.
        String formatDate = TimeUtils.date2String(TimeUtils.string2Date(StringUtils.getStringText(item.getCreate_time())), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT);
        if (TimeUtils.isToDayTime(TimeUtils.string2Date(StringUtils.getStringText(item.getCreate_time())))) {
            formatDate = TimeUtils.StringDate2HourMinute(StringUtils.getStringText(item.getCreate_time()));
        }
        helper.setText(R.id.item_table_name, title.toString());
        helper.setVisible(R.id.item_share_table, isNeedShowTable);
        helper.setText(R.id.item_time, formatDate);
        helper.setText(R.id.item_order_num, StringUtils.getStringText(item.getOrder_id_show()));
        helper.setText(R.id.item_price, String.format("%s", StringUtils.formatMoneyNoPreWithRegx(item.getShould_pay())));

        helper.setVisible(R.id.icon_tag_take_out, item.getTake_out() == 1);
        helper.setVisible(R.id.icon_tag, true);
        ImageView waiterTv = helper.getView(R.id.icon_tag);
        // Resource 0 clears the image for waiter-service orders while the view itself stays
        // visible.
        waiterTv.setImageResource(item.getWaiter_service() == 1 ? 0 : R.mipmap.icon_table_scan);

        // Status 2 gets the cancel icon and any other status the refund icon. Since the icon is
        // shown only for 2 or 3, the refund icon appears only for status 3.
        int imgResId = item.getOrder_status() == 2 ? R.mipmap.icon_order_cancel : R.mipmap.icon_order_refund;
        boolean isShowTips = item.getOrder_status() == 2 || item.getOrder_status() == 3;
        helper.setImageResource(R.id.item_img, imgResId);
        helper.setVisible(R.id.item_img, isShowTips);

        helper.addOnClickListener(R.id.item_ll);
    }
}
