package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;

/**
 * Amount row: a title (android:text in the layout) and an amount field that fills from the end
 * (android:hint as its hint).
 */
public class ItemSelectedAndInputDecimalView extends LinearLayout {

    private final InputFromEndDecimalEditText et_value;

    public ItemSelectedAndInputDecimalView(Context context) {
        this(context, null);
    }

    public ItemSelectedAndInputDecimalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, getLayoutId(), this);
        et_value = (InputFromEndDecimalEditText) findViewById(R.id.et_value);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        ((TextView) findViewById(R.id.item_title)).setText(array.getText(0));
        if (array.hasValue(1)) {
            et_value.setHint(array.getText(1));
        }
        array.recycle();
    }

    /**
     * The layout holding item_title and et_value; ItemSelectedAndInputDecimalView2 gives its own.
     */
    protected int getLayoutId() {
        return R.layout.layout_item_selected_and_input_decimal_view;
    }

    public void setValue(String value) {
        et_value.setText(value);
    }

    public InputFromEndDecimalEditText getEt_value() {
        return et_value;
    }
}
