/*
 * Exercises the menu tab through WaiterApp and the Ordering helpers: Ordering.openTable signs in
 * and opens a table before the menu is used, app.tap acts on visible text, and each result is
 * checked both on screen and in the backend cart read through cart() and line(). The h1000dp
 * qualifier gives a taller screen, so more of the dish list is laid out. The tests cover browsing
 * and search, adding plain dishes and dishes with options, scanning codes, refusing a sold-out
 * dish, the prompt shown when no table is open, and continuing or opening orders from the menu.
 */
package com.alvolio.waiter.fragment;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvolio.waiter.support.Ordering.cart;
import static com.alvolio.waiter.support.Ordering.line;
import static com.alvolio.waiter.support.Ordering.shows;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The menu tab: browsing and searching the menu, adding dishes to the table's cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MenuTest {

    @Rule
    public final WaiterApp app = new WaiterApp();

    @Test
    public void theMenuIsBrowsedByGroupAndSearchedByName() {
        MainActivity main = Ordering.openTable(app, "T1", 105, 2);
        View screen = main.getWindow().getDecorView();

        // Each group name appears twice in a row in the text list at this spot, so the run names
        // each one twice.
        assertTrue(texts(screen).toString(), shows(screen, "Mains", "Mains", "Drinks", "Drinks", "Set meals", "Set meals"));
        assertTrue(shows(screen, "Fried rice", "9.50", "8.50", "Options", "Noodle soup", "11.00", "10.00", "Spring rolls", "5.00"));
        app.tap(screen, "Set meals");
        app.settle();
        assertTrue(texts(screen).toString(), shows(screen, "Lunch set", "12.00", "11.00", "Set Meal", "Noodle set", "15.00"));
        // Choosing a group replaces the shown list rather than scrolling to it, so a dish from
        // Mains is no longer shown.
        assertFalse(shows(screen, "Fried rice"));

        // Search ignores case: "RICE" still finds Fried rice, and the group headers disappear
        // while results are shown.
        main.<EditText>findViewById(R.id.et_search).setText("RICE");
        main.findViewById(R.id.btn_search).performClick();
        app.settle();
        assertFalse(shows(screen, "Mains"));
        assertTrue(texts(screen).toString(), shows(screen, "Fried rice", "9.50", "Home"));
        // Closing the search brings back the grouped list, and both list and search requests
        // appear among the recorded backend calls.
        main.findViewById(R.id.iv_close).performClick();
        app.settle();
        assertTrue(shows(screen, "Mains", "Mains", "Drinks"));
        assertTrue(app.backend().calls().containsAll(Arrays.asList("api/getDishList", "api/searchDishList")));
    }

    @Test
    public void dishesGoToTheCartWithTheirTastesSpecsAndAdditions() {
        MainActivity main = Ordering.openTable(app, "T1", 105, 2);
        View screen = main.getWindow().getDecorView();

        // a plain dish goes straight in; the badge and total follow the backend's cart
        app.tap(screen, "Spring rolls");
        app.later(900);
        // The badge and the total agree with the backend line, which holds one Spring rolls.
        assertEquals("1", main.<TextView>findViewById(R.id.float_bubble).getText().toString());
        assertEquals("5.00", main.<TextView>findViewById(R.id.item_total_price).getText().toString());
        assertEquals(1, line(app, 105, "Spring rolls").getIntValue("dish_num"));

        // a dish with tastes and additions opens its details; the price follows the choices
        app.tap(screen, "Fried rice");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Hot +0.50 and Egg +1.00 raise the two shown prices from 9.50 and 8.50 to 11.00 and
        // 10.00.
        app.tap(dialog, "Hot +0.50");
        app.tap(dialog, "Egg +1.00");
        assertTrue(texts(dialog).toString(), shows(dialog, "11.00", "10.00", "OK"));
        dialog.findViewById(R.id.btn_add_cart).performClick();
        app.settle();
        // A successful add closes the details dialog, and the backend line keeps the chosen taste
        // and one Egg addition.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JSONObject friedRice = line(app, 105, "Fried rice");
        assertEquals("Hot", friedRice.getString("charactor_set"));
        assertEquals(1, friedRice.getJSONObject("adtNameMap").getIntValue("Egg"));

        // a dish with specifications is priced by the chosen one
        app.later(900);
        app.tap(screen, "Noodle soup");
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Large sets the two prices to 14.00 and 13.00, and the backend line records spec_id 2.
        app.tap(dialog, "Large");
        assertTrue(shows(dialog, "14.00", "13.00", "OK"));
        dialog.findViewById(R.id.btn_add_cart).performClick();
        app.settle();
        assertEquals(2, line(app, 105, "Noodle soup").getIntValue("spec_id"));
        // the cart bar follows the details' adds too
        app.later(900);
        // The badge counts one per added line, three so far.
        assertEquals("3", main.<TextView>findViewById(R.id.float_bubble).getText().toString());
        assertEquals("30.00", main.<TextView>findViewById(R.id.item_total_price).getText().toString());

        // the cart counts and totals them: 5 + (9.50 + 0.50 + 1) + 14
        main.findViewById(R.id.iv_shop_car).performClick();
        Activity cart = app.next();
        View cartScreen = cart.getWindow().getDecorView();
        // The cart joins the taste and the additions into one line, "Hot, Egg x1", and prices it
        // with them at 11.00.
        assertTrue(texts(cartScreen).toString(), shows(cartScreen, "Fried rice", "Hot, Egg x1", "11.00"));
        assertTrue(shows(cartScreen, "Noodle soup", "Large", "14.00"));
        assertTrue(shows(cartScreen, "30.00", "3 items", "Place Order"));
        assertEquals(3, cart(app, 105).getJSONArray("lines").size());
    }

    @Test
    public void aScannedCodeAddsItsDish() {
        MainActivity main = Ordering.openTable(app, "T1", 105, 2);
        // The permissions are granted before the tap, so tapping the scan item is exercised with
        // both already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.item_scan).performClick();
        app.settle();
        ShadowActivity.IntentForResult scanning = shadowOf(main).getNextStartedActivityForResult();
        // The request code is checked because the scanner's result is later routed back to the
        // menu with receiveResult on this same intent.
        assertEquals(10007, scanning.requestCode);
        Activity scan = app.start(scanning.intent);

        // a plain dish is added at once
        QRCodeView.setNextResult("6900000000011");
        app.later(2100);
        assertEquals(1, line(app, 105, "Spring rolls").getIntValue("dish_num"));
        // The scan screen shows its own badge, which follows the backend cart just as the menu's
        // does.
        assertEquals("1", scan.<TextView>findViewById(R.id.float_bubble).getText().toString());

        // a code no dish has
        QRCodeView.setNextResult("123");
        app.settle();
        assertEquals("No dish found for this code", ShadowToast.getTextOfLatestToast());

        // a dish with specifications goes back to the menu to be chosen there
        app.later(2100);
        QRCodeView.setNextResult("6900000000024");
        app.settle();
        // A code for a dish with specifications finishes the scanner instead of adding the dish.
        // Robolectric does not deliver the result, so the scanner's result code and intent are
        // handed back to the menu here.
        assertTrue(scan.isFinishing());
        shadowOf(main).receiveResult(scanning.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        app.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(),
                shows(dialog.getWindow().getDecorView(), "Noodle soup", "11.00"));
        // The spec dialog opens with the dish, but nothing reaches the cart until a spec is chosen
        // there.
        assertNull(line(app, 105, "Noodle soup"));
    }

    @Test
    public void aSoldOutDishIsRefusedAndDishesNeedATable() {
        MainActivity main = Ordering.openTable(app, "T1", 105, 2);
        View screen = main.getWindow().getDecorView();
        app.tap(screen, "Coffee");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.btn_add_cart).performClick();
        app.settle();
        // The refusal names the dish, keeps the details dialog open, and leaves table 105's cart
        // without any line.
        assertEquals("Coffee is sold out", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(cart(app, 105).getJSONArray("lines").isEmpty());
    }

    @Test
    public void withoutATableTheMenuOffersToOpenOne() {
        MainActivity main = app.login("0811000001", "ana123");
        View screen = main.getWindow().getDecorView();
        app.tap(screen, "Menu");
        app.tap(screen, "Spring rolls");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Without an open table the dish tap asks first; Yes leads to the open-table screen, and
        // no add-to-cart request is ever sent.
        assertTrue(texts(dialog).toString(), shows(dialog, "No table selected. Open one now?"));
        app.tap(dialog, "Yes");
        assertEquals("OpenTableActivity", app.next().getClass().getSimpleName());
        assertFalse(app.backend().calls().contains("api/addDishCartInfo"));
    }

    @Test
    public void leavingAnOrdersScreenLeavesTheMenuWithoutATable() {
        MainActivity main = Ordering.openTable(app, "A1", 101, 2);
        View screen = main.getWindow().getDecorView();
        app.later(800);
        app.tap(screen, "Spring rolls");
        main.findViewById(R.id.iv_shop_car).performClick();
        app.tap(app.next().getWindow().getDecorView(), "Place Order");
        // back on a device ends in the screen's finish(); Robolectric's back only marks it finished
        app.next().finish();
        app.settle();

        // Once the order screen has closed the menu holds no table, so the same tap prompts again
        // and table 101's cart stays empty.
        app.tap(screen, "Spring rolls");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).toString(), shows(dialog, "No table selected. Open one now?"));
        assertTrue(cart(app, 101).getJSONArray("lines").isEmpty());
    }

    @Test
    public void aSeedTablesOrderIsContinuedFromTheMenu() {
        MainActivity main = app.login("0811000001", "ana123");
        View screen = main.getWindow().getDecorView();
        app.tap(screen, "A3");
        // A3 has an order already; continuing it from its screen returns to the menu with table
        // 103 selected, so the next add lands on that table's cart.
        app.next().findViewById(R.id.iv_continue_ordering).performClick();
        app.settle();
        app.later(800);

        app.tap(screen, "Spring rolls");
        app.later(800);
        assertEquals(1, line(app, 103, "Spring rolls").getIntValue("dish_num"));
    }

    @Test
    public void inCallingModeTheMenuOpensAFollowedTable() {
        // Cai switches to Quayside, which calls its guests by number and starts on the menu tab
        MainActivity main = app.login("0811000003", "cai123");
        View screen = main.getWindow().getDecorView();
        app.switchStore(screen, "Harbour Kitchen Old Town", "Harbour Kitchen Quayside");
        app.tap(screen, "Menu");
        app.tap(screen, "Chicken rice");
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        Activity open = app.next();
        open.findViewById(R.id.item_seclect_table).performClick();
        app.settle();
        Activity select = app.next();
        // Cai follows Q2, the free one of Quayside's tables
        app.tap(select.getWindow().getDecorView(), "Q2");
        app.result(open, select);
        // key_2 enters the diner count, which the backend cart then records as 2.
        open.findViewById(R.id.key_2).performClick();
        app.settle();
        open.findViewById(R.id.btn_start_order).performClick();
        app.settle();

        // The latest toast is the failure message, so a refused start explains itself.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), open.isFinishing());
        // Starting the order makes the chosen table this waiter's (id 3) in the backend, and its
        // cart holds the diner count.
        assertEquals(3, app.state().table(302).getIntValue("waiter_id"));
        assertEquals(2, cart(app, 302).getIntValue("diner_num"));
    }
}
