/* Stand-in for QMUI's QMUITopBarLayout (QMUI 1.x is not served for the support library): only
 * what this app calls. A 56 dp bar (unless the layout gives an exact height) with a centred title
 * or centre view, left buttons from the left edge and right views from the right edge. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;
import java.util.List;

public class QMUITopBarLayout extends RelativeLayout {
    private static final int TEXT_COLOR = 0xFF333333;

    private TextView mTitleView;
    private View mCenterView;
    private int mLastLeftId = View.NO_ID;
    private final List<View> mRightViews = new ArrayList<>();

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(56), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Sets the centred title; an empty title hides it. */
    public TextView setTitle(String title) {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setTextColor(TEXT_COLOR);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(mTitleView, lp);
        }
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        return mTitleView;
    }

    /** Puts the view in the centre, replacing the previous centre view. */
    public void setCenterView(View view) {
        if (mCenterView != null) {
            removeView(mCenterView);
        }
        mCenterView = view;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(view, lp);
    }

    /** Adds a back arrow button after the left views added so far; the caller sets its listener. */
    public QMUIAlphaImageButton addLeftBackImageButton() {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(View.generateViewId());
        button.setBackground(null);
        button.setImageDrawable(createBackArrow());
        button.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (mLastLeftId == View.NO_ID) {
            lp.addRule(ALIGN_PARENT_LEFT);
        } else {
            lp.addRule(RIGHT_OF, mLastLeftId);
        }
        lp.addRule(CENTER_VERTICAL);
        addView(button, lp);
        mLastLeftId = button.getId();
        return button;
    }

    /** A 24 dp "<" chevron in the title colour. */
    private ShapeDrawable createBackArrow() {
        Path path = new Path();
        path.moveTo(15, 5);
        path.lineTo(8, 12);
        path.lineTo(15, 19);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.setIntrinsicWidth(dp(24));
        arrow.setIntrinsicHeight(dp(24));
        Paint paint = arrow.getPaint();
        paint.setColor(TEXT_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        return arrow;
    }

    /**
     * Gives the view the id and places it left of the right views added so far (the first at the
     * right edge), vertically centred.
     */
    public void addRightView(View view, int viewId, LayoutParams layoutParams) {
        view.setId(viewId);
        if (mRightViews.isEmpty()) {
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(LEFT_OF, mRightViews.get(mRightViews.size() - 1).getId());
        }
        layoutParams.addRule(CENTER_VERTICAL);
        addView(view, layoutParams);
        mRightViews.add(view);
    }

    /** Adds a borderless text button as a right view; the caller sets its listener. */
    public Button addRightTextButton(String text, int buttonId) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(TEXT_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(dp(12), 0, dp(12), 0);
        addRightView(button, buttonId,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    public void removeAllRightViews() {
        for (View view : mRightViews) {
            removeView(view);
        }
        mRightViews.clear();
    }
}
