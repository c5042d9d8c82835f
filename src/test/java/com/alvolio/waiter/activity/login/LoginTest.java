/*
 * Covers sign-in from app launch to the main screen. The splash hands over to login once 1500 ms
 * are let pass, the form is filled through WaiterApp and submitted, and the outcome is read from
 * toasts, the backend's session map and SPUtil's saved preferences. Further tests cover the
 * single-main-cashier rule, local validation, language switching, remembered accounts and a
 * backend that never answers. The cashier tests first sign Ana in directly through the backend API
 * with another device serial.
 */
package com.alvolio.waiter.activity.login;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;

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
import java.util.Map;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The seed's main cashier of Riverside and Old Town. */
    private static final String ANA = "0811000001";

    @Rule
    public final WaiterApp app = new WaiterApp();

    /** The login screen as the app opens it: from its launcher, after the splash. */
    private LoginActivity openLogin() {
        app.launch();
        // The splash moves on only after 1500 ms; app.next() then returns the screen it started.
        app.later(1500);
        return app.next();
    }

    private EditText pass(Activity login) {
        return login.findViewById(R.id.et_pass);
    }

    private void submit(LoginActivity login, String phone, String password) {
        app.fillLogin(login, phone, password);
        login.findViewById(R.id.btn_login).performClick();
        // settle() lets the login response be handled before the caller asserts on toasts, fields
        // or sessions.
        app.settle();
    }

    @Test
    public void splashLeadsToLogin() {
        LoginActivity login = openLogin();

        // The screen's texts must be exactly these, in order, so any added labelled view would
        // break this check.
        assertEquals(Arrays.asList("English", "Account", "Password", "Remember password", "Log In"),
                texts(login.getWindow().getDecorView()));
    }

    @Test
    public void loginReachesMainAndStoresIt() {
        LoginActivity login = openLogin();
        // Ticking remember-password is what makes the saved-password assertion at the end hold.
        login.findViewById(R.id.item_checked_save_pass).performClick();
        submit(login, ANA, "ana123");

        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        MainActivity main = app.next();
        assertTrue(texts(main.getWindow().getDecorView()).contains("Harbour Kitchen Riverside"));
        // The session is looked up by the token the app stored, which ties the app's login to the
        // backend's record of waiter 1 in store 11.
        State.Session session = app.state().sessions.get(SPUtil.getToken());
        assertEquals(1, session.waiterId);
        assertEquals(11, session.depId);
        assertEquals("Ana Lim", SPUtil.getLoginInfo().getWaiter_info().getName());
        // Ana is the only remembered account after a first login.
        assertEquals(Collections.singletonList(ANA), SPUtil.getAccountList());
        assertEquals("ana123", SPUtil.getSavePassValue(ANA));
        // the department's dictionaries, for the screens that offer notes and reasons
        assertEquals("Birthday", SPUtil.getDictBean().getOrdernote().getList().get(0).getContent());
        assertEquals("Guest cancelled", SPUtil.getDictByKey("KEY_DICT_CANCEL_ORDER_REASON").get(0).getName());
    }

    @Test
    public void splashLeadsToMainWhenALoginIsStored() {
        app.login(ANA, "ana123");

        app.launch();
        app.later(1500);
        // With a stored login, the splash skips the login screen and opens MainActivity.
        assertTrue(app.next() instanceof MainActivity);
    }

    @Test
    public void wrongPasswordShowsTheMessageAndClearsTheField() {
        LoginActivity login = openLogin();
        submit(login, ANA, "nope");

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // A wrong password clears the field, creates no session and keeps the login screen open.
        assertEquals("", pass(login).getText().toString());
        assertTrue(app.state().sessions.isEmpty());
        assertFalse(login.isFinishing());
    }

    /** Ana, the main cashier, signs in on the device with that serial. */
    private void signInElsewhere(String sno) throws Exception {
        Map<String, Object> otherDevice = new HashMap<>();
        otherDevice.put("sno", sno);
        otherDevice.put("phone", ANA);
        otherDevice.put("password", "ana123");
        // A code of 1 is what this API returns when the direct sign-in succeeds.
        assertEquals(1, app.call("api/login", otherDevice).getIntValue("code"));
    }

    @Test
    public void mainCashierSignedInElsewhereGetsTheDialog() throws Exception {
        signInElsewhere("OTHER-DEVICE");

        LoginActivity login = openLogin();
        submit(login, ANA, "ana123");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Only one main cashier can be logged in"));
        assertEquals("", pass(login).getText().toString());
        // Only the other device's session exists, so the app's own login was refused rather than
        // added.
        assertEquals(1, app.state().sessions.size());
    }

    @Test
    public void mainCashierSignedInOnAnotherAndroid8DeviceGetsTheDialog() throws Exception {
        // from Android 8 on, every device reads its serial as "unknown"; this one has an ANDROID_ID
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1e8a3f0c2b4a67");
        // The other sign-in sends Build.UNKNOWN as its serial, the same value this device's serial
        // reads, yet the app's login must still meet the dialog.
        signInElsewhere(Build.UNKNOWN);

        submit(openLogin(), ANA, "ana123");

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, app.state().sessions.size());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_login).performClick();
        // Both validation toasts are expected in Chinese even though the rest of the screen is
        // English.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        app.later(1000);
        app.fillLogin(login, ANA, "");
        // the waiter is in the password field (Robolectric keeps the focused view apart)
        shadowOf(login).setCurrentFocus(pass(login));
        // Pressing Go in the password field takes the same validation path as the login button.
        pass(login).onEditorAction(EditorInfo.IME_ACTION_GO);
        app.settle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither attempt reached the backend.
        assertEquals(Collections.emptyList(), app.backend().calls());
    }

    @Test
    public void switchingTheLanguageRestartsIntoLoginInIt() {
        LoginActivity login = openLogin();
        // The language is changed through the popup and then confirmed in a dialog, which finishes
        // this screen and starts a new one.
        app.tap(login.getWindow().getDecorView(), "English");
        app.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "简体中文");
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");

        assertTrue(login.isFinishing());
        assertEquals("zh", SPUtil.getLocaleStr());
        LoginActivity again = app.next();
        assertEquals(Arrays.asList("简体中文", "账号", "密码", "记住密码", "登录"),
                texts(again.getWindow().getDecorView()));
    }

    @Test
    public void theLoginScreenOffersTheLatestAccountWithItsSavedPassword() {
        app.login("0811000002", "ben123");
        // clearData() ends the session and returns to login, as the following app.next() shows.
        MainApplication.getInstance().clearData();
        LoginActivity login = app.next();
        login.findViewById(R.id.item_checked_save_pass).performClick();
        submit(login, ANA, "ana123");
        MainApplication.getInstance().clearData();

        LoginActivity again = app.next();
        // 60 ms lets the new login screen fill its fields before they are read.
        app.later(60);
        // The account list puts the latest login first, and the form offers that account with its
        // saved password.
        assertEquals(Arrays.asList(ANA, "0811000002"), SPUtil.getAccountList());
        assertEquals(ANA, again.<EditText>findViewById(R.id.et_account).getText().toString());
        assertEquals("ana123", pass(again).getText().toString());
    }

    @Test
    public void aLoginTheBackendNeverAnswersShowsTheTimeOut() {
        LoginActivity login = openLogin();
        // After stop() the request is never answered, so the app must fall back on its timeout.
        app.backend().stop();
        submit(login, ANA, "ana123");

        assertEquals("The network timed out, please try again", ShadowToast.getTextOfLatestToast());
        // The button label is restored once the timeout is reported.
        assertEquals("Log In", login.<TextView>findViewById(R.id.btn_login).getText().toString());
    }
}
