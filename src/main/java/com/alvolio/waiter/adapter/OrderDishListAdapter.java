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
 * 订单菜品列表: the dishes of an order grouped under their category headers. In select mode each
 * dish that is neither cooked nor returned gets a take-away check box; its changes reach the
 * OnSelectChangeListener. Taps on the picture or the row go to the child-click listener.
 */
public class OrderDishListAdapter extends BaseSectionQuickAdapter<DishSection, BaseViewHolder> {

    private Activity mActivity = null;
    private OnSelectChangeListener mOnSelectChangeListener = null;
    private boolean showSelect = false;

    public OrderDishListAdapter(Activity activity, @Nullable List<DishSection> data) {
        super(R.layout.layout_item_order_dish_list, R.layout.header_order_dish_list, data);
        this.mActivity = activity;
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
    protected void convertHead(BaseViewHolder helper, DishSection dishSection) {
        helper.setText(R.id.item_title, dishSection.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DishSection dish) {
        final DishBean item = dish.t;
        RoundImageView avatar = helper.getView(R.id.item_avatar);
        View lineBottom = helper.getView(R.id.item_bottom_line);
        helper.setText(R.id.item_title, item.getDish_name());

        int dishStatus = item.getDish_status();
        final CheckBox itemCheck = helper.getView(R.id.item_check_take_away);
        // Cooked (dish_cook 1) and returned (status 2) dishes can no longer go out as take-away:
        // their box is INVISIBLE so the column stays aligned. Outside select mode it is GONE.
        if (showSelect) {
            itemCheck.setVisibility(item.getDish_cook() != 1 && dishStatus != 2 ? View.VISIBLE : View.INVISIBLE);
        } else {
            itemCheck.setVisibility(View.GONE);
        }
        helper.setVisible(R.id.item_take_away, item.getIs_take_out() > 0 && dishStatus != 2);
        // Rows are recycled, so the box is always set from the bean.
        itemCheck.setChecked(item.getIs_take_out() > 0);
        itemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is kept on the bean so it survives rebinding; the tag and the
                // description follow it before the listener hears of it.
                int isTakeOut = itemCheck.isChecked() ? 1 : 0;
                item.setIs_take_out(isTakeOut);
                String desc = DishFormatUtils.getDesc(item);
                helper.setVisible(R.id.item_take_away, item.getIs_take_out() > 0)
                        .setText(R.id.item_descrip, StringUtils.getStringText(desc))
                        .setVisible(R.id.item_descrip, StringUtils.isNotEmpty(desc));
                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onItemChange(item, isTakeOut == 1);
                }
            }
        });

        // Toppings and a positive taste price are added to every shown price.
        float additional = item.getAdditional_price();
        if (item.getDish_taste_price() > 0) {
            additional = additional + item.getDish_taste_price();
        }
        String specialType = item.getSalepmt_type();
        float specialPrice = item.getSalepmt_price();
        float price = 0;
        float vipPrice = 0;
        String num = item.getDish_num() + "";
        int buyNum = 0;
        int giveNum = 0;
        String dishSpec = item.getWeight_spec();
        String weight = item.getSpec_detail();

        if (dishSpec.equals("1")) {
            // Weighed dish: the count shows as portions times weight plus the unit, 2 × 0.5 kg
            // giving "1.0kg".
            price = item.getOriginal_price();
            vipPrice = item.getMember_price();
            num = item.getDish_num() * Float.valueOf(weight) + item.getUnit_type();
        } else if (dishSpec.equals("2") && StringUtils.isNotEmpty(weight)) {
            // Dish with specifications: the first chosen one carries the prices and the offer.
            List<SpecailBean> special = JSON.parseArray(weight, SpecailBean.class);
            if (special.size() > 0) {
                SpecailBean specailBean = special.get(0);
                price = specailBean.getSpec_price();
                vipPrice = specailBean.getMember_price();
                specialType = specailBean.getSalepmt_type();
                specialPrice = specailBean.getSalepmt_price();
                buyNum = specailBean.getBuy_num();
                giveNum = specailBean.getGive_num();
            }
        } else {
            price = item.getOriginal_price();
            vipPrice = item.getMember_price();
            buyNum = item.getBuy_num();
            giveNum = item.getGive_num();
        }
        // A negative member price means none, so it stays negative.
        if (additional > 0) {
            price = price + additional;
            specialPrice = specialPrice + additional;
            if (vipPrice >= 0) {
                vipPrice = vipPrice + additional;
            }
        }

        String desc = DishFormatUtils.getDesc(item);
        helper.setText(R.id.item_descrip, StringUtils.getStringText(desc))
                .setVisible(R.id.item_descrip, StringUtils.isNotEmpty(desc));
        helper.setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price));
        helper.setText(R.id.item_num, num);
        ImageLoaderHelper.getInstance().loadDish(mContext, item.getWeight_spec(), item.getDish_image(), avatar);
        // Headers count as rows too; only the very last row hides its divider.
        lineBottom.setVisibility(helper.getAdapterPosition() < getData().size() - 1 ? View.VISIBLE : View.INVISIBLE);

        dealSpe(helper, item, buyNum, giveNum, specialType, specialPrice, price, vipPrice, dishStatus);

        helper.addOnClickListener(R.id.item_avatar);
        helper.addOnClickListener(R.id.rl_dish_content);
    }

    /**
     * Shows the promotion label and price, or else the member price. The plain price is struck
     * through and greyed whenever another price replaces it.
     */
    private void dealSpe(BaseViewHolder helper, DishBean dish, int buyNum, int giveNum, String specialType,
                         float specialPrice, float price, float vipPrice, int dishStatus) {
        TextView tvPrice = helper.getView(R.id.item_price);
        // Recycled rows start with every optional view hidden and no strike-through.
        helper.setVisible(R.id.item_special_layout, false)
                .setVisible(R.id.item_member_price_layout, false)
                .setVisible(R.id.item_member_price, false)
                .setVisible(R.id.item_special_price, false);
        helper.setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.colorhome));
        int flag = tvPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG);
        int struck = tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;

        if (dish.isCuxiao() && dish.getPromotion_range() == 1 && specialType != null) {
            boolean showLayout = false;
            String typeText = "";
            String shownSpecial = null;
            if (dishStatus == 6) {
                // Status 6 shows the dish price as the special price.
                shownSpecial = StringUtils.formatMoneyNoPreWithRegx(dish.getDish_price());
                showLayout = true;
            } else if (dishStatus == 3) {
                // Status 3 shows the price of one box ("0.00" when there is none).
                float boxPriceOne = dish.getBox_price_one();
                shownSpecial = boxPriceOne > 0 ? StringUtils.formatMoneyNoPre(boxPriceOne) : "0.00";
                showLayout = true;
            } else {
                switch (specialType) {
                    case "2"://特价商品
                        showLayout = true;
                        typeText = mContext.getString(R.string.special_offer);
                        shownSpecial = StringUtils.formatMoneyNoPreWithRegx(specialPrice);
                        break;
                    case "3"://特价打折
                        showLayout = true;
                        typeText = mContext.getString(R.string.special_discount);
                        shownSpecial = StringUtils.formatMoneyNoPreWithRegx(specialPrice);
                        break;
                    case "4"://多買多贈
                        showLayout = true;
                        if (dishStatus == 5) {
                            // The given dish itself costs nothing.
                            typeText = mContext.getString(R.string.special_gift);
                            shownSpecial = StringUtils.formatMoneyNoPreWithRegx(0.0F);
                        } else if (SPUtil.getLocaleStr().equals("en")) {
                            // English names the total and the bought count, other languages the
                            // bought and the given count: buy 2 get 1 gives (3, 2) or (2, 1).
                            typeText = String.format(mContext.getString(R.string.special_gift_one), buyNum + giveNum, buyNum);
                        } else {
                            typeText = String.format(mContext.getString(R.string.special_gift_one), buyNum, giveNum);
                        }
                        break;
                }
            }
            if (shownSpecial != null) {
                helper.setVisible(R.id.item_special_price, true)
                        .setText(R.id.item_special_price, shownSpecial)
                        .setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price))
                        .setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color808080));
                flag = struck;
            }
            helper.setVisible(R.id.item_special_layout, showLayout)
                    .setText(R.id.item_special_type, typeText)
                    .setVisible(R.id.item_special_type, StringUtils.isNotEmpty(typeText));
        } else if (vipPrice >= 0 && dish.getUseMember()) {
            helper.setVisible(R.id.item_member_price_layout, true)
                    .setVisible(R.id.item_member_price, true)
                    .setText(R.id.item_member_price, StringUtils.formatMoneyNoPreWithRegx(vipPrice))
                    .setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price))
                    .setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color808080));
            flag = struck;
        }
        tvPrice.setPaintFlags(flag);
    }
}
