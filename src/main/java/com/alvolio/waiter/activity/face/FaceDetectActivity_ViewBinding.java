/*
 * Wires FaceDetectActivity's camera preview, face outline, time and date labels, and success panel
 * into its fields, and sends taps on the back image to onViewClicked. unbind clears every field
 * and the back listener.
 */
package com.alvolio.waiter.activity.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.aip.face.TexturePreviewView;
import com.alvolio.waiter.R;
import com.alvolio.waiter.face.FaceRoundView;

/**
 * T may be FaceDetectActivity or a subclass, so the same binding serves both.
 */
public class FaceDetectActivity_ViewBinding<T extends FaceDetectActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so unbind can detach its click listener.
   */
  private View view2131231056;

  @UiThread
  public FaceDetectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong class throws at bind time
    // rather than later on first use.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", TexturePreviewView.class);
    // The camera_layout view is assigned to the field mInitView; the id and the field name differ.
    target.mInitView = Utils.findRequiredViewAsType(source, R.id.camera_layout, "field 'mInitView'", FrameLayout.class);
    target.rectView = Utils.findRequiredViewAsType(source, R.id.rect_view, "field 'rectView'", FaceRoundView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_back, "field 'itemBack' and method 'onViewClicked'");
    // The view is first looked up untyped so it can serve both as the click source and as the
    // ImageView field.
    target.itemBack = Utils.castView(view, R.id.item_back, "field 'itemBack'", ImageView.class);
    view2131231056 = view;
    // Debounced, so a second quick tap on back is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSuccessView = Utils.findRequiredViewAsType(source, R.id.success_image, "field 'mSuccessView'", ImageView.class);
    // texture_view is bound as an ImageView, not as a texture view class.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // These three labels share their ids with FaceAttendanceActivity's clock views.
    target.itemCurentTime = Utils.findRequiredViewAsType(source, R.id.item_curent_time, "field 'itemCurentTime'", TextView.class);
    target.itemCurentWeek = Utils.findRequiredViewAsType(source, R.id.item_curent_week, "field 'itemCurentWeek'", TextView.class);
    target.itemCurentDate = Utils.findRequiredViewAsType(source, R.id.item_curent_date, "field 'itemCurentDate'", TextView.class);
    target.rlFaceRoot = Utils.findRequiredViewAsType(source, R.id.rl_face_root, "field 'rlFaceRoot'", RelativeLayout.class);
    target.itemFaceSuccess = Utils.findRequiredViewAsType(source, R.id.item_face_success, "field 'itemFaceSuccess'", TextView.class);
    target.llFaceSuccess = Utils.findRequiredViewAsType(source, R.id.ll_face_success, "field 'llFaceSuccess'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.previewView = null;
    target.mInitView = null;
    target.rectView = null;
    target.nameTextView = null;
    target.itemBack = null;
    target.mSuccessView = null;
    target.textureView = null;
    target.rootView = null;
    target.itemCurentTime = null;
    target.itemCurentWeek = null;
    target.itemCurentDate = null;
    target.rlFaceRoot = null;
    target.itemFaceSuccess = null;
    target.llFaceSuccess = null;

    // The back listener is detached before the reference is dropped, so the view no longer points
    // at the activity.
    view2131231056.setOnClickListener(null);
    view2131231056 = null;

    this.target = null;
  }
}
