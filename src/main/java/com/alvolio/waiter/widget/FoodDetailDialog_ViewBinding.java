/*
 * Binds a FoodDetailDialog's view fields to views found in a source view tree, and later detaches
 * them. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the target. Four of these views (add-to-cart button, cancel icon, change-price text and add-mark
 * layout) also get a debounced click listener that forwards to the target's onViewClicked. Those
 * four are kept in this object's own fields so that unbind can remove their listeners. unbind may
 * run only once: it nulls every bound field on the target, drops the listeners and forgets the
 * target.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * T lets the same binder fill the fields of a FoodDetailDialog or of any subclass.
 */
public class FoodDetailDialog_ViewBinding<T extends FoodDetailDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these four fields holds a view that has a click listener, so unbind can detach that
   * listener.
   */
  private View view2131230834;

  private View view2131231574;

  private View view2131230866;

  private View view2131231043;

  @UiThread
  public FoodDetailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dishLogo = Utils.findRequiredViewAsType(source, R.id.dish_logo, "field 'dishLogo'", RoundImageView.class);
    target.itemDishTag = Utils.findRequiredViewAsType(source, R.id.item_dish_tag, "field 'itemDishTag'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemSpecialLayout = Utils.findRequiredViewAsType(source, R.id.item_special_layout, "field 'itemSpecialLayout'", LinearLayout.class);
    target.itemSpecialLayout2 = Utils.findRequiredViewAsType(source, R.id.item_special_layout2, "field 'itemSpecialLayout2'", LinearLayout.class);
    target.itemSpecialType = Utils.findRequiredViewAsType(source, R.id.item_special_type, "field 'itemSpecialType'", TextView.class);
    target.itemSpecialPrice = Utils.findRequiredViewAsType(source, R.id.item_special_price, "field 'itemSpecialPrice'", TextView.class);
    target.itemSpecialType2 = Utils.findRequiredViewAsType(source, R.id.item_special_type2, "field 'itemSpecialType2'", TextView.class);
    target.itemSpecialPrice2 = Utils.findRequiredViewAsType(source, R.id.item_special_price2, "field 'itemSpecialPrice2'", TextView.class);
    target.itemTagBeyondTime = Utils.findRequiredViewAsType(source, R.id.item_tag_beyond_time, "field 'itemTagBeyondTime'", TextView.class);
    target.buyGiftDescrip = Utils.findRequiredViewAsType(source, R.id.buy_gift_descrip, "field 'buyGiftDescrip'", TextView.class);
    target.itemSpecificationsContent = Utils.findRequiredViewAsType(source, R.id.item_specifications_content, "field 'itemSpecificationsContent'", LinearLayout.class);
    target.itemSellTime = Utils.findRequiredViewAsType(source, R.id.item_sell_time, "field 'itemSellTime'", TextView.class);
    target.llSellTime = Utils.findRequiredViewAsType(source, R.id.ll_sell_time, "field 'llSellTime'", LinearLayout.class);
    target.itemDescript = Utils.findRequiredViewAsType(source, R.id.item_descript, "field 'itemDescript'", TextView.class);
    target.itemSourcePrice = Utils.findRequiredViewAsType(source, R.id.item_source_price, "field 'itemSourcePrice'", EditText.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemPreMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_pre_member_price, "field 'itemPreMemberPrice'", ImageView.class);
    target.itemMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_member_price, "field 'itemMemberPrice'", TextView.class);
    // Found as a plain View first, then cast, because the same reference is stored on the target,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", QMUIRoundButton.class);
    view2131230834 = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so a quick double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so the target must tell the sources apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131231574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a type because these two fields take any View, so no cast check is made.
    target.itemDescriptLine = Utils.findRequiredView(source, R.id.item_descript_line, "field 'itemDescriptLine'");
    target.itemHeadLine = Utils.findRequiredView(source, R.id.item_head_line, "field 'itemHeadLine'");
    target.itemDescriptTitle = Utils.findRequiredViewAsType(source, R.id.item_descript_title, "field 'itemDescriptTitle'", TextView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_action, "field 'llBottomAction'", LinearLayout.class);
    target.itemUnit = Utils.findRequiredViewAsType(source, R.id.item_unit, "field 'itemUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_price, "field 'changePrice' and method 'onViewClicked'");
    target.changePrice = Utils.castView(view, R.id.change_price, "field 'changePrice'", TextView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_add_mark, "field 'itemAddMark' and method 'onViewClicked'");
    target.itemAddMark = Utils.castView(view, R.id.item_add_mark, "field 'itemAddMark'", LinearLayout.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // The field is copied to a local first so the null check and all the clearing below use one
    // reference.
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dishLogo = null;
    target.itemDishTag = null;
    target.itemName = null;
    target.itemSpecialLayout = null;
    target.itemSpecialLayout2 = null;
    target.itemSpecialType = null;
    target.itemSpecialPrice = null;
    target.itemSpecialType2 = null;
    target.itemSpecialPrice2 = null;
    target.itemTagBeyondTime = null;
    target.buyGiftDescrip = null;
    target.itemSpecificationsContent = null;
    target.itemSellTime = null;
    target.llSellTime = null;
    target.itemDescript = null;
    target.itemSourcePrice = null;
    target.itemPrice = null;
    target.itemPreMemberPrice = null;
    target.itemMemberPrice = null;
    target.btnAddCart = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;
    target.itemDescriptLine = null;
    target.itemHeadLine = null;
    target.itemDescriptTitle = null;
    target.llBottomAction = null;
    target.itemUnit = null;
    target.changePrice = null;
    target.llPriceDetail = null;
    target.itemAddMark = null;
    target.mTagFlowLayout = null;
    target.etContent = null;
    target.itemMarkDetail = null;
    target.itemMarkContent = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // dialog reachable after unbind.
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;

    // Cleared last so that any later unbind call fails at the check above.
    this.target = null;
  }
}
