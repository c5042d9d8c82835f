package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;

/**
 * Picker row: title (from android:text in the layout), the chosen value (android:hint shows while
 * none is chosen) and an arrow. The caller opens its picker from the row's click listener and
 * writes the choice back with setValue.
 */
public class ItemSelectedView extends LinearLayout {

    private final TextView itemValue;

    public ItemSelectedView(Context context) {
        this(context, null);
    }

    public ItemSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_item_title_value_arrow, this);
        itemValue = (TextView) findViewById(R.id.item_value);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        ((TextView) findViewById(R.id.item_title)).setText(array.getText(0));
        itemValue.setHint(array.getText(1));
        array.recycle();
    }

    public String getValue() {
        return itemValue.getText().toString().trim();
    }

    public void setValue(String value) {
        itemValue.setText(value);
    }
}
