/*
 * Drives the cash and daily-takings screens of store 11 end to end under Robolectric. Each test
 * logs in through the WaiterApp rule and walks the Me tab to the cash screen or its history. It
 * then checks what reaches the built-in printer, the backend's print jobs, the mails, the
 * cash-drawer moves or an exported sheet. openCash and openHistory do the navigation, and pickDate
 * and tapLater the interactions. The assertions read both the views and app.state(), the backend
 * data the rule holds.
 */
package com.alvolio.waiter.activity.cashreceive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.widget.ItemPassView;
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
import java.util.List;

import backend.PrintOps;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Cash and the day's takings of store 11, reached from the Me tab. The seed's store took 75.50 on
 * 2024-05-01 (30.00 cash, 45.50 by card) and 84.50 on 2024-05-02 (46.00 cash, 26.00 by card,
 * 12.50 by e-wallet, 5.00 refunded in cash, 18.00 more on credit); the drawer holds 220.00.
 */
@RunWith(RobolectricTestRunner.class)
public class DayReceiveTest {

    /**
     * The fixture every helper goes through: login, taps by label, hand-off of the next started
     * screen with next(), settling and the backend state.
     */
    @Rule
    public final WaiterApp app = new WaiterApp();

    /**
     * The built-in printer bound to the test application; its getReceipts() collects what is
     * printed, so tests that expect nothing printed check that it is empty.
     */
    private final InnerPrinterService printer = InnerPrinterService.bind(RuntimeEnvironment.getApplication());

    /**
     * Logs in as the seeded waiter and follows Me, then the cash menu entry; app.next() hands back
     * the activity that the last tap started.
     */
    private CashAndDayReceiveActivity openCash() {
        MainActivity main = app.login("0811000001", "ana123");
        app.tap(main.getWindow().getDecorView(), "Me");
        app.tap(main.getWindow().getDecorView(), "Cash & Daily Takings");
        return app.next();
    }

    /**
     * Goes one screen further, from the cash screen to the takings history.
     */
    private DayReceiveHistoryActivity openHistory() {
        CashAndDayReceiveActivity cash = openCash();
        app.tap(cash.getWindow().getDecorView(), "Daily Takings");
        return app.next();
    }

    /** Picks a date (month from 1) in the date picker the view opens. */
    private void pickDate(DayReceiveHistoryActivity history, int viewId, int year, int month, int day) {
        // Settles before the click so the date view's pending work has run, and settles again
        // after confirming so the picked date has reached the screen before the caller goes on.
        app.settle();
        history.findViewById(viewId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so May is passed in as 5 and set as 4.
        picker.updateDate(year, month - 1, day);
        // Confirms through the positive button, as a user would, so the view receives the chosen
        // date.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /**
     * Like pickDate, lets pending work run before tapping the labelled button.
     */
    private void tapLater(DayReceiveHistoryActivity history, String text) {
        app.settle();
        app.tap(history.getWindow().getDecorView(), text);
    }

    /**
     * The history's inline message row, where range errors are shown instead of a toast.
     */
    private static String tips(DayReceiveHistoryActivity history) {
        return history.<TextView>findViewById(R.id.item_msg).getText().toString();
    }

    /**
     * Picks the seed's two days and prints; with the store set to full reports, the built-in
     * printer produces one receipt per day.
     */
    @Test
    public void theDrawerAndTheDaysTakingsArePrintedFromTheHistory() {
        CashAndDayReceiveActivity cash = openCash();
        assertEquals("220.00", cash.<TextView>findViewById(R.id.item_balance).getText().toString());
        app.tap(cash.getWindow().getDecorView(), "Daily Takings");
        DayReceiveHistoryActivity history = app.next();
        pickDate(history, R.id.item_satart_date, 2024, 5, 1);
        pickDate(history, R.id.item_end_date, 2024, 5, 2);
        tapLater(history, "Print");

        // the store prints the full report of each day (its settings: full, not short)
        List<List<String>> receipts = printer.getReceipts();
        // One receipt for each day of the range.
        assertEquals(2, receipts.size());
        String first = receipts.get(0).toString();
        String second = receipts.get(1).toString();
        for (String part : new String[]{"Harbour Kitchen Riverside", "DAILY REPORT", "2024-05-01", "75.50", "45.50", "131.00"}) {
            assertTrue(part + " in " + first, first.contains(part));
        }
        // 41.00 is that day's 46.00 cash less the 5.00 refunded in cash.
        for (String part : new String[]{"2024-05-02", "84.50", "41.00", "220.00", "Ben Tan, Ana Lim"}) {
            assertTrue(part + " in " + second, second.contains(part));
        }
    }

    /**
     * Adding receipt id 4 to the third print point's receipt_ids routes the daily report to that
     * point, so Print sends a backend print job instead of printing built-in receipts.
     */
    @Test
    public void theHistoryPrintsWhereTheStorePrintsItsDailyReport() {
        // the front desk's Wi-Fi printer prints the daily report too
        app.state().department(11).getJSONArray("print_points").getJSONObject(2).getJSONArray("receipt_ids").add(4);
        DayReceiveHistoryActivity history = openHistory();
        pickDate(history, R.id.item_satart_date, 2024, 5, 1);
        pickDate(history, R.id.item_end_date, 2024, 5, 2);
        tapLater(history, "Print");

        // The toast confirms the job was sent, and nothing reaches the built-in printer.
        assertEquals("Printed", ShadowToast.getTextOfLatestToast());
        assertTrue(printer.getReceipts().isEmpty());
        JSONObject job = PrintOps.jobs(app.state()).getJSONObject(0);
        // With the store's default settings, which print the full report, the job's dailyType is
        // "0".
        assertEquals(Arrays.asList("findCashHistory", 4, "Front desk", "0"), Arrays.asList(job.get("op"),
                job.get("receipt"), job.get("point_name"), job.getJSONObject("content").get("dailyType")));
        // The job carries the day reports as a JSON string; parsed, it holds one entry per day.
        JSONArray reports = JSONArray.parseArray(job.getJSONObject("content").getString("data"));
        assertEquals(2, reports.size());
        assertEquals(Arrays.asList("2024-05-01", "75.50"), Arrays.asList(reports.getJSONObject(0).get("report_date"),
                reports.getJSONObject(0).get("real_receive")));
        assertEquals("2024-05-02", reports.getJSONObject(1).get("report_date"));
    }

    /**
     * Counts 225.00 in a drawer expected to hold 220.00 and takes 200.00 away.
     */
    @Test
    public void theDaysCashIsSettledAndTheDrawerKeepsTheRest() {
        CashAndDayReceiveActivity cash = openCash();
        app.tap(cash.getWindow().getDecorView(), "Settlement");
        SettlementActivity settle = app.next();
        settle.<ItemSelectedAndInputDecimalView>findViewById(R.id.item_real_money_amount).getEt_value().setText("225.00");
        settle.<ItemSelectedAndInputDecimalView>findViewById(R.id.item_settle_money_amount).getEt_value().setText("200.00");
        settle.<ItemPassView>findViewById(R.id.item_settle_pass).getEt_value().setText("ben123");
        // Gives the amount watcher time to show the difference: 225.00 counted less the 220.00
        // expected gives +5.00.
        app.later(100);
        assertEquals("+5.00", settle.<TextView>findViewById(R.id.item_extral_money_amount).getText().toString());
        // A wrong password is refused with a toast, and no drawer move is recorded for that
        // attempt.
        settle.findViewById(R.id.item_btn_left).performClick();
        app.settle();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());

        settle.<ItemPassView>findViewById(R.id.item_settle_pass).getEt_value().setText("ana123");
        // Moves the clock on before the second tap on the same button.
        app.later(800);
        settle.findViewById(R.id.item_btn_left).performClick();
        app.settle();
        assertEquals("Settled", ShadowToast.getTextOfLatestToast());
        // Two drawer moves follow: the counted surplus of 5.00, then the 200.00 taken out.
        assertEquals("[count 5.00, settle 200.00]", moves());
        // today's report printed, and the cash screen shows what the drawer kept
        String report = printer.getReceipts().get(0).toString();
        assertTrue(report, report.contains("DAILY REPORT") && report.contains("25.00"));
        assertTrue(settle.isFinishing());
        // The cash screen below reloads to 25.00, which is 225.00 counted less 200.00 settled.
        assertEquals("25.00", cash.<TextView>findViewById(R.id.item_balance).getText().toString());
    }

    /** The cash moves the backend holds for store 11 beyond the seed's recharge. */
    private String moves() {
        JSONArray moves = app.state().data.getJSONArray("cash_drawers").getJSONObject(0).getJSONArray("moves");
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < moves.size(); i++) {
            text.append(text.length() == 0 ? "" : ", ").append(moves.getJSONObject(i).getString("kind"))
                    .append(' ').append(moves.getJSONObject(i).getString("amount"));
        }
        return "[" + text + "]";
    }

    /**
     * Export asks for an address in a dialog, and the backend records a mail holding both days'
     * reports.
     */
    @Test
    public void theHistoryIsExportedByMail() {
        DayReceiveHistoryActivity history = openHistory();
        pickDate(history, R.id.item_satart_date, 2024, 5, 1);
        pickDate(history, R.id.item_end_date, 2024, 5, 2);
        tapLater(history, "Export");
        DialogInterface dialog = ShadowDialog.getLatestDialog();
        ((android.app.Dialog) dialog).<TextView>findViewById(R.id.et_content).setText("boss@example.com");
        app.tap(((android.app.Dialog) dialog).getWindow().getDecorView(), "OK");

        assertEquals("Sent to the email address", ShadowToast.getTextOfLatestToast());
        JSONObject mail = app.state().data.getJSONArray("mails").getJSONObject(0);
        assertEquals("boss@example.com", mail.getString("to"));
        JSONArray reports = mail.getJSONArray("reports");
        assertEquals(2, reports.size());
        assertEquals("75.50", reports.getJSONObject(0).getString("real_receive"));
        // 79.50 is the second day's 84.50 less the 5.00 refund.
        assertEquals("79.50", reports.getJSONObject(1).getString("total_net_amount"));
    }

    /**
     * Answers the storage permission request (code 1) as granted, which makes the history write
     * its sheet and then open it.
     */
    @Test
    public void theExportAfterTheStoragePermissionWritesTheSheetItBuilt() throws Exception {
        DayReceiveHistoryActivity history = openHistory();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        history.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // the sheet is written on a background thread, then the screen says where
        String toast = null;
        // Polls up to 500 times with 10 ms sleeps, about five seconds, settling the looper each
        // round so the toast posted from the background thread shows up.
        for (int i = 0; i < 500 && (toast == null || !toast.startsWith("表格")); i++) {
            Thread.sleep(10);
            app.settle();
            toast = ShadowToast.getTextOfLatestToast();
        }
        assertNotNull(toast);
        // The file path is the text after the full-width colon in the toast.
        File file = new File(toast.substring(toast.indexOf('：') + 1));
        Workbook book = Workbook.getWorkbook(file);
        Sheet sheet = book.getSheet(0);
        // 21 rows: row 0 is the header and 20 data rows follow, so cell (7, 20) is in the eighth
        // column of the last row.
        assertEquals(21, sheet.getRows());
        assertEquals("编号", sheet.getCell(0, 0).getContents());
        assertEquals("小红1", sheet.getCell(1, 1).getContents());
        assertEquals("100", sheet.getCell(7, 20).getContents());
        book.close();

        // then opened in a viewer, which reads it through the app's FileProvider
        Intent view = shadowOf(history).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the URI through the content resolver proves that it resolves to a readable
        // workbook.
        Workbook.getWorkbook(history.getContentResolver().openInputStream(view.getData())).close();
    }

    /**
     * An end before the start, a range over 31 days and a range with no records each stop before
     * anything prints.
     */
    @Test
    public void theHistoryRefusesBadRangesAndSaysWhenThereIsNone() {
        DayReceiveHistoryActivity history = openHistory();
        pickDate(history, R.id.item_end_date, 2024, 5, 2);
        // A start after the chosen end is rejected with the inline message.
        pickDate(history, R.id.item_satart_date, 2024, 5, 3);
        assertEquals("The start must be before the end", tips(history));

        // This start makes the range about two months long, over the 31-day cap, so Print sends no
        // history request.
        pickDate(history, R.id.item_satart_date, 2024, 3, 1);
        tapLater(history, "Print");
        assertEquals("Search at most 31 days", tips(history));
        assertFalse(app.backend().calls().contains("api/findCashHistory"));

        // This range is inside the cap but before the seed's takings, so the backend returns
        // nothing and Print only shows a toast.
        pickDate(history, R.id.item_satart_date, 2024, 4, 20);
        pickDate(history, R.id.item_end_date, 2024, 4, 30);
        tapLater(history, "Print");
        assertEquals("No history", ShadowToast.getTextOfLatestToast());
        assertTrue(printer.getReceipts().isEmpty());
    }

    /**
     * Tapping Short Report saves print_jane_daily = "1" both at the backend and in the local
     * preferences; after that, one day prints the short summary before the full report.
     */
    @Test
    public void thePrintSettingsAreKeptAtTheBackendAndDecideWhatPrints() {
        DayReceiveHistoryActivity history = openHistory();
        tapLater(history, "Short Report");

        JSONObject tips = app.state().department(11).getJSONObject("receive_tips");
        assertEquals("1", tips.getString("print_jane_daily"));
        assertEquals("1", SPUtil.getReceiveTips().getPrint_jane_daily());
        pickDate(history, R.id.item_satart_date, 2024, 5, 2);
        pickDate(history, R.id.item_end_date, 2024, 5, 2);
        tapLater(history, "Print");
        // the short report, then the full one
        assertEquals(2, printer.getReceipts().size());
        assertTrue(printer.getReceipts().get(0).toString().contains("DAILY SUMMARY"));
        assertTrue(printer.getReceipts().get(1).toString().contains("DAILY REPORT"));
    }
}
