/*
 * Walks through member management in store 11 (Riverside) and, for the cross-store cases, store 12
 * (Old Town). Tests log in as Ana and reach the member list through Me. They drive search, paging,
 * adding, editing, deleting, records and cash top-up by tapping visible texts. Results are checked
 * both on screen, as ordered runs of texts, and in the member objects of the backend state found
 * by phone. The cross-store tests first add the member role to Ana's store 12 roles in that state,
 * then log in.
 */
package com.alvolio.waiter.activity.member;

import static com.alvolio.waiter.support.WaiterApp.screen;
import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /**
     * Dina's phone, used both as the search keyword and to look up her backend record.
     */
    private static final String DINA = "0822000001";

    @Rule
    public final WaiterApp app = new WaiterApp();


    /**
     * True only when the given texts appear as one contiguous run in the screen's text order, so
     * neighbouring labels and values must line up exactly.
     */
    private static boolean shows(Activity activity, String... texts) {
        return Collections.indexOfSubList(texts(screen(activity)), Arrays.asList(texts)) >= 0;
    }

    private JSONObject member(String phone) {
        // The deletion test expects null here once the member is gone.
        return State.find(app.state().data.getJSONArray("members"), "phone", phone);
    }

    /** Ana (Riverside and Old Town) logs in and opens Me, Members in Riverside (store 11). */
    private MemberListActivity openList() {
        MainActivity main = app.login("0811000001", "ana123");
        app.tap(screen(main), "Me");
        app.tap(screen(main), "Members");
        return app.next();
    }

    private void search(MemberListActivity list, String keyword) {
        list.<EditText>findViewById(R.id.et_search).setText(keyword);
        // Searching means tapping the Search label after setting the keyword.
        app.tap(screen(list), "Search");
    }

    private MemberDetailActivity openDina() {
        MemberListActivity list = openList();
        search(list, DINA);
        app.tap(screen(list), "Dina");
        return app.next();
    }

    private void type(Activity activity, int row, String text) {
        // Form rows are ItemSelectedAndEditView widgets, so text goes into the row's inner edit
        // field.
        activity.<ItemSelectedAndEditView>findViewById(row).getEt_value().setText(text);
    }

    private void tapInDialog(String text) {
        app.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void searchListsTheMembersOfTheStoreAndPages() throws Exception {
        MemberListActivity list = openList();
        // Before any search, the list shows its empty-state texts.
        assertTrue(shows(list, "No members yet", "Tap Add Member to create one"));
        search(list, "08220");

        // Eko belongs to Old Town only
        assertTrue(texts(screen(list)).toString(), shows(list, "Dina", "Silver", DINA, "0.95", "Top Up",
                "Fay", "Silver", "0822000003", "0.95", "Top Up"));
        assertFalse(texts(screen(list)).contains("Eko"));

        // This adds twelve members, 0833000010 to 0833000021, at level 2, directly through the API
        // so that the search spans more than one page.
        for (int i = 10; i < 22; i++) {
            Map<String, Object> body = new HashMap<>();
            body.put("token", SPUtil.getToken());
            body.put("dept_id", "11");
            body.put("phone", "08330000" + i);
            body.put("nick_name", "Guest " + i);
            body.put("memlevel", "2");
            app.call("api/addMember", body);
        }
        search(list, "08330");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds 10 rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling to the last row and swiping up loads the next page, bringing the count to 12.
        rows.scrollToPosition(9);
        app.later(100);
        app.swipeUp(list.findViewById(R.id.ll_refresh));
        assertEquals(12, rows.getAdapter().getItemCount());
        rows.scrollToPosition(11);
        app.later(100);
        // Level 2 shows as Gold with a 0.9 discount, against Silver at 0.95 above.
        assertTrue(texts(screen(list)).toString(), shows(list, "Guest 21", "Gold", "0833000021", "0.9"));
    }

    @Test
    public void searchingNeedsAKeywordAndFindsPhonesAndNames() {
        MemberListActivity list = openList();
        // Without a keyword, only the prompt toast appears and no list request is sent.
        app.tap(screen(list), "Search");
        assertEquals("Name or phone number", ShadowToast.getTextOfLatestToast());
        assertFalse(app.backend().calls().contains("api/getMemberList"));

        search(list, "Fay");
        assertTrue(shows(list, "Fay", "Silver", "0822000003"));
        search(list, "0899");
        assertTrue(shows(list, "Member not found"));
    }

    @Test
    public void addAMemberWithLevelBirthdayAndStores() {
        MemberListActivity list = openList();
        app.tap(screen(list), "Add Member");
        AddMemberActivity add = app.next();
        type(add, R.id.item_tel_phone, "0822000009");
        type(add, R.id.item_staff_name, "Gita");
        type(add, R.id.item_email, "gita@example.com");
        // the card number follows the phone: the store and its last four digits
        assertEquals("110009", add.<ItemSelectedAndEditView>findViewById(R.id.item_member_code).getValue());
        app.tap(screen(add), "Birthday");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is June and the saved birthday is
        // 1995-06-06.
        picker.updateDate(1995, 5, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.tap(screen(add), "Member Level");
        tapInDialog("Gold");
        app.tap(screen(add), "Stores");
        // The request intent is peeked before app.next() takes it, so the stores screen's result
        // can be handed back to the add screen through receiveResult.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SupportDepActivity stores = app.next();
        app.tap(screen(stores), "Harbour Kitchen Old Town");
        app.tap(screen(stores), "Save");
        shadowOf(add).receiveResult(request, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        app.settle();
        app.tap(screen(add), "Save");

        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JSONObject gita = member("0822000009");
        assertEquals("Gita", gita.getString("nick_name"));
        assertEquals("1995-06-06", gita.getString("birthday"));
        assertEquals("2", gita.getString("memlevel"));
        // The home store is the store Ana is working in, 11.
        assertEquals(11, gita.getIntValue("dept_id"));
        assertEquals("110009", gita.getString("member_code"));
        // Old Town was unticked: the member can't be used there
        assertEquals("1", gita.getJSONArray("suit_dep").getJSONObject(0).getString("rec_sts"));
        assertEquals(Arrays.asList(11, 13), gita.getJSONArray("dept_ids"));
    }

    @Test
    public void addingNeedsAPhoneNotAlreadyAMember() {
        MemberListActivity list = openList();
        app.tap(screen(list), "Add Member");
        AddMemberActivity add = app.next();
        // An empty phone is refused locally, before any add request.
        app.tap(screen(add), "Save");
        assertEquals("Enter the phone number", ShadowToast.getTextOfLatestToast());
        assertFalse(app.backend().calls().contains("api/addMember"));

        type(add, R.id.item_tel_phone, DINA);
        // a second tap on Save: past the double-tap guard's 800 ms
        app.later(800);
        app.tap(screen(add), "Save");
        assertEquals("This phone number is already a member", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(3, app.state().data.getJSONArray("members").size());
    }

    @Test
    public void openAMemberAndEditIt() {
        MemberDetailActivity detail = openDina();
        // Each figure is followed by its arrow, so the runs include the arrow texts.
        assertTrue(texts(screen(detail)).toString(), shows(detail, "Balance", "50.00", "›", "Points", "80", "›",
                "Total Spent", "320.00"));
        assertTrue(shows(detail, "Name", "Dina", "Sex", "Female", "Birthday", "04 Mar 1990"));
        assertTrue(shows(detail, "Home Store", "Harbour Kitchen Riverside", "Harbour Kitchen Old Town"));
        app.tap(screen(detail), "Edit");
        AddMemberActivity edit = app.next();
        assertTrue(shows(edit, "Edit Member"));
        type(edit, R.id.item_staff_name, "Dina Tan");
        type(edit, R.id.item_email, "dina.tan@example.com");
        app.tap(screen(edit), "Save");

        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Dina Tan", member(DINA).getString("nick_name"));
        assertEquals("dina.tan@example.com", member(DINA).getString("email"));
        // Editing the profile leaves the balance unchanged.
        assertEquals("50.00", member(DINA).getString("amount"));
    }

    @Test
    public void anotherStoresMemberGetsItsLevelHere() {
        // Ana may manage members in Old Town as well
        app.state().waiter(1).getJSONObject("depts").getJSONArray("12").add("ROLE_WAITER_MEMBER_ADD_MODIFY");
        MainActivity main = app.login("0811000001", "ana123");
        app.switchStore(screen(main), "Harbour Kitchen Riverside", "Harbour Kitchen Old Town");
        app.tap(screen(main), "Members");
        MemberListActivity list = app.next();
        search(list, "08220");

        // Old Town serves Dina (at its own level) and Eko, not Fay
        assertTrue(texts(screen(list)).toString(), shows(list, "Dina", "Gold", DINA, "0.9", "Eko"));
        assertFalse(texts(screen(list)).contains("Fay"));
        app.tap(screen(list), "Dina");
        MemberDetailActivity detail = app.next();
        assertTrue(shows(detail, "Member Level", "Gold", "Home Store", "Harbour Kitchen Riverside"));
        app.tap(screen(detail), "Edit");
        // For a member from another store, Edit opens EditOtherActivity, which changes only the
        // level.
        EditOtherActivity edit = app.next();
        app.tap(screen(edit), "Gold");
        tapInDialog("Silver");
        app.tap(screen(edit), "Save");

        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        // Choosing Silver sets both Old Town's member_level and memlevel to 1.
        JSONObject oldTown = member(DINA).getJSONArray("suit_dep").getJSONObject(0);
        assertEquals("1", oldTown.getString("member_level"));
        assertEquals("1", member(DINA).getString("memlevel"));
    }

    @Test
    public void deleteAMemberWithoutBalanceOrPoints() {
        MemberListActivity list = openList();
        search(list, "08220");
        app.tap(screen(list), "Dina");
        MemberDetailActivity dina = app.next();
        app.tap(screen(dina), "Delete");
        // Dina has a 50.00 balance and 80 points, so deletion is refused with a dialog and her
        // record stays.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("This member can't be deleted"));
        assertNotNull(member(DINA));

        // The list is still below the detail screen, so Fay can be tapped on it directly.
        app.tap(screen(list), "Fay");
        MemberDetailActivity fay = app.next();
        app.tap(screen(fay), "Delete");
        tapInDialog("Confirm");

        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertNull(member("0822000003"));
        assertTrue(fay.isFinishing());
        assertFalse(texts(screen(list)).contains("Fay"));
    }

    @Test
    public void anotherStoresMemberFrozenEverywhereIsDeletedHere() {
        app.state().waiter(1).getJSONObject("depts").getJSONArray("12").add("ROLE_WAITER_MEMBER_ADD_MODIFY");
        // Freezing Dina before login is what lets Old Town delete her here.
        member(DINA).put("lock_status", 1);
        MainActivity main = app.login("0811000001", "ana123");
        app.switchStore(screen(main), "Harbour Kitchen Riverside", "Harbour Kitchen Old Town");
        app.tap(screen(main), "Members");
        MemberListActivity list = app.next();
        search(list, DINA);
        app.tap(screen(list), "Dina");
        MemberDetailActivity dina = app.next();
        app.tap(screen(dina), "Delete");
        tapInDialog("Confirm");

        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // In another store, deletion only marks that store's suit_dep entry with rec_sts 1 rather
        // than removing the member.
        assertEquals("1", member(DINA).getJSONArray("suit_dep").getJSONObject(0).getString("rec_sts"));
    }

    @Test
    public void balancePointsAndSpendingRecords() {
        MemberDetailActivity detail = openDina();
        app.tap(screen(detail), "Balance");
        Activity balance = app.next();
        assertTrue(texts(screen(balance)).toString(), shows(balance, "50.00", "Top Up"));
        assertTrue(shows(balance, "1 payments by card, 50.00 in total"));
        assertTrue(texts(screen(balance)).toString(),
                shows(balance, "R11-0090", "2024-03-08 19:40", "Harbour Kitchen Riverside", "-50.00", "Purchase"));

        app.tap(screen(detail), "Points");
        Activity points = app.next();
        assertTrue(texts(screen(points)).toString(), shows(points, "120 points earned, 80 left"));

        app.tap(screen(detail), "Total Spent");
        Activity spending = app.next();
        assertTrue(texts(screen(spending)).toString(), shows(spending, "3 payments, 320.00 in total"));
    }

    /** Dina's top-up screen, from the list's Top Up. */
    private MemberRechargeActivity openTopUp() {
        MemberListActivity list = openList();
        search(list, DINA);
        app.tap(screen(list), "Top Up");
        return app.next();
    }

    @Test
    public void topUpByCashGrowsTheBalanceAndPrints() {
        // The printer's receipts are cleared first, so index 0 below is this top-up's receipt.
        InnerPrinterService printer = InnerPrinterService.bind(null);
        printer.clear();
        MemberRechargeActivity topUp = openTopUp();
        assertTrue(texts(screen(topUp)).toString(),
                shows(topUp, "Name: Dina", "Phone: " + DINA, "Level: Silver", "50.00"));
        // 200 is one of the preset amounts on the top-up screen.
        app.tap(screen(topUp), "200");
        app.tap(screen(topUp), "Cash");
        Activity cash = app.next();
        app.later(50);
        app.tap(screen(cash), "OK");
        Activity success = app.next();

        assertTrue(texts(screen(success)).toString(), shows(success, "Dina", DINA, "Silver", "200.00"));
        // The balance goes from 50.00 plus 200.00 to 250.00, and the last balance record holds the
        // top-up.
        assertEquals("250.00", member(DINA).getString("amount"));
        List<Object> records = member(DINA).getJSONArray("balance_records");
        assertEquals("200.00", ((JSONObject) records.get(records.size() - 1)).getString("recharge_amount"));
        // the top-up screen below shows the new balance
        assertEquals("250.00", topUp.<TextView>findViewById(R.id.item_balance).getText().toString());

        app.tap(screen(success), "Print");
        String receipt = printer.getReceipts().get(0).toString();
        // The receipt must show the amount, then the new balance, then the cashier's name, in that
        // order.
        assertTrue(receipt, receipt.matches(".*Top-up Amount +200\\.00.*Balance +250\\.00.*Ana Lim.*"));
    }

    @Test
    public void aFrozenMemberCantBeToppedUp() {
        MemberRechargeActivity topUp = openTopUp();
        // The freeze comes after the screen has opened, so it is caught at payment time.
        member(DINA).put("lock_status", 1);
        app.tap(screen(topUp), "Cash");
        Activity cash = app.next();
        app.later(50);
        app.tap(screen(cash), "OK");

        assertEquals("This member is frozen", ShadowToast.getTextOfLatestToast());
        assertEquals("50.00", member(DINA).getString("amount"));
        Intent started;
        // All started intents are drained, and none may be the success screen.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(String.valueOf(started.getComponent()).contains("MemberRechargeSuccessActivity"));
        }
    }
}
