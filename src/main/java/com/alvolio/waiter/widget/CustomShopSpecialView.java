/*
 * Shows a button label with a count bubble next to it. The caller sets the label with setBtnName
 * and the count with setNum. A tap on the label goes straight to a CustomShopSpecialListener, and
 * the bubble is only display. setNum hides the bubble at zero; otherwise it sets the text and the
 * width before making the bubble visible.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomShopSpecialListener;

/**
 * 描述: 需选规格菜品的按钮及数量气泡. The button names what must be chosen (such as the specs); a tap
 * goes to the listener.
 */
public class CustomShopSpecialView extends RelativeLayout implements View.OnClickListener {

    private CustomShopSpecialListener mCustomShopSpecialListener;
    private TextView itemSpecialName;
    private StateButton itemSpecialBubble;

    public CustomShopSpecialView(Context context) {
        this(context, null);
    }

    public CustomShopSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_custom_shop_special_view, this);
        itemSpecialName = (TextView) findViewById(R.id.item_special_name);
        itemSpecialBubble = (StateButton) findViewById(R.id.item_special_bubble);
        // Only the label gets the click listener, so taps on the bubble are not forwarded.
        itemSpecialName.setOnClickListener(this);
    }

    public void setCustomShopSpecialListener(CustomShopSpecialListener listener) {
        this.mCustomShopSpecialListener = listener;
    }

    public void setBtnName(String name) {
        itemSpecialName.setText(name);
    }

    /**
     * 数量为 0 时隐藏气泡; 小于 100 显示数字且宽高相等, 100 以上显示 99+ 且宽度为高度的 1.5 倍
     */
    public void setNum(int num) {
        if (num == 0) {
            itemSpecialBubble.setVisibility(View.GONE);
        } else {
            itemSpecialBubble.setText(num < 100 ? String.valueOf(num) : "99+");
            ViewGroup.LayoutParams params = itemSpecialBubble.getLayoutParams();
            // Width is derived from the current height. For example, a 20 px high bubble is 20 px
            // wide for 7 and 30 px wide for 150, which shows 99+.
            params.width = num < 100 ? params.height : (int) (params.height * 1.5);
            itemSpecialBubble.setLayoutParams(params);
            itemSpecialBubble.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped view is passed along, so one listener can serve several buttons.
        if (mCustomShopSpecialListener != null) {
            mCustomShopSpecialListener.onClick(v);
        }
    }
}
