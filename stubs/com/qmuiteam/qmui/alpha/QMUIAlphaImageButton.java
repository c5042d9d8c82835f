/* Stand-in for QMUI's QMUIAlphaImageButton (QMUI 1.x is not served for the support library): only
 * what this app calls. An ImageButton that turns half transparent while pressed. */
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.widget.ImageButton;

public class QMUIAlphaImageButton extends ImageButton {

    public QMUIAlphaImageButton(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
