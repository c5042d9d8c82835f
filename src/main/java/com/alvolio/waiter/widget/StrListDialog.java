/*
 * Builds a bottom sheet listing strings for the user to pick one. The builder collects a copied
 * list, a title and a listener; build inflates the layout, fills the title and cancel rows, and
 * adds one centred text row per string in list order. Each build call makes a new sheet from the
 * builder's current state. Picking a row closes the sheet and reports its index and text; the
 * cancel row only closes it.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.alvolio.waiter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部字符串列表弹窗: one row per string, an optional title and a cancel row.
 */
public class StrListDialog extends QMUIBottomSheet {

    public StrListDialog(Context context) {
        super(context);
    }

    /**
     * Setters return the builder for chaining, and its state is read only when build runs.
     */
    public static class BottomSheetBuilder {
        private final Context mContext;
        private final List<String> mList = new ArrayList<>();
        /**
         * Empty by default, so a sheet built without setTitle shows no title row.
         */
        private String mTitle = "";
        private OnListener mOnListener;

        public BottomSheetBuilder(Context context) {
            this.mContext = context;
        }

        /**
         * The strings are copied, so later changes to the caller's list do not reach a built
         * sheet.
         */
        public BottomSheetBuilder setList(List<String> list) {
            // Clearing first makes each call replace the list rather than append to it; a null
            // list throws at addAll.
            mList.clear();
            mList.addAll(list);
            return this;
        }

        public BottomSheetBuilder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public BottomSheetBuilder setOnListener(OnListener listener) {
            this.mOnListener = listener;
            return this;
        }

        public StrListDialog build() {
            // Final so the click handlers below can close this sheet.
            final StrListDialog dialog = new StrListDialog(mContext);
            View root = View.inflate(mContext, R.layout.layout_str_list_dialog, null);
            TextView itemTitle = (TextView) root.findViewById(R.id.item_title);
            TextView itemCancel = (TextView) root.findViewById(R.id.item_cancel);
            LinearLayout itemList = (LinearLayout) root.findViewById(R.id.item_list);

            // An empty title hides the title row.
            itemTitle.setText(mTitle);
            itemTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            itemCancel.setText(R.string.cancel);
            itemCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // 14dp in pixels, used as the padding on all four sides of each row; at density 3.0
            // that is 42 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    mContext.getResources().getDisplayMetrics());
            for (int i = 0; i < mList.size(); i++) {
                // Copied into final locals so each row's listener keeps its own index and text;
                // with an empty list no rows are added and only the title and cancel rows show.
                final int position = i;
                final String txt = mList.get(i);
                TextView row = new TextView(mContext);
                row.setGravity(Gravity.CENTER);
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setTextColor(ContextCompat.getColor(mContext, R.color.widget_text_title));
                row.setText(txt);
                // A picked row closes the sheet and reports its position and text.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (mOnListener != null) {
                            mOnListener.onItemClick(position, txt);
                        }
                    }
                });
                itemList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // MATCH_PARENT width spreads the sheet across the screen, and WRAP_CONTENT lets its
            // height follow the number of rows.
            dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        public interface OnListener {
            void onItemClick(int position, String txt);
        }
    }
}
