/*
 * Draws a two-state switch from mChecked and keeps it in that field. A tap reaches performClick,
 * which flips the state, redraws and tells the OnToggleListener before any click listener runs.
 * Size defaults to 48 by 28 dp unless the parent's measure spec says otherwise, and onDraw lays
 * the track and knob inside the padding.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.alvolio.waiter.R;

/**
 * iOS-style switch: a rounded track with a white knob, on at the right. A tap flips it and tells
 * the listener; setChecked only changes the look and tells nobody.
 */
public class IosSwitch extends View {

    /**
     * Scaled by screen density in onMeasure; at density 2 the view asks for 96 by 56 px.
     */
    private static final int DEFAULT_WIDTH_DP = 48;
    private static final int DEFAULT_HEIGHT_DP = 28;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked = false;
    /**
     * Gates only performClick; setChecked still changes the state while this is false.
     */
    private boolean mCanUse = true;
    private OnToggleListener mOnToggleListener;

    public IosSwitch(Context context) {
        this(context, null);
    }

    public IosSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IosSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable so that taps end in performClick, where the toggling happens.
        setClickable(true);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.mOnToggleListener = listener;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public boolean getSwitchState() {
        return mChecked;
    }

    /**
     * A switch that cannot be used ignores taps and is drawn faded.
     */
    public void setCanUse(boolean canUse) {
        mCanUse = canUse;
        setAlpha(canUse ? 1f : 0.5f);
    }

    @Override
    public boolean performClick() {
        // Returns before the state or listener are touched, and super.performClick is skipped, so
        // an OnClickListener on this view does not run either.
        if (!mCanUse) {
            return false;
        }
        mChecked = !mChecked;
        invalidate();
        if (mOnToggleListener != null) {
            // Receives the state after the flip: a switch that was off reports true.
            mOnToggleListener.onSwitchChangeListener(mChecked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY or an AT_MOST limit below it.
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height, so both ends of the track are full semicircles.
        float radius = h / 2;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(ContextCompat.getColor(getContext(), mChecked ? R.color.widget_theme : R.color.widget_off));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The knob sits 2px inside the track, at the right end when on.
        float knobRadius = radius - 2;
        // Worked case with no padding on a 96 by 56 px view: radius 28, knob radius 26, centre x
        // 68 when on and 28 when off.
        float cx = mChecked ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.widget_white));
        canvas.drawCircle(cx, mRect.centerY(), knobRadius, mPaint);
    }

    /**
     * Called only from performClick, never from setChecked.
     */
    public interface OnToggleListener {
        void onSwitchChangeListener(boolean checked);
    }
}
