package com.alvolio.waiter.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.alvolio.waiter.R;

/**
 * Discount option tile: its text comes from the layout, and choose() switches it between the
 * chosen look (theme-coloured frame and text) and the plain one. isClick() reports whether it is
 * chosen.
 */
public class VipStyleView extends AppCompatTextView {

    private final GradientDrawable mFrame = new GradientDrawable();
    private final int mStroke;
    private boolean mIsClick = false;

    public VipStyleView(Context context) {
        this(context, null);
    }

    public VipStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mStroke = Math.max(1, (int) density);
        mFrame.setCornerRadius(4 * density);
        setGravity(Gravity.CENTER);
        setBackground(mFrame);
        choose(false);
    }

    public void choose(boolean isClick) {
        mIsClick = isClick;
        int color = ContextCompat.getColor(getContext(), isClick ? R.color.widget_theme : R.color.widget_line);
        mFrame.setStroke(mStroke, color);
        setTextColor(ContextCompat.getColor(getContext(), isClick ? R.color.widget_theme : R.color.widget_text_content));
        setSelected(isClick);
    }

    public boolean isClick() {
        return mIsClick;
    }
}
