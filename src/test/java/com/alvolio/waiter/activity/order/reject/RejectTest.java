/*
 * Drives the rejection of a pending order from the message list and checks both the screens and
 * the backend state that the WaiterApp rule holds. Each test places an order on table 105 with
 * order(...), opens the order message and picks an action in its dialog. It then asserts on the
 * order record, the table, the message's handled flag and the first message page. A pay-first
 * order ("PRE_PAY") is offered "Reject and Refund", which ends on a success screen; an order
 * placed with null goes through "Reject Order". Backing out of the refund screen needs a
 * confirmation and writes nothing.
 */
package com.alvolio.waiter.activity.order.reject;

import static com.alvolio.waiter.support.WaiterApp.screen;
import static com.alvolio.waiter.fragment.MessageTest.messages;
import static com.alvolio.waiter.fragment.MessageTest.order;
import static com.alvolio.waiter.fragment.MessageTest.page;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class RejectTest {

    @Rule
    public final WaiterApp app = new WaiterApp();


    /** Opens the diner's order message at T1 and picks the action. */
    private <T extends Activity> T open(View messages, String action) {
        // The message is found by its text and opens a dialog, so the action can only be tapped
        // after this, inside the latest dialog's decor view.
        app.tap(messages, "Order to Accept");
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
        // The generic return lets each test assign the screen type it expects; a different screen
        // fails with a ClassCastException at that assignment.
        return app.next();
    }

    private JSONObject message() {
        // The order's message is read at index 2 of the backend's messages array, so the handled
        // assertions depend on that fixture order.
        return app.state().data.getJSONArray("messages").getJSONObject(2);
    }

    @Test
    public void rejectingAnOrderWithAReason() throws Exception {
        String orderId = order(app, 105, null);
        View messages = messages(app);
        RejectActivity reject = open(messages, "Reject Order");
        // Texts come back in on-screen order, so this one list pins the title, the amount, the
        // order id, both offered reasons and the button.
        assertEquals(Arrays.asList("Reject Order", "19.00", orderId, "Sold out", "Kitchen closed", "Save"), texts(screen(reject)));
        app.tap(screen(reject), "Kitchen closed");
        app.tap(screen(reject), "Save");

        JSONObject order = State.find(app.state().orders, "order_id_show", orderId);
        // The chosen reason is stored both as its id, "14", and as its text.
        assertEquals(Arrays.asList(4, "14", "Kitchen closed"), Arrays.asList(order.getIntValue("order_status"),
                order.getString("reject_reason_id"), order.getString("reject_reason")));
        // Rejecting also puts table 105's table_status back to 0.
        assertEquals(0, app.state().table(105).getIntValue("table_status"));
        assertTrue(message().getBooleanValue("handled"));
        assertTrue(reject.isFinishing());
        // Once the message is handled, the order id is gone from page 0 of the message list.
        assertFalse(texts(page(messages, 0)).contains(orderId));
    }

    @Test
    public void rejectingAPaidOrderWithTheMoneyBack() throws Exception {
        String orderId = order(app, 105, "PRE_PAY");
        View messages = messages(app);
        RejectMoneyActivity reject = open(messages, "Reject and Refund");
        assertEquals(Arrays.asList("Reject and Refund", "19.00", orderId, "Sold out", "Kitchen closed", "Cash", "Save"),
                texts(screen(reject)));
        // No reason is tapped here, yet Save goes through and the success screen below shows the
        // first reason, "Sold out".
        app.tap(screen(reject), "Save");

        JSONObject order = State.find(app.state().orders, "order_id_show", orderId);
        assertEquals(Arrays.asList(4, "19.00", 28, "Ana Lim"), Arrays.asList(order.getIntValue("order_status"),
                order.getString("refund_price"), order.getIntValue("refund_type"), order.getString("refund_people_name")));
        assertTrue(reject.isFinishing());
        RejectSuccessActivity success = app.next();
        // The expected time is formatted with TimeUtils.fullTime from the stored reject_time, so
        // it follows whatever the backend wrote.
        assertEquals(Arrays.asList("Reject and Refund", TimeUtils.fullTime(order.getString("reject_time")), "Sold out",
                "19.00", "Cash", "Ana Lim", "Order Details", "Done"), texts(screen(success)));
        assertTrue(message().getBooleanValue("handled"));
        assertFalse(texts(page(messages, 0)).contains("Order to Accept"));
    }

    @Test
    public void leavingARefundAsksFirstAndChangesNothing() throws Exception {
        String orderId = order(app, 105, "PRE_PAY");
        RejectMoneyActivity reject = open(messages(app), "Reject and Refund");
        // The first back press is answered with Cancel, which must leave the screen open; only the
        // second, confirmed one finishes it.
        reject.onBackPressed();
        app.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("Cancel this refund?"));
        app.tap(dialog, "Cancel");
        assertFalse(reject.isFinishing());
        reject.onBackPressed();
        app.settle();
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");

        assertTrue(reject.isFinishing());
        // scan_sts staying "0" and the message staying unhandled show that leaving after the
        // confirmation sent no rejection.
        assertEquals("0", State.find(app.state().orders, "order_id_show", orderId).getString("scan_sts"));
        assertFalse(message().getBooleanValue("handled"));
    }
}
