/* Stand-in for QMUI's QMUIRoundButton (QMUI 1.x is not served for the support library): only what
 * this app calls. A Button on a solid fill whose corners are half its height: blue with white text
 * while enabled, light grey with grey text while disabled. An android:textColor in the layout
 * takes the place of the default text colours. */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIRoundButton extends Button {
    private static final int COLOR_ENABLED = 0xFF2F7CF6;
    private static final int COLOR_DISABLED = 0xFFE0E0E0;
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final GradientDrawable mBackground = new GradientDrawable();

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(mBackground);
        mBackground.setColor(isEnabled() ? COLOR_ENABLED : COLOR_DISABLED);
        if (attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {}},
                    new int[]{0xFF8A8A8A, 0xFFFFFFFF}));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The super constructor may call this before the field is set; the constructor then
        // colours the fill itself.
        if (mBackground != null) {
            mBackground.setColor(enabled ? COLOR_ENABLED : COLOR_DISABLED);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackground.setCornerRadius(Math.min(w, h) / 2f);
    }
}
