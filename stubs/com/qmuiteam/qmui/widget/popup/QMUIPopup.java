/* Stand-in for QMUI's QMUIPopup (QMUI 1.x is not served for the support library): only what this
 * app calls. A PopupWindow showing the content view in a white rounded bubble, centred on the
 * anchor's x and kept inside the screen, below the anchor when it fits there (the preferred
 * direction) and above it otherwise. Touching outside or pressing back dismisses it. */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class QMUIPopup {
    public static final int DIRECTION_BOTTOM = 1;

    protected final Context mContext;
    private final PopupWindow mWindow;
    /** Holds the content with its own layout params, so their margins stay. */
    private final FrameLayout mBubble;
    private int mPreferredDirection;
    private int mMinLeftRightMargin;
    private int mOffsetX;
    private int mOffsetYWhenBottom;

    public QMUIPopup(Context context, int preferredDirection) {
        mContext = context;
        mPreferredDirection = preferredDirection;
        mBubble = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(1, 0xFFDDDDDD);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        mBubble.setBackground(background);
        mWindow = new PopupWindow(mBubble, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
    }

    public void setContentView(View view) {
        mBubble.removeAllViews();
        mBubble.addView(view);
    }

    /** DIRECTION_BOTTOM shows below the anchor when it fits; other values prefer above. */
    public void setPreferredDirection(int direction) {
        mPreferredDirection = direction;
    }

    /** This stand-in has one grow animation (the platform dialog one) for every style. */
    public void setAnimStyle(int animStyle) {
        mWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /** Least distance in px between the bubble and the screen's left and right edges. */
    public void setPopupLeftRightMinMargin(int margin) {
        mMinLeftRightMargin = margin;
    }

    public void setPositionOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    /** Extra y offset in px when the bubble shows below the anchor. */
    public void setPositionOffsetYWhenBottom(int offsetY) {
        mOffsetYWhenBottom = offsetY;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public void show(View anchor) {
        show(anchor, anchor);
    }

    /** Shows in parent's window, positioned by anchor. */
    public void show(View parent, View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height = measureBubble();
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int below = location[1] + anchor.getHeight() + mOffsetYWhenBottom;
        int above = location[1] - height;
        boolean fitsBelow = below + height <= screenHeight;
        boolean fitsAbove = above >= 0;
        boolean showBelow = mPreferredDirection == DIRECTION_BOTTOM
                ? fitsBelow || !fitsAbove : !fitsAbove;
        showAt(parent, anchor, location[0], showBelow ? below : above);
    }

    /** Always below the anchor, offsetY px lower than its bottom edge. */
    public void showAtLocationBelowView(View anchor, int offsetY) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        measureBubble();
        showAt(anchor, anchor, location[0], location[1] + anchor.getHeight() + offsetY);
    }

    /** Measures the bubble within the screen and returns its height. */
    private int measureBubble() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int maxWidth = metrics.widthPixels - 2 * Math.max(mMinLeftRightMargin, 0);
        mBubble.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        return mBubble.getMeasuredHeight();
    }

    /** Centres the measured bubble on the anchor's x, within the left/right margins, at y. */
    private void showAt(View parent, View anchor, int anchorX, int y) {
        int width = mBubble.getMeasuredWidth();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int x = anchorX + (anchor.getWidth() - width) / 2 + mOffsetX;
        x = Math.min(x, screenWidth - width - mMinLeftRightMargin);
        x = Math.max(x, mMinLeftRightMargin);
        mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }
}
