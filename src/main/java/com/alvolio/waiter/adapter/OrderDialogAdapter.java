/*
 * Binds a sectioned dish list for an order dialog, where header rows show a section title and dish
 * rows show name, description, quantity, image and a price block. convert works out the base,
 * member and promotion prices, either from the dish itself or from the first entry of its spec
 * JSON. It adds extra charges to them and then hands them to dealSpe, which chooses the price
 * display and the strike-through. When showSelect is on, eligible rows show a checkbox that writes
 * the take-out flag straight into the DishBean, refreshes the row and notifies the listener.
 * Clicks on the avatar and the content area are reported as child clicks.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.interfaces.OnSelectChangeListener;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishSection;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.RoundImageView;

import java.util.List;

/**
 * 菜品选择adapter
 */
public class OrderDialogAdapter extends BaseSectionQuickAdapter<DishSection, BaseViewHolder> {

    private Activity mActivity = null;
    private OnSelectChangeListener mOnSelectChangeListener = null;

    /**
     * Read in convert on every bind, so a change only shows on rows bound after it is set.
     */
    private boolean showSelect = false;

    /**
     * The first layout is for dish rows and the second for section header rows.
     */
    public OrderDialogAdapter(Activity context, @Nullable List<DishSection> data) {
        super(R.layout.item_order_dialog, R.layout.header_order_dish_list, data);
        this.mActivity = context;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public OnSelectChangeListener getOnSelectChangeListener() {
        return mOnSelectChangeListener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.mOnSelectChangeListener = onSelectChangeListener;
    }


    @Override
    protected void convertHead(final BaseViewHolder helper, DishSection dishSection) {
        // Header rows show only the section's header text and carry no dish data.
        helper.setText(R.id.item_title, dishSection.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DishSection dish) {

        // Dish rows wrap their DishBean in the section's t field.
        final DishBean item = dish.t;
        RoundImageView avatar = helper.getView(R.id.item_avatar);
        View line_bottom = helper.getView(R.id.item_bottom_line);

        helper.setText(R.id.item_title, item.getDish_name());

        int dishStatus = item.getDish_status();
        int is_cook = item.getDish_cook();

        CheckBox itemCHeck = helper.getView(R.id.item_check_take_away);

        // With select mode off the checkbox is GONE and takes no space. In select mode it is
        // INVISIBLE, keeping its space, when the cook flag is 1 or the status is 2, and visible
        // otherwise.
        if (isShowSelect()) {

            if (is_cook != 1 && dishStatus != 2) {
                itemCHeck.setVisibility(View.VISIBLE);
            } else {
                itemCHeck.setVisibility(View.INVISIBLE);
            }
        } else {
            itemCHeck.setVisibility(View.GONE);
        }

        // Both the label and the check state are set on every bind, because recycled views would
        // otherwise keep the state of an earlier dish.
        helper.setVisible(R.id.item_take_away, item.getIs_take_out() > 0 && dishStatus != 2);
        itemCHeck.setChecked(item.getIs_take_out() > 0);

        // A new listener is attached on each bind, capturing this row's item and holder. The
        // CheckBox has already toggled itself when onClick runs, so isChecked gives the new state.
        itemCHeck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int isRev = itemCHeck.isChecked() ? 1 :0;

                // The flag is written into the adapter's own DishBean, so it persists and later
                // binds show it; the description is then recomputed from the updated item.
                item.setIs_take_out(isRev);

                String desc = DishFormatUtils.getDesc(item);

                helper.setVisible(R.id.item_take_away,item.getIs_take_out() > 0)
                        .setText(R.id.item_descrip, StringUtils.getStringText(desc))
                        .setVisible(R.id.item_descrip, StringUtils.isNotEmpty(desc));

                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onItemChange(item, isRev == 1);
                }
            }
        });

        // Extra charge is additional_price plus the taste price when that is positive, e.g. 2.0 +
        // 1.5 = 3.5.
        float additional = item.getAdditional_price();
        float temp_price = item.getDish_taste_price();
        if (temp_price > 0) {
            additional = additional + temp_price;
        }

        String special_type = item.getSalepmt_type();
        float special_price = item.getSalepmt_price();

        float price = 0;
        float vip_price = 0;
        String num = item.getDish_num() + "";
        int give_num = 0;
        int buy_num = 0;

        String dish_spec = item.getWeight_spec();
        String weight = item.getSpec_detail();
        String unit = item.getUnit_type();

        // Spec "1" shows quantity as dish_num times spec_detail plus the unit, e.g. 2 × 0.5 with
        // "kg" gives "1.0kg". Spec "2" takes prices and promotion values from the first spec
        // entry, overriding the dish-level type and price. An empty array leaves price at 0.
        if (dish_spec.equals("1")) {//称重
            price = item.getOriginal_price();
            vip_price = item.getMember_price();
            num = item.getDish_num() * Float.valueOf(weight) + unit;
        } else if (dish_spec.equals("2") && StringUtils.isNotEmpty(weight)) {
            List<SpecailBean> special = JSON.parseArray(weight, SpecailBean.class);
            if (special.size() > 0) {
                SpecailBean specailBean = special.get(0);
                price = specailBean.getSpec_price();
                vip_price = specailBean.getMember_price();
                special_type = specailBean.getSalepmt_type();
                special_price = specailBean.getSalepmt_price();
                buy_num = specailBean.getBuy_num();
                give_num = specailBean.getGive_num();
            }
        } else {
            price = item.getOriginal_price();
            vip_price = item.getMember_price();
            buy_num = item.getBuy_num();
            give_num = item.getGive_num();
        }

        // A negative member price counts as none, so it is left as is. Example: price 10, special
        // 8, member -1, extra 3.5 gives 13.5, 11.5 and -1.
        if (additional > 0) {
            price = price + additional;
            special_price = special_price + additional;
            if (vip_price >= 0) {
                vip_price = vip_price + additional;
            }
        }

        String desc = DishFormatUtils.getDesc(item);
        helper.setText(R.id.item_descrip, StringUtils.getStringText(desc))
                .setVisible(R.id.item_descrip, StringUtils.isNotEmpty(desc));

        helper.setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price));
        helper.setText(R.id.item_num, num);

        ImageLoaderHelper.getInstance().loadDish(mContext, item.getWeight_spec(), item.getDish_image(), avatar);
        // The divider is hidden on the row whose adapter position is the last index of the data
        // list.
        line_bottom.setVisibility(helper.getAdapterPosition() < getData().size() - 1 ? View.VISIBLE : View.INVISIBLE);

        dealSpe(helper, item, buy_num, give_num, special_type, special_price, price, vip_price,item.isCuxiao(),dishStatus);

        // These ids are reported through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.item_avatar);
        helper.addOnClickListener(R.id.rl_dish_content);
    }

    /**
     * 处理特价
     */
    private void dealSpe(BaseViewHolder helper, final DishBean dish, int buy_num, int give_num, String special_type, float special_price, float price, float vip_price, boolean isCuxiao, int dishStatus) {

        // Every bind starts from a plain state with the extras hidden and the normal price colour.
        // flag begins with strike-through cleared, so any path that sets no extra display leaves
        // the regular price unstruck.
        TextView tv_price = helper.getView(R.id.item_price);

        helper.setVisible(R.id.item_special_layout, false)
                .setVisible(R.id.item_member_price_layout, false)
                .setVisible(R.id.item_member_price, false)
                .setVisible(R.id.item_special_price, false);

        helper.setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.colorhome));

        int flag = tv_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG);

        // The promotion display needs all three conditions. Otherwise control falls to the
        // member-price branch, even if a special type is set.
        if (isCuxiao && dish.getPromotion_range() == 1 && special_type != null) {

            int visible = View.GONE;
            String typeText = "";

            // Dish status 6 shows dish_price as the special price, status 3 shows the per-box price
            // ("0.00" when not positive), and both strike the regular price.
            if (dishStatus == 6) {


                helper.setVisible(R.id.item_special_price, true)
                        .setText(R.id.item_special_price, StringUtils.formatMoneyNoPreWithRegx(dish.getDish_price()))
                        .setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price))
                        .setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color808080));

                flag = tv_price.getPaintFlags();
                flag = flag | Paint.STRIKE_THRU_TEXT_FLAG;

                visible = View.VISIBLE;
            } else if (dishStatus == 3) {
                float box_price_one = dish.getBox_price_one();
                helper.setVisible(R.id.item_special_price, true)
                        .setText(R.id.item_special_price, box_price_one > 0 ? StringUtils.formatMoneyNoPre(box_price_one) : "0.00")
                        .setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price))
                        .setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color808080));

                flag = tv_price.getPaintFlags();
                flag = flag | Paint.STRIKE_THRU_TEXT_FLAG;

                visible = View.VISIBLE;
            } else {
                // Types "2" and "3" render the same way and differ only in the label. Any other
                // type leaves visible GONE and the text empty, which hides the special layout
                // while the price stays plain.
                switch (special_type) {
                    case "2"://特价商品
                        visible = View.VISIBLE;
                        typeText = mContext.getString(R.string.special_offer);
                        helper.setVisible(R.id.item_special_price, true)
                                .setText(R.id.item_special_price, StringUtils.formatMoneyNoPreWithRegx(special_price))
                                .setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price))
                                .setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color808080));

                        flag = tv_price.getPaintFlags();
                        flag = flag | Paint.STRIKE_THRU_TEXT_FLAG;

                        break;
                    case "3"://特价打折
                        visible = View.VISIBLE;
                        typeText = mContext.getString(R.string.special_discount);
                        helper.setVisible(R.id.item_special_price, true)
                                .setText(R.id.item_special_price, StringUtils.formatMoneyNoPreWithRegx(special_price))
                                .setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price))
                                .setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color808080));

                        flag = tv_price.getPaintFlags();
                        flag = flag | Paint.STRIKE_THRU_TEXT_FLAG;

                        break;
                    case "4"://多買多贈
                        visible = View.VISIBLE;

                        // Status 5 shows the gift as a special price of 0 with the regular price
                        // struck. Otherwise only a label with the counts is shown and the price is
                        // unchanged.
                        if (dishStatus == 5) {

                            typeText = mContext.getResources().getString(R.string.special_gift);

                            helper.setVisible(R.id.item_special_price, true)
                                    .setText(R.id.item_special_price, StringUtils.formatMoneyNoPreWithRegx(0.0F))
                                    .setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price))
                                    .setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color808080));

                            flag = tv_price.getPaintFlags();
                            flag = flag | Paint.STRIKE_THRU_TEXT_FLAG;
                        } else {
                            // The format arguments differ by locale. With buy 2 and give 1,
                            // English gets (3, 2) and other locales get (2, 1).
                            if (SPUtil.getLocaleStr().equals("en")) {
                                typeText = String.format(mContext.getResources().getString(R.string.special_gift_one), (buy_num + give_num), buy_num);
                            } else {
                                typeText = String.format(mContext.getResources().getString(R.string.special_gift_one), buy_num, give_num);
                            }
                        }

                        break;
                }
            }

            // The type label is shown only when text was set, so statuses 6 and 3 show the special
            // price without a label.
            helper.setVisible(R.id.item_special_layout, visible == View.VISIBLE)
                    .setText(R.id.item_special_type, typeText)
                    .setVisible(R.id.item_special_type, StringUtils.isNotEmpty(typeText));
        } else {
            // Member pricing is shown only for a non-negative member price when the dish allows
            // member use; the regular price is then greyed and struck.
            if (vip_price >= 0 && dish.getUseMember()) {
                helper.setVisible(R.id.item_member_price_layout, true)
                        .setVisible(R.id.item_member_price, true)
                        .setText(R.id.item_member_price, StringUtils.formatMoneyNoPreWithRegx(vip_price))
                        .setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price))
                        .setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color808080));

                flag = tv_price.getPaintFlags();
                flag = flag | Paint.STRIKE_THRU_TEXT_FLAG;
            }
        }

        // The flag is applied once here, whichever branch built it.
        tv_price.setPaintFlags(flag);
    }
}
