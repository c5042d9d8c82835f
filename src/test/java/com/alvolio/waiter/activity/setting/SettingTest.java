/*
 * Covers the settings reached from the Me tab: the info screens, the voice announcement switch,
 * the language change, logging out with and without shift handover, a logout the backend never
 * answers, and the help page. Assertions mix screen texts with the values SPUtil keeps and the
 * backend's session table. Logout clears the token but keeps the stored account, voice setting,
 * language and base URL. The store's shift setting decides which logout dialog appears.
 */
package com.alvolio.waiter.activity.setting;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.activity.common.WebActivity;
import com.alvolio.waiter.activity.login.LoginActivity;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.widget.IosSwitch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public final WaiterApp app = new WaiterApp();

    /**
     * Two overloads give the root view of an activity or of a dialog, so taps and text reads work
     * the same on both.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View screen(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Logs in and opens the Me tab; its screen. */
    private View me(String phone, String password) {
        View main = screen(app.login(phone, password));
        app.tap(main, "Me");
        return main;
    }

    private SettingActivity settings(String phone, String password) {
        app.tap(me(phone, password), "Settings");
        return app.next();
    }

    @Test
    public void theWaitersInfoAndTheSystemInfo() {
        View me = me("0811000001", "ana123");
        assertTrue(texts(me).containsAll(Arrays.asList("Ana Lim", "Manager")));
        app.tap(me, "Settings");
        View settings = screen(app.next());
        app.tap(settings, "My Info");
        // The whole text list, in screen order, pins every field of the waiter's info.
        assertEquals(Arrays.asList("My Info", "Ana Lim", "0811000001", "1", "ana@example.com"), texts(screen(app.next())));

        app.tap(settings, "System Info");
        assertEquals(Arrays.asList("System Info", "1.0", "Developer", "2021-06-22", "Waiter"),
                texts(screen(app.next())));
    }

    @Test
    public void voiceBroadcastStaysSet() {
        app.tap(screen(settings("0811000001", "ana123")), "Voice Announcements");
        Activity voice = app.next();
        voice.findViewById(R.id.add_switch).performClick();
        // Clicking the switch stores the setting at once; reopening the screen below shows it is
        // read back from storage.
        assertTrue(SPUtil.getVoiceBroadcast());

        // The screen is finished before settings are opened again, so the second switch comes from
        // a new screen.
        voice.finish();
        app.tap(screen(settings("0811000001", "ana123")), "Voice Announcements");
        assertTrue(app.next().<IosSwitch>findViewById(R.id.add_switch).getSwitchState());
    }

    @Test
    public void changingTheLanguageRestartsTheApp() {
        SettingActivity settings = settings("0811000001", "ana123");
        app.tap(screen(settings), "Language");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The first item of the language list leads, after OK, to the stored locale "zh".
        shadowOf(picker).clickOnItem(0);
        app.settle();
        app.tap(screen(ShadowDialog.getLatestDialog()), "OK");

        assertEquals("zh", SPUtil.getLocaleStr());
        assertTrue(settings.isFinishing());
        // The restart comes later, so the clock is moved on 1200 ms before the new main screen is
        // taken.
        app.later(1200);
        MainActivity main = app.next();
        // The tab labels now appear in Chinese, showing the new locale took effect.
        assertTrue(texts(screen(main)).toString(), texts(screen(main)).containsAll(Arrays.asList("首页", "消息", "我的")));
    }

    @Test
    public void logOutEndsTheTokenKeepsTheSettingsAndShowsLogin() {
        // Ana logs in remembering her password
        RouterCenter.toLoginActivity();
        Activity login = app.next();
        // Remember password is ticked before logging in, which is why the login screen is refilled
        // after logout.
        login.findViewById(R.id.item_checked_save_pass).performClick();
        app.fillLogin(login, "0811000001", "ana123");
        login.findViewById(R.id.btn_login).performClick();
        app.settle();
        View main = screen(app.next());
        app.tap(main, "Me");
        app.tap(main, "Settings");
        SettingActivity settings = app.next();
        String token = SPUtil.getToken();
        // The voice setting and locale are set just before logout so the checks below can show
        // they survive it.
        SPUtil.setVoiceBroadcast(true);
        SPUtil.setLocale(settings, "zh");
        app.tap(screen(settings), "Log Out");
        // Riverside keeps shifts and Ana may hand over: the dialog offers the handover too
        View dialog = screen(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("Log Out", "Hand Over Shift"), texts(dialog));
        app.tap(dialog, "Log Out");

        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        // The backend no longer knows the old token.
        assertFalse(app.state().sessions.containsKey(token));
        assertTrue(settings.isFinishing());
        LoginActivity again = app.next();
        // The login screen fills its fields after a short delay, hence the 60 ms step before
        // reading it.
        app.later(60);
        assertEquals(Arrays.asList("简体中文", "账号", "0811000001", "密码", "ana123", "记住密码", "登录"), texts(screen(again)));
        // Only the token is cleared; the account list, voice setting and base URL stay as stored.
        assertEquals("", SPUtil.getToken());
        assertEquals(Collections.singletonList("0811000001"), SPUtil.getAccountList());
        assertTrue(SPUtil.getVoiceBroadcast());
        assertEquals(app.backend().baseUrl(), SPUtil.getBaseUrl());
    }

    @Test
    public void withoutShiftsLogOutAsksToConfirmAndARefusedOneStillEndsAtLogin() {
        SettingActivity settings = settings("0811000003", "cai123");
        app.tap(screen(settings), "Log Out");
        View dialog = screen(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("Log Out", "Cancel", "Confirm"), texts(dialog));
        // the session has already ended on the backend
        app.state().sessions.clear();
        app.tap(dialog, "Confirm");

        // Even when the backend refuses the logout, the token is cleared and the login screen
        // follows.
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.getToken());
        assertTrue(app.next() instanceof LoginActivity);
    }

    @Test
    public void aLogOutThatNeverReachesTheBackendKeepsTheLogin() {
        SettingActivity settings = settings("0811000003", "cai123");
        String token = SPUtil.getToken();
        // With the backend stopped, the logout times out: a toast appears, the settings stay open
        // and the token is kept.
        app.backend().stop();
        app.tap(screen(settings), "Log Out");
        app.tap(screen(ShadowDialog.getLatestDialog()), "Confirm");

        assertEquals("The network timed out, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        assertEquals(token, SPUtil.getToken());
    }

    @Test
    public void theHelpCenterOpensInTheWebScreen() {
        app.tap(me("0811000001", "ana123"), "Help Center");
        WebActivity web = app.next();
        String url = shadowOf(web.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl();
        // The help URL is built from the H5 base URL, the current token and lang=en.
        assertEquals(SPUtil.getBaseH5Url() + "/OrderingManagerH5/help.html#/help?token=" + SPUtil.getToken() + "&lang=en", url);
    }
}
