package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that grows with its content up to a maximum height and scrolls beyond it. The
 * maximum is android:maxHeight when the layout gives one, else half the screen height.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private final int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        mMaxHeight = array.getDimensionPixelSize(0, context.getResources().getDisplayMetrics().heightPixels / 2);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        if (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightSpec) > mMaxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
