/* Stand-in for NewbieGuide's HighLight (com.app.hubert.guide, not served for a support-library
 * build): only what this app uses. One area a guide page leaves clear: a view (grown by padding)
 * or a rectangle in the guide's coordinates. */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    /** The app highlights only ovals. */
    public enum Shape {
        OVAL
    }

    private final View mView;
    private final RectF mRectF;
    private final int mPadding;

    HighLight(View view, RectF rectF, int padding) {
        mView = view;
        mRectF = rectF;
        mPadding = padding;
    }

    /** The area relative to the view the guide covers. */
    public RectF getRectF(View anchor) {
        if (mView == null) {
            return mRectF;
        }
        int[] anchorAt = new int[2];
        int[] viewAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        mView.getLocationInWindow(viewAt);
        float left = viewAt[0] - anchorAt[0];
        float top = viewAt[1] - anchorAt[1];
        return new RectF(left - mPadding, top - mPadding,
                left + mView.getWidth() + mPadding, top + mView.getHeight() + mPadding);
    }
}
