/*
 * Drives the shift screens as a logged-in waiter would and checks two things: what they show from
 * the seeded backend state, and what a hand-over or log-out changes there. Each test starts with
 * openShift, which logs in and taps through the Me tab. openHandOver and fill then drive the
 * hand-over form. Assertions read the backend's shift records through drawer(), its session map
 * and the slips collected by the built-in printer service. The printer is bound per test instance,
 * so an empty receipt list shows that nothing was printed during that test.
 */
package com.alvolio.waiter.activity.shift;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.activity.login.LoginActivity;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.widget.ItemPassView;
import com.device.printer.InnerPrinterService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The shift hand-over of store 11, reached from the Me tab. The seed's open shift (Ana since
 * 2024-05-02 08:00) holds three paid orders (32.50, 26.00 and 26.00 by card, 46.00 of it cash),
 * one on credit (18.00), a cash refund of 5.00 and a cash recharge of 50.00; the drawer holds
 * 220.00.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftTest {

    /**
     * The rule supplies the login, tap, pick, settle, next and start helpers, plus the simulated
     * backend whose state, sessions and call log the assertions inspect.
     */
    @Rule
    public final WaiterApp app = new WaiterApp();

    /**
     * Binding here gives the test a handle on the printer service the app prints to, and
     * getReceipts lists the slips printed so far; the hand-over test reads its last entry, the
     * log-out test its first.
     */
    private final InnerPrinterService printer = InnerPrinterService.bind(RuntimeEnvironment.getApplication());

    /**
     * Logs in as the first seeded waiter and taps Me, then Shift Handover; app.next() returns the
     * activity those taps started, and assigning it to ShiftActivity fails if anything else
     * opened.
     */
    private ShiftActivity openShift() {
        MainActivity main = app.login("0811000001", "ana123");
        app.tap(main.getWindow().getDecorView(), "Me");
        app.tap(main.getWindow().getDecorView(), "Shift Handover");
        return app.next();
    }

    /**
     * The explicit type argument makes findViewById return a TextView, so an id naming some other
     * kind of view fails at the cast rather than returning wrong text.
     */
    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /**
     * The first cash drawer in backend state, read again on every call. Its shifts array is the
     * closed-shift history and its shift object the open shift, so values read after a hand-over
     * reflect the change.
     */
    private JSONObject drawer() {
        return app.state().data.getJSONArray("cash_drawers").getJSONObject(0);
    }

    /** The hand-over screen of the shift screen, as its hand-over button opens it. */
    private AddShiftActivity openHandOver(ShiftActivity shift, boolean print) {
        // Ticking item_checked before the hand-over button carries the print choice into the
        // hand-over screen; with print false the box is left as the screen starts.
        if (print) {
            shift.findViewById(R.id.item_checked).performClick();
        }
        shift.findViewById(R.id.item_btn_right).performClick();
        return app.next();
    }

    private void fill(AddShiftActivity add, String successor, String overShort, String password) {
        // A null successor skips the picker so the missing-successor check can be reached. The
        // over/short type is always set to minus, so 1.50 is stored as -1.50 and an empty amount
        // as 0.00.
        if (successor != null) {
            add.findViewById(R.id.item_shift_person).performClick();
            app.pick(successor);
        }
        add.findViewById(R.id.item_chae_type).performClick();
        app.pick("-");
        add.<TextView>findViewById(R.id.item_chae).setText(overShort);
        add.<TextView>findViewById(R.id.et_content).setText("Coins short");
        add.<ItemPassView>findViewById(R.id.item_login_pass).getEt_value().setText(password);
    }

    @Test
    public void theCurrentShiftShowsTheTakingsOfTheOrdersPaidInIt() {
        ShiftActivity shift = openShift();

        assertEquals("Ana Lim", text(shift, R.id.item_curent_employ));
        assertEquals("3", text(shift, R.id.item_order_num));
        // 84.50 is the sum of the three paid orders, 32.50 + 26.00 + 26.00; the credit order is
        // counted apart and not in this total.
        assertEquals("84.50", text(shift, R.id.item_order_total_receive));
        assertEquals("1", text(shift, R.id.credit_order_num));
        assertEquals("18.00", text(shift, R.id.credit_order_total));
        // 96.00 is the cash taken: 46.00 from orders plus the 50.00 recharge plus 0.00, the same
        // three amounts the popup below lists in that order.
        assertEquals("96.00", text(shift, R.id.item_has_receive_cash));
        assertEquals("5.00", text(shift, R.id.item_cash_back_money_amount));
        assertEquals("0.00", text(shift, R.id.item_has_rect_amount));
        assertEquals("220.00", text(shift, R.id.item_drawer_balance));
        // the cash taken, by what it was taken for
        shift.findViewById(R.id.item_down).performClick();
        assertEquals(Arrays.asList("46.00", "50.00", "0.00"),
                texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));

        // an order paid since counts in the shift when the screen is opened again
        JSONObject order = app.state().orders.getJSONObject(1);
        // Marking a seeded unpaid order as paid directly in backend state stands for a payment
        // made elsewhere; pay_time comes from the backend clock so it falls inside the open shift.
        order.put("is_pay", "1");
        order.put("pay_time", backend.State.now());
        order.put("pays", JSONArray.parseArray("[{\"pay_type\": 28, \"amount\": \"14.00\"}]"));
        // A new ShiftActivity from the same intent must show the new figures: the 14.00 payment
        // raises the count from 3 to 4, the takings from 84.50 to 98.50 and the drawer from 220.00
        // to 234.00.
        ShiftActivity again = app.start(shift.getIntent());
        assertEquals("4", text(again, R.id.item_order_num));
        assertEquals("98.50", text(again, R.id.item_order_total_receive));
        assertEquals("234.00", text(again, R.id.item_drawer_balance));
    }

    @Test
    public void theShiftIsHandedOverPrintedAndTheWaiterSignedOut() {
        ShiftActivity shift = openShift();
        // The token is read before the hand-over because it is needed afterwards to check that the
        // backend session keyed by it is gone.
        String token = SPUtil.getToken();
        AddShiftActivity add = openHandOver(shift, true);
        assertEquals("Ana Lim", text(add, R.id.item_shift_person1));
        fill(add, "Ben Tan", "1.50", "ana123");
        add.findViewById(R.id.item_btn_left).performClick();
        // settle runs the queued work before anything is asserted, including the reply to the
        // hand-over request and the screen's response to it.
        app.settle();

        // the backend closed Ana's shift and opened Ben's; her session ended
        JSONArray shifts = drawer().getJSONArray("shifts");
        // The seed holds two closed shifts, so a size of 3 means exactly one was added, and the
        // new one is the last entry.
        JSONObject closed = shifts.getJSONObject(shifts.size() - 1);
        assertEquals(3, shifts.size());
        assertEquals("2024-05-02 08:00:00", closed.getString("on_duty_time"));
        // take_over_id 2 is the successor's waiter id, which must also be the waiter of the new
        // open shift; that shift's on_duty_time equals the closed shift's shift_time.
        assertEquals(2, closed.getIntValue("take_over_id"));
        assertEquals("-1.50", closed.getString("cash_over_short"));
        assertEquals("Coins short", closed.getString("note"));
        assertEquals(2, drawer().getJSONObject("shift").getIntValue("waiter_id"));
        assertEquals(closed.getString("shift_time"), drawer().getJSONObject("shift").getString("on_duty_time"));
        assertFalse(app.state().sessions.containsKey(token));
        // the slip went to the built-in printer
        String slip = printer.getReceipts().get(printer.getReceipts().size() - 1).toString();
        for (String part : new String[]{"Ana Lim", "Ben Tan", "84.50", "18.00", "96.00", "220.00", "-1.50", "Coins short"}) {
            assertTrue(part + " in " + slip, slip.contains(part));
        }
        // back at login, with Ben's account first
        assertEquals("0811000002", SPUtil.getAccountList().get(0));
        assertTrue(app.next() instanceof LoginActivity);
    }

    @Test
    public void pastShiftsAreListedNewestFirst() {
        ShiftActivity shift = openShift();
        app.tap(shift.getWindow().getDecorView(), "Shift Records");
        RecordShiftActivity records = app.next();

        List<String> shown = texts(records.findViewById(R.id.recyclerView));
        // Each record shows start time, end time, waiter, over/short and note, and the newer shift
        // comes first. The amount carries the currency and its sign, so -2.00 shows as -RM 2.00.
        assertEquals(Arrays.asList("Shift Records",
                "2024-05-01 17:00:00", "2024-05-02 08:00:00", "Ana Lim", "-RM 2.00", "Two short",
                "2024-05-01 09:00:00", "2024-05-01 17:00:00", "Ben Tan", "RM 1.00", "One coin over"), shown);
        assertTrue(app.backend().calls().contains("api/getShiftList"));
    }

    @Test
    public void aHandOverNeedsASuccessorAndTheWaitersPassword() {
        AddShiftActivity add = openHandOver(openShift(), true);
        // With no successor picked, the first click is refused by a toast before any request is
        // made.
        fill(add, null, "1.00", "ana123");
        add.findViewById(R.id.item_btn_left).performClick();
        assertEquals("Select who takes over", ShadowToast.getTextOfLatestToast());

        fill(add, "Ben Tan", "1.00", "");
        // settle after filling lets the picker's choice land before the next click.
        app.settle();
        add.findViewById(R.id.item_btn_left).performClick();
        assertEquals("Enter the waiter's password", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may reach api/addShift.
        assertFalse(app.backend().calls().contains("api/addShift"));

        add.<ItemPassView>findViewById(R.id.item_login_pass).getEt_value().setText("wrong");
        // A wrong password is refused after settling: the shift list keeps its two seeded entries,
        // the session survives and nothing is printed.
        app.settle();
        add.findViewById(R.id.item_btn_left).performClick();
        app.settle();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(2, drawer().getJSONArray("shifts").size());
        assertTrue(app.state().sessions.containsKey(SPUtil.getToken()));
        assertTrue(printer.getReceipts().isEmpty());
    }

    @Test
    public void withoutThePrintBoxTheHandOverIsSavedAndTheWaiterStays() {
        AddShiftActivity add = openHandOver(openShift(), false);
        fill(add, "Ben Tan", "", "ana123");
        add.findViewById(R.id.item_btn_left).performClick();
        app.settle();

        JSONArray shifts = drawer().getJSONArray("shifts");
        assertEquals(3, shifts.size());
        // no amount typed under "-": nothing over or short
        assertEquals("0.00", shifts.getJSONObject(2).getString("cash_over_short"));
        // Without the print box, the hand-over neither prints nor signs the waiter out.
        assertTrue(printer.getReceipts().isEmpty());
        assertTrue(app.state().sessions.containsKey(SPUtil.getToken()));
    }

    /** Logs out from the shift screen, the print box ticked or not: the shift ends with nobody taking over. */
    private void logOut(boolean print) {
        ShiftActivity shift = openShift();
        String token = SPUtil.getToken();
        if (print) {
            shift.findViewById(R.id.item_checked).performClick();
        }
        // item_btn_center asks for confirmation; tapping Yes in the latest dialog ends the shift.
        shift.findViewById(R.id.item_btn_center).performClick();
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");

        JSONObject closed = drawer().getJSONArray("shifts").getJSONObject(2);
        // With nobody taking over, take_over_id on the closed shift and waiter_id on the open
        // shift are both 0.
        assertEquals(0, closed.getIntValue("take_over_id"));
        assertEquals(0, drawer().getJSONObject("shift").getIntValue("waiter_id"));
        assertFalse(app.state().sessions.containsKey(token));
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        // Local login info is cleared as well as the backend session, and the login screen is
        // started.
        assertNull(SPUtil.getLoginInfo());
        assertTrue(app.next() instanceof LoginActivity);
    }

    @Test
    public void loggingOutWithThePrintBoxPrintsTheShiftFirst() {
        logOut(true);
        // The receipt list starts empty in each test, so its first entry is the log-out slip.
        String slip = printer.getReceipts().get(0).toString();
        for (String part : new String[]{"2024-05-02 08:00:00", "Ana Lim", "84.50", "96.00", "220.00"}) {
            assertTrue(part + " in " + slip, slip.contains(part));
        }
    }

    @Test
    public void loggingOutWithoutThePrintBoxPrintsNothing() {
        logOut(false);
        assertTrue(printer.getReceipts().isEmpty());
    }
}
