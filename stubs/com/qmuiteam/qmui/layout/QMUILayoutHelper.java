/* Stand-in for QMUI's QMUILayoutHelper (QMUI 1.x is not served for the support library): the
 * rounded corners and shadow that QMUILinearLayout and QMUIRelativeLayout share. On API 21+ it
 * clips the view to a rounded outline and casts the elevation shadow; older platforms keep the
 * plain view. */
package com.qmuiteam.qmui.layout;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

class QMUILayoutHelper {
    static final int HIDE_RADIUS_SIDE_BOTTOM = 3;

    private final View mOwner;
    private int mRadius;
    private int mHideRadiusSide;
    private int mShadowElevation;
    private float mShadowAlpha;

    QMUILayoutHelper(View owner) {
        mOwner = owner;
    }

    void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mRadius = radius;
        mShadowElevation = shadowElevation;
        mShadowAlpha = shadowAlpha;
        apply();
    }

    /** With HIDE_RADIUS_SIDE_BOTTOM only the top corners are rounded. */
    void setRadius(int radius, int hideRadiusSide) {
        mRadius = radius;
        mHideRadiusSide = hideRadiusSide;
        apply();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        mOwner.setElevation(mShadowElevation);
        mOwner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                // The hidden side's corners lie outside the view, so only the other side is round.
                int bottom = mHideRadiusSide == HIDE_RADIUS_SIDE_BOTTOM ? h + mRadius : h;
                outline.setRoundRect(0, 0, w, bottom, mRadius);
                outline.setAlpha(mShadowAlpha);
            }
        });
        mOwner.setClipToOutline(mRadius > 0);
        mOwner.invalidateOutline();
    }
}
