/* Stand-in for the app's backend, which can't be had: the waiters' messages (from diners and from
 * the printers) and what a waiter does with them.
 *
 * State: messages[] (top level, in the order they arrived): the MessageBean fields (timeKey,
 * msgType, title, msgSource (the table's name), msgTime, table_id, order_show_id, print_error_id,
 * input_content (MessageContentBean fields)) with dep_id, handled and, once handled, handled_id
 * (increasing), handled_time and handled_by (waiter id). A waiter's message_set (comma list of
 * SCAN_ORDER, SERVICE_BELL, DELIVERY_ORDER; none stored: all) says which messages reach him:
 * SCAN_ORDER the diners' orders (ORDERING, PRE_PAY, AFTER_PAY, STORE_PAY), SERVICE_BELL their
 * calls (SERVICE_BELL, CHECKOUT, SAFE_KEY); the others always arrive. repeat_bell "1"/"0" is his
 * repeated alert.
 *
 * Waiters: untreated answers a page (param1 from 1, param2 its size) of the unhandled messages of
 * the session's department that reach the waiter, newest first, with their number as count;
 * treated a page of the handled ones, last handled first. deal marks the listed messages (by
 * timeKey) handled. getTableStatusById answers a table's state. receiptOrder accepts a diner's
 * order that waits for it (course_input 0, 2, 3: the table is in use, the waiter serves it) or
 * rejects it (1; 4 with the money paid back by pay_type): the order gets status 4 with the
 * reason, the time, who rejected it and the amount paid back, and its table is free again; it
 * answers the order's detail as getOrderDetail does, with those reject and refund fields.
 * againPrintOrder sends a failed kitchen ticket again (order_type 1 the dishes to make, 5 a rush
 * for them, 4 the dishes returned) to the print points that print its dishes (PrintOps records
 * the jobs). updateMsgSet stores message_set or repeat_bell.
 *
 * Diners (open operations; stand-in for the diners' scan-to-order pages): diner/call
 * {table_id, type (SERVICE_BELL, CHECKOUT or SAFE_KEY), content} calls a waiter to the table;
 * diner/order {table_id, diner_num, dishes [{dish_id, spec_id, num}], pay ("PRE_PAY": paid
 * now)} orders at a free table from its department's menu: the order (scan_sts "0") waits for a
 * waiter to accept it, the table for the order (state 3), and an ORDERING or PRE_PAY message
 * tells the waiters. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class MessageOps {

    private static final List<String> ORDER_TYPES = Arrays.asList("ORDERING", "PRE_PAY", "AFTER_PAY", "STORE_PAY");
    private static final List<String> CALL_TYPES = Arrays.asList("SERVICE_BELL", "CHECKOUT", "SAFE_KEY");
    /** course_input of receiptOrder that reject the order. */
    private static final List<String> REJECTS = Arrays.asList("1", "4");
    /** State of a table whose diner's order waits for a waiter. */
    private static final int TABLE_ORDER_WAITS = 3;
    private static final int TABLE_IN_USE = 1;
    private static final int ORDER_REJECTED = 4;

    private MessageOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/untreated", call -> {
            List<JSONObject> list = new ArrayList<>();
            JSONArray all = messages(call.state);
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject message = all.getJSONObject(i);
                if (inDept(call, message) && !message.getBooleanValue("handled") && reaches(call.waiter(), message)) {
                    list.add(message);
                }
            }
            return page(call, list);
        });
        backend.op("api/treated", call -> {
            List<JSONObject> list = new ArrayList<>();
            JSONArray all = messages(call.state);
            for (int i = 0; i < all.size(); i++) {
                JSONObject message = all.getJSONObject(i);
                if (inDept(call, message) && message.getBooleanValue("handled")) {
                    list.add(message);
                }
            }
            list.sort((a, b) -> b.getIntValue("handled_id") - a.getIntValue("handled_id"));
            return page(call, list);
        });
        backend.op("api/deal", call -> {
            JSONArray keys = call.body.getJSONArray("list");
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; i < keys.size(); i++) {
                JSONObject message = State.find(messages(call.state), "timeKey", keys.getString(i));
                if (message == null || !inDept(call, message)) {
                    return Reply.fail("No such message");
                }
                found.add(message);
            }
            for (JSONObject message : found) {
                if (!message.getBooleanValue("handled")) {
                    message.put("handled", true);
                    message.put("handled_id", call.state.nextId());
                    message.put("handled_time", State.now());
                    message.put("handled_by", call.session.waiterId);
                }
            }
            return Reply.ok(null);
        });
        backend.op("api/getTableStatusById", call -> {
            JSONObject table = call.state.table(call.body.getIntValue("table_id"));
            if (table == null || !call.waiter().getJSONObject("depts").containsKey(String.valueOf(deptOf(call.state, table)))) {
                return Reply.fail("No such table");
            }
            JSONObject status = new JSONObject();
            status.put("table_status", table.get("table_status"));
            return Reply.ok(status);
        });
        backend.op("api/receiptOrder", MessageOps::receiptOrder);
        backend.op("api/againPrintOrder", MessageOps::againPrintOrder);
        backend.op("api/updateMsgSet", call -> {
            for (String key : new String[]{"message_set", "repeat_bell"}) {
                if (call.body.containsKey(key)) {
                    call.waiter().put(key, call.body.getString(key));
                }
            }
            return Reply.ok(null);
        });
        backend.openOp("diner/call", call -> {
            JSONObject table = call.state.table(call.body.getIntValue("table_id"));
            String type = call.body.getString("type");
            if (table == null || !CALL_TYPES.contains(type)) {
                return Reply.fail("No such table or call");
            }
            JSONObject content = new JSONObject();
            content.put("table_name", table.get("table_name"));
            content.put("order_id_show", table.get("order_id_show"));
            content.put("content", call.body.getString("content"));
            return Reply.ok(message(call.state, type, table, content).getString("timeKey"));
        });
        backend.openOp("diner/order", MessageOps::dinerOrder);
    }

    private static JSONArray messages(State state) {
        JSONArray messages = state.data.getJSONArray("messages");
        if (messages == null) {
            messages = new JSONArray();
            state.data.put("messages", messages);
        }
        return messages;
    }

    private static boolean inDept(Call call, JSONObject message) {
        return message.getIntValue("dep_id") == call.session.depId;
    }

    /** Whether the waiter's message settings let the message reach him. */
    private static boolean reaches(JSONObject waiter, JSONObject message) {
        String set = waiter.getString("message_set");
        if (set == null) {
            return true;
        }
        List<String> on = Arrays.asList(set.split(","));
        String type = message.getString("msgType");
        return ORDER_TYPES.contains(type) ? on.contains("SCAN_ORDER")
                : !CALL_TYPES.contains(type) || on.contains("SERVICE_BELL");
    }

    /** One page of the messages as MessageResponse: msgList and count (all of them). */
    private static Reply page(Call call, List<JSONObject> list) {
        int size = call.body.getIntValue("param2");
        int from = Math.min((call.body.getIntValue("param1") - 1) * size, list.size());
        JSONArray msgList = new JSONArray();
        for (JSONObject message : list.subList(Math.max(from, 0), Math.min(from + size, list.size()))) {
            JSONObject bean = (JSONObject) message.clone();
            for (String key : new String[]{"dep_id", "handled", "handled_id", "handled_time", "handled_by"}) {
                bean.remove(key);
            }
            msgList.add(bean);
        }
        JSONObject response = new JSONObject();
        response.put("msgList", msgList);
        response.put("count", list.size());
        return Reply.ok(response);
    }

    /** The id of the department the table belongs to, or 0. */
    private static int deptOf(State state, JSONObject table) {
        for (int i = 0; i < state.departments.size(); i++) {
            int depId = state.departments.getJSONObject(i).getIntValue("dep_ID");
            if (state.tables(depId).contains(table)) {
                return depId;
            }
        }
        return 0;
    }

    /** Adds a message about the table for its department's waiters. */
    private static JSONObject message(State state, String type, JSONObject table, JSONObject content) {
        JSONObject message = new JSONObject();
        message.put("timeKey", String.valueOf(state.nextId()));
        message.put("msgType", type);
        // its title: the diner's call, or else the kind of the message ("Pre pay", "Service bell")
        String kind = type.charAt(0) + type.substring(1).toLowerCase().replace('_', ' ');
        String said = content.getString("content");
        message.put("title", said == null || said.isEmpty() ? kind : said);
        message.put("msgSource", table.get("table_name"));
        message.put("msgTime", State.now());
        message.put("table_id", table.get("table_id"));
        message.put("order_show_id", content.get("order_id_show"));
        message.put("input_content", content);
        message.put("dep_id", deptOf(state, table));
        message.put("handled", false);
        messages(state).add(message);
        return message;
    }

    private static Reply dinerOrder(Call call) {
        JSONObject table = call.state.table(call.body.getIntValue("table_id"));
        if (table == null || table.getIntValue("table_status") != 0) {
            return Reply.fail("This table is not free");
        }
        int depId = deptOf(call.state, table);
        JSONArray groups = call.state.department(depId).getJSONArray("dish_groups");
        JSONArray dishes = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        JSONArray wanted = call.body.getJSONArray("dishes");
        for (int i = 0; i < wanted.size(); i++) {
            JSONObject want = wanted.getJSONObject(i);
            JSONObject menuDish = null;
            for (int g = 0; g < groups.size() && menuDish == null; g++) {
                menuDish = State.find(groups.getJSONObject(g).getJSONArray("dishes"), "dish_id", want.get("dish_id"));
            }
            if (menuDish == null) {
                return Reply.fail("No such dish");
            }
            JSONObject spec = State.find(menuDish.getJSONArray("specs"), "id", want.getIntValue("spec_id"));
            BigDecimal price = spec != null ? spec.getBigDecimal("spec_price") : menuDish.getBigDecimal("dish_price");
            JSONObject dish = new JSONObject();
            dish.put("dish_id", menuDish.get("dish_id"));
            dish.put("spec_id", spec == null ? 0 : spec.get("id"));
            dish.put("num", want.getIntValue("num"));
            dish.put("price", price);
            dishes.add(dish);
            total = total.add(price.multiply(BigDecimal.valueOf(want.getIntValue("num"))));
        }
        boolean paid = "PRE_PAY".equals(call.body.getString("pay"));
        String shouldPay = total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        JSONObject order = new JSONObject();
        order.put("order_id_show", CartOps.newOrderId(call.state, depId));
        order.put("dep_id", depId);
        order.put("table_id", table.get("table_id"));
        order.put("waiter_id", 0);
        order.put("order_status", 0);
        order.put("is_pay", paid ? "1" : "0");
        order.put("diner_num", call.body.getIntValue("diner_num"));
        order.put("create_time", State.now());
        order.put("should_pay", shouldPay);
        order.put("scan_sts", "0");
        order.put("dishes", dishes);
        call.state.orders.add(order);
        table.put("table_status", TABLE_ORDER_WAITS);
        table.put("order_id_show", order.get("order_id_show"));
        JSONObject content = new JSONObject();
        content.put("table_name", table.get("table_name"));
        content.put("table_is_sit", call.body.getString("diner_num"));
        content.put("pay_price", shouldPay);
        content.put("order_id_show", order.get("order_id_show"));
        content.put("serial_num", "1");
        message(call.state, paid ? "PRE_PAY" : "ORDERING", table, content);
        return Reply.ok(order.get("order_id_show"));
    }

    /** The order of the request's order_id_show in one of the waiter's departments, or null. */
    private static JSONObject order(Call call, String key) {
        JSONObject order = State.find(call.state.orders, "order_id_show", call.body.getString(key));
        return order == null || !call.waiter().getJSONObject("depts").containsKey(order.getString("dep_id")) ? null : order;
    }

    private static Reply receiptOrder(Call call) {
        JSONObject order = order(call, "order_id_show");
        if (order == null) {
            return Reply.fail("No such order");
        }
        if (!"0".equals(order.getString("scan_sts"))) {
            return Reply.fail("This order has already been handled");
        }
        JSONObject waiter = call.waiter();
        JSONObject table = call.state.table(order.getIntValue("table_id"));
        order.put("scan_sts", "1");
        if (REJECTS.contains(call.body.getString("course_input"))) {
            order.put("order_status", ORDER_REJECTED);
            order.put("reject_time", State.now());
            order.put("reject_reason_id", call.body.getString("reject_reason_id"));
            order.put("reject_reason", call.body.getString("reject_reason"));
            order.put("reject_waiter_id", waiter.get("id"));
            order.put("reject_waiter_name", waiter.get("name"));
            if ("4".equals(call.body.getString("course_input"))) {
                order.put("refund_price", "1".equals(order.getString("is_pay")) ? order.get("should_pay") : "0.00");
                order.put("refund_type", call.body.getIntValue("pay_type"));
                order.put("refund_people_id", waiter.get("id"));
                order.put("refund_people_name", waiter.get("name"));
                order.put("refund_time", State.now());
            }
            table.put("table_status", 0);
            table.put("waiter_id", 0);
            table.remove("order_id_show");
        } else {
            order.put("waiter_id", waiter.get("id"));
            table.put("table_status", TABLE_IN_USE);
            table.put("waiter_id", waiter.get("id"));
        }
        JSONObject detail = CartOps.orderDetail(call.state, order);
        for (String key : new String[]{"reject_time", "reject_reason", "refund_price", "refund_people_name"}) {
            detail.put(key, order.get(key));
        }
        return Reply.ok(detail);
    }

    private static Reply againPrintOrder(Call call) {
        JSONObject dept = call.department("dep_id");
        JSONObject order = order(call, "order_id_show");
        if (dept == null || order == null || order.getIntValue("dep_id") != dept.getIntValue("dep_ID")) {
            return Reply.fail("No such order");
        }
        String orderType = call.body.getString("order_type");
        String kind = "5".equals(orderType) ? "remind" : "4".equals(orderType) ? "back" : "make";
        JSONArray dishes = order.getJSONArray("dishes");
        List<JSONObject> ticket = new ArrayList<>();
        for (int i = 0; i < dishes.size(); i++) {
            JSONObject dish = dishes.getJSONObject(i);
            boolean returned = dish.getIntValue("dish_status") == 2 || dish.getIntValue("dish_status") == 4;
            if (returned == "back".equals(kind)) {
                ticket.add(PrintOps.ticketDish(dept, dish, PrintOps.cartKey(dishes, i)));
            }
        }
        return PrintOps.printKitchen(call, dept, kind, ticket).isEmpty()
                ? Reply.fail("No printer prints these dishes") : Reply.ok(null);
    }
}
