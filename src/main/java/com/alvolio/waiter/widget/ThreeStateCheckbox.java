package com.alvolio.waiter.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.alvolio.waiter.R;

/**
 * Checkbox with a third, middle look besides unchecked and checked. The middle state only changes
 * the box drawn; the checked value underneath is kept and still toggled by taps.
 */
public class ThreeStateCheckbox extends AppCompatCheckBox {

    private final Drawable mDefaultButton;
    private boolean mMiddleState = false;

    public ThreeStateCheckbox(Context context) {
        this(context, null);
    }

    public ThreeStateCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultButton = CompoundButtonCompat.getButtonDrawable(this);
    }

    public void setMiddleState(boolean middleState) {
        if (mMiddleState == middleState) {
            return;
        }
        mMiddleState = middleState;
        setButtonDrawable(middleState ? ContextCompat.getDrawable(getContext(), R.drawable.widget_check_middle) : mDefaultButton);
    }
}
