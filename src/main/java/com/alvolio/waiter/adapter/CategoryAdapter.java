/*
 * Renders the dish category sidebar: Chinese and English names, a selected highlight, and a count
 * bubble whose number comes from the application's dish control, looked up by type id. Each row is
 * registered as a child click target so the owner can change the selection.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.net.response.DishListResponse;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.StateButton;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<DishListResponse, BaseViewHolder> {
    private Activity mActivity = null;

    public CategoryAdapter(Activity activity, @Nullable List<DishListResponse> data) {
        super(R.layout.item_category, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DishListResponse item) {
        StateButton itemBubble = helper.getView(R.id.item_bubble);
        // The type id is turned into a string because getGroupDish takes a string key.
        setBubble(itemBubble, BaseApplication.getAppContext().getDishControl().getGroupDish("" + item.getType_id()));
        // Each name line is hidden when its text is empty, so a category without an English name
        // shows one line.
        helper.setText(R.id.textview_categoryname, item.getType_name())
                .setVisible(R.id.textview_categoryname, StringUtils.isNotEmpty(item.getType_name()));
        helper.setText(R.id.textview_categoryname_en, item.getType_name_en())
                .setVisible(R.id.textview_categoryname_en, StringUtils.isNotEmpty(item.getType_name_en()));
        LinearLayout linearLayout = helper.getView(R.id.ll_category_item);
        linearLayout.setSelected(item.isSeleted());
        helper.addOnClickListener(R.id.ll_category_item);
    }

    /**
     * Zero hides the bubble. Below 100 the number is shown and the width equals the height, e.g. 7
     * gives a square "7". From 100 up the text is "99+" and the width is 1.5 times the height,
     * e.g. a 20 px height gives 30 px.
     */
    private void setBubble(StateButton bubbleText, int number){
        if (number == 0) {
            bubbleText.setVisibility(View.GONE);
        } else {
            bubbleText.setText(number < 100 ? String.valueOf(number) : "99+");
            ViewGroup.LayoutParams params = bubbleText.getLayoutParams();
            params.width = number < 100 ? params.height : (int) (1.5 * params.height);
            bubbleText.setLayoutParams(params);
            bubbleText.setVisibility(View.VISIBLE);
        }
    }
}
