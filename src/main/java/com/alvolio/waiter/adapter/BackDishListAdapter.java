/*
 * Lists the dishes chosen for return, each with its name and spec, unit price, quantity and an
 * editable refund amount. Typed amounts are written straight back onto the DishBean. The optional
 * BackMoneyItemChangeListener is then called with onTextChanged followed by onChange, so totals
 * can be rebuilt from the beans. The delete button is registered as a child click for the owner's
 * item-child listener.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.BackMoneyItemChangeListener;
import com.alvolio.waiter.interfaces.InputFromEndDecimalTextChangeListener;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.ItemSelectedAndInputDecimalView2;

import java.util.List;

public class BackDishListAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {
    private Activity mActivity = null;
    private BackMoneyItemChangeListener backMoneyItemChangeListener = null;

    public BackDishListAdapter(Activity activity, @Nullable List<DishBean> data) {
        super(R.layout.item_back_dish_list, data);
        this.mActivity = activity;
    }

    public BackMoneyItemChangeListener getBackMoneyItemChangeListener() {
        return backMoneyItemChangeListener;
    }

    public void setBackMoneyItemChangeListener(BackMoneyItemChangeListener backMoneyItemChangeListener) {
        this.backMoneyItemChangeListener = backMoneyItemChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DishBean item) {
        // Rows of unselected dishes stay in the data list but their content is hidden, so adapter
        // positions still match list indexes.
        helper.setVisible(R.id.ll_item, item.isSelected());
        String special = DishFormatUtils.getSpecial(item);
        String name = item.getDish_name();
        // The title becomes "name-special" only when a special is present, e.g. a dish with a
        // large-portion special shows as name-large. Otherwise the title is just the name.
        if (StringUtils.isNotEmpty(special))
            helper.setText(R.id.item_title, String.format("%s-%s", name, special));
        else
            helper.setText(R.id.item_title, name);
        // A negative price is shown as "0.00" instead of being passed to the money formatter.
        if (item.getDish_price() < 0) {
            helper.setText(R.id.item_price, "0.00");
        } else {
            helper.setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(item.getDish_price()));
        }
        String weight_spec = StringUtils.getStringText(item.getWeight_spec());
        String spec_detail = StringUtils.getStringText(item.getSpec_detail());
        String unit_type = StringUtils.getStringText(item.getUnit_type());
        // A weight_spec of "1" shows the weighed spec_detail plus unit_type, such as 2.5 and kg.
        // Any other value shows the selected count.
        if (weight_spec.equals("1")) {
            helper.setText(R.id.item_num, spec_detail + unit_type);
        } else {
            helper.setText(R.id.item_num, "" + item.getSelectedNum());
        }
        ItemSelectedAndInputDecimalView2 selectedView = helper.getView(R.id.item_back_money_amount);
        // The amount is reloaded from the bean on each bind, so a recycled input shows this dish's
        // value and not the previous one.
        selectedView.setValue(StringUtils.formatMoneyNoPre(item.getBack_money_amount()));
        // Each bind installs a listener that captures this row's item, so typed amounts land on
        // the dish currently shown.
        selectedView.getEt_value().setInputFromEndDecimalTextChangeListener(new InputFromEndDecimalTextChangeListener() {
            @Override
            public void afterTextChange(float data) {
                item.setBack_money_amount(StringUtils.formatMoneyNoPre(data));
                if (null != backMoneyItemChangeListener) {
                    backMoneyItemChangeListener.onTextChanged();
                    backMoneyItemChangeListener.onChange();
                }
            }
        });
        helper.addOnClickListener(R.id.btn_del);
    }
}
