package com.alvolio.waiter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alvolio.waiter.R;

/**
 * Compact ItemSelectedAndInputDecimalView for list rows: small title and a framed amount box.
 */
public class ItemSelectedAndInputDecimalView2 extends ItemSelectedAndInputDecimalView {

    public ItemSelectedAndInputDecimalView2(Context context) {
        super(context);
    }

    public ItemSelectedAndInputDecimalView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_selected_and_input_decimal_view2;
    }
}
