package com.alvolio.waiter.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.alvolio.waiter.R;

/**
 * 加入购物车动画小球. Added over the whole window (the decor view, whose coordinates match
 * getLocationInWindow), it flies on a quadratic Bezier arc from the start point up and over to
 * the end point, then removes itself.
 */
public class GoodsView extends View {

    private static final long DURATION = 500;
    private static final int RADIUS_DP = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * True lets the ball shrink to half its size as it reaches the end point.
     */
    private final boolean mShrink;
    private final float mRadius;
    private float mStartX, mStartY, mEndX, mEndY;
    private float mX, mY, mScale = 1f;

    public GoodsView(Context context) {
        this(context, true);
    }

    public GoodsView(Context context, boolean shrink) {
        super(context);
        this.mShrink = shrink;
        this.mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(ContextCompat.getColor(context, R.color.widget_bubble));
    }

    public void setCircleStartPoint(int x, int y) {
        mStartX = x;
        mStartY = y;
        mX = x;
        mY = y;
    }

    public void setCircleEndPoint(int x, int y) {
        mEndX = x;
        mEndY = y;
    }

    public void startAnimation() {
        // The control point lies midway across and above both ends, which bends the path into
        // an arc.
        final float controlX = (mStartX + mEndX) / 2;
        final float controlY = Math.min(mStartY, mEndY) - 10 * mRadius;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                mX = u * u * mStartX + 2 * t * u * controlX + t * t * mEndX;
                mY = u * u * mStartY + 2 * t * u * controlY + t * t * mEndY;
                mScale = mShrink ? 1f - t / 2 : 1f;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(GoodsView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mX, mY, mRadius * mScale, mPaint);
    }
}
