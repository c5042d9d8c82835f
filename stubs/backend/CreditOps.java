/* Stand-in for the app's backend, which can't be had: the credit (on-account) customers of a
 * department (seed's credits[]: the CreditBean fields but remain_limit_amount, which is the limit
 * less what is owed, with dep_id and records[]). cust_type "0" is a person (cust_name), "1" a
 * company (cust_company_name, contact, position). used_amount is what the account owes now,
 * total_amount all that was ever charged to it. records[] (CreditRecord.RecordBean fields, oldest
 * first): info_type "0" a charge (an order put on the account: transaction_num the order,
 * transaction_amount its total, credit_amount what was charged) or "1" a repayment
 * (transaction_amount paid, discount_amount waived, credit_amount what is still owed after it).
 *
 * getCreditList answers one page (page_num from 0, page_size) of the session's department's
 * accounts of one cust_type whose name, company, contact or phone holds search_key;
 * searchCreditList all its accounts that match search_key (to put an order on one). addCredit and
 * updateCredit store an account from the fields the request carries; findCredit answers one;
 * delCredit deletes one that owes nothing (else code -123, which the app explains itself).
 * addRepayment takes a repayment (pay_amount paid, discount_amount waived, at most what is owed) and
 * answers it as RepayBean; getCreditRecord answers a page of an account's records, newest first.
 * Putting an order on an account is PayOps' oderpayover, through charge(). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class CreditOps {

    /** The code delCredit answers for an account that still owes money. */
    public static final int CODE_STILL_OWES = -123;
    private static final String NOT_FOUND = "Credit account not found";
    private static final String[] FIELDS = {"cust_type", "cycle_info", "cust_name", "cust_company_name",
            "contact", "position", "cust_mobile", "limit_amount"};

    private CreditOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getCreditList", call -> {
            String type = call.body.getString("cust_type");
            List<Object> matches = new ArrayList<>();
            for (JSONObject credit : credits(call.state, call.session.depId)) {
                if (credit.getString("cust_type").equals(type) && matches(credit, call.body.getString("search_key"))) {
                    matches.add(view(credit));
                }
            }
            return Reply.ok(State.page(matches, call.body.getIntValue("page_num"), call.body.getIntValue("page_size")))
                    .count(matches.size());
        });
        backend.op("api/searchCreditList", call -> {
            List<Object> matches = new ArrayList<>();
            for (JSONObject credit : credits(call.state, call.session.depId)) {
                if (matches(credit, call.body.getString("search_key"))) {
                    matches.add(view(credit));
                }
            }
            return Reply.ok(matches);
        });
        backend.op("api/addCredit", call -> {
            JSONObject credit = new JSONObject();
            credit.put("id", String.valueOf(call.state.nextId()));
            credit.put("dep_id", call.session.depId);
            credit.put("used_amount", "0.00");
            credit.put("total_amount", "0.00");
            credit.put("records", new JSONArray());
            update(credit, call.body);
            call.state.data.getJSONArray("credits").add(credit);
            return Reply.ok(view(credit));
        });
        backend.op("api/updateCredit", call -> {
            JSONObject credit = credit(call, call.body.getString("id"));
            if (credit == null) {
                return Reply.fail(NOT_FOUND);
            }
            update(credit, call.body);
            return Reply.ok(view(credit));
        });
        backend.op("api/findCredit", call -> {
            JSONObject credit = credit(call, call.body.getString("id"));
            return credit == null ? Reply.fail(NOT_FOUND) : Reply.ok(view(credit));
        });
        backend.op("api/delCredit", call -> {
            JSONObject credit = credit(call, call.body.getString("id"));
            if (credit == null) {
                return Reply.fail(NOT_FOUND);
            }
            if (credit.getBigDecimal("used_amount").signum() > 0) {
                return Reply.code(CODE_STILL_OWES, "This account still owes money", null);
            }
            call.state.data.getJSONArray("credits").remove(credit);
            return Reply.ok(null);
        });
        backend.op("api/addRepayment", call -> {
            JSONObject credit = credit(call, call.body.getString("cust_id"));
            if (credit == null) {
                return Reply.fail(NOT_FOUND);
            }
            BigDecimal paid = call.body.getBigDecimal("pay_amount");
            BigDecimal waived = call.body.getBigDecimal("discount_amount");
            BigDecimal owes = credit.getBigDecimal("used_amount").subtract(paid).subtract(waived);
            if (paid.signum() <= 0 || waived.signum() < 0) {
                return Reply.fail("Enter the amount repaid");
            }
            if (owes.signum() < 0) {
                return Reply.fail("The repayment is more than the account owes");
            }
            credit.put("used_amount", money(owes));
            JSONObject record = record(call, "1", "P" + call.state.nextId(), paid, owes);
            record.put("discount_amount", money(waived));
            record.put("pay_type", call.body.getString("pay_type"));
            credit.getJSONArray("records").add(record);

            JSONObject repay = new JSONObject();
            repay.put("id", record.get("id"));
            repay.put("operator_name", record.get("operator_name"));
            repay.put("credit_amount", money(owes));
            repay.put("discount_amount", money(waived));
            repay.put("pay_amount", money(paid));
            repay.put("pay_type", call.body.getIntValue("pay_type"));
            return Reply.ok(repay);
        });
        backend.op("api/getCreditRecord", call -> {
            JSONObject credit = credit(call, call.body.getString("id"));
            if (credit == null || call.department("dep_id") == null
                    || credit.getIntValue("dep_id") != call.body.getIntValue("dep_id")) {
                return Reply.fail(NOT_FOUND);
            }
            List<Object> records = new ArrayList<>(credit.getJSONArray("records"));
            Collections.reverse(records);
            JSONObject page = new JSONObject();
            page.put("list", State.page(records, call.body.getIntValue("page_num"),
                    call.body.getIntValue("page_size")));
            return Reply.ok(page).count(records.size());
        });
    }

    /**
     * Charges an order's amount to the account of the session's department with that id: null when
     * done, else why not (no such account, or the amount is past its remaining limit).
     */
    static String charge(Call call, String creditId, String orderId, BigDecimal amount) {
        JSONObject credit = credit(call, creditId);
        if (credit == null) {
            return NOT_FOUND;
        }
        BigDecimal owes = credit.getBigDecimal("used_amount").add(amount);
        if (owes.compareTo(credit.getBigDecimal("limit_amount")) > 0) {
            return "The order is more than the account's remaining limit";
        }
        credit.put("used_amount", money(owes));
        credit.put("total_amount", money(credit.getBigDecimal("total_amount").add(amount)));
        JSONObject record = record(call, "0", orderId, amount, amount);
        record.put("discount_amount", "0.00");
        record.put("pay_type", "112");
        credit.getJSONArray("records").add(record);
        return null;
    }

    /** The account with that id in the session's department, or null. */
    static JSONObject credit(Call call, String id) {
        JSONObject credit = State.find(call.state.data.getJSONArray("credits"), "id", id);
        return credit != null && credit.getIntValue("dep_id") == call.session.depId ? credit : null;
    }

    private static List<JSONObject> credits(State state, int depId) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = state.data.getJSONArray("credits");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("dep_id") == depId) {
                list.add(all.getJSONObject(i));
            }
        }
        return list;
    }

    private static boolean matches(JSONObject credit, String key) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        for (String field : new String[]{"cust_name", "cust_company_name", "contact", "cust_mobile"}) {
            String value = credit.getString(field);
            if (value != null && value.toLowerCase().contains(key.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private static void update(JSONObject credit, JSONObject body) {
        for (String field : FIELDS) {
            if (body.containsKey(field)) {
                credit.put(field, body.getString(field));
            }
        }
    }

    /** An account as the app reads it (CreditBean), without its records. */
    private static JSONObject view(JSONObject credit) {
        JSONObject view = new JSONObject();
        for (String field : FIELDS) {
            view.put(field, credit.get(field));
        }
        for (String field : new String[]{"id", "used_amount", "total_amount"}) {
            view.put(field, credit.get(field));
        }
        view.put("remain_limit_amount",
                money(credit.getBigDecimal("limit_amount").subtract(credit.getBigDecimal("used_amount"))));
        return view;
    }

    private static JSONObject record(Call call, String infoType, String number, BigDecimal amount, BigDecimal credit) {
        JSONObject record = new JSONObject();
        record.put("id", String.valueOf(call.state.nextId()));
        record.put("info_type", infoType);
        record.put("transaction_num", number);
        record.put("transaction_time", State.now());
        record.put("transaction_amount", money(amount));
        record.put("credit_amount", money(credit));
        record.put("operator_name", call.waiter().getString("name"));
        return record;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
