package com.alvolio.waiter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;

/**
 * 菜品加减按钮: minus, count, plus. The buttons do not change the count themselves: a tap inside
 * the limits asks the listener, which calls addSucess or delSucess once it accepts. At count 0
 * only the plus button shows. In single-delete mode (weighed dishes) only the minus button
 * shows.
 */
public class CustomShopButton extends LinearLayout implements View.OnClickListener {

    private int count = 0;
    private int minCount = 0;
    private int maxCount = 99;
    private boolean singleDelMode = false;
    private CustomShopButtonListener mCustomShopButtonListener;
    private TextView itemDel;
    private TextView itemCount;
    private TextView itemAdd;

    public CustomShopButton(Context context) {
        this(context, null);
    }

    public CustomShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_custom_shop_button, this);
        itemDel = (TextView) findViewById(R.id.item_del);
        itemCount = (TextView) findViewById(R.id.item_count);
        itemAdd = (TextView) findViewById(R.id.item_add);
        itemDel.setOnClickListener(this);
        itemAdd.setOnClickListener(this);
        showCount();
    }

    public void setCustomShopButtonListener(CustomShopButtonListener listener) {
        this.mCustomShopButtonListener = listener;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        showCount();
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSingleDelMode(boolean singleDelMode) {
        this.singleDelMode = singleDelMode;
        showCount();
    }

    public void addSucess() {
        setCount(count + 1);
    }

    /**
     * Raises the count by one, or straight to leastNum when it is below that (the first add of a
     * dish sold in a minimum quantity).
     */
    public void addSucess(int leastNum) {
        setCount(count < leastNum ? leastNum : count + 1);
    }

    public void delSucess() {
        delSucess(1);
    }

    /**
     * Lowers the count by num, never below 0.
     */
    public void delSucess(int num) {
        setCount(Math.max(0, count - num));
    }

    private void showCount() {
        itemCount.setText(String.valueOf(count));
        if (singleDelMode) {
            itemDel.setVisibility(VISIBLE);
            itemCount.setVisibility(GONE);
            itemAdd.setVisibility(GONE);
        } else {
            itemDel.setVisibility(count > 0 ? VISIBLE : GONE);
            itemCount.setVisibility(count > 0 ? VISIBLE : GONE);
            itemAdd.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mCustomShopButtonListener == null) {
            return;
        }
        // Taps at a limit are ignored, so a count held at its maximum cannot grow.
        if (v.getId() == R.id.item_add) {
            if (count < maxCount) {
                mCustomShopButtonListener.onClickAdd();
            }
        } else if (v.getId() == R.id.item_del) {
            if (count > minCount) {
                mCustomShopButtonListener.onClickDel();
            }
        }
    }
}
