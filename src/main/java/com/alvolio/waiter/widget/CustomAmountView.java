package com.alvolio.waiter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;

/**
 * 数量加减控件: minus button, editable amount, plus button. The buttons do not change the amount
 * themselves: a tap inside the limits asks the listener, which calls addSucess or delSucess once
 * it accepts. An amount typed into the field is clamped to the limits and reported through
 * onAmountChange when editing ends.
 */
public class CustomAmountView extends LinearLayout implements View.OnClickListener {

    private int count = 1;
    private int minCount = 0;
    private int maxCount = 99;
    private OnAmountChangeListener mOnAmountChangeListener;
    private TextView btnDecrease;
    private EditText etAmount;
    private TextView btnIncrease;

    public CustomAmountView(Context context) {
        this(context, null);
    }

    public CustomAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_custom_amount_view, this);
        btnDecrease = (TextView) findViewById(R.id.btn_decrease);
        etAmount = (EditText) findViewById(R.id.et_amount);
        btnIncrease = (TextView) findViewById(R.id.btn_increase);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commitTypedAmount();
                    etAmount.clearFocus();
                }
                return false;
            }
        });
        etAmount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    commitTypedAmount();
                }
            }
        });
        showCount();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.mOnAmountChangeListener = listener;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        showCount();
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The plus button, for callers that start an animation from its centre.
     */
    public View getBtnIncrease() {
        return btnIncrease;
    }

    /**
     * Raises the amount by one after the listener accepted an add.
     */
    public void addSucess() {
        setCount(count + 1);
    }

    /**
     * Raises the amount by one, or straight to leastNum when it is below that (the first add of a
     * dish sold in a minimum quantity).
     */
    public void addSucess(int leastNum) {
        setCount(count < leastNum ? leastNum : count + 1);
    }

    public void delSucess() {
        delSucess(1);
    }

    /**
     * Lowers the amount by num, never below 0.
     */
    public void delSucess(int num) {
        setCount(Math.max(0, count - num));
    }

    private void showCount() {
        etAmount.setText(String.valueOf(count));
    }

    /**
     * Takes the typed amount, clamped to the limits. An empty field or an unchanged amount only
     * restores the shown number.
     */
    private void commitTypedAmount() {
        String text = etAmount.getText().toString().trim();
        if (text.isEmpty()) {
            showCount();
            return;
        }
        int typed = Math.max(minCount, Math.min(maxCount, Integer.parseInt(text)));
        boolean changed = typed != count;
        setCount(typed);
        if (changed && mOnAmountChangeListener != null) {
            mOnAmountChangeListener.onAmountChange(this, typed);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnAmountChangeListener == null) {
            return;
        }
        // Taps at a limit are ignored, so the listener never sees an add above the maximum or a
        // delete below the minimum.
        if (v.getId() == R.id.btn_increase) {
            if (count < maxCount) {
                mOnAmountChangeListener.onClickAdd(this, count);
            }
        } else if (v.getId() == R.id.btn_decrease) {
            if (count > minCount) {
                mOnAmountChangeListener.onClickDel(this, count);
            }
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);

        void onClickAdd(View view, int count);

        void onClickDel(View view, int count);
    }
}
