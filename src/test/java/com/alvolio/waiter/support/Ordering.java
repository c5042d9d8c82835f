package com.alvolio.waiter.support;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.base.staticBean.Tables;

import java.util.Arrays;
import java.util.Collections;

import backend.CartOps;
import backend.State;

/**
 * Ordering as a waiter starts it: Ana (main cashier of store 11) signs in and opens a free table
 * on the table-opening screen as the home tab's table grid opens it; the app then shows the menu
 * tab for that table. And what the backend's cart of a table holds.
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
        app.settle();
        open.findViewById(R.id.btn_start_order).performClick();
        app.settle();
        return main;
    }

    /** The texts follow one another on the screen. */
    public static boolean shows(View view, String... texts) {
        return Collections.indexOfSubList(WaiterApp.texts(view), Arrays.asList(texts)) >= 0;
    }

    /** The table's cart at the backend. */
    public static JSONObject cart(WaiterApp app, int tableId) {
        return CartOps.cartOf(app.state(), tableId);
    }

    /** The line of the table's cart that holds the dish, or null. */
    public static JSONObject line(WaiterApp app, int tableId, String dishName) {
        return State.find(cart(app, tableId).getJSONArray("lines"), "dish_name", dishName);
    }
}
