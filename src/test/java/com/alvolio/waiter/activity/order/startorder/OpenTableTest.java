/*
 * Exercises the open-table screen from both of its entry points: a table tapped on the home grid,
 * and the change-order route opened through ARouter with an order detail. Tests enter a guest
 * count on the keypad, a note and a member phone, then press start. They check the backend table,
 * the table's cart and the table SPUtil keeps. A second login made with raw API calls opens a
 * table behind the screen's back, showing that a table taken meanwhile is refused with a toast and
 * left as it was. Moving an order checks that the old table is freed and that its cart follows the
 * order.
 */
package com.alvolio.waiter.activity.order.startorder;

import static com.alvolio.waiter.support.WaiterApp.screen;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.activity.table.SelectTableActivity;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import backend.CartOps;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class OpenTableTest {

    @Rule
    public final WaiterApp app = new WaiterApp();


    private static boolean shows(Activity activity, String... texts) {
        // indexOfSubList needs the texts as one consecutive run in screen order, so shows(...)
        // fails if any other text sits between them, for example between a member's name, level
        // and points.
        return Collections.indexOfSubList(texts(screen(activity)), Arrays.asList(texts)) >= 0;
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after the click lets posted work and backend replies finish before the next
        // assertion reads the screen or the state.
        app.settle();
    }

    /** Ana on the home tab taps a table of its grid. */
    private <T extends Activity> T tapTable(MainActivity main, String table) {
        app.tap(screen(main), table);
        // The screen the table tap opened is handed back typed as the caller expects.
        return app.next();
    }

    /** Another device signs in as Ben (store 11) and opens a table there. */
    private void benOpens(int tableId) throws Exception {
        // The second session has its own token, so the backend records a different waiter (id 2,
        // asserted later) while the screen under test keeps the first login.
        String token = app.call("api/login", Map.of("phone", "0811000002", "password", "ben123", "sno", "ben"))
                .getString("token");
        // This changes only backend state; the screen already open still holds the table as it
        // was.
        app.call("api/openTable", Map.of("token", token, "table_id", tableId, "diner_num", 2));
    }

    @Test
    public void aFreeTableOpensWithItsGuestsAndMemberAndOrderingFollows() {
        MainActivity main = app.login("0811000001", "ana123");
        OpenTableActivity open = tapTable(main, "A1");
        assertEquals("A1", text(open, R.id.item_seclect_table));
        // key_4 enters four guests, which reaches the cart as diner_num 4.
        click(open, R.id.key_4);
        app.tap(screen(open), "Window seat");
        // The tapped tag and the typed text are joined as "Window seat / late" in the cart's
        // notes.
        open.<EditText>findViewById(R.id.et_content).setText("late");
        open.<EditText>findViewById(R.id.et_search).setText("0822000001");
        click(open, R.id.btn_search);
        assertTrue(texts(screen(open)).toString(), shows(open, "Dina", "Silver", "120 points"));
        // Start comes after the member search has filled the screen, so the member's phone goes
        // into the cart.
        click(open, R.id.btn_start_order);

        assertTrue(open.isFinishing());
        // After opening, the main screen has switched to its menu tab.
        assertEquals(R.id.tab_menu, main.<RadioGroup>findViewById(R.id.rg_tab).getCheckedRadioButtonId());
        assertEquals("A1", SPUtil.getCurentTabble().getTable_name());
        JSONObject table = app.state().table(101);
        assertEquals(3, table.getIntValue("table_status"));
        assertEquals(1, table.getIntValue("waiter_id"));
        JSONObject cart = CartOps.cartOf(app.state(), 101);
        assertEquals(4, cart.getIntValue("diner_num"));
        assertEquals("0822000001", cart.getString("member_phone"));
        assertEquals("Window seat / late", cart.getString("notes"));
        app.back(main);
        app.tap(screen(main), "Home");
        // Back on the home tab, the table name and its new state text sit next to each other in
        // the grid.
        assertTrue(shows(main, "A1", "To Order"));
    }

    @Test
    public void noGuestsOrATableTakenMeanwhileIsNotOpened() throws Exception {
        MainActivity main = app.login("0811000001", "ana123");
        OpenTableActivity open = tapTable(main, "A1");
        click(open, R.id.key_4);
        // Four and then delete leaves 0 guests; start with zero shows a toast and makes no
        // openTable call.
        click(open, R.id.key_delete);
        click(open, R.id.btn_start_order);
        assertEquals("0", text(open, R.id.item_person_num));
        assertEquals("Enter the number of guests", ShadowToast.getTextOfLatestToast());
        assertFalse(app.backend().calls().contains("api/openTable"));

        benOpens(101);
        click(open, R.id.key_2);
        // The clock moves on 800 ms before start is pressed again, the same span the tap guard in
        // PrintersTest speaks of.
        app.later(800);
        click(open, R.id.btn_start_order);
        assertEquals("This table is already open", ShadowToast.getTextOfLatestToast());
        assertFalse(open.isFinishing());
        // waiter_id 2 shows the table still belongs to the other login's opening, not to this
        // screen.
        assertEquals(2, app.state().table(101).getIntValue("waiter_id"));
    }

    @Test
    public void anUnknownPhoneOrAFrozenCardFindsNoMember() {
        MainActivity main = app.login("0811000001", "ana123");
        OpenTableActivity open = tapTable(main, "A1");
        open.<EditText>findViewById(R.id.et_search).setText("0822000009");
        click(open, R.id.btn_search);
        assertEquals("Member not found", ShadowToast.getTextOfLatestToast());
        // The member record is changed straight in backend state; lock_status 1 makes the search
        // answer "Member can't be used" and shows no member.
        member("0822000001").put("lock_status", 1);
        open.<EditText>findViewById(R.id.et_search).setText("0822000001");
        click(open, R.id.btn_search);
        assertEquals("Member can't be used", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(open, "Dina"));

        // the table opens without the member found before
        member("0822000001").put("lock_status", 0);
        // The search is repeated without retyping, since the field still holds the same phone.
        click(open, R.id.btn_search);
        assertTrue(shows(open, "Dina"));
        // A failed search after a successful one drops the member found before, which is why the
        // cart's member_phone ends up as "".
        open.<EditText>findViewById(R.id.et_search).setText("0822000009");
        click(open, R.id.btn_search);
        click(open, R.id.key_2);
        click(open, R.id.btn_start_order);
        assertTrue(open.isFinishing());
        assertEquals("", CartOps.cartOf(app.state(), 101).getString("member_phone"));
    }

    private JSONObject member(String phone) {
        return State.find(app.state().data.getJSONArray("members"), "phone", phone);
    }

    /** R11-0002 on A3 as the pending order screen holds it when it opens "change order". */
    private OpenTableActivity changeA3() {
        // Only the fields this route reads are set: the order id, the table and main table, the
        // table name and the guest count.
        OrderDetailResponse order = new OrderDetailResponse();
        order.setOrder_id_show("R11-0002");
        order.setTable_id(103);
        order.setMain_table_id(103);
        order.setTable_name("A3");
        order.setDiner_num(1);
        ARouter.getInstance().build("/open/table/activity").withSerializable("K_OEDER_DETAIL", order)
                .withInt("K_IS_CHANGE_ORDER", 1).navigation();
        return app.next();
    }

    @Test
    public void anOrderMovesToAFreeTableChosenFromTheList() {
        MainActivity main = app.login("0811000001", "ana123");
        OpenTableActivity change = changeA3();
        assertTrue(shows(change, "Change Order", "A3", "1"));
        click(change, R.id.item_seclect_table);
        SelectTableActivity select = app.next();
        assertTrue(texts(screen(select)).toString(), shows(select, "Hall", "A1", "Terrace", "T1", "T2"));
        app.tap(screen(select), "T1");
        // The table list's result is handed back to the change screen, which then shows T1 as its
        // table.
        app.result(change, select);
        assertEquals("T1", text(change, R.id.item_seclect_table));
        click(change, R.id.btn_start_order);

        assertTrue(change.isFinishing());
        // After the move, table 103 is back at status 0 and table 105 holds the order with status
        // 2.
        assertEquals(0, app.state().table(103).getIntValue("table_status"));
        assertEquals(2, app.state().table(105).getIntValue("table_status"));
        assertEquals("R11-0002", app.state().table(105).getString("order_id_show"));
        assertEquals(105, State.find(app.state().orders, "order_id_show", "R11-0002").getIntValue("table_id"));
        // A3's cart goes with its order
        assertEquals("T1", CartOps.cartOf(app.state(), 105).getString("table_name"));
        // cartOf returns null for table 103 once its cart has moved.
        assertNull(CartOps.cartOf(app.state(), 103));
        app.back(main);
        assertTrue(shows(main, "T1", "Unpaid"));
        assertTrue(shows(main, "A3", "Free"));
    }

    @Test
    public void anOrderIsNotMovedOntoATableTakenMeanwhile() throws Exception {
        app.login("0811000001", "ana123");
        OpenTableActivity change = changeA3();
        click(change, R.id.item_seclect_table);
        SelectTableActivity select = app.next();
        app.tap(screen(select), "T1");
        app.result(change, select);
        // T1 is taken by the other login after it was chosen but before start, so the move is
        // refused and the order stays on A3.
        benOpens(105);
        click(change, R.id.btn_start_order);

        assertEquals("This table is already open", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertEquals("R11-0002", app.state().table(103).getString("order_id_show"));
    }
}
