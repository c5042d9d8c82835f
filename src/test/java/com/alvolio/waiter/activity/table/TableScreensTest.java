/*
 * Exercises two table screens against the seeded backend. The first is the follow list, reached
 * from the home tab's more popup, where ticking a table's box updates the waiter's attention list
 * and therefore the home tab. The second is the code list, opened by its route, where each row
 * binds a code through the scanner or unbinds it. The helpers find a row by its visible text and
 * read or tap the action view inside that same row.
 */
package com.alvolio.waiter.activity.table;

import static com.alvolio.waiter.support.WaiterApp.screen;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static com.alvolio.waiter.support.WaiterApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.WaiterApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The follow list and the table codes. */
@RunWith(RobolectricTestRunner.class)
public class TableScreensTest {

    @Rule
    public final WaiterApp app = new WaiterApp();


    /**
     * Finds the view whose text is the table name; the cast fails if that text belongs to
     * something other than a CheckBox.
     */
    private static CheckBox followBox(Activity follow, String table) {
        return (CheckBox) withText(screen(follow), table);
    }

    @Test
    public void aWaiterFollowsAndUnfollowsTablesAndHisHomeTabListsThem() {
        // The third seeded waiter follows M2 and not M1 in this store, so the home tab lists M2
        // only.
        MainActivity main = app.login("0811000003", "cai123");
        assertTrue(texts(screen(main)).contains("M2"));
        assertNull(withText(screen(main), "M1"));
        main.findViewById(R.id.iv_more).performClick();
        app.settle();
        app.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Follow Tables");
        AttentionTableActivity follow = app.next();
        assertEquals(Arrays.asList(false, true, false),
                Arrays.asList(followBox(follow, "M1").isChecked(), followBox(follow, "M2").isChecked(),
                        followBox(follow, "M3").isChecked()));

        // Each click is settled before the next, so the follow and the unfollow reach the backend
        // one after the other.
        followBox(follow, "M1").performClick();
        app.settle();
        followBox(follow, "M2").performClick();
        app.settle();
        // (Q2, which he follows at Quayside, stays followed)
        assertEquals(Arrays.asList(302, 201), app.state().waiter(3).getJSONArray("attention"));
        assertTrue(followBox(follow, "M1").isChecked());
        assertFalse(followBox(follow, "M2").isChecked());
        // After finishing the follow screen and returning to main, the home tab must be redrawn
        // from the new list.
        follow.finish();
        app.back(main);
        assertTrue(texts(screen(main)).contains("M1"));
        assertNull(withText(screen(main), "M2"));
    }

    /** Taps the bind or unbind action of a row of the code list. */
    private void tapCode(Activity codes, String name) {
        // Lets 800 ms pass before the tap, then clicks the item_code view found in the parent row
        // of the name's text view.
        app.later(800);
        ((View) withText(screen(codes), name).getParent()).findViewById(R.id.item_code).performClick();
        app.settle();
    }

    /** The scanner reads the code; the list screen gets it back. */
    private void scan(Activity codes, String code) {
        // The action's click has started the scanner. setNextResult queues the code it reads once
        // settled, and app.result hands the scanner's result back to the list screen.
        Activity scanner = app.next();
        QRCodeView.setNextResult(code);
        app.settle();
        app.result(codes, scanner);
    }

    private String action(Activity codes, String name) {
        View row = (View) withText(screen(codes), name).getParent();
        // Returns the row's action text, Bind or Unbind.
        return ((TextView) row.findViewById(R.id.item_code)).getText().toString();
    }

    private static boolean dialogSays(String message) {
        // Only the latest dialog is read, so this sees the message of the last action alone.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message);
    }

    @Test
    public void aTablesCodeIsBoundByScanningAndUnbound() {
        app.login("0811000001", "ana123");
        // Granting camera and storage first lets the scanner open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/bind/table/code/activity").navigation();
        BindTableCodeActivity codes = app.next();
        // The store row and A2 have no code yet, while A1 already has one.
        assertEquals(Arrays.asList("Bind", "Unbind", "Bind"),
                Arrays.asList(action(codes, "Harbour Kitchen Riverside"), action(codes, "A1"), action(codes, "A2")));

        // a code already bound elsewhere is refused
        tapCode(codes, "A2");
        // This is the code A1 holds, so binding it to A2 is refused and A2 stays unbound; a free
        // code then binds and is saved on table 102.
        scan(codes, "H110000101");
        assertTrue(dialogSays("This code is already bound to A1"));
        tapCode(codes, "A2");
        scan(codes, "H110000102");
        assertTrue(dialogSays("Bound"));
        assertEquals("H110000102", app.state().table(102).getString("qr_code"));
        assertEquals("Unbind", action(codes, "A2"));

        // Unbind needs no scan: one tap clears the table's qr_code and turns the action back to
        // Bind.
        tapCode(codes, "A1");
        assertTrue(dialogSays("Unbound"));
        assertNull(app.state().table(101).getString("qr_code"));
        assertEquals("Bind", action(codes, "A1"));
    }
}
