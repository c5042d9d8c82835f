/*
 * Binds the views of the receivable-money screen into fields of a ReceivableMoneyActivity and
 * releases them again. The constructor looks up each view by id under the given root, casts it,
 * and stores it on the target. Thirteen of those views also get a debounced click listener that
 * forwards to the target's single onViewClicked method, and each of those views is kept in a
 * private field here. unbind must run at most once, after the constructor: it nulls every bound
 * field on the target, detaches the thirteen listeners through the kept views, and drops the
 * target.
 */
package com.alvolio.waiter.activity.order.pay;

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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.ItemOrderDetailView;
import com.alvolio.waiter.widget.VipStyleView;

/**
 * T lets a subclass of the activity reuse this binder; because the code below writes target fields
 * and calls onViewClicked, T must provide every one of them.
 */
public class ReceivableMoneyActivity_ViewBinding<T extends ReceivableMoneyActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null here as proof that the
   * bindings were already released.
   */
  protected T target;

  /**
   * Each private view field like this one holds a single view that received a click listener, so
   * unbind can remove that listener later; the field is null only before the constructor assigns
   * it and after unbind.
   */
  private View view2131231576;

  private View view2131230852;

  private View view2131230919;

  private View view2131230920;

  private View view2131230921;

  private View view2131230916;

  private View view2131230917;

  private View view2131230918;

  private View view2131231397;

  private View view2131231639;

  private View view2131231048;

  private View view2131231361;

  private View view2131231213;

  /**
   * Must run on the main thread because it touches views; a missing id or a wrong view type under
   * source makes the Butter Knife Utils calls throw, leaving the target bound only up to that
   * point.
   */
  @UiThread
  public ReceivableMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable view is first fetched untyped, so the same object
    // can be cast into its field, saved for unbind, and given a listener.
    View view;
    // The quoted string only describes the field for the exception message when the view is absent
    // or of another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemDishTotalAmount = Utils.findRequiredViewAsType(source, R.id.item_dish_total_amount, "field 'itemDishTotalAmount'", ItemOrderDetailView.class);
    target.itemTotalOffer = Utils.findRequiredViewAsType(source, R.id.item_total_offer, "field 'itemTotalOffer'", ItemOrderDetailView.class);
    target.mRecycleTotalOffer = Utils.findRequiredViewAsType(source, R.id.item_recycle_total_offer, "field 'mRecycleTotalOffer'", RecyclerView.class);
    target.itemSstPrice = Utils.findRequiredViewAsType(source, R.id.item_sst_price, "field 'itemSstPrice'", ItemOrderDetailView.class);
    target.itemServicePrice = Utils.findRequiredViewAsType(source, R.id.item_service_price, "field 'itemServicePrice'", ItemOrderDetailView.class);
    target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The description names both the field and onViewClicked because this one lookup serves both
    // the field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Saved so unbind can still clear this listener after it has already nulled the target's
    // ivClose field.
    view2131231576 = view;
    // DebouncingOnClickListener guards doClick against taps that land back to back, so bursts of
    // taps do not each reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method with itself as p0, so the activity has
        // to tell the thirteen sources apart, for example by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the close icon: an untyped lookup, a cast into btnSearch, the view kept for
    // unbind, then a forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", QMUIRoundButton.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemAccountName = Utils.findRequiredViewAsType(source, R.id.item_account_name, "field 'itemAccountName'", TextView.class);
    target.itemAccountType = Utils.findRequiredViewAsType(source, R.id.item_account_type, "field 'itemAccountType'", TextView.class);
    target.itemAccountPhone = Utils.findRequiredViewAsType(source, R.id.item_account_phone, "field 'itemAccountPhone'", TextView.class);
    target.itemAccountDiscount = Utils.findRequiredViewAsType(source, R.id.item_account_discount, "field 'itemAccountDiscount'", TextView.class);
    // The three discountRadio views, and discount1 to discount3 further down, are each bound as a
    // VipStyleView with the shared click entry point; nothing in this binder links them as a
    // group, so any choice among them is left to onViewClicked.
    view = Utils.findRequiredView(source, R.id.discount_radio_1, "field 'discountRadio1' and method 'onViewClicked'");
    target.discountRadio1 = Utils.castView(view, R.id.discount_radio_1, "field 'discountRadio1'", VipStyleView.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_radio_2, "field 'discountRadio2' and method 'onViewClicked'");
    target.discountRadio2 = Utils.castView(view, R.id.discount_radio_2, "field 'discountRadio2'", VipStyleView.class);
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_radio_3, "field 'discountRadio3' and method 'onViewClicked'");
    target.discountRadio3 = Utils.castView(view, R.id.discount_radio_3, "field 'discountRadio3'", VipStyleView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These containers and labels get no listener, so they need no saved view field, and unbind
    // only nulls them on the target.
    target.discountRadioGroup = Utils.findRequiredViewAsType(source, R.id.discount_radio_group, "field 'discountRadioGroup'", LinearLayout.class);
    target.llAccountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'llAccountDetail'", LinearLayout.class);
    target.itemLayoutCenter = Utils.findRequiredViewAsType(source, R.id.item_layout_center, "field 'itemLayoutCenter'", QMUILinearLayout.class);
    target.llHuiyuan = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan, "field 'llHuiyuan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.discount_1, "field 'discount1' and method 'onViewClicked'");
    target.discount1 = Utils.castView(view, R.id.discount_1, "field 'discount1'", VipStyleView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_2, "field 'discount2' and method 'onViewClicked'");
    target.discount2 = Utils.castView(view, R.id.discount_2, "field 'discount2'", VipStyleView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_3, "field 'discount3' and method 'onViewClicked'");
    target.discount3 = Utils.castView(view, R.id.discount_3, "field 'discount3'", VipStyleView.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Although itemReceiveMoney is bound as a plain TextView, it is a click source, so it gets a
    // saved view field and a listener like the icons and buttons.
    view = Utils.findRequiredView(source, R.id.item_receive_money, "field 'itemReceiveMoney' and method 'onViewClicked'");
    target.itemReceiveMoney = Utils.castView(view, R.id.item_receive_money, "field 'itemReceiveMoney'", TextView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole bottom menu container, not a child of it, is the click source here.
    view = Utils.findRequiredView(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu' and method 'onViewClicked'");
    target.llBottomTitleMenu = Utils.castView(view, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    view2131231639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemDishDiscountTitle = Utils.findRequiredViewAsType(source, R.id.item_dish_discount_title, "field 'itemDishDiscountTitle'", TextView.class);
    target.llDishDiscount = Utils.findRequiredViewAsType(source, R.id.ll_dish_discount, "field 'llDishDiscount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_all_discount, "field 'itemAllDiscount' and method 'onViewClicked'");
    target.itemAllDiscount = Utils.castView(view, R.id.item_all_discount, "field 'itemAllDiscount'", VipStyleView.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_personal_reduce, "field 'itemPersonalReduce' and method 'onViewClicked'");
    target.itemPersonalReduce = Utils.castView(view, R.id.item_personal_reduce, "field 'itemPersonalReduce'", VipStyleView.class);
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_hexiaoquan, "field 'itemHexiaoquan' and method 'onViewClicked'");
    target.itemHexiaoquan = Utils.castView(view, R.id.item_hexiaoquan, "field 'itemHexiaoquan'", VipStyleView.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no listener; these lookups must succeed too, or the exception
    // leaves all earlier fields set while these stay null.
    target.llOrderDiscount = Utils.findRequiredViewAsType(source, R.id.ll_order_discount, "field 'llOrderDiscount'", LinearLayout.class);
    target.itemHasPayAmount = Utils.findRequiredViewAsType(source, R.id.item_has_pay_amount, "field 'itemHasPayAmount'", TextView.class);
    target.itemStillPayAmount = Utils.findRequiredViewAsType(source, R.id.item_still_pay_amount, "field 'itemStillPayAmount'", TextView.class);
    target.llStillPay = Utils.findRequiredViewAsType(source, R.id.ll_still_pay, "field 'llStillPay'", LinearLayout.class);
    target.itemMemberLogo = Utils.findRequiredViewAsType(source, R.id.item_member_logo, "field 'itemMemberLogo'", ImageView.class);
    target.itemMemberTitle = Utils.findRequiredViewAsType(source, R.id.item_member_title, "field 'itemMemberTitle'", TextView.class);
  }

  /**
   * Because of CallSuper, a subclass binder that overrides unbind must call this one so the
   * activity's fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the check and all field writes below use one reference.
    T target = this.target;
    // A second call finds the target already null and fails loudly instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any access to these fields from the activity sees null, so the activity must not
    // use its views once unbind has run.
    target.mTopBar = null;
    target.itemDishTotalAmount = null;
    target.itemTotalOffer = null;
    target.mRecycleTotalOffer = null;
    target.itemSstPrice = null;
    target.itemServicePrice = null;
    target.itemTotalPrice = null;
    target.itemLayout = null;
    target.etSearch = null;
    target.ivClose = null;
    target.btnSearch = null;
    target.itemAccountName = null;
    target.itemAccountType = null;
    target.itemAccountPhone = null;
    target.itemAccountDiscount = null;
    target.discountRadio1 = null;
    target.discountRadio2 = null;
    target.discountRadio3 = null;
    target.discountRadioGroup = null;
    target.llAccountDetail = null;
    target.itemLayoutCenter = null;
    target.llHuiyuan = null;
    target.discount1 = null;
    target.discount2 = null;
    target.discount3 = null;
    target.itemReceiveMoney = null;
    target.llBottomTitleMenu = null;
    target.itemDishDiscountTitle = null;
    target.llDishDiscount = null;
    target.itemAllDiscount = null;
    target.itemPersonalReduce = null;
    target.itemHexiaoquan = null;
    target.llOrderDiscount = null;
    target.itemHasPayAmount = null;
    target.itemStillPayAmount = null;
    target.llStillPay = null;
    target.itemMemberLogo = null;
    target.itemMemberTitle = null;

    // Each listener captured target, so clearing it breaks the link from the view back to the
    // activity; the saved fields are needed here because the target's own fields were nulled just
    // above.
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;

    // Dropping the target both releases it and arms the already-cleared check for any later call.
    this.target = null;
  }
}
