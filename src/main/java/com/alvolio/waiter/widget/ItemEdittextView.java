package com.alvolio.waiter.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.EditTextViewChangeListener;
import com.alvolio.waiter.util.StringUtils;

import java.math.BigDecimal;

/**
 * Row of the dish-detail dialog for a weighed dish: title, a decimal field and the unit. Each
 * edit passes the number to the EditTextViewChangeListener; an empty field counts as 0.
 */
public class ItemEdittextView extends LinearLayout {

    private final TextView itemTitle;
    private final EditText etValue;
    private final TextView itemUnit;
    private EditTextViewChangeListener editTextViewChangeListener;

    public ItemEdittextView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_item_edittext_view, this);
        itemTitle = (TextView) findViewById(R.id.item_title);
        etValue = (EditText) findViewById(R.id.et_value);
        itemUnit = (TextView) findViewById(R.id.item_unit);
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editTextViewChangeListener == null) {
                    return;
                }
                String text = s.toString();
                // A lone "." is the start of a number like ".5" and counts as 0 meanwhile.
                float num = 0f;
                if (StringUtils.isNotEmpty(text) && !".".equals(text)) {
                    num = Float.parseFloat(text);
                }
                editTextViewChangeListener.onChange(num);
            }
        });
    }

    public void setName(String name) {
        itemTitle.setText(name);
    }

    public void setUnit(String unit) {
        itemUnit.setText(unit);
    }

    /**
     * Shows the number without trailing zeros, e.g. 1 as "1" and 2.5 as "2.5".
     */
    public void setNum(float num) {
        etValue.setText(new BigDecimal(String.valueOf(num)).stripTrailingZeros().toPlainString());
        etValue.setSelection(etValue.length());
    }

    public void setEditTextViewChangeListener(EditTextViewChangeListener editTextViewChangeListener) {
        this.editTextViewChangeListener = editTextViewChangeListener;
    }
}
