/*
 * Connects each view field of a CommentDetailActivity to the view with the matching id inside a
 * given root view, and later clears those fields. The constructor looks up and type-checks every
 * view at once. unbind nulls the same fields and then drops its reference to the activity, so each
 * binding can be unbound only once.
 */
package com.alvolio.waiter.activity.takeaway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CircularImageView;
import com.alvolio.waiter.widget.CustomNineGridLayout;

public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public CommentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class. A missing view or
    // a view of the wrong type fails here, with the quoted field name in the error, rather than
    // later inside the activity.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'itemAvatar'", CircularImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.itemRattingBar = Utils.findRequiredViewAsType(source, R.id.item_ratting_bar, "field 'itemRattingBar'", SimpleRatingBar.class);
    target.itemKouwei = Utils.findRequiredViewAsType(source, R.id.item_kouwei, "field 'itemKouwei'", TextView.class);
    target.itemHuanjing = Utils.findRequiredViewAsType(source, R.id.item_huanjing, "field 'itemHuanjing'", TextView.class);
    target.itemService = Utils.findRequiredViewAsType(source, R.id.item_service, "field 'itemService'", TextView.class);
    target.itemCommentContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'itemCommentContent'", TextView.class);
    target.llCommentImg = Utils.findRequiredViewAsType(source, R.id.ll_comment_img, "field 'llCommentImg'", CustomNineGridLayout.class);
    target.itemCommentResponse = Utils.findRequiredViewAsType(source, R.id.item_comment_response, "field 'itemCommentResponse'", TextView.class);
    target.llCommentHead = Utils.findRequiredViewAsType(source, R.id.ll_comment_head, "field 'llCommentHead'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
  }

  /**
   * Must run on the same binding at most once, after the constructor has filled the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field lets the activity's views be released even if the activity object
    // itself is still referenced.
    target.mTopBar = null;
    target.itemAvatar = null;
    target.itemTitle = null;
    target.itemTime = null;
    target.llInfo = null;
    target.itemRattingBar = null;
    target.itemKouwei = null;
    target.itemHuanjing = null;
    target.itemService = null;
    target.itemCommentContent = null;
    target.llCommentImg = null;
    target.itemCommentResponse = null;
    target.llCommentHead = null;
    target.itemLayout = null;

    // Dropping the activity reference last both frees it and arms the repeat-call check above.
    this.target = null;
  }
}
