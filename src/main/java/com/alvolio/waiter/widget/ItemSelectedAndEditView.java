package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;

/**
 * Form row with a title (android:text in the layout, or setName), a value field (android:hint as
 * its hint) and a bottom line. The field is typed into, unless the row gets a click listener:
 * then it is a picker row, the field no longer takes focus and a tap on it clicks the row.
 */
public class ItemSelectedAndEditView extends LinearLayout {

    private final TextView itemTitle;
    private final EditText et_value;
    private final View itemLine;

    public ItemSelectedAndEditView(Context context) {
        this(context, null);
    }

    public ItemSelectedAndEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_item_selected_and_edit_view, this);
        itemTitle = (TextView) findViewById(R.id.item_title);
        et_value = (EditText) findViewById(R.id.et_value);
        itemLine = findViewById(R.id.item_line);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        itemTitle.setText(array.getText(0));
        et_value.setHint(array.getText(1));
        array.recycle();
    }

    public void setName(String name) {
        itemTitle.setText(name);
    }

    public String getValue() {
        return et_value.getText().toString().trim();
    }

    public void setValue(String value) {
        et_value.setText(value);
    }

    public EditText getEt_value() {
        return et_value;
    }

    /**
     * Hides the bottom line, for the last row of a group.
     */
    public void delLine() {
        itemLine.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        et_value.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        et_value.setFocusable(false);
        et_value.setFocusableInTouchMode(false);
        et_value.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }
}
