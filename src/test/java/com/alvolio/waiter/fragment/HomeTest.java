/*
 * Drives the home tab through the WaiterApp rule: it logs a waiter in, reads the texts shown on
 * the decor view, and compares them with the rule's backend state and its recorded calls. shows()
 * looks for its texts as one consecutive run in order, so each check covers presence and order
 * together. The tests cover the table grid, switching department, pull-to-refresh after a backend
 * change including a lost session, and the follow-tables dialog on a waiter's first login.
 */
package com.alvolio.waiter.fragment;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit creates the test class anew for each test, so each test gets its own WaiterApp.
     */
    @Rule
    public final WaiterApp app = new WaiterApp();

    private static boolean shows(View view, String... texts) {
        // indexOfSubList needs the texts next to each other and in this order in the text list;
        // any other text between two of them makes the check false.
        return Collections.indexOfSubList(texts(view), Arrays.asList(texts)) >= 0;
    }

    @Test
    public void homeListsTheDepartmentsTablesWithTheirStates() {
        MainActivity main = app.login("0811000001", "ana123");
        View screen = main.getWindow().getDecorView();

        assertTrue(texts(screen).toString(), shows(screen, "Harbour Kitchen Riverside", "All Areas(6)", "Hall(4)", "Terrace(2)"));
        // the "all areas, all states" grid: the tables Ana serves (free ones are hers to open) first
        assertTrue(shows(screen, "A1", "Free", "A2", "In Use", "A3", "Unpaid", "T1", "Free", "T2", "Free", "A4", "To Order"));
        assertTrue(app.backend().calls().contains("api/getTables"));
    }

    @Test
    public void theDepartmentCanBeSwitched() {
        MainActivity main = app.login("0811000001", "ana123");
        View screen = main.getWindow().getDecorView();
        app.switchStore(screen, "Harbour Kitchen Riverside", "Harbour Kitchen Old Town");
        app.tap(screen, "Home");

        // The switch is checked on both sides: the department stored locally, and the department
        // held by the backend session for the stored token.
        assertEquals(12, SPUtil.getCurentDept().getDep_ID());
        assertEquals(12, app.state().sessions.get(SPUtil.getToken()).depId);
        assertTrue(texts(screen).toString(), shows(screen, "Harbour Kitchen Old Town", "All Areas(3)", "Main room(3)"));
        assertTrue(texts(screen).toString(), shows(screen, "M1", "Free", "M2", "In Use", "M3", "Free"));
        // Old Town takes orders in the compatible mode: the home tab counts its unpaid orders
        assertEquals("1", main.<android.widget.TextView>findViewById(R.id.item_unpay_order_num).getText().toString());
    }

    /** Pulls the shown table grid down, as a waiter refreshes it. */
    private void pullToRefresh(View view) {
        // Only a shown SmartRefreshLayout is pulled, because hidden tabs hold their own; any other
        // view group is searched depth first through its children.
        if (view instanceof SmartRefreshLayout && view.isShown()) {
            ((SmartRefreshLayout) view).autoRefresh();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pullToRefresh(((ViewGroup) view).getChildAt(i));
            }
        }
        // settle runs at the end of every recursive call, so after each visited view and not only
        // once at the top.
        app.settle();
    }

    @Test
    public void refreshingShowsTheTablesStatesAsTheBackendNowHoldsThem() {
        MainActivity main = app.login("0811000001", "ana123");
        View screen = main.getWindow().getDecorView();
        // The status changes in the backend alone; the grid shows "To Order" for A1 only after the
        // refresh.
        app.state().table(101).put("table_status", 3);
        pullToRefresh(screen);

        assertTrue(texts(screen).toString(), shows(screen, "A1", "To Order", "A4", "To Order"));
        // Clearing every session invalidates the stored token, so the next refresh is answered
        // with the re-login toast.
        app.state().sessions.clear();
        pullToRefresh(screen);
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWaitersFirstLoginOffersToFollowTables() {
        MainActivity main = app.login("0811000002", "ben123");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog appears on this waiter's first login; choosing all tables closes it and makes
        // the backend record all six of the department's table ids as followed.
        app.tap(dialog.getWindow().getDecorView(), "All tables");

        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(101, 102, 103, 104, 105, 106), app.state().waiter(2).getJSONArray("attention"));
        assertTrue(app.backend().calls().containsAll(Arrays.asList("api/getAttentionTableList", "api/attentionTable")));
    }
}
