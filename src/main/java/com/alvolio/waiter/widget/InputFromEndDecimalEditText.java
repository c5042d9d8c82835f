package com.alvolio.waiter.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.alvolio.waiter.interfaces.InputFromEndDecimalTextChangeListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Pattern;

/**
 * Amount field that fills from the end, like a till: the digits always carry two decimals, so
 * typing 1, 2, 3 shows 0.01, 0.12, 1.23 and deleting the last digit of 1.23 gives 0.12. A text
 * that already has exactly two decimals (such as a formatted amount set by code) is left as it
 * is; any other text is rebuilt from its digits, and a zero amount leaves the field empty.
 */
public class InputFromEndDecimalEditText extends AppCompatEditText {

    /**
     * Digits (group commas allowed), a point and exactly two decimals.
     */
    private static final Pattern AMOUNT = Pattern.compile("\\d[\\d,]*\\.\\d{2}");

    private InputFromEndDecimalTextChangeListener mListener;
    private boolean mFormatting = false;

    public InputFromEndDecimalEditText(Context context) {
        super(context);
        init();
    }

    public InputFromEndDecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputFromEndDecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setInputFromEndDecimalTextChangeListener(InputFromEndDecimalTextChangeListener listener) {
        this.mListener = listener;
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Added first, so the text is already rebuilt when watchers added by callers run.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                String text = s.toString();
                if (text.length() > 0 && !AMOUNT.matcher(text).matches()) {
                    String digits = text.replaceAll("[^0-9]", "");
                    BigDecimal amount = digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(new BigInteger(digits), 2);
                    String formatted = amount.signum() == 0 ? "" : amount.toPlainString();
                    mFormatting = true;
                    s.replace(0, s.length(), formatted);
                    mFormatting = false;
                    Selection.setSelection(s, s.length());
                }
                if (mListener != null) {
                    mListener.afterTextChange(getAmount(s.toString()));
                }
            }
        });
    }

    private static float getAmount(String text) {
        String plain = text.replace(",", "");
        return plain.isEmpty() ? 0f : Float.parseFloat(plain);
    }
}
