/*
 * Binds the views of a RejectBackMoneyActivity from a root view and wires the confirm button and
 * the bottom menu to the activity's onViewClicked. unbind undoes all of this. The two clickable
 * views are kept in their own fields so unbind can remove their listeners after nulling the
 * activity's view fields. unbind fails if it is called a second time.
 */
package com.alvolio.waiter.activity.takeaway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RejectBackMoneyActivity_ViewBinding<T extends RejectBackMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's matching field
   * has been nulled.
   */
  private View llBottomTitleMenuClickView;

  private View itemConfirmClickView;

  @UiThread
  public RejectBackMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    // This recycler view id comes from the picture library's R class, the same id named in the
    // activity's @BindView. The other ids are fully qualified to the app's R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    // Looked up as a plain View first, so the same reference serves both the typed field cast and
    // the listener.
    itemConfirmClickView = Utils.findRequiredView(source, com.alvolio.waiter.R.id.item_confirm, "field 'itemConfirm' and method 'onViewClicked'");

    target.itemConfirm = Utils.castView(itemConfirmClickView, com.alvolio.waiter.R.id.item_confirm, "field 'itemConfirm'", TextView.class);
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled. This comes on top of the activity's own ClickUtil check.
    itemConfirmClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    llBottomTitleMenuClickView = Utils.findRequiredView(source, com.alvolio.waiter.R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu' and method 'onViewClicked'");
    target.llBottomTitleMenu = Utils.castView(llBottomTitleMenuClickView, com.alvolio.waiter.R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    llBottomTitleMenuClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });

    target.etContent = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.et_content, "field 'etContent'", EditText.class);
    target.feedbackHead = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.feedback_head, "field 'feedbackHead'", RelativeLayout.class);
    target.llReason = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.ll_reason, "field 'llReason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.itemLayout = null;
    target.itemConfirm = null;
    target.llBottomTitleMenu = null;
    target.etContent = null;
    target.feedbackHead = null;
    target.llReason = null;

    // Listeners are removed before the views are dropped, so the buttons no longer hold a
    // reference to the activity.
    itemConfirmClickView.setOnClickListener(null);
    itemConfirmClickView = null;
    llBottomTitleMenuClickView.setOnClickListener(null);
    llBottomTitleMenuClickView = null;

    // Clearing the activity reference last arms the repeat-call check above.
    this.target = null;
  }
}
