/*
 * Compound view made of an add button and a count bubble for a dish. The count comes from the num
 * XML attribute at construction and from setNum afterwards. Each change redraws the bubble through
 * setBubble. Taps on the button are passed to the listener set with setCustomShopAddListener.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomShopAddListener;

/**
 * 描述: 菜品添加按钮及数量气泡
 */
public class CustomShopAddView extends RelativeLayout implements View.OnClickListener {
    private CustomShopAddListener customShopAddListener = null;
    private ImageButton itemShopBtn;
    private StateButton itemDishBubble;
    private Context context;
    /**
     * The count shown in the bubble; 0 hides it.
     */
    private int num;

    public CustomShopAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read before initView, so the first bubble already shows the count from
        // XML.
        initAttr(attrs, defStyleAttr, 0);
        initView();
    }

    public CustomShopAddListener getCustomShopAddListener() {
        return customShopAddListener;
    }

    public void setCustomShopAddListener(
            CustomShopAddListener shopAddListener) {
        customShopAddListener = shopAddListener;
    }

    public CustomShopAddView(Context context) {
        this(context, null);
    }

    public CustomShopAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 通过属性获取 style 信息
    private void initAttr(AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomShopAddView, defStyleAttr, defStyleRes);
        // Only attributes that are actually set are visited, so a missing num leaves the field at
        // 0.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.CustomShopAddView_num) {
                num = typedArray.getInt(i, 0);
            }
        }
        // The TypedArray is recycled once the values have been read.
        typedArray.recycle();
    }

    public void initView() {
        // Inflates into this layout, so the returned view is this view and the lookups below
        // search its children.
        View inflate = inflate(context, R.layout.item_shop_add_view, this);
        itemShopBtn = (ImageButton) inflate.findViewById(R.id.item_shop_btn);
        itemDishBubble = (StateButton) inflate.findViewById(R.id.item_dish_bubble);

        // If the layout lacks these ids, the checks avoid a crash; the button then never reports
        // clicks and no bubble is drawn.
        if (itemShopBtn != null) {
            itemShopBtn.setOnClickListener(this);
        }

        if (itemDishBubble != null) {
            setBubble(itemDishBubble, num);
        }
    }

    public int getNum() {
        return num;
    }

    public void setNum(int val) {
        num = val;
        // With no bubble in the layout, only the stored count changes.
        if (itemDishBubble != null) {
            setBubble(itemDishBubble, num);
        }
    }

    /**
     * 数量为 0 时隐藏气泡; 小于 100 显示数字且宽高相等, 100 以上显示 99+ 且宽度为高度的 1.5 倍
     *
     * @param stateButton
     * @param num
     */
    private void setBubble(StateButton stateButton, int num) {
        if (num == 0) {
            stateButton.setVisibility(View.GONE);
        } else {
            // Every value from 100 upward shows the same capped label.
            String msg = num < 100 ? String.valueOf(num) : "99+";

            stateButton.setText(msg);
            ViewGroup.LayoutParams params = stateButton.getLayoutParams();
            // Example: with a bubble 40 px tall, 7 shows "7" at width 40, and 250 shows "99+" at
            // width 60.
            params.width = num < 100 ? params.height : (int) (params.height * 1.5);

            stateButton.setLayoutParams(params);
            stateButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing.
        if (customShopAddListener != null) {
            customShopAddListener.onClickAdd(v);
        }
    }
}
