/*
 * Drives the waiter app through its completed-order screens under Robolectric and checks both what
 * the screens show and the backend records they change. The helpers build on each other. order
 * reaches a seed order in the backend state, and paidToday stamps it so the one-day lists pick it
 * up. completed logs in and opens the list, detail opens an order from it, and refund goes on from
 * the detail to the refund screen with a reason chosen. Each step that opens a screen is followed
 * by next, which hands the test the activity just started. Assertions read the screens' texts
 * together with the backend's orders, print jobs, mails and the device printer's receipts.
 */
package com.alvolio.waiter.activity.order.compelete;

import static com.alvolio.waiter.support.WaiterApp.screen;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvolio.waiter.widget.ItemSelectedAndInputDecimalView;
import com.device.printer.InnerPrinterService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.PrintOps;
import backend.State;

/**
 * Completed orders: listed by the day they were paid, opened, printed again, mailed and refunded.
 * The seed's orders were paid on 2024-05-01/02 and the screens list one day of the last seven, so
 * each test first has the backend hold some of them as paid today.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteOrderTest {

    /**
     * JUnit builds a new test instance, and so a new WaiterApp, for each test method; every helper
     * below reaches the app and its backend through this field.
     */
    @Rule
    public final WaiterApp app = new WaiterApp();

    /**
     * The tests edit the returned object and then see the change in the lists and calls, so this
     * is the record the backend serves, not a copy.
     */
    private JSONObject order(String id) {
        return State.find(app.state().orders, "order_id_show", id);
    }

    /** The seed's orders, paid today. */
    private void paidToday(String... ids) {
        for (String id : ids) {
            // Only pay_time changes; the rest of the order, its payments and any refund, stays as
            // seeded.
            order(id).put("pay_time", State.now());
        }
    }

    /**
     * The type comes from the assignment at the call, as in OrderDetailActivity detail = next();
     * if a different screen was started, the cast fails there with a ClassCastException.
     */
    private <T extends Activity> T next() {
        return app.start(WaiterApp.started());
    }

    /**
     * Counts the adapter's data, not the laid-out child views, so rows scrolled off screen still
     * count: with 11 orders loaded it answers 11 even when fewer are on screen.
     */
    private static int count(RecyclerView rows) {
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }


    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the row has to be laid out; an order further
        // down must be scrolled to first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Failing with the list's texts shows in the report what the list held instead.
        throw new AssertionError(text + " is not in " + texts(list));
    }

    /** Ana (store 11, table mode) opens the completed orders from the Me tab. */
    private CompleteOrderActivity completed() {
        // In this waiter's store item_wcdd opens CompleteOrderActivity; in the second waiter's
        // mixed store the same item opens OrderListActivity instead, as
        // aStoreOfTablesAndCountersListsThemFromTheMeTab shows.
        MainActivity main = app.login("0811000001", "ana123");
        app.tap(screen(main), "Me");
        main.findViewById(R.id.item_wcdd).performClick();
        return next();
    }

    /** A completed order opened from the list. */
    private OrderDetailActivity detail(CompleteOrderActivity list, String orderId) {
        // The row is found by its order number, so the order has to be paid today to be on the
        // list.
        app.tap(screen(list), orderId);
        OrderDetailActivity detail = next();
        app.later(100);
        return detail;
    }

    /** The refund screen of an order, with a reason picked. */
    private BackMoneyActivity refund(String orderId, String reason) {
        OrderDetailActivity detail = detail(completed(), orderId);
        // The reason is picked here so each refund test starts with one chosen;
        // refundsAboveWhatWasPaidOrWithoutDishesAreRefused picks again to switch.
        detail.findViewById(R.id.item_back_money).performClick();
        BackMoneyActivity refund = next();
        refund.findViewById(R.id.select_back_money_reason).performClick();
        app.pick(reason);
        return refund;
    }

    @Test
    public void todaysPaidOrdersAreListedFilteredPagedAndOpened() {
        // Quayside, taking orders at the counter (calling mode), has the Orders tab; 11 orders paid
        // there today, the last with 2.00 taken off
        paidToday("R13-0002");
        // Ten copies, R13-0010 to R13-0019, are cloned after paidToday, so each carries today's
        // pay_time: with R13-0002 that makes 11 paid today, one more than the 10 the list loads
        // first.
        for (int i = 10; i <= 19; i++) {
            JSONObject copy = (JSONObject) order("R13-0002").clone();
            copy.put("order_id_show", "R13-00" + i);
            app.state().orders.add(copy);
        }
        // Only the last copy is changed: 14.00 due after the 2.00 reduction and paid in cash, so
        // its detail shows 16.00, -2.00 and Cash (14.00).
        JSONObject last = order("R13-0019");
        last.put("reduce", "2.00");
        last.put("should_pay", "14.00");
        last.put("pays", JSONArray.parseArray("[{\"pay_type\": 28, \"pay_type_name\": \"Cash\", \"amount\": \"14.00\"}]"));

        MainActivity main = app.login("0811000003", "cai123");
        // The second waiter starts in Old Town and has to move to Quayside to get the counter
        // mode's Orders tab.
        app.switchStore(screen(main), "Harbour Kitchen Old Town", "Harbour Kitchen Quayside");
        app.tap(screen(main), "Orders");
        // Page 1 of the top pager is the paid list, held by child fragment 1 of the Orders tab's
        // fragment, which is found by the tab's tag.
        main.<ViewPager>findViewById(R.id.top_viewpager).setCurrentItem(1);
        app.settle();
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_" + R.id.tab_order);
        View paid = orders.getChildFragmentManager().getFragments().get(1).getView();
        RecyclerView rows = paid.findViewById(R.id.recyclerView);
        assertEquals(10, count(rows));
        // Scrolling to the tenth row and swiping up at the bottom loads the next page, which holds
        // the 11th order.
        rows.scrollToPosition(9);
        app.later(100);
        app.swipeUp(paid.findViewById(R.id.refreshLayout));
        assertEquals(11, count(rows));

        // by its number
        main.findViewById(R.id.item_order_select).performClick();
        app.settle();
        // Searching R13-0019 leaves 1 of the 11 rows.
        main.<EditText>findViewById(R.id.et_order_num).setText("R13-0019");
        main.findViewById(R.id.item_sure).performClick();
        app.settle();
        assertEquals(1, count(rows));
        app.later(100);
        // item_ll is the row's tappable card; the row must be on screen for row to find it.
        row(rows, "R13-0019").findViewById(R.id.item_ll).performClick();
        OrderDetailActivity detail = next();
        app.later(100);
        List<String> shown = texts(screen(detail));
        for (String text : new String[]{"R13-0019", "Chicken rice", "16.00", "· Reduction", "-2.00", "Cash (14.00)"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // no member on this order: no member header
        assertTrue(shown.toString(), !shown.contains(" /  / -") && !shown.contains("Cancel the member card payment?"));
    }

    @Test
    public void aStoreOfTablesAndCountersListsThemFromTheMeTab() {
        // Only R12-0002 is paid today, so the list shows 1 row; btn_left moves to the day before,
        // where none are paid.
        paidToday("R12-0002");
        MainActivity main = app.login("0811000003", "cai123");
        app.tap(screen(main), "Me");
        main.findViewById(R.id.item_wcdd).performClick();
        OrderListActivity list = next();
        // Fragment 1 of this list screen holds its paid rows.
        View paid = list.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rows = paid.findViewById(R.id.recyclerView);
        assertEquals(1, count(rows));
        assertTrue(texts(rows).contains("R12-0002"));
        list.findViewById(R.id.btn_left).performClick();
        app.settle();
        assertEquals(0, count(rows));
    }

    @Test
    public void anOrderIsPrintedAgainAndItsBillMailedSavedAndPrinted() {
        paidToday("R11-0007");
        OrderDetailActivity detail = detail(completed(), "R11-0007");
        detail.findViewById(R.id.item_print_make_list).performClick();
        app.settle();
        // the kitchen point prints the fried rice again (the coffee goes to no point)
        JSONObject job = PrintOps.jobs(app.state()).getJSONObject(0);
        // The reprint is the first job in the queue, and it leaves dish_status 1 on the order's
        // first dish.
        assertEquals("Kitchen", job.getString("point_name"));
        assertEquals("2", job.getJSONObject("content").getString("type"));
        assertEquals(1, order("R11-0007").getJSONArray("dishes").getJSONObject(0).getIntValue("dish_status"));

        detail.findViewById(R.id.item_print_jiezhang_list).performClick();
        InvoiceDetailActivity bill = next();
        app.later(200);
        assertTrue(texts(screen(bill)).toString(), texts(screen(bill)).toString().contains("R11-0007"));
        // WRITE_EXTERNAL_STORAGE is granted before the mail tap; the bill is then saved as
        // INVOICE_R11-0007.png in the external Pictures folder, which the next assertion reads
        // back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bill.findViewById(R.id.item_send_email).performClick();
        app.settle();
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), "INVOICE_R11-0007.png");
        assertTrue(picture.length() > 0);
        // the waiter has no default address yet: types one and keeps it as the default
        View mail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        mail.<EditText>findViewById(R.id.et_content).setText("guest@example.com");
        // item_checked keeps the typed address as the default, which shows afterwards as
        // default_mail_on "1" on waiter 1.
        mail.findViewById(R.id.item_checked).performClick();
        app.settle();
        mail.findViewById(R.id.btn_sure).performClick();
        app.settle();
        JSONObject sent = app.state().data.getJSONArray("mails").getJSONObject(0);
        assertEquals("guest@example.com", sent.getString("to"));
        // The mail names the uploaded picture; UploadOps.file reads its bytes back from the
        // backend, and they must not be empty.
        assertTrue(backend.UploadOps.file(app.state(), sent.getString("picture")).length > 0);
        assertEquals("1", app.state().waiter(1).getString("default_mail_on"));

        // the store's front desk prints bills
        bill.findViewById(R.id.item_print_jiezhang_list).performClick();
        app.settle();
        JSONArray jobs = PrintOps.jobs(app.state());
        // Jobs are read from the end, since the reprint from the detail screen is still first in
        // the queue.
        assertEquals("R11-0007", jobs.getJSONObject(jobs.size() - 1).getJSONObject("content").getString("order_id_show"));
        assertEquals("Front desk", jobs.getJSONObject(jobs.size() - 1).getString("point_name"));

        // next time the default address is filled in
        app.later(800);
        // The second mail dialog is the latest one, so its et_content shows the address saved
        // above.
        bill.findViewById(R.id.item_send_email).performClick();
        app.settle();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("guest@example.com", again.<EditText>findViewById(R.id.et_content).getText().toString());
    }

    @Test
    public void chosenDishesAreRefundedInCashRecordedAndThePrintedSlipShown() {
        paidToday("R11-0007");
        // With Dishes returned as the reason the refund needs chosen dishes, picked on
        // SelectBackDishActivity.
        BackMoneyActivity refund = refund("R11-0007", "Dishes returned");
        refund.findViewById(R.id.select_back_dish).performClick();
        SelectBackDishActivity dishes = next();
        View friedRice = row(dishes.findViewById(R.id.recyclerView), "Fried rice");
        // Only the fried rice is ticked; item_confirm takes the selection, and the test goes back
        // to the refund screen.
        friedRice.findViewById(R.id.item_checked).performClick();
        app.settle();
        dishes.findViewById(R.id.item_confirm).performClick();
        app.back(refund);
        // one of the two fried rice, 9.50 back
        row(refund.findViewById(R.id.item_recyclerView_back_dish), "Fried rice")
                .<ItemSelectedAndInputDecimalView>findViewById(R.id.item_back_money_amount).getEt_value().setText("9.50");
        app.later(800);
        // The screen's total refund field follows the 9.50 typed on the fried rice row, and that
        // is the amount the backend later records.
        assertEquals("9.50", refund.<ItemSelectedAndInputDecimalView>findViewById(R.id.item_back_money_amount)
                .getEt_value().getText().toString());
        refund.findViewById(R.id.item_confirm).performClick();
        CashBackMoneyActivity cash = next();
        cash.findViewById(R.id.btn_sure).performClick();
        app.settle();
        BackMoneySuccessActivity done = next();

        JSONObject order = order("R11-0007");
        assertEquals("9.50", order.getString("refund_price"));
        // refund_type 28 is the pay_type of Cash in the payments written in the first test.
        assertEquals(28, order.getIntValue("refund_type"));
        assertEquals("Dishes returned", order.getString("refund_reason"));
        JSONObject returned = order.getJSONArray("refund_dishes").getJSONObject(0);
        // One fried rice, dish 1001, 9.50 back; dish_id, num and amount are compared as one list
        // so a failure shows all three.
        assertEquals(Arrays.asList(1001, 1, "9.50"), Arrays.asList(returned.getIntValue("dish_id"),
                returned.getIntValue("num"), returned.getString("amount")));
        // 26.00 is the order's total, shown beside the 9.50 refunded.
        assertTrue(texts(screen(done)).containsAll(Arrays.asList("26.00", "9.50", "Cash", "Dishes returned", "Ana Lim")));
        done.findViewById(R.id.item_btn_left).performClick();
        // The success screen's left button prints the slip, which is the first receipt of the
        // device printer service.
        List<String> slip = InnerPrinterService.bind(null).getReceipts().get(0);
        assertTrue(slip.toString(), slip.toString().contains("R11-0007") && slip.toString().contains("9.50"));
    }

    @Test
    public void theListShowsOneDayAndFiltersRefundedOrders() {
        // Two orders paid today give 2 rows; R11-0005 is the one the Refunded filter keeps.
        paidToday("R11-0005", "R11-0007");
        CompleteOrderActivity list = completed();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(2, count(rows));
        // the day before: nothing paid
        list.findViewById(R.id.btn_left).performClick();
        app.settle();
        assertEquals(0, count(rows));
        app.later(800);
        // btn_right returns to today before filtering, so the filter works on the same two orders.
        list.findViewById(R.id.btn_right).performClick();
        app.settle();
        app.tap(screen(list), "Filter");
        // Entry 1 of the status flow is checked to read Refunded before it is tapped, so a
        // reordered flow fails here rather than at the count.
        ViewGroup refunded = (ViewGroup) ((ViewGroup) list.findViewById(R.id.flow_order_status)).getChildAt(1);
        assertEquals("Refunded", ((TextView) refunded.getChildAt(0)).getText().toString());
        refunded.performClick();
        list.findViewById(R.id.item_sure).performClick();
        app.settle();
        assertEquals(1, count(rows));
        assertTrue(texts(rows).contains("R11-0005"));
    }

    @Test
    public void refundsAboveWhatWasPaidOrWithoutDishesAreRefused() throws Exception {
        paidToday("R11-0007");
        BackMoneyActivity refund = refund("R11-0007", "Wrong order");
        EditText amount = refund.<ItemSelectedAndInputDecimalView>findViewById(R.id.item_back_money_amount).getEt_value();
        // 26.01 is one cent over the order's 26.00 total.
        amount.setText("26.01");
        refund.findViewById(R.id.item_confirm).performClick();
        app.settle();
        assertEquals("The refund can't exceed the order total", ShadowToast.getTextOfLatestToast());

        // dishes returned, none chosen
        refund.findViewById(R.id.select_back_money_reason).performClick();
        // Switching to Dishes returned with 5.00 and no dish chosen fails on the dishes instead.
        app.pick("Dishes returned");
        amount.setText("5.00");
        app.later(800);
        refund.findViewById(R.id.item_confirm).performClick();
        app.settle();
        assertEquals("Select the dishes to return", ShadowToast.getTextOfLatestToast());
        // Neither refusal opened a screen or wrote refund_price to the order.
        assertNull(WaiterApp.started());
        assertNull(order("R11-0007").get("refund_price"));

        // the backend takes no more than was paid
        Map<String, Object> body = new HashMap<>();
        // Posting straight to api/backMoney skips the screen's own check; 26.01 is still over the
        // total, and the answer's code is expected to be 0.
        body.put("token", SPUtil.getToken());
        body.put("dept_id", 11);
        body.put("order_id", "R11-0007");
        body.put("refund_type", 28);
        body.put("refund_price", 26.01);
        assertEquals(0, app.call("api/backMoney", body).getIntValue("code"));

        // the whole order, paid back in cash, and then no second refund
        refund.findViewById(R.id.select_back_money_reason).performClick();
        // Wrong order with 26.00 refunds the whole order and leaves refund_dishes unset.
        app.pick("Wrong order");
        amount.setText("26.00");
        app.later(800);
        refund.findViewById(R.id.item_confirm).performClick();
        CashBackMoneyActivity cash = next();
        cash.findViewById(R.id.btn_sure).performClick();
        app.settle();
        assertTrue(texts(screen(next())).containsAll(Arrays.asList("26.00", "Wrong order")));
        assertEquals("26.00", order("R11-0007").getString("refund_price"));
        assertNull(order("R11-0007").get("refund_dishes"));
        // After the full refund, the same request for 1.00 more is expected to get code 0 as well.
        body.put("refund_price", 1.00);
        assertEquals(0, app.call("api/backMoney", body).getIntValue("code"));
    }
}
