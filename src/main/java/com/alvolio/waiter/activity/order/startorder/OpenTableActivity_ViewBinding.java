/*
 * Looks up the views the target activity needs inside a source view, casts each to its expected
 * widget type and assigns it to the matching target field, using ButterKnife's lookup helpers.
 * Views that react to taps are also kept in private fields of this binder. Each gets a debouncing
 * click listener that passes the tapped view to target.onViewClicked, so one handler in the
 * activity tells the controls apart by the view it receives. The constructor binds everything at
 * once. unbind reverses it, clearing the target's fields and the listeners, and can succeed only
 * once per binder.
 */
package com.alvolio.waiter.activity.order.startorder;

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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.IosSwitch;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the target and the clickable views so that unbind can undo the bindings; T lets the binder
 * serve OpenTableActivity or a subclass, since only its fields and onViewClicked are touched.
 */
public class OpenTableActivity_ViewBinding<T extends OpenTableActivity> implements Unbinder {
   /**
    * Non-null from construction until unbind finishes; unbind treats a null value here as proof
    * that bindings were already cleared.
    */
   protected T target;
   /**
    * Each of these sixteen fields keeps one view that receives a click listener in the
    * constructor, so unbind can later detach that listener without looking the view up again.
    */
   private View view2131231442;
   private View view2131231600;
   private View view2131231601;
   private View view2131231602;
   private View view2131231603;
   private View view2131231604;
   private View view2131231605;
   private View view2131231606;
   private View view2131231607;
   private View view2131231608;
   private View view2131231599;
   private View view2131231610;
   private View view2131231609;
   private View view2131230854;
   private View view2131231576;
   private View view2131230852;

   /**
    * Must run on the main thread, as the annotation states, because it touches views and sets
    * listeners. Each lookup throws IllegalStateException naming the quoted field if the id is
    * missing from source or the view has another type, so a layout lacking any of these views
    * fails here rather than later with a null field.
    */
   @UiThread
   public OpenTableActivity_ViewBinding(final T target, View source) {
      this.target = target;
      // findRequiredViewAsType does lookup and cast in one step; it is used for views that only
      // need a field and no click handling.
      target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBarLayout.class);
      // Views that also get a listener are fetched as a plain View first, so the same reference
      // can be cast for the field and kept in the binder; the description names both field and
      // method for the error message.
      View view = Utils.findRequiredView(source, R.id.item_seclect_table, "field 'itemSeclectTable' and method 'onViewClicked'");
      target.itemSeclectTable = Utils.castView(view, R.id.item_seclect_table, "field 'itemSeclectTable'", TextView.class);
      this.view2131231442 = view;
      // The anonymous listener captures target, so the view holds a reference to the activity
      // until unbind removes it. Debouncing ignores further clicks on any debouncing listener
      // until the main thread has finished with the current one, so a quick double tap calls
      // onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // Every clickable view funnels into this same method, so the activity can distinguish
            // them only through the view passed in.
            target.onViewClicked(clicked);
         }
      });
      // Receives no listener, so it has no holder field in the binder and unbind only clears it on
      // the target.
      target.itemPersonNum = Utils.findRequiredViewAsType(source, R.id.item_person_num, "field 'itemPersonNum'", TextView.class);
      // Each key below repeats the same steps: find the view, cast it to TextView, store it in the
      // binder and attach the forwarding listener.
      view = Utils.findRequiredView(source, R.id.key_1, "field 'key1' and method 'onViewClicked'");
      target.key1 = Utils.castView(view, R.id.key_1, "field 'key1'", TextView.class);
      this.view2131231600 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_2, "field 'key2' and method 'onViewClicked'");
      target.key2 = Utils.castView(view, R.id.key_2, "field 'key2'", TextView.class);
      this.view2131231601 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_3, "field 'key3' and method 'onViewClicked'");
      target.key3 = Utils.castView(view, R.id.key_3, "field 'key3'", TextView.class);
      this.view2131231602 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_4, "field 'key4' and method 'onViewClicked'");
      target.key4 = Utils.castView(view, R.id.key_4, "field 'key4'", TextView.class);
      this.view2131231603 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_5, "field 'key5' and method 'onViewClicked'");
      target.key5 = Utils.castView(view, R.id.key_5, "field 'key5'", TextView.class);
      this.view2131231604 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_6, "field 'key6' and method 'onViewClicked'");
      target.key6 = Utils.castView(view, R.id.key_6, "field 'key6'", TextView.class);
      this.view2131231605 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_7, "field 'key7' and method 'onViewClicked'");
      target.key7 = Utils.castView(view, R.id.key_7, "field 'key7'", TextView.class);
      this.view2131231606 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_8, "field 'key8' and method 'onViewClicked'");
      target.key8 = Utils.castView(view, R.id.key_8, "field 'key8'", TextView.class);
      this.view2131231607 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_9, "field 'key9' and method 'onViewClicked'");
      target.key9 = Utils.castView(view, R.id.key_9, "field 'key9'", TextView.class);
      this.view2131231608 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_0, "field 'key0' and method 'onViewClicked'");
      target.key0 = Utils.castView(view, R.id.key_0, "field 'key0'", TextView.class);
      this.view2131231599 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // Delete and clear share the handler used by the digit keys, so any difference in behaviour
      // lives in onViewClicked.
      view = Utils.findRequiredView(source, R.id.key_delete, "field 'keyDelete' and method 'onViewClicked'");
      target.keyDelete = Utils.castView(view, R.id.key_delete, "field 'keyDelete'", TextView.class);
      this.view2131231610 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.key_clear, "field 'keyClear' and method 'onViewClicked'");
      target.keyClear = Utils.castView(view, R.id.key_clear, "field 'keyClear'", TextView.class);
      this.view2131231609 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // No listener is attached here, so unbind only nulls this field on the target.
      target.itemSwitch = Utils.findRequiredViewAsType(source, R.id.item_switch, "field 'itemSwitch'", IosSwitch.class);
      target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
      // Stored as found; no adapter or selection is set on it here.
      target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tagroot, "field 'mTagFlowLayout'", TagFlowLayout.class);
      // Bound without any text watcher, like etSearch below, so reading its content is left to the
      // activity.
      target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      // Typed as QMUIRoundButton; castView fails if the layout declares a different class for this
      // id.
      view = Utils.findRequiredView(source, R.id.btn_start_order, "field 'btnStartOrder' and method 'onViewClicked'");
      target.btnStartOrder = Utils.castView(view, R.id.btn_start_order, "field 'btnStartOrder'", QMUIRoundButton.class);
      this.view2131230854 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
      // An ImageView rather than a TextView, yet it shares the same debouncing listener and
      // handler as the buttons.
      view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
      target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
      this.view2131231576 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // Last clickable view; its holder is the final one released in unbind.
      view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
      target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", QMUIRoundButton.class);
      this.view2131230852 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // The remaining views are display-only text and layout containers bound without listeners;
      // they must still exist in the layout, or construction throws.
      target.itemAccountName = Utils.findRequiredViewAsType(source, R.id.item_account_name, "field 'itemAccountName'", TextView.class);
      target.itemAccountType = Utils.findRequiredViewAsType(source, R.id.item_account_type, "field 'itemAccountType'", TextView.class);
      target.itemAccountPhone = Utils.findRequiredViewAsType(source, R.id.item_account_phone, "field 'itemAccountPhone'", TextView.class);
      target.itemAccountDiscount = Utils.findRequiredViewAsType(source, R.id.item_account_discount, "field 'itemAccountDiscount'", TextView.class);
      target.llAccountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'llAccountDetail'", LinearLayout.class);
      target.itemLayoutCenter = Utils.findRequiredViewAsType(source, R.id.item_layout_center, "field 'itemLayoutCenter'", QMUILinearLayout.class);
      // The thirty target fields assigned in this constructor are the same ones unbind sets back
      // to null.
      target.llVipLayout = Utils.findRequiredViewAsType(source, R.id.ll_vip_layout, "field 'llVipLayout'", LinearLayout.class);
   }

   /**
    * CallSuper requires any overriding unbind in a subclass to call this method, so these bindings
    * are still released.
    */
   @Override
   @CallSuper
   public void unbind() {
      // Copied to a local so the null check and the clearing below use one reference, while
      // this.target is reset only at the very end.
      T target = this.target;
      if (target == null) {
         // A second unbind reaches this branch because the final step of the first call sets
         // this.target to null.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling the view fields lets the activity drop its references to the view tree;
         // activity code that touches these fields after unbind gets a NullPointerException.
         target.mTopBar = null;
         target.itemSeclectTable = null;
         target.itemPersonNum = null;
         target.key1 = null;
         target.key2 = null;
         target.key3 = null;
         target.key4 = null;
         target.key5 = null;
         target.key6 = null;
         target.key7 = null;
         target.key8 = null;
         target.key9 = null;
         target.key0 = null;
         target.keyDelete = null;
         target.keyClear = null;
         target.itemSwitch = null;
         target.itemLayout = null;
         target.mTagFlowLayout = null;
         target.etContent = null;
         target.btnStartOrder = null;
         target.etSearch = null;
         target.ivClose = null;
         target.btnSearch = null;
         target.itemAccountName = null;
         target.itemAccountType = null;
         target.itemAccountPhone = null;
         target.itemAccountDiscount = null;
         target.llAccountDetail = null;
         target.itemLayoutCenter = null;
         target.llVipLayout = null;
         // Removing each listener breaks the link from the view back to the activity captured by
         // the listener, then nulling the holder makes the binder drop the view too. On a first
         // call every holder is still set by the constructor, so none of these calls meets null.
         this.view2131231442.setOnClickListener(null);
         this.view2131231442 = null;
         this.view2131231600.setOnClickListener(null);
         this.view2131231600 = null;
         this.view2131231601.setOnClickListener(null);
         this.view2131231601 = null;
         this.view2131231602.setOnClickListener(null);
         this.view2131231602 = null;
         this.view2131231603.setOnClickListener(null);
         this.view2131231603 = null;
         this.view2131231604.setOnClickListener(null);
         this.view2131231604 = null;
         this.view2131231605.setOnClickListener(null);
         this.view2131231605 = null;
         this.view2131231606.setOnClickListener(null);
         this.view2131231606 = null;
         this.view2131231607.setOnClickListener(null);
         this.view2131231607 = null;
         this.view2131231608.setOnClickListener(null);
         this.view2131231608 = null;
         this.view2131231599.setOnClickListener(null);
         this.view2131231599 = null;
         this.view2131231610.setOnClickListener(null);
         this.view2131231610 = null;
         this.view2131231609.setOnClickListener(null);
         this.view2131231609 = null;
         this.view2131230854.setOnClickListener(null);
         this.view2131230854 = null;
         this.view2131231576.setOnClickListener(null);
         this.view2131231576 = null;
         this.view2131230852.setOnClickListener(null);
         this.view2131230852 = null;
         // Cleared last because this is the value the check above reads; any call to unbind after
         // this point throws IllegalStateException.
         this.target = null;
      }
   }
}
