/*
 * Fills the temporary dish form opened from the menu tab of an open table. A saved dish must land
 * in the table's cart as a line the cart screen shows, and must order like any dish. The form
 * needs a dish group: without one, OK only shows a toast and calls no backend. Both tests start
 * from openForm(), which opens table T1 and types the dish's name and price.
 */
package com.alvolio.waiter.activity.order.tempdish;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.Ordering;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;
import com.alvolio.waiter.widget.ItemSelectedAndInputDecimalView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** A temporary dish, made for the table's cart from the menu tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddTempDishActivityTest {

    @Rule
    public final WaiterApp app = new WaiterApp();

    /**
     * Kept from openForm() so a test can use the main screen's cart icon after the form has
     * closed.
     */
    private MainActivity main;

    private Activity openForm() {
        // Opens T1, which is table 105, for 2 guests.
        main = Ordering.openTable(app, "T1", 105, 2);
        app.tap(main.getWindow().getDecorView(), "Temp Dish");
        Activity form = app.next();
        form.<ItemSelectedAndEditView>findViewById(R.id.item_dish_name).getEt_value().setText("Crab");
        // The price is typed as "1800" and stored as original_price 18, so the field takes its
        // entry in hundredths.
        form.<ItemSelectedAndInputDecimalView>findViewById(R.id.item_dish_price).getEt_value().setText("1800");
        return form;
    }

    /**
     * Settling before and after the click lets the picker dialog appear before the value is tapped
     * in it.
     */
    private void pick(Activity form, int row, String value) {
        app.settle();
        form.findViewById(row).performClick();
        app.settle();
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), value);
    }

    @Test
    public void aTemporaryDishGoesInTheCartAndOrdersLikeAnyDish() {
        Activity form = openForm();
        // The group row's label carries two spaces, matching the dialog's text exactly.
        pick(form, R.id.item_dish_group, "Mains  Mains");
        pick(form, R.id.item_dish_unit, "plate");
        // One increase raises the quantity to 2, so dish_num is 2 and the line total is 2 × 18.00
        // = 36.00.
        form.findViewById(R.id.btn_increase).performClick();
        app.settle();
        app.tap(form.getWindow().getDecorView(), "OK");
        // If the form stays open, the latest toast becomes the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), form.isFinishing());

        // The dish is stored under its typed name with a "Temp-" prefix.
        JSONObject crab = Ordering.line(app, 105, "Temp-Crab");
        assertEquals(2, crab.getIntValue("dish_num"));
        assertEquals(18f, crab.getFloatValue("original_price"), 0f);
        assertEquals("plate", crab.getString("unit_type"));
        assertEquals(41, crab.getIntValue("dish_second_type"));

        main.findViewById(R.id.iv_shop_car).performClick();
        Activity cart = app.next();
        View screen = cart.getWindow().getDecorView();
        assertTrue(texts(screen).toString(), Ordering.shows(screen, "Temp-Crab", "18.00", "-", "2", "+", "36.00", "2 items"));
        app.tap(screen, "Place Order");
        // The new order is read as the last entry of the orders array.
        JSONObject order = app.state().orders.getJSONObject(app.state().orders.size() - 1);
        assertEquals("Temp-Crab", order.getJSONArray("dishes").getJSONObject(0).getString("dish_name"));
        assertEquals("36.00", order.getString("should_pay"));
    }

    @Test
    public void aTemporaryDishNeedsItsGroup() {
        Activity form = openForm();
        pick(form, R.id.item_dish_unit, "plate");
        app.tap(form.getWindow().getDecorView(), "OK");
        assertEquals("Select a dish group", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertFalse(app.backend().calls().contains("api/addTempDish"));
    }
}
