/*
 * Binds the views of an AddCashPointActivity layout to the activity's fields and routes clicks on
 * seven of those views to the activity's single onViewClicked(View) method. The constructor looks
 * up every view in the given source view by resource id and assigns it to the target. For each
 * clickable view it also keeps its own reference, so that unbind() can later detach the listener.
 * Calls must go in this order: construct once while the layout is attached, then call unbind()
 * exactly once. After unbind() the activity's bound fields are null.
 */
package com.alvolio.waiter.activity.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;

public class AddCashPointActivity_ViewBinding<T extends AddCashPointActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in and whose onViewClicked receives clicks. It is
   * non-null from construction until unbind() sets it to null, and unbind() uses that null as its
   * "already cleared" marker.
   */
  protected T target;

  /**
   * These seven fields hold the views that received a click listener. They are kept only so that
   * unbind() can call setOnClickListener(null) on exactly those views, because the target's fields
   * are nulled first and cannot be used for that.
   */
  private View itemCheckWidth58ClickView;

  private View itemCheckWidth80ClickView;

  private View itemSaveClickView;

  private View itemSaveAndAddClickView;

  private View itemPrintTipsTitleClickView;

  private View itemTipsClickView;

  private View itemCheckFeClickView;

  /**
   * Must run on the UI thread. The source view must contain every id below. A missing id or a view
   * of the wrong class raises an exception mid-way, and any fields assigned before that point stay
   * set on the target.
   */
  @UiThread
  public AddCashPointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast. The quoted description only labels the
    // error message when the view is absent or has another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", ItemSelectedAndEditView.class);
    target.inputZhongduanhao = Utils.findRequiredViewAsType(source, R.id.input_zhongduanhao, "field 'inputZhongduanhao'", ItemSelectedAndEditView.class);
    target.inputMiyao = Utils.findRequiredViewAsType(source, R.id.input_miyao, "field 'inputMiyao'", ItemSelectedAndEditView.class);
    // Views that are both a field and a click source are looked up once as a plain View, then cast
    // for the field. The same uncast instance is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.item_check_width_58, "field 'itemCheckWidth58' and method 'onViewClicked'");
    target.itemCheckWidth58 = Utils.castView(view, R.id.item_check_width_58, "field 'itemCheckWidth58'", CheckBox.class);
    itemCheckWidth58ClickView = view;
    // The debouncing listener drops repeat clicks that arrive before an earlier click has been
    // handled, so a double tap on a checkbox or save button does not reach the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call this one method. The activity can tell them apart only
        // through the View passed in, for example by its id.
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
    target.itemNumBtn = Utils.findRequiredViewAsType(source, R.id.item_num_btn_print, "field 'itemNumBtn'", CustomShopButton.class);
    target.recyclerviewReceipt = Utils.findRequiredViewAsType(source, R.id.recyclerview_receipt, "field 'recyclerviewReceipt'", RecyclerView.class);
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
    target.itemCardWidthTitle = Utils.findRequiredViewAsType(source, R.id.item_card_width_title, "field 'itemCardWidthTitle'", TextView.class);
    target.itemNumPrintTitle = Utils.findRequiredViewAsType(source, R.id.item_num_print_title, "field 'itemNumPrintTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_print_tips_title, "field 'itemPrintTipsTitle' and method 'onViewClicked'");
    target.itemPrintTipsTitle = Utils.castView(view, R.id.item_print_tips_title, "field 'itemPrintTipsTitle'", TextView.class);
    itemPrintTipsTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemPrintTipsTitle2 = Utils.findRequiredViewAsType(source, R.id.item_print_tips_title2, "field 'itemPrintTipsTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_msg_tips, "field 'itemTips' and method 'onViewClicked'");
    target.itemTips = Utils.castView(view, R.id.item_msg_tips, "field 'itemTips'", ImageView.class);
    itemTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemTypeTitle = Utils.findRequiredViewAsType(source, R.id.item_type_title, "field 'itemTypeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_check_fe, "field 'itemCheckFe' and method 'onViewClicked'");
    target.itemCheckFe = Utils.castView(view, R.id.item_check_fe, "field 'itemCheckFe'", CheckBox.class);
    itemCheckFeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In this layout itemCheckZw is bound as a field only and gets no listener, so tapping it
    // never reaches onViewClicked. Its sibling itemCheckFe, bound just above, does.
    target.itemCheckZw = Utils.findRequiredViewAsType(source, R.id.item_check_zw, "field 'itemCheckZw'", CheckBox.class);
    target.llSelectType = Utils.findRequiredViewAsType(source, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super. Otherwise the target's fields and the click
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.inputName = null;
    target.inputZhongduanhao = null;
    target.inputMiyao = null;
    target.itemCheckWidth58 = null;
    target.itemCheckWidth80 = null;
    target.llCardWidth = null;
    target.itemNumBtn = null;
    target.recyclerviewReceipt = null;
    target.itemSave = null;
    target.itemSaveAndAdd = null;
    target.llBottomTitleMenu = null;
    target.itemCardWidthTitle = null;
    target.itemNumPrintTitle = null;
    target.itemPrintTipsTitle = null;
    target.itemPrintTipsTitle2 = null;
    target.itemTips = null;
    target.itemTypeTitle = null;
    target.itemCheckFe = null;
    target.itemCheckZw = null;
    target.llSelectType = null;

    // Each anonymous listener captured the final target. Removing the listeners breaks that link
    // from the views back to the activity, and nulling the stored views drops this object's own
    // references to them.
    itemCheckWidth58ClickView.setOnClickListener(null);
    itemCheckWidth58ClickView = null;
    itemCheckWidth80ClickView.setOnClickListener(null);
    itemCheckWidth80ClickView = null;
    itemSaveClickView.setOnClickListener(null);
    itemSaveClickView = null;
    itemSaveAndAddClickView.setOnClickListener(null);
    itemSaveAndAddClickView = null;
    itemPrintTipsTitleClickView.setOnClickListener(null);
    itemPrintTipsTitleClickView = null;
    itemTipsClickView.setOnClickListener(null);
    itemTipsClickView = null;
    itemCheckFeClickView.setOnClickListener(null);
    itemCheckFeClickView = null;

    // Cleared last, so a second unbind() fails at the null check above.
    this.target = null;
  }
}
