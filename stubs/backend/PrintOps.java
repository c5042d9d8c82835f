/* Stand-in for the app's backend, which can't be had: a department's print points (its Wi-Fi
 * cloud printers) and the print jobs sent to them.
 *
 * Points (departments[].print_points[], PointResponse fields): selectPoint lists them (query_type
 * "1": only the kitchen and label points, as the temp dish chooses among them); addPoint and
 * updatePoint store one (dish_ids: the dishes a kitchen or label point prints, receipt_ids: the
 * receipt kinds a cashier point (iscash "1") prints, both as comma lists); getPointDishList answers
 * the menu groups with their dishes as PointDishResponse (checked: this point prints it, enable
 * false: another point does, print_id: that point) and getPointReceiptList the receipt kinds 1 to 8
 * as ReceiptBean in the same way. updateInnerPrint stores the waiter's built-in printer settings.
 *
 * Jobs: every print goes to the points that print it and is recorded here, in the state's
 * print_jobs[], one job per point, in the order sent: jobs(state) (JSON objects: id, op (the
 * operation that printed), dep_id, point_id, point_name, machine_code, copies, waiter_id, time,
 * content (the request less its token), and receipt (the kind) for receipts, or kind ("make",
 * "remind", "back") with dishes (cart_key, dish_id, dish_name, num) for kitchen tickets). The
 * takeaway prints (TakeawayOps) and againPrintOrder (MessageOps) record theirs through
 * recordReceipt and printKitchen, in the same shape. A receipt (printConsumer 1, printShift 2,
 * printInvoice 3 or with expectedOrder "1" the pre-bill 7, printDaily 4, printWifiRefound 5,
 * printMemberRechargeOrder 6, printCredit 8) goes to the cashier points with that kind; none
 * refuses it. A kitchen ticket (printMakeList, printReminderDishList, printBackDishList) goes to
 * the kitchen and label points by the dishes they print and answers the cart keys printed; no
 * dish printed refuses it. An order's dishes are its orders[].dishes[]: a dish's cart key is its
 * cart_key, or else its place in the list; dish_status 0 (or none) is not yet printed, 2 and 4
 * returned. printMakeList type "" prints the dishes not yet printed, any other type all but the
 * returned ones; updatePrint marks the listed cart keys printed (dish_status 1).
 * The departments' business info carries print_setting (wifiReceipts): the kinds some cashier
 * point prints, which the app then sends here rather than to the built-in printer. The day's
 * takings history (findCashHistory, ShiftOps) prints as the daily report (4) through printReceipt. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class PrintOps {

    /** The receipt kinds a cashier point can print (ReceiptBean order_id). */
    private static final int RECEIPT_KINDS = 8;
    /** Receipt kind of each receipt operation. */
    private static final String[][] RECEIPT_OPS = {{"printConsumer", "1"}, {"printShift", "2"},
            {"printInvoice", "3"}, {"printDaily", "4"}, {"printWifiRefound", "5"},
            {"printMemberRechargeOrder", "6"}, {"printCredit", "8"}};
    private static final int PRE_BILL = 7;
    private static final String NO_ACCESS = "No access to this store";

    private PrintOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/selectPoint", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail(NO_ACCESS);
            }
            boolean forDishes = "1".equals(call.body.getString("query_type"));
            JSONArray answer = new JSONArray();
            for (JSONObject point : points(dept)) {
                if (!forDishes || !isCash(point)) {
                    answer.add(point);
                }
            }
            return Reply.ok(answer);
        });
        backend.op("api/getPointDishList", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail(NO_ACCESS);
            }
            int self = call.body.getIntValue("print_id");
            JSONArray groups = dept.getJSONArray("dish_groups");
            JSONArray answer = new JSONArray();
            for (int i = 0; i < groups.size(); i++) {
                JSONObject group = groups.getJSONObject(i);
                JSONArray children = new JSONArray();
                boolean all = true;
                boolean any = false;
                for (int j = 0; j < group.getJSONArray("dishes").size(); j++) {
                    JSONObject dish = group.getJSONArray("dishes").getJSONObject(j);
                    JSONObject holder = holder(dept, "dish_ids", dish.getIntValue("dish_id"));
                    JSONObject child = choice(holder, self);
                    child.put("id", dish.get("dish_id"));
                    child.put("type_name", dish.get("dish_name"));
                    children.add(child);
                    if (child.getBooleanValue("enable")) {
                        any = true;
                        all &= child.getBooleanValue("checked");
                    }
                }
                JSONObject item = new JSONObject();
                item.put("id", group.get("type_id"));
                item.put("type_name", group.get("type_name"));
                item.put("enable", any);
                item.put("checked", any && all);
                item.put("print_id", any && all ? self : 0);
                item.put("childen", children);
                answer.add(item);
            }
            return Reply.ok(answer);
        });
        backend.op("api/getPointReceiptList", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail(NO_ACCESS);
            }
            int self = call.body.getIntValue("print_id");
            JSONArray answer = new JSONArray();
            for (int kind = 1; kind <= RECEIPT_KINDS; kind++) {
                JSONObject receipt = choice(holder(dept, "receipt_ids", kind), self);
                receipt.remove("checked");
                receipt.put("order_id", kind);
                answer.add(receipt);
            }
            return Reply.ok(answer);
        });
        backend.op("api/addPoint", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail(NO_ACCESS);
            }
            JSONObject point = new JSONObject();
            point.put("id", call.state.nextId());
            point.put("iscash", "0");
            point.put("dish_ids", new JSONArray());
            setPoint(point, call.body);
            dept.getJSONArray("print_points").add(point);
            return Reply.ok(null);
        });
        backend.op("api/updatePoint", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail(NO_ACCESS);
            }
            JSONObject point = State.find(dept.getJSONArray("print_points"), "id", call.body.get("id"));
            if (point == null) {
                return Reply.fail("This printer no longer exists");
            }
            setPoint(point, call.body);
            return Reply.ok(null);
        });
        backend.op("api/updateInnerPrint", call -> {
            call.waiter().put("inner_print", call.body.getString("inner_print"));
            call.waiter().put("inner_print_content", call.body.getString("inner_print_content"));
            return Reply.ok(null);
        });

        for (String[] receiptOp : RECEIPT_OPS) {
            backend.op("api/" + receiptOp[0], call -> {
                int kind = Integer.parseInt(receiptOp[1]);
                if ("1".equals(call.body.getString("expectedOrder"))) {
                    kind = PRE_BILL;
                }
                return printReceipt(call, kind);
            });
        }
        backend.op("api/printMakeList", call -> {
            JSONObject order = order(call);
            if (order == null) {
                return Reply.fail("No such order");
            }
            boolean unprinted = call.body.getString("type") == null || call.body.getString("type").isEmpty();
            JSONArray dishes = order.getJSONArray("dishes");
            List<JSONObject> toPrint = new ArrayList<>();
            for (int i = 0; i < dishes.size(); i++) {
                int status = dishes.getJSONObject(i).getIntValue("dish_status");
                if (unprinted ? status == 0 : status != 2 && status != 4) {
                    toPrint.add(ticketDish(call.department("dep_id"), dishes.getJSONObject(i), cartKey(dishes, i)));
                }
            }
            return kitchenReply(printKitchen(call, call.department("dep_id"), "make", toPrint));
        });
        backend.op("api/printReminderDishList", call -> printOneDish(call, "remind"));
        backend.op("api/printBackDishList", call -> printOneDish(call, "back"));
        backend.op("api/updatePrint", call -> {
            JSONObject order = State.find(call.state.orders, "order_id_show", call.body.getString("order_id"));
            if (order == null) {
                return Reply.fail("No such order");
            }
            JSONArray keys = call.body.getJSONArray("list");
            JSONArray dishes = order.getJSONArray("dishes");
            for (int i = 0; i < dishes.size(); i++) {
                JSONObject dish = dishes.getJSONObject(i);
                if (keys != null && keys.contains(cartKey(dishes, i)) && dish.getIntValue("dish_status") == 0) {
                    dish.put("dish_status", 1);
                }
            }
            return Reply.ok(null);
        });
    }

    /** The print jobs recorded so far, oldest first. */
    public static JSONArray jobs(State state) {
        JSONArray jobs = state.data.getJSONArray("print_jobs");
        if (jobs == null) {
            jobs = new JSONArray();
            state.data.put("print_jobs", jobs);
        }
        return jobs;
    }

    /** The receipt kinds some cashier point of the department prints, as a comma list ("1,3"). */
    public static String wifiReceipts(JSONObject dept) {
        TreeSet<Integer> kinds = new TreeSet<>();
        for (JSONObject point : points(dept)) {
            if (isCash(point) && point.getJSONArray("receipt_ids") != null) {
                kinds.addAll(point.getJSONArray("receipt_ids").toJavaList(Integer.class));
            }
        }
        StringBuilder list = new StringBuilder();
        for (Integer kind : kinds) {
            list.append(list.length() > 0 ? "," : "").append(kind);
        }
        return list.toString();
    }

    private static List<JSONObject> points(JSONObject dept) {
        JSONArray list = dept.getJSONArray("print_points");
        List<JSONObject> points = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            points.add(list.getJSONObject(i));
        }
        return points;
    }

    private static boolean isCash(JSONObject point) {
        return "1".equals(point.getString("iscash"));
    }

    /** The point whose list (dish_ids or receipt_ids) holds the id, or null. */
    private static JSONObject holder(JSONObject dept, String list, int id) {
        for (JSONObject point : points(dept)) {
            JSONArray ids = point.getJSONArray(list);
            if (ids != null && ids.contains(id)) {
                return point;
            }
        }
        return null;
    }

    /** checked, enable and print_id of a dish or receipt held by holder, seen from point self. */
    private static JSONObject choice(JSONObject holder, int self) {
        int holderId = holder == null ? 0 : holder.getIntValue("id");
        JSONObject choice = new JSONObject();
        choice.put("checked", holder != null && holderId == self);
        choice.put("enable", holder == null || holderId == self);
        choice.put("print_id", holderId);
        return choice;
    }

    /** Copies the point's settings from an add or update request. */
    private static void setPoint(JSONObject point, JSONObject body) {
        for (String key : new String[]{"name", "machine_code", "msign", "iscash", "print_type", "print_model",
                "paper_width", "volume", "voice", "print_num", "cut"}) {
            if (body.containsKey(key)) {
                point.put(key, body.get(key));
            }
        }
        for (String key : new String[]{"dish_ids", "receipt_ids"}) {
            if (body.containsKey(key)) {
                JSONArray ids = new JSONArray();
                for (String id : body.getString(key).split(",")) {
                    if (!id.trim().isEmpty()) {
                        ids.add(Integer.parseInt(id.trim()));
                    }
                }
                point.put(key, ids);
            }
        }
    }

    private static Reply printReceipt(Call call, int kind) {
        JSONObject dept = call.department("dep_id");
        if (dept == null) {
            return Reply.fail(NO_ACCESS);
        }
        return printReceipt(call, dept, kind);
    }

    /** Records a receipt of that kind at each cashier point of dept that prints it; none refuses it. */
    static Reply printReceipt(Call call, JSONObject dept, int kind) {
        int printed = 0;
        for (JSONObject point : points(dept)) {
            JSONArray kinds = point.getJSONArray("receipt_ids");
            if (isCash(point) && kinds != null && kinds.contains(kind)) {
                recordReceipt(call, dept, point, kind);
                printed++;
            }
        }
        return printed > 0 ? Reply.ok(null) : Reply.fail("No printer is set up for this receipt");
    }

    /** Records a receipt of that kind (ReceiptBean order_id) printed at a cashier point of dept. */
    static void recordReceipt(Call call, JSONObject dept, JSONObject point, int kind) {
        job(call, dept, point).put("receipt", kind);
    }

    /** A rush or return ticket for the one dish in the request's "dish" (a DishBean). */
    private static Reply printOneDish(Call call, String kind) {
        if (order(call) == null) {
            return Reply.fail("No such order");
        }
        JSONObject dish = JSON.parseObject(call.body.getString("dish"));
        List<JSONObject> toPrint = new ArrayList<>();
        toPrint.add(ticketDish(call.department("dep_id"), dish, dish.getString("cartKey")));
        return kitchenReply(printKitchen(call, call.department("dep_id"), kind, toPrint));
    }

    /**
     * Sends a kitchen ticket of that kind ("make", "remind" or "back") for the dishes (as
     * ticketDish lists them) to the department's kitchen and label points: one job per point with
     * the dishes it prints. Answers the cart keys printed (none: no point prints them).
     */
    static JSONArray printKitchen(Call call, JSONObject dept, String kind, List<JSONObject> dishes) {
        JSONArray printedKeys = new JSONArray();
        for (JSONObject point : points(dept)) {
            JSONArray ids = point.getJSONArray("dish_ids");
            JSONArray mine = new JSONArray();
            for (JSONObject dish : dishes) {
                if (!isCash(point) && ids != null && ids.contains(dish.getIntValue("dish_id"))) {
                    mine.add(dish);
                    printedKeys.add(dish.getString("cart_key"));
                }
            }
            if (!mine.isEmpty()) {
                JSONObject job = job(call, dept, point);
                job.put("kind", kind);
                job.put("dishes", mine);
            }
        }
        return printedKeys;
    }

    private static Reply kitchenReply(JSONArray printedKeys) {
        return printedKeys.isEmpty() ? Reply.fail("No printer prints these dishes") : Reply.ok(printedKeys);
    }

    /** The order of the request's order_id_show in the request's department, or null. */
    private static JSONObject order(Call call) {
        JSONObject dept = call.department("dep_id");
        JSONObject order = State.find(call.state.orders, "order_id_show", call.body.getString("order_id_show"));
        return dept == null || order == null || order.getIntValue("dep_id") != dept.getIntValue("dep_ID") ? null : order;
    }

    /** An order dish's cart key: its cart_key, else its key (CartOps, PendingOps), else its place in the list. */
    static String cartKey(JSONArray dishes, int index) {
        String key = dishes.getJSONObject(index).getString("cart_key");
        key = key != null ? key : dishes.getJSONObject(index).getString("key");
        return key != null ? key : String.valueOf(index);
    }

    /** A dish as a ticket lists it, its name from the department's menu. */
    static JSONObject ticketDish(JSONObject dept, JSONObject dish, String cartKey) {
        JSONObject item = new JSONObject();
        item.put("cart_key", cartKey);
        item.put("dish_id", dish.getIntValue("dish_id"));
        // the state's order dishes count in num, the app's DishBean in dish_num
        item.put("num", dish.containsKey("num") ? dish.get("num") : dish.get("dish_num"));
        JSONArray groups = dept.getJSONArray("dish_groups");
        for (int i = 0; i < groups.size(); i++) {
            JSONObject menuDish = State.find(groups.getJSONObject(i).getJSONArray("dishes"), "dish_id", dish.get("dish_id"));
            if (menuDish != null) {
                item.put("dish_name", menuDish.get("dish_name"));
            }
        }
        return item;
    }

    /** Records a job of the call (op: the operation's name) at a point of dept and returns it. */
    private static JSONObject job(Call call, JSONObject dept, JSONObject point) {
        JSONObject content = (JSONObject) call.body.clone();
        content.remove("token");
        JSONObject job = new JSONObject();
        job.put("id", call.state.nextId());
        job.put("op", call.path.substring(call.path.indexOf('/') + 1));
        job.put("dep_id", dept.get("dep_ID"));
        job.put("point_id", point.get("id"));
        job.put("point_name", point.get("name"));
        job.put("machine_code", point.get("machine_code"));
        job.put("copies", point.get("print_num"));
        job.put("waiter_id", call.session.waiterId);
        job.put("time", State.now());
        job.put("content", content);
        jobs(call.state).add(job);
        return job;
    }
}
