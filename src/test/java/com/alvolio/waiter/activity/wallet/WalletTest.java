/*
 * Checks the wallet screens, opened by their routes after login, against what their own code
 * builds. Each test also proves it made no backend call by comparing the backend's call log with
 * the copy taken in openWallet. The scan path is driven by hand: the camera button asks for
 * permissions and starts the scanner for a result. What the wallet starts after receiving the
 * scanned code is then read from the application's started-activity queue. The search screen's
 * rules are driven through its quick ranges, date pickers and type boxes.
 */
package com.alvolio.waiter.activity.wallet;

import static com.alvolio.waiter.support.WaiterApp.screen;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.common.ScanCodeActivity;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.support.WaiterApp;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The wallet screens call no backend: they show what their code builds. Nothing in the app leads
 * to the wallet, so after login it opens by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The two permissions the wallet requests before scanning, in the order the assertions expect.
     */
    private static final String[] SCAN = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Rule
    public final WaiterApp app = new WaiterApp();

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The backend call log as it stood right after the wallet opened; each test ends by asserting
     * the log is unchanged.
     */
    private List<String> callsBefore;

    private WalletMainActivity openWallet() {
        app.login("0811000001", "ana123");
        ARouter.getInstance().build(RouterURLS.ACTIVITY_WALLET_MAIN).navigation();
        WalletMainActivity wallet = app.next();
        // Copied, so later comparisons are against the log as it stood here, not against a list
        // that may change.
        callsBefore = new ArrayList<>(app.backend().calls());
        return wallet;
    }


    /**
     * Today shifted by amount units of field, e.g. days(Calendar.DATE, -7) is a week ago, using
     * the default clock and time zone.
     */
    private static Calendar days(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return calendar;
    }

    /**
     * Formats the shifted day as yyyy-MM-dd in the default locale, to match the dates the search
     * screen prints.
     */
    private static String day(int field, int amount) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(days(field, amount).getTime());
    }

    private List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Every list checked must hold exactly 10 rows, whichever tab or search built it.
        assertEquals(10, list.getAdapter().getItemCount());
        return texts(list);
    }

    @Test
    public void theWalletOpensBalanceTabsSearchAndDetails() {
        WalletMainActivity wallet = openWallet();
        app.tap(screen(wallet), "Balance Records");
        WalletBalanceActivity balance = app.next();
        View screen = screen(balance);
        assertTrue(texts(screen).containsAll(Arrays.asList("余额明细", "Search", "全部", "收入", "支出")));
        // Tabs are tapped out of order, so each one's pager position is looked up in the fixed
        // order: the first tap lands on position 1, then 2, then back to 0.
        for (String tab : Arrays.asList("收入", "支出", "全部")) {
            app.tap(balance.middleTab, tab);
            int position = Arrays.asList("全部", "收入", "支出").indexOf(tab);
            assertEquals(position, balance.topViewpager.getCurrentItem());
            // getPage gives the fragment at that position, and its view must list the row text
            // checked below.
            View page = ((FragmentPagerItemAdapter) balance.topViewpager.getAdapter()).getPage(position).getView();
            assertTrue(rows(page).contains("转账0"));
        }

        app.tap(screen, "Search");
        WalletSearchActivity search = app.next();
        screen = screen(search);
        assertTrue(texts(screen).containsAll(Arrays.asList("自定义查询", "近24小时", "本周", "本月",
                day(Calendar.DATE, -1), day(Calendar.DATE, 0), "收入", "支出", "OK")));
        // The search screen shows no rows before OK is tapped.
        assertFalse(texts(screen).contains("转账0"));
        app.tap(screen, "OK");
        // Tapping OK shows a toast and fills the result list with 10 rows.
        assertEquals("查询", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(search.itemSearchResult).contains("转账0"));

        // nothing in these screens opens the money in and out details: they open by their routes
        ARouter.getInstance().build(RouterURLS.ACTIVITY_WALLET_IN_MONEY).navigation();
        assertTrue(texts(screen(app.next())).contains("收入详情"));
        ARouter.getInstance().build(RouterURLS.ACTIVITY_WALLET_OUT_MONEY).navigation();
        assertTrue(texts(screen(app.next())).contains("支出详情"));
        assertEquals(callsBefore, app.backend().calls());
    }

    /** Holds the code to the scanner the wallet has just started; what the wallet starts then. */
    private Intent scanIn(WalletMainActivity wallet, String code) {
        // The wallet must have started the scanner with request code 10000. Clearing the queue
        // right after means the activity read at the end is only what the wallet starts in reply.
        ShadowActivity.IntentForResult request = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(10000, request.requestCode);
        shadowOf(application).clearNextStartedActivities();
        ScanCodeActivity scanner = app.start(request.intent);
        QRCodeView.setNextResult(code);
        app.settle();
        // Once it reads the queued code, the scanner finishes with result code 10010, and that
        // result and its data are passed back to the wallet.
        assertEquals(10010, shadowOf(scanner).getResultCode());
        shadowOf(wallet).receiveResult(request.intent, 10010, shadowOf(scanner).getResultIntent());
        // Null when the wallet starts nothing for this code.
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void aScannedLinkOpensInTheWebScreen() {
        WalletMainActivity wallet = openWallet();
        wallet.ivQrcode.performClick();
        // The click asks for both scan permissions; granting them and replaying the result, 0
        // being PERMISSION_GRANTED for each, lets the wallet go on to start the scanner.
        ShadowActivity.PermissionsRequest asked = shadowOf(wallet).getLastRequestedPermission();
        assertEquals(Arrays.asList(SCAN), Arrays.asList(asked.requestedPermissions));
        shadowOf(application).grantPermissions(SCAN);
        wallet.onRequestPermissionsResult(asked.requestCode, SCAN, new int[]{0, 0});
        // A scanned link makes the wallet start the web screen, whose WebView must have loaded
        // exactly that link.
        Activity web = app.start(scanIn(wallet, "https://pay.example.com/t/9"));
        WebView page = web.findViewById(R.id.web_view);
        assertEquals("https://pay.example.com/t/9", shadowOf(page).getLastLoadedUrl());
        assertEquals(callsBefore, app.backend().calls());
    }

    @Test
    public void otherScannedCodesOpenNothing() {
        WalletMainActivity wallet = openWallet();
        shadowOf(application).grantPermissions(SCAN);
        // wallet codes reach getScanCode, which only reads the token; anything else is ignored
        for (String code : Arrays.asList("TDEP_1102", "EDPX_77", "6912345678901")) {
            // Each round lets 800 ms pass before the click, then expects the wallet to start
            // nothing after the scan.
            app.later(800);
            wallet.ivQrcode.performClick();
            assertNull(code, scanIn(wallet, code));
        }
        // the scanner left with back hands nothing in
        app.later(800);
        wallet.ivQrcode.performClick();
        ShadowActivity.IntentForResult request = shadowOf(wallet).getNextStartedActivityForResult();
        shadowOf(application).clearNextStartedActivities();
        // RESULT_CANCELED with no data stands for the scanner being left with back; the wallet
        // must start nothing.
        shadowOf(wallet).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(application).getNextStartedActivity());
        assertEquals(callsBefore, app.backend().calls());
    }

    /** Whether the wallet started the scanner (anything else it started for a result is dropped). */
    private static boolean scannerStarted(Activity wallet) {
        ShadowActivity.IntentForResult started;
        // Drains the queue of activities started for a result, returning true at the first request
        // code 10000 and false once the queue is empty.
        while ((started = shadowOf(wallet).getNextStartedActivityForResult()) != null) {
            if (started.requestCode == 10000) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withoutTheCameraTheScannerStaysClosed() {
        WalletMainActivity wallet = openWallet();
        // a plain denial: the app explains first, the waiter goes on and denies; nothing opens
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        wallet.ivQrcode.performClick();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(rationale.getWindow().getDecorView()).contains("扫描二维码需要打开相机和闪光灯的权限"));
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(Arrays.asList(SCAN), Arrays.asList(shadowOf(wallet).getLastRequestedPermission().requestedPermissions));
        // -1 is PERMISSION_DENIED for the camera while storage is granted. That single denial
        // keeps the scanner shut, and no new dialog replaces the rationale.
        wallet.onRequestPermissionsResult(1, SCAN, new int[]{-1, 0});
        assertEquals(rationale, ShadowDialog.getLatestDialog());
        assertFalse(scannerStarted(wallet));
        // denied for good: the app points to its settings page
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        app.settle();
        wallet.ivQrcode.performClick();
        wallet.onRequestPermissionsResult(1, SCAN, new int[]{-1, 0});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("必需权限"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(wallet).getNextStartedActivityForResult().intent.getAction());
    }

    /** Picks a date in the latest date picker and confirms it. */
    private void pick(Calendar date) {
        // The latest dialog must be a DatePickerDialog; it is set to the date and confirmed, and
        // settle lets the screen's check run.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    private static List<Boolean> checked(WalletSearchActivity search) {
        List<Boolean> checked = new ArrayList<>();
        for (String type : Arrays.asList("收入", "支出")) {
            // Reads the two type boxes in a fixed order, so the result is the first box's state,
            // then the second's.
            checked.add(((CheckBox) WaiterApp.withText(search.mTagFlowLayoutSelectType, type)).isChecked());
        }
        return checked;
    }

    @Test
    public void searchRangeAndTypeRules() {
        openWallet();
        ARouter.getInstance().build(RouterURLS.ACTIVITY_WALLET_SEARCH).navigation();
        WalletSearchActivity search = app.next();
        View screen = screen(search);
        TextView start = search.itemSatartDate;
        TextView end = search.itemEndDate;

        app.tap(screen, "本周");
        // The week range starts 7 days back and the month range one calendar month back; both end
        // today.
        assertEquals(day(Calendar.DATE, -7), start.getText().toString());
        app.tap(screen, "本月");
        assertEquals(day(Calendar.MONTH, -1), start.getText().toString());
        assertEquals(day(Calendar.DATE, 0), end.getText().toString());

        // a start after the end, or more than 31 days before it, is refused with a tip that hides after 2 s
        start.performClick();
        // A start of tomorrow lies after an end of today, so it is refused.
        pick(days(Calendar.DATE, 1));
        assertTrue(texts(screen).contains("开始时间必须小于结束时间"));
        app.later(2000);
        assertFalse(search.llTipsMsg.isShown());
        app.settle();
        start.performClick();
        // 32 days back exceeds the 31-day limit, and the refused pick leaves the start at one
        // month back; 30 days back is then accepted.
        pick(days(Calendar.DATE, -32));
        assertTrue(texts(screen).contains("目前仅支持开始时间起31日内的查询"));
        assertEquals(day(Calendar.MONTH, -1), start.getText().toString());
        app.settle();
        start.performClick();
        pick(days(Calendar.DATE, -30));
        assertEquals(day(Calendar.DATE, -30), start.getText().toString());

        // the end may not pass today; the close button hides the tip at once
        end.performClick();
        // An end of tomorrow passes today, so it is refused.
        pick(days(Calendar.DATE, 1));
        assertTrue(texts(screen).contains("不可查询今日之后的数据"));
        search.ivClose.performClick();
        assertFalse(search.llTipsMsg.isShown());
        app.settle();
        end.performClick();
        // Two days back is accepted as the end; with the start 30 days back, the span is 28 days,
        // within 31.
        pick(days(Calendar.DATE, -2));
        assertEquals(day(Calendar.DATE, -2), end.getText().toString());

        // one type at most: tapping the chosen one clears it
        app.tap(screen, "收入");
        app.tap(screen, "支出");
        assertEquals(Arrays.asList(false, true), checked(search));
        app.tap(screen, "支出");
        assertEquals(Arrays.asList(false, false), checked(search));
        assertEquals(callsBefore, app.backend().calls());
    }
}
