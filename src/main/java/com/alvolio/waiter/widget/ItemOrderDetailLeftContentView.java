package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;

/**
 * Detail row whose value follows right after the title, left-aligned, for long texts such as a
 * reason. The title can come from android:text in the layout or from setTitle.
 */
public class ItemOrderDetailLeftContentView extends LinearLayout {

    private final TextView itemTitle;
    private final TextView itemValue;

    public ItemOrderDetailLeftContentView(Context context) {
        this(context, null);
    }

    public ItemOrderDetailLeftContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_item_order_detail_left_content_view, this);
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
