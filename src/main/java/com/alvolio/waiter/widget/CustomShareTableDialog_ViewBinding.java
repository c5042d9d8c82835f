/*
 * Binds a CustomShareTableDialog to its layout. The recycler view is looked up by an id from the
 * picture library's R class, and the container and close icon by the app's ids. Only the close
 * icon gets a click listener, which forwards to onViewClicked. unbind clears the three fields and
 * that listener, and throws if called again.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class CustomShareTableDialog_ViewBinding<T extends CustomShareTableDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the close icon's listener.
   */
  private View viewIvCancel;

  @UiThread
  public CustomShareTableDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The bare R here is the imported picture-library class, matching the id used in the dialog's
    // @BindView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MaxHeightRecyclerView.class);
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, com.alvolio.waiter.R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, com.alvolio.waiter.R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;

    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;

    this.target = null;
  }
}
