/*
 * Tests the Messages tab against the WaiterApp backend: diners' calls and orders are injected
 * through the diner endpoints by call() and order(), the waiter then logs in through messages() or
 * login, and the shown lists are read page by page with page() and shown(). Backend effects are
 * checked in app.state(): messages through message(), and tables, orders, waiter settings and
 * print jobs through PrintOps. The tests cover newest-first order, handling calls, takeaway
 * messages, reprinting, accepting an order including one another waiter took first, and the
 * message settings.
 */
package com.alvolio.waiter.fragment;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static com.alvolio.waiter.support.WaiterApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.order.ordering.PendingOrdersActivity;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.MessageSettingEnums;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.PrintOps;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public final WaiterApp app = new WaiterApp();

    /** A diner's call (SERVICE_BELL, CHECKOUT) from a table, through the diners' side of the backend. */
    private static void call(WaiterApp app, int tableId, String type, String content) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("table_id", tableId);
        body.put("type", type);
        body.put("content", content);
        // The endpoint must answer code 1, or the test fails here before the app has seen
        // anything.
        assertEquals(1, app.call("diner/call", body).getIntValue("code"));
    }

    /** A diner's order of two fried rice at a table (pay "PRE_PAY": paid now); its number. */
    public static String order(WaiterApp app, int tableId, String pay) throws Exception {
        return order(app, tableId, 1001, pay);
    }

    /** A diner's order of two of the dish at a table (pay "PRE_PAY": paid now); its number. */
    private static String order(WaiterApp app, int tableId, int dishId, String pay) throws Exception {
        Map<String, Object> dish = new HashMap<>();
        dish.put("dish_id", dishId);
        // Two of the dish for two diners; the diner count shows on the message as "Guests:02".
        dish.put("num", 2);
        Map<String, Object> body = new HashMap<>();
        body.put("table_id", tableId);
        body.put("diner_num", 2);
        body.put("dishes", Collections.singletonList(dish));
        // pay may be null, which the tests use for an order not paid at once; a HashMap accepts
        // the null value.
        body.put("pay", pay);
        // The data field is the order's display number, which acceptingADinersOrder later looks up
        // under order_id_show.
        return app.call("diner/order", body).getString("data");
    }

    /** Logs Ana in (Riverside, where diners' orders wait to be accepted) and opens Messages. */
    public static View messages(WaiterApp app) {
        View screen = app.login("0811000001", "ana123").getWindow().getDecorView();
        app.tap(screen, "Messages");
        return screen;
    }

    private static JSONObject message(WaiterApp app, String type) {
        JSONArray messages = app.state().data.getJSONArray("messages");
        // Scans backwards, so the latest message of the type is returned; null means the backend
        // holds none of that type.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (type.equals(messages.getJSONObject(i).getString("msgType"))) {
                return messages.getJSONObject(i);
            }
        }
        return null;
    }

    private View sheet() {
        // Reads the latest dialog, so it must come after the tap that opens the sheet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The shown list of the Messages tab: 0 pending, 1 handled. */
    public static View page(View screen, int index) {
        ViewPager pager = (ViewPager) shown(screen, R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager keeps nearby pages as children offset by one page width each, so page
            // index sits at left index × width, for example 1 × 480 = 480; the pager must already
            // be laid out.
            if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The shown view with the id (fragments of hidden tabs hold views with the same ids), or null. */
    private static View shown(View view, int id) {
        // Only shown views match, because fragments of hidden tabs keep views with the same ids;
        // the search is depth first and returns the first shown match.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        // The instanceof test in the loop condition ends the recursion at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theDinersMessagesNewestFirst() throws Exception {
        call(app, 101, "SERVICE_BELL", "Water please");
        call(app, 103, "CHECKOUT", "");
        order(app, 105, null);
        View screen = messages(app);
        List<String> shown = texts(page(screen, 0));

        // the store's print failure and the diners' calls and order; Old Town's call is not here
        int first = shown.indexOf("Order to Accept");
        // Only the first ten characters of the time are compared, against State.now() cut the same
        // way.
        assertEquals(shown.toString(), Arrays.asList("Order to Accept", "Table:T1,Guests:02", State.now().substring(0, 10)),
                Arrays.asList(shown.get(first), shown.get(first + 1), shown.get(first + 2).substring(0, 10)));
        // The bill request, sent after the bell call, is listed above it.
        assertTrue(shown.indexOf("Bill Requested") < shown.indexOf("Water please"));
        assertTrue(shown.containsAll(Arrays.asList("Table:A3,Customer call[check out]", "Table:A1,Customer call[Water please]")));
        RecyclerView list = page(screen, 0).findViewById(R.id.recyclerView);
        // Row 3 may not be laid out yet, so the list scrolls to it and settles before
        // findViewByPosition.
        list.scrollToPosition(3);
        app.settle();
        assertEquals(Arrays.asList("Print Failed", "Order No.:R11-0001  kitchen ticket failed to print", "2024-05-02 12:12:00", "New"),
                texts(list.getLayoutManager().findViewByPosition(3)));
        assertEquals(4, list.getAdapter().getItemCount());
        // The Pending label and its count share a parent, so that parent's texts give the pending
        // count, 4.
        List<String> tabs = texts((View) withText(screen, "Pending").getParent());
        assertEquals(Arrays.asList("Pending", "4"), tabs);
    }

    @Test
    public void markingACallHandledMovesItToHandled() throws Exception {
        call(app, 101, "SERVICE_BELL", "Water please");
        View screen = messages(app);
        app.tap(screen, "Water please");
        app.tap(sheet(), "Yes");

        JSONObject bell = message(app, "SERVICE_BELL");
        assertTrue(bell.getBooleanValue("handled"));
        // handled_by is the signed-in waiter's id, 1; the call then moves from the pending page to
        // the handled page.
        assertEquals(1, bell.getIntValue("handled_by"));
        assertFalse(texts(page(screen, 0)).contains("Water please"));
        assertTrue(texts(page(screen, 1)).contains("Water please"));
    }

    @Test
    public void takeawayMessagesAreListedAndActedOn() throws Exception {
        // a diner at Old Town's M1 orders two chicken rice
        order(app, 201, 1005, null);
        View screen = app.login("0811000003", "cai123").getWindow().getDecorView();
        app.tap(screen, "Messages");
        assertTrue(texts(screen).containsAll(Arrays.asList("Pending", "Handled")));
        app.tap(screen, "Dine-in");
        // The Dine-in selector opens a popup window, which is read as the latest one from the
        // shadow application.
        app.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Takeaway");
        // the dine-in Pending/Handled strip goes with the dine-in messages
        List<String> shown = texts(screen);
        assertFalse(shown.toString(), shown.contains("Pending") || shown.contains("Handled"));
        View takeaway = screen.findViewById(R.id.ll_take_away_content);
        // newest first: the diner's order at M1, then Old Town's call from M2, each under its title
        app.tap(takeaway, "Ordering");
        app.tap(sheet(), "Print Order");
        // The first print job is the kitchen make list holding the ordered chicken rice.
        JSONObject job = PrintOps.jobs(app.state()).getJSONObject(0);
        assertEquals(Arrays.asList("printMakeList", "Kitchen", "Chicken rice"), Arrays.asList(job.get("op"),
                job.get("point_name"), job.getJSONArray("dishes").getJSONObject(0).get("dish_name")));
        app.later(800);
        app.tap(takeaway, "More rice");
        app.tap(sheet(), "Yes");

        assertTrue(message(app, "SERVICE_BELL").getBooleanValue("handled"));
        assertEquals(3, message(app, "SERVICE_BELL").getIntValue("handled_by"));
        // The handled call drops out of the takeaway list, so its time text is no longer shown.
        assertFalse(texts(takeaway).contains("2024-05-02 13:10:00"));
    }

    @Test
    public void aPrePaidOrdersTableIsClearedFromItsTakeawayMessage() throws Exception {
        // a diner at Old Town's M1 orders two chicken rice and pays for them now
        order(app, 201, 1005, "PRE_PAY");
        View screen = app.login("0811000001", "ana123").getWindow().getDecorView();
        app.switchStore(screen, "Harbour Kitchen Riverside", "Harbour Kitchen Old Town");
        app.tap(screen, "Messages");
        app.tap(screen, "Dine-in");
        app.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Takeaway");
        app.tap(screen.findViewById(R.id.ll_take_away_content), "Pre pay");
        app.tap(sheet(), "Clear Table");

        // Clearing sets the table's backend status to 0.
        assertEquals(0, app.state().table(201).getIntValue("table_status"));
    }

    @Test
    public void printingAFailedTicketAgain() {
        View screen = messages(app);
        app.tap(screen, "Print Failed");
        app.tap(sheet(), "Print Again");

        JSONArray jobs = PrintOps.jobs(app.state());
        // Reprinting creates two jobs, the kitchen one with dish 1001 first and then the bar
        // labels, and marks the failure handled so it leaves Pending.
        assertEquals(2, jobs.size());
        assertEquals("Kitchen", jobs.getJSONObject(0).getString("point_name"));
        assertEquals(1001, jobs.getJSONObject(0).getJSONArray("dishes").getJSONObject(0).getIntValue("dish_id"));
        assertEquals("Bar labels", jobs.getJSONObject(1).getString("point_name"));
        assertTrue(message(app, "PRINT_ERROR").getBooleanValue("handled"));
        assertFalse(texts(page(screen, 0)).contains("Print Failed"));
    }

    @Test
    public void acceptingADinersOrderAndAnsweringABillRequest() throws Exception {
        String orderId = order(app, 105, null);
        call(app, 103, "CHECKOUT", "");
        View screen = messages(app);
        app.tap(screen, "Order to Accept");
        // The sheet's options must appear exactly in this order.
        assertEquals(Arrays.asList("Accept", "Accept and Print", "Reject Order", "View Details", "Cancel"), texts(sheet()));
        app.tap(sheet(), "Accept");

        JSONObject order = State.find(app.state().orders, "order_id_show", orderId);
        // Accepting sets scan_sts "1" on the order, status 1 on table 105 and this waiter as its
        // waiter, and starts PendingOrdersActivity for T1.
        assertEquals("1", order.getString("scan_sts"));
        assertEquals(1, app.state().table(105).getIntValue("table_status"));
        assertEquals(1, app.state().table(105).getIntValue("waiter_id"));
        assertTrue(message(app, "ORDERING").getBooleanValue("handled"));
        Intent pending = WaiterApp.started();
        assertEquals(PendingOrdersActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals("T1", ((Tables) pending.getSerializableExtra("K_SELECT_TABLE")).getTable_name());
        // the accepted order opens with its dishes and amount
        List<String> accepted = texts(app.start(pending).getWindow().getDecorView());
        assertTrue(accepted.toString(), accepted.containsAll(Arrays.asList("19.00", "2 dishes", "Ana Lim", orderId)));

        // the bill request: the table's unpaid order opens
        app.later(800);
        app.tap(screen, "Bill Requested");
        Tables table = (Tables) WaiterApp.started().getSerializableExtra("K_SELECT_TABLE");
        // The bill request opens table 103 together with its unpaid order's number.
        assertEquals(Arrays.asList(103, "R11-0002"), Arrays.asList(table.getTable_id(), table.getOrder_id_show()));
        assertTrue(message(app, "CHECKOUT").getBooleanValue("handled"));
    }

    @Test
    public void anOrderAnotherWaiterHasAcceptedCannotBeAcceptedAgain() throws Exception {
        String orderId = order(app, 105, null);
        View screen = messages(app);
        Map<String, Object> ben = new HashMap<>();
        ben.put("phone", "0811000002");
        ben.put("password", "ben123");
        ben.put("sno", "BEN-DEVICE");
        Map<String, Object> accept = new HashMap<>();
        // A second waiter signs in straight through the API and accepts first, with course_input
        // "0", so the app's accept meets an order that is already taken.
        accept.put("token", app.call("api/login", ben).getString("token"));
        accept.put("order_id_show", orderId);
        accept.put("course_input", "0");
        assertEquals(1, app.call("api/receiptOrder", accept).getIntValue("code"));

        app.tap(screen, "Order to Accept");
        app.tap(sheet(), "Accept");
        assertEquals("This order has already been handled", ShadowToast.getTextOfLatestToast());
        // The other waiter, id 2, keeps the table, the message stays unhandled and no screen is
        // started.
        assertEquals(2, app.state().table(105).getIntValue("waiter_id"));
        assertFalse(message(app, "ORDERING").getBooleanValue("handled"));
        assertNull(WaiterApp.started());
    }

    @Test
    public void settingWhichMessagesArrive() throws Exception {
        View screen = messages(app);
        app.tap(screen, "Settings");
        View dialog = sheet();
        dialog.findViewById(R.id.switch_service_bell).performClick();
        app.tap(dialog, "OK");
        app.settle();
        app.tap(screen, "Settings");
        sheet().findViewById(R.id.switch_repeat).performClick();
        app.settle();

        JSONObject ana = app.state().waiter(1);
        // Switching the bell off and confirming drops SERVICE_BELL from message_set. The repeat
        // switch is saved without any OK, and both settings are kept on the waiter's backend
        // record and locally.
        assertEquals("SCAN_ORDER,DELIVERY_ORDER", ana.getString("message_set"));
        assertEquals("0", ana.getString("repeat_bell"));
        assertFalse(SPUtil.getCustomKey(MessageSettingEnums.SERVICE_BELL.getKey()));
        assertFalse(SPUtil.getIsRepeteNotify(RuntimeEnvironment.getApplication()));

        // diners' calls no longer reach her; their orders still do
        call(app, 101, "SERVICE_BELL", "Water please");
        order(app, 105, null);
        // the waiter pulls the list down
        ((SmartRefreshLayout) page(screen, 0).findViewById(R.id.refreshLayout)).autoRefresh();
        app.settle();
        List<String> shown = texts(page(screen, 0));
        assertTrue(shown.toString(), shown.contains("Order to Accept"));
        assertFalse(shown.contains("Water please"));
    }
}
