package com.alvolio.waiter.fragment;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.CartOps;

/** The home tab's actions on a table in use: sharing it and clearing it once paid. */
@RunWith(RobolectricTestRunner.class)
public class TableActionsTest {

    @Rule
    public final WaiterApp app = new WaiterApp();

    private MainActivity main;

    /** Taps the table on the home tab; the texts of the dialog it opens. */
    private View tapTable(String table) {
        app.settle();
        app.tap(main.getWindow().getDecorView(), table);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The menu tab came up for the table; back on the home tab. */
    private void orderingFollowsAndBackHome(int tableId) {
        assertEquals(R.id.tab_menu, main.<RadioGroup>findViewById(R.id.rg_tab).getCheckedRadioButtonId());
        assertEquals(tableId, SPUtil.getCurentTabble().getTable_id());
        app.tap(main.getWindow().getDecorView(), "Home");
    }

    @Test
    public void aTableInUseIsSharedUntilItsSeatsRunOut() {
        main = app.login("0811000001", "ana123");
        View sheet = tapTable("A2");
        assertEquals(Arrays.asList("Clear Table", "Order Details", "Print Bill", "Share Table"), texts(sheet).subList(0, 4));
        app.tap(sheet, "Share Table");
        orderingFollowsAndBackHome(107);
        JSONObject cart = CartOps.cartOf(app.state(), 107);
        assertEquals("A2", cart.getString("table_name"));
        assertEquals(1, cart.getIntValue("share_table_serial"));
        assertEquals(3, app.state().table(107).getIntValue("table_status"));

        // a table shared shows its orders and offers one more while a seat is free
        View shared = tapTable("A2");
        assertEquals(Arrays.asList("A2", "In Use", "A2-1", "To Order", "Open Table"), texts(shared));
        app.tap(shared, "Open Table");
        orderingFollowsAndBackHome(108);
        List<String> full = texts(tapTable("A2"));
        assertEquals(Arrays.asList("A2", "In Use", "A2-1", "To Order", "A2-2", "To Order"), full);
    }

    @Test
    public void aTableIsClearedOnceItsOrderIsPaid() {
        main = app.login("0811000001", "ana123");
        // A2's order R11-0001 is paid, its guests still seated
        app.tap(tapTable("A2"), "Clear Table");
        JSONObject table = app.state().table(102);
        assertEquals(0, table.getIntValue("table_status"));
        assertEquals(null, table.get("order_id_show"));
        List<String> grid = texts(main.getWindow().getDecorView());
        assertEquals("Free", grid.get(grid.indexOf("A2") + 1));
    }
}
