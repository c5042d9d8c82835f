/*
 * Walks the print point screens opened from the Me tab: the list grouped by printer kind, adding
 * kitchen and cashier printers, and editing a label printer's dishes and the built-in printer's
 * receipts. Dish pickers are started from their recorded intents and their results handed back by
 * hand through pick(...). After Save, tests read the print point from department 11's record in
 * backend state. Refusals are shown by a toast together with the missing backend call. A waiter
 * without the printer role sees the lists but no add or save controls.
 */
package com.alvolio.waiter.activity.printer;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class PrintersTest {

    @Rule
    public final WaiterApp app = new WaiterApp();

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(Activity activity, String... texts) {
        // The texts must appear as one consecutive run in screen order, so a kind's name must be
        // directly followed by its printers.
        return Collections.indexOfSubList(texts(decor(activity)), Arrays.asList(texts)) >= 0;
    }

    /** Logs in and opens the printers from the Me tab. */
    private Activity openPrinters(String phone, String password) {
        MainActivity main = app.login(phone, password);
        app.tap(decor(main), "Me");
        // This row has a view id, so it is clicked directly rather than found by its text.
        main.findViewById(R.id.item_dysb).performClick();
        app.settle();
        Activity points = app.next();
        // the rows have no view id: the double-tap guard takes a tap in the clock's first 800 ms
        // (a device's clock runs since boot) for the second tap of a row
        app.settle();
        return points;
    }

    /** Types into a form field as a waiter does. */
    private static void type(Activity screen, int field, String text) {
        ((ItemSelectedAndEditView) screen.findViewById(field)).getEt_value().setText(text);
    }

    /** Taps a view that opens a picker for a result, works the picker, then hands its answer back. */
    private void pick(Activity screen, int button, Consumer<Activity> work) {
        screen.findViewById(button).performClick();
        app.settle();
        // Robolectric only records the started intent, so it is taken from the application's
        // shadow and started here to get the picker.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = app.start(request);
        work.accept(picker);
        // The picker must have finished, or its result code and intent would not be the ones it
        // returns.
        assertTrue(picker.isFinishing());
        // receiveResult delivers the picker's code and data to the screen's onActivityResult, as
        // the system would once the picker closes.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.settle();
    }

    private JSONObject point(int depId, String name) {
        // find returns null when no print point has that name, which the refusal test relies on.
        return State.find(app.state().department(depId).getJSONArray("print_points"), "name", name);
    }

    @Test
    public void thePrintPointsAreListedByKind() {
        Activity points = openPrinters("0811000001", "ana123");

        assertTrue(texts(decor(points)).toString(), shows(points, "Kitchen", "Receipt printer", "Built-in Printer",
                "Prints on this device's own printer", "Add Kitchen Printer", "Front desk", "Cash register printer",
                "Add Cashier Printer", "Bar labels", "Label printer", "Add Label Printer"));
        // The listed print points come from api/selectPoint.
        assertTrue(app.backend().calls().contains("api/selectPoint"));
    }

    @Test
    public void aKitchenPrinterIsAddedWithItsTerminalAndTheDishesItPrints() {
        Activity points = openPrinters("0811000001", "ana123");
        app.tap(decor(points), "Add Kitchen Printer");
        Activity add = app.next();
        type(add, R.id.input_name, "Grill");
        type(add, R.id.input_zhongduanhao, "G4415");
        pick(add, R.id.add_dish, picker -> {
            // the dishes other printers print are there but can't be chosen
            assertFalse(WaiterApp.withText(decor(picker), "Fried rice").isEnabled());
            app.tap(decor(picker), "Coffee");
            app.tap(decor(picker), "Save");
        });
        // The dish group label ends in a full-width colon, as the screen renders it.
        assertTrue(texts(decor(add)).toString(), shows(add, "Drinks：", "Coffee"));
        app.tap(decor(add), "Save");

        JSONObject grill = point(11, "Grill");
        assertEquals("G4415", grill.getString("machine_code"));
        assertEquals(0, grill.getIntValue("print_type"));
        // Only Coffee was chosen, so dish_ids holds just its id, 1004.
        assertEquals(Collections.singletonList(1004), grill.getJSONArray("dish_ids"));
        assertTrue(add.isFinishing());
        assertTrue(shows(points, "Kitchen", "Receipt printer", "Grill", "Receipt printer"));
    }

    @Test
    public void aLabelPrinterChoosesItsDishesFromTheDishList() {
        Activity points = openPrinters("0811000001", "ana123");
        app.tap(decor(points), "Bar labels");
        Activity edit = app.next();
        assertTrue(shows(edit, "Drinks：", "Iced tea"));
        pick(edit, R.id.add_dish, list -> {
            ((TextView) list.findViewById(R.id.et_search)).setText("cof");
            app.tap(decor(list), "Search");
            // "cof" narrows the dish list to a single row before it is tapped.
            assertEquals(Arrays.asList("Coffee"), texts(list.findViewById(R.id.recyclerview_items)));
            app.tap(decor(list), "Coffee");
            app.tap(decor(list), "OK");
        });
        // Coffee is appended after the Iced tea already printed here, joined with "、", and saved
        // as ids 1003 then 1004.
        assertTrue(texts(decor(edit)).toString(), shows(edit, "Drinks：", "Iced tea、Coffee"));
        app.tap(decor(edit), "Save");

        assertEquals(Arrays.asList(1003, 1004), point(11, "Bar labels").getJSONArray("dish_ids"));
    }

    @Test
    public void aCashierPrinterIsAddedWithTheReceiptsItPrints() {
        Activity points = openPrinters("0811000001", "ana123");
        app.tap(decor(points), "Add Cashier Printer");
        Activity add = app.next();
        type(add, R.id.input_name, "Bar till");
        type(add, R.id.input_zhongduanhao, "C4416");
        // the bill is the front desk's
        assertFalse(WaiterApp.withText(decor(add), "Bill").isEnabled());
        app.tap(decor(add), "Shift handover");
        app.tap(decor(add), "Save");

        JSONObject till = point(11, "Bar till");
        assertEquals("1", till.getString("iscash"));
        assertEquals("C4416", till.getString("machine_code"));
        // Shift handover is the one receipt tapped, saved as receipt id 2.
        assertEquals(Collections.singletonList(2), till.getJSONArray("receipt_ids"));
        assertTrue(shows(points, "Front desk", "Cash register printer", "Bar till", "Cash register printer"));
    }

    @Test
    public void theBuiltInPrintersReceiptsAreEdited() {
        Activity points = openPrinters("0811000001", "ana123");
        app.tap(decor(points), "Built-in Printer");
        Activity inner = app.next();
        app.tap(decor(inner), "Rush ticket");
        app.tap(decor(inner), "Save");

        // The built-in printer had "1,3" (see the test below), so adding Rush ticket gives "1,2,3"
        // both in the backend and in the copy SPUtil keeps.
        assertEquals("1,2,3", app.state().waiter(1).getString("inner_print_content"));
        assertEquals("1,2,3", SPUtil.getWaiterInfo().getInner_print_content());
        assertTrue(inner.isFinishing());
    }

    @Test
    public void aPrinterWithoutTerminalNumberIsRefused() {
        Activity points = openPrinters("0811000001", "ana123");
        app.tap(decor(points), "Add Kitchen Printer");
        Activity add = app.next();
        type(add, R.id.input_name, "Grill");
        app.tap(decor(add), "Save");

        assertEquals("Enter the terminal number", ShadowToast.getTextOfLatestToast());
        assertFalse(app.backend().calls().contains("api/addPoint"));
        assertNull(point(11, "Grill"));
    }

    @Test
    public void theBuiltInPrinterNeedsAReceiptWhileItIsOn() {
        Activity points = openPrinters("0811000001", "ana123");
        app.tap(decor(points), "Built-in Printer");
        Activity inner = app.next();
        app.tap(decor(inner), "Kitchen ticket");
        // Tapping the two receipts already on turns both off, leaving none, so Save is refused and
        // the stored "1,3" is unchanged.
        app.tap(decor(inner), "Returned dishes");
        app.tap(decor(inner), "Save");

        assertEquals("Select at least one", ShadowToast.getTextOfLatestToast());
        assertFalse(app.backend().calls().contains("api/updateInnerPrint"));
        assertEquals("1,3", app.state().waiter(1).getString("inner_print_content"));
    }

    @Test
    public void aWaiterWithoutThePrinterRoleOnlyLooks() {
        // This second login lacks the printer role, so the kinds are listed without their add
        // rows.
        Activity points = openPrinters("0811000002", "ben123");
        assertTrue(shows(points, "Kitchen", "Receipt printer"));
        assertFalse(texts(decor(points)).contains("Add Kitchen Printer"));
        assertFalse(texts(decor(points)).contains("Add Cashier Printer"));
        app.tap(decor(points), "Kitchen");
        Activity edit = app.next();

        assertTrue(shows(edit, "Mains：", "Fried rice、Noodle soup"));
        // The edit screen shows the dishes but offers no Save.
        assertFalse(texts(decor(edit)).contains("Save"));
    }
}
