/*
 * Builds an endlessly repeating attention animation for a view in which a fade, a wobble and a
 * pulse play together in one animator set.
 */
package com.alvolio.waiter.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ButtonSwing extends BaseAnimatorSet {
    public ButtonSwing() {
        // duration sets the length of one pass through the keyframes of each animator.
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        // Each animator has eight keyframes spread over the duration. Alpha dips to 0.8 four
        // times. Rotation swings ±10, then ±6, then ±3 degrees and returns to 0. Both scale axes
        // grow from 0.8 to 1.1 and shrink back, so the X and Y scales stay equal.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0.8f, 1, 0.8f, 1, 0.8f, 1, 0.8f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0, 10f, -10f, 6f, -6f, 3, -3, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 0.9f, 1f, 1.1f, 1.1f, 1f, 0.9f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 0.9f, 1f, 1.1f, 1.1f, 1f, 0.9f, 0.8f);

        // Every animator repeats forever, so the set never finishes on its own and has to be
        // stopped by its owner.
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(alpha, rotation, scaleX, scaleY);
    }
}
