package com.alvolio.waiter.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.alvolio.waiter.R;

/**
 * Tab title whose look follows its selected state, which the tab strip sets. With a background
 * (setBg(true)) the selected tab is a filled pill with white text; without one only the text
 * colour changes.
 */
public class BgClickText extends AppCompatTextView {

    private final GradientDrawable mSelectedBg = new GradientDrawable();
    private boolean mBg = false;

    public BgClickText(Context context) {
        this(context, null);
    }

    public BgClickText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedBg.setColor(ContextCompat.getColor(context, R.color.widget_theme));
        showState();
    }

    public void setBg(boolean bg) {
        mBg = bg;
        showState();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showState();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mSelectedBg.setCornerRadius(h / 2f);
    }

    private void showState() {
        boolean selected = isSelected();
        setBackground(mBg && selected ? mSelectedBg : null);
        int color;
        if (selected) {
            color = mBg ? R.color.widget_white : R.color.widget_theme;
        } else {
            color = R.color.widget_text_content;
        }
        setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
