package com.alvolio.waiter.support;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.base.staticBean.Tables;

/**
 * Ordering as a waiter starts it: Ana (main cashier of store 11) signs in and opens a free table
 * on the table-opening screen as the home tab's table grid opens it; the app then shows the menu
 * tab for that table.
 */
public final class Ordering {

    private Ordering() {
    }

    /** Signs Ana in, opens the free table for that many diners (1 to 9); the main screen. */
    public static MainActivity openTable(WaiterApp app, String tableName, int tableId, int diners) {
        MainActivity main = app.login("0811000001", "ana123");
        ARouter.getInstance().build("/open/table/activity")
                .withSerializable("K_SELECT_TABLE", new Tables(tableName, tableId)).navigation();
        Activity open = app.next();
        open.findViewById(open.getResources().getIdentifier("key_" + diners, "id", open.getPackageName())).performClick();
        app.later(900);
        open.findViewById(R.id.btn_start_order).performClick();
        app.settle();
        return main;
    }
}
