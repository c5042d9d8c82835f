/* Stand-in for the app's backend, which can't be had: the shopping carts of the open tables and
 * sending a cart to the kitchen. The seed's carts[] hold one cart per open table (OpenTableOps
 * makes them as it opens a table or a share seat: table_id, main_table_id, table_name,
 * share_table_serial, has_share_table, dep_id, waiter_id, create_time, the guests' diner_num,
 * not_serving, notes, queue_num, member_phone, take_food_code) and lines[], each line a DishBean
 * as the cart shows it (MenuOps.dishBean with the waiter's choices: dish_num, the unit prices
 * original_price / member_price, dish_taste_price, additional_price, spec_detail, charactor_set,
 * adtNameMap, remark, set meal items) under its cart key (key). cartInfo answers a cart as the
 * app's CartInfoResponse with its totals, for these operations and OpenTableOps';
 * getCartInfo answers a cart; addDishCartInfo (2001) adds a dish with its
 * choices, or adds to the line that already holds the same choices; addDishNumCartInfo (2001),
 * delDishCartInfo / delDishInCartInfo, updateDishCartInfo (-230 asks before a line goes, -229
 * before it drops under the dish's least number; req_type "1" removes it, "0" keeps the least
 * number) and modifyDishCartInfo (2002) change a line; clearCartInfo (2003) empties the cart;
 * modifyCartInfo sets its note, modifydinnernum its diners, setTakeFoodNum its number,
 * setTakeDishOut which dishes go out, changeMemberInfo its member (member prices; for a table
 * whose cart holds no dishes, at the till, the member of its unpaid order: PayOps); addTempDish
 * makes a temporary dish in a group of the department and puts it in the cart.
 * openOrderOperation sends the cart to the kitchen: its lines join the table's unpaid order (a
 * new one when there is none, order_id_show "R<dep>-<n>", n one above the department's highest
 * number: newOrderId, which the diners' orders use too), the cart empties and the table turns
 * "unpaid" (2); it answers the order as the app's OrderDetailResponse (orderDetail, which also
 * reads the seed's orders); getOrderDetail answers a table's unpaid order (or, in code mode "2",
 * the order str_param names) the same way. An order's dishes[] keep the seed's dish_id, spec_id, num and price
 * (the unit price) beside the line's fields. updateWaiterConfigSwitch stores the waiter's
 * printing switch the request carries: print_make (the make list) or withdraw_print (a cancelled
 * order's ticket). */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class CartOps {

    /** Result codes of the cart calls (the app's AppResultEnums). */
    static final int ADD_DISH_SUCCESS = 2001;
    static final int MOD_DISH_SUCCESS = 2002;
    static final int CLEAR_SUCCESS = 2003;
    /** updateDishCartInfo: the line would go (-230) or drop under the least number (-229). */
    static final int ASK_DELETE = -230;
    static final int ASK_LEAST = -229;

    private CartOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getCartInfo", call -> {
            JSONObject cart = cart(call, call.body.getIntValue("param"));
            return cart == null ? notOpen() : Reply.ok(cartInfo(call.state, cart));
        });
        backend.op("api/addDishCartInfo", call -> {
            JSONObject cart = cart(call, call.body.getIntValue("param"));
            if (cart == null) {
                return notOpen();
            }
            JSONObject dept = call.state.department(cart.getIntValue("dep_id"));
            int dishId = call.body.getIntValue("str_param");
            JSONObject group = MenuOps.groupOf(dept, dishId);
            if (group == null) {
                return Reply.fail("No such dish");
            }
            String refused = add(call.state, cart, group, MenuOps.dish(group, dishId), call.body.getJSONObject("map"),
                    call.body.getString("dish_price"), call.body.getIntValue("param2"));
            return refused != null ? Reply.fail(refused) : Reply.code(ADD_DISH_SUCCESS, "success", null);
        });
        backend.op("api/addDishNumCartInfo", call -> {
            JSONObject line = line(call, call.body.getIntValue("param"), call.body.getString("str_param"));
            if (line == null) {
                return Reply.fail("This dish is no longer in the cart");
            }
            line.put("dish_num", line.getIntValue("dish_num") + call.body.getIntValue("param2"));
            return Reply.code(ADD_DISH_SUCCESS, "success", null);
        });
        Backend.Op del = call -> {
            JSONObject cart = cart(call, call.body.getIntValue("param"));
            JSONObject line = line(call, call.body.getIntValue("param"), call.body.getString("str_param"));
            if (line == null) {
                return Reply.fail("This dish is no longer in the cart");
            }
            setNum(cart, line, line.getIntValue("dish_num") - call.body.getIntValue("param2"));
            return Reply.ok(null);
        };
        backend.op("api/delDishCartInfo", del);
        backend.op("api/delDishInCartInfo", del);
        backend.op("api/updateDishCartInfo", call -> {
            JSONObject cart = cart(call, call.body.getIntValue("param"));
            JSONObject line = line(call, call.body.getIntValue("param"), call.body.getString("str_param"));
            if (line == null) {
                return Reply.fail("This dish is no longer in the cart");
            }
            int num = call.body.getIntValue("dish_num");
            int least = Math.max(1, line.getIntValue("least_number"));
            String reqType = call.body.getString("req_type");
            if ("1".equals(reqType)) {
                num = 0;
            } else if ("0".equals(reqType)) {
                num = Math.max(num, least);
            } else if (num <= 0) {
                return Reply.code(ASK_DELETE, "Delete this dish?", null);
            } else if (num < least) {
                return Reply.code(ASK_LEAST, "At least " + least + " of this dish", null);
            }
            setNum(cart, line, num);
            return Reply.ok(null);
        });
        backend.op("api/modifyDishCartInfo", call -> {
            JSONObject cart = cart(call, call.body.getIntValue("param"));
            JSONObject line = line(call, call.body.getIntValue("param"), call.body.getString("str_param"));
            if (line == null) {
                return Reply.fail("This dish is no longer in the cart");
            }
            JSONObject dept = call.state.department(cart.getIntValue("dep_id"));
            JSONObject group = MenuOps.groupOf(dept, line.getIntValue("dish_id"));
            JSONObject changed = new JSONObject();
            String refused = choose(changed, group, MenuOps.dish(group, line.getIntValue("dish_id")),
                    call.body.getJSONObject("map"), line.getString("price_set"));
            if (refused != null) {
                return Reply.fail(refused);
            }
            changed.put("key", line.get("key"));
            changed.put("dish_num", line.get("dish_num"));
            changed.put("is_take_out", line.get("is_take_out"));
            lines(cart).set(lines(cart).indexOf(line), changed);
            return Reply.code(MOD_DISH_SUCCESS, "success", null);
        });
        backend.op("api/clearCartInfo", call -> {
            JSONObject cart = cart(call, call.body.getIntValue("param"));
            if (cart == null) {
                return notOpen();
            }
            lines(cart).clear();
            return Reply.code(CLEAR_SUCCESS, "success", null);
        });
        backend.op("api/modifyCartInfo", call -> set(call, "param", "notes", call.body.get("str_param")));
        backend.op("api/modifydinnernum", call -> {
            Reply reply = set(call, "table_id", "diner_num", call.body.getIntValue("dinner_num"));
            JSONObject order = unpaidOrder(call.state, call.body.getIntValue("table_id"));
            if (reply.code == 1 && order != null) {
                order.put("diner_num", call.body.getIntValue("dinner_num"));
            }
            return reply;
        });
        // the number goes on the table's cart and its unpaid order (PendingOps), whichever it has
        backend.op("api/setTakeFoodNum", call -> {
            JSONObject table = TableOps.deptTable(call, call.body.getIntValue("table_id"));
            JSONObject order = table == null ? null : unpaidOrder(call.state, call.body.getIntValue("table_id"));
            if (order != null) {
                order.put("take_food_code", call.body.get("take_food_code"));
            }
            Reply reply = set(call, "table_id", "take_food_code", call.body.get("take_food_code"));
            return order != null ? Reply.ok(null) : reply;
        });
        backend.op("api/changeMemberInfo", call -> {
            String phone = call.body.getString("member_phone");
            // at the till (the cart holds no dishes): the member of the table's unpaid order (PayOps)
            JSONObject order = PayOps.tableOrder(call, "table_id");
            JSONObject cart = cartOf(call.state, call.body.getIntValue("table_id"));
            if (order != null && (cart == null || lines(cart).isEmpty())) {
                return PayOps.changeMember(call, order, phone);
            }
            if (!isEmpty(phone) && member(call.state, phone, cartDep(call)) == null) {
                return Reply.fail("No such member");
            }
            return set(call, "table_id", "member_phone", phone);
        });
        // the listed cart keys go out with that many of their dishes (a line splits when fewer)
        backend.op("api/setTakeDishOut", call -> {
            if ("order".equals(call.body.getString("flag"))) {
                return PendingOps.takeDishOut(call);
            }
            JSONObject cart = cart(call, call.body.getIntValue("table_id"));
            if (cart == null) {
                return notOpen();
            }
            Map<String, Integer> out = new LinkedHashMap<>();
            JSONArray list = call.body.getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                out.put(list.getJSONObject(i).getString("cartKey"), list.getJSONObject(i).getIntValue("num"));
            }
            JSONArray lines = lines(cart);
            for (int i = lines.size() - 1; i >= 0; i--) {
                JSONObject line = lines.getJSONObject(i);
                Integer num = out.get(line.getString("key"));
                line.put("is_take_out", num == null ? 0 : 1);
                if (num != null && num > 0 && num < line.getIntValue("dish_num")) {
                    JSONObject rest = (JSONObject) JSON.parse(line.toJSONString());
                    rest.put("key", line.getIntValue("dish_id") + "_" + call.state.nextId());
                    rest.put("dish_num", line.getIntValue("dish_num") - num);
                    rest.put("is_take_out", 0);
                    line.put("dish_num", num);
                    lines.add(i + 1, rest);
                }
            }
            return Reply.ok(null);
        });
        backend.op("api/addTempDish", call -> {
            JSONObject dept = call.department("dep_id");
            JSONObject cart = cart(call, call.body.getIntValue("table_id"));
            if (dept == null || cart == null || cart.getIntValue("dep_id") != dept.getIntValue("dep_ID")) {
                return notOpen();
            }
            JSONObject group = State.find(dept.getJSONArray("dish_groups"), "type_id", call.body.get("dish_second_type"));
            if (group == null) {
                return Reply.fail("No such dish group");
            }
            JSONObject dish = new JSONObject();
            dish.put("dish_id", call.state.nextId());
            dish.put("dish_name", call.body.get("dish_name"));
            dish.put("dish_price", call.body.getFloatValue("dish_price"));
            dish.put("member_price", call.body.getFloatValue("dish_price"));
            dish.put("unit_type", call.body.get("unit_type"));
            dish.put("weight_spec", call.body.get("weight_spec"));
            dish.put("dish_auxiliary", call.body.get("dish_auxiliary"));
            dish.put("sell_state", "1");
            dish.put("dish_status", 0);
            dish.put("specs", new JSONArray());
            dish.put("tastes", new JSONArray());
            dish.put("temp", true);
            group.getJSONArray("dishes").add(dish);
            JSONArray prints = call.body.getJSONArray("print_info");
            for (int i = 0; prints != null && i < prints.size(); i++) {
                JSONObject point = State.find(dept.getJSONArray("print_points"), "id", prints.getJSONObject(i).get("id"));
                if (point != null) {
                    point.getJSONArray("dish_ids").add(dish.get("dish_id"));
                }
            }
            add(call.state, cart, group, dish, null, null, call.body.getIntValue("tmp_dish_num"));
            return Reply.ok(null);
        });
        backend.op("api/openOrderOperation", call -> {
            int tableId = call.body.getIntValue("param");
            JSONObject cart = cart(call, tableId);
            if (cart == null) {
                return notOpen();
            }
            if (lines(cart).isEmpty()) {
                return Reply.fail("The cart is empty");
            }
            JSONObject table = call.state.table(tableId);
            JSONObject order = unpaidOrder(call.state, tableId);
            if (order == null) {
                order = new JSONObject();
                order.put("order_id_show", newOrderId(call.state, cart.getIntValue("dep_id")));
                order.put("dep_id", cart.get("dep_id"));
                order.put("table_id", tableId);
                order.put("waiter_id", call.session.waiterId);
                order.put("order_status", 0);
                order.put("is_pay", "0");
                order.put("diner_num", cart.get("diner_num"));
                order.put("not_serving", cart.get("not_serving"));
                order.put("notes", cart.get("notes"));
                order.put("member_phone", cart.get("member_phone"));
                order.put("take_food_code", cart.get("take_food_code"));
                order.put("on_sale", cart.get("on_sale"));
                order.put("order_source", call.body.get("order_source"));
                order.put("create_time", State.now());
                order.put("dishes", new JSONArray());
                call.state.orders.add(order);
            }
            for (int i = 0; i < lines(cart).size(); i++) {
                JSONObject line = lines(cart).getJSONObject(i);
                JSONObject dish = (JSONObject) JSON.parse(line.toJSONString());
                dish.put("key", line.getIntValue("dish_id") + "_" + call.state.nextId());
                dish.put("spec_id", line.getIntValue("spec_id"));
                dish.put("num", line.getIntValue("dish_num"));
                Float sale = PendingOps.salePrice(call.state, cart, line);
                dish.put("price", sale != null ? sale : unitPrice(line, false));
                if (sale != null) {
                    dish.put("list_price", unitPrice(line, false));
                }
                // dishes sent while the table holds its dishes (not_serving) wait to be called up
                dish.put("dish_cook", cart.getIntValue("not_serving") == 1 ? 1 : 0);
                order.getJSONArray("dishes").add(dish);
            }
            order.put("should_pay", money(total(order.getJSONArray("dishes"))).toPlainString());
            lines(cart).clear();
            table.put("table_status", 2);
            table.put("order_id_show", order.get("order_id_show"));
            return Reply.ok(orderDetail(call.state, order));
        });
        backend.op("api/getOrderDetail", call -> {
            JSONObject table = call.state.table(call.body.getIntValue("param"));
            if (table == null || !call.state.tables(call.session.depId).contains(table)) {
                return notOpen();
            }
            // code mode "2" names the order; otherwise the table's unpaid one
            JSONObject order = "2".equals(call.body.getString("code_mode"))
                    ? State.find(call.state.orders, "order_id_show", call.body.getString("str_param"))
                    : unpaidOrder(call.state, table.getIntValue("table_id"));
            return order == null ? Reply.fail("The table has no order") : Reply.ok(orderDetail(call.state, order));
        });
        backend.op("api/getUnPayOrderCount", call -> {
            int count = 0;
            for (int i = 0; i < call.state.orders.size(); i++) {
                JSONObject order = call.state.orders.getJSONObject(i);
                if (order.getIntValue("dep_id") == call.session.depId && order.getIntValue("order_status") == 0
                        && "0".equals(order.getString("is_pay"))) {
                    count++;
                }
            }
            return Reply.ok(count);
        });
        backend.op("api/updateWaiterConfigSwitch", call -> {
            for (String key : new String[]{"print_make", "withdraw_print"}) {
                if (call.body.containsKey(key)) {
                    call.waiter().put(key, call.body.getString(key));
                }
            }
            return Reply.ok(null);
        });
    }

    // ---- carts ----

    public static JSONArray carts(State state) {
        return state.data.getJSONArray("carts");
    }

    /** The cart of an open table, or null. */
    public static JSONObject cartOf(State state, int tableId) {
        return State.find(carts(state), "table_id", tableId);
    }

    /** The cart of the table when the waiter works in its department, or null. */
    private static JSONObject cart(Call call, int tableId) {
        JSONObject cart = cartOf(call.state, tableId);
        return cart != null && works(call, call.state.department(cart.getIntValue("dep_id"))) ? cart : null;
    }

    private static JSONObject line(Call call, int tableId, String key) {
        JSONObject cart = cart(call, tableId);
        return cart == null ? null : State.find(lines(cart), "key", key);
    }

    private static JSONArray lines(JSONObject cart) {
        return cart.getJSONArray("lines");
    }

    private static Reply notOpen() {
        return Reply.fail("This table is not open");
    }

    private static boolean works(Call call, JSONObject dept) {
        return call.waiter().getJSONObject("depts").containsKey(dept.getString("dep_ID"));
    }

    /** Sets a field of the cart of the table in the body's tableKey. */
    private static Reply set(Call call, String tableKey, String key, Object value) {
        JSONObject cart = cart(call, call.body.getIntValue(tableKey));
        if (cart == null) {
            return notOpen();
        }
        cart.put(key, value);
        return Reply.ok(null);
    }

    private static int cartDep(Call call) {
        JSONObject cart = cart(call, call.body.getIntValue("table_id"));
        return cart == null ? 0 : cart.getIntValue("dep_id");
    }

    /** A line's count; a line of none leaves the cart. */
    private static void setNum(JSONObject cart, JSONObject line, int num) {
        if (num <= 0) {
            lines(cart).remove(line);
        } else {
            line.put("dish_num", num);
        }
    }

    /**
     * Adds count of the group's dish with the choices of map (and a changed price) to the cart: to
     * the line with the same choices, else as a new line. Answers the refusal, or null.
     */
    static String add(State state, JSONObject cart, JSONObject group, JSONObject dish, JSONObject map,
                      String price, int count) {
        if ("0".equals(dish.getString("sell_state"))) {
            return dish.getString("dish_name") + " is sold out";
        }
        JSONObject line = new JSONObject();
        String refused = choose(line, group, dish, map, price);
        if (refused != null) {
            return refused;
        }
        for (int i = 0; i < lines(cart).size(); i++) {
            JSONObject same = lines(cart).getJSONObject(i);
            if (same.getString("choice").equals(line.getString("choice")) && same.getIntValue("is_take_out") == 0) {
                same.put("dish_num", same.getIntValue("dish_num") + count);
                return null;
            }
        }
        line.put("key", dish.getIntValue("dish_id") + "_" + state.nextId());
        line.put("dish_num", count);
        line.put("is_take_out", 0);
        lines(cart).add(line);
        return null;
    }

    /**
     * Fills line with the dish as ordered with the choices of map (as the app's MapBean sends
     * them) priced from the menu, and its "choice", the text that tells lines apart. Answers the
     * refusal, or null.
     */
    private static String choose(JSONObject line, JSONObject group, JSONObject dish, JSONObject map, String price) {
        line.putAll((JSONObject) JSON.parse(MenuOps.dishBean(group, dish).toJSONString()));
        if (map == null) {
            map = new JSONObject();
        }
        String weightSpec = line.getString("weight_spec");
        float base = dish.getFloatValue("dish_price");
        float member = dish.getFloatValue("member_price");
        int specId = 0;
        String spec = "";
        if ("2".equals(weightSpec)) {
            // the chosen spec (sent as one SpecailBean), else the default one, priced from the menu
            JSONArray specs = dish.getJSONArray("specs");
            String sent = map.getString("spec_detail");
            Object chosenId = isEmpty(sent) ? null
                    : (sent.trim().startsWith("[") ? JSON.parseArray(sent).getJSONObject(0) : JSON.parseObject(sent)).get("id");
            JSONObject chosen = chosenId == null ? State.find(specs, "default_choice", 1) : State.find(specs, "id", chosenId);
            if (chosen == null) {
                chosen = specs.getJSONObject(0);
            }
            specId = chosen.getIntValue("id");
            base = chosen.getFloatValue("spec_price");
            member = chosen.getFloatValue("member_price");
            spec = "[" + chosen.toJSONString() + "]";
        } else if ("1".equals(weightSpec)) {
            // a weighed dish: spec_detail is the weight
            float weight = isEmpty(map.getString("spec_detail")) ? 1f : Float.parseFloat(map.getString("spec_detail"));
            base = base * weight;
            member = member * weight;
            spec = String.valueOf(weight);
        }
        if (!isEmpty(price) && "1".equals(dish.getString("change_set"))) {
            base = Float.parseFloat(price);
            line.put("price_set", price);
        }
        line.put("spec_id", specId);
        line.put("spec_detail", spec);
        line.put("original_price", base);
        line.put("member_price", member);

        // tastes: the menu's, checked as sent; a checked one adds its price
        JSONArray tastes = line.getJSONArray("taste_set");
        List<String> names = new ArrayList<>();
        float tastePrice = 0;
        for (int i = 0; i < tastes.size(); i++) {
            JSONObject taste = tastes.getJSONObject(i);
            JSONObject sentTaste = State.find(map.getJSONArray("taste_set"), "taste_name", taste.get("taste_name"));
            JSONArray options = taste.getJSONArray("taste_List");
            for (int j = 0; j < options.size(); j++) {
                JSONObject option = options.getJSONObject(j);
                JSONObject sentOption = sentTaste == null ? null
                        : State.find(sentTaste.getJSONArray("taste_List"), "the_name", option.get("the_name"));
                boolean checked = sentOption != null && sentOption.getBooleanValue("checked");
                option.put("checked", checked);
                if (checked) {
                    names.add(option.getString("the_name"));
                    tastePrice += isEmpty(option.getString("the_price")) ? 0 : option.getFloatValue("the_price");
                }
            }
        }
        line.put("charactor_set", String.join("/", names));
        line.put("dish_taste_price", tastePrice);

        // additions: the menu's, counted as sent
        JSONArray adds = line.getJSONArray("dishAdditionalSimpleVOList");
        Map<String, Integer> addNames = new LinkedHashMap<>();
        float addPrice = 0;
        for (int i = 0; i < adds.size(); i++) {
            JSONObject add = adds.getJSONObject(i);
            JSONObject sentAdd = State.find(map.getJSONArray("dish_additional"), "adt_name", add.get("adt_name"));
            int num = sentAdd == null ? 0 : sentAdd.getIntValue("adt_num");
            add.put("adt_num", num);
            if (num > 0) {
                addNames.put(add.getString("adt_name"), num);
                addPrice += add.getFloatValue("price") * num;
            }
        }
        line.put("adtNameMap", addNames);
        line.put("additional_price", addPrice);

        // an optional set meal: every group filled as its rules say
        JSONArray groups = line.getJSONArray("optional_list");
        StringBuilder setChoice = new StringBuilder();
        if ("4".equals(weightSpec) && groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                JSONObject setGroup = groups.getJSONObject(i);
                JSONObject sentGroup = State.find(map.getJSONArray("optional_detail"), "group_name", setGroup.get("group_name"));
                boolean reSelect = "1".equals(setGroup.getString("re_select"));
                int slots = 0;
                for (int j = 0; j < setGroup.getJSONArray("dishes").size(); j++) {
                    JSONObject item = setGroup.getJSONArray("dishes").getJSONObject(j);
                    JSONObject sentItem = sentGroup == null ? null
                            : State.find(sentGroup.getJSONArray("dishes"), "dish_name", item.get("dish_name"));
                    int num = sentItem == null ? 0 : sentItem.getIntValue("buy_number");
                    int least = Math.max(1, item.getIntValue("least_number"));
                    if (num > 0 && (num < least || !reSelect && num > least)) {
                        return "Choose the set meal's items as the set allows";
                    }
                    item.put("buy_number", num);
                    if (num > 0) {
                        slots += reSelect ? num - least + 1 : 1;
                        setChoice.append(item.getString("dish_name")).append('x').append(num).append(',');
                    }
                }
                if (slots != setGroup.getIntValue("max_count")) {
                    return "Choose " + setGroup.getIntValue("max_count") + " of " + setGroup.getString("group_name");
                }
            }
        }

        line.put("dish_remark", isEmpty(map.getString("dish_remark")) ? "" : map.getString("dish_remark"));
        line.put("dish_chosen_notes", map.getJSONArray("dish_chosen_notes"));
        List<Object> noteIds = new ArrayList<>();
        JSONArray notes = map.getJSONArray("dish_chosen_notes");
        for (int i = 0; notes != null && i < notes.size(); i++) {
            noteIds.add(notes.getJSONObject(i).get("id"));
        }
        line.put("choice", line.get("dish_id") + "|" + spec + "|" + base + "|" + names + "|" + addNames + "|"
                + setChoice + "|" + line.get("dish_remark") + "|" + noteIds);
        return null;
    }

    // ---- totals ----

    /** What one of the line costs: its price (or member price) with its tastes and additions. */
    static float unitPrice(JSONObject line, boolean asMember) {
        return line.getFloatValue(asMember ? "member_price" : "original_price")
                + line.getFloatValue("dish_taste_price") + line.getFloatValue("additional_price");
    }

    static BigDecimal money(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Σ price × num of an order's dishes (the seed's form); returned and given ones free,
     * discounted at their price, less what the buy_give / xoff2nd promotions take off (PendingOps).
     */
    static double total(JSONArray dishes) {
        double total = 0;
        for (int i = 0; i < dishes.size(); i++) {
            JSONObject dish = dishes.getJSONObject(i);
            int status = dish.getIntValue("dish_status");
            if (status != 2 && status != 3) {
                int num = dish.getIntValue("num");
                total += dish.getDoubleValue(status == 6 ? "discount_price" : "price") * (num - PendingOps.promotionOff(dish, num));
            }
        }
        return total;
    }

    /** Σ price × num of an order's dishes before any change. */
    static double originalTotal(JSONArray dishes) {
        double total = 0;
        for (int i = 0; i < dishes.size(); i++) {
            total += dishes.getJSONObject(i).getDoubleValue("price") * dishes.getJSONObject(i).getIntValue("num");
        }
        return total;
    }

    /** A cart as the app's CartInfoResponse. */
    public static JSONObject cartInfo(State state, JSONObject cart) {
        JSONObject table = state.table(cart.getIntValue("table_id"));
        JSONObject member = member(state, cart.getString("member_phone"), cart.getIntValue("dep_id"));
        Map<String, Object> dishes = new LinkedHashMap<>();
        int num = 0;
        double price = 0;
        double memberPrice = 0;
        for (int i = 0; i < lines(cart).size(); i++) {
            JSONObject line = lines(cart).getJSONObject(i);
            dishes.put(line.getString("key"), line);
            num += line.getIntValue("dish_num");
            Float sale = PendingOps.salePrice(state, cart, line);
            double charged = line.getIntValue("dish_num") - PendingOps.promotionOff(line, line.getIntValue("dish_num"));
            price += (sale != null ? sale : unitPrice(line, false)) * charged;
            memberPrice += unitPrice(line, true) * charged;
        }
        JSONObject info = new JSONObject();
        for (String key : new String[]{"table_id", "main_table_id", "diner_num", "not_serving", "notes",
                "take_food_code", "has_share_table", "share_table_serial"}) {
            info.put(key, cart.get(key));
        }
        info.put("table_name", table.get("table_name"));
        info.put("queue_num", isEmpty(cart.getString("queue_num")) ? "" : cart.get("queue_num"));
        // a member's cart is charged at member prices
        info.put("discount_set", member == null ? "0" : "1");
        info.put("member_phone", member == null ? "" : member.get("phone"));
        info.put("member_name", member == null ? "" : member.get("nick_name"));
        info.put("member_grade", member == null ? "" : member.get("memlevel"));
        JSONObject level = member == null ? null
                : State.find(state.data.getJSONArray("member_levels"), "id", member.get("memlevel"));
        info.put("member_grade_name", level == null ? "" : level.get("level_name"));
        info.put("total_dish_num", num);
        info.put("total_price", money(member == null ? price : memberPrice));
        info.put("dish_original_total_price", money(price));
        info.put("total_member_price", money(memberPrice));
        JSONObject answer = new JSONObject();
        answer.put("shopping_cart_info_vo", info);
        answer.put("shopping_cart_dishes_vo", dishes);
        answer.put("table_key", "");
        answer.put("pmt_page_bean", PendingOps.promotionPage(state, cart, lines(cart)));
        return answer;
    }

    /** A member by phone who may use the department, or null. */
    static JSONObject member(State state, String phone, int depId) {
        JSONObject member = isEmpty(phone) ? null : State.find(state.data.getJSONArray("members"), "phone", phone);
        return member != null && member.getJSONArray("dept_ids").contains(depId) ? member : null;
    }

    // ---- orders ----

    /** The table's order that is neither paid nor closed, or null. */
    public static JSONObject unpaidOrder(State state, int tableId) {
        JSONObject table = state.table(tableId);
        JSONObject order = table == null ? null : State.find(state.orders, "order_id_show", table.get("order_id_show"));
        return order != null && order.getIntValue("table_id") == tableId && order.getIntValue("order_status") == 0
                && "0".equals(order.getString("is_pay")) ? order : null;
    }

    /** A new order number of the department: "R<dep>-" with one above its highest number so far. */
    static String newOrderId(State state, int depId) {
        String prefix = "R" + depId + "-";
        int highest = 0;
        for (int i = 0; i < state.orders.size(); i++) {
            String id = state.orders.getJSONObject(i).getString("order_id_show");
            if (id != null && id.matches(prefix + "\\d+")) {
                highest = Math.max(highest, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return prefix + String.format("%04d", highest + 1);
    }

    /**
     * An order as the app's OrderDetailResponse: its dishes (dish_data by key; a seed dish of only
     * dish_id, spec_id, num and price is completed from the menu) and totals.
     */
    public static JSONObject orderDetail(State state, JSONObject order) {
        JSONObject dept = state.department(order.getIntValue("dep_id"));
        JSONObject table = state.table(order.getIntValue("table_id"));
        JSONObject waiter = state.waiter(order.getIntValue("waiter_id"));
        Map<String, Object> dishes = new LinkedHashMap<>();
        int num = 0;
        JSONArray orderDishes = order.getJSONArray("dishes");
        for (int i = 0; i < orderDishes.size(); i++) {
            JSONObject dish = orderDishes.getJSONObject(i);
            JSONObject bean = dish;
            if (!dish.containsKey("dish_name")) {
                JSONObject group = MenuOps.groupOf(dept, dish.getIntValue("dish_id"));
                bean = MenuOps.dishBean(group, MenuOps.dish(group, dish.getIntValue("dish_id")));
                JSONObject spec = State.find(JSON.parseArray(orElse(bean.getString("spec_detail"), "[]")), "id",
                        dish.get("spec_id"));
                bean.put("spec_detail", spec == null ? "" : "[" + spec.toJSONString() + "]");
                bean.put("original_price", dish.get("price"));
                // what PendingOps changed on the line
                for (String key : new String[]{"dish_status", "is_take_out", "dish_reason"}) {
                    bean.put(key, dish.get(key));
                }
            }
            bean = (JSONObject) bean.clone();
            bean.put("dish_num", dish.get("num"));
            num += dish.getIntValue("num");
            dishes.put(PrintOps.cartKey(orderDishes, i), bean);
        }
        double total = total(orderDishes);
        JSONObject detail = new JSONObject();
        for (String key : new String[]{"order_id_show", "order_status", "order_source", "create_time", "dep_id",
                "table_id", "diner_num", "not_serving", "notes", "member_phone", "should_pay"}) {
            detail.put(key, order.get(key));
        }
        detail.put("order_id", order.get("order_id_show"));
        detail.put("take_food_code", orElse(order.getString("take_food_code"), ""));
        detail.put("pmt_page_bean", PendingOps.promotionPage(state, order, orderDishes));
        detail.put("company_id", dept.get("faher_ID"));
        detail.put("dep_name", dept.get("dep_comp_name"));
        detail.put("main_table_id", order.get("table_id"));
        detail.put("table_name", table == null ? "" : table.get("table_name"));
        detail.put("nick_name", waiter == null ? "" : waiter.get("name"));
        detail.put("total_dish_num", num);
        detail.put("dish_data", dishes);
        detail.put("dish_original_total_price", money(originalTotal(orderDishes)));
        detail.put("total_price", money(total));
        detail.put("still_pay", "1".equals(order.getString("is_pay")) ? 0 : money(total));
        PayOps.price(state, order, detail);
        return detail;
    }

    private static String orElse(String text, String otherwise) {
        return isEmpty(text) ? otherwise : text;
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
