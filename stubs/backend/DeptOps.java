/* Stand-in for the app's backend, which can't be had: a department's settings, for the waiters
 * who work there. getBussinessInfo answers its business settings (BussinessResponse) with its
 * logo and print_setting (the receipts its Wi-Fi printers print, see PrintOps), getReceiveTipsSetting its daily report print settings, getDictBean and getDictLists the
 * dictionaries (notes and reasons) of the seed's dicts. */
package backend;

import com.alibaba.fastjson.JSONArray;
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
            info.put("print_setting", PrintOps.wifiReceipts(dept));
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
            // the note dictionaries, each as DictBean's {list: [NoteItemBean]}
        backend.op("api/getDictBean", call -> {
            JSONObject dict = new JSONObject();
            for (String name : new String[]{"ordernote", "backdish", "dishRemark", "returndish",
                    "withdraw", "givedish", "discount", "lapse", "reject"}) {
                JSONObject list = new JSONObject();
                list.put("list", call.state.data.getJSONObject("dicts").getJSONArray(name));
                dict.put(name, list);
            }
            return Reply.ok(dict);
        });
        // the lists of Dict (id, name) by the keys the app keeps them under
        backend.op("api/getDictLists", call -> {
            JSONObject dicts = call.state.data.getJSONObject("dicts");
            JSONObject lists = new JSONObject();
            for (String name : dicts.keySet()) {
                JSONArray list = dicts.getJSONArray(name);
                if (!list.isEmpty() && list.get(0) instanceof JSONObject
                        && list.getJSONObject(0).containsKey("name")) {
                    lists.put("KEY_DICT_" + name.toUpperCase(), list);
                }
            }
            return Reply.ok(lists);
        });
    }
}
