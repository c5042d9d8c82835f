/*
 * Covers the credit-account screens of store 11 under Robolectric: listing and searching accounts,
 * adding and deleting them, charging an order to one from the pay-type screen, and repaying debt
 * in cash or by a scanned code. Tests reach screens by tapping labels through the WaiterApp rule
 * and read what those screens show with texts() and shows(). They then check the backend state's
 * credits, orders, tables and print jobs. Where one screen returns a result to another, the test
 * hands the result over itself with receiveResult, using the request intent it captured when the
 * second screen started.
 */
package com.alvolio.waiter.activity.credit;

import static com.alvolio.waiter.support.WaiterApp.screen;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;
import com.device.printer.InnerPrinterService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backend.PrintOps;
import backend.State;
import cn.bingoogolapple.qrcode.core.QRCodeView;

@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    /**
     * The fixture behind login, tapping, next(), settling and the backend state that credit()
     * reads.
     */
    @Rule
    public final WaiterApp app = new WaiterApp();


    /**
     * True when the given texts appear one after another, in this order, among the view's texts;
     * indexOfSubList returns -1 when they don't.
     */
    private static boolean shows(View view, String... texts) {
        return Collections.indexOfSubList(texts(view), Arrays.asList(texts)) >= 0;
    }

    /**
     * The decor view of the most recently shown dialog, so the labels in it can be tapped or read.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Looks an account up by id in the backend's credits; the delete test expects null once the
     * account is gone.
     */
    private JSONObject credit(String id) {
        return State.find(app.state().data.getJSONArray("credits"), "id", id);
    }

    /**
     * Returns the last element, which is how the tests read the newest account, record or print
     * job; an empty array makes it throw.
     */
    private static JSONObject last(JSONArray list) {
        return list.getJSONObject(list.size() - 1);
    }

    /**
     * Types into the edit field inside one of the screen's item rows.
     */
    private static void type(Activity activity, int row, String text) {
        activity.<ItemSelectedAndEditView>findViewById(row).getEt_value().setText(text);
    }

    /** Whether the app has started one of its screens since the last look. */
    private static boolean startedAScreen() {
        // Drains every queued start so the next check begins empty; intents with no component,
        // which are implicit, don't count as a screen.
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started |= intent.getComponent() != null;
        }
        return started;
    }

    /** Ana logs in and opens Me, Credit Accounts in Riverside (store 11). */
    private Activity openList() {
        MainActivity main = app.login("0811000001", "ana123");
        app.tap(screen(main), "Me");
        app.tap(screen(main), "Credit Accounts");
        Activity list = app.next();
        // the row taps' double-tap guard counts from the clock's start
        app.settle();
        return list;
    }

    /**
     * Company accounts sit behind the Company tab, so that tab is opened first when company is
     * true.
     */
    private Activity openAccount(String name, boolean company) {
        Activity list = openList();
        if (company) {
            app.tap(screen(list), "Company");
        }
        app.tap(screen(list), name);
        return app.next();
    }

    /**
     * Personal accounts show first, and each row reads name, phone, amount owed and a Repay
     * button.
     */
    @Test
    public void listAndSearchTheStoresAccounts() {
        Activity list = openList();
        assertTrue(texts(screen(list)).toString(), shows(screen(list), "Personal", "Company", "Search",
                "Hana Lee", "0833000002", "0.00", "Repay", "Ivan Ong", "0833000003", "60.00", "Repay"));
        app.tap(screen(list), "Company");
        // Old Town Printing is Old Town's account
        assertTrue(texts(screen(list)).toString(), shows(screen(list), "Search", "Bayside Logistics", "Gus Tan",
                "0833000001", "120.00", "Repay"));
        assertFalse(texts(screen(list)).contains("Old Town Printing"));

        app.tap(screen(list), "Personal");
        list.<EditText>findViewById(R.id.et_search).setText("0833000003");
        app.tap(screen(list), "Search");
        assertTrue(shows(screen(list), "Ivan Ong"));
        assertFalse(texts(screen(list)).contains("Hana Lee"));
        // Clearing the search brings the whole personal list back.
        list.findViewById(R.id.iv_close).performClick();
        app.settle();
        assertTrue(shows(screen(list), "Hana Lee", "0833000002", "0.00", "Repay", "Ivan Ong"));
    }

    /**
     * Picks the company type and the quarterly cycle in dialogs, fills the rows and saves; the
     * backend stores the two choices as codes.
     */
    @Test
    public void addACompanyAccount() {
        Activity list = openList();
        app.tap(screen(list), "Add");
        Activity add = app.next();
        app.tap(screen(add), "Credit Type");
        app.tap(dialog(), "Company");
        app.tap(screen(add), "Billing Cycle");
        app.tap(dialog(), "Quarterly");
        type(add, R.id.item_name, "Cove Cafe Supplies");
        type(add, R.id.item_contact, "Lia Ng");
        type(add, R.id.item_position, "Buyer");
        type(add, R.id.item_phone, "0833000009");
        type(add, R.id.item_limit, "250");
        app.tap(screen(add), "Save");

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JSONObject cove = last(app.state().data.getJSONArray("credits"));
        // cust_type "1" and cycle_info "2" are the codes stored for company and quarterly; the
        // limit typed as 250 is kept as 250.00 with nothing used, under store 11.
        assertEquals(Arrays.asList("1", "2", "Cove Cafe Supplies", "Lia Ng", "Buyer", "0833000009", "250.00", "0.00", 11),
                Arrays.asList(cove.get("cust_type"), cove.get("cycle_info"), cove.get("cust_company_name"), cove.get("contact"),
                        cove.get("position"), cove.get("cust_mobile"), cove.get("limit_amount"), cove.get("used_amount"),
                        cove.get("dep_id")));
        // The list underneath has reloaded, so the new account appears under Company.
        app.tap(screen(list), "Company");
        assertTrue(texts(screen(list)).toString(), shows(screen(list), "Cove Cafe Supplies", "Lia Ng", "0833000009", "0.00"));
    }

    /**
     * Deletes an account that owes nothing: the delete is confirmed in a dialog, the detail screen
     * finishes and credit 2 is removed.
     */
    @Test
    public void openAnAccountAndDeleteIt() {
        Activity detail = openAccount("Hana Lee", false);
        assertTrue(texts(screen(detail)).toString(), shows(screen(detail), "0.00", "Remaining Limit", "200.00",
                "Total Charged", "0.00", "Credit Type :", "Personal", "Billing Cycle :", "Weekly", "Name:", "Hana Lee"));
        assertTrue(shows(screen(detail), "Phone", "0833000002", "Credit Limit :", "200.00"));
        app.tap(screen(detail), "Delete");
        assertTrue(shows(dialog(), "Delete this credit account?"));
        app.tap(dialog(), "Confirm");

        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertNull(credit("2"));
        // the list below has loaded again
        assertEquals(Arrays.asList("api/getCreditList", "api/delCredit", "api/getCreditList"),
                app.backend().calls().subList(app.backend().calls().size() - 3, app.backend().calls().size()));
    }

    /**
     * Charges the 14.00 order to the company account: search, pick, confirm, then the pay-type
     * screen receives the result and finishes the order.
     */
    @Test
    public void putAnOrderOnAnAccount() {
        app.login("0811000001", "ana123");
        Activity receive = openPayTypes();
        Activity search = openCreditSearch(receive, "Bay");
        // The remaining limit of 380.00 is the 500.00 limit less the 120.00 already used.
        assertTrue(texts(screen(search)).toString(), shows(screen(search), "Company:Bayside Logistics", "Contact", "Gus Tan",
                "Phone", "0833000001", "Credit Limit :", "500.00", "Remaining Limit", "380.00"));
        app.tap(screen(search), "Company:Bayside Logistics");
        assertTrue(shows(dialog(), "Still to pay: 14.00", "Charge this order to the account?"));
        app.tap(dialog(), "Confirm");
        returnResult(receive, search);

        // Once the pay-type screen has the search's result, it shows the paid dialog.
        assertTrue(texts(dialog()).toString(), shows(dialog(), "Charged to account", "Harbour Kitchen Riverside", "14.00"));
        // the front desk's Wi-Fi printer prints the store's invoices
        JSONObject invoice = last(PrintOps.jobs(app.state()));
        assertEquals(Arrays.asList("printInvoice", 3, "Front desk", "R11-0002", "Credit"), Arrays.asList(invoice.get("op"),
                invoice.get("receipt"), invoice.get("point_name"), invoice.getJSONObject("content").get("order_id_show"),
                invoice.getJSONObject("content").get("payType")));
        JSONObject bayside = credit("1");
        // used_amount 134.00 is 120.00 plus the 14.00 charge; total_amount 164.00 is the 150.00
        // charged before plus 14.00.
        assertEquals(Arrays.asList("134.00", "164.00"), Arrays.asList(bayside.get("used_amount"), bayside.get("total_amount")));
        JSONObject charge = last(bayside.getJSONArray("records"));
        // info_type "0" marks a charge; the cash repayment test shows "1" for a repayment.
        assertEquals(Arrays.asList("0", "R11-0002", "14.00"),
                Arrays.asList(charge.get("info_type"), charge.get("transaction_num"), charge.get("credit_amount")));
        JSONObject order = State.find(app.state().orders, "order_id_show", "R11-0002");
        // The order is closed with pay_type 112 and the account's id, and table 103 is set to
        // status 1.
        assertEquals(Arrays.asList(1, 112, "1"), Arrays.asList(order.get("order_status"), order.get("pay_type"), order.get("credit_id")));
        assertEquals(1, app.state().table(103).getIntValue("table_status"));
    }

    /** The pay-type screen as the receivable screen opens it for R11-0002 (14.00, table A3). */
    private Activity openPayTypes() {
        // Fills the order's id, total and amount still to pay, each 14.00.
        OrderDetailResponse order = new OrderDetailResponse();
        order.setOrder_id_show("R11-0002");
        order.setTotal_price(14f);
        order.setStill_pay(14f);
        // Opens the pay-type screen by its ARouter path with the same extras, giving no member
        // discount and an empty member number.
        ARouter.getInstance().build("/receive/type/activity")
                .withFloat("memberAmount", 0f)
                .withSerializable("K_OEDER_DETAIL", order)
                .withSerializable("K_SELECT_TABLE", new Tables("A3", 103))
                .withString("K_CURENT_VIP_NUM", "").navigation();
        return app.next();
    }

    /**
     * The credit search's request intent, saved by openCreditSearch; returnResult needs it to
     * deliver the search's result back.
     */
    private Intent searchRequest;

    private Activity openCreditSearch(Activity receive, String keyword) {
        app.tap(screen(receive), "Credit");
        // Peeks rather than takes the start, so that app.next() below can still open the search
        // screen.
        searchRequest = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity search = app.next();
        search.<EditText>findViewById(R.id.et_search).setText(keyword);
        app.tap(screen(search), "Search");
        app.settle();
        return search;
    }

    private void returnResult(Activity receive, Activity search) {
        // Robolectric doesn't deliver activity results on its own, so the search screen's result
        // code and intent are passed to the pay-type screen here.
        shadowOf(receive).receiveResult(searchRequest, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        app.settle();
    }

    /**
     * Waives 20.00 of the 120.00 owed and repays 80.00 in cash, then checks the account, its
     * newest record and the printed slip.
     */
    @Test
    public void repayADebtInCash() {
        // Clears the printer's receipts so that get(0) below is this test's slip.
        InnerPrinterService printer = InnerPrinterService.bind(null);
        printer.clear();
        Activity list = openList();
        app.tap(screen(list), "Company");
        app.tap(screen(list), "Repay");
        Activity pay = app.next();
        assertTrue(texts(screen(pay)).toString(), shows(screen(pay), "Company:", "Bayside Logistics", "Phone", "0833000001",
                "120.00", "Waived", "0.00", "Amount Repaid", "120.00", "Cash", "Scan to Pay"));
        type(pay, R.id.free_amout, "20");
        // Waiving 20 sets the amount to the 100.00 left to pay.
        assertEquals("100.00", pay.<ItemSelectedAndEditView>findViewById(R.id.item_amount).getValue());
        // The repayment is then lowered to 80, which leaves 20.00 owed.
        type(pay, R.id.item_amount, "80");
        app.tap(screen(pay), "Cash");
        Activity cash = app.next();
        // Moves the clock on so the cash screen's OK tap is taken.
        app.later(50);
        app.tap(screen(cash), "OK");
        Activity confirm = app.next();
        assertTrue(texts(screen(confirm)).toString(), shows(screen(confirm), "Credit Amount :", "120.00", "Waived", "20.00",
                "Amount Repaid", "80.00", "Payment Method", "Cash"));
        app.tap(screen(confirm), "Next");
        Activity success = app.next();

        assertTrue(texts(screen(success)).toString(), shows(screen(success), "Credit Amount :", "120.00", "Waived", "20.00",
                "Amount Repaid", "80.00", "Payment Method", "Cash"));
        JSONObject bayside = credit("1");
        // 120.00 owed, less 20.00 waived, less 80.00 repaid.
        assertEquals("20.00", bayside.getString("used_amount"));
        JSONObject repayment = last(bayside.getJSONArray("records"));
        // A repayment record: info_type "1", 80.00 paid, 20.00 waived, 20.00 left and pay_type
        // "28" for cash.
        assertEquals(Arrays.asList("1", "80.00", "20.00", "20.00", "28"), Arrays.asList(repayment.get("info_type"),
                repayment.get("transaction_amount"), repayment.get("discount_amount"), repayment.get("credit_amount"),
                repayment.get("pay_type")));
        // The slip names the account and its contact, then lists the amounts and the operator, and
        // ends with a non-empty time.
        String slip = printer.getReceipts().get(0).toString();
        assertTrue(slip, slip.matches(".*Bayside Logistics / Gus Tan.*Credit Amount +120\\.00, Waived +20\\.00, "
                + "Repaid +80\\.00, Payment +Cash, Operator +Ana Lim, Time +\\S.*"));
        // the list has loaded again
        assertTrue(texts(screen(list)).toString(), shows(screen(list), "Bayside Logistics", "Gus Tan", "0833000001", "20.00"));
    }

    /**
     * Camera and storage permissions are granted up front so the scanner can open; the wallet
     * option is picked and the scanned code settles the whole 120.00.
     */
    @Test
    public void repayByAScannedCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity list = openList();
        app.tap(screen(list), "Company");
        app.tap(screen(list), "Repay");
        Activity pay = app.next();
        app.tap(screen(pay), "Scan to Pay");
        app.tap(dialog(), "Boost");
        Activity confirm = app.next();
        app.tap(screen(confirm), "Next");
        // Captured before next() so the scanner's result can be handed back to the confirm screen.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The scanner reads this code when it opens.
        QRCodeView.setNextResult("2800123456");
        Activity scanner = app.next();
        shadowOf(confirm).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        app.settle();
        Activity success = app.next();

        assertTrue(texts(screen(success)).toString(), shows(screen(success), "Amount Repaid", "120.00", "Payment Method", "Boost"));
        assertEquals("0.00", credit("1").getString("used_amount"));
        // pay_type "47" is stored for the scanned wallet payment, whereas cash is "28".
        assertEquals("47", last(credit("1").getJSONArray("records")).getString("pay_type"));
    }

    /**
     * Tapping the amount owed on the detail screen opens the account's records, newest first: a
     * 30.00 cash repayment, then the earlier 150.00 credit charge.
     */
    @Test
    public void anAccountsChargesAndRepayments() {
        InnerPrinterService printer = InnerPrinterService.bind(null);
        printer.clear();
        Activity detail = openAccount("Bayside Logistics", true);
        app.settle();
        app.tap(screen(detail), "120.00");
        Activity records = app.next();
        assertTrue(texts(screen(records)).toString(), shows(screen(records), "Company:Bayside Logistics",
                "Credit Amount : 120.00", "Credit Records",
                "P92", "2024-04-20 17:05", "Cash", "30.00", "0.00", "120.00", "Ana Lim",
                "R11-0080", "2024-04-10 13:20", "Credit Payment", "150.00", "0.00", "150.00", "Ana Lim"));

        // a repayment opens its slip again, to reprint
        app.settle();
        app.tap(screen(records), "P92");
        Activity slip = app.next();
        assertTrue(texts(screen(slip)).toString(), shows(screen(slip), "Credit Amount :", "150.00", "Waived", "0.00",
                "Amount Repaid", "30.00", "Payment Method", "Cash"));
        // Opening the slip prints nothing; only its Print button does.
        assertTrue(printer.getReceipts().isEmpty());
        app.tap(screen(slip), "Print");
        String printed = printer.getReceipts().get(0).toString();
        assertTrue(printed, printed.matches(".*Credit Amount +150\\.00, Waived +0\\.00, Repaid +30\\.00.*Time +\\S.*"));
    }

    /**
     * Each case pairs a waived amount with a repayment against the 120.00 owed.
     */
    @Test
    public void repayingMoreThanIsOwedOrNothingIsRefused() {
        Activity list = openList();
        app.tap(screen(list), "Company");
        app.tap(screen(list), "Repay");
        Activity pay = app.next();
        // A waiver plus repayment over 120.00 is too large (0 + 120.01, and 30 + 100 = 130); an
        // empty or zero repayment is too small.
        String[][] cases = {{"0", "120.01"}, {"30", "100"}, {"0", ""}, {"", "0"}};
        String[] toasts = {"The amount is too large", "The amount is too large", "The amount is too small",
                "The amount is too small"};
        for (int i = 0; i < cases.length; i++) {
            type(pay, R.id.free_amout, cases[i][0]);
            type(pay, R.id.item_amount, cases[i][1]);
            // The clock moves on before every Cash tap so that each tap is handled.
            app.later(800);
            app.tap(screen(pay), "Cash");
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // A refused repayment opens no screen.
            assertFalse(startedAScreen());
        }
        // None of the refused attempts changed the debt.
        assertEquals("120.00", credit("1").getString("used_amount"));
    }

    /**
     * Each Save names the first empty required field, and filling that field moves the complaint
     * on to the next one.
     */
    @Test
    public void anAccountNeedsNamePhoneAndLimit() {
        Activity list = openList();
        app.tap(screen(list), "Add");
        Activity add = app.next();
        String[] toasts = {"Enter the name", "Enter the phone number", "Enter the credit limit"};
        int[] rows = {R.id.item_name, R.id.item_phone, R.id.item_limit};
        for (int i = 0; i < rows.length; i++) {
            app.later(800);
            app.tap(screen(add), "Save");
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(add, rows[i], "0833000009");
        }
        // No add request is ever sent, and the four seeded accounts remain.
        assertFalse(app.backend().calls().contains("api/addCredit"));
        assertEquals(4, app.state().data.getJSONArray("credits").size());
    }

    @Test
    public void anAccountThatOwesIsNotDeleted() {
        // This account owes 120.00, so the confirmed Delete is refused in a dialog and the screen
        // stays open.
        Activity detail = openAccount("Bayside Logistics", true);
        app.tap(screen(detail), "Delete");
        app.tap(dialog(), "Confirm");
        assertTrue(texts(dialog()).toString(), shows(dialog(), "This account still owes money and can't be deleted"));
        assertFalse(detail.isFinishing());
        assertEquals("120.00", credit("1").getString("used_amount"));
    }

    /**
     * Charging 14.00 to an account with only 10.00 of its limit left fails, and Other Payment
     * returns to the pay-type screen without paying.
     */
    @Test
    public void anOrderPastTheRemainingLimitIsNotCharged() {
        app.login("0811000001", "ana123");
        Activity receive = openPayTypes();
        // An empty keyword is rejected before any search request is sent.
        Activity search = openCreditSearch(receive, "");
        assertEquals("Please enter something", ShadowToast.getTextOfLatestToast());
        assertFalse(app.backend().calls().contains("api/searchCreditList"));

        // Ivan has 10.00 of his limit left
        search.<EditText>findViewById(R.id.et_search).setText("Ivan");
        app.tap(screen(search), "Search");
        app.settle();
        app.tap(screen(search), "Name:Ivan Ong");
        // The 14.00 still to pay is over the 10.00 remaining, so the dialog offers another payment
        // method.
        assertTrue(texts(dialog()).toString(), shows(dialog(), "Still to pay: 14.00", "Credit payment failed", "Other Payment"));
        app.tap(dialog(), "Other Payment");
        assertTrue(search.isFinishing());
        returnResult(receive, search);
        // The order stays unpaid: no pay-over request is made, the debt stays 60.00 and the order
        // keeps status 0.
        assertFalse(app.backend().calls().contains("api/oderpayover"));
        assertEquals("60.00", credit("3").getString("used_amount"));
        assertEquals(0, State.find(app.state().orders, "order_id_show", "R11-0002").getIntValue("order_status"));
    }
}
