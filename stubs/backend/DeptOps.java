/* Stand-in for the app's backend, which can't be had: a department's settings, for the waiters
 * who work there. getBussinessInfo answers its business settings (BussinessResponse) with its
 * logo, getReceiveTipsSetting its daily report print settings. */
package backend;

import com.alibaba.fastjson.JSONObject;

import backend.Backend.Reply;

public final class DeptOps {

    private DeptOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getBussinessInfo", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            JSONObject info = (JSONObject) dept.getJSONObject("business").clone();
            info.put("dep_logo", dept.get("dep_logo"));
            return Reply.ok(info);
        });
        backend.op("api/getReceiveTipsSetting", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            JSONObject tips = (JSONObject) dept.getJSONObject("receive_tips").clone();
            tips.put("dep_id", dept.getString("dep_ID"));
            tips.put("faher_ID", dept.getString("faher_ID"));
            return Reply.ok(tips);
        });
    }
}
