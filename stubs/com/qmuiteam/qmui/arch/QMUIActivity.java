/* Stand-in for QMUI's QMUIActivity (QMUI 1.x is not served for the support library): only what
 * this app calls. No swipe-back gesture; back presses go through doOnBackPressed. */
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    /** Start offset of the swipe-back edge; this stand-in has no swipe-back gesture. */
    protected int backViewInitOffset() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /** Subclasses hook in here; the default leaves the screen as a plain back press does. */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    /** BaseVcActivity overrides this (with @Override); the activity is its own context. */
    public Context getContext() {
        return this;
    }
}
