package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.alvolio.waiter.R;

/**
 * Round-ended button with its own normal, pressed and selected colours, small enough to serve as
 * a count bubble. A background or text colour given in the layout is kept.
 */
public class StateButton extends AppCompatButton {

    private final GradientDrawable mNormal = new GradientDrawable();
    private final GradientDrawable mPressed = new GradientDrawable();
    private final GradientDrawable mSelected = new GradientDrawable();

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        // No default button style: no platform frame, padding or minimum size.
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            mNormal.setColor(ContextCompat.getColor(context, R.color.widget_bubble));
            mPressed.setColor(ContextCompat.getColor(context, R.color.widget_theme_dark));
            mSelected.setColor(ContextCompat.getColor(context, R.color.widget_theme));
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, mPressed);
            states.addState(new int[]{android.R.attr.state_selected}, mSelected);
            states.addState(new int[]{}, mNormal);
            setBackground(states);
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        if (!array.hasValue(0)) {
            setTextColor(ContextCompat.getColor(context, R.color.widget_white));
        }
        array.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side rounds the ends fully: a circle when square, a pill when wider.
        float radius = Math.min(w, h) / 2f;
        mNormal.setCornerRadius(radius);
        mPressed.setCornerRadius(radius);
        mSelected.setCornerRadius(radius);
    }
}
