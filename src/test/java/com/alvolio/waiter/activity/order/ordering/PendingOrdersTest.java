/*
 * Drives the waiter app from an opened table to the pending order screen and through its per-dish
 * actions, the cart's promotions and the order's cancellation. Each step is checked against the
 * backend's order, cart and print jobs. cart logs in, opens table T1 for two guests, adds the
 * dishes and returns the cart screen; place goes on to place the order and keeps the pending
 * screen in the pending field. sheet and action read that field, so they need place, or the
 * queue-mode test's own opening, first. Orders are checked through line, which picks a dish's line
 * by name and dish_status, because returning, giving or discounting part of a line splits it. The
 * totals add up from spring rolls at 5.00 and fried rice at 9.50.
 */
package com.alvolio.waiter.activity.order.ordering;

import static com.alvolio.waiter.support.Ordering.shows;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.Ordering;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.widget.VipStyleView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.PrintOps;
import backend.State;

/** The order sent to the kitchen, on the pending order screen, and its changes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PendingOrdersTest {

    @Rule
    public final WaiterApp app = new WaiterApp();

    /**
     * Set by place and by the queue-mode test; sheet reads the recyclerView inside it, so it must
     * be set before sheet or action are used.
     */
    private Activity pending;

    /**
     * Ana opens T1 for 2 (holding its dishes to be called up when hold), orders the dishes from
     * the menu and places the order from the cart: the pending order screen.
     */
    private View place(boolean hold, String... dishes) {
        // Place Order is tapped on the cart screen's window, and the next started activity is the
        // pending order screen.
        app.tap(cart(hold, dishes).getWindow().getDecorView(), "Place Order");
        pending = app.next();
        return pending.getWindow().getDecorView();
    }

    /** As place, up to the cart screen with the dishes. */
    private Activity cart(boolean hold, String... dishes) {
        MainActivity main = app.login("0811000001", "ana123");
        app.tap(main.getWindow().getDecorView(), "T1");
        Activity open = app.next();
        // key_2 enters two guests on the opening keypad.
        open.findViewById(R.id.key_2).performClick();
        app.settle();
        // Holding is a switch on the opening screen, left untouched when hold is false.
        if (hold) {
            open.findViewById(R.id.item_switch).performClick();
        }
        open.findViewById(R.id.btn_start_order).performClick();
        app.settle();
        for (String dish : dishes) {
            app.later(800);
            app.tap(main.getWindow().getDecorView(), dish);
            // When the tap opens a details dialog, its btn_add_cart adds the dish; the isShowing
            // check keeps an older, closed dialog, which getLatestDialog can still return, from
            // being clicked again.
            Dialog details = ShadowDialog.getLatestDialog();
            if (details != null && details.isShowing()) {
                details.findViewById(R.id.btn_add_cart).performClick();
                app.settle();
            }
        }
        // iv_shop_car opens the cart, returned as the started activity.
        main.findViewById(R.id.iv_shop_car).performClick();
        return app.next();
    }

    private JSONObject order() {
        // R11-0008 is the number the placed order gets in these tests, so every check after place
        // goes through it.
        return State.find(app.state().orders, "order_id_show", "R11-0008");
    }

    /** The order's line of the dish with that dish_status. */
    private JSONObject line(String dish, int status) {
        // Returns the first line with that name and status, or null when there is none. The
        // statuses these tests look for are 0 for a plain line, 1 after the kitchen printed it, 2
        // returned, 3 given and 6 discounted.
        JSONArray dishes = order().getJSONArray("dishes");
        for (int i = 0; i < dishes.size(); i++) {
            JSONObject line = dishes.getJSONObject(i);
            if (dish.equals(line.getString("dish_name")) && line.getIntValue("dish_status") == status) {
                return line;
            }
        }
        return null;
    }

    /** Taps the dish's row; its action sheet. */
    private View sheet(String dish) {
        app.later(800);
        // The rows are looked up afresh from the pending screen, and tapping a dish by name opens
        // its action sheet as the latest dialog.
        RecyclerView rows = pending.findViewById(R.id.recyclerView);
        app.tap(rows, dish);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the dish's screen from its action sheet. */
    private Activity action(String dish, String item) {
        // The sheet item, such as Return Dish, Give Dish or Discount Dish, opens that action's
        // screen.
        app.tap(sheet(dish), item);
        return app.next();
    }

    @Test
    public void theOrderShowsItsDishesADishIsRushedAndTheKitchenTicketPrints() {
        View screen = place(true, "Spring rolls", "Fried rice");
        // 14.50 = 5.00 + 9.50; the screen's texts go into the message so a failure shows what it
        // held.
        assertTrue(texts(screen).toString(), shows(screen, "Order Amount", "14.50"));
        assertTrue(shows(screen, "2 dishes", "Ana Lim", "waiter", "R11-0008"));
        assertTrue(shows(screen, "Spring rolls", "5.00", "1"));
        // the first-use guide points at the first dish, once
        app.later(100);
        assertTrue(shows(screen, "Tap a dish for more actions"));

        // Rush Dish sends a remind job for the tapped dish only, and it is the first job in the
        // queue.
        app.tap(sheet("Fried rice"), "Rush Dish");
        assertEquals("Rush sent", ShadowToast.getTextOfLatestToast());
        JSONObject rush = PrintOps.jobs(app.state()).getJSONObject(0);
        assertEquals("remind", rush.get("kind"));
        assertEquals("Fried rice", rush.getJSONArray("dishes").getJSONObject(0).get("dish_name"));

        pending.findViewById(R.id.iv_more).performClick();
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Print Kitchen Ticket");
        assertEquals("Kitchen ticket printed", ShadowToast.getTextOfLatestToast());
        // The kitchen ticket's make job is the latest one, after the rush.
        JSONArray jobs = PrintOps.jobs(app.state());
        assertEquals("make", jobs.getJSONObject(jobs.size() - 1).get("kind"));
        // the dishes a kitchen printer printed are marked printed
        assertEquals(1, line("Fried rice", 1).getIntValue("num"));
        assertEquals(1, line("Spring rolls", 0).getIntValue("num"));
    }

    @Test
    public void aReturnedDishLeavesTheTotalWithItsReasonAndATicket() {
        // One roll and two fried rice: 5.00 + 2 × 9.50 = 24.00.
        View screen = place(false, "Spring rolls", "Fried rice", "Fried rice");
        assertTrue(shows(screen, "Order Amount", "24.00"));
        // One of the two fried rice is returned; the reason is tapped before btn_back_dish, and
        // the return closes the return screen.
        Activity back = action("Fried rice", "Return Dish");
        app.tap(back.getWindow().getDecorView(), "Not as ordered");
        back.findViewById(R.id.btn_back_dish).performClick();
        app.settle();

        assertTrue(back.isFinishing());
        // The line splits: one fried rice at status 2 with the reason, one still at 0. The total
        // drops by 9.50 to 14.50, and a back job goes to the printer.
        JSONObject returned = line("Fried rice", 2);
        assertEquals(1, returned.getIntValue("num"));
        assertEquals("Not as ordered", returned.getString("dish_reason"));
        assertEquals(1, line("Fried rice", 0).getIntValue("num"));
        assertEquals("14.50", order().getString("should_pay"));
        assertTrue(texts(screen).toString(), shows(screen, "Order Amount", "14.50"));
        JSONArray jobs = PrintOps.jobs(app.state());
        assertEquals("back", jobs.getJSONObject(jobs.size() - 1).get("kind"));
    }

    @Test
    public void aGivenDishIsFreeUntilTheGiftIsCancelled() {
        View screen = place(false, "Spring rolls", "Fried rice");
        // btn_giving_dish is tapped with no reason chosen, yet the line records Regular guest.
        Activity give = action("Fried rice", "Give Dish");
        give.findViewById(R.id.btn_giving_dish).performClick();
        app.settle();
        assertEquals("Dish given", ShadowToast.getTextOfLatestToast());
        assertEquals("Regular guest", line("Fried rice", 3).getString("give_reason"));
        // The given fried rice costs nothing: 14.50 - 9.50 = 5.00.
        assertEquals("5.00", order().getString("should_pay"));
        assertTrue(shows(screen, "Order Amount", "5.00"));

        // Cancel Gift asks for Confirm, after which the total is back to 14.50.
        app.tap(sheet("Fried rice"), "Cancel Gift");
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        assertEquals("14.50", order().getString("should_pay"));
        assertTrue(shows(screen, "Order Amount", "14.50"));
    }

    @Test
    public void aDiscountedDishCostsItsNewPrice() {
        View screen = place(false, "Spring rolls", "Fried rice");
        Activity discount = action("Fried rice", "Discount Dish");
        // A rate of 20 takes 20% off: 9.50 × 0.80 = 7.60, and the order comes to 5.00 + 7.60 =
        // 12.60.
        discount.<EditText>findViewById(R.id.et_rate).setText("20");
        app.later(800);
        assertTrue(shows(discount.getWindow().getDecorView(), "7.60"));
        discount.findViewById(R.id.btn_sure).performClick();
        app.settle();
        assertEquals("Discount applied", ShadowToast.getTextOfLatestToast());
        // Afterwards the fried rice's sheet lists only Return Dish, Cancel and the dish name, in
        // that order.
        assertEquals(7.6, line("Fried rice", 6).getDoubleValue("discount_price"), 0.001);
        assertEquals("12.60", order().getString("should_pay"));
        assertTrue(shows(screen, "Order Amount", "12.60"));

        // a discounted dish can still be returned, but not given or discounted again
        assertEquals(Arrays.asList("Return Dish", "Cancel", "Fried rice"), texts(sheet("Fried rice")));
    }

    @Test
    public void aDiscountNeedsARateOrAnAmount() {
        place(false, "Fried rice");
        Activity discount = action("Fried rice", "Discount Dish");
        EditText rate = discount.findViewById(R.id.et_rate);
        // Sure with an empty rate is refused with a toast.
        discount.findViewById(R.id.btn_sure).performClick();
        assertEquals("Enter the rate", ShadowToast.getTextOfLatestToast());
        // a rate above 100 is taken as 100: the dish would cost nothing
        rate.setText("150");
        app.later(800);
        // 150 is clamped to 100, leaving 0.00 of the 9.50.
        assertEquals("100", rate.getText().toString());
        assertTrue(shows(discount.getWindow().getDecorView(), "0.00", "9.50"));

        // item_check_zhijian switches the screen to a reduction amount, which starts empty, so
        // Sure is refused again.
        discount.findViewById(R.id.item_check_zhijian).performClick();
        app.later(800);
        discount.findViewById(R.id.btn_sure).performClick();
        assertEquals("Enter the reduction", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached api/discountDish, and the screen stays open.
        assertFalse(app.backend().calls().contains("api/discountDish"));
        assertFalse(discount.isFinishing());
    }

    @Test
    public void quantitiesStayWithinTheDishsPortions() throws Exception {
        place(false, "Fried rice", "Fried rice");
        Activity give = action("Fried rice", "Give Dish");
        EditText amount = give.findViewById(R.id.et_amount);
        // 9 confirmed with Done is clamped to the line's 2 portions, and plus goes no higher;
        // minus then leaves 1 to give.
        amount.setText("9");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("2", amount.getText().toString());
        give.findViewById(R.id.btn_increase).performClick();
        assertEquals("2", amount.getText().toString());
        give.findViewById(R.id.btn_decrease).performClick();
        give.findViewById(R.id.btn_giving_dish).performClick();
        app.settle();
        // one of the two portions is given: the line splits
        assertEquals(1, line("Fried rice", 3).getIntValue("num"));
        assertEquals(1, line("Fried rice", 0).getIntValue("num"));
        // 2 × 9.50 less the given portion leaves 9.50.
        assertEquals("9.50", order().getString("should_pay"));

        // the backend refuses more portions than a line holds
        Map<String, Object> body = new HashMap<>();
        body.put("token", SPUtil.getToken());
        // 105 is the table id the other calls use, param1 is the quantity 2, and str_param is the
        // key of the plain line now holding 1, so 2 is more than it holds.
        body.put("param", 105);
        body.put("param1", 2);
        body.put("str_param", line("Fried rice", 0).getString("key"));
        JSONObject answer = app.call("api/returnDish", body);
        assertEquals("Invalid quantity", answer.getString("msg"));
        // The refused call leaves the total at 9.50.
        assertEquals("9.50", order().getString("should_pay"));
    }

    @Test
    public void theCartsOnSalePromotionPricesTheOrder() throws Exception {
        // Riverside has spring rolls on sale at 4.00
        Activity cart = cart(false, "Spring rolls", "Fried rice");
        View screen = cart.getWindow().getDecorView();
        // Before the sale: 5.00 + 9.50 = 14.50 for 2 items.
        assertTrue(texts(screen).toString(), shows(screen, "14.50", "2 items"));
        app.tap(screen, "Change Discount");
        Activity change = app.next();
        // On Sale marks discount_1 as chosen and sets on_sale in table 105's cart; the rolls at
        // 4.00 bring the total to 13.50.
        app.tap(change.getWindow().getDecorView(), "On Sale");
        assertTrue(change.<VipStyleView>findViewById(R.id.discount_1).isClick());
        assertEquals(1, Ordering.cart(app, 105).getIntValue("on_sale"));
        assertTrue(texts(screen).toString(), shows(screen, "13.50", "2 items"));

        app.tap(screen, "Place Order");
        // The placed order keeps the sale price.
        assertEquals("13.50", order().getString("should_pay"));

        // the cashier's screen takes the sale off the sent order
        Map<String, Object> body = new HashMap<>();
        body.put("token", SPUtil.getToken());
        body.put("table_id", 105);
        body.put("promotion_name", "on_sale");
        body.put("flag", "order");
        body.put("set_cancel", "cancel");
        // Cancelling with flag order and set_cancel cancel reports on_sale_status "0" and puts the
        // order back at 14.50.
        assertEquals("0", app.call("api/setPromotion", body).getJSONObject("data").getString("on_sale_status"));
        assertEquals("14.50", order().getString("should_pay"));
    }

    /** Opens the promotion's dish dialog from the change-discount screen. */
    private View dishes(Activity change, String promotion) {
        // Tapping the promotion's name opens its dish dialog, taken as the latest dialog.
        app.tap(change.getWindow().getDecorView(), promotion);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the plus of the dish's row in the dish dialog. */
    private void add(View dialog, String dish) {
        View row = WaiterApp.withText(dialog, dish);
        // Climbs from the dish's text to the row, the view whose parent is the RecyclerView, so
        // item_add is that row's; a search from the dialog would find the first row's button.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.item_add).performClick();
        app.settle();
    }

    @Test
    public void dishesChosenForTheGiftAndSecondItemOffersPriceTheCart() {
        // Riverside's spring rolls buy 1 get 1 free (offer 7), fried rice's second portion half
        // off (offer 8); with nothing on sale the store offers no On Sale
        app.state().department(11).getJSONObject("promotions").remove("on_sale");
        Activity cart = cart(false, "Spring rolls", "Spring rolls", "Fried rice", "Fried rice");
        View screen = cart.getWindow().getDecorView();
        // 2 × 5.00 + 2 × 9.50 = 29.00.
        assertTrue(texts(screen).toString(), shows(screen, "29.00", "4 items"));
        app.tap(screen, "Change Discount");
        Activity change = app.next();
        assertFalse(change.findViewById(R.id.discount_1).isShown());

        View gifts = dishes(change, "Buy and Get Free");
        assertTrue(texts(gifts).toString(), shows(gifts, "Choose Gift Dishes", "Gifts: 0 of 1 chosen", "Spring rolls", "×2"));
        // One of the two rolls is free: 29.00 - 5.00 = 24.00, with pmt_give 1 on the cart's roll
        // line.
        add(gifts, "Spring rolls");
        assertTrue(texts(gifts).toString(), shows(gifts, "Gifts: 1 of 1 chosen"));
        gifts.findViewById(R.id.ll_sure).performClick();
        app.settle();
        assertEquals(1, Ordering.line(app, 105, "Spring rolls").getIntValue("pmt_give"));
        assertTrue(change.<VipStyleView>findViewById(R.id.discount_2).isClick());
        assertTrue(texts(screen).toString(), shows(screen, "24.00"));

        View second = dishes(change, "Second Item Off");
        assertTrue(texts(second).toString(), shows(second, "Second-item offer: 0 of 2 chosen", "Fried rice"));
        // Both fried rice are added, and the second at half of 9.50 takes 4.75 off: 24.00 - 4.75 =
        // 19.25.
        add(second, "Fried rice");
        add(second, "Fried rice");
        app.later(800);
        second.findViewById(R.id.ll_sure).performClick();
        app.settle();
        assertTrue(change.<VipStyleView>findViewById(R.id.discount_3).isClick());
        assertTrue(texts(screen).toString(), shows(screen, "19.25"));

        app.tap(screen, "Place Order");
        // The placed order keeps both offers at 19.25.
        assertEquals("19.25", order().getString("should_pay"));
    }

    @Test
    public void noMoreGiftsThanTheOfferGivesAndNotJoiningTakesThemBack() throws Exception {
        Activity cart = cart(false, "Spring rolls", "Spring rolls");
        View screen = cart.getWindow().getDecorView();
        app.tap(screen, "Change Discount");
        Activity change = app.next();
        View gifts = dishes(change, "Buy and Get Free");
        add(gifts, "Spring rolls");
        // A second add stays at 1 of 1, so one roll is still charged: 5.00.
        add(gifts, "Spring rolls");
        assertTrue(texts(gifts).toString(), shows(gifts, "Gifts: 1 of 1 chosen"));
        gifts.findViewById(R.id.ll_sure).performClick();
        app.settle();
        assertTrue(texts(screen).toString(), shows(screen, "5.00"));

        // another till asks for both free: refused
        Map<String, Object> body = new HashMap<>();
        body.put("token", SPUtil.getToken());
        body.put("table_id", 105);
        body.put("flag", "cart");
        body.put("promotion_name", "buy_give");
        // Offer 7 with select_num 2 asks for both rolls free through the cart endpoint, and the
        // refusal names the limit of 1.
        body.put("give_dish_map", JSON.parseObject("{\"7\": [{\"dish_name\": \"Spring rolls\", \"select_num\": 2}]}"));
        assertEquals("Choose at most 1 gift dishes", app.call("api/setDiscountDishList", body).getString("msg"));

        // not joined: the rolls are charged again
        app.later(800);
        // ll_cancel on the reopened dialog leaves the offer: pmt_give goes back to 0, discount_2
        // is no longer chosen and both rolls are charged, 10.00.
        dishes(change, "Buy and Get Free").findViewById(R.id.ll_cancel).performClick();
        app.settle();
        assertEquals(0, Ordering.line(app, 105, "Spring rolls").getIntValue("pmt_give"));
        assertFalse(change.<VipStyleView>findViewById(R.id.discount_2).isClick());
        assertTrue(texts(screen).toString(), shows(screen, "10.00"));
    }

    @Test
    public void dishesAreMarkedToTakeAway() {
        View screen = place(false, "Spring rolls", "Fried rice");
        // Takeaway mode gives each row a check; the climb stops at the list's direct child, so
        // item_check_take_away is the fried rice row's.
        app.tap(screen, "Takeaway");
        RecyclerView rows = pending.findViewById(R.id.recyclerView);
        View row = WaiterApp.withText(rows, "Fried rice");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.item_check_take_away).performClick();
        pending.findViewById(R.id.ll_sure).performClick();
        app.settle();
        // Only the checked dish is marked: is_take_out 1 on the fried rice, 0 on the rolls.
        assertEquals(1, line("Fried rice", 0).getIntValue("is_take_out"));
        assertEquals(0, line("Spring rolls", 0).getIntValue("is_take_out"));
        assertTrue(texts(screen).toString(), shows(screen, "Fried rice", "Takeaway"));
    }

    @Test
    public void inQueueModeAnOrdersCardNumberIsChanged() {
        // Quayside calls its guests by number (business model 0) and opens orders from its Orders
        // tab: Cai switches there from Old Town; its order R13-0001 has card number 7
        MainActivity main = app.login("0811000003", "cai123");
        app.switchStore(main.getWindow().getDecorView(), "Harbour Kitchen Old Town", "Harbour Kitchen Quayside");
        app.tap(main.getWindow().getDecorView(), "Orders");
        // (the menu tab, shown first in this mode, has asked the system for permissions)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        app.later(100);
        // the order's card (item_ll) in the Unpaid list
        ((View) WaiterApp.withText(main.getWindow().getDecorView(), "Card No.：7").getParent())
                .findViewById(R.id.item_ll).performClick();
        pending = app.next();
        View screen = pending.getWindow().getDecorView();
        assertTrue(texts(screen).toString(), shows(screen, "Card No. 7", "Order Amount", "8.00"));

        // item_modify_table_num opens a number dialog; 12 is stored as take_food_code #12 and
        // shown as Card No. 12.
        pending.findViewById(R.id.item_modify_table_num).performClick();
        app.settle();
        Dialog number = ShadowDialog.getLatestDialog();
        number.<EditText>findViewById(R.id.et_content).setText("12");
        number.findViewById(R.id.ll_sure).performClick();
        app.settle();
        assertEquals("#12", State.find(app.state().orders, "order_id_show", "R13-0001").getString("take_food_code"));
        assertTrue(shows(screen, "Card No. 12"));
    }

    @Test
    public void aCancelledOrderFreesTheTable() {
        place(true, "Fried rice");
        pending.findViewById(R.id.iv_more).performClick();
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel Order");
        Activity cancel = app.next();
        // the kitchen ticket switch is the waiter's, beside his make-list one
        cancel.findViewById(R.id.item_check).performClick();
        app.settle();
        // One tap turns both settings of waiter 1 to "0" together.
        assertEquals(Arrays.asList("0", "0"), Arrays.asList(app.state().waiter(1).getString("withdraw_print"),
                app.state().waiter(1).getString("print_make")));
        app.later(1000);
        // The switch is tapped again before the reason is chosen and the order cancelled.
        cancel.findViewById(R.id.item_check).performClick();
        app.tap(cancel.getWindow().getDecorView(), "Guest changed mind");
        cancel.findViewById(R.id.btn_cancel_order).performClick();
        app.settle();

        // Cancelling closes both the cancel and pending screens, sets order_status 2 with the
        // reason, and puts table 105's table_status back to 0.
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        assertTrue(pending.isFinishing());
        assertEquals(2, order().getIntValue("order_status"));
        assertEquals("Guest changed mind", order().getString("withdraw_reason"));
        assertEquals(0, app.state().table(105).getIntValue("table_status"));
        // the kitchen gets the cancellation of the dish it holds
        JSONObject ticket = PrintOps.jobs(app.state()).getJSONObject(0);
        // The ticket is the first job in the queue, of kind back, naming the fried rice.
        assertEquals("back", ticket.get("kind"));
        assertEquals("Fried rice", ticket.getJSONArray("dishes").getJSONObject(0).get("dish_name"));
    }
}
