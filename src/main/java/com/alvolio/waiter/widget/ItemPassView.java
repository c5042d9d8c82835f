/*
 * Builds a password row from a layout and fills its title and hint from the XML attributes;
 * callers read or change the input only through the returned EditText.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;

/**
 * Password row: title (from android:text in the layout) and a masked input (android:hint as its
 * hint), read by the caller through getEt_value.
 */
public class ItemPassView extends LinearLayout {

    private final EditText et_value;

    public ItemPassView(Context context) {
        // With null attrs no attribute is set, so title and hint stay empty.
        this(context, null);
    }

    public ItemPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_item_pass_view, this);
        et_value = (EditText) findViewById(R.id.et_value);
        // Indexes follow this array: 0 is android:text, 1 is android:hint; an attribute left out
        // of the layout reads as null and leaves that text empty.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        ((TextView) findViewById(R.id.item_title)).setText(array.getText(0));
        et_value.setHint(array.getText(1));
        array.recycle();
    }

    public EditText getEt_value() {
        return et_value;
    }
}
