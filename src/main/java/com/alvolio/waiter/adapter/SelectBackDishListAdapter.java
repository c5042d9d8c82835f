package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishSection;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.RoundImageView;

import java.util.List;

/**
 * 选择退款菜品: the order's dishes under their category headers, each with a check box and, once
 * checked, a stepper for how many portions to refund. The choice is kept on the beans (selected
 * and selectedNum), which the screen hands back as a whole.
 */
public class SelectBackDishListAdapter extends BaseSectionQuickAdapter<DishSection, BaseViewHolder> {
    private Activity mActivity = null;

    public SelectBackDishListAdapter(Activity activity, @Nullable List<DishSection> data) {
        super(R.layout.layout_item_select_back_dish_list, R.layout.header_order_dish_list, data);
        this.mActivity = activity;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DishSection item) {
        helper.setText(R.id.item_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DishSection dish) {
        final DishBean item = dish.t;
        helper.setText(R.id.item_title, item.getDish_name());
        // Negative prices display as "0.00".
        helper.setText(R.id.item_msg, item.getDish_price() < 0 ? "0.00" : StringUtils.formatMoneyNoPreWithRegx(item.getDish_price()));
        helper.setText(R.id.item_descrip, StringUtils.getStringText(DishFormatUtils.getDesc(item)));
        helper.setVisible(R.id.item_taocan_descrip, false);

        String weightSpec = StringUtils.getStringText(item.getWeight_spec());
        int maxNum = 0;
        if (weightSpec.equals("1")) {
            // A weighed dish shows its weight and unit and is refunded whole.
            helper.setText(R.id.item_num, StringUtils.getStringText(item.getSpec_detail()) + StringUtils.getStringText(item.getUnit_type()));
            maxNum = 1;
        } else {
            maxNum = item.getDish_num();
            helper.setText(R.id.item_num, item.getDish_num() + "");
            // Set meals show what they hold.
            if (weightSpec.equals("3") || weightSpec.equals("4")) {
                helper.setText(R.id.item_taocan_descrip, item.getSuits_desc());
                helper.setVisible(R.id.item_taocan_descrip, true);
            }
        }

        final CustomShopButton btShop = helper.getView(R.id.item_ele_btn);
        TextView tvNum = helper.getView(R.id.item_num);
        CheckBox selectCb = helper.getView(R.id.item_checked);
        View clickView = helper.getView(R.id.item_click_view);
        // Both the box and the row toggle the dish; the full refresh shows or hides its stepper.
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getDish_status() == 2 || item.getDish_status() == 3) {
                    return;
                }
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
            }
        };
        selectCb.setOnClickListener(toggle);
        clickView.setOnClickListener(toggle);
        selectCb.setChecked(item.isSelected());
        // A selected dish shows the stepper instead of its count; INVISIBLE keeps the row's shape.
        btShop.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        tvNum.setVisibility(item.isSelected() ? View.INVISIBLE : View.VISIBLE);
        if (maxNum > 0) {
            btShop.setMaxCount(maxNum);
        }
        btShop.setCount(item.getSelectedNum());
        btShop.setCustomShopButtonListener(new CustomShopButtonListener() {
            @Override
            public void onClickAdd() {
                btShop.addSucess();
                item.setSelectedNum(item.getSelectedNum() + 1);
            }

            @Override
            public void onClickDel() {
                // The stepper stops at 1: a dish is taken out of the refund by unchecking it.
                if (btShop.getCount() == 1) {
                    return;
                }
                item.setSelectedNum(item.getSelectedNum() - 1);
                btShop.delSucess();
            }
        });

        RoundImageView avatar = helper.getView(R.id.item_avatar);
        ImageLoaderHelper.getInstance().loadDish(mActivity, item.getWeight_spec(), item.getDish_image(), avatar);

        // Ordered (0) and cooked (1) dishes can be refunded; returned (2) and given (3) dishes
        // keep their mark but lose the check box.
        ImageView status = helper.getView(R.id.item_status);
        switch (item.getDish_status()) {
            case 0:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.yixiadan);
                selectCb.setVisibility(View.VISIBLE);
                break;
            case 1:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.yixiachu);
                selectCb.setVisibility(View.VISIBLE);
                break;
            case 2:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.yituicai);
                selectCb.setVisibility(View.INVISIBLE);
                break;
            case 3:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.zengcai);
                selectCb.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
