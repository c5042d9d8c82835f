/* Stand-in for the app's backend, which can't be had: changes to a table's open (sent, unpaid)
 * order, as the pending order screen and the screens it opens make them. The order is the
 * table's unpaid one (CartOps.unpaidOrder) in the waiter's department; a dish of it is named by
 * its cart key (PrintOps.cartKey: the key under which CartOps.orderDetail answers it).
 *
 * A change to fewer portions than a dish line holds splits the line: the changed portions become
 * a line of their own under a new key. Each changed line keeps its former dish_status in
 * status_before. dish_status: 0 not yet printed, 1 printed, 2 returned (dish_reason,
 * return_time), 3 given free (give_reason), 6 discounted (discount_type 0 a rate, 1 an amount off
 * one portion; discount_set as sent; discount_price the new price of one portion). CartOps.total
 * counts returned and given lines as nothing and a discounted line at its discount_price; each
 * change stores the order's new should_pay.
 *
 * returnDish (param table, param1 portions, str_param cart key, str_param1 reason) answers the
 * returned line; giveDish (flag "set" with the same fields, or "cancel": the given line is charged
 * again); discountDish (table_id, dish_id_str, dish_num, discount_type, discount_set, flag "set" or
 * "cancel"); reminderOrder (param table: 3001, counts the order's reminders); withdrawOrder (param
 * table, str_param reason: 3002; the order takes order_status 2 with withdraw_time,
 * withdraw_reason, withdraw_operator_name and the table is freed; with withdraw_print "1" the
 * kitchen points get a "back" ticket of the dishes the app's cancel slip lists: the printed ones
 * and the held ones (dish_cook 1) not returned); setPromotion (table_id, flag
 * "cart" or "order", promotion_name "on_sale", set_cancel "set" or "cancel") prices the dishes of
 * the table's cart or unpaid order that the department's promotions.on_sale[] (dish_id,
 * sale_price) lists at their sale price (an order's dish keeps its list_price) or takes that back;
 * an order sent from a cart keeps its prices; for promotion_name "buy_give" or "xoff2nd" a
 * cancel takes all dishes out of that promotion. getDiscountDishList (the same fields) answers the
 * dishes of those promotions (departments' promotions.buy_give[] / xoff2nd[]: see offers) and
 * setDiscountDishList joins the portions chosen (select_num by dish name, in give_dish_map or
 * x_off2nd_list) to them: a line's pmt_give portions are free, every second of its pmt_xoff
 * portions costs pmt_xoff_rate less (promotionOff, in CartOps' totals; sent dishes keep them).
 * promotionPage answers either's PromotionPageBean
 * (pmt_page_bean of the cart and order answers); takeDishOut answers
 * setTakeDishOut (CartOps) for flag "order": the listed keys go out with that many portions. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class PendingOps {

    /** Result codes of the app's AppResultEnums. */
    static final int REMINDER_SUCCESS = 3001;
    static final int WITHDRAW_SUCCESS = 3002;

    private PendingOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/reminderOrder", call -> {
            JSONObject order = order(call, call.body.getIntValue("param"));
            if (order == null) {
                return noOrder();
            }
            order.put("reminders", order.getIntValue("reminders") + 1);
            return Reply.code(REMINDER_SUCCESS, "success", null);
        });
        backend.op("api/returnDish", call -> {
            JSONObject order = order(call, call.body.getIntValue("param"));
            if (order == null) {
                return noOrder();
            }
            JSONObject dish = dish(order, call.body.getString("str_param"));
            if (dish == null || dish.getIntValue("dish_status") == 2) {
                return Reply.fail("This dish can't be returned");
            }
            JSONObject line = split(call.state, order, dish, call.body.getIntValue("param1"));
            if (line == null) {
                return badNum();
            }
            change(line, 2);
            line.put("dish_reason", call.body.getString("str_param1"));
            line.put("return_time", State.now());
            JSONObject returned = new JSONObject();
            returned.put("order_id_show", order.get("order_id_show"));
            returned.put("cart_key", line.get("key"));
            returned.put("num", line.get("num"));
            returned.put("dish_reason", line.get("dish_reason"));
            return total(order, Reply.ok(returned));
        });
        backend.op("api/giveDish", call -> {
            JSONObject order = order(call, call.body.getIntValue("param"));
            if (order == null) {
                return noOrder();
            }
            JSONObject dish = dish(order, call.body.getString("str_param"));
            if ("cancel".equals(call.body.getString("flag"))) {
                return dish == null || dish.getIntValue("dish_status") != 3
                        ? Reply.fail("This dish is not given") : total(order, restore(dish));
            }
            if (dish == null || !plain(dish)) {
                return Reply.fail("This dish can't be given");
            }
            JSONObject line = split(call.state, order, dish, call.body.getIntValue("param1"));
            if (line == null) {
                return badNum();
            }
            change(line, 3);
            line.put("give_reason", call.body.getString("str_param1"));
            return total(order, Reply.ok(null));
        });
        backend.op("api/discountDish", call -> {
            JSONObject order = order(call, call.body.getIntValue("table_id"));
            if (order == null) {
                return noOrder();
            }
            JSONObject dish = dish(order, call.body.getString("dish_id_str"));
            if ("cancel".equals(call.body.getString("flag"))) {
                return dish == null || dish.getIntValue("dish_status") != 6
                        ? Reply.fail("This dish has no discount") : total(order, restore(dish));
            }
            if (dish == null || !plain(dish)) {
                return Reply.fail("This dish can't be discounted");
            }
            int type = call.body.getIntValue("discount_type");
            double set = call.body.getDoubleValue("discount_set");
            double price = dish.getDoubleValue("price");
            if (type == 0 ? set < 0 || set > 1 : set <= 0 || set > price) {
                return Reply.fail("Invalid discount");
            }
            JSONObject line = split(call.state, order, dish, call.body.getIntValue("dish_num"));
            if (line == null) {
                return badNum();
            }
            change(line, 6);
            line.put("discount_type", type);
            line.put("discount_set", set);
            line.put("discount_price", CartOps.money(type == 0 ? price * (1 - set) : price - set).doubleValue());
            return total(order, Reply.ok(null));
        });
        // a promotion of the cart (flag "cart") or of the unpaid order (flag "order") of the table
        backend.op("api/setPromotion", call -> {
            JSONObject holder = holder(call);
            String flag = call.body.getString("flag");
            if (holder == null) {
                return Reply.fail("This table has no such " + flag);
            }
            String name = call.body.getString("promotion_name");
            if (!"on_sale".equals(name)) {
                // buy_give and xoff2nd take their dishes through setDiscountDishList; a cancel takes them all out
                return offers(call.state, holder, name).isEmpty() || !"cancel".equals(call.body.getString("set_cancel"))
                        ? Reply.fail("No such promotion") : join(call.state, holder, name, new LinkedHashMap<>());
            }
            Map<Integer, Float> sale = onSale(call.state.department(holder.getIntValue("dep_id")));
            if (sale.isEmpty()) {
                return Reply.fail("No such promotion");
            }
            boolean set = "set".equals(call.body.getString("set_cancel"));
            holder.put("on_sale", set ? 1 : 0);
            if ("order".equals(flag)) {
                // the order's dishes on sale take their sale price, or their list price back
                JSONArray dishes = holder.getJSONArray("dishes");
                for (int i = 0; i < dishes.size(); i++) {
                    JSONObject dish = dishes.getJSONObject(i);
                    Float price = sale.get(dish.getIntValue("dish_id"));
                    if (price != null) {
                        if (!dish.containsKey("list_price")) {
                            dish.put("list_price", dish.get("price"));
                        }
                        dish.put("price", set ? price + dish.getFloatValue("dish_taste_price")
                                + dish.getFloatValue("additional_price") : dish.get("list_price"));
                    }
                }
                total(holder, null);
            }
            return Reply.ok(promotionPage(call.state, holder, holder.getJSONArray("cart".equals(flag) ? "lines" : "dishes")));
        });
        // the dishes of a buy_give or xoff2nd promotion (promotion_name) of the cart or order (flag)
        backend.op("api/getDiscountDishList", call -> {
            JSONObject holder = holder(call);
            return holder == null || offers(call.state, holder, call.body.getString("promotion_name")).isEmpty()
                    ? Reply.fail("No such promotion") : Reply.ok(promotionPage(call.state, holder, lines(holder)));
        });
        // joins the portions chosen (select_num) of those dishes to it
        backend.op("api/setDiscountDishList", call -> {
            JSONObject holder = holder(call);
            String name = call.body.getString("promotion_name");
            if (holder == null || offers(call.state, holder, name).isEmpty()) {
                return Reply.fail("No such promotion");
            }
            JSONArray sent = new JSONArray();
            if ("buy_give".equals(name)) {
                for (Object group : call.body.getJSONObject("give_dish_map").values()) {
                    sent.addAll((JSONArray) group);
                }
            } else {
                sent = call.body.getJSONArray("x_off2nd_list");
            }
            Map<String, Integer> chosen = new LinkedHashMap<>();
            int sum = 0;
            for (int i = 0; i < sent.size(); i++) {
                int num = sent.getJSONObject(i).getIntValue("select_num");
                chosen.merge(sent.getJSONObject(i).getString("dish_name"), num, Integer::sum);
                sum += num;
            }
            int most = promotionPage(call.state, holder, lines(holder)).getIntValue("give_total_pmt");
            if ("buy_give".equals(name) && sum > most) {
                return Reply.fail("Choose at most " + most + " gift dishes");
            }
            return join(call.state, holder, name, chosen);
        });
        backend.op("api/withdrawOrder", call -> {
            int tableId = call.body.getIntValue("param");
            JSONObject order = order(call, tableId);
            if (order == null) {
                return noOrder();
            }
            order.put("order_status", 2);
            order.put("withdraw_time", State.now());
            order.put("withdraw_reason", call.body.getString("str_param"));
            order.put("withdraw_operator_name", call.waiter().get("name"));
            OpenTableOps.free(call.state, call.state.table(tableId));
            if ("1".equals(call.body.getString("withdraw_print"))) {
                JSONObject dept = call.state.department(order.getIntValue("dep_id"));
                JSONArray dishes = order.getJSONArray("dishes");
                List<JSONObject> ticket = new ArrayList<>();
                for (int i = 0; i < dishes.size(); i++) {
                    int status = dishes.getJSONObject(i).getIntValue("dish_status");
                    if (status == 1 || dishes.getJSONObject(i).getIntValue("dish_cook") == 1 && status != 2 && status != 4) {
                        ticket.add(PrintOps.ticketDish(dept, dishes.getJSONObject(i), PrintOps.cartKey(dishes, i)));
                    }
                }
                PrintOps.printKitchen(call, dept, "back", ticket);
            }
            return Reply.code(WITHDRAW_SUCCESS, "success", null);
        });
    }

    /** The department's dishes on sale: dish id to sale price (departments[].promotions.on_sale[]: dish_id, sale_price). */
    static Map<Integer, Float> onSale(JSONObject dept) {
        Map<Integer, Float> sale = new LinkedHashMap<>();
        JSONObject promotions = dept.getJSONObject("promotions");
        JSONArray list = promotions == null ? null : promotions.getJSONArray("on_sale");
        for (int i = 0; list != null && i < list.size(); i++) {
            sale.put(list.getJSONObject(i).getIntValue("dish_id"), list.getJSONObject(i).getFloatValue("sale_price"));
        }
        return sale;
    }

    /** What one of the cart line's dishes costs on sale (with its tastes and additions), or null when not on sale. */
    static Float salePrice(State state, JSONObject cart, JSONObject line) {
        Float sale = cart.getIntValue("on_sale") != 1 ? null
                : onSale(state.department(cart.getIntValue("dep_id"))).get(line.getIntValue("dish_id"));
        return sale == null ? null : sale + line.getFloatValue("dish_taste_price") + line.getFloatValue("additional_price");
    }

    /**
     * The promotions of a cart or order (holder) with its dishes (lines) as the app's
     * PromotionPageBean, or null when its department has none. A buy_give offer gives give_num
     * of every buy_num + give_num portions of its dishes; every xoff2nd portion may join.
     */
    static JSONObject promotionPage(State state, JSONObject holder, JSONArray lines) {
        JSONObject promotions = state.department(holder.getIntValue("dep_id")).getJSONObject("promotions");
        if (promotions == null || promotions.isEmpty()) {
            return null;
        }
        Map<Integer, Float> sale = onSale(state.department(holder.getIntValue("dep_id")));
        JSONObject page = new JSONObject();
        if (!sale.isEmpty()) {
            int have = 0;
            for (int i = 0; i < lines.size() && holder.getIntValue("on_sale") == 1; i++) {
                have += sale.containsKey(lines.getJSONObject(i).getIntValue("dish_id")) ? 1 : 0;
            }
            page.put("on_sale_status", holder.getIntValue("on_sale") == 1 ? "1" : "0");
            page.put("on_sale_have_pmt", have);
        }
        int[] give = new int[2];
        JSONObject giveMap = new JSONObject(true);
        for (Object item : offers(state, holder, "buy_give")) {
            JSONObject offer = (JSONObject) item;
            int[] counts = new int[2];
            giveMap.put(offer.getString("salepmt_id"), range(state, holder, offer, "pmt_give", counts));
            give[0] += counts[0] / (offer.getIntValue("buy_num") + offer.getIntValue("give_num")) * offer.getIntValue("give_num");
            give[1] += counts[1];
        }
        int[] xoff = new int[2];
        JSONArray xoffList = new JSONArray();
        for (Object offer : offers(state, holder, "xoff2nd")) {
            xoffList.addAll(range(state, holder, (JSONObject) offer, "pmt_xoff", xoff));
        }
        page.put("give_total_pmt", give[0]);
        page.put("give_have_pmt", give[1]);
        page.put("give_dish_map", giveMap);
        page.put("x_off2nd_total_pmt", xoff[0]);
        page.put("x_off2nd_have_pmt", xoff[1]);
        page.put("x_off2nd_list", xoffList);
        return page;
    }

    /** The cart's lines or the order's dishes. */
    static JSONArray lines(JSONObject holder) {
        return holder.containsKey("lines") ? holder.getJSONArray("lines") : holder.getJSONArray("dishes");
    }

    /** The department's offers of a promotion (promotions.buy_give[] / xoff2nd[]: salepmt_id, dish_ids, buy_num and give_num / x_off). */
    private static JSONArray offers(State state, JSONObject holder, String name) {
        JSONObject promotions = state.department(holder.getIntValue("dep_id")).getJSONObject("promotions");
        JSONArray offers = promotions == null || name == null ? null : promotions.getJSONArray(name);
        return offers == null ? new JSONArray() : offers;
    }

    /** The holder's dishes that aren't returned or given, of the offer's dish ids. */
    private static JSONArray inOffer(JSONObject holder, JSONObject offer) {
        JSONArray in = new JSONArray();
        for (Object line : lines(holder)) {
            int status = ((JSONObject) line).getIntValue("dish_status");
            if (status != 2 && status != 3 && offer.getJSONArray("dish_ids").contains(((JSONObject) line).getIntValue("dish_id"))) {
                in.add(line);
            }
        }
        return in;
    }

    /**
     * The offer's dishes in the holder as the app's PromotionRangeBeans, one per dish name: its
     * portions (dish_num) and those joined (select_num, the lines' field); adds both to counts.
     */
    private static JSONArray range(State state, JSONObject holder, JSONObject offer, String field, int[] counts) {
        String numKey = holder.containsKey("lines") ? "dish_num" : "num";
        Map<String, JSONObject> beans = new LinkedHashMap<>();
        for (Object item : inOffer(holder, offer)) {
            JSONObject line = (JSONObject) item;
            JSONObject bean = beans.computeIfAbsent(name(state, holder, line), dish -> {
                JSONObject made = new JSONObject();
                made.put("salepmt_id", offer.getString("salepmt_id"));
                made.put("dish_name", dish);
                return made;
            });
            bean.put("dish_num", bean.getIntValue("dish_num") + line.getIntValue(numKey));
            bean.put("select_num", bean.getIntValue("select_num") + line.getIntValue(field));
            counts[0] += line.getIntValue(numKey);
            counts[1] += line.getIntValue(field);
        }
        return new JSONArray(new ArrayList<>(beans.values()));
    }

    /** A dish's name: the line's, or the menu's for a seed order's dish. */
    private static String name(State state, JSONObject holder, JSONObject line) {
        if (line.containsKey("dish_name")) {
            return line.getString("dish_name");
        }
        JSONObject group = MenuOps.groupOf(state.department(holder.getIntValue("dep_id")), line.getIntValue("dish_id"));
        return MenuOps.dish(group, line.getIntValue("dish_id")).getString("dish_name");
    }

    /**
     * Joins the chosen portions (dish name to number) of the holder's dishes to the buy_give
     * (pmt_give: given free) or xoff2nd promotion (pmt_xoff, and pmt_xoff_rate the offer's x_off
     * off every second one), line by line in order; an order's should_pay follows. Answers the
     * holder's PromotionPageBean.
     */
    private static Reply join(State state, JSONObject holder, String name, Map<String, Integer> chosen) {
        String field = "buy_give".equals(name) ? "pmt_give" : "pmt_xoff";
        String numKey = holder.containsKey("lines") ? "dish_num" : "num";
        for (Object line : lines(holder)) {
            ((JSONObject) line).remove(field);
        }
        for (Object offer : offers(state, holder, name)) {
            for (Object item : inOffer(holder, (JSONObject) offer)) {
                JSONObject line = (JSONObject) item;
                String dish = name(state, holder, line);
                int take = Math.min(chosen.getOrDefault(dish, 0), line.getIntValue(numKey));
                if (take > 0) {
                    chosen.put(dish, chosen.get(dish) - take);
                    line.put(field, take);
                    if ("pmt_xoff".equals(field)) {
                        line.put("pmt_xoff_rate", ((JSONObject) offer).get("x_off"));
                    }
                }
            }
        }
        if (!holder.containsKey("lines")) {
            total(holder, null);
        }
        return Reply.ok(promotionPage(state, holder, lines(holder)));
    }

    /**
     * How many portions' price of the line (of num portions) its promotions take off: the given
     * ones (pmt_give), and pmt_xoff_rate of every second portion joined to xoff2nd (pmt_xoff).
     */
    static double promotionOff(JSONObject line, int num) {
        int give = Math.min(line.getIntValue("pmt_give"), num);
        int xoff = Math.min(line.getIntValue("pmt_xoff"), num - give);
        return give + xoff / 2 * line.getDoubleValue("pmt_xoff_rate");
    }

    /** setTakeDishOut for an order (flag "order"): the listed cart keys go out with that many portions. */
    static Reply takeDishOut(Call call) {
        JSONObject order = order(call, call.body.getIntValue("table_id"));
        if (order == null) {
            return noOrder();
        }
        keyAll(order);
        Map<String, Integer> out = new LinkedHashMap<>();
        JSONArray list = call.body.getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            out.put(list.getJSONObject(i).getString("cartKey"), list.getJSONObject(i).getIntValue("num"));
        }
        JSONArray dishes = order.getJSONArray("dishes");
        for (int i = dishes.size() - 1; i >= 0; i--) {
            JSONObject dish = dishes.getJSONObject(i);
            Integer num = out.get(dish.getString("key"));
            dish.put("is_take_out", 0);
            if (num != null && num > 0) {
                split(call.state, order, dish, Math.min(num, dish.getIntValue("num"))).put("is_take_out", 1);
            }
        }
        return Reply.ok(null);
    }

    /** The table's unpaid order when the table is one of the waiter's department, or null. */
    private static JSONObject order(Call call, int tableId) {
        return TableOps.deptTable(call, tableId) == null ? null : CartOps.unpaidOrder(call.state, tableId);
    }

    /** The table's cart (flag "cart") or unpaid order (flag "order") when the table is one of the waiter's department, or null. */
    private static JSONObject holder(Call call) {
        int tableId = call.body.getIntValue("table_id");
        String flag = call.body.getString("flag");
        return TableOps.deptTable(call, tableId) == null ? null
                : "cart".equals(flag) ? CartOps.cartOf(call.state, tableId)
                : "order".equals(flag) ? CartOps.unpaidOrder(call.state, tableId) : null;
    }

    /** The order's dish under that cart key, or null. */
    private static JSONObject dish(JSONObject order, String key) {
        keyAll(order);
        return State.find(order.getJSONArray("dishes"), "key", key);
    }

    /** Gives every dish its cart key for good, so that splitting a line moves no other's key. */
    private static void keyAll(JSONObject order) {
        JSONArray dishes = order.getJSONArray("dishes");
        for (int i = 0; i < dishes.size(); i++) {
            dishes.getJSONObject(i).put("key", PrintOps.cartKey(dishes, i));
        }
    }

    /** A dish neither returned, given nor discounted. */
    private static boolean plain(JSONObject dish) {
        int status = dish.getIntValue("dish_status");
        return status != 2 && status != 3 && status != 6;
    }

    /**
     * The line of num portions of the dish: the dish itself for all of them, else a new line
     * after it that takes them off it; null when num is not 1 to the dish's portions.
     */
    private static JSONObject split(State state, JSONObject order, JSONObject dish, int num) {
        int has = dish.getIntValue("num");
        if (num < 1 || num > has) {
            return null;
        }
        if (num == has) {
            return dish;
        }
        JSONObject line = (JSONObject) JSON.parse(dish.toJSONString());
        line.put("key", dish.getIntValue("dish_id") + "_" + state.nextId());
        line.put("num", num);
        dish.put("num", has - num);
        // the promotions' portions stay with the dish as far as it holds them
        for (String key : new String[]{"pmt_give", "pmt_xoff"}) {
            line.put(key, dish.getIntValue(key) - Math.min(dish.getIntValue(key), has - num));
            dish.put(key, Math.min(dish.getIntValue(key), has - num));
        }
        JSONArray dishes = order.getJSONArray("dishes");
        dishes.add(dishes.indexOf(dish) + 1, line);
        return line;
    }

    private static void change(JSONObject line, int status) {
        line.put("status_before", line.getIntValue("dish_status"));
        line.put("dish_status", status);
    }

    /** Takes back a given or discounted line's change. */
    private static Reply restore(JSONObject line) {
        line.put("dish_status", line.getIntValue("status_before"));
        for (String key : new String[]{"status_before", "give_reason", "discount_type", "discount_set", "discount_price"}) {
            line.remove(key);
        }
        return Reply.ok(null);
    }

    /** Stores the order's new should_pay; answers reply. */
    private static Reply total(JSONObject order, Reply reply) {
        order.put("should_pay", CartOps.money(CartOps.total(order.getJSONArray("dishes"))).toPlainString());
        return reply;
    }

    private static Reply noOrder() {
        return Reply.fail("The table has no open order");
    }

    private static Reply badNum() {
        return Reply.fail("Invalid quantity");
    }
}
