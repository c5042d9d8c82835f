/*
 * Drives the cart screen for table T1 (id 105) under Robolectric and checks each result both on
 * screen and in the stored cart or orders. Each test opens the table and fills its cart from the
 * menu with order(), opens the cart with openCart(), then reads the stored cart back through
 * cart() and line(). order() has to run first, because openCart() and the menu taps use the main
 * activity it keeps in main. The tests cover quantity changes, deletions, set meals, the diner
 * count and placing the order.
 */
package com.alvolio.waiter.activity.order.ordering;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvolio.waiter.support.Ordering.shows;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.Ordering;
import com.alvolio.waiter.support.WaiterApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** The table's cart: its lines, set meals, the diners, and sending it to the kitchen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShopCartActivityTest {

    /**
     * A new rule instance comes with each test instance, so every test drives screens and reads
     * state through its own app.
     */
    @Rule
    public final WaiterApp app = new WaiterApp();

    /**
     * Null until order() runs; every other helper that touches the menu screen needs it set.
     */
    private MainActivity main;

    /**
     * Table 105's stored cart, read after each action; the tests check its lines array and
     * diner_num.
     */
    private JSONObject cart() {
        return Ordering.cart(app, 105);
    }

    /**
     * Looks up one cart line by dish name; the tests expect null once a dish has left the cart.
     */
    private JSONObject line(String dishName) {
        return Ordering.line(app, 105, dishName);
    }

    /** Opens T1 and puts the dishes in its cart from the menu (their details confirmed as they open). */
    private void order(String... dishes) {
        // T1 is table id 105, which is the same id that cart() and line() read.
        main = Ordering.openTable(app, "T1", 105, 2);
        for (String dish : dishes) {
            // The dish is tapped by its visible text anywhere on the menu screen.
            app.tap(main.getWindow().getDecorView(), dish);
            Dialog details = ShadowDialog.getLatestDialog();
            // The details dialog is confirmed only when it is the one showing; getLatestDialog can
            // return an earlier, dismissed dialog, or nothing if the tap opened none.
            if (details != null && details.isShowing()) {
                details.findViewById(R.id.btn_add_cart).performClick();
            }
            // Settling after each dish lets the add finish before the next tap.
            app.settle();
        }
    }

    private Activity openCart() {
        // The cart icon on the main screen opens the cart; the activity it starts is the one
        // returned.
        main.findViewById(R.id.iv_shop_car).performClick();
        return app.next();
    }

    /** The cart row that shows the dish. */
    private static View row(Activity cart, String dish) {
        // Only rows the RecyclerView has laid out are searched, which is why the class asks for a
        // 1000dp-tall screen to make room for them.
        RecyclerView rows = cart.findViewById(R.id.recyclerview_items);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (WaiterApp.withText(rows.getChildAt(i), dish) != null) {
                return rows.getChildAt(i);
            }
        }
        // Failing loudly here makes a missing row a clear test failure rather than a null pointer
        // later.
        throw new AssertionError(dish + " is not in the cart");
    }

    private void type(View row, String amount) {
        EditText field = row.findViewById(R.id.et_amount);
        // The field is focused and then submitted with the IME Done action, which is what commits
        // a typed amount.
        field.requestFocus();
        field.setText(amount);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
    }

    @Test
    public void quantitiesChangeALineGoesAndTheCartEmpties() {
        order("Spring rolls", "Fried rice");
        Activity cart = openCart();
        View screen = cart.getWindow().getDecorView();
        // Spring rolls 5.00 plus Fried rice 9.50 gives 14.50 for 2 items.
        assertTrue(texts(screen).toString(), shows(screen, "14.50", "2 items"));

        // One more Spring rolls: 2 × 5.00 + 9.50 = 19.50 for 3 items.
        row(cart, "Spring rolls").findViewById(R.id.btn_increase).performClick();
        app.later(900);
        assertEquals(2, line("Spring rolls").getIntValue("dish_num"));
        assertTrue(texts(screen).toString(), shows(screen, "19.50", "3 items"));

        // Decreasing Fried rice from 1 removes its line altogether instead of leaving a zero.
        row(cart, "Fried rice").findViewById(R.id.btn_decrease).performClick();
        app.later(900);
        assertNull(line("Fried rice"));
        assertFalse(shows(screen, "Fried rice"));

        // Typing 4 sets the quantity directly: 4 × 5.00 = 20.00.
        type(row(cart, "Spring rolls"), "4");
        assertEquals(4, line("Spring rolls").getIntValue("dish_num"));
        assertTrue(shows(screen, "20.00", "4 items"));

        // Clearing asks for confirmation; after OK the cart screen closes and the stored lines are
        // empty.
        app.tap(screen, "Clear");
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
        assertTrue(cart.isFinishing());
        assertTrue(cart().getJSONArray("lines").isEmpty());
    }

    @Test
    public void aLineTypedToNoneGoesOnlyWhenTheWaiterConfirms() {
        order("Spring rolls", "Fried rice");
        Activity cart = openCart();
        View screen = cart.getWindow().getDecorView();

        // Typing 0 does not delete at once but opens a confirmation dialog.
        type(row(cart, "Fried rice"), "0");
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(ask, "Delete this dish?"));
        app.tap(ask, "Cancel");
        app.settle();
        // Cancelling keeps the line at 1, and the field shows 1 again rather than the typed 0.
        assertEquals(1, line("Fried rice").getIntValue("dish_num"));
        assertEquals("1", row(cart, "Fried rice").<EditText>findViewById(R.id.et_amount).getText().toString());

        type(row(cart, "Fried rice"), "0");
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        app.settle();
        assertNull(line("Fried rice"));
        // Only Spring rolls is left, so the screen shows 5.00 for 1 items.
        assertTrue(texts(screen).toString(), shows(screen, "5.00", "1 items"));
    }

    @Test
    public void setMealsAreOrderedWithinTheirRules() {
        // With no dishes, order() only opens the table, so the set-meal list starts from an empty
        // cart.
        order();
        View screen = main.getWindow().getDecorView();
        app.tap(screen, "Set meals");
        app.settle();

        // a fixed set meal shows its items and goes in as it is
        app.tap(screen, "Lunch set");
        Activity fixed = app.next();
        assertTrue(shows(fixed.getWindow().getDecorView(), "Fried rice", "1", "Iced tea", "1"));
        fixed.findViewById(R.id.btn_add_cart).performClick();
        app.settle();
        // The fixed set goes in with both of its items, Fried rice and Iced tea, in suits_list.
        assertEquals(2, line("Lunch set").getJSONArray("suits_list").size());

        // an optional set meal waits for its choice: one of the drinks
        app.tap(screen, "Set Meal");
        Activity optional = app.next();
        View set = optional.getWindow().getDecorView();
        assertTrue(shows(set, "1 left to choose"));
        // Add to cart stays disabled while the group still has a choice left.
        assertFalse(optional.findViewById(R.id.btn_add_cart).isEnabled());
        RecyclerView drinks = ((RecyclerView) optional.findViewById(R.id.zixuan_rv)).getChildAt(0).findViewById(R.id.child_rv);
        // Child 1 of the first choice group is Coffee; adding it fills the group's one choice.
        drinks.getChildAt(1).findViewById(R.id.item_add).performClick();
        app.settle();
        assertTrue(shows(set, "Coffee", "-", "1", "+"));
        // the group is full: the other drink can't be added any more
        drinks.getChildAt(0).findViewById(R.id.item_add).performClick();
        app.settle();
        // Iced tea keeps only its plus control and no count, because the full group refused it.
        assertTrue(texts(set).toString(), shows(set, "Iced tea", "+", "Coffee", "-", "1", "+", "Remark", "0 left to choose"));
        assertTrue(optional.findViewById(R.id.btn_add_cart).isEnabled());
        optional.findViewById(R.id.btn_add_cart).performClick();
        app.settle();

        JSONObject chosen = line("Noodle set").getJSONArray("optional_list").getJSONObject(0);
        // The chosen group records Coffee (index 1) with buy_number 1 and Iced tea (index 0) with
        // 0.
        assertEquals(1, chosen.getJSONArray("dishes").getJSONObject(1).getIntValue("buy_number"));
        assertEquals(0, chosen.getJSONArray("dishes").getJSONObject(0).getIntValue("buy_number"));
        // the menu's cart bar shows them
        app.later(900);
        // The cart bar totals both sets: 12.00 + 15.00 = 27.00.
        assertTrue(texts(screen).toString(), shows(screen, "27.00"));
        View cartScreen = openCart().getWindow().getDecorView();
        assertTrue(texts(cartScreen).toString(), shows(cartScreen, "Lunch set", "12.00"));
        assertTrue(shows(cartScreen, "Noodle set", "15.00", "-", "1", "+", "27.00", "2 items"));
    }

    @Test
    public void theCartGoesToTheKitchenAsTheTablesOrder() {
        order("Spring rolls", "Fried rice");
        Activity cart = openCart();
        View screen = cart.getWindow().getDecorView();

        // The diner count is changed in a dialog; the screen shows it zero-padded as 04, and
        // diner_num stores it as 4.
        cart.findViewById(R.id.item_modify_person_num).performClick();
        app.settle();
        Dialog diners = ShadowDialog.getLatestDialog();
        diners.<EditText>findViewById(R.id.et_content).setText("4");
        diners.findViewById(R.id.ll_sure).performClick();
        app.settle();
        assertTrue(shows(screen, "Guests: ", "04"));
        assertEquals(4, cart().getIntValue("diner_num"));

        // a store's numbers may have gaps (R11-0004 is gone): a new one follows its highest, R11-0007
        app.state().orders.remove(State.find(app.state().orders, "order_id_show", "R11-0004"));
        app.settle();
        app.tap(screen, "Place Order");
        assertEquals("Order placed", ShadowToast.getTextOfLatestToast());
        // Placing the order closes the cart and opens the pending orders screen for the table.
        assertTrue(cart.isFinishing());
        Activity pending = app.next();
        assertEquals("PendingOrdersActivity", pending.getClass().getSimpleName());
        View order = pending.getWindow().getDecorView();
        assertTrue(texts(order).toString(), shows(order, "Table T1", "Order Amount", "14.50"));
        JSONObject sent = app.state().orders.getJSONObject(app.state().orders.size() - 1);
        assertEquals("R11-0008", sent.getString("order_id_show"));
        assertTrue(shows(order, "2 dishes", "Ana Lim", "waiter", "R11-0008"));
        assertEquals(4, sent.getIntValue("diner_num"));
        assertEquals("14.50", sent.getString("should_pay"));
        assertEquals(2, sent.getJSONArray("dishes").size());
        // After sending, the cart is emptied, table 105 is set to status 2 and the floating bubble
        // is hidden.
        assertTrue(cart().getJSONArray("lines").isEmpty());
        assertEquals(2, app.state().table(105).getIntValue("table_status"));
        assertEquals(View.GONE, main.findViewById(R.id.float_bubble).getVisibility());

        // ordering more for the table adds to its order
        pending.findViewById(R.id.iv_continue_ordering).performClick();
        app.settle();
        app.tap(main.getWindow().getDecorView(), "Spring rolls");
        app.later(900);
        app.tap(openCart().getWindow().getDecorView(), "Place Order");
        // This time the pending screen is checked only as the next started activity, not opened
        // through app.next().
        assertEquals(PendingOrdersActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The last order grows from 2 to 3 dishes and from 14.50 to 19.50 (one more Spring rolls
        // at 5.00), so the addition joins the existing order and does not make a new one.
        assertEquals(3, app.state().orders.getJSONObject(app.state().orders.size() - 1).getJSONArray("dishes").size());
        assertEquals("19.50", app.state().orders.getJSONObject(app.state().orders.size() - 1).getString("should_pay"));
    }
}
