/* Stand-in for the app's backend, which can't be had: paying an order, as far as the pay-type
 * screen (ReceiveTypeActivity) reaches it when an order is put on a credit account; the payment
 * area adds the rest here. getPayType answers a department's pay types (departments[].pay_types[],
 * PayTypeResponse fields; the one with id 111 is credit, its e_wallet the credit pay type 112).
 * oderpayover pays the unpaid order on a table of the session's department (param: the table,
 * param1: the pay type) in full: with a credit_user_id the amount due is charged to that account
 * (CreditOps.charge); the order is then paid (order_status 1, is_pay the amount, pay_type,
 * pay_time, the paying waiter, credit_id) and its table in use, paid (table_status 1).
 * getCompleteOrderDetail answers an order of the waiter's departments as CompleteOrderDetailResponse
 * (its dishes as dish_data by cart key, the credit account it was put on, and through
 * CompleteOps.payments how it was paid, discounted and refunded). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class PayOps {

    private PayOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getPayType", call -> {
            JSONObject dept = call.department("dep_id");
            return dept == null ? Reply.fail("No access to this store") : Reply.ok(dept.getJSONArray("pay_types"));
        });
        backend.op("api/oderpayover", call -> {
            JSONObject table = call.state.table(call.body.getIntValue("param"));
            if (table == null || !call.state.tables(call.session.depId).contains(table)) {
                return Reply.fail("No such table");
            }
            JSONObject order = State.find(call.state.orders, "order_id_show", table.getString("order_id_show"));
            if (order == null || order.getIntValue("order_status") != 0) {
                return Reply.fail("The table has no order to pay");
            }
            BigDecimal due = order.getBigDecimal("should_pay");
            String creditId = call.body.getString("credit_user_id");
            if (creditId != null && !creditId.isEmpty()) {
                String refused = CreditOps.charge(call, creditId, order.getString("order_id_show"), due);
                if (refused != null) {
                    return Reply.fail(refused);
                }
                order.put("credit_id", creditId);
            }
            order.put("order_status", 1);
            order.put("is_pay", due.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            order.put("pay_type", call.body.getIntValue("param1"));
            order.put("pay_time", State.now());
            order.put("pay_operator_id", call.session.waiterId);
            order.put("pay_operator_name", call.waiter().getString("name"));
            table.put("table_status", 1);
            return Reply.ok(null);
        });
        backend.op("api/getCompleteOrderDetail", call -> {
            JSONObject order = State.find(call.state.orders, "order_id_show", call.body.getString("order_id_show"));
            if (order == null || !call.waiter().getJSONObject("depts").containsKey(order.getString("dep_id"))) {
                return Reply.fail("No such order");
            }
            return Reply.ok(detail(call, order));
        });
    }

    /** An order as CompleteOrderDetailResponse. */
    private static JSONObject detail(Call call, JSONObject order) {
        JSONObject detail = new JSONObject();
        for (String key : new String[]{"order_id_show", "dep_id", "table_id", "waiter_id", "order_status", "diner_num",
                "create_time", "pay_time", "pay_type", "pay_operator_id", "pay_operator_name", "credit_id"}) {
            detail.put(key, order.get(key));
        }
        JSONObject dept = call.state.department(order.getIntValue("dep_id"));
        detail.put("dep_name", dept.get("dep_comp_name"));
        JSONObject table = call.state.table(order.getIntValue("table_id"));
        detail.put("table_name", table == null ? "" : table.get("table_name"));
        detail.put("total_price", order.get("should_pay"));
        detail.put("dish_original_total_price", order.get("should_pay"));
        detail.put("is_pay", order.getString("is_pay"));

        JSONObject dishes = new JSONObject();
        JSONArray lines = order.getJSONArray("dishes");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject dish = new JSONObject();
            dish.put("dish_id", line.get("dish_id"));
            dish.put("dish_name", dishName(dept, line.getIntValue("dish_id")));
            dish.put("dish_num", line.get("num"));
            dish.put("dish_price", line.get("price"));
            dish.put("dish_status", line.getIntValue("dish_status"));
            dishes.put(line.containsKey("cart_key") ? line.getString("cart_key") : String.valueOf(i), dish);
        }
        detail.put("dish_data", dishes);

        JSONObject credit = State.find(call.state.data.getJSONArray("credits"), "id", order.get("credit_id"));
        if (credit != null) {
            detail.put("credit_type", credit.get("cust_type"));
            detail.put("credit_name", credit.get("cust_name"));
            detail.put("credit_company_name", credit.get("cust_company_name"));
            detail.put("credit_contact", credit.get("contact"));
            detail.put("credit_mobile", credit.get("cust_mobile"));
        }
        CompleteOps.payments(call.state, order, detail);
        return detail;
    }

    private static String dishName(JSONObject dept, int dishId) {
        JSONArray groups = dept.getJSONArray("dish_groups");
        for (int i = 0; i < groups.size(); i++) {
            JSONObject dish = State.find(groups.getJSONObject(i).getJSONArray("dishes"), "dish_id", dishId);
            if (dish != null) {
                return dish.getString("dish_name");
            }
        }
        return "";
    }
}
