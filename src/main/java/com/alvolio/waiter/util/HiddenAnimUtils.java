package com.alvolio.waiter.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Folds a panel open or shut by animating its height between 0 and the given height (px).
 */
public class HiddenAnimUtils {

    private static final long DURATION = 300;

    private final int mHeight;
    private View hideView;

    private HiddenAnimUtils(int height) {
        this.mHeight = height;
    }

    /**
     * height is the panel's open height in px.
     */
    public static HiddenAnimUtils newInstance(Context context, int height) {
        return new HiddenAnimUtils(height);
    }

    public HiddenAnimUtils setHideView(View hideView) {
        this.hideView = hideView;
        return this;
    }

    /**
     * Opens the panel when it is gone, otherwise closes it; a closed panel ends GONE.
     */
    public void toggle() {
        if (hideView.getVisibility() == View.GONE) {
            hideView.setVisibility(View.VISIBLE);
            animate(0, mHeight, false);
        } else {
            animate(hideView.getHeight() > 0 ? hideView.getHeight() : mHeight, 0, true);
        }
    }

    private void animate(int from, int to, final boolean hideAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = hideView.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                hideView.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideAtEnd) {
                    hideView.setVisibility(View.GONE);
                }
                // The panel then sizes itself to its content again.
                ViewGroup.LayoutParams params = hideView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                hideView.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
