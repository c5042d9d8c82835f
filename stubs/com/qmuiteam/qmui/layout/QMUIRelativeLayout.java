/* Stand-in for QMUI's QMUIRelativeLayout (QMUI 1.x is not served for the support library): only
 * what this app calls. A RelativeLayout with rounded corners and a shadow. */
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class QMUIRelativeLayout extends RelativeLayout {

    private final QMUILayoutHelper mLayoutHelper = new QMUILayoutHelper(this);

    public QMUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }
}
