/* Stand-in for the app's backend, which can't be had: the tables of a department. getTables
 * answers the areas of the session's current department (chooseDepAuth) with their tables and
 * states; getAttentionTableList answers the areas of a department with which tables the waiter
 * follows and who else follows them; attentionTable follows or unfollows tables. */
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
            JSONArray areas = call.state.department(call.session.depId).getJSONArray("areas");
            JSONArray answer = new JSONArray();
            for (int i = 0; i < areas.size(); i++) {
                JSONObject area = areas.getJSONObject(i);
                JSONArray tables = new JSONArray();
                for (int j = 0; j < area.getJSONArray("tables").size(); j++) {
                    tables.add(area.getJSONArray("tables").getJSONObject(j).clone());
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
                item.put("flag", all ? "1" : "0");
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
