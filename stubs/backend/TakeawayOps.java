/* Stand-in for the app's backend, which can't be had: the takeaway (delivery) orders of a
 * department and their printing, for the app's sendRequest2 calls ("api2/<name>").
 * The seed's takeaway_orders[] hold the TakeAwayOrderResponse fields, with dishes[] (dish_id_cart,
 * dish_id, num, price), refund_sts (12 refund asked, 15 refunded, 14 refused), comment (the
 * CommentDetailResponse fields) and, for new orders, confirm_seconds: how long the customer waits
 * for a waiter to accept. New orders arrive as the stand-in starts (their create_time is then).
 * rec_sts is the order's state: 2 new, 4 accepted (kitchen ticket not printed), 5 ready,
 * 6 awaiting pickup by a rider of the chosen service, 17 out with the store's own delivery
 * (service "18"), 7 delivered, 8 picked up, 11 cancelled. takeaway_riders[] (service, name, mobile)
 * are the riders a delivery service sends; a rider on an order awaiting pickup is busy.
 * Printing goes to the department's print_points: kitchen tickets, reminders and cancel slips to
 * the kitchen points that print the order's dishes, receipts and invoices to its cashier point
 * (iscash "1"); PrintOps records the print jobs (PrintOps.jobs).
 * searchOrderList answers a page of the department's orders whose number, customer, phone or
 * address holds search_key, made on the day of time_type (0 any), with the cancel reason
 * exception_note_id (absent or "-1": any). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class TakeawayOps {

    /** The seed's fields that the app doesn't read as they are. */
    private static final List<String> INNER = Arrays.asList("dishes", "confirm_seconds", "refund_sts", "comment");
    /** The fields searchOrderList looks for its keyword in. */
    private static final List<String> SEARCHED = Arrays.asList("order_id_show", "cust_concat_name", "cust_concat_mobile", "cust_address");

    private TakeawayOps() {
    }

    public static void register(Backend backend) {
        String now = State.now();
        for (JSONObject order : orders(backend.state())) {
            if ("2".equals(order.getString("rec_sts")) && !order.containsKey("create_time")) {
                order.put("create_time", now);
                order.put("pay_time", now);
            }
        }
        backend.op("api2/getOrderList", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            String status = call.body.getString("rec_sts");
            return page(call, dept, order -> status.equals(order.getString("rec_sts")));
        });
        backend.op("api2/getExceptionOrder", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            // 12 and 15: refunds asked and refunded; 11: cancelled orders
            String status = call.body.getString("rec_sts");
            String key = "11".equals(status) ? "rec_sts" : "refund_sts";
            return page(call, dept, order -> status.equals(order.getString(key)));
        });
        backend.op("api2/searchOrderList", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            // time_type 1: made today, 2: yesterday, 3: the day before
            String key = call.body.getString("search_key").toLowerCase(Locale.ROOT);
            int days = call.body.getIntValue("time_type");
            String day = LocalDate.now().minusDays(days - 1).toString();
            String reason = call.body.getString("exception_note_id");
            return page(call, dept, order -> {
                boolean found = false;
                for (String field : SEARCHED) {
                    String text = order.getString(field);
                    found |= text != null && text.toLowerCase(Locale.ROOT).contains(key);
                }
                return found && (days == 0 || String.valueOf(order.getString("create_time")).startsWith(day))
                        && (reason == null || "-1".equals(reason) || reason.equals(order.getString("exception_note_id")));
            });
        });
        backend.op("api2/getCommentOrderList", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            List<JSONObject> reviewed = new ArrayList<>();
            for (JSONObject order : orders(call.state)) {
                if (order.getIntValue("dep_id") == dept.getIntValue("dep_ID") && order.containsKey("comment")) {
                    reviewed.add(order);
                }
            }
            // pages count from 1 here
            JSONArray list = new JSONArray();
            int size = call.body.getIntValue("pageSize");
            for (JSONObject order : State.page(reviewed, call.body.getIntValue("pageNum") - 1, size)) {
                list.add(listItem(call.state, order));
            }
            return Reply.ok(list);
        });
        backend.op("api2/getCommentDetail", call -> {
            JSONObject order = order(call, call.body.getString("order_id"));
            if (order == null) {
                return Reply.fail("No such order");
            }
            if (!order.containsKey("comment")) {
                return Reply.fail("This order has no review");
            }
            JSONObject comment = (JSONObject) order.getJSONObject("comment").clone();
            comment.put("dept_name", call.state.department(order.getIntValue("dep_id")).get("dep_comp_name"));
            return Reply.ok(comment);
        });
        backend.op("api2/acceptOrder", call -> {
            JSONObject order = order(call, call.body.getString("order_id_show"));
            if (order == null) {
                return Reply.fail("No such order");
            }
            if (!"2".equals(order.getString("rec_sts"))) {
                return Reply.fail("The order is no longer waiting to be accepted");
            }
            order.put("accept_time", State.now());
            order.put("waiter_name", call.waiter().get("name"));
            order.put("rec_sts", "4");
            JSONObject dept = call.state.department(order.getIntValue("dep_id"));
            // a department that prints kitchen tickets on its own sends the order on at once
            if ("1".equals(dept.getJSONObject("business").getString("auto_print_makebill"))
                    && printKitchen(call, order, "make", order.getJSONArray("dishes"))) {
                order.put("make_list_time", State.now());
                order.put("rec_sts", "5");
            }
            return Reply.ok(null);
        });
        backend.op("api2/printOrder", call -> {
            JSONObject order = order(call, call.body.getString("order_id_show"));
            if (order == null) {
                return Reply.fail("No such order");
            }
            String type = call.body.getString("order_type");
            JSONArray dishes = order.getJSONArray("dishes");
            boolean printed;
            if ("1".equals(type)) {
                printed = printKitchen(call, order, "make", dishes);
                if (printed && "4".equals(order.getString("rec_sts"))) {
                    order.put("make_list_time", State.now());
                    order.put("rec_sts", "5");
                }
            } else if ("4".equals(type) || "5".equals(type)) {
                // the cancel slip (with its reason) or the reminder, for the dishes of dish_id_cart
                List<String> carts = Arrays.asList(call.body.getString("dish_id_cart").split(","));
                JSONArray chosen = new JSONArray();
                for (int i = 0; i < dishes.size(); i++) {
                    if (carts.contains(dishes.getJSONObject(i).getString("dish_id_cart"))) {
                        chosen.add(dishes.getJSONObject(i));
                    }
                }
                printed = printKitchen(call, order, "4".equals(type) ? "back" : "remind", chosen);
            } else {
                return Reply.fail("No such slip");
            }
            return printed ? Reply.ok(null) : Reply.fail("No printer prints these dishes");
        });
        backend.op("api2/printconsumer", call -> printAtCounter(call, false));
        backend.op("api2/printinvoice", call -> printAtCounter(call, true));
        backend.op("api2/toDelivery", call -> {
            JSONObject order = order(call, call.body.getString("order_id_show"));
            if (order == null) {
                return Reply.fail("No such order");
            }
            if (!"5".equals(order.getString("rec_sts"))) {
                return Reply.fail("The order is not ready for delivery");
            }
            String service = call.body.getString("delivery_type");
            JSONObject dict = State.find(call.state.data.getJSONObject("dicts").getJSONArray("running_service"),
                    "id", service);
            if (dict == null) {
                return Reply.fail("No such delivery service");
            }
            if ("18".equals(service)) {
                // the store's own staff takes it out
                order.put("rec_sts", "17");
            } else {
                JSONObject rider = freeRider(call.state, service);
                if (rider == null) {
                    return Reply.fail("No rider of " + dict.getString("name") + " is free");
                }
                order.put("delivery_ride_name", rider.get("name"));
                order.put("delivery_mobile", rider.get("mobile"));
                order.put("rec_sts", "6");
            }
            order.put("delivery_type", service);
            order.put("get_goods_time", State.now());
            return Reply.ok(null);
        });
        backend.op("api2/delivered", call -> {
            JSONObject order = order(call, call.body.getString("order_id_show"));
            if (order == null) {
                return Reply.fail("No such order");
            }
            if (!"17".equals(order.getString("rec_sts"))) {
                return Reply.fail("The order is not out with the store's delivery");
            }
            order.put("reach_time", State.now());
            order.put("rec_sts", "7");
            return Reply.ok(null);
        });
        backend.op("api2/cancelOrder", call -> {
            JSONObject order = order(call, call.body.getString("order_id_show"));
            if (order == null) {
                return Reply.fail("No such order");
            }
            if (!Arrays.asList("2", "4", "5").contains(order.getString("rec_sts"))) {
                return Reply.fail("The order can no longer be cancelled");
            }
            order.put("exception_note", call.body.getString("exception_note"));
            order.put("exception_note_id", call.body.getString("exception_note_id"));
            order.put("cancel_apply_time", State.now());
            order.put("rec_sts", "11");
            return Reply.ok(null);
        });
        backend.op("api2/agreeRefundOrder", call -> {
            JSONObject order = refundAsked(call);
            if (order == null) {
                return Reply.fail("No refund is asked for this order");
            }
            order.put("refund_sts", 15);
            order.put("refund_time", State.now());
            order.put("refund_people_name", call.waiter().get("name"));
            return Reply.ok(null);
        });
        backend.op("api2/refuseRefundOrder", call -> {
            JSONObject order = refundAsked(call);
            if (order == null) {
                return Reply.fail("No refund is asked for this order");
            }
            order.put("refund_sts", 14);
            order.put("reject_reason", call.body.getString("reject_reason"));
            order.put("reject_reason_id", call.body.getString("reject_reason_id"));
            return Reply.ok(null);
        });
    }

    public static List<JSONObject> orders(State state) {
        List<JSONObject> orders = new ArrayList<>();
        JSONArray list = state.data.getJSONArray("takeaway_orders");
        for (int i = 0; i < list.size(); i++) {
            orders.add(list.getJSONObject(i));
        }
        return orders;
    }

    /** The order with that id in one of the waiter's departments, or null. */
    private static JSONObject order(Call call, String orderId) {
        JSONObject order = State.find(call.state.data.getJSONArray("takeaway_orders"), "order_id_show", orderId);
        boolean works = order != null && call.waiter().getJSONObject("depts").containsKey(order.getString("dep_id"));
        return works ? order : null;
    }

    /** One page (page_num from 0, page_size) of the department's orders that pass the filter. */
    private static Reply page(Call call, JSONObject dept, Predicate<JSONObject> filter) {
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject order : orders(call.state)) {
            if (order.getIntValue("dep_id") == dept.getIntValue("dep_ID") && filter.test(order)) {
                matches.add(order);
            }
        }
        JSONArray content = new JSONArray();
        int size = call.body.getIntValue("page_size");
        for (JSONObject order : State.page(matches, call.body.getIntValue("page_num"), size)) {
            content.add(listItem(call.state, order));
        }
        JSONObject page = new JSONObject();
        page.put("content", content);
        page.put("totalElements", matches.size());
        return Reply.ok(page);
    }

    /** An order as the app reads it (TakeAwayOrderResponse): its dishes by cart id, the wait left. */
    private static JSONObject listItem(State state, JSONObject order) {
        JSONObject item = new JSONObject();
        for (String key : order.keySet()) {
            if (!INNER.contains(key)) {
                item.put(key, order.get(key));
            }
        }
        JSONObject dishData = new JSONObject(true);
        JSONArray dishes = order.getJSONArray("dishes");
        for (int i = 0; i < dishes.size(); i++) {
            JSONObject dish = dishes.getJSONObject(i);
            JSONObject menu = menuDish(state, order.getIntValue("dep_id"), dish.getIntValue("dish_id"));
            JSONObject bean = new JSONObject();
            bean.put("dish_id_cart", dish.get("dish_id_cart"));
            bean.put("dish_id", dish.get("dish_id"));
            bean.put("dish_name", menu.get("dish_name"));
            bean.put("unit_type", menu.get("unit_type"));
            bean.put("dish_num", dish.get("num"));
            bean.put("dish_price", dish.get("price"));
            dishData.put(dish.getString("dish_id_cart"), bean);
        }
        item.put("dish_data", dishData);
        if ("2".equals(order.getString("rec_sts"))) {
            long waited = (System.currentTimeMillis() - time(order.getString("create_time"))) / 1000;
            item.put("out_time_confirm", Math.max(0, order.getIntValue("confirm_seconds") - waited));
        }
        return item;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dish of the department's menu. */
    private static JSONObject menuDish(State state, int depId, int dishId) {
        JSONArray groups = state.department(depId).getJSONArray("dish_groups");
        for (int i = 0; i < groups.size(); i++) {
            JSONObject dish = State.find(groups.getJSONObject(i).getJSONArray("dishes"), "dish_id", dishId);
            if (dish != null) {
                return dish;
            }
        }
        throw new IllegalStateException("dish " + dishId + " is not on the menu of " + depId);
    }

    /** The order of the call's order_id_show while it waits for an answer to its refund request. */
    private static JSONObject refundAsked(Call call) {
        JSONObject order = order(call, call.body.getString("order_id_show"));
        return order != null && order.getIntValue("refund_sts") == 12 ? order : null;
    }

    /** The first rider of the service who is on no order awaiting pickup, or null. */
    private static JSONObject freeRider(State state, String service) {
        JSONArray riders = state.data.getJSONArray("takeaway_riders");
        for (int i = 0; i < riders.size(); i++) {
            JSONObject rider = riders.getJSONObject(i);
            boolean busy = false;
            for (JSONObject order : orders(state)) {
                busy |= "6".equals(order.getString("rec_sts"))
                        && rider.getString("mobile").equals(order.getString("delivery_mobile"));
            }
            if (service.equals(rider.getString("service")) && !busy) {
                return rider;
            }
        }
        return null;
    }

    /**
     * A kitchen ticket of that kind ("make", "remind" or "back": the cancel slip, its reason in the
     * request) for those of the order's dishes, sent and recorded by PrintOps; false when no
     * kitchen point prints one of them.
     */
    private static boolean printKitchen(Call call, JSONObject order, String kind, JSONArray dishes) {
        JSONObject dept = call.state.department(order.getIntValue("dep_id"));
        List<JSONObject> ticket = new ArrayList<>();
        for (int i = 0; i < dishes.size(); i++) {
            JSONObject dish = dishes.getJSONObject(i);
            ticket.add(PrintOps.ticketDish(dept, dish, dish.getString("dish_id_cart")));
        }
        return !PrintOps.printKitchen(call, dept, kind, ticket).isEmpty();
    }

    /**
     * The customer's receipt (receipt kind 1), or the merchant's invoice (3) with how it was paid
     * (payType in the request), at the department's cashier point; PrintOps records it.
     */
    private static Reply printAtCounter(Call call, boolean invoice) {
        JSONObject order = order(call, call.body.getString("order_id_show"));
        if (order == null) {
            return Reply.fail("No such order");
        }
        JSONObject dept = call.state.department(order.getIntValue("dep_id"));
        JSONObject point = State.find(dept.getJSONArray("print_points"), "iscash", "1");
        if (point == null) {
            return Reply.fail("No cashier printer");
        }
        if (!invoice) {
            order.put("brief_bill_time", State.now());
        }
        PrintOps.recordReceipt(call, dept, point, invoice ? 3 : 1);
        return Reply.ok(null);
    }
}
