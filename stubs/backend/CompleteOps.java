/* Stand-in for the app's backend, which can't be had: completed (paid) orders, their refunds and
 * their invoices.
 *
 * backMoney refunds a paid order of a department the waiter works in (dept_id, order_id): once,
 * refund_price above zero and no more than what was paid (paid(order)); it keeps refund_price,
 * refund_type (the pay type paid back in, 28 cash), refund_time, refund_reason, refund_reason_id,
 * refund_people_id, refund_people_name, unusual_refund and, when dishes were chosen (return_dish:
 * the dishes by cart key, with tmp_dish_num and dish_total_price), refund_dishes[] (cart_key,
 * dish_id, num, amount), each no more than its line holds. ShiftOps counts the refund in the
 * takings by refund_type and refund_time.
 * sendHtmlPic mails an uploaded picture (text: its address, see UploadOps) to mail, kept in the
 * state's mails[] (to, dep_id, title, picture, time) as ShiftOps keeps its mails; isdefault "1"
 * keeps mail as the waiter's default address (default_mail, default_mail_on), which
 * getDefaultEmail answers.
 *
 * For the other areas: paid(order) is the sum of its pays[], or its should_pay when it has none
 * (paid in full without a record of the payments); payments(...) adds to an order's detail (CompleteOrderDetailResponse) how it
 * was paid, discounted and refunded; listed(...) says whether an order matches a list request of
 * the completed-order screens (getOrderList). */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Iterator;

import backend.Backend.Reply;

public final class CompleteOps {

    private static final int CASH = 28;
    /** The status a list shows a refunded paid order with (paid orders are 1). */
    private static final int REFUNDED = 3;

    private CompleteOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/backMoney", call -> {
            JSONObject dept = call.department("dept_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            JSONObject order = State.find(call.state.orders, "order_id_show", call.body.getString("order_id"));
            if (order == null || order.getIntValue("dep_id") != dept.getIntValue("dep_ID")
                    || order.getIntValue("order_status") != 1) {
                return Reply.fail("No such paid order");
            }
            if (refunded(order)) {
                return Reply.fail("The order has been refunded already");
            }
            BigDecimal price = call.body.getBigDecimal("refund_price");
            if (price == null || price.signum() <= 0 || price.compareTo(paid(order)) > 0) {
                return Reply.fail("The refund must be above zero and no more than was paid");
            }
            JSONArray refundDishes = new JSONArray();
            JSONObject chosen = call.body.getJSONObject("return_dish");
            JSONArray lines = order.getJSONArray("dishes");
            for (String key : chosen == null ? new JSONObject().keySet() : chosen.keySet()) {
                JSONObject dish = chosen.getJSONObject(key);
                JSONObject line = line(lines, key);
                int num = dish.getIntValue("tmp_dish_num");
                BigDecimal amount = dish.getBigDecimal("dish_total_price");
                if (line == null || num <= 0 || num > line.getIntValue("num") || amount == null
                        || amount.compareTo(line.getBigDecimal("price").multiply(BigDecimal.valueOf(num))) > 0) {
                    return Reply.fail("No such dish to refund in the order");
                }
                JSONObject refundDish = new JSONObject();
                refundDish.put("cart_key", key);
                refundDish.put("dish_id", line.get("dish_id"));
                refundDish.put("num", num);
                refundDish.put("amount", money(amount));
                refundDishes.add(refundDish);
            }
            JSONObject waiter = call.waiter();
            order.put("refund_price", money(price));
            order.put("refund_type", call.body.getIntValue("refund_type"));
            order.put("refund_time", State.now());
            order.put("refund_reason", call.body.getString("refund_reason"));
            order.put("refund_reason_id", call.body.getString("refund_id"));
            order.put("refund_people_id", waiter.get("id"));
            order.put("refund_people_name", waiter.get("name"));
            order.put("unusual_refund", call.body.getString("unusual_refund"));
            if (!refundDishes.isEmpty()) {
                order.put("refund_dishes", refundDishes);
            }
            return Reply.ok(null);
        });
        backend.op("api/sendHtmlPic", call -> {
            JSONObject dept = call.department("dept_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            String mailTo = call.body.getString("mail");
            if (mailTo == null || !mailTo.contains("@")) {
                return Reply.fail("Not a mail address");
            }
            if (UploadOps.file(call.state, call.body.getString("text")) == null) {
                return Reply.fail("No such picture");
            }
            JSONObject mail = new JSONObject();
            mail.put("to", mailTo);
            mail.put("dep_id", dept.get("dep_ID"));
            mail.put("title", call.body.getString("title"));
            mail.put("picture", call.body.getString("text"));
            mail.put("time", State.now());
            if (!call.state.data.containsKey("mails")) {
                call.state.data.put("mails", new JSONArray());
            }
            call.state.data.getJSONArray("mails").add(mail);
            if ("1".equals(call.body.getString("isdefault"))) {
                call.waiter().put("default_mail", mailTo);
                call.waiter().put("default_mail_on", "1");
            }
            return Reply.ok(null);
        });
    }

    /** What was paid for the order: its pays[] summed, or its should_pay when it has none. */
    public static BigDecimal paid(JSONObject order) {
        JSONArray pays = order.getJSONArray("pays");
        if (pays == null || pays.isEmpty()) {
            return order.getBigDecimal("should_pay");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < pays.size(); i++) {
            sum = sum.add(pays.getJSONObject(i).getBigDecimal("amount"));
        }
        return sum;
    }

    static boolean refunded(JSONObject order) {
        BigDecimal price = order.getBigDecimal("refund_price");
        return price != null && price.signum() > 0;
    }

    /**
     * Whether an order matches a completed-order list request: order_status "1" all paid orders,
     * "3" the refunded ones, any other the orders with that status (2 withdrawn, 4 rejected);
     * start_date and end_date (days, when given) bound the day it was paid, or made when unpaid.
     */
    static boolean listed(JSONObject request, JSONObject order) {
        String status = request.getString("order_status");
        boolean statusMatches;
        if ("1".equals(status)) {
            statusMatches = order.getIntValue("order_status") == 1;
        } else if (String.valueOf(REFUNDED).equals(status)) {
            statusMatches = order.getIntValue("order_status") == 1 && refunded(order);
        } else {
            statusMatches = isEmpty(status) || status.equals(order.getString("order_status"));
        }
        String time = order.getString(order.containsKey("pay_time") ? "pay_time" : "create_time");
        String day = time == null ? "" : time.substring(0, 10);
        String start = request.getString("start_date");
        String end = request.getString("end_date");
        return statusMatches && (isEmpty(start) || day.compareTo(start) >= 0)
                && (isEmpty(end) || day.compareTo(end) <= 0);
    }

    /** The status a list shows: a refunded paid order as 3. */
    static int listStatus(JSONObject order) {
        return order.getIntValue("order_status") == 1 && refunded(order) ? REFUNDED : order.getIntValue("order_status");
    }

    /** Adds to an order's detail its totals, how it was paid, its discounts and its refund. */
    static void payments(State state, JSONObject order, JSONObject detail) {
        dishBeans(state, order, detail.getJSONObject("dish_data"));
        BigDecimal dishTotal = BigDecimal.ZERO;
        int dishNum = 0;
        JSONArray lines = order.getJSONArray("dishes");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            dishTotal = dishTotal.add(line.getBigDecimal("price").multiply(line.getBigDecimal("num")));
            dishNum += line.getIntValue("num");
        }
        detail.put("dish_original_total_price", money(dishTotal));
        detail.put("total_dish_num", dishNum);
        detail.put("should_pay", order.get("should_pay"));
        for (String key : new String[]{"sst_price", "server_price", "taxes_rate", "cost_rate", "left_deal",
                "actually_pay", "change_return", "refund_type", "refund_time", "refund_reason",
                "refund_people_name", "refund_price"}) {
            if (order.containsKey(key)) {
                detail.put(key, order.get(key));
            }
        }
        if (order.getIntValue("order_status") != 1) {
            return;
        }
        BigDecimal paid = paid(order);
        detail.put("total_price", money(paid));
        detail.put("is_pay", money(paid));
        JSONArray pays = order.getJSONArray("pays");
        if (pays != null && !pays.isEmpty()) {
            JSONObject first = pays.getJSONObject(0);
            detail.put("pay_type", first.get("pay_type"));
            detail.put("pay_type_name", first.get("pay_type_name"));
            detail.put("pay_type_amount", first.get("amount"));
            if (first.getIntValue("pay_type") == CASH && !order.containsKey("actually_pay")) {
                detail.put("actually_pay", first.get("amount"));
            }
            if (pays.size() > 1) {
                JSONObject second = pays.getJSONObject(1);
                detail.put("pay_type2", second.get("pay_type"));
                detail.put("pay_type_name2", second.get("pay_type_name"));
                detail.put("pay_type2_amount", second.get("amount"));
                if (second.getIntValue("pay_type") == CASH && !order.containsKey("actually_pay")) {
                    detail.put("actually_pay", second.get("amount"));
                }
            }
        }
        BigDecimal reduce = order.getBigDecimal("reduce");
        if (reduce != null && reduce.signum() > 0) {
            JSONObject promotion = new JSONObject();
            promotion.put("pmt_name", "reduce");
            promotion.put("pmt_type", "order");
            promotion.put("pmt_price", money(reduce));
            JSONArray promotions = new JSONArray();
            promotions.add(promotion);
            detail.put("promotions", promotions);
            detail.put("total_off", money(reduce));
            detail.put("reduce", money(reduce));
        }
        if (refunded(order)) {
            detail.put("refund_price_before", money(paid));
            detail.put("refund_type_name", payTypeName(order, order.getIntValue("refund_type")));
        }
    }

    /**
     * Completes the detail's dishes (by cart key: cart_key, or else the place in the list) with the
     * menu's DishBean fields, as the open order's detail has them (CartOps.orderDetail).
     */
    private static void dishBeans(State state, JSONObject order, JSONObject dishData) {
        JSONObject beans = CartOps.orderDetail(state, order).getJSONObject("dish_data");
        Iterator<Object> bean = beans.values().iterator();
        JSONArray lines = order.getJSONArray("dishes");
        for (int i = 0; i < lines.size() && bean.hasNext(); i++) {
            JSONObject line = lines.getJSONObject(i);
            String key = line.containsKey("cart_key") ? line.getString("cart_key") : String.valueOf(i);
            JSONObject dish = (JSONObject) ((JSONObject) JSON.toJSON(bean.next())).clone();
            dish.putAll(dishData.getJSONObject(key));
            dishData.put(key, dish);
        }
    }

    /** The name the order's pays give a pay type, or "Cash" for cash. */
    private static String payTypeName(JSONObject order, int payType) {
        JSONObject pay = State.find(order.getJSONArray("pays"), "pay_type", payType);
        return pay != null ? pay.getString("pay_type_name") : payType == CASH ? "Cash" : String.valueOf(payType);
    }

    /** The order's dish line under a cart key: its cart_key, or else its place in the list. */
    private static JSONObject line(JSONArray lines, String key) {
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            if (key.equals(line.containsKey("cart_key") ? line.getString("cart_key") : String.valueOf(i))) {
                return line;
            }
        }
        return null;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
