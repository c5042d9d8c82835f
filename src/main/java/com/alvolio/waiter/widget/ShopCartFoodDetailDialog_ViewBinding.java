/*
 * Connects a ShopCartFoodDetailDialog to its inflated view tree: the constructor looks up each
 * view by id, casts it to the field's type and stores it on the target, and hooks three clickable
 * views to the target's onViewClicked. unbind reverses this: it clears every field, detaches the
 * three listeners and drops the target, so the dialog and its views can be released. Construction
 * must come before unbind, and unbind may run only once.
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

import com.alvolio.waiter.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views of ShopCartFoodDetailDialog into its fields and sends the clicks on cancel,
 * add mark and add to cart to its onViewClicked.
 */
public class ShopCartFoodDetailDialog_ViewBinding<T extends ShopCartFoodDetailDialog> implements Unbinder {
  /**
   * The dialog being bound; set in the constructor and cleared by unbind, which treats null as the
   * already-unbound mark.
   */
  protected T target;

  /**
   * The three click views are kept apart from the target's fields so unbind can still remove their
   * listeners after those fields are cleared.
   */
  private View ivCancelView;

  private View itemAddMarkView;

  private View btnAddCartView;

  /**
   * Must run on the main thread, as it touches views. Every lookup is required: a missing id or a
   * view of the wrong type throws at once, naming the field in the message, instead of leaving a
   * null field.
   */
  @UiThread
  public ShopCartFoodDetailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    // The view is fetched untyped first because it serves both as the field and as the click
    // source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap reaches onViewClicked once; all three buttons call the same method, which tells them
    // apart by the view passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dishLogo is a RoundImageView, so the dish picture is drawn with rounded corners.
    target.dishLogo = Utils.findRequiredViewAsType(source, R.id.dish_logo, "field 'dishLogo'", RoundImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemDishTag = Utils.findRequiredViewAsType(source, R.id.item_dish_tag, "field 'itemDishTag'", TextView.class);
    target.itemTagBeyondTime = Utils.findRequiredViewAsType(source, R.id.item_tag_beyond_time, "field 'itemTagBeyondTime'", TextView.class);
    target.itemSpecialType = Utils.findRequiredViewAsType(source, R.id.item_special_type, "field 'itemSpecialType'", TextView.class);
    target.itemSpecialLayout = Utils.findRequiredViewAsType(source, R.id.item_special_layout, "field 'itemSpecialLayout'", LinearLayout.class);
    target.itemSpecialLayout2 = Utils.findRequiredViewAsType(source, R.id.item_special_layout2, "field 'itemSpecialLayout2'", LinearLayout.class);
    target.itemSpecialPrice2 = Utils.findRequiredViewAsType(source, R.id.item_special_price2, "field 'itemSpecialPrice2'", TextView.class);
    target.itemUnit = Utils.findRequiredViewAsType(source, R.id.item_unit, "field 'itemUnit'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemSourcePrice = Utils.findRequiredViewAsType(source, R.id.item_source_price, "field 'itemSourcePrice'", TextView.class);
    target.itemSpecialType2 = Utils.findRequiredViewAsType(source, R.id.item_special_type2, "field 'itemSpecialType2'", TextView.class);
    target.itemSpecialPrice = Utils.findRequiredViewAsType(source, R.id.item_special_price, "field 'itemSpecialPrice'", TextView.class);
    target.buyGiftDescrip = Utils.findRequiredViewAsType(source, R.id.buy_gift_descrip, "field 'buyGiftDescrip'", TextView.class);
    target.itemDescript = Utils.findRequiredViewAsType(source, R.id.item_descript, "field 'itemDescript'", TextView.class);
    // Bound without a type: the field is a plain View, so no cast is checked.
    target.itemDescriptLine = Utils.findRequiredView(source, R.id.item_descript_line, "field 'itemDescriptLine'");
    // Same pattern as the cancel button: one lookup feeds the typed field, the kept reference and
    // the listener.
    view = Utils.findRequiredView(source, R.id.item_add_mark, "field 'itemAddMark' and method 'onViewClicked'");
    target.itemAddMark = Utils.castView(view, R.id.item_add_mark, "field 'itemAddMark'", LinearLayout.class);
    itemAddMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.itemMarkDetail = Utils.findRequiredViewAsType(source, R.id.item_mark_detail, "field 'itemMarkDetail'", LinearLayout.class);
    target.itemMarkContent = Utils.findRequiredViewAsType(source, R.id.item_mark_content, "field 'itemMarkContent'", LinearLayout.class);
    target.itemHeadLine = Utils.findRequiredView(source, R.id.item_head_line, "field 'itemHeadLine'");
    target.itemSpecificationsContent = Utils.findRequiredViewAsType(source, R.id.item_specifications_content, "field 'itemSpecificationsContent'", LinearLayout.class);
    target.itemDescriptTitle = Utils.findRequiredViewAsType(source, R.id.item_descript_title, "field 'itemDescriptTitle'", TextView.class);
    // btnAddCart is cast to QMUIRoundButton; a layout that uses another button type fails here.
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", QMUIRoundButton.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id: mTagFlowLayout is bound to flow_tagroot.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tagroot, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.llSellTime = Utils.findRequiredViewAsType(source, R.id.ll_sell_time, "field 'llSellTime'", LinearLayout.class);
    target.itemMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_member_price, "field 'itemMemberPrice'", TextView.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.itemPreMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_pre_member_price, "field 'itemPreMemberPrice'", ImageView.class);
    target.itemSellTime = Utils.findRequiredViewAsType(source, R.id.item_sell_time, "field 'itemSellTime'", TextView.class);
  }

  /**
   * A subclass overriding unbind must call this one, or its fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the dialog drop its views, so they can be collected even while the
    // dialog object lives on.
    target.itemDialogLayout = null;
    target.ivCancel = null;
    target.dishLogo = null;
    target.itemName = null;
    target.itemDishTag = null;
    target.itemTagBeyondTime = null;
    target.itemSpecialType = null;
    target.itemSpecialLayout = null;
    target.itemSpecialLayout2 = null;
    target.itemSpecialPrice2 = null;
    target.itemUnit = null;
    target.itemPrice = null;
    target.itemSourcePrice = null;
    target.itemSpecialType2 = null;
    target.itemSpecialPrice = null;
    target.buyGiftDescrip = null;
    target.itemDescript = null;
    target.itemDescriptLine = null;
    target.itemAddMark = null;
    target.etContent = null;
    target.itemMarkDetail = null;
    target.itemMarkContent = null;
    target.itemHeadLine = null;
    target.itemSpecificationsContent = null;
    target.itemDescriptTitle = null;
    target.btnAddCart = null;
    target.mTagFlowLayout = null;
    target.llSellTime = null;
    target.itemMemberPrice = null;
    target.llPriceDetail = null;
    target.itemPreMemberPrice = null;
    target.itemSellTime = null;

    // Removing the listeners drops the views' references to the target.
    ivCancelView.setOnClickListener(null);
    // Each kept view is nulled after its listener is removed, so the binding holds no view either.
    ivCancelView = null;
    itemAddMarkView.setOnClickListener(null);
    itemAddMarkView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;

    this.target = null;
  }
}
