package com.alvolio.waiter.util;

import android.graphics.RectF;
import android.view.View;

/**
 * View geometry for the first-use guide.
 */
public class ViewUtils {

    /**
     * The child's bounds in the anchor's coordinates, inset by offset px on every side so that a
     * highlight drawn with that padding fits the child. Null while the child has no size yet.
     */
    public static RectF fetchLocation(View anchor, View child, int offset) {
        if (child.getWidth() == 0 || child.getHeight() == 0) {
            return null;
        }
        int[] anchorLocation = new int[2];
        int[] childLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        child.getLocationInWindow(childLocation);
        float left = childLocation[0] - anchorLocation[0];
        float top = childLocation[1] - anchorLocation[1];
        return new RectF(left + offset, top + offset,
                left + child.getWidth() - offset, top + child.getHeight() - offset);
    }
}
