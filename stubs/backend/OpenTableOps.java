/* Stand-in for the app's backend, which can't be had: opening, moving, sharing and clearing the
 * tables of the session's current department. openTable opens a free table for the waiter (it
 * turns "to order") with its guests, notes and member, and gives it an empty cart; changeOrder
 * moves an open table's order and cart, if it has one, to a free table (or, on the same table,
 * changes its guests, notes and member); shareTableOpen opens the next free share seat of an occupied table
 * with a cart of its own; cleanTable frees the tables of a paid order. These answer the cart as
 * CartInfoResponse (CartOps.cartInfo, as the cart operations do). getVipInfoDetail finds a member
 * of the department by phone (a frozen card answers MEMBER_USER_CARD_IS_FROZEN). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class OpenTableOps {

    /** AppResultEnums.MEMBER_USER_CARD_IS_FROZEN. */
    public static final int CODE_CARD_FROZEN = -4001;

    /** The cart fields that an open or change request sets. */
    private static final String[] GUEST_FIELDS = {"diner_num", "not_serving", "notes", "take_out", "queue_num",
            "member_phone", "member_name", "member_grade", "member_grade_name", "member_point"};

    private OpenTableOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/openTable", call -> {
            JSONObject table = TableOps.deptTable(call, call.body.getIntValue("table_id"));
            if (table == null) {
                return Reply.fail("No such table");
            }
            if (table.getIntValue("table_status") != 0) {
                return Reply.fail("This table is already open");
            }
            occupy(call, table);
            JSONObject cart = newCart(call, table);
            setGuests(cart, call.body);
            return Reply.ok(CartOps.cartInfo(call.state, cart));
        });
        backend.op("api/changeOrder", call -> {
            JSONObject from = TableOps.deptTable(call, call.body.getIntValue("old_table_id"));
            JSONObject to = TableOps.deptTable(call, call.body.getIntValue("table_id"));
            if (from == null || to == null) {
                return Reply.fail("No such table");
            }
            if (from.getIntValue("table_status") == 0) {
                return Reply.fail("This table is not open");
            }
            if (to != from && to.getIntValue("table_status") != 0) {
                return Reply.fail("This table is already open");
            }
            JSONObject cart = CartOps.cartOf(call.state, from.getIntValue("table_id"));
            boolean hadCart = cart != null;
            if (cart == null) {
                cart = newCart(call, from);
            }
            JSONObject order = State.find(call.state.orders, "order_id_show", from.getString("order_id_show"));
            if (to != from) {
                for (String key : new String[]{"table_status", "waiter_id", "order_id_show"}) {
                    to.put(key, from.get(key));
                }
                free(call.state, from);
                if (hadCart) {
                    CartOps.carts(call.state).add(cart);
                }
                placeCart(cart, to);
                if (order != null) {
                    order.put("table_id", to.get("table_id"));
                }
            }
            setGuests(cart, call.body);
            if (order != null) {
                order.put("diner_num", cart.get("diner_num"));
            }
            return Reply.ok(CartOps.cartInfo(call.state, cart));
        });
        backend.op("api/shareTableOpen", call -> {
            JSONObject table = TableOps.deptTable(call, call.body.getIntValue("table_id"));
            if (table != null && table.containsKey("main_table_id")) {
                table = TableOps.deptTable(call, table.getIntValue("main_table_id"));
            }
            if (table == null) {
                return Reply.fail("No such table");
            }
            JSONObject seat = State.find(table.getJSONArray("shares"), "table_status", 0);
            if (seat == null) {
                return Reply.fail("No free seat to share at this table");
            }
            occupy(call, seat);
            return Reply.ok(CartOps.cartInfo(call.state, newCart(call, seat)));
        });
        backend.op("api/cleanTable", call -> {
            if (call.department("dep_id") == null) {
                return Reply.fail("No access to this store");
            }
            String orderId = call.body.getString("order_id_show");
            JSONObject order = State.find(call.state.orders, "order_id_show", orderId);
            if (order == null) {
                return Reply.fail("No such order");
            }
            if (order.getIntValue("order_status") == 0 && !"1".equals(order.getString("is_pay"))) {
                return Reply.fail("The order is not paid yet");
            }
            JSONArray list = call.body.getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                JSONObject table = TableOps.deptTable(call, list.getJSONObject(i).getIntValue("table_id"));
                if (table == null || !orderId.equals(table.getString("order_id_show"))) {
                    return Reply.fail("The table holds no such order");
                }
            }
            for (int i = 0; i < list.size(); i++) {
                free(call.state, TableOps.deptTable(call, list.getJSONObject(i).getIntValue("table_id")));
            }
            return Reply.ok(null);
        });
        backend.op("api/getVipInfoDetail", call -> {
            if (call.department("dep_id") == null) {
                return Reply.fail("No access to this store");
            }
            JSONObject member = State.find(call.state.data.getJSONArray("members"), "phone", call.body.getString("phone"));
            if (member == null || !member.getJSONArray("dept_ids").contains(call.body.getIntValue("dep_id"))) {
                // the app shows "member not found" for a success without data
                return Reply.ok(null);
            }
            if (member.getIntValue("lock_status") == 1) {
                return Reply.code(CODE_CARD_FROZEN, "This member's card is frozen", null);
            }
            JSONObject level = State.find(call.state.data.getJSONArray("member_levels"), "id", member.get("memlevel"));
            JSONObject info = new JSONObject();
            info.put("phone", member.get("phone"));
            info.put("nick_name", member.get("nick_name"));
            info.put("grade", member.get("memlevel"));
            info.put("grade_name", level == null ? "" : level.get("level_name"));
            info.put("score", member.get("points"));
            info.put("amount", member.get("amount"));
            return Reply.ok(info);
        });
    }

    /** The table (or seat) is the waiter's and waits for his order. */
    private static void occupy(Call call, JSONObject table) {
        table.put("table_status", 3);
        table.put("waiter_id", call.session.waiterId);
        table.remove("order_id_show");
    }

    /** The table is free again, without order or cart. */
    static void free(State state, JSONObject table) {
        table.put("table_status", 0);
        table.put("waiter_id", 0);
        table.remove("order_id_show");
        CartOps.carts(state).remove(CartOps.cartOf(state, table.getIntValue("table_id")));
    }

    /** An empty cart for the table (or seat), kept in the state. */
    private static JSONObject newCart(Call call, JSONObject table) {
        JSONObject cart = new JSONObject();
        cart.put("dep_id", call.session.depId);
        cart.put("waiter_id", call.session.waiterId);
        cart.put("create_time", State.now());
        cart.put("diner_num", 0);
        cart.put("take_food_code", "");
        cart.put("lines", new JSONArray());
        placeCart(cart, table);
        CartOps.carts(call.state).add(cart);
        return cart;
    }

    /** Puts the cart on the table (or share seat, with its serial). */
    private static void placeCart(JSONObject cart, JSONObject table) {
        boolean seat = table.containsKey("main_table_id");
        cart.put("table_id", table.get("table_id"));
        cart.put("main_table_id", seat ? table.get("main_table_id") : table.get("table_id"));
        cart.put("table_name", table.get("table_name"));
        cart.put("share_table_serial", seat ? table.get("share_table_serial") : -1);
        cart.put("has_share_table", seat ? "1" : "0");
    }

    /** The guests, notes and member of an open or change request. */
    private static void setGuests(JSONObject cart, JSONObject body) {
        for (String key : GUEST_FIELDS) {
            if (body.containsKey(key)) {
                cart.put(key, body.get(key));
            }
        }
    }
}
