/*
 * Binds each DishBean to an item_team row showing its name, price, image, cart count and an add
 * button, and passes taps to an OnMenuAdapterClickListener set through
 * setOnMenuAdapterClickListener. When weight_spec is "2", the price comes from the first entry of
 * the JSON spec list; otherwise it comes from dish_price. The cart count is read from the
 * application-wide dish control under a key built from dish_id and box_id. An add tap reaches the
 * listener only when SPUtil reports a current table. Without a table, a yes/no dialog is shown
 * instead, and its yes button routes to "/open/table/activity".
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.CustomShopAddListener;
import com.alvolio.waiter.interfaces.OnMenuAdapterClickListener;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CustomShopAddView;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.RoundImageView;

import java.util.List;

public class DishResultAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {

    private Activity mActivity = null;
    /**
     * Null until set, and each callback checks for null, so without a listener row taps and add
     * taps (with a table present) do nothing.
     */
    private OnMenuAdapterClickListener mOnMenuAdapterClickListener = null;

    public DishResultAdapter(Activity mActivity, @Nullable List<DishBean> data) {
        super(R.layout.item_team, data);
        this.mActivity = mActivity;
    }

    /**
     * Builds a new dialog on every call. Cancel does nothing, and sure navigates through ARouter
     * without passing any extras.
     */
    private void showDialog() {
        CustomTipsDialog dialog = new CustomTipsDialog(mContext);
        dialog.setSureText(LanguageUtils.getResStr(R.string.yes));
        dialog.setCancelText(LanguageUtils.getResStr(R.string.no));
        dialog.setMsg(LanguageUtils.getResStr(R.string.un_select_table_tips));
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                ARouter.getInstance().build("/open/table/activity").navigation();
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show();
    }

    public void setOnMenuAdapterClickListener(OnMenuAdapterClickListener mOnMenuAdapterClickListener) {
        this.mOnMenuAdapterClickListener = mOnMenuAdapterClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DishBean item) {
        // Captured at bind time, so both click callbacks report the position the row had when it
        // was last bound.
        final int position = helper.getPosition();
        helper.setText(R.id.item_title, item.getDish_name());


        // The divider is hidden only on the last row: with 3 items, positions 0 and 1 show it and
        // position 2 does not.
        helper.setVisible(R.id.item_bottom_line, helper.getPosition() < mData.size() - 1)
                .setVisible(R.id.change_price, StringUtils.getStringText(item.getChange_set()).equals("1"));

        String priceStr = StringUtils.formatMoneyNoPreWithRegx(0);
        TextView textView = helper.getView(R.id.item_price);
        // For weight_spec "2", spec_detail is parsed as a JSON array of SpecailBean and the first
        // entry's spec_price is shown; an empty array falls back to a price of 0.
        if (item.getWeight_spec().equals("2")) {
            List<SpecailBean> specailBeans = JSON.parseArray(item.getSpec_detail(), SpecailBean.class);
            if (specailBeans.size() > 0) {
                priceStr = StringUtils.formatMoneyNoPreWithRegx(specailBeans.get(0).getSpec_price());
            } else {
                priceStr = StringUtils.formatMoneyNoPreWithRegx(0);
            }
        } else {
            priceStr = StringUtils.formatMoneyNoPreWithRegx(item.getDish_price());
        }

        /**
         * 绑定商品数据
         */
        textView.setText(priceStr);
        RoundImageView roundImageView = helper.getView(R.id.item_avatar);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        final CustomShopAddView itemShopButton = helper.getView(R.id.item_ele_btn);
        // The count key joins the two ids with an underscore, so dish_id 12 with box_id 3 is
        // looked up as "12_3".
        itemShopButton.setNum(BaseApplication.getAppContext().getDishControl().getDish(item.getDish_id() + "_" + item.getBox_id()));
        itemShopButton.setCustomShopAddListener(new CustomShopAddListener() {
            @Override
            public void onClickAdd(View view) {
                // Adding needs a current table; when none is stored, the dialog is shown and the
                // listener is not called.
                if (SPUtil.getCurentTabble()==null) {
                    showDialog();

                } else {
                    if (mOnMenuAdapterClickListener != null) {
                        mOnMenuAdapterClickListener.onClickAdd(position, itemShopButton);
                    }
                }


            }
        });
        ImageLoaderHelper.getInstance().loadDish(mContext, item.getWeight_spec(), item.getDish_image(), roundImageView);
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuAdapterClickListener != null) {
                    mOnMenuAdapterClickListener.onItemClick(position);
                }
            }
        });
    }

}
