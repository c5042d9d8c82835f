/* Stand-in for QMUI's QMUIListPopup (QMUI 1.x is not served for the support library): only what
 * this app calls. A QMUIPopup whose content is a list of the adapter's items. */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class QMUIListPopup extends QMUIPopup {
    private final BaseAdapter mAdapter;

    public QMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        super(context, direction);
        mAdapter = adapter;
    }

    /** Builds the list, width px wide and as tall as its items up to maxHeight px. */
    public void create(int width, int maxHeight,
                       AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = new ListView(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(onItemClickListener);
        listView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        listView.setLayoutParams(new ViewGroup.LayoutParams(width, listView.getMeasuredHeight()));
        setContentView(listView);
    }
}
