/*
 * Binds each cart dish row in a fixed order: take-away check box, price choice by weight_spec, box
 * price on top of every shown price, stepper limits from the promotion, then dealSpe for the label
 * and strike-through. The row changes the bean itself only through the check box, which writes
 * is_take_out. Amount changes, stepper taps and row taps only go to the listener with the bean.
 * showSelect is read only while binding, so after setShowSelect the host has to refresh the list
 * to see it.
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
import com.alvolio.waiter.interfaces.OnShopCartAdapterClickListener;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishSection;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CustomAmountView;
import com.alvolio.waiter.widget.RoundImageView;

import java.util.List;

/**
 * 购物车菜品列表: the cart's dishes under their category headers, each with an amount stepper whose
 * taps, typed amounts and row taps go to the OnShopCartAdapterClickListener. In select mode every
 * dish gets a take-away check box; its changes reach the OnSelectChangeListener.
 */
public class ShopCartDishListAdapter extends BaseSectionQuickAdapter<DishSection, BaseViewHolder> {

    private Activity mActivity = null;
    /**
     * Changing this repaints nothing by itself; rows pick it up on their next bind.
     */
    private boolean showSelect = false;
    private OnSelectChangeListener mOnSelectChangeListener = null;
    /**
     * Both listeners are optional; each call site skips a null one.
     */
    private OnShopCartAdapterClickListener mOnShopCartAdapterClickListener = null;

    public ShopCartDishListAdapter(Activity activity, @Nullable List<DishSection> data) {
        super(R.layout.layout_item_shop_cart_dish_list, R.layout.header_order_dish_list, data);
        this.mActivity = activity;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.mOnSelectChangeListener = onSelectChangeListener;
    }

    public void setOnShopCartAdapterClickListener(OnShopCartAdapterClickListener onShopCartAdapterClickListener) {
        this.mOnShopCartAdapterClickListener = onShopCartAdapterClickListener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DishSection item) {
        helper.setText(R.id.item_title, item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DishSection dish) {
        // The row edits this bean in place when the take-away box is clicked.
        final DishBean item = dish.t;
        helper.setText(R.id.item_title, item.getDish_name());

        final CheckBox itemCheck = helper.getView(R.id.item_check_take_away);
        // Outside select mode the box is hidden, yet the take-away tag below still follows the
        // bean.
        itemCheck.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the box and the tag are always set from the bean.
        itemCheck.setChecked(item.getIs_take_out() > 0);
        helper.setVisible(R.id.item_take_away, item.getIs_take_out() > 0);
        itemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read after the click has toggled the box, so 1 means it is now checked.
                int isTakeOut = itemCheck.isChecked() ? 1 : 0;
                item.setIs_take_out(isTakeOut);
                // Built from the bean after is_take_out changes, and only this row's views are
                // updated, with no list refresh.
                String desc = DishFormatUtils.getDesc(item);
                helper.setVisible(R.id.item_take_away, isTakeOut > 0)
                        .setText(R.id.item_descrip, StringUtils.getStringText(desc))
                        .setVisible(R.id.item_descrip, StringUtils.isNotEmpty(desc));
                if (mOnSelectChangeListener != null) {
                    // true only when the dish has just been marked take-away.
                    mOnSelectChangeListener.onItemChange(item, isTakeOut == 1);
                }
            }
        });

        // Toppings and a positive taste price make up the extra charge.
        float additionalPrice = item.getAdditional_price();
        // A zero or negative taste price adds nothing; for example extra 2.00 with taste 1.50
        // gives 3.50.
        if (item.getDish_taste_price() > 0) {
            additionalPrice = additionalPrice + item.getDish_taste_price();
        }
        // Dish-level promotion by default; a specification dish may replace it below.
        String promotionFlag = item.getSalepmt_type();
        float promotionPrice = item.getSalepmt_price();
        String weightSpec = StringUtils.getStringText(item.getWeight_spec());
        String specDetail = StringUtils.getStringText(item.getSpec_detail());
        int dishNum = item.getDish_num();
        float price = 0;
        float memberPrice = 0;
        int buyNum = 0;
        // Buy and give counts stay 0 unless a branch sets them, so a weighed dish has no offer
        // counts.
        int giveNum = 0;
        boolean weighed = weightSpec.equals("1");

        helper.getView(R.id.item_weight).setVisibility(weighed ? View.VISIBLE : View.GONE);
        if (weighed) {
            // A weighed dish shows its weight and unit and has no buy-and-give offer.
            helper.setText(R.id.item_weight, specDetail + StringUtils.getStringText(item.getUnit_type()));
            price = item.getOriginal_price();
            memberPrice = item.getMember_price();
        } else if (weightSpec.equals("2") && StringUtils.isNotEmpty(specDetail)) {
            // Dish with specifications: the first chosen one carries the prices and the offer.
            List<SpecailBean> specailBeanList = JSON.parseArray(specDetail, SpecailBean.class);
            // An empty array leaves price and member price at 0 and keeps the dish-level
            // promotion.
            if (specailBeanList.size() > 0) {
                SpecailBean specailBean = specailBeanList.get(0);
                price = specailBean.getSpec_price();
                memberPrice = specailBean.getMember_price();
                promotionFlag = specailBean.getSalepmt_type();
                promotionPrice = specailBean.getSalepmt_price();
                buyNum = specailBean.getBuy_num();
                giveNum = specailBean.getGive_num();
            }
        } else {
            // Also reached by weight_spec "2" with an empty spec_detail, which then uses the
            // dish's own prices.
            price = item.getOriginal_price();
            memberPrice = item.getMember_price();
            buyNum = item.getBuy_num();
            giveNum = item.getGive_num();
        }

        // The box price, worked out from the extra charge, goes onto every shown price; a
        // negative member price means none and stays so.
        float boxPrice = DishFormatUtils.getBoxAddtionalPrice(item, additionalPrice);
        // With price 10.00, promotion 8.00, member -1 and box 1.00 the row shows 11.00, 9.00 and
        // no member price; a box price of 0 or less changes nothing.
        if (boxPrice > 0) {
            price = price + boxPrice;
            promotionPrice = promotionPrice + boxPrice;
            if (memberPrice >= 0) {
                memberPrice = memberPrice + boxPrice;
            }
        }
        String desc = DishFormatUtils.getDesc(item);
        helper.setText(R.id.item_descrip, StringUtils.getStringText(desc))
                .setVisible(R.id.item_descrip, StringUtils.isNotEmpty(desc));
        // This price already includes any box price.
        helper.setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(price));

        // A given dish of a buy-and-give offer (status 5) keeps its count; a special-price dish
        // ("3") can only go down; a weighed dish can only be taken out.
        boolean promotion = item.getPromotion_range() == 1 && item.isCuxiao() && promotionFlag != null;
        // Minimum and maximum both equal the count, so the stepper cannot move; a given dish of 1
        // stays at 1.
        final boolean numFixed = promotion && promotionFlag.equals("4") && item.getDish_status() == 5;
        // These rows get 0 to their count; a special-price dish of 3 can go 3, 2, 1, 0.
        final boolean numCapped = weighed || (promotion && promotionFlag.equals("3"));
        final CustomAmountView amountView = helper.getView(R.id.item_ele_btn);
        amountView.setCount(dishNum);
        amountView.setMinCount(numFixed ? dishNum : 0);
        // Any other dish ranges from 0 to 99.
        amountView.setMaxCount(numFixed || numCapped ? dishNum : 99);
        amountView.setOnAmountChangeListener(new CustomAmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                if (mOnShopCartAdapterClickListener != null) {
                    // The adapter does not write dish_num; the listener decides what the new
                    // amount means.
                    mOnShopCartAdapterClickListener.onAmountChange(item, amount);
                }
            }

            @Override
            public void onClickAdd(View view, int count) {
                if (mOnShopCartAdapterClickListener != null) {
                    // The view goes along so the listener can set its count once the add is
                    // handled.
                    mOnShopCartAdapterClickListener.onClickAdd(item, amountView);
                }
            }

            @Override
            public void onClickDel(View view, int count) {
                if (mOnShopCartAdapterClickListener != null) {
                    mOnShopCartAdapterClickListener.onClickDel(item, amountView);
                }
            }
        });

        RoundImageView avatar = helper.getView(R.id.item_avatar);
        ImageLoaderHelper.getInstance().loadDish(mActivity, item.getWeight_spec(), item.getDish_image(), avatar);
        // A tap anywhere on the row, separate from the stepper and the check box.
        helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShopCartAdapterClickListener != null) {
                    mOnShopCartAdapterClickListener.onItemClick(item);
                }
            }
        });

        // Passes the prices with the box price already added.
        dealSpe(helper, item, promotion, promotionFlag, promotionPrice, price, memberPrice, buyNum, giveNum);
    }

    /**
     * Shows the promotion label and price, or else the member price. The plain price is struck
     * through and greyed whenever another price replaces it. The promotion wins over the member
     * price.
     */
    private void dealSpe(BaseViewHolder helper, DishBean item, boolean promotion, String promotionFlag,
                         float promotionPrice, float price, float memberPrice, int buyNum, int giveNum) {
        TextView tvPrice = helper.getView(R.id.item_price);
        // Recycled rows start with every optional view hidden and no strike-through.
        helper.getView(R.id.item_special_layout).setVisibility(View.GONE);
        helper.getView(R.id.item_member_price_layout).setVisibility(View.GONE);
        helper.getView(R.id.item_special_price).setVisibility(View.GONE);
        helper.setTextColor(R.id.item_price, mActivity.getResources().getColor(R.color.colorhome));
        // flag is the current paint flags without strike-through and struck the same with it; only
        // one of them is applied at the end.
        int flag = tvPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG);
        int struck = tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;

        if (promotion) {
            // Both stay null for an unknown promotion type.
            String typeText = null;
            String shownSpecial = null;
            // promotion is only true with a non-null flag, so this switch never gets null.
            switch (promotionFlag) {
                case "2"://特惠
                    typeText = mActivity.getString(R.string.special_offer);
                    shownSpecial = StringUtils.formatMoneyNoPreWithRegx(promotionPrice);
                    break;
                case "3"://特价
                    typeText = mActivity.getString(R.string.special_discount);
                    shownSpecial = StringUtils.formatMoneyNoPreWithRegx(promotionPrice);
                    break;
                case "4"://赠送
                    // Status 5 marks the given dish of a buy-and-give offer.
                    if (item.getDish_status() == 5) {
                        // The given dish itself costs nothing.
                        typeText = mActivity.getString(R.string.special_gift);
                        shownSpecial = "0.00";
                    } else if (SPUtil.getLocaleStr().equals("en")) {
                        // English names the total and the bought count, other languages the
                        // bought and the given count: buy 2 get 1 gives (3, 2) or (2, 1).
                        typeText = String.format(mActivity.getString(R.string.special_gift_one), buyNum + giveNum, buyNum);
                    } else {
                        typeText = String.format(mActivity.getString(R.string.special_gift_one), buyNum, giveNum);
                    }
                    break;
            }
            // A bought dish under a gift offer has only a label, so its plain price keeps its
            // colour and no strike.
            if (shownSpecial != null) {
                helper.getView(R.id.item_special_price).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_special_price, shownSpecial)
                        .setTextColor(R.id.item_price, mActivity.getResources().getColor(R.color.color808080));
                flag = struck;
            }
            // An unknown promotion type shows no label.
            helper.getView(R.id.item_special_layout).setVisibility(typeText != null ? View.VISIBLE : View.GONE);
            helper.setText(R.id.item_special_type, StringUtils.getStringText(typeText));
        } else if (memberPrice >= 0 && item.getUseMember()) {
            helper.getView(R.id.item_member_price_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_member_price, StringUtils.formatMoneyNoPreWithRegx(memberPrice))
                    .setTextColor(R.id.item_price, mActivity.getResources().getColor(R.color.color808080));
            flag = struck;
        }
        // Applied once on every bind, so a recycled row drops an old strike-through.
        tvPrice.setPaintFlags(flag);
    }
}
