/* Stand-in for the app's backend, which can't be had: the company's members (seed's members[] and
 * member_levels[]). A member belongs to one department (dept_id) and may be used in others: its
 * suit_dep lists those (dep_id, rec_sts "0" open, "2" frozen there, "1" removed; member_level: its
 * level there, empty for the default level) and dept_ids (the departments it may be used in now,
 * its own first) is kept in step with it. lock_status: 0 usable, 1 frozen everywhere. points are
 * all points earned, score the points left. A member's history is kept with it, newest last:
 * balance_records (MemberBalanceResponse fields with dep_id for dep_name: recharges, mark
 * "RECHARGE" with recharge_amount, card payments, mark "CONSUME" with order_amount), score_records
 * (MemberScoreResponse fields with dep_id) and pay_records (MemberPayRecordResponse fields with
 * dep_id; order_status 3: refunded).
 *
 * getMemberList answers one page (page from 0, size) of the members a department serves whose phone
 * or name holds the keyword (sent as phone), with the number of all as count; getMember one member
 * as the department sees it; deptLevelList the company's departments; getMemberLevel the levels.
 * addMember adds a member (a phone already a member of the company is refused); updateMember
 * changes the fields the request carries; delMember deletes a member of the department that holds
 * neither balance nor points. getMemberBalanceList, getMemberScoreList and getMemberAmountList
 * answer a page (page_num from 0, page_size) of a member's records, newest first, as BasePageBean
 * {content, totalElements}. addMemRechargeWaiter adds a recharge to the balance of a member the
 * department serves and isn't frozen there, and starts the department's expiry period when it has
 * one. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class MemberOps {

    private static final String NOT_FOUND = "Member not found";

    private MemberOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getMemberList", call -> {
            JSONObject dept = call.department("dept_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            int depId = dept.getIntValue("dep_ID");
            String keyword = call.body.getString("phone") == null ? "" : call.body.getString("phone");
            List<Object> matches = new ArrayList<>();
            for (JSONObject member : members(call)) {
                if (serves(member, depId) && (member.getString("phone").contains(keyword)
                        || member.getString("nick_name").contains(keyword))) {
                    matches.add(view(call.state, member, depId));
                }
            }
            JSONObject page = new JSONObject();
            page.put("content", State.page(matches, call.body.getIntValue("page"), call.body.getIntValue("size")));
            return Reply.ok(page).count(matches.size());
        });
        backend.op("api/getMember", call -> {
            int depId = call.body.getIntValue("dept_id");
            JSONObject member = member(call, call.body.getString("phone"));
            if (member == null || !serves(member, depId)) {
                return Reply.fail(NOT_FOUND);
            }
            return Reply.ok(view(call.state, member, depId));
        });
        backend.op("api/deptLevelList", call -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < call.state.departments.size(); i++) {
                JSONObject dept = call.state.departments.getJSONObject(i);
                if (dept.getIntValue("faher_ID") == call.waiter().getIntValue("company_id")) {
                    JSONObject item = new JSONObject();
                    item.put("dep_id", dept.getString("dep_ID"));
                    item.put("dep_name", dept.getString("dep_comp_name"));
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
        backend.op("api/getMemberLevel", call -> {
            if (call.department("dep_id") == null) {
                return Reply.fail("No access to this store");
            }
            return Reply.ok(levels(call.state));
        });
        backend.op("api/addMember", call -> {
            JSONObject dept = call.department("dept_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            String phone = call.body.getString("phone");
            if (phone == null || phone.isEmpty()) {
                return Reply.fail("Enter the phone number");
            }
            if (member(call, phone) != null) {
                return Reply.fail("This phone number is already a member");
            }
            if (State.find(levels(call.state), "id", call.body.getString("memlevel")) == null) {
                return Reply.fail("No such member level");
            }
            JSONObject member = new JSONObject();
            member.put("company_id", call.waiter().getIntValue("company_id"));
            member.put("dept_id", dept.getIntValue("dep_ID"));
            member.put("phone", phone);
            member.put("nick_name", "");
            member.put("lock_status", 0);
            member.put("points", 0);
            member.put("score", 0);
            member.put("amount", "0.00");
            member.put("consumer_all_count", "0.00");
            member.put("recharge_expire_date", "");
            member.put("create_time", State.now());
            member.put("suit_dep", new JSONArray());
            member.put("dept_ids", new JSONArray(Collections.singletonList(dept.getIntValue("dep_ID"))));
            for (String key : new String[]{"balance_records", "score_records", "pay_records"}) {
                member.put(key, new JSONArray());
            }
            update(member, call.body);
            call.state.data.getJSONArray("members").add(member);
            return Reply.ok(null);
        });
        backend.op("api/updateMember", call -> {
            JSONObject member = member(call, call.body.getString("phone"));
            if (member == null) {
                return Reply.fail(NOT_FOUND);
            }
            if (call.body.containsKey("memlevel")
                    && State.find(levels(call.state), "id", call.body.getString("memlevel")) == null) {
                return Reply.fail("No such member level");
            }
            update(member, call.body);
            return Reply.ok(null);
        });
        backend.op("api/delMember", call -> {
            JSONObject member = member(call, call.body.getString("phone"));
            if (member == null || member.getIntValue("dept_id") != call.body.getIntValue("dept_id")) {
                return Reply.fail(NOT_FOUND);
            }
            if (member.getIntValue("score") > 0 || member.getBigDecimal("amount").signum() > 0) {
                return Reply.fail("A member with balance or points can't be deleted");
            }
            call.state.data.getJSONArray("members").remove(member);
            return Reply.ok(null);
        });
        backend.op("api/getMemberBalanceList", call -> records(call, "balance_records"));
        backend.op("api/getMemberScoreList", call -> records(call, "score_records"));
        backend.op("api/getMemberAmountList", call -> records(call, "pay_records"));
        backend.op("api/addMemRechargeWaiter", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            int depId = dept.getIntValue("dep_ID");
            JSONObject member = member(call, call.body.getString("member_phone"));
            if (member == null || !serves(member, depId)) {
                return Reply.fail(NOT_FOUND);
            }
            if (lockStatus(member, depId) != 0) {
                return Reply.fail("This member is frozen");
            }
            BigDecimal amount = call.body.getBigDecimal("recharge_amount");
            if (amount == null || amount.signum() <= 0) {
                return Reply.fail("Enter the top-up amount");
            }
            member.put("amount", money(member.getBigDecimal("amount").add(amount)));
            JSONObject business = dept.getJSONObject("business");
            if ("1".equals(business.getString("recharge_expire_date"))) {
                Calendar expiry = Calendar.getInstance();
                expiry.add(Calendar.MONTH, business.getIntValue("expire_month"));
                member.put("recharge_expire_date", new SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime()));
            }
            JSONObject record = new JSONObject();
            record.put("mark", "RECHARGE");
            record.put("recharge_amount", money(amount));
            record.put("create_time", State.now());
            record.put("dep_id", depId);
            member.getJSONArray("balance_records").add(record);
            JSONObject receipt = new JSONObject();
            receipt.put("dep_id", depId);
            receipt.put("recharge_amount", money(amount));
            receipt.put("operator", call.waiter().getString("name"));
            return Reply.ok(receipt);
        });
    }

    /** The members of the caller's company. */
    private static List<JSONObject> members(Call call) {
        JSONArray all = call.state.data.getJSONArray("members");
        List<JSONObject> members = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("company_id") == call.waiter().getIntValue("company_id")) {
                members.add(all.getJSONObject(i));
            }
        }
        return members;
    }

    /** The member of the caller's company with that phone, or null. */
    private static JSONObject member(Call call, String phone) {
        for (JSONObject member : members(call)) {
            if (member.getString("phone").equals(phone)) {
                return member;
            }
        }
        return null;
    }

    private static JSONArray levels(State state) {
        return state.data.getJSONArray("member_levels");
    }

    /** Whether the department serves the member: its own, or one of suit_dep not removed. */
    private static boolean serves(JSONObject member, int depId) {
        JSONObject suit = State.find(member.getJSONArray("suit_dep"), "dep_id", depId);
        return member.getIntValue("dept_id") == depId || suit != null && !"1".equals(suit.getString("rec_sts"));
    }

    /** 0 when the member may be used in the department, else 1 (frozen everywhere or there). */
    private static int lockStatus(JSONObject member, int depId) {
        JSONObject suit = State.find(member.getJSONArray("suit_dep"), "dep_id", depId);
        if (member.getIntValue("lock_status") != 0 || member.getIntValue("dept_id") == depId) {
            return member.getIntValue("lock_status");
        }
        return "0".equals(suit.getString("rec_sts")) ? 0 : 1;
    }

    /** Sets the member fields the request carries; suit_dep keeps dept_ids in step. */
    private static void update(JSONObject member, JSONObject body) {
        for (String key : new String[]{"nick_name", "sex", "birthday", "email", "member_code", "note", "memlevel"}) {
            if (body.containsKey(key)) {
                member.put(key, body.getString(key));
            }
        }
        if (body.containsKey("lock_status")) {
            member.put("lock_status", body.getIntValue("lock_status"));
        }
        if (body.containsKey("suit_dep")) {
            JSONArray suit = new JSONArray();
            JSONArray deptIds = new JSONArray();
            deptIds.add(member.getIntValue("dept_id"));
            JSONArray sent = body.getJSONArray("suit_dep");
            for (int i = 0; i < sent.size(); i++) {
                JSONObject dep = sent.getJSONObject(i);
                if (dep.getIntValue("dep_id") == member.getIntValue("dept_id")) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("dep_id", dep.getString("dep_id"));
                item.put("rec_sts", dep.getString("rec_sts") == null ? "0" : dep.getString("rec_sts"));
                item.put("member_level", dep.getString("member_level") == null ? "" : dep.getString("member_level"));
                suit.add(item);
                if ("0".equals(item.getString("rec_sts"))) {
                    deptIds.add(dep.getIntValue("dep_id"));
                }
            }
            member.put("suit_dep", suit);
            member.put("dept_ids", deptIds);
        }
    }

    /** A member as the department sees it (MemberItem). */
    private static JSONObject view(State state, JSONObject member, int depId) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"company_id", "dept_id", "phone", "nick_name", "sex", "birthday", "email",
                "member_code", "note", "memlevel", "lock_status", "points", "score", "amount", "consumer_all_count",
                "recharge_expire_date", "create_time"}) {
            item.put(key, member.get(key));
        }
        item.put("dep_name", depName(state, member.getIntValue("dept_id")));
        JSONObject level = State.find(levels(state), "id", member.get("memlevel"));
        item.put("memlevelname", level.get("level_name"));
        JSONArray suit = new JSONArray();
        JSONObject here = level;
        for (int i = 0; i < member.getJSONArray("suit_dep").size(); i++) {
            JSONObject dep = (JSONObject) member.getJSONArray("suit_dep").getJSONObject(i).clone();
            dep.put("dep_name", depName(state, dep.getIntValue("dep_id")));
            suit.add(dep);
            if (dep.getIntValue("dep_id") == depId) {
                String levelId = dep.getString("member_level");
                here = levelId.isEmpty() ? State.find(levels(state), "is_default", "1")
                        : State.find(levels(state), "id", levelId);
                item.put("other_mem_level", here.get("level_name"));
            }
        }
        item.put("suit_dep", suit);
        item.put("mem_discount", here.get("mem_discount"));
        // card payments: their number and total
        JSONArray balance = member.getJSONArray("balance_records");
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < balance.size(); i++) {
            if ("CONSUME".equals(balance.getJSONObject(i).getString("mark"))) {
                count++;
                total = total.add(balance.getJSONObject(i).getBigDecimal("order_amount"));
            }
        }
        item.put("total_card_consume_count", count);
        item.put("total_card_consume_amount", money(total));
        JSONArray pays = member.getJSONArray("pay_records");
        if (!pays.isEmpty()) {
            item.put("pay_time", pays.getJSONObject(pays.size() - 1).get("pay_time"));
        }
        return item;
    }

    /** A page of a member's records (newest first) with their department names. */
    private static Reply records(Call call, String key) {
        JSONObject member = member(call, call.body.getString("member_phone"));
        if (member == null) {
            return Reply.fail(NOT_FOUND);
        }
        List<Object> records = new ArrayList<>();
        for (int i = 0; i < member.getJSONArray(key).size(); i++) {
            JSONObject record = (JSONObject) member.getJSONArray(key).getJSONObject(i).clone();
            record.put("dep_name", depName(call.state, record.getIntValue("dep_id")));
            records.add(record);
        }
        Collections.reverse(records);
        JSONObject page = new JSONObject();
        page.put("content", State.page(records, call.body.getIntValue("page_num"), call.body.getIntValue("page_size")));
        page.put("totalElements", records.size());
        return Reply.ok(page);
    }

    private static String depName(State state, int depId) {
        JSONObject dept = state.department(depId);
        return dept == null ? "" : dept.getString("dep_comp_name");
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
