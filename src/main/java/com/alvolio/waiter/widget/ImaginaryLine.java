/*
 * Draws a dashed straight line through the middle of the view: vertical when the orientation
 * attribute is 1, horizontal otherwise. init reads colour, stroke width and dash and gap lengths
 * once from XML attributes into a shared Paint. onDraw builds the path lazily from the measured
 * size, and layout empties it so the next draw rebuilds it for the new bounds.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Px;
import android.util.AttributeSet;
import android.view.View;

import com.alvolio.waiter.R;

public class ImaginaryLine extends View {
    private Paint linePaint;
    /**
     * 1 means vertical; any other value, including the default 2, means horizontal.
     */
    private int orientation;
    /**
     * Null until the first draw; an empty path means it must be rebuilt before drawing.
     */
    private Path path;

    public ImaginaryLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ImaginaryLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Default values are used as raw pixels: stroke width 10, with dash and gap 5 each, which
     * gives 5px dashes separated by 5px gaps.
     */
    private void init(AttributeSet attrs) {
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.ImaginaryLine);
        int color = t.getColor(R.styleable.ImaginaryLine_line_color, Color.parseColor("#CACACA"));
        float width = t.getDimension(R.styleable.ImaginaryLine_line_width, 10);
        float master = t.getDimension(R.styleable.ImaginaryLine_line_master,5);
        float slave = t.getDimension(R.styleable.ImaginaryLine_line_slave,5);
        orientation = t.getInteger(R.styleable.ImaginaryLine_line_orientation, 2);
        t.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(width);

        // A phase of 0 starts the line with a full dash.
        PathEffect pathEffect = new DashPathEffect(new float[]{master, slave}, 0);
        linePaint.setPathEffect(pathEffect);
    }

    @Override
    public void layout(@Px int l, @Px int t, @Px int r, @Px int b) {
        super.layout(l, t, r, b);

        // Path is still null if layout runs before the first draw, hence the check.
        if (path != null) {
            path.reset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (path == null) {
            path = new Path();
        }

        if (path.isEmpty()) {
            if (orientation == 1) {
                // Integer division truncates the centre, so a width of 7 places the line at x = 3.
                path.moveTo(getMeasuredWidth()/2,0);
                path.lineTo(getMeasuredWidth()/2, getMeasuredHeight());
            } else {
                path.moveTo(0, getMeasuredHeight()/2);
                path.lineTo(getMeasuredWidth(), getMeasuredHeight()/2);
            }
        }

        canvas.drawPath(path, linePaint);
    }

    /**
     * Relies on init having created linePaint; both constructors run it.
     */
    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

}
