/* Stand-in for the app's backend, which can't be had: signing in and the signed-in waiter.
 * login checks account and password and opens a session (its token goes in the envelope's token
 * field); a main cashier may be signed in on one device only (code 450 while another device holds
 * his session). chooseDepAuth makes a department of the waiter the session's current one and
 * answers his role keys there; getWaiterInfo answers his profile and print settings. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

import backend.Backend.Reply;

public final class LoginOps {

    /** The code the app shows its "only one main cashier" dialog for. */
    public static final int CODE_SIGNED_IN_ELSEWHERE = 450;

    private LoginOps() {
    }

    public static void register(Backend backend) {
        backend.openOp("api/login", call -> login(call.state, call.body));
        backend.op("api/chooseDepAuth", call -> {
            JSONArray roles = call.waiter().getJSONObject("depts").getJSONArray(call.body.getString("dep_id"));
            if (roles == null) {
                return Reply.fail("No access to this store");
            }
            call.session.depId = call.body.getIntValue("dep_id");
            return Reply.ok(roles);
        });
        backend.op("api/getWaiterInfo", call -> {
            JSONObject waiter = call.waiter();
            JSONObject info = new JSONObject();
            info.put("employ_name", waiter.get("name"));
            info.put("mobile_inf", waiter.get("phone"));
            info.put("logo", waiter.get("user_logo"));
            for (String key : new String[]{"sex", "email", "class_name", "inner_print", "inner_print_content",
                    "print_make", "withdraw_print"}) {
                info.put(key, waiter.get(key));
            }
            return Reply.ok(info);
        });
    }

    private static Reply login(State state, JSONObject body) {
        JSONObject waiter = State.find(state.waiters, "phone", body.getString("phone"));
        if (waiter == null) {
            return Reply.fail("No such account");
        }
        if (!waiter.getString("password").equals(body.getString("password"))) {
            return Reply.fail("Wrong password");
        }
        int waiterId = waiter.getIntValue("id");
        String sno = body.getString("sno");
        boolean mainReceipt = "1".equals(waiter.getString("main_receipt"));
        for (Iterator<State.Session> it = state.sessions.values().iterator(); it.hasNext(); ) {
            State.Session other = it.next();
            if (other.waiterId != waiterId) {
                continue;
            }
            if (String.valueOf(sno).equals(other.sno)) {
                // this device signs in again: its old token ends
                it.remove();
            } else if (mainReceipt) {
                return Reply.code(CODE_SIGNED_IN_ELSEWHERE, "This main cashier is signed in on another device", null);
            }
        }
        JSONArray deptList = new JSONArray();
        JSONObject firstDept = null;
        for (int i = 0; i < state.departments.size(); i++) {
            JSONObject dept = state.departments.getJSONObject(i);
            if (waiter.getJSONObject("depts").containsKey(dept.getString("dep_ID"))) {
                JSONObject item = new JSONObject();
                for (String key : new String[]{"dep_ID", "faher_ID", "dep_comp_name", "dep_logo"}) {
                    item.put(key, dept.get(key));
                }
                deptList.add(item);
                firstDept = firstDept == null ? dept : firstDept;
            }
        }
        JSONObject info = new JSONObject();
        for (String key : new String[]{"id", "company_id", "name", "phone", "user_logo", "class_name",
                "main_receipt", "order_mode", "last_login_time"}) {
            info.put(key, waiter.get(key));
        }
        info.put("dept_list", deptList);
        JSONObject data = new JSONObject();
        data.put("waiter_info", info);
        if (firstDept != null) {
            JSONObject deptInfo = new JSONObject();
            deptInfo.put("clean_table_type", firstDept.get("clean_table_type"));
            data.put("dept_info", deptInfo);
        }
        // the answer carries the previous sign-in time; this one is kept for the next
        waiter.put("last_login_time", State.now());
        String token = state.newToken();
        state.sessions.put(token, new State.Session(token, waiterId, sno,
                firstDept == null ? 0 : firstDept.getIntValue("dep_ID")));
        return Reply.ok(data).token(token);
    }
}
