/*
 * Builds a bottom-sheet dialog that holds caller-added item views, an optional title and a cancel
 * control. addItem either inflates a round button for a given title and tag or accepts any view,
 * and stores the items in insertion order. build then creates the dialog and adds every stored
 * item to the rounded section, with a width fitted to the shorter screen side. Buttons made by
 * createItemView report clicks through the builder's onClick, which passes the dialog and button
 * to the listener without dismissing. Only the cancel control dismisses the sheet by itself.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.StringUtils;

/**
 * 底部菜单弹窗
 */
public class CustomBottomSheet extends QMUIBottomSheet {
    public CustomBottomSheet(Context context) {
        super(context);
    }

    public static class BottomSheetBuilder implements View.OnClickListener {
        private Context mContext;
        private QMUIBottomSheet mDialog;
        private OnSheetItemClickListener mOnSheetItemClickListener;
        /**
         * Items are keyed 0, 1, 2 and so on in insertion order, because addItem appends each one
         * using the current size as its key; addViewsInSection relies on those keys when it reads
         * them back with get(i).
         */
        private SparseArray<View> mFirstLineViews;
        private String title = "";
        /**
         * Replaced in the constructor by the localized string resource.
         */
        private String cancelText = "取消";
        private TextView itemCancel, itemTitle;

        public BottomSheetBuilder(Context context) {
            this.mContext = context;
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
         * The tag is stored on the button, so the listener can tell items apart through the
         * clicked view's getTag().
         */
        public BottomSheetBuilder addItem(CharSequence title, Object tag) {
            RelativeLayout relativeLayout = createItemView(title, tag);
            return addItem(relativeLayout);
        }

        protected int getItemViewLayoutId() {
            return R.layout.bottom_sheet_item;
        }

        /**
         * Public so a caller can adjust the item before passing it to addItem(View); its button
         * still reports to this builder. Inflating with a null parent leaves the root without
         * layout params, so setItemWidth later creates them.
         */
        public RelativeLayout createItemView(CharSequence title, Object tag) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext)
                    .inflate(getItemViewLayoutId(), null, false);

            QMUIRoundButton roundButton = (QMUIRoundButton) relativeLayout.findViewById(R.id.btn_item);
            roundButton.setText(title);
            roundButton.setTag(tag);
            roundButton.setOnClickListener(this);
            return relativeLayout;
        }

        public BottomSheetBuilder addItem(View view) {
            // Using size as the key keeps the keys contiguous; for example, after two items the
            // third gets key 2.
            mFirstLineViews.append(mFirstLineViews.size(), view);
            return this;
        }

        public BottomSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
            this.mOnSheetItemClickListener = onSheetItemClickListener;
            return this;
        }


        /**
         * Each call creates a new dialog and adds the stored item views to freshly inflated
         * content.
         */
        public QMUIBottomSheet build() {

            mDialog = new QMUIBottomSheet(mContext);

            View content = buildViews();

            mDialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return mDialog;
        }

        /**
         * Also applies the title and cancel label here, so those setters take effect only if they
         * are called before build.
         */
        private void addViewsInSection(SparseArray<View> sectionViews, QMUILinearLayout section, int itemWidth) {
            if (StringUtils.isNotEmpty(title)) {
                itemTitle.setVisibility(View.VISIBLE);
                itemTitle.setText(title);
            } else {
                itemTitle.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(cancelText)) {
                itemCancel.setText(cancelText);
            }

            // Walks keys 0 to size-1, matching how addItem numbered the items.
            for (int i = 0; i < sectionViews.size(); i++) {
                View view = sectionViews.get(i);
                setItemWidth(view, itemWidth);
                section.addView(view);
            }
        }

        /**
         * For example, a shorter side of 1080 with 48 padding on each side gives 984.
         */
        private int calculateItemWidth(int screenWidth, int paddingLeft, int paddingRight) {
            return screenWidth - paddingLeft - paddingRight;
        }

        /**
         * Precondition: a view that already has layout params must carry
         * LinearLayout.LayoutParams, because they are cast. Views from createItemView have none
         * and get new params with WRAP_CONTENT height.
         */
        private void setItemWidth(View view, int itemWidth) {
            LinearLayout.LayoutParams layoutParams;
            if (view.getLayoutParams() != null) {
                layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = itemWidth;
            } else {
                layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
            }

            // Setting gravity after setLayoutParams still works, because the same params object is
            // mutated before the view is added and laid out.
            layoutParams.gravity = Gravity.TOP;
        }

        private View buildViews() {
            LinearLayout itemRoot = (LinearLayout) View.inflate(mContext, getContentViewLayoutId(), null);
            QMUILinearLayout itemLayout = (QMUILinearLayout) itemRoot.findViewById(R.id.item_layout);
            itemCancel = (TextView) itemRoot.findViewById(R.id.item_cancel);
            itemTitle = (TextView) itemRoot.findViewById(R.id.item_title);

            itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);
            itemLayout.setRadius(QMLayoutConstance.mRadius_15, QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM);

            int screenWidth = QMUIDisplayHelper.getScreenWidth(mContext);
            int screenHeight = QMUIDisplayHelper.getScreenHeight(mContext);
            // Uses the shorter screen side, so items keep the same width in either orientation;
            // for example, 1920 by 1080 gives 1080.
            int minWidth = screenWidth < screenHeight ? screenWidth : screenHeight;
            int itemWidth = calculateItemWidth(minWidth, itemLayout.getPaddingLeft(), itemLayout.getPaddingRight());

            addViewsInSection(mFirstLineViews, itemLayout, itemWidth);

            itemCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            return itemRoot;
        }

        protected int getContentViewLayoutId() {
            return R.layout.bottom_sheet_content;
        }

        /**
         * Does not dismiss the sheet; whether to close it is left to the listener, which receives
         * the dialog.
         */
        @Override
        public void onClick(View view) {
            if (mOnSheetItemClickListener != null) {
                mOnSheetItemClickListener.onClick(mDialog, view);
            }
        }

        /**
         * Receives the dialog and the clicked button, whose tag identifies the item.
         */
        public interface OnSheetItemClickListener {
            void onClick(final QMUIBottomSheet dialog, final View itemView);
        }
    }

}
