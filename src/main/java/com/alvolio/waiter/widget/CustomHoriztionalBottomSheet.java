/*
 * A bottom sheet whose rows each hold up to two buttons side by side, assembled through the nested
 * BottomSheetBuilder. Callers add rows, optionally set a title, cancel text and click listener,
 * and then call build. build creates a QMUIBottomSheet, fills the title and cancel labels and adds
 * every row at a width taken from the screen. Each button carries its caller data as its tag and
 * reports clicks with the current dialog; the cancel label only dismisses.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.StringUtils;

/**
 * 横向的底部对话框
 */
public class CustomHoriztionalBottomSheet extends QMUIBottomSheet {

    public CustomHoriztionalBottomSheet(Context context) {
        super(context);
    }

    /**
     * Rows accumulate in mFirstLineViews until build, and itemTitle, itemCancel and mDialog are
     * set only once build runs.
     */
    public static class BottomSheetBuilder implements View.OnClickListener {

        private Context mContext;
        private String title;
        private String cancelText;
        private TextView itemTitle, itemCancel;
        private QMUIBottomSheet mDialog;
        private SparseArray<View> mFirstLineViews;
        private OnSheetItemClickListener mOnSheetItemClickListener;

        public BottomSheetBuilder(Context context) {
            this.title = "";
            cancelText = "取消";
            mContext = context;
            cancelText = mContext.getString(R.string.cancel);
            mFirstLineViews = new SparseArray<>();
        }

        public String getCancelText() {
            return cancelText;
        }

        public BottomSheetBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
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
         * Example: addItem("A", 1, "", null) adds one row with a single button "A" tagged 1 and
         * the second slot hidden.
         */
        public BottomSheetBuilder addItem(CharSequence text1, Object data1, CharSequence text2, Object data2) {
            LinearLayout item = createItemView(text1, data1, text2, data2);
            return addItem(item);
        }

        public LinearLayout createItemView(CharSequence text1, Object data1, CharSequence text2, Object data2) {
            LinearLayout container = (LinearLayout) LayoutInflater.from(mContext).inflate(getItemViewLayoutId(), null, false);
            QMUIRoundButton item1 = container.findViewById(R.id.btn_item1);
            QMUIRoundButton item2 = container.findViewById(R.id.btn_item2);
            // When both texts are empty no branch runs, so both buttons stay as inflated, with no
            // tag or listener.
            if(StringUtils.isNotEmpty(text1) && StringUtils.isNotEmpty(text2)){
                item1.setText(text1);
                item1.setTag(data1);
                item1.setOnClickListener(this);

                item2.setText(text2);
                item2.setTag(data2);
                item2.setOnClickListener(this);
            }else if(StringUtils.isNotEmpty(text1) && StringUtils.isEmpty(text2)){
                item1.setText(text1);
                item1.setTag(data1);
                item1.setOnClickListener(this);
                item2.setVisibility(View.INVISIBLE);
            }else if(StringUtils.isEmpty(text1) && StringUtils.isNotEmpty(text2)){
                item1.setText(text2);
                item1.setTag(data2);
                item1.setOnClickListener(this);
                item2.setVisibility(View.INVISIBLE);
            }
            return container;
        }

        public BottomSheetBuilder addItem(View view) {
            // Keys run 0, 1, 2 in insertion order, which lets addViewsInSection read rows back
            // with get(i) in the order they were added.
            mFirstLineViews.append(mFirstLineViews.size(), view);
            return this;
        }


        public BottomSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mOnSheetItemClickListener = listener;
            return this;
        }


        /**
         * Each call makes a new dialog and replaces mDialog, so item clicks report the most
         * recently built one.
         */
        public QMUIBottomSheet build() {
            mDialog = new QMUIBottomSheet(mContext);
            View contentView = buildViews();
            mDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return mDialog;
        }

        /**
         * Relies on buildViews having looked up itemTitle and itemCancel first. An empty title
         * hides the title row; an empty cancel text leaves the layout's own label.
         */
        private void addViewsInSection(SparseArray<View> views, QMUILinearLayout container, int itemWidth) {

            if (StringUtils.isNotEmpty(title)) {
                itemTitle.setVisibility(View.VISIBLE);
                itemTitle.setText(title);
            } else {
                itemTitle.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(cancelText)) {
                itemCancel.setText(cancelText);
            }

            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                setItemWidth(view, itemWidth);
                container.addView(view);
            }
        }

        private void setItemWidth(View itemView, int itemWidth) {
            LinearLayout.LayoutParams layoutParams;
            // Rows from createItemView are inflated without a parent and have no params, so they
            // get new ones here. Existing params must already be LinearLayout.LayoutParams, or the
            // cast fails.
            if (itemView.getLayoutParams() != null) {
                layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                layoutParams.width = itemWidth;
            } else {
                layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
            }
            layoutParams.gravity = Gravity.TOP;
        }


        private View buildViews() {
            LinearLayout container = (LinearLayout) View.inflate(mContext, getContentViewLayoutId(), null);
            int screenWidth = QMUIDisplayHelper.getScreenWidth(mContext);
            int screenHeight = QMUIDisplayHelper.getScreenHeight(mContext);
            int itemWidth;
            QMUILinearLayout wrap = container.findViewById(R.id.wrap);
            itemCancel = container.findViewById(R.id.item_cancel);
            itemTitle = container.findViewById(R.id.item_title);
            wrap.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);
            // The second call takes the corner rounding off the bottom edge.
            wrap.setRadius(QMLayoutConstance.mRadius_15, QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM);
            // The shorter screen side keeps rows the same width in either orientation; 1080 by
            // 1920 with 30 px padding on each side gives 1080 - 30 - 30 = 1020.
            int size = screenWidth >= screenHeight ? screenHeight : screenWidth;
            itemWidth = calculateItemWidth(size, wrap.getPaddingLeft(), wrap.getPaddingRight());
            addViewsInSection(mFirstLineViews, wrap, itemWidth);
            itemCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            return container;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, item clicks do nothing and the sheet stays open.
            if (mOnSheetItemClickListener != null) {
                mOnSheetItemClickListener.onClick(mDialog, v);
            }
        }

        private int calculateItemWidth(int screenWidth, int paddingLeft, int paddingRight) {
            return screenWidth - paddingLeft - paddingRight ;
        }

        /**
         * Subclasses may swap layouts. The content layout must be a LinearLayout with wrap,
         * item_cancel and item_title, and the item layout a LinearLayout with btn_item1 and
         * btn_item2.
         */
        protected int getContentViewLayoutId() {
            return R.layout.bottom_sheet_content;
        }

        protected int getItemViewLayoutId() {
            return R.layout.horizontal_bottom_sheet_item;
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }
    }

}
