/*
 * Wires the views of FaceAttendanceActivity's layout into its annotated fields and routes taps on
 * both face images to onViewClicked. unbind reverses this wiring.
 */
package com.alvolio.waiter.activity.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class FaceAttendanceActivity_ViewBinding<T extends FaceAttendanceActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clock-in image so unbind can remove its click listener.
   */
  private View view2131231191;

  /**
   * Holds the clock-out image for the same purpose.
   */
  private View view2131231193;

  @UiThread
  public FaceAttendanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change surfaces here at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemCurentTime = Utils.findRequiredViewAsType(source, R.id.item_curent_time, "field 'itemCurentTime'", TextView.class);
    target.itemCurentWeek = Utils.findRequiredViewAsType(source, R.id.item_curent_week, "field 'itemCurentWeek'", TextView.class);
    target.itemCurentDate = Utils.findRequiredViewAsType(source, R.id.item_curent_date, "field 'itemCurentDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_face_in, "field 'itemFaceIn' and method 'onViewClicked'");
    target.itemFaceIn = Utils.castView(view, R.id.item_face_in, "field 'itemFaceIn'", ImageView.class);
    view2131231191 = view;
    // The debouncing listener drops a second tap that comes in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_face_out, "field 'itemFaceOut' and method 'onViewClicked'");
    target.itemFaceOut = Utils.castView(view, R.id.item_face_out, "field 'itemFaceOut'", ImageView.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemCurentTime = null;
    target.itemCurentWeek = null;
    target.itemCurentDate = null;
    target.itemFaceIn = null;
    target.itemFaceOut = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // these anonymous classes.
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;

    this.target = null;
  }
}
