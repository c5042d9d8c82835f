/* Stand-in for QMUI's QMUILinearLayout (QMUI 1.x is not served for the support library): only
 * what this app calls. A LinearLayout with rounded corners and a shadow. */
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QMUILinearLayout extends LinearLayout {

    public static final int HIDE_RADIUS_SIDE_BOTTOM = QMUILayoutHelper.HIDE_RADIUS_SIDE_BOTTOM;

    private final QMUILayoutHelper mLayoutHelper = new QMUILayoutHelper(this);

    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }

    /** Keeps the shadow set before; hideRadiusSide HIDE_RADIUS_SIDE_BOTTOM squares the bottom. */
    public void setRadius(int radius, int hideRadiusSide) {
        mLayoutHelper.setRadius(radius, hideRadiusSide);
    }
}
