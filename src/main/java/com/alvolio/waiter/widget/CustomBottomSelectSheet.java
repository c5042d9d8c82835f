/*
 * Builds a bottom-sheet dialog that lists strings in a scrollable list, with an optional title and
 * an add row at the bottom. Callers set the title, data and listener, then call build, which
 * creates the dialog, inflates the layout and binds an adapter to the builder's mData list.
 * publishData later clears and refills that same list and notifies the adapter, so the visible
 * list can change without rebuilding. Tapping a row reports its text and position and then
 * dismisses the sheet. Tapping the add row reports onAdd and leaves the sheet open.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.BottomSelectSheetAdapter;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单选菜单弹窗
 */
public class CustomBottomSelectSheet extends QMUIBottomSheet {
    public CustomBottomSelectSheet(Context context) {
        super(context);
    }

    public static class BottomSheetBuilder {
        private Activity mContext;
        private QMUIBottomSheet mDialog;
        private OnSheetItemClickListener mOnSheetItemClickListener;
        private String title = "";
        private String bottomAddTitle = "";
        /**
         * After construction it is only cleared and refilled, never reassigned, so it stays the
         * instance handed to the adapter; row clicks also read their text from it by position.
         */
        private List<String> mData = new ArrayList<>();
        private MaxHeightRecyclerView recyclerView;
        private LinearLayout itemAdd;
        private TextView itemTitle, itemBottom;
        private BottomSelectSheetAdapter mAddUnitAdapter = null;

        public BottomSheetBuilder(Activity context) {
            this.mContext = context;
            // The default bottom label comes from the string resource.
            bottomAddTitle = mContext.getString(R.string.add_unit);
            mData = new ArrayList<>();
        }


        public BottomSheetBuilder setBottomTitle(String bottomTitle) {
            this.bottomAddTitle = bottomTitle;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public BottomSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }



        /**
         * Copies the elements of data into mData; a null list makes addAll throw.
         */
        public BottomSheetBuilder setData(List<String> data) {
            mData.clear();
            mData.addAll(data);
            return this;
        }
        /**
         * Meant for use after build: it replaces the contents, re-enables the add row with the
         * colorhome background, and refreshes the list. Before build, the null checks reduce it to
         * a plain data update.
         */
        public void publishData(List<String> data) {
            mData.clear();
            mData.addAll(data);
            if(itemAdd!=null){
                itemAdd.setBackgroundColor(mContext.getResources().getColor(R.color.colorhome));
                itemAdd.setEnabled(true);
            }
            if(mAddUnitAdapter!=null) {
                mAddUnitAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Variant that shows or hides the add row instead of re-enabling it; visi false uses GONE,
         * so the row takes no space.
         */
        public void publishData(List<String> data,boolean visi) {
            mData.clear();
            mData.addAll(data);
            if(itemAdd!=null){
                itemAdd.setVisibility(visi? View.VISIBLE : View.GONE);
            }
            if(mAddUnitAdapter!=null) {
                mAddUnitAdapter.notifyDataSetChanged();
            }
        }

        public BottomSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
            this.mOnSheetItemClickListener = onSheetItemClickListener;
            return this;
        }


        /**
         * Each call creates a new dialog and rebuilds its views, replacing the stored view and
         * adapter references.
         */
        public QMUIBottomSheet build() {

            mDialog = new QMUIBottomSheet(mContext);

            View content = buildViews();

            mDialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return mDialog;
        }


        private View buildViews() {
            LinearLayout itemRoot = (LinearLayout) View.inflate(mContext, getContentViewLayoutId(), null);
            QMUILinearLayout itemLayout = (QMUILinearLayout) itemRoot.findViewById(R.id.item_layout);
            itemAdd = (LinearLayout) itemRoot.findViewById(R.id.item_add);
            itemBottom = (TextView) itemRoot.findViewById(R.id.bottom_add);
            itemTitle = (TextView) itemRoot.findViewById(R.id.item_title);
            recyclerView = (MaxHeightRecyclerView) itemRoot.findViewById(R.id.recyclerView_content);
            itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);
            itemLayout.setRadius(QMLayoutConstance.mRadius_15, QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM);

            // When title is empty, the title row is hidden entirely so no blank space remains.
            if (StringUtils.isNotEmpty(title)) {
                itemTitle.setVisibility(View.VISIBLE);
                itemTitle.setText(title);
            } else {
                itemTitle.setVisibility(View.GONE);
            }

            // An empty bottom title keeps whatever text the layout itself defines.
            if (StringUtils.isNotEmpty(bottomAddTitle)) {
                itemBottom.setText(bottomAddTitle);
            }

            initRecycle();

            // The add row does not dismiss the sheet; the listener receives the dialog and can
            // close it.
            itemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSheetItemClickListener != null) {
                        mOnSheetItemClickListener.onAdd(mDialog, v);
                    }
                }
            });

            return itemRoot;
        }

        private void initRecycle() {

            mAddUnitAdapter = new BottomSelectSheetAdapter(mContext, mData);
            mAddUnitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {

                    // Taps that ClickUtil flags as repeats are dropped, so the listener fires once
                    // and dismissal is requested once.
                    if (ClickUtil.getInstance().isDoubleClick(view)) {
                        return;
                    }

                    if (mOnSheetItemClickListener != null) {
                        // The row text is taken from mData at the adapter position.
                        mOnSheetItemClickListener.onClick(mDialog, view, mData.get(position), position);

                    }

                    // Dismissal happens whether or not a listener is set.
                    mDialog.dismiss();
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mAddUnitAdapter);
        }

        /**
         * Returns the width left after both paddings, for example 1080 - 40 - 40 = 1000.
         */
        private int calculateItemWidth(int screenWidth, int paddingLeft, int paddingRight) {
            return screenWidth - paddingLeft - paddingRight;
        }

        protected int getContentViewLayoutId() {
            return R.layout.bottom_sheet_content_select;
        }

        /**
         * onClick carries the tapped row's text and position; onAdd is for the add row.
         */
        public interface OnSheetItemClickListener {
            void onClick(final QMUIBottomSheet dialog, final View itemView, String title, int postion);

            void onAdd(final QMUIBottomSheet dialog, final View itemView);
        }
    }

}
