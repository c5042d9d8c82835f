/*
 * Binds the views of an AddPointActivity layout to the activity's fields and sends clicks from
 * twelve of them to the activity's one onViewClicked(View) method. The constructor looks up each
 * view by resource id in the source view and stores it on the target. For each view that gets a
 * listener, it keeps a private reference so that unbind() can detach the listener after the
 * target's fields have been cleared. Construct once with the layout in place, then call unbind()
 * exactly once. A second unbind() throws, and afterwards every bound field on the activity is
 * null.
 */
package com.alvolio.waiter.activity.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;

public class AddPointActivity_ViewBinding<T extends AddPointActivity> implements Unbinder {
  /**
   * The activity being bound. It is non-null between construction and unbind(), and it is the
   * object every click listener below forwards to. unbind() resets it to null and checks for that
   * null to detect a repeat call.
   */
  protected T target;

  /**
   * These twelve fields mirror the views that were given a click listener, in the order they are
   * bound. unbind() needs them because it nulls the target's fields before removing listeners, and
   * some clickable views are only reachable this way once the target is cleared.
   */
  private View itemCheckFeClickView;

  private View itemCheckZwClickView;

  private View itemCheckWidth58ClickView;

  private View itemCheckWidth80ClickView;

  private View itemCheckOpenClickView;

  private View itemCheckCloseClickView;

  private View itemCheckYesClickView;

  private View itemCheckNoClickView;

  private View addDishClickView;

  private View itemSaveClickView;

  private View itemSaveAndAddClickView;

  private View itemTipsClickView;

  /**
   * Must be called on the UI thread with a source that contains every id used below. Lookups run
   * top to bottom. If one id is missing or has an unexpected class, an exception stops the
   * constructor and leaves any earlier fields and listeners already set.
   */
  @UiThread
  public AddPointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are not click sources are fetched and cast in one step. The quoted text only
    // serves as the field description in the error thrown on failure.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTypeTitle = Utils.findRequiredViewAsType(source, R.id.item_type_title, "field 'itemTypeTitle'", TextView.class);
    // A clickable view is fetched as a plain View, cast for the target's field, then stored uncast
    // in the matching private field. The same instance thus serves as the activity's field, the
    // listener holder and the handle unbind() uses.
    view = Utils.findRequiredView(source, R.id.item_check_fe, "field 'itemCheckFe' and method 'onViewClicked'");
    target.itemCheckFe = Utils.castView(view, R.id.item_check_fe, "field 'itemCheckFe'", CheckBox.class);
    itemCheckFeClickView = view;
    // The debouncing listener ignores clicks that arrive before a previous click has been
    // processed. Rapid taps on these checkboxes or the save buttons therefore produce one call,
    // not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to this same method with the clicked view. For
        // example, a tap on item_check_fe and a tap on item_save both arrive here, told apart only
        // by the View argument.
        target.onViewClicked(p0);
      }
    });
    // Both checkboxes in this type pair get listeners, so the activity sees each tap. Any rule
    // that keeps only one of the pair checked has to live in onViewClicked, since nothing here
    // links them.
    view = Utils.findRequiredView(source, R.id.item_check_zw, "field 'itemCheckZw' and method 'onViewClicked'");
    target.itemCheckZw = Utils.castView(view, R.id.item_check_zw, "field 'itemCheckZw'", CheckBox.class);
    itemCheckZwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectType = Utils.findRequiredViewAsType(source, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", ItemSelectedAndEditView.class);
    target.inputZhongduanhao = Utils.findRequiredViewAsType(source, R.id.input_zhongduanhao, "field 'inputZhongduanhao'", ItemSelectedAndEditView.class);
    target.inputMiyao = Utils.findRequiredViewAsType(source, R.id.input_miyao, "field 'inputMiyao'", ItemSelectedAndEditView.class);
    target.itemCardWidthTitle = Utils.findRequiredViewAsType(source, R.id.item_card_width_title, "field 'itemCardWidthTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_check_width_58, "field 'itemCheckWidth58' and method 'onViewClicked'");
    target.itemCheckWidth58 = Utils.castView(view, R.id.item_check_width_58, "field 'itemCheckWidth58'", CheckBox.class);
    itemCheckWidth58ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check_width_80, "field 'itemCheckWidth80' and method 'onViewClicked'");
    target.itemCheckWidth80 = Utils.castView(view, R.id.item_check_width_80, "field 'itemCheckWidth80'", CheckBox.class);
    itemCheckWidth80ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCardWidth = Utils.findRequiredViewAsType(source, R.id.ll_card_width, "field 'llCardWidth'", LinearLayout.class);
    target.itemVoiceTitle = Utils.findRequiredViewAsType(source, R.id.item_voice_title, "field 'itemVoiceTitle'", TextView.class);
    // The seek bar, like the other plain fields, is only assigned. No listener of any kind is
    // attached to it here, so any change handling has to be set up by the activity itself.
    target.itemVolSeekBar = Utils.findRequiredViewAsType(source, R.id.item_vol_seek_bar, "field 'itemVolSeekBar'", SeekBar.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_check_open, "field 'itemCheckOpen' and method 'onViewClicked'");
    target.itemCheckOpen = Utils.castView(view, R.id.item_check_open, "field 'itemCheckOpen'", CheckBox.class);
    itemCheckOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check_close, "field 'itemCheckClose' and method 'onViewClicked'");
    target.itemCheckClose = Utils.castView(view, R.id.item_check_close, "field 'itemCheckClose'", CheckBox.class);
    itemCheckCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPrintSound = Utils.findRequiredViewAsType(source, R.id.ll_print_sound, "field 'llPrintSound'", LinearLayout.class);
    target.itemNumPrintTitle = Utils.findRequiredViewAsType(source, R.id.item_num_print_title, "field 'itemNumPrintTitle'", TextView.class);
    target.itemNumBtn = Utils.findRequiredViewAsType(source, R.id.item_num_btn_print, "field 'itemNumBtn'", CustomShopButton.class);
    target.itemCurtTitle = Utils.findRequiredViewAsType(source, R.id.item_curt_title, "field 'itemCurtTitle'", TextView.class);
    target.itemCurtTitle2 = Utils.findRequiredViewAsType(source, R.id.item_curt_title2, "field 'itemCurtTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_check_yes, "field 'itemCheckYes' and method 'onViewClicked'");
    target.itemCheckYes = Utils.castView(view, R.id.item_check_yes, "field 'itemCheckYes'", CheckBox.class);
    itemCheckYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check_no, "field 'itemCheckNo' and method 'onViewClicked'");
    target.itemCheckNo = Utils.castView(view, R.id.item_check_no, "field 'itemCheckNo'", CheckBox.class);
    itemCheckNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCut = Utils.findRequiredViewAsType(source, R.id.ll_cut, "field 'llCut'", LinearLayout.class);
    target.itemPrintDishTitle = Utils.findRequiredViewAsType(source, R.id.item_print_dish_title, "field 'itemPrintDishTitle'", TextView.class);
    // addDish is a Button, while the save actions below are TextViews. The cast checks each
    // against the class named here, so changing a widget type in the layout requires the same
    // change in this line.
    view = Utils.findRequiredView(source, R.id.add_dish, "field 'addDish' and method 'onViewClicked'");
    target.addDish = Utils.castView(view, R.id.add_dish, "field 'addDish'", Button.class);
    addDishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewDish = Utils.findRequiredViewAsType(source, R.id.recyclerview_dish, "field 'recyclerviewDish'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_save, "field 'itemSave' and method 'onViewClicked'");
    target.itemSave = Utils.castView(view, R.id.item_save, "field 'itemSave'", TextView.class);
    itemSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_save_and_add, "field 'itemSaveAndAdd' and method 'onViewClicked'");
    target.itemSaveAndAdd = Utils.castView(view, R.id.item_save_and_add, "field 'itemSaveAndAdd'", TextView.class);
    itemSaveAndAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // The message tips icon is the last view bound. If it is missing, every other field and
    // listener above is already in place when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.item_msg_tips, "field 'itemTips' and method 'onViewClicked'");
    target.itemTips = Utils.castView(view, R.id.item_msg_tips, "field 'itemTips'", ImageView.class);
    itemTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call super so that the fields and listeners below are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local and checking it first means a repeated call throws before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the destroyed layout. Code in the
    // activity that reads these fields after unbind() gets null.
    target.mTopBar = null;
    target.itemTypeTitle = null;
    target.itemCheckFe = null;
    target.itemCheckZw = null;
    target.llSelectType = null;
    target.inputName = null;
    target.inputZhongduanhao = null;
    target.inputMiyao = null;
    target.itemCardWidthTitle = null;
    target.itemCheckWidth58 = null;
    target.itemCheckWidth80 = null;
    target.llCardWidth = null;
    target.itemVoiceTitle = null;
    target.itemVolSeekBar = null;
    target.llVoice = null;
    target.itemCheckOpen = null;
    target.itemCheckClose = null;
    target.llPrintSound = null;
    target.itemNumPrintTitle = null;
    target.itemNumBtn = null;
    target.itemCurtTitle = null;
    target.itemCurtTitle2 = null;
    target.itemCheckYes = null;
    target.itemCheckNo = null;
    target.llCut = null;
    target.itemPrintDishTitle = null;
    target.addDish = null;
    target.recyclerviewDish = null;
    target.itemSave = null;
    target.itemSaveAndAdd = null;
    target.llBottomTitleMenu = null;
    target.llMain = null;
    target.itemTips = null;

    // Removing each listener drops the captured target held by the anonymous class. Nulling the
    // stored view then releases this binding's hold on it, pair by pair, for all twelve clickable
    // views.
    itemCheckFeClickView.setOnClickListener(null);
    itemCheckFeClickView = null;
    itemCheckZwClickView.setOnClickListener(null);
    itemCheckZwClickView = null;
    itemCheckWidth58ClickView.setOnClickListener(null);
    itemCheckWidth58ClickView = null;
    itemCheckWidth80ClickView.setOnClickListener(null);
    itemCheckWidth80ClickView = null;
    itemCheckOpenClickView.setOnClickListener(null);
    itemCheckOpenClickView = null;
    itemCheckCloseClickView.setOnClickListener(null);
    itemCheckCloseClickView = null;
    itemCheckYesClickView.setOnClickListener(null);
    itemCheckYesClickView = null;
    itemCheckNoClickView.setOnClickListener(null);
    itemCheckNoClickView = null;
    addDishClickView.setOnClickListener(null);
    addDishClickView = null;
    itemSaveClickView.setOnClickListener(null);
    itemSaveClickView = null;
    itemSaveAndAddClickView.setOnClickListener(null);
    itemSaveAndAddClickView = null;
    itemTipsClickView.setOnClickListener(null);
    itemTipsClickView = null;

    // Set last so that the null check at the top rejects any further unbind() call.
    this.target = null;
  }
}
