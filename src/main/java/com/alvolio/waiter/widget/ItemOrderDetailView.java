package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;

/**
 * Detail row: a title on the left and its value on the right. The title can come from
 * android:text in the layout or from setTitle.
 */
public class ItemOrderDetailView extends LinearLayout {

    private final TextView itemTitle;
    private final TextView itemValue;

    public ItemOrderDetailView(Context context) {
        this(context, null);
    }

    public ItemOrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_item_order_detail_view, this);
        itemTitle = (TextView) findViewById(R.id.item_title);
        itemValue = (TextView) findViewById(R.id.item_value);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        itemTitle.setText(array.getText(0));
        array.recycle();
    }

    public void setTitle(String title) {
        itemTitle.setText(title);
    }

    public void setValue(String value) {
        itemValue.setText(value);
    }
}
