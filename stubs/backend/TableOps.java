/* Stand-in for the app's backend, which can't be had: the tables of a department (State.java's
 * top comment tells their states and share seats). A waiter serves the tables he follows; a main
 * cashier serves them all. getTables answers the areas of the session's current department
 * (chooseDepAuth) with the tables the waiter serves, their states, and for each the orders on it
 * (used_tables: the table itself and its share seats in use) and its free share seats
 * (free_tables); a free table is the asking waiter's to open. getFreeAttentionTableList answers
 * the free tables he serves, by area (to open or move an order to). getAttentionTableList answers
 * the areas of a department with which tables the waiter follows and who else follows them;
 * attentionTable follows or unfollows tables. getQRCodeList answers the department's own code
 * and its tables' codes, bound or not; bindTableCode binds a scanned code to one of them,
 * unBindTableCode takes it off. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import backend.Backend.Reply;

public final class TableOps {

    private TableOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getTables", call -> {
            JSONObject waiter = call.waiter();
            JSONArray areas = call.state.department(call.session.depId).getJSONArray("areas");
            JSONArray answer = new JSONArray();
            for (int i = 0; i < areas.size(); i++) {
                JSONObject area = areas.getJSONObject(i);
                JSONArray tables = new JSONArray();
                for (int j = 0; j < area.getJSONArray("tables").size(); j++) {
                    JSONObject table = area.getJSONArray("tables").getJSONObject(j);
                    if (serves(waiter, table)) {
                        tables.add(gridTable(waiter, table));
                    }
                }
                JSONObject item = new JSONObject();
                item.put("position_id", area.get("position_id"));
                item.put("position_name", area.get("position_name"));
                item.put("tables_num", tables.size());
                item.put("tables", tables);
                answer.add(item);
            }
            return Reply.ok(answer);
        });
        backend.op("api/getFreeAttentionTableList", call -> {
            JSONObject waiter = call.waiter();
            JSONArray areas = call.state.department(call.session.depId).getJSONArray("areas");
            JSONArray answer = new JSONArray();
            for (int i = 0; i < areas.size(); i++) {
                JSONArray tables = areas.getJSONObject(i).getJSONArray("tables");
                JSONArray list = new JSONArray();
                for (int j = 0; j < tables.size(); j++) {
                    JSONObject table = tables.getJSONObject(j);
                    if (table.getIntValue("table_status") == 0 && serves(waiter, table)) {
                        list.add(attention(call.state, call.session.waiterId, table));
                    }
                }
                if (!list.isEmpty()) {
                    JSONObject item = new JSONObject();
                    item.put("position_name", areas.getJSONObject(i).get("position_name"));
                    item.put("flag", "0");
                    item.put("list", list);
                    answer.add(item);
                }
            }
            return Reply.ok(answer);
        });
        backend.op("api/getAttentionTableList", call -> {
            JSONObject dept = call.department("dept_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            JSONArray areas = dept.getJSONArray("areas");
            JSONArray answer = new JSONArray();
            for (int i = 0; i < areas.size(); i++) {
                JSONArray tables = areas.getJSONObject(i).getJSONArray("tables");
                JSONArray list = new JSONArray();
                boolean all = true;
                for (int j = 0; j < tables.size(); j++) {
                    list.add(attention(call.state, call.session.waiterId, tables.getJSONObject(j)));
                    all &= list.getJSONObject(j).getIntValue("status") == 1;
                }
                JSONObject item = new JSONObject();
                item.put("position_name", areas.getJSONObject(i).get("position_name"));
                // flag "1" (an area followed as a whole, set in the back office, which the waiter
                // can't change here) is not kept by the stand-in: every area is his to change
                item.put("flag", "0");
                item.put("positionAllContent", all ? 1 : 0);
                item.put("list", list);
                answer.add(item);
            }
            return Reply.ok(answer);
        });
        backend.op("api/attentionTable", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            List<Integer> deptTables = new ArrayList<>();
            for (JSONObject table : call.state.tables(dept.getIntValue("dep_ID"))) {
                deptTables.add(table.getIntValue("table_id"));
            }
            JSONArray followed = call.waiter().getJSONArray("attention");
            JSONArray list = call.body.getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                Integer tableId = list.getJSONObject(i).getInteger("table_id");
                if (!deptTables.contains(tableId)) {
                    return Reply.fail("No such table");
                }
                followed.remove(tableId);
                if (list.getJSONObject(i).getIntValue("isFocus") == 1) {
                    followed.add(tableId);
                }
            }
            return Reply.ok(null);
        });
        backend.op("api/getQRCodeList", call -> {
            JSONObject dept = call.state.department(call.session.depId);
            JSONArray answer = new JSONArray();
            JSONArray deptCode = new JSONArray();
            deptCode.add(codeRow(dept.getIntValue("dep_ID"), dept.getString("dep_comp_name"), 1, dept));
            answer.add(codeGroup(dept.getString("dep_comp_name"), deptCode));
            JSONArray areas = dept.getJSONArray("areas");
            for (int i = 0; i < areas.size(); i++) {
                JSONArray tables = areas.getJSONObject(i).getJSONArray("tables");
                JSONArray rows = new JSONArray();
                for (int j = 0; j < tables.size(); j++) {
                    JSONObject table = tables.getJSONObject(j);
                    rows.add(codeRow(table.getIntValue("table_id"), table.getString("table_name"), 0, table));
                }
                answer.add(codeGroup(areas.getJSONObject(i).getString("position_name"), rows));
            }
            return Reply.ok(answer);
        });
        backend.op("api/bindTableCode", call -> {
            // the department's own code when dept_id is given, else the table's
            JSONObject holder = call.body.getIntValue("dept_id") != 0 ? call.department("dept_id")
                    : deptTable(call, call.body.getIntValue("table_id"));
            if (holder == null) {
                return Reply.fail("No such table");
            }
            String code = call.body.getString("qr_code");
            String boundTo = codeHolder(call.state, code);
            if (boundTo != null) {
                return Reply.fail("This code is already bound to " + boundTo);
            }
            holder.put("qr_code", code);
            return Reply.ok(null);
        });
        backend.op("api/unBindTableCode", call -> {
            JSONObject holder = call.body.getIntValue("is_dept") == 1 ? call.department("id")
                    : deptTable(call, call.body.getIntValue("id"));
            if (holder == null || holder.getString("qr_code") == null) {
                return Reply.fail("No code is bound here");
            }
            holder.remove("qr_code");
            return Reply.ok(null);
        });
    }

    /** A waiter serves the tables he follows; a main cashier serves every table. */
    static boolean serves(JSONObject waiter, JSONObject table) {
        return "1".equals(waiter.getString("main_receipt"))
                || waiter.getJSONArray("attention").contains(table.getIntValue("table_id"));
    }

    /** A table (or share seat) of the session's current department, or null. */
    static JSONObject deptTable(Backend.Call call, int tableId) {
        for (JSONObject table : call.state.tables(call.session.depId)) {
            if (table.getIntValue("table_id") == tableId) {
                return table;
            }
            JSONObject seat = State.find(table.getJSONArray("shares"), "table_id", tableId);
            if (seat != null) {
                return seat;
            }
        }
        return null;
    }

    /** A table as the grid shows it (the app's Tables), with its orders and free share seats. */
    private static JSONObject gridTable(JSONObject waiter, JSONObject table) {
        JSONObject item = cell(table);
        if (table.getIntValue("table_status") == 0) {
            item.put("waiter_id", waiter.get("id"));
        }
        JSONArray used = new JSONArray();
        JSONArray free = new JSONArray();
        if (table.getIntValue("table_status") != 0) {
            used.add(cell(table));
        }
        JSONArray seats = table.getJSONArray("shares");
        for (int i = 0; seats != null && i < seats.size(); i++) {
            JSONObject seat = seats.getJSONObject(i);
            (seat.getIntValue("table_status") == 0 ? free : used).add(cell(seat));
        }
        item.put("used_tables", used);
        item.put("free_tables", free);
        return item;
    }

    /**
     * The Tables fields of a table or seat; a table is its own main table, a seat is named with
     * its serial (as the app names shared orders, e.g. "A2-1").
     */
    private static JSONObject cell(JSONObject table) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"table_id", "table_status", "waiter_id", "order_id_show"}) {
            item.put(key, table.get(key));
        }
        boolean seat = table.containsKey("main_table_id");
        item.put("table_name", seat ? table.getString("table_name") + "-" + table.get("share_table_serial")
                : table.get("table_name"));
        item.put("main_table_id", seat ? table.get("main_table_id") : table.get("table_id"));
        // "1": ordered by table number (the app's code_mode; "2" is by pick-up number)
        item.put("code_mode", "1");
        return item;
    }

    private static JSONObject codeGroup(String title, JSONArray rows) {
        JSONObject group = new JSONObject();
        group.put("flag", title);
        group.put("list_info", rows);
        return group;
    }

    private static JSONObject codeRow(int id, String name, int isDept, JSONObject holder) {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("name", name);
        row.put("is_dept", isDept);
        row.put("status", holder.getString("qr_code") != null ? 1 : 0);
        return row;
    }

    /** The name of the department or table the code is bound to, or null. */
    private static String codeHolder(State state, String code) {
        for (int i = 0; i < state.departments.size(); i++) {
            JSONObject dept = state.departments.getJSONObject(i);
            if (code.equals(dept.getString("qr_code"))) {
                return dept.getString("dep_comp_name");
            }
            for (JSONObject table : state.tables(dept.getIntValue("dep_ID"))) {
                if (code.equals(table.getString("qr_code"))) {
                    return table.getString("table_name");
                }
            }
        }
        return null;
    }

    /** A table as the follow list shows it to the waiter. */
    private static JSONObject attention(State state, int waiterId, JSONObject table) {
        int tableId = table.getIntValue("table_id");
        boolean mine = false;
        List<String> others = new ArrayList<>();
        for (int i = 0; i < state.waiters.size(); i++) {
            JSONObject waiter = state.waiters.getJSONObject(i);
            if (waiter.getJSONArray("attention").contains(tableId)) {
                if (waiter.getIntValue("id") == waiterId) {
                    mine = true;
                } else {
                    others.add(waiter.getString("name"));
                }
            }
        }
        JSONObject item = new JSONObject();
        item.put("table_id", tableId);
        item.put("table_name", table.get("table_name"));
        item.put("status", mine ? 1 : 0);
        item.put("waiter_concern_num", others.size());
        item.put("other_waiters_name", String.join("/", others));
        return item;
    }
}
