/*
 * Runs the payment flow for one pending order under Robolectric. openReceivable() signs in, opens
 * table A3 and its pending order and presses pay; openPayTypes() then moves from that receivable
 * screen to the list of pay types. Tests either apply discounts, coupons, points and a member on
 * the receivable screen and read what is due with due(), or pay through the cash, e-wallet, scan
 * and member-card screens. Each of those screens hands its result back through app.result or
 * app.back. Outcomes are checked on screen, in the order from order(), in the member from dina(),
 * and in print jobs and backend calls.
 */
package com.alvolio.waiter.activity.order.pay;

import static com.alvolio.waiter.support.WaiterApp.screen;
import static com.alvolio.waiter.support.Ordering.shows;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.support.WaiterApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.PrintOps;
import backend.State;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Taking payment for R11-0002 (table A3 of store 11: one Noodle soup, 14.00, 13.00 at member
 * prices), from the receivable screen as the pending order's pay button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Every screen is opened and every piece of state read through this rule's app.
     */
    @Rule
    public final WaiterApp app = new WaiterApp();

    @Before
    public void camera() {
        // Camera and storage permissions are granted before every test, ahead of any screen that
        // opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    /**
     * The decor view of the most recently created dialog; most checks and taps on dialogs go
     * through it.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    JSONObject order() {
        // The order under test is looked up afresh by its shown number, so each call sees the
        // current state after payments or discounts.
        return State.find(app.state().orders, "order_id_show", "R11-0002");
    }

    JSONObject dina() {
        // The member Dina, found by phone; tests set her points and balance on this object before
        // opening screens.
        return State.find(app.state().data.getJSONArray("members"), "phone", "0822000001");
    }

    /** The order's payments as pay type, amount pairs. */
    List<Object> pays() {
        // Each payment adds two entries, type then amount, so a split payment reads as [36,
        // "10.00", 28, "4.00"]; with no pays array this would throw rather than return an empty
        // list.
        JSONArray pays = order().getJSONArray("pays");
        List<Object> list = new java.util.ArrayList<>();
        for (int i = 0; i < pays.size(); i++) {
            list.add(pays.getJSONObject(i).get("pay_type"));
            list.add(pays.getJSONObject(i).get("amount"));
        }
        return list;
    }

    /** Ana signs in, taps table A3 on the home tab and its pending order's pay button. */
    Activity openReceivable() {
        // The login returns a screen on which A3 is tapped by its text; the next activity is the
        // table's pending order.
        app.tap(screen(app.login("0811000001", "ana123")), "A3");
        Activity pending = app.next();
        click(screen(pending), R.id.iv_get_money);
        return app.next();
    }

    /** The pay types of the receivable screen. */
    Activity openPayTypes(Activity money) {
        // The receive-money item on the receivable screen opens the pay types.
        click(screen(money), R.id.item_receive_money);
        return app.next();
    }

    void click(View root, int id) {
        root.findViewById(id).performClick();
        // Every click is followed by settle, so the dialogs and toasts it causes can be checked
        // right away.
        app.settle();
    }

    static void type(View root, int id, String text) {
        // Only sets the text, with no settle; the caller clicks or waits before looking at the
        // result.
        root.<EditText>findViewById(id).setText(text);
    }

    String due(Activity money) {
        // The due amount is read straight from the total price view as text, e.g. "11.90".
        return money.<android.widget.TextView>findViewById(R.id.item_total_price).getText().toString();
    }

    /** The member is found by phone on the receivable screen and put on the order. */
    void member(Activity money, String phone) {
        type(screen(money), R.id.et_search, phone);
        // The search button applies the typed phone; afterwards the receivable screen shows the
        // member, and member prices and points become usable.
        click(screen(money), R.id.btn_search);
    }

    /** Cash handed over on the cash screen, confirmed; its result goes back to the pay types. */
    Activity cash(Activity types, String tendered) {
        app.tap(screen(types), "Cash");
        Activity cash = app.next();
        type(screen(cash), R.id.et_content, tendered);
        // The short wait lets the typed amount update the change shown before the caller checks or
        // confirms.
        app.later(50);
        return cash;
    }

    /** The scanner hands the code to the screen that asked for it. */
    void scan(Activity screen, String code) {
        // The code is set before the confirm button opens the scanner, and the scanner's activity
        // is then passed back to the screen that opened it.
        QRCodeView.setNextResult(code);
        click(screen(screen), R.id.btn_sure);
        app.result(screen, app.next());
    }

    @Test
    public void discountsRecomputeWhatIsDue() {
        // Giving Dina 300 points here lets the later 200-point redemption pass the points check.
        dina().put("score", 300);
        Activity money = openReceivable();
        assertTrue(texts(screen(money)).toString(), shows(screen(money), "Receive Payment", "14.00", "SST (0%)", "0.00",
                "Service charge (0%)", "0.00", "14.00"));
        // 15% off the whole order
        click(screen(money), R.id.item_all_discount);
        assertTrue(shows(dialog(), "Order Discount", "Staff (rate 80)", "Birthday (rate 90)", "Custom Discount"));
        // A rate of 85 means 85% is paid: 14.00 × 0.85 = 11.90 due, shown as -2.10, and stored as
        // "0.85".
        type(dialog(), R.id.et_content, "85");
        click(dialog(), R.id.ll_sure);
        assertEquals("Discount applied", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(screen(money)).toString(), shows(screen(money), "14.00", "-2.10") && due(money).equals("11.90"));
        assertEquals("0.85", order().getString("discount_rate"));
        // taken off again
        app.later(800);
        click(screen(money), R.id.item_all_discount);
        click(dialog(), R.id.ll_cancel);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("14.00", due(money));
        // 3.00 off, a coupon of 5.00, the member's prices and 200 of her points (2.00)
        click(screen(money), R.id.item_personal_reduce);
        type(dialog(), R.id.et_content, "3.00");
        click(dialog(), R.id.ll_sure);
        assertEquals("11.00", due(money));
        click(screen(money), R.id.item_hexiaoquan);
        type(dialog(), R.id.et_content, "CP5OFF");
        click(dialog(), R.id.ll_sure);
        assertTrue(shows(dialog(), "0822000001", "OK", "5.00 off the bill"));
        // The coupon is checked off and confirmed in the same dialog that showed its owner and
        // value.
        click(dialog(), R.id.item_checked);
        click(dialog(), R.id.btn_sure);
        assertEquals("6.00", due(money));
        member(money, "0822000001");
        assertTrue(texts(screen(money)).toString(), shows(screen(money), "Dina", "Silver", "300 points", "Member Price"));
        click(screen(money), R.id.discount_radio_1);
        assertEquals("5.00", due(money));
        click(screen(money), R.id.discount_radio_3);
        type(dialog(), R.id.et_content, "200");
        click(dialog(), R.id.ll_sure);
        assertEquals("3.00", due(money));
        assertTrue(texts(screen(money)).toString(), shows(screen(money), "14.00", "-11.00"));
        assertEquals(Arrays.asList("3.00", "CP5OFF", "0822000001", true, 200), Arrays.asList(order().get("reduce_amount"),
                order().get("coupon_code"), order().get("member_phone"), order().get("member_price_on"), order().get("point_used")));
        // the amount off taken off again
        app.later(800);
        click(screen(money), R.id.item_personal_reduce);
        click(dialog(), R.id.ll_cancel);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        // Removing the 3.00 reduction leaves the coupon, member price and points in place: 3.00 +
        // 3.00 = 6.00.
        assertEquals("6.00", due(money));
    }

    @Test
    public void memberPricesSaveOnlyOnChargedPortions() {
        // a second noodle soup on the order, given free: the order still owes 14.00
        JSONObject given = (JSONObject) order().getJSONArray("dishes").getJSONObject(0).clone();
        given.put("dish_status", 3);
        order().getJSONArray("dishes").add(given);
        Activity money = openReceivable();
        member(money, "0822000001");
        click(screen(money), R.id.discount_radio_1);
        // Only the charged soup gets the member price, so 14.00 - 1.00 = 13.00; counting the free
        // copy would take off 2.00.
        assertEquals("13.00", due(money));
    }

    @Test
    public void payInCash() {
        Activity types = openPayTypes(openReceivable());
        assertTrue(texts(screen(types)).toString(), shows(screen(types), "Receive Payment", "Cash", "Scan to Pay",
                "Online wallet", "Delivery", "Credit", "Member Card"));
        Activity cash = cash(types, "10.00");
        click(screen(cash), R.id.btn_sure);
        // 10.00 is less than the 14.00 due, so it is refused with a toast and no cash payment is
        // sent to the backend.
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
        assertFalse(app.backend().calls().contains("api/cashpay"));
        type(screen(cash), R.id.et_content, "20.00");
        app.later(900);
        // Tendering 20.00 against 14.00 shows 6.00 change.
        assertTrue(texts(screen(cash)).toString(), shows(screen(cash), "Cash", "14.00", "20.00", "6.00"));
        click(screen(cash), R.id.btn_sure);
        app.result(types, cash);

        assertTrue(texts(dialog()).toString(), shows(dialog(), "Payment received", "Harbour Kitchen Riverside", "14.00", "Clear Table"));
        // The first print job is the invoice; it records the 20.00 tendered and the 6.00 change,
        // while the payment itself stores 14.00 with pay type 28.
        JSONObject invoice = PrintOps.jobs(app.state()).getJSONObject(0);
        assertEquals(Arrays.asList("printInvoice", "Front desk", "R11-0002", "Cash", "20.00", "6.00"), Arrays.asList(invoice.get("op"),
                invoice.get("point_name"), invoice.getJSONObject("content").get("order_id_show"), invoice.getJSONObject("content").get("payType"),
                invoice.getJSONObject("content").get("totalMoney"), invoice.getJSONObject("content").get("balanceMoney")));
        assertEquals(Arrays.asList(1, "1", 28), Arrays.asList(order().get("order_status"), order().get("is_pay"), order().get("pay_type")));
        assertEquals(Arrays.asList(28, "14.00"), pays());
        assertEquals("6.00", order().getJSONArray("pays").getJSONObject(0).get("change"));
        app.tap(dialog(), "Clear Table");
        // Clear Table finishes the pay types screen and sets table 103 back to status 0.
        assertTrue(types.isFinishing());
        assertEquals(0, app.state().table(103).getIntValue("table_status"));
    }

    @Test
    public void payByEWallet() {
        Activity types = openPayTypes(openReceivable());
        app.tap(screen(types), "Online wallet");
        Activity wallet = app.next();
        assertTrue(shows(screen(wallet), "E-Wallet", "Touch 'nGO", "Boost", "Save"));
        app.tap(screen(wallet), "Boost");
        click(screen(wallet), R.id.btn_save);
        app.result(types, wallet);
        assertTrue(texts(dialog()).toString(), shows(dialog(), "Payment received", "Harbour Kitchen Riverside", "14.00"));
        assertEquals(Arrays.asList(47, "14.00"), pays());
        // No Clear Table is tapped here, so table 103 stays at status 1 after paying.
        assertEquals(1, app.state().table(103).getIntValue("table_status"));
    }

    @Test
    public void payByAScannedCode() {
        Activity types = openPayTypes(openReceivable());
        app.tap(screen(types), "Scan to Pay");
        Activity wallets = app.next();
        app.later(800);
        // the second wallet of the store's scan list: Maybank QRPay
        ((RecyclerView) wallets.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.item_pay_type).performClick();
        app.settle();
        Activity sure = app.next();
        assertTrue(shows(screen(sure), "Scan Payment", "Scan the customer's payment code", "Amount Due", "14.00"));
        scan(sure, "2800123456");
        app.back(types);
        assertTrue(texts(dialog()).toString(), shows(dialog(), "Payment received", "Harbour Kitchen Riverside", "14.00"));
        assertEquals(Arrays.asList(71, "14.00"), pays());
        // The scanned code is stored on the payment as bar_code_no.
        assertEquals("2800123456", order().getJSONArray("pays").getJSONObject(0).get("bar_code_no"));
    }

    @Test
    public void payByMemberCard() {
        Activity money = openReceivable();
        member(money, "0822000001");
        Activity types = openPayTypes(money);
        app.tap(screen(types), "Member Card");
        Activity card = app.next();
        assertTrue(shows(screen(card), "Member Card Payment", "Amount Due", "14.00"));
        scan(card, "M0001");
        app.back(types);
        assertTrue(texts(dialog()).toString(), shows(dialog(), "Dina"));
        assertEquals(Arrays.asList(36, "14.00"), pays());
        // The 14.00 is taken from Dina's balance, leaving 36.00, and a CONSUME entry is added as
        // her third balance record.
        assertEquals("36.00", dina().get("amount"));
        assertEquals("CONSUME", dina().getJSONArray("balance_records").getJSONObject(2).get("mark"));
    }

    @Test
    public void payByMemberCardWithATextedCode() {
        // With member_pay_verify set to "1", Member Card asks how to verify instead of going
        // straight to the card screen.
        app.state().department(11).getJSONObject("business").put("member_pay_verify", "1");
        Activity money = openReceivable();
        member(money, "0822000001");
        Activity types = openPayTypes(money);
        app.tap(screen(types), "Member Card");
        app.tap(dialog(), "Phone Code");
        assertTrue(texts(dialog()).toString(), shows(dialog(), "The code goes to the phone ending in 0001", "Send code"));
        click(dialog(), R.id.item_send);
        // A code that doesn't match leaves the order without any pays array.
        type(dialog(), R.id.et_code, "000000");
        click(dialog(), R.id.item_sure);
        // a wrong code pays nothing
        assertTrue(texts(dialog()).toString(), shows(dialog(), "No such member card"));
        assertNull(order().get("pays"));
        app.later(800);
        app.tap(screen(types), "Member Card");
        app.tap(dialog(), "Phone Code");
        // The code stored on Dina's member record is the one accepted.
        type(dialog(), R.id.et_code, dina().getString("verify_code"));
        click(dialog(), R.id.item_sure);
        assertTrue(texts(dialog()).toString(), shows(dialog(), "Dina"));
        assertEquals(Arrays.asList(36, "14.00"), pays());
    }

    @Test
    public void splitMemberCardAndCash() {
        // A 10.00 balance is too little for 14.00, which leads to the offer of a combined payment.
        dina().put("amount", "10.00");
        Activity money = openReceivable();
        member(money, "0822000001");
        Activity types = openPayTypes(money);
        app.tap(screen(types), "Member Card");
        Activity card = app.next();
        scan(card, "M0001");
        assertTrue(shows(dialog(), "Not enough member balance", "Combined Payment", "Other Method"));
        app.tap(dialog(), "Combined Payment");
        app.back(types);
        // paid, still to pay
        assertTrue(texts(dialog()).toString(), shows(dialog(), "14.00", "10.00", "4.00"));
        app.tap(dialog(), "OK");
        assertEquals(0, order().getIntValue("order_status"));
        // the rest in cash: no credit for the rest
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before
        }
        app.later(800);
        app.tap(screen(types), "Credit");
        // The earlier started activities were drained just before, so null here means tapping
        // Credit started nothing for the rest.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        app.later(800);
        Activity cash = cash(types, "5.00");
        // The cash screen now asks only for the remaining 4.00; 5.00 tendered gives 1.00 change.
        assertTrue(texts(screen(cash)).toString(), shows(screen(cash), "Cash", "4.00", "5.00", "1.00"));
        click(screen(cash), R.id.btn_sure);
        app.result(types, cash);
        assertTrue(texts(dialog()).toString(), shows(dialog(), "Payment received", "Harbour Kitchen Riverside", "14.00"));
        assertEquals(Arrays.asList(36, "10.00", 28, "4.00"), pays());
        // The order is paid in full, and Dina's balance is used up to 0.00.
        assertEquals(Arrays.asList(1, "1", "0.00"), Arrays.asList(order().get("order_status"), order().get("is_pay"), dina().get("amount")));
        app.tap(dialog(), "Clear Table");
        assertEquals(0, app.state().table(103).getIntValue("table_status"));
    }

    @Test
    public void cashIsRoundedWhereTheStoreRoundsIt() {
        // Setting left_deal to "5" turns on cash rounding for store 11.
        app.state().department(11).getJSONObject("business").put("left_deal", "5");
        Activity money = openReceivable();
        // 13% off: 12.18, in cash 12.20
        click(screen(money), R.id.item_all_discount);
        type(dialog(), R.id.et_content, "87");
        click(dialog(), R.id.ll_sure);
        // 14.00 × 0.87 = 12.18 due before rounding.
        assertEquals("12.18", due(money));
        Activity cash = cash(openPayTypes(money), "20.00");
        app.later(900);
        assertTrue(texts(screen(cash)).toString(), shows(screen(cash), "Cash", "12.20", "20.00", "7.80"));
        click(screen(cash), R.id.btn_sure);
        assertEquals(Arrays.asList(28, "12.20"), pays());
        // Cash takes 12.20, the order keeps 12.18 - 12.20 = -0.02 as left_deal, and 20.00 - 12.20
        // = 7.80 is returned as change.
        assertEquals(Arrays.asList("1", "-0.02", "7.80"), Arrays.asList(order().get("is_pay"), order().get("left_deal"),
                order().getJSONArray("pays").getJSONObject(0).get("change")));
    }

    // ---- the checks the discounts rest on ----

    @Test
    public void aBadCouponIsRefused() {
        Activity money = openReceivable();
        click(screen(money), R.id.item_hexiaoquan);
        type(dialog(), R.id.et_content, "NOPE");
        click(dialog(), R.id.ll_sure);
        assertTrue(texts(dialog()).toString(), shows(dialog(), "No such coupon"));
        // An unknown coupon is refused before any coupon-use call reaches the backend, and the
        // amount due is unchanged.
        assertFalse(app.backend().calls().contains("api/useHeXiaoQuan"));
        assertNull(order().get("coupon_code"));
        assertEquals("14.00", due(money));
    }

    @Test
    public void discountsOutOfRangeAreCutAndExcludeEachOther() {
        Activity money = openReceivable();
        click(screen(money), R.id.item_all_discount);
        type(dialog(), R.id.et_content, "150");
        // A rate above 99 is refused as soon as it is typed; the test then expects the field to
        // read "15".
        assertEquals("The rate must be between 0 and 99", ShadowToast.getTextOfLatestToast());
        assertEquals("15", dialog().<EditText>findViewById(R.id.et_content).getText().toString());
        click(dialog(), R.id.iv_cancel);
        // an amount off no more than the order
        click(screen(money), R.id.item_personal_reduce);
        type(dialog(), R.id.et_content, "20.00");
        assertEquals("The reduction can't exceed 14.00", ShadowToast.getTextOfLatestToast());
        click(dialog(), R.id.ll_sure);
        // A 20.00 reduction is capped at the 14.00 order amount, so 0.00 is due.
        assertEquals("0.00", due(money));
        // a discount and an amount off exclude each other
        app.later(800);
        click(screen(money), R.id.item_all_discount);
        // With a reduction in place, the discount item only shows a toast and sends no discount
        // call.
        assertEquals("A reduction is already applied", ShadowToast.getTextOfLatestToast());
        assertFalse(app.backend().calls().contains("api/discount"));
    }

    @Test
    public void pointsAreCheckedAgainstTheMember() {
        Activity money = openReceivable();
        member(money, "0822000001");
        // Dina has 80 points; points go 100 to a coin
        String[][] cases = {{"200", "Can't exceed the member's points"}, {"50", "Points must be a multiple of the exchange unit"}};
        for (String[] c : cases) {
            // The wait comes before each round, so every round's dialog is opened fresh.
            app.later(800);
            click(screen(money), R.id.discount_radio_3);
            type(dialog(), R.id.et_content, c[0]);
            click(dialog(), R.id.ll_sure);
            assertTrue(texts(dialog()).toString(), shows(dialog(), c[1]));
        }
        // Neither case reaches the backend, and the due amount stays at 14.00.
        assertFalse(app.backend().calls().contains("api/memberScoreDiscount"));
        assertEquals("14.00", due(money));
    }
}
