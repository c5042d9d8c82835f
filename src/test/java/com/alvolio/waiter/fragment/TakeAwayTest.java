/*
 * Drives the takeaway tab end to end under Robolectric: it taps screens, cards, dialogs and
 * buttons, then checks both what the views show and the order and print records held in the
 * backend state. Each test starts with takeaway(), which logs in and hands back the tab's view.
 * From there, tab() walks the outer and inner page strips, card() narrows a list to one order, and
 * pull() refreshes a list whose data changed behind it. order() and printed() read the backend
 * state directly, so assertions see what a tap stored and not just what was redrawn. The
 * 2000dp-tall screen gives lists room to lay out their cards.
 */
package com.alvolio.waiter.fragment;

import static com.alvolio.waiter.support.WaiterApp.screen;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.PrintOps;
import backend.State;

/** The takeaway tab of a department that delivers (Old Town, 12), as its waiter Cai reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TakeAwayTest {

    // the takeaway tab's pages, and the pages within them
    private static final int NEW = 0, IN_PROGRESS = 1, COMPLETED = 2, ABNORMAL = 3;
    /**
     * Pages inside the In Progress page; they are passed to tab() with that page, not the takeaway
     * root, as parent.
     */
    private static final int ACCEPTED = 0, READY = 1, AWAITING_PICKUP = 2, DELIVERING = 3;
    /**
     * Pages inside the Completed page that these tests open.
     */
    private static final int DELIVERED = 0, REVIEWED = 2;
    /**
     * Pages inside the Abnormal page.
     */
    private static final int REFUND_REQUESTS = 0, REFUNDED = 1, CANCELLED = 2;

    /**
     * Every helper goes through this rule: login, taps, settling the main looper, moving the clock
     * with later(), started activities via next(), and the backend state and call log.
     */
    @Rule
    public final WaiterApp app = new WaiterApp();

    /**
     * Assigned only by takeaway(), so each test calls that before anything that needs the
     * activity.
     */
    private MainActivity main;

    /** Logs in as Cai and opens the takeaway tab. */
    private View takeaway() {
        main = app.login("0811000003", "cai123");
        app.tap(main.getWindow().getDecorView(), "Takeaway");
        // The fragment is looked up by a tag built from the tab's id, so it exists only after the
        // tap on "Takeaway" above. Its root view is the parent that tab() searches for the strip
        // and pager.
        return main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_" + R.id.tab_takeaway).getView();
    }

    /** Taps the tab at index of the strip in parent and answers its page. */
    private View tab(View parent, int index) {
        // The click alone does not build the page, so settle() runs before the pager is read.
        parent.<SmartTabLayout>findViewById(R.id.middle_tab).getTabAt(index).performClick();
        app.settle();
        // The pager is looked up under the same parent as the strip. Passing an outer page
        // therefore reaches that page's inner pager, as in tab(tab(takeaway, IN_PROGRESS),
        // ACCEPTED).
        ViewPager pager = parent.findViewById(R.id.view_pager);
        return ((FragmentStatePagerItemAdapter) pager.getAdapter()).getPage(index).getView();
    }

    /** The card of that order in a list. */
    private static View card(View list, String orderId) {
        View view = WaiterApp.withText(list, orderId);
        // On failure the message lists every text in the list, which shows at once which orders it
        // did hold.
        assertNotNull(orderId + " is not in " + texts(list), view);
        // Walks up from the text to the card root. The only stop is that id, so the order number
        // must sit inside a card.
        while (view.getId() != R.id.ll_content_layout) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Pulls a list down, as a waiter refreshes it. */
    private void pull(View view) {
        // Recursion stops at the first refresh layout on each branch and triggers it. Other groups
        // pass the pull to each child, and plain views are skipped.
        if (view instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) view).autoRefresh();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pull(((ViewGroup) view).getChildAt(i));
            }
        }
        // settle() runs after every visited view, so the refreshed rows are in place by the time
        // the outermost call returns.
        app.settle();
    }

    private JSONObject order(String orderId) {
        // Finds the order in the backend's takeaway orders by its shown number, independent of
        // what any screen displays.
        return State.find(app.state().data.getJSONArray("takeaway_orders"), "order_id_show", orderId);
    }

    /** The print jobs at that print point: op, order, and the receipt kind or ticket kind with its dishes. */
    private List<Object> printed(String point) {
        // Jobs keep the backend's order and are filtered by print point name.
        List<Object> jobs = new ArrayList<>();
        for (Object item : PrintOps.jobs(app.state())) {
            JSONObject job = (JSONObject) item;
            if (point.equals(job.getString("point_name"))) {
                List<Object> dishes = new ArrayList<>();
                // Jobs without dishes give an empty list. Each dish becomes "name xcount", such as
                // "Chicken rice x3".
                for (Object dish : job.containsKey("dishes") ? job.getJSONArray("dishes") : new JSONArray()) {
                    dishes.add(((JSONObject) dish).getString("dish_name") + " x" + ((JSONObject) dish).get("num"));
                }
                // The third entry is the receipt kind when the job has one, and the ticket kind
                // otherwise. A counter receipt thus gives 1 and a kitchen ticket gives "make".
                jobs.add(Arrays.asList(job.get("op"), job.getJSONObject("content").get("order_id_show"),
                        job.containsKey("receipt") ? job.get("receipt") : job.get("kind"), dishes));
            }
        }
        return jobs;
    }


    private static View dialog() {
        // Always the dialog shown most recently. After a confirmation leads to a result dialog, a
        // second call sees the result (compare 334 with 337).
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aNewOrderIsAcceptedAndMovesToInProgress() {
        View takeaway = takeaway();
        View fresh = tab(takeaway, NEW);
        assertTrue(texts(takeaway).contains("New"));
        assertTrue(texts(fresh).containsAll(Arrays.asList("T12-0001", "T12-0002", "12 Harbour Lane")));

        // The tap goes to the Accept button of that order's card only, since other cards in the
        // list have the same label.
        app.tap(card(fresh, "T12-0001"), "Accept");

        assertEquals("Order accepted", ShadowToast.getTextOfLatestToast());
        // After accepting, the order's status is "4" and the accepting waiter is recorded on it.
        assertEquals("4", order("T12-0001").getString("rec_sts"));
        assertEquals("Cai Wong", order("T12-0001").getString("waiter_name"));
        // The New list drops the card by itself, but the Accepted list needs a pull before it
        // shows the order.
        assertFalse(texts(fresh).contains("T12-0001"));
        View accepted = tab(tab(takeaway, IN_PROGRESS), ACCEPTED);
        pull(accepted);
        assertTrue(texts(accepted).containsAll(Arrays.asList("T12-0001", "T12-0003")));
    }

    @Test
    public void aNewOrderIsAcceptedFromItsDetailsWhileItsWaitCountsDown() {
        View fresh = tab(takeaway(), NEW);
        card(fresh, "T12-0001").performClick();
        // next() yields the activity started by the card click, here the order's detail screen.
        Activity detail = app.next();
        // T12-0001 waits 15 minutes from its arrival, as the stand-in started
        String limit = detail.<TextView>findViewById(R.id.item_running_time_limit).getText().toString();
        // Minutes from 10 to 15 are allowed, so the check holds even if the clock has run before
        // the screen drew its countdown.
        assertTrue(limit, limit.matches("Accept within 1[0-5]:\\d\\d"));
        app.tap(screen(detail), "Accept");

        assertEquals("Order accepted", ShadowToast.getTextOfLatestToast());
        // Accepting from the details closes them, and the New list behind them updates too.
        assertTrue(detail.isFinishing());
        assertEquals("4", order("T12-0001").getString("rec_sts"));
        assertFalse(texts(fresh).contains("T12-0001"));
    }

    @Test
    public void theKitchenTicketIsPrintedThenARiderTakesTheOrderWithReceiptAndInvoice() {
        View doing = tab(takeaway(), IN_PROGRESS);
        View accepted = tab(doing, ACCEPTED);
        app.tap(card(accepted, "T12-0003"), "Print Kitchen Ticket");

        assertEquals("Kitchen ticket printed", ShadowToast.getTextOfLatestToast());
        // Exactly one kitchen job results, carrying all three portions on a single line.
        assertEquals(Arrays.asList(Arrays.asList("printOrder", "T12-0003", "make", Arrays.asList("Chicken rice x3"))),
                printed("Kitchen"));
        // Status "5" moves the order off Accepted and onto Ready.
        assertEquals("5", order("T12-0003").getString("rec_sts"));
        assertFalse(texts(accepted).contains("T12-0003"));

        View ready = tab(doing, READY);
        app.tap(card(ready, "T12-0003"), "Start Delivery");
        Activity start = app.next();
        assertTrue(texts(screen(start)).containsAll(Arrays.asList("City Riders", "Store delivery")));
        // No delivery option is tapped first, so the pre-selected rider service is used. That is
        // why delivery_type is "4" and a rider is assigned.
        app.tap(screen(start), "Start Delivery and Print Receipt");

        assertTrue(start.isFinishing());
        JSONObject order = order("T12-0003");
        assertEquals("6", order.getString("rec_sts"));
        assertEquals("4", order.getString("delivery_type"));
        // Dan is out with T12-0006: Eve goes
        assertEquals("Eve Lim", order.getString("delivery_ride_name"));
        // the customer's receipt (kind 1), then the invoice (3) with how it was paid
        assertEquals(Arrays.asList(Arrays.asList("printconsumer", "T12-0003", 1, Arrays.asList()),
                Arrays.asList("printinvoice", "T12-0003", 3, Arrays.asList())), printed("Counter"));
        JSONArray jobs = PrintOps.jobs(app.state());
        // The last job is the invoice, and it carries how the order was paid.
        assertEquals("Touch 'nGO", jobs.getJSONObject(jobs.size() - 1).getJSONObject("content").get("payType"));
        assertEquals("Invoice printed", ShadowToast.getTextOfLatestToast());
        View awaiting = tab(doing, AWAITING_PICKUP);
        // The Awaiting Pickup card shows the assigned rider as "name / phone".
        assertTrue(texts(card(awaiting, "T12-0003")).contains("Eve Lim / 0833000002"));
    }

    @Test
    public void theStoresOwnDeliveryIsMarkedDeliveredAndMovesToCompleted() {
        View takeaway = takeaway();
        View doing = tab(takeaway, IN_PROGRESS);
        app.tap(card(tab(doing, READY), "T12-0004"), "Start Delivery");
        Activity start = app.next();
        // Picking store delivery instead of the rider service sends the order to Delivering with
        // status "17".
        app.tap(screen(start), "Store delivery");
        app.tap(screen(start), "Confirm");

        assertEquals("Delivery started", ShadowToast.getTextOfLatestToast());
        assertEquals("17", order("T12-0004").getString("rec_sts"));
        View out = tab(doing, DELIVERING);
        app.tap(card(out, "T12-0004"), "Delivered");

        // Marking it delivered sets status "7" and stamps reach_time.
        assertEquals("7", order("T12-0004").getString("rec_sts"));
        assertNotNull(order("T12-0004").getString("reach_time"));
        assertFalse(texts(out).contains("T12-0004"));
        View delivered = tab(tab(takeaway, COMPLETED), DELIVERED);
        pull(delivered);
        assertTrue(texts(delivered).containsAll(Arrays.asList("T12-0004", "T12-0007")));

        // a rider's delivery, once its service reports it delivered, shows when the rider took it
        JSONObject ridden = order("T12-0006");
        // Writing the order's fields in the backend state plays the part of the rider service
        // reporting the delivery, and the pull then redraws the list from it.
        ridden.put("get_goods_time", "2024-05-02 17:05:00");
        ridden.put("reach_time", "2024-05-02 17:45:00");
        ridden.put("rec_sts", "7");
        pull(delivered);
        // The card shows the time the rider took the goods, not reach_time, as day, short month
        // and hour:minute.
        assertTrue(texts(card(delivered, "T12-0006")).toString(), texts(card(delivered, "T12-0006")).contains("02 May 17:05"));
    }

    @Test
    public void anOrderIsCancelledWithAReasonFromTheList() {
        View takeaway = takeaway();
        app.tap(card(tab(takeaway, NEW), "T12-0002"), "Cancel Order");
        Activity cancel = app.next();
        assertTrue(texts(screen(cancel)).containsAll(Arrays.asList("Guest cancelled", "Out of stock", "Other")));
        // The chosen reason is stored both as its label and as its id.
        app.tap(screen(cancel), "Out of stock");
        app.tap(screen(cancel), "Confirm");

        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        JSONObject order = order("T12-0002");
        assertEquals("11", order.getString("rec_sts"));
        assertEquals("Out of stock", order.getString("exception_note"));
        assertEquals("2", order.getString("exception_note_id"));
        // Re-opening the New page confirms the cancelled order is gone from it.
        assertFalse(texts(tab(takeaway, NEW)).contains("T12-0002"));
        View cancelled = tab(tab(takeaway, ABNORMAL), CANCELLED);
        assertTrue(texts(card(cancelled, "T12-0002")).contains("Out of stock"));
    }

    @Test
    public void aRefundIsAgreedFromItsDetails() {
        View abnormal = tab(takeaway(), ABNORMAL);
        View requests = tab(abnormal, REFUND_REQUESTS);
        assertTrue(texts(card(requests, "T12-0008")).containsAll(Arrays.asList("One box was missing", "8.00")));
        card(requests, "T12-0008").performClick();
        Activity details = app.next();
        assertTrue(texts(screen(details)).containsAll(Arrays.asList("Refund Details", "Delivered", "One box was missing")));
        app.tap(screen(details), "Refund");
        // The Refund button on the screen only asks for confirmation with the amount. The refund
        // itself happens on the dialog's button.
        assertTrue(texts(dialog()).contains("Refund 8.00?"));
        app.tap(dialog(), "Refund");

        assertTrue(texts(dialog()).contains("Refunded 8.00"));
        JSONObject order = order("T12-0008");
        // An agreed refund gives refund_sts 15 and records the waiter who did it.
        assertEquals(15, order.getIntValue("refund_sts"));
        assertEquals("Cai Wong", order.getString("refund_people_name"));
        // The detail screen closes 2000 ms after the result is shown, so the clock is moved that
        // far before checking.
        app.later(2000);
        assertTrue(details.isFinishing());
        View refunded = tab(abnormal, REFUNDED);
        // The Refunded list shows the order only after a pull.
        pull(refunded);
        assertTrue(texts(refunded).contains("T12-0008"));
    }

    @Test
    public void aRefundIsRefusedWithAReasonFromItsDetails() {
        View requests = tab(tab(takeaway(), ABNORMAL), REFUND_REQUESTS);
        card(requests, "T12-0008").performClick();
        app.tap(screen(app.next()), "Reject Refund");
        Activity reject = app.next();
        // Confirming without picking a reason uses the pre-selected one, stored as "Too busy" with
        // id 3.
        app.tap(screen(reject), "Confirm");

        assertTrue(texts(dialog()).contains("Refund rejected"));
        JSONObject order = order("T12-0008");
        // A refused refund gives refund_sts 14 and drops the order from the request list.
        assertEquals(14, order.getIntValue("refund_sts"));
        assertEquals("Too busy", order.getString("reject_reason"));
        assertEquals("3", order.getString("reject_reason_id"));
        app.later(2000);
        assertTrue(reject.isFinishing());
        assertFalse(texts(requests).contains("T12-0008"));
    }

    @Test
    public void anOrdersDetailAndItsCustomersReviewAreRead() {
        View done = tab(takeaway(), COMPLETED);
        card(tab(done, DELIVERED), "T12-0007").performClick();
        Activity detail = app.next();
        List<String> shown = texts(screen(detail));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Order Details", "T12-0007", "4 Anchor Row",
                "Chicken rice", "Dishes: 16.00", "Received: 20.00", "Paid by Touch 'nGO", "Location")));
        // The customer line joins name, gender in parentheses, and phone.
        assertTrue(shown.toString(), shown.contains("Lea Goh (Female) 0822000017"));

        app.tap(card(tab(done, REVIEWED), "T12-0007"), "View Review");
        Activity review = app.next();
        shown = texts(screen(review));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Lea", "Hot and quick",
                "Harbour Kitchen Old Town:Thank you, Lea!")));
        // The review screen fetches its content from the backend, and calls() holds the endpoint
        // paths requested.
        assertTrue(app.backend().calls().contains("api2/getCommentDetail"));
    }

    @Test
    public void searchFindsOrdersByNumberOrAddressOnTheChosenDay() {
        app.tap(takeaway(), "Search");
        Activity search = app.next();
        View screen = screen(search);
        // An empty keyword is refused with a toast before any search is made.
        app.tap(screen, "Search");
        assertEquals("Enter something to search", ShadowToast.getTextOfLatestToast());

        EditText keyword = search.findViewById(R.id.et_search);
        // The lowercase keyword still finds "T12-0008", so matching ignores case. After each edit
        // the clock is moved on before searching.
        keyword.setText("t12-0008");
        app.later(800);
        app.tap(screen, "Search");
        assertTrue(texts(card(screen, "T12-0008")).contains("One box was missing"));
        assertFalse(texts(screen).contains("T12-0007"));
        // Quay Road, Dock Road and Pier Road: only T12-0002 came in today
        keyword.setText("Road");
        // The keyword "Road" matches three addresses, and the Today filter narrows the results to
        // one order.
        app.tap(screen, "Today");
        app.later(800);
        app.tap(screen, "Search");
        assertTrue(texts(screen).contains("T12-0002"));
        assertFalse(texts(screen).contains("T12-0004") || texts(screen).contains("T12-0008"));
        card(screen, "T12-0002").performClick();
        assertTrue(texts(screen(app.next())).contains("3 Quay Road"));
    }

    @Test
    public void aReasonLeftEmptyIsRefused() {
        View takeaway = takeaway();
        app.tap(card(tab(takeaway, NEW), "T12-0001"), "Cancel Order");
        Activity cancel = app.next();
        app.tap(screen(cancel), "Other");
        // "Other" with an empty text box is refused on the client: a toast appears and no cancel
        // call reaches the backend.
        app.tap(screen(cancel), "Confirm");
        assertEquals("Enter the reason", ShadowToast.getTextOfLatestToast());
        assertFalse(app.backend().calls().contains("api2/cancelOrder"));
        cancel.<EditText>findViewById(R.id.et_content).setText("Road closed");
        app.later(800);
        app.tap(screen(cancel), "Confirm");
        assertEquals("Road closed", order("T12-0001").getString("exception_note"));
        // A typed reason is stored as entered, with id 5.
        assertEquals("5", order("T12-0001").getString("exception_note_id"));

        app.tap(card(tab(tab(takeaway, ABNORMAL), REFUND_REQUESTS), "T12-0008"), "Reject Refund");
        Activity reject = app.next();
        app.tap(screen(reject), "Other");
        app.later(800);
        app.tap(screen(reject), "Confirm");
        assertEquals("Enter the reason", ShadowToast.getTextOfLatestToast());
        // Status 12 is the pending request state, unchanged after the refused empty reason.
        assertEquals(12, order("T12-0008").getIntValue("refund_sts"));
        reject.<EditText>findViewById(R.id.et_content).setText("Box was sealed");
        app.later(800);
        app.tap(screen(reject), "Confirm");
        // The reject reason is stored as "Other(typed text)".
        assertEquals("Other(Box was sealed)", order("T12-0008").getString("reject_reason"));
    }

    @Test
    public void anOrderCancelledMeanwhileCanNoLongerBeAccepted() throws Exception {
        View fresh = tab(takeaway(), NEW);
        Map<String, Object> body = new HashMap<>();
        // The backend is called directly with the logged-in token, so the order is cancelled while
        // the New list still shows it.
        body.put("token", SPUtil.getToken());
        body.put("order_id_show", "T12-0001");
        body.put("exception_note", "Guest cancelled");
        // Code 1 is the backend's success answer here.
        assertEquals(1, app.call("api2/cancelOrder", body).getIntValue("code"));

        app.tap(card(fresh, "T12-0001"), "Accept");
        // Accept is refused with the backend's answer and the status stays "11" (cancelled), so
        // the stale card does not override the backend.
        assertEquals("The order is no longer waiting to be accepted", ShadowToast.getTextOfLatestToast());
        assertEquals("11", order("T12-0001").getString("rec_sts"));
    }

    @Test
    public void aNewOrderLeavesTheListWhenItsWaitRunsOut() {
        View takeaway = takeaway();
        View fresh = tab(takeaway, NEW);
        // The tab label shows the count of waiting new orders, 2 here.
        assertTrue(texts(takeaway).containsAll(Arrays.asList("New", "2")));
        // T12-0002 waits 10 minutes, T12-0001 15: 11 minutes later
        app.later(660_000);
        assertFalse(texts(fresh).contains("T12-0002"));
        assertTrue(texts(fresh).contains("T12-0001"));
        // The count drops to 1 without a pull.
        assertTrue(texts(takeaway).containsAll(Arrays.asList("New", "1")));
    }

    @Test
    public void aRiderServiceWithNoFreeRiderIsRefused() {
        View ready = tab(tab(takeaway(), IN_PROGRESS), READY);
        app.tap(card(ready, "T12-0004"), "Start Delivery");
        // Confirming with the pre-selected rider service assigns that service's one free rider.
        app.tap(screen(app.next()), "Confirm");
        assertEquals("Eve Lim", order("T12-0004").getString("delivery_ride_name"));

        // Settling lets the Ready list redraw after the first delivery before its next card is
        // tapped.
        app.settle();
        app.tap(card(ready, "T12-0005"), "Start Delivery");
        Activity start = app.next();
        app.tap(screen(start), "Confirm");
        // With no rider free, the start is refused: the status stays "5" and the start screen
        // stays open.
        assertEquals("No rider of City Riders is free", ShadowToast.getTextOfLatestToast());
        assertEquals("5", order("T12-0005").getString("rec_sts"));
        assertFalse(start.isFinishing());
    }
}
