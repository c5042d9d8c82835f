/* Stand-in for NewbieGuide's Builder (com.app.hubert.guide, not served for a support-library
 * build): only what this app calls. show() puts the pages one after another over the anchor (the
 * window's decor view unless a FrameLayout anchor is given), each page's layout on a dimmed layer
 * with its highlights left clear; a tap moves on. Unless alwaysShow, a label is shown only once. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private static final String PREFS = "NewbieGuide";

    private final Activity mActivity;
    private final List<GuidePage> mPages = new ArrayList<>();
    private View mAnchor;
    private String mLabel;
    private boolean mAlwaysShow;

    public Builder(Activity activity) {
        mActivity = activity;
    }

    public Builder anchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    public Builder setLabel(String label) {
        mLabel = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        mAlwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        mPages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences prefs = mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (mPages.isEmpty() || (!mAlwaysShow && prefs.getInt(mLabel, 0) > 0)) {
            return;
        }
        // the label keeps how many times its guide has shown, as the app reads it
        prefs.edit().putInt(mLabel, prefs.getInt(mLabel, 0) + 1).apply();
        final FrameLayout parent = mAnchor instanceof FrameLayout
                ? (FrameLayout) mAnchor : (FrameLayout) mActivity.getWindow().getDecorView();
        new GuideLayout(parent).showPage(0);
    }

    /** The dimmed layer of one page. */
    private class GuideLayout extends FrameLayout {

        private final FrameLayout mParent;
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage mPage;

        GuideLayout(FrameLayout parent) {
            super(parent.getContext());
            mParent = parent;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setWillNotDraw(false);
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(mPages.indexOf(mPage) + 1);
                }
            });
            mParent.addView(this, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void showPage(int index) {
            removeAllViews();
            if (index >= mPages.size()) {
                mParent.removeView(this);
                return;
            }
            mPage = mPages.get(index);
            LayoutInflater.from(getContext()).inflate(mPage.getLayoutResId(), this, true);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            for (HighLight highLight : mPage.getHighLights()) {
                canvas.drawOval(highLight.getRectF(mParent), mClearPaint);
            }
        }
    }
}
