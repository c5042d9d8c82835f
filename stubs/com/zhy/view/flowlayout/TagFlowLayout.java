/* Stand-in for hongyangAndroid's TagFlowLayout (com.zhy:flowlayout-lib, not served for a
 * support-library build): only what this app calls. A FlowLayout filled from its TagAdapter; each
 * tag view sits in a clickable frame whose clicks reach the OnTagClickListener. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final FrameLayout container = new FrameLayout(getContext());
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                // Tags without layout params get a 5dp margin all round.
                MarginLayoutParams lp = new MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics());
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            // The frame takes the clicks, so a CheckBox tag keeps the state its adapter gave it.
            tagView.setClickable(false);
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                    }
                }
            });
            addView(container);
        }
    }
}
