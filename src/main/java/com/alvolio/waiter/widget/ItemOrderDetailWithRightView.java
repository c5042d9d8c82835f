package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;

/**
 * Detail row with an arrow on the right, for rows that open a further page: title (from
 * android:text in the layout), value and arrow.
 */
public class ItemOrderDetailWithRightView extends LinearLayout {

    private final TextView itemValue;

    public ItemOrderDetailWithRightView(Context context) {
        this(context, null);
    }

    public ItemOrderDetailWithRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_item_title_value_arrow, this);
        itemValue = (TextView) findViewById(R.id.item_value);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.item_title)).setText(array.getText(0));
        array.recycle();
    }

    public void setValue(String value) {
        itemValue.setText(value);
    }
}
