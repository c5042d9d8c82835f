/*
 * Binds each DishBean of an order to a row, in one of two layouts chosen once by canSelect. Both
 * layouts show name, price, quantity or weight, description, image, a status stamp and a promotion
 * badge. The select layout adds a checkbox and a plus/minus CustomShopButton that write the bean's
 * selected flag and selectedNum directly, so the host reads choices back from the data list. Each
 * toggle calls notifyDataSetChanged, so every row rebinds from bean state.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.RoundImageView;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {

    /**
     * Chooses the layout and gates every lookup of select-only views such as item_ele_btn and
     * item_checked, so it must match the layout picked in the constructor.
     */
    private boolean canSelect = false;
    private Activity mActivity = null;

    public OrderDetailAdapter(Activity mActivity, @Nullable List<DishBean> data, boolean canSelect) {
        super(canSelect ? R.layout.layout_item_order_detail_select : R.layout.layout_item_order_detail, data);
        this.canSelect = canSelect;
        this.mActivity = mActivity;

    }

    @Override
    protected void convert(BaseViewHolder helper, DishBean item) {
        helper.setText(R.id.item_title, item.getDish_name());

        // Negative prices are shown as "0.00".
        if (item.getDish_price() < 0) {
            helper.setText(R.id.item_msg, "0.00");
        } else {
            helper.setText(R.id.item_msg, StringUtils.formatMoneyNoPreWithRegx(item.getDish_price()));
        }

        String weightSpec = StringUtils.getStringText(item.getWeight_spec());
        String specDetail = StringUtils.getStringText(item.getSpec_detail());
        String unitType = StringUtils.getStringText(item.getUnit_type());

        String descrip = StringUtils.getStringText(DishFormatUtils.getDesc(item));
        helper.setText(R.id.item_descrip, descrip);
        helper.setVisible(R.id.item_taocan_descrip, false);
        //称重的菜品 显示称重内容
        int maxNum = 0;
        // A weighed dish shows its spec detail joined directly to the unit text in place of a
        // count. Spec types "3" and "4" also show the set-meal description.
        if (weightSpec.equals("1")) {
            helper.setText(R.id.item_num, specDetail + unitType);
        } else {
            maxNum = item.getDish_num();
            helper.setText(R.id.item_num, item.getDish_num() + "");
            //套餐购买的 显示套餐描述
            if (weightSpec.equals("3") || weightSpec.equals("4")) {
                helper.setText(R.id.item_taocan_descrip, item.getSuits_desc());
                helper.setVisible(R.id.item_taocan_descrip, true);
            }
        }

        CheckBox selectCb = null;
        if (canSelect) {

            CustomShopButton btShop = helper.getView(R.id.item_ele_btn);
            TextView tvNum = helper.getView(R.id.item_num);
            selectCb = helper.getView(R.id.item_checked);
            View clickView = helper.getView(R.id.item_click_view);

            // Both the checkbox and the wider click area flip the same bean flag, then rebind all
            // rows so the button and count swap visibility.
            selectCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                }
            });

            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                }
            });

            // Checkbox state and button/count visibility are set from the bean on every bind,
            // because the row's views may be recycled from another dish.
            selectCb.setChecked(item.isSelected());
            if (item.isSelected()) {
                btShop.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.INVISIBLE);
            } else {
                btShop.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
            }

            // Caps the selectable quantity at the ordered count for non-weighed dishes.
            if (maxNum > 0) {
                btShop.setMaxCount(maxNum);
            }
            btShop.setCount(item.getSelectedNum());
            // Plus calls addSucess on the button before raising selectedNum. Minus is ignored
            // while the button shows 1, so this button cannot take a selected dish below one unit.
            btShop.setCustomShopButtonListener(new CustomShopButtonListener() {
                @Override
                public void onClickAdd() {
                    btShop.addSucess();
                    item.setSelectedNum(item.getSelectedNum() + 1);
                }

                @Override
                public void onClickDel() {
                    if (btShop.getCount() == 1) {
                        return;
                    }
                    item.setSelectedNum(item.getSelectedNum() - 1);
                    btShop.delSucess();
                }
            });
        } else {
            // In the plain layout, the divider is hidden on the last row.
            helper.setVisible(R.id.item_bottom_line, helper.getPosition() < (mData.size() - 1));
        }

        RoundImageView roundImageView = helper.getView(R.id.item_avatar);
        ImageLoaderHelper.getInstance().loadDish(mActivity,item.getWeight_spec(), item.getDish_image(), roundImageView);

        ImageView status = helper.getView(R.id.item_status);
        int status_type = item.getDish_status();
        // Statuses 0 and 1 keep the checkbox visible. Statuses 2 and 3 make it INVISIBLE, so it
        // still holds its space in the row but those dishes cannot be picked.
        switch (status_type) {
            case 0:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.yixiadan);
                if (null != selectCb) {
                    if (canSelect) {
                        selectCb.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.yixiachu);
                if (null != selectCb) {
                    if (canSelect) {
                        selectCb.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.yituicai);
                if (null != selectCb) {
                    if (canSelect) {
                        selectCb.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 3:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.zengcai);
                if (null != selectCb) {
                    if (canSelect) {
                        selectCb.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }

        // Hidden first, then shown only for a non-zero promotion id with a recognised type.
        helper.setVisible(R.id.item_special_layout, false);
        if (item.getSalepmt_id() != 0 && item.getSalepmt_type() != null) {

            boolean isSpecialOffer = false;
            int specialStrResId = R.string.special_offer;
            switch (item.getSalepmt_type()) { //2-特价 3-折扣 4-赠菜
                case "2":
                    isSpecialOffer = true;
                    specialStrResId = R.string.special_offer;
                    break;
                case "3":
                    isSpecialOffer = true;
                    specialStrResId = R.string.special_discount;
                    break;
                case "4":
                    // A type "4" promotion shows the gift badge only when its bg flag equals "0";
                    // otherwise the badge stays hidden.
                    if (null != item.getSalepmt_bg_flag() && item.getSalepmt_bg_flag().equals("0")) {
                        isSpecialOffer = true;
                        specialStrResId = R.string.special_gift;
                    }
                    break;
            }

            // setVisible returns the helper, so the label is set even when the badge stays hidden.
            helper.setVisible(R.id.item_special_layout, isSpecialOffer).setText(R.id.item_special_type, specialStrResId);

        } else {

            L.d("特价 salepmt_type null");

        }
    }

}
