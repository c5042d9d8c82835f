/*
 * Forwards every horizontal scroll change to one optional callback after the platform has handled
 * it, so another view can copy the offset; with no callback it behaves as a plain
 * HorizontalScrollView.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scrolling, so a table's header and body can scroll
 * together.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one callback is held: a new one replaces it, and null stops the reports.
     */
    private OnScrollChangedCallback mCallback;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallback != null) {
            mCallback.onScroll(l, t, oldl, oldt);
        }
    }
}
