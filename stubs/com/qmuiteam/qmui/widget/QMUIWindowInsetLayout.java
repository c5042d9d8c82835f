/* Stand-in for QMUI's QMUIWindowInsetLayout (QMUI 1.x is not served for the support library):
 * only what this app calls. A plain FrameLayout that layouts hold. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QMUIWindowInsetLayout extends FrameLayout {

    public QMUIWindowInsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
