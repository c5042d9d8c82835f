/* Stand-in for the app's backend, which can't be had: its state, in memory. It starts as a copy of
 * seed.json (beside this file, on the class path) and the operations change it. The data is kept
 * as fastjson trees whose field names are those the app's beans read, so operations can hand parts
 * of it out as they are. The seed's parts (add what a new area needs, in the same way):
 *   departments[]: dep_ID, faher_ID, dep_comp_name, dep_logo, clean_table_type, business (the
 *     BussinessResponse fields), receive_tips, areas[] (position_id, position_name, tables[]
 *     (table_id, table_name, table_status (0 free, 1 in use: paid, guests still seated, 2 unpaid,
 *     3 to order: opened, nothing ordered yet), waiter_id (who opened it), order_id_show, qr_code
 *     (the code bound to it), shares[]: the seats on which further orders share the table, each a
 *     table of its own under the table's name (table_id, table_name, share_table_serial,
 *     main_table_id and the state fields above))), qr_code (the department's own code),
 *     pay_types[], promotions (on_sale[], buy_give[], xoff2nd[]; see PendingOps),
 *     print_points[] (with the dish_ids they print, cashier points the receipt_ids; see
 *     PrintOps), dish_groups[] (type_id, type_name,
 *     type_name_en, dishes[] with specs[] (SpecailBean fields) and tastes[] (TasteItem fields);
 *     optional: adds[] (additions: adt_name, price), code (scanned), weight_spec ("3" fixed,
 *     "4" optional set meal) with suits[] (DishChildBean fields) and optional[] (OptionalDishBean
 *     fields), temp (a temporary dish, no part of the menu lists); see MenuOps)
 *   waiters[]: id, phone, password, name, class_name, main_receipt, order_mode, last_login_time,
 *     the WaiterInfoResponse fields, depts (department id to the role keys there), attention
 *     (the table ids he follows)
 *   member_levels[], members[] (MemberItem fields, dept_ids: the departments they may use;
 *     suit_dep, score and the records: see MemberOps),
 *   dicts (the note dictionaries of DictBean by its field names, and lists by use),
 *   orders[] (order_id_show, dep_id, table_id, waiter_id, order_status, is_pay, diner_num,
 *     should_pay, create_time, dishes[] (dish_id, spec_id, num, price), take_food_code (the
 *     card number of a store in calling mode)),
 *   carts[]: one per open table (OpenTableOps.cartInfo answers it as CartInfoResponse): the
 *     shopping_cart_info_vo fields (table_id, main_table_id, table_name, diner_num, not_serving,
 *     notes, take_out, queue_num, member_phone, member_name, member_grade, member_grade_name,
 *     member_point, share_table_serial, has_share_table, take_food_code), dep_id, waiter_id,
 *     create_time, lines[] (the cart's dishes, each a DishBean under its cart key "key"; see CartOps),
 *   company (id, name), messages[] (see MessageOps), cash_drawers[] (see ShiftOps), attendance
 *     (faces, records; see AttendanceOps), takeaway_orders[] and takeaway_riders[] (see
 *     TakeawayOps), credits[] (see CreditOps); made by the operations: print_jobs[] (PrintOps),
 *     mails[] (ShiftOps),
 *   last_id: ids above it are free for what the operations create (nextId()). */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public final class State {

    /** A signed-in device: who, on which device (serial), in which department. */
    public static final class Session {
        public final String token;
        public final int waiterId;
        public final String sno;
        public int depId;

        Session(String token, int waiterId, String sno, int depId) {
            this.token = token;
            this.waiterId = waiterId;
            this.sno = sno;
            this.depId = depId;
        }
    }

    /** The whole tree; the lists below are parts of it. */
    public final JSONObject data;
    public final JSONArray departments;
    public final JSONArray waiters;
    public final JSONArray orders;
    /** Live sessions by token. */
    public final Map<String, Session> sessions = new HashMap<>();
    private int lastId;

    public State(JSONObject data) {
        this.data = data;
        departments = data.getJSONArray("departments");
        waiters = data.getJSONArray("waiters");
        orders = data.getJSONArray("orders");
        lastId = data.getIntValue("last_id");
    }

    /** A fresh copy of seed.json. */
    public static State load() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path beside backend.State");
            }
            String text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            return new State(JSON.parseObject(text));
        }
    }

    /** A new id for anything the operations create (above every id of the seed, its last_id). */
    public int nextId() {
        return ++lastId;
    }

    /** A new session token. */
    public String newToken() {
        return UUID.randomUUID().toString();
    }

    /** Now as the app shows times, e.g. "2024-05-02 18:30:00". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page (page from 0, size items) of list. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(page * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    /** The first element of list whose key equals value (compared as text), or null. */
    public static JSONObject find(JSONArray list, String key, Object value) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (String.valueOf(value).equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    public JSONObject department(int depId) {
        return find(departments, "dep_ID", depId);
    }

    public JSONObject waiter(int waiterId) {
        return find(waiters, "id", waiterId);
    }

    /** The department's tables of every area, in area order. */
    public List<JSONObject> tables(int depId) {
        List<JSONObject> tables = new ArrayList<>();
        JSONArray areas = department(depId).getJSONArray("areas");
        for (int i = 0; i < areas.size(); i++) {
            JSONArray areaTables = areas.getJSONObject(i).getJSONArray("tables");
            for (int j = 0; j < areaTables.size(); j++) {
                tables.add(areaTables.getJSONObject(j));
            }
        }
        return tables;
    }

    /** A table (or a share seat of one) of any department, or null. */
    public JSONObject table(int tableId) {
        for (int i = 0; i < departments.size(); i++) {
            for (JSONObject table : tables(departments.getJSONObject(i).getIntValue("dep_ID"))) {
                if (table.getIntValue("table_id") == tableId) {
                    return table;
                }
                JSONObject seat = find(table.getJSONArray("shares"), "table_id", tableId);
                if (seat != null) {
                    return seat;
                }
            }
        }
        return null;
    }
}
