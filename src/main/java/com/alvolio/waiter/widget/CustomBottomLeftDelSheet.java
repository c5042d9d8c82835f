/*
 * Builds a bottom-sheet dialog that offers five mutually exclusive choices as check boxes, along
 * with a cancel control and a tips icon. The caller sets the preset index and listener on the
 * builder and then calls build. build creates the dialog, inflates the layout, and routes every
 * control's click to the builder's own onClick, which dispatches on view id. The builder holds the
 * selected index and the view references, which buildViews, setCheck and onClick all share.
 * Tapping a choice stores its index, re-marks the boxes, notifies the listener and dismisses the
 * sheet. The tips icon creates one popup on first use and reuses it afterwards.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.DensityUtils;

/**
 * 底部菜单弹窗
 */
public class CustomBottomLeftDelSheet extends QMUIBottomSheet {
    public CustomBottomLeftDelSheet(Context context) {
        super(context);
    }

    /**
     * Builder that also serves as the click listener for every control in the sheet, telling them
     * apart by view id.
     */
    public static class BottomSheetBuilder implements View.OnClickListener {
        private Activity mContext;
        /**
         * Assigned in build; onClick uses it both to dismiss and as the dialog passed to the
         * listener.
         */
        private QMUIBottomSheet mDialog;
        private OnSheetItemClickListener mOnSheetItemClickListener;
        private SparseArray<View> mFirstLineViews;
        private String title = "";
        private String cancelText = "取消";
        /**
         * Selected choice, expected in the range 0 to 4; setCheck checks the box whose position
         * equals it, so a value outside that range leaves every box unchecked.
         */
        private int index = 0;
        private LinearLayout itemRoot;
        private QMUILinearLayout itemLayout;
        private TextView itemCancel, itemTitle;
        private ImageView itemTips;
        private CheckBox itemLeftDel0, itemLeftDel1, itemLeftDel2, itemLeftDel3, itemLeftDel4;
        /**
         * Tips popup, created on the first tap of the tips icon and kept for later taps.
         */
        private QMUIPopup mPopup = null;

        public BottomSheetBuilder(Activity context) {
            this.mContext = context;
            // The hard-coded default label is replaced at construction by the localized string
            // resource.
            cancelText = mContext.getString(R.string.cancel);
            mFirstLineViews = new SparseArray<>();
        }

        public int getIndex() {
            return index;
        }

        /**
         * Sets the preset choice; it reaches the screen only when setCheck runs inside build, so
         * calling it after build changes the value without refreshing the boxes.
         */
        public BottomSheetBuilder setIndex(int index) {
            this.index = index;
            return this;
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
         * Makes the boxes mirror index: only the box at the matching position is checked and drawn
         * in fake bold, and all others are cleared to normal weight. For example, index 2 checks
         * and bolds itemLeftDel2 only. Requires buildViews to have assigned all five boxes.
         */
        private void setCheck() {
            itemLeftDel0.setChecked(index == 0);
            itemLeftDel0.getPaint().setFakeBoldText(index == 0);
            itemLeftDel1.setChecked(index == 1);
            itemLeftDel1.getPaint().setFakeBoldText(index == 1);
            itemLeftDel2.setChecked(index == 2);
            itemLeftDel2.getPaint().setFakeBoldText(index == 2);
            itemLeftDel3.setChecked(index == 3);
            itemLeftDel3.getPaint().setFakeBoldText(index == 3);
            itemLeftDel4.setChecked(index == 4);
            itemLeftDel4.getPaint().setFakeBoldText(index == 4);
        }

        @Override
        public void onClick(View v) {

            // Each choice case runs the same order: store index, refresh the boxes, call the
            // listener with the new index, then request dismissal, so the listener runs before
            // dismiss is called.
            switch (v.getId()) {
                case R.id.item_cancel:
                    mDialog.dismiss();
                    break;
                case R.id.item_tips:
                    // The tips icon opens the popup and leaves the sheet open.
                    showTipsPopuWindow(v);
                    break;
                case R.id.item_left_del0:
                    index = 0;
                    setCheck();
                    if (mOnSheetItemClickListener != null) {
                        mOnSheetItemClickListener.onClick(mDialog,v,index);
                    }
                    mDialog.dismiss();
                    break;
                case R.id.item_left_del1:
                    index = 1;
                    setCheck();
                    if (mOnSheetItemClickListener != null) {
                        mOnSheetItemClickListener.onClick(mDialog,v,index);
                    }
                    mDialog.dismiss();
                    break;
                case R.id.item_left_del2:
                    index = 2;
                    setCheck();
                    if (mOnSheetItemClickListener != null) {
                        mOnSheetItemClickListener.onClick(mDialog,v,index);
                    }
                    mDialog.dismiss();
                    break;
                case R.id.item_left_del3:
                    index = 3;
                    setCheck();
                    if (mOnSheetItemClickListener != null) {
                        mOnSheetItemClickListener.onClick(mDialog,v,index);
                    }
                    mDialog.dismiss();
                    break;
                case R.id.item_left_del4:
                    index = 4;
                    setCheck();
                    if (mOnSheetItemClickListener != null) {
                        mOnSheetItemClickListener.onClick(mDialog,v,index);
                    }
                    mDialog.dismiss();
                    break;
            }

        }

        public BottomSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
            this.mOnSheetItemClickListener = onSheetItemClickListener;
            return this;
        }


        /**
         * Each call creates a fresh dialog and fresh views and replaces the stored references; the
         * content fills the width and wraps its height.
         */
        public QMUIBottomSheet build() {

            mDialog = new QMUIBottomSheet(mContext);

            View content = buildViews();

            mDialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return mDialog;
        }


        private View buildViews() {
            // The cast requires the root of the layout from getContentViewLayoutId to be a
            // LinearLayout, and the lookups below require all these ids to exist in it.
            LinearLayout layout = (LinearLayout) View.inflate(mContext, getContentViewLayoutId(), null);
            itemRoot = (LinearLayout) layout.findViewById(R.id.item_root);
            itemLayout = (QMUILinearLayout) layout.findViewById(R.id.item_layout);
            itemCancel = (TextView) layout.findViewById(R.id.item_cancel);
            itemTitle = (TextView) layout.findViewById(R.id.item_title);
            itemTips = (ImageView) layout.findViewById(R.id.item_tips);
            itemLeftDel0 = (CheckBox) layout.findViewById(R.id.item_left_del0);
            itemLeftDel1 = (CheckBox) layout.findViewById(R.id.item_left_del1);
            itemLeftDel2 = (CheckBox) layout.findViewById(R.id.item_left_del2);
            itemLeftDel3 = (CheckBox) layout.findViewById(R.id.item_left_del3);
            itemLeftDel4 = (CheckBox) layout.findViewById(R.id.item_left_del4);

            // Applies rounded corners with shadow, then hides the radius on the bottom side so
            // only the top corners stay rounded.
            itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);
            itemLayout.setRadius(QMLayoutConstance.mRadius_15, QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM);

            itemCancel.setOnClickListener(this);
            itemTips.setOnClickListener(this);
            itemLeftDel0.setOnClickListener(this);
            itemLeftDel1.setOnClickListener(this);
            itemLeftDel2.setOnClickListener(this);
            itemLeftDel3.setOnClickListener(this);
            itemLeftDel4.setOnClickListener(this);

            // Shows the preset index before the sheet is displayed.
            setCheck();

            return layout;
        }

        private void showTipsPopuWindow(View v) {

            // Lazy creation: the first tap builds the popup, and later taps reuse the same
            // instance.
            if (mPopup == null) {
                initTipsPopuWindow();
            }
            // Skipping when it is already showing keeps repeated taps from showing the same popup
            // again.
            if (!mPopup.isShowing()) {
                // The 30dp offset is converted to pixels for the screen density by DensityUtils.
                mPopup.showAtLocationBelowView(v, DensityUtils.dip2px(mContext, 30.0f));
            }
        }

        private void initTipsPopuWindow() {
            mPopup = new QMUIPopup(mContext, QMUIPopup.DIRECTION_BOTTOM);
            View tipsView = View.inflate(mContext, R.layout.layout_tips_left_del, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 5dp top margin is likewise converted to pixels.
            params.topMargin = DensityUtils.dip2px(mContext, 5.0f);
            tipsView.setLayoutParams(params);
            mPopup.setContentView(tipsView);
            mPopup.setAnimStyle(4);
            mPopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        }

        /**
         * Overridable so a subclass can supply another layout, as long as that layout has a
         * LinearLayout root and the same view ids.
         */
        protected int getContentViewLayoutId() {
            return R.layout.bottom_sheet_content_left_del;
        }

        /**
         * Receives the dialog, the tapped check box and its position from 0 to 4.
         */
        public interface OnSheetItemClickListener {
            void onClick(final QMUIBottomSheet dialog, final View itemView,final int pos);
        }
    }

}
