/* Stand-in for QMUI's QMUITipDialog (QMUI 1.x is not served for the support library): only what
 * this app calls. A small dark rounded box in the middle of the screen with an icon (a spinner
 * while loading, a sign for success, failure and info) and white tip text. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static class Builder {
        /** Text only, no icon. */
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        private int dp(float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    mContext.getResources().getDisplayMetrics());
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setMinimumWidth(dp(120));
            box.setPadding(dp(16), dp(16), dp(16), dp(16));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE6000000);
            background.setCornerRadius(dp(12));
            box.setBackground(background);

            // For loading, this stub shows a plain platform ProgressBar, where QMUI uses its own
            // loading view.
            if (mIconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(mContext), dp(32), dp(32));
            } else if (mIconType != ICON_TYPE_NOTHING) {
                TextView icon = new TextView(mContext);
                icon.setTextColor(Color.WHITE);
                icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                icon.setText(mIconType == ICON_TYPE_SUCCESS ? "\u2713"
                        : mIconType == ICON_TYPE_FAIL ? "\u2715" : "!");
                box.addView(icon);
            }
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView text = new TextView(mContext);
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setGravity(Gravity.CENTER);
                text.setText(mTipWord);
                if (box.getChildCount() > 0) {
                    text.setPadding(0, dp(10), 0, 0);
                }
                box.addView(text);
            }
            dialog.setContentView(box);
            return dialog;
        }
    }
}
