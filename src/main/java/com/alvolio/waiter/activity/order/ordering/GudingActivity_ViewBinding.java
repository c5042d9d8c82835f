/*
 * Binds the views of a GudingActivity layout into the activity's fields with ButterKnife and wires
 * three of them to the activity's single onViewClicked handler. The constructor looks up every id
 * in the given source view, checks its type and stores it on target. For each of the three
 * clickable ids it also keeps the view in a private field and installs a debouncing click
 * listener. unbind reverses this: it nulls every target field, detaches the three listeners
 * through the kept views, then drops target, so it can run once per binding.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GudingActivity_ViewBinding<T extends GudingActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and the null check in
   * unbind relies on it being cleared last.
   */
  protected T target;

  /**
   * Each of these three fields holds the same object as the matching target field. They are kept
   * here because unbind nulls the target fields before it detaches the listeners, and the detach
   * still needs the views.
   */
  private View btnAddCartClickable;
  private View backBtnClickable;
  private View itemAddMarkClickable;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException, quoting its description
   * string, if the id is absent from source or the view has another class. Lookups run in order,
   * so fields assigned before a failure stay set on target.
   */
  @UiThread
  public GudingActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.dishLogo = Utils.findRequiredViewAsType(source, R.id.dish_logo, "field 'dishLogo'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemScore = Utils.findRequiredViewAsType(source, R.id.item_score, "field 'itemScore'", TextView.class);
    target.itemTaocan = Utils.findRequiredViewAsType(source, R.id.item_taocan, "field 'itemTaocan'", TextView.class);
    target.itemSpecificationsContent = Utils.findRequiredViewAsType(source, R.id.item_specifications_content, "field 'itemSpecificationsContent'", LinearLayout.class);
    target.itemPrePrice = Utils.findRequiredViewAsType(source, R.id.item_pre_price, "field 'itemPrePrice'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemSpecialType = Utils.findRequiredViewAsType(source, R.id.item_special_type, "field 'itemSpecialType'", TextView.class);
    target.itemSpecialPrice = Utils.findRequiredViewAsType(source, R.id.item_special_price, "field 'itemSpecialPrice'", TextView.class);
    target.itemPreMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_pre_member_price, "field 'itemPreMemberPrice'", ImageView.class);
    target.itemMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_member_price, "field 'itemMemberPrice'", TextView.class);
    // Clickable ids are found as plain Views first, so the same object can be cast into the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", QMUIRoundButton.class);
    btnAddCartClickable = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, and that state is shared by all such listeners. The anonymous class captures target,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same handler, so onViewClicked must tell them apart
        // by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.buyGiftDescrip = Utils.findRequiredViewAsType(source, R.id.buy_gift_descrip, "field 'buyGiftDescrip'", TextView.class);
    target.taocanRv = Utils.findRequiredViewAsType(source, R.id.taocan_rv, "field 'taocanRv'", RecyclerView.class);
    target.taocanLayout = Utils.findRequiredViewAsType(source, R.id.taocan_layout, "field 'taocanLayout'", LinearLayout.class);
    target.itemDescript = Utils.findRequiredViewAsType(source, R.id.item_descript, "field 'itemDescript'", TextView.class);
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    target.itemSpecialLayout = Utils.findRequiredViewAsType(source, R.id.item_special_layout, "field 'itemSpecialLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClicked'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    backBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemSellTime = Utils.findRequiredViewAsType(source, R.id.item_sell_time, "field 'itemSellTime'", TextView.class);
    target.llSellTime = Utils.findRequiredViewAsType(source, R.id.ll_sell_time, "field 'llSellTime'", LinearLayout.class);
    target.itemTagBeyondTime = Utils.findRequiredViewAsType(source, R.id.item_tag_beyond_time, "field 'itemTagBeyondTime'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.itemDescriptTitle = Utils.findRequiredViewAsType(source, R.id.item_descript_title, "field 'itemDescriptTitle'", TextView.class);
    // Bound without a type check, so a view of any class with this id is accepted.
    target.itemDescriptLine = Utils.findRequiredView(source, R.id.item_descript_line, "field 'itemDescriptLine'");
    view = Utils.findRequiredView(source, R.id.item_add_mark, "field 'itemAddMark' and method 'onViewClicked'");
    target.itemAddMark = Utils.castView(view, R.id.item_add_mark, "field 'itemAddMark'", LinearLayout.class);
    itemAddMarkClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tagroot, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.itemMarkDetail = Utils.findRequiredViewAsType(source, R.id.item_mark_detail, "field 'itemMarkDetail'", LinearLayout.class);
    target.itemMarkContent = Utils.findRequiredViewAsType(source, R.id.item_mark_content, "field 'itemMarkContent'", LinearLayout.class);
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
    target.itemSpecialType = null;
    target.itemSpecialPrice = null;
    target.itemPreMemberPrice = null;
    target.itemMemberPrice = null;
    target.btnAddCart = null;
    target.buyGiftDescrip = null;
    target.taocanRv = null;
    target.taocanLayout = null;
    target.itemDescript = null;
    target.itemDialogLayout = null;
    target.itemSpecialLayout = null;
    target.back_btn = null;
    target.itemSellTime = null;
    target.llSellTime = null;
    target.itemTagBeyondTime = null;
    target.ivCancel = null;
    target.itemDescriptTitle = null;
    target.itemDescriptLine = null;
    target.itemAddMark = null;
    target.mTagFlowLayout = null;
    target.etContent = null;
    target.itemMarkDetail = null;
    target.itemMarkContent = null;

    // Removing the listener breaks the chain from view to listener to activity, so these views no
    // longer keep the activity reachable.
    btnAddCartClickable.setOnClickListener(null);
    btnAddCartClickable = null;
    backBtnClickable.setOnClickListener(null);
    backBtnClickable = null;
    itemAddMarkClickable.setOnClickListener(null);
    itemAddMarkClickable = null;

    // Cleared last, so the guard above fails on any later call.
    this.target = null;
  }
}
