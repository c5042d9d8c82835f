/* Stand-in for FlycoAnimation's BaseAnimatorSet (not served for a support-library build): only
 * what this app calls. Subclasses fill animatorSet in setAnimation(view); playOn(view) plays it for
 * duration ms. */
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
