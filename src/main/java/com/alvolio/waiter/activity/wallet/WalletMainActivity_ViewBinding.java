/*
 * Connects WalletMainActivity's view fields to widgets found in a source view and routes their
 * clicks back to the activity. The constructor looks up each id, casts the view to the field's
 * widget type and stores it on the target. Nine of the ten widgets also get a listener that calls
 * target.onViewClicked with the clicked view, so that one method tells them apart by id. Each
 * clickable view is also kept in a private field so unbind() can detach its listener later.
 * unbind() may run only once: it clears the target's fields, then the listeners, then the target,
 * and a second call throws.
 */
package com.alvolio.waiter.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;

public class WalletMainActivity_ViewBinding<T extends WalletMainActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(); the null value is what makes a
   * second unbind() throw.
   */
  protected T target;

  /**
   * Each private view field keeps the exact view that received a click listener, because unbind()
   * nulls the target's own fields first and could no longer reach the view through them.
   */
  private View itemClickBalanceView;

  private View btnAuthNameView;

  private View itemShoukuanView;

  private View itemFukuanView;

  private View itemZhuanzhangView;

  private View itemZhifuzhongxinView;

  private View ivBackView;

  private View ivQrcodeView;

  private View ivUserView;

  @UiThread
  public WalletMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming 'itemBalance' if the id is absent or the view is not a
    // TextView; this widget gets no click handling, so no private copy is kept for it.
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", TextView.class);
    // Found as a plain View first, so the same object can be cast into the target field and also
    // kept for the listener; the description string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.item_click_balance, "field 'itemClickBalance' and method 'onViewClicked'");
    target.itemClickBalance = Utils.castView(view, R.id.item_click_balance, "field 'itemClickBalance'", TextView.class);
    itemClickBalanceView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
    // then passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auth_name, "field 'btnAuthName' and method 'onViewClicked'");
    target.btnAuthName = Utils.castView(view, R.id.btn_auth_name, "field 'btnAuthName'", QMUIRoundButton.class);
    btnAuthNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_shoukuan, "field 'itemShoukuan' and method 'onViewClicked'");
    target.itemShoukuan = Utils.castView(view, R.id.item_shoukuan, "field 'itemShoukuan'", LinearLayout.class);
    itemShoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_fukuan, "field 'itemFukuan' and method 'onViewClicked'");
    target.itemFukuan = Utils.castView(view, R.id.item_fukuan, "field 'itemFukuan'", LinearLayout.class);
    itemFukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_zhuanzhang, "field 'itemZhuanzhang' and method 'onViewClicked'");
    target.itemZhuanzhang = Utils.castView(view, R.id.item_zhuanzhang, "field 'itemZhuanzhang'", LinearLayout.class);
    itemZhuanzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_zhifuzhongxin, "field 'itemZhifuzhongxin' and method 'onViewClicked'");
    target.itemZhifuzhongxin = Utils.castView(view, R.id.item_zhifuzhongxin, "field 'itemZhifuzhongxin'", LinearLayout.class);
    itemZhifuzhongxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local for the checks and nulling below; if unbind() already ran,
    // target is null and this throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemBalance = null;
    target.itemClickBalance = null;
    target.btnAuthName = null;
    target.itemShoukuan = null;
    target.itemFukuan = null;
    target.itemZhuanzhang = null;
    target.itemZhifuzhongxin = null;
    target.ivBack = null;
    target.ivQrcode = null;
    target.ivUser = null;

    // Each listener captures the target, so removing it stops the views from keeping the activity
    // reachable through it.
    itemClickBalanceView.setOnClickListener(null);
    itemClickBalanceView = null;
    btnAuthNameView.setOnClickListener(null);
    btnAuthNameView = null;
    itemShoukuanView.setOnClickListener(null);
    itemShoukuanView = null;
    itemFukuanView.setOnClickListener(null);
    itemFukuanView = null;
    itemZhuanzhangView.setOnClickListener(null);
    itemZhuanzhangView = null;
    itemZhifuzhongxinView.setOnClickListener(null);
    itemZhifuzhongxinView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;

    // Dropped last; from here on the binding counts as cleared.
    this.target = null;
  }
}
