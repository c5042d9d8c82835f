/*
 * Connects the views of ZixuanActivity's layout to that activity's fields, and later releases
 * them. The constructor finds every view by id inside the given root and assigns it to the
 * activity. Three views (btnAddCart, back_btn and itemAddMark) also get a debounced listener that
 * forwards taps to the activity's onViewClicked. Those three are kept in private fields so unbind
 * can detach their listeners after nulling the activity fields. Construct once, unbind once; a
 * second unbind throws.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T lets subclasses of ZixuanActivity reuse this binding. Every bound field is written directly
 * from here, so none may be private.
 */
public class ZixuanActivity_ViewBinding<T extends ZixuanActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the three tappable views. unbind needs them to remove the listeners once the
   * matching activity fields are already null.
   */
  private View view2131230834;

  private View view2131230799;

  private View view2131231043;

  /**
   * Must run on the main thread. Each lookup is required: a missing id or a view of the wrong type
   * throws IllegalStateException naming the field, and fields assigned before that point stay set.
   */
  @UiThread
  public ZixuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.dishLogo = Utils.findRequiredViewAsType(source, R.id.dish_logo, "field 'dishLogo'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemScore = Utils.findRequiredViewAsType(source, R.id.item_score, "field 'itemScore'", TextView.class);
    target.itemTaocan = Utils.findRequiredViewAsType(source, R.id.item_taocan, "field 'itemTaocan'", TextView.class);
    target.itemSpecificationsContent = Utils.findRequiredViewAsType(source, R.id.item_specifications_content, "field 'itemSpecificationsContent'", LinearLayout.class);
    target.itemPrePrice = Utils.findRequiredViewAsType(source, R.id.item_pre_price, "field 'itemPrePrice'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemPreMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_pre_member_price, "field 'itemPreMemberPrice'", ImageView.class);
    target.itemMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_member_price, "field 'itemMemberPrice'", TextView.class);
    target.itemSpecialLayout = Utils.findRequiredViewAsType(source, R.id.item_special_layout, "field 'itemSpecialLayout'", LinearLayout.class);
    target.itemSpecialType = Utils.findRequiredViewAsType(source, R.id.item_special_type, "field 'itemSpecialType'", TextView.class);
    target.itemSpecialPrice = Utils.findRequiredViewAsType(source, R.id.item_special_price, "field 'itemSpecialPrice'", TextView.class);
    target.buyGiftDescrip = Utils.findRequiredViewAsType(source, R.id.buy_gift_descrip, "field 'buyGiftDescrip'", TextView.class);
    target.bixuanRv = Utils.findRequiredViewAsType(source, R.id.bixuan_rv, "field 'bixuanRv'", RecyclerView.class);
    target.zixuanRv = Utils.findRequiredViewAsType(source, R.id.zixuan_rv, "field 'zixuanRv'", RecyclerView.class);
    target.itemDescript = Utils.findRequiredViewAsType(source, R.id.item_descript, "field 'itemDescript'", TextView.class);
    target.itemUnselectNum = Utils.findRequiredViewAsType(source, R.id.item_unselect_num, "field 'itemUnselectNum'", TextView.class);
    // view is reused for each of the three tappable views: found untyped, cast into the activity
    // field, then saved for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", TextView.class);
    view2131230834 = view;
    // A repeat tap before the main thread re-enables clicks is ignored, and that block is shared
    // with every other debounced listener, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    // ivCancel is only stored here; unlike the three tappable views, it gets no listener.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClicked'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemSellTime = Utils.findRequiredViewAsType(source, R.id.item_sell_time, "field 'itemSellTime'", TextView.class);
    target.llSellTime = Utils.findRequiredViewAsType(source, R.id.ll_sell_time, "field 'llSellTime'", LinearLayout.class);
    target.itemTagBeyondTime = Utils.findRequiredViewAsType(source, R.id.item_tag_beyond_time, "field 'itemTagBeyondTime'", TextView.class);
    target.bixuanLabel = Utils.findRequiredViewAsType(source, R.id.bixuan_label, "field 'bixuanLabel'", TextView.class);
    target.zixuanLabel = Utils.findRequiredViewAsType(source, R.id.zixuan_label, "field 'zixuanLabel'", TextView.class);
    target.itemDescriptTitle = Utils.findRequiredViewAsType(source, R.id.item_descript_title, "field 'itemDescriptTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.itemDescriptLine = Utils.findRequiredView(source, R.id.item_descript_line, "field 'itemDescriptLine'");
    view = Utils.findRequiredView(source, R.id.item_add_mark, "field 'itemAddMark' and method 'onViewClicked'");
    target.itemAddMark = Utils.castView(view, R.id.item_add_mark, "field 'itemAddMark'", LinearLayout.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id flow_tagroot differs from the field name, so renaming either one means updating this
    // line.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tagroot, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.itemMarkDetail = Utils.findRequiredViewAsType(source, R.id.item_mark_detail, "field 'itemMarkDetail'", LinearLayout.class);
    target.itemMarkContent = Utils.findRequiredViewAsType(source, R.id.item_mark_content, "field 'itemMarkContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dishLogo = null;
    target.itemName = null;
    target.itemScore = null;
    target.itemTaocan = null;
    target.itemSpecificationsContent = null;
    target.itemPrePrice = null;
    target.itemPrice = null;
    target.itemPreMemberPrice = null;
    target.itemMemberPrice = null;
    target.itemSpecialLayout = null;
    target.itemSpecialType = null;
    target.itemSpecialPrice = null;
    target.buyGiftDescrip = null;
    target.bixuanRv = null;
    target.zixuanRv = null;
    target.itemDescript = null;
    target.itemUnselectNum = null;
    target.btnAddCart = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;
    target.back_btn = null;
    target.itemSellTime = null;
    target.llSellTime = null;
    target.itemTagBeyondTime = null;
    target.bixuanLabel = null;
    target.zixuanLabel = null;
    target.itemDescriptTitle = null;
    target.itemDescriptLine = null;
    target.itemAddMark = null;
    target.mTagFlowLayout = null;
    target.etContent = null;
    target.itemMarkDetail = null;
    target.itemMarkContent = null;
    target.llMain = null;
    target.llBottom = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captured
    // target, so the activity is no longer reachable through these views.
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    // Cleared last so the check at the top catches a second call before the already-null view
    // fields could be dereferenced.
    this.target = null;
  }
}
