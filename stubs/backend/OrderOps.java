/* Stand-in for the app's backend, which can't be had: the orders of a department. getOrderList
 * answers one page (page from 0, size) of the department's orders, filtered by order_status and
 * order_id_show when the request gives them, with the number of all matches as count; the
 * completed-order screens' requests (any order_status but "0") filter as CompleteOps.listed says
 * (paid, refunded, by day) and show a refunded order with status 3. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Backend.Reply;

public final class OrderOps {

    private OrderOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getOrderList", call -> {
            JSONObject dept = call.department("dept_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            String status = call.body.getString("order_status");
            String orderId = call.body.getString("order_id_show");
            JSONArray matches = new JSONArray();
            for (int i = 0; i < call.state.orders.size(); i++) {
                JSONObject order = call.state.orders.getJSONObject(i);
                if (order.getIntValue("dep_id") == dept.getIntValue("dep_ID")
                        && (isEmpty(status) || ("0".equals(status) ? status.equals(order.getString("order_status"))
                                : CompleteOps.listed(call.body, order)))
                        && (isEmpty(orderId) || orderId.equals(order.getString("order_id_show")))) {
                    matches.add(listItem(call.state, order));
                }
            }
            JSONArray page = new JSONArray(State.page(matches, call.body.getIntValue("page"),
                    call.body.getIntValue("size")));
            return Reply.ok(page).count(matches.size());
        });
    }

    /** An order as the order lists show it (CompleteOrderResponse). */
    private static JSONObject listItem(State state, JSONObject order) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"order_id_show", "table_id", "order_status", "is_pay", "should_pay",
                "create_time"}) {
            item.put(key, order.get(key));
        }
        item.put("order_status", CompleteOps.listStatus(order));
        item.put("pay_time", order.get("pay_time"));
        JSONObject table = state.table(order.getIntValue("table_id"));
        item.put("table_name", table == null ? "" : table.get("table_name"));
        // the list names the order by its number (code mode "2"), with its take-food number
        item.put("code_mode", "2");
        item.put("take_food_code", order.get("take_food_code"));
        return item;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
