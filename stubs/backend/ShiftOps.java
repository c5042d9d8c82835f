/* Stand-in for the app's backend, which can't be had: a department's cash desk, its shifts and its
 * daily takings, all summed from what the state holds.
 *
 * The seed's cash_drawers[] (one per department, dep_id): amount, the cash in the drawer at
 * "since"; shift, the open shift (waiter_id on duty, 0 for nobody, since on_duty_time); shifts[],
 * the closed ones, oldest first (waiter_id who handed over, on_duty_time, shift_time, take_over_id,
 * cash_over_short: counted less expected, note); moves[], cash in or out that is no order's
 * (kind "recharge": a member card recharged in cash, "repay": a credit account repaid in cash,
 * "settle": cash taken out at a settlement, "count": counted less expected at a settlement; amount,
 * time, waiter_id).
 * Orders (orders[]) are paid when is_pay is "1": pay_time, pays[] (pay_type, pay_type_name,
 * amount, waiter_id), and when refunded refund_price, refund_type, refund_time; sst_price,
 * server_price, reduce (the discount) and left_deal (rounding off) where they have them. Pay types
 * as the app knows them: 28 cash, 112 credit, 36 member card, 46 47 50 70 71 e-wallets, any other
 * a bank card. Times are "yyyy-MM-dd HH:mm:ss", so they compare as text.
 *
 * The drawer's balance at a time: amount, plus the cash pays, recharges and repayments, less the
 * cash refunds and settlements, plus what was counted over or short at each hand-over and
 * settlement, since "since".
 * getShiftInfo answers the open shift's figures (ShiftInfoResponse) from the orders paid in it;
 * getCashiers the department's other waiters who may take a shift over (role ROLE_WAITER_SHIFT);
 * addShift checks the caller's password, closes the open shift with the counted over/short and a
 * note and opens the next one for the cashier taking over, answering the closed shift; directconfirm
 * closes it with nobody taking over; getShiftList answers a page (page_num from 0, page_size) of
 * the closed shifts, newest first, as {list}. getCashBalance answers today's takings so far
 * (CashDailyReportResponse, drawer_balance: the drawer now); cashSettle checks the caller's
 * password (pwd), keeps what was counted over or short (cash_price_spread) and the cash taken out
 * (settlement_amount) and answers today's takings after it; findCashHistory one report per day
 * from begin_time to last_time (dates) on which something was paid or refunded; with type "1" the
 * reports are mailed to mail (kept in the state's mails[]: to, dep_id, begin_time, last_time,
 * reports, time) and isdefault "1" keeps mail as the waiter's default address (default_mail,
 * default_mail_on), as setDefaultEmail does and getDefaultEmail answers; with isprint "1" they
 * print where printDaily prints the settlement's report (PrintOps, receipt kind 4), the reports as
 * its data, in the request's dailyType. setReceiveTipsSetting stores the department's daily report
 * print settings. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class ShiftOps {

    private static final int CASH = 28;
    private static final int CREDIT = 112;
    private static final int MEMBER_CARD = 36;
    private static final List<Integer> E_WALLETS = Arrays.asList(46, 47, 50, 70, 71);
    private static final String NO_ACCESS = "No access to this store";

    private ShiftOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getShiftInfo", call -> {
            JSONObject drawer = drawer(call.state, call.session.depId);
            if (drawer == null) {
                return Reply.fail(NO_ACCESS);
            }
            JSONObject shift = drawer.getJSONObject("shift");
            return Reply.ok(shiftInfo(call.state, drawer, shift.getString("on_duty_time"), null));
        });
        backend.op("api/getCashiers", call -> {
            JSONArray cashiers = new JSONArray();
            for (JSONObject waiter : cashiers(call)) {
                JSONObject item = new JSONObject();
                item.put("id", waiter.get("id"));
                item.put("employ_name", waiter.get("name"));
                item.put("mobile_inf", waiter.get("phone"));
                cashiers.add(item);
            }
            return Reply.ok(cashiers);
        });
        backend.op("api/addShift", call -> {
            JSONObject drawer = drawer(call.state, call.session.depId);
            if (drawer == null) {
                return Reply.fail(NO_ACCESS);
            }
            if (!call.waiter().getString("password").equals(call.body.getString("password"))) {
                return Reply.fail("Wrong password");
            }
            JSONObject successor = null;
            for (JSONObject waiter : cashiers(call)) {
                if (waiter.getString("id").equals(call.body.getString("take_over_id"))) {
                    successor = waiter;
                }
            }
            if (successor == null) {
                return Reply.fail("This waiter can't take the shift over");
            }
            String overShort = call.body.getString("cash_over_short");
            BigDecimal counted = overShort == null || !overShort.matches("-?\\d+(\\.\\d+)?")
                    ? BigDecimal.ZERO : new BigDecimal(overShort);
            JSONObject closed = closeShift(call, drawer, successor, counted, call.body.getString("note"));
            return Reply.ok(record(call.state, drawer, closed));
        });
        backend.op("api/directconfirm", call -> {
            JSONObject drawer = drawer(call.state, call.session.depId);
            if (drawer == null) {
                return Reply.fail(NO_ACCESS);
            }
            closeShift(call, drawer, null, BigDecimal.ZERO, "");
            return Reply.ok(null);
        });
        backend.op("api/getShiftList", call -> {
            JSONObject drawer = drawer(call.state, call.session.depId);
            if (drawer == null) {
                return Reply.fail(NO_ACCESS);
            }
            JSONArray shifts = drawer.getJSONArray("shifts");
            int size = call.body.getIntValue("page_size");
            int from = call.body.getIntValue("page_num") * size;
            JSONArray list = new JSONArray();
            for (int i = shifts.size() - 1 - from; i >= 0 && list.size() < size; i--) {
                list.add(record(call.state, drawer, shifts.getJSONObject(i)));
            }
            JSONObject page = new JSONObject();
            page.put("list", list);
            return Reply.ok(page).count(shifts.size());
        });
        backend.op("api/cashSettle", call -> {
            JSONObject drawer = drawer(call.state, call.session.depId);
            if (drawer == null) {
                return Reply.fail(NO_ACCESS);
            }
            if (!call.waiter().getString("password").equals(call.body.getString("pwd"))) {
                return Reply.fail("Wrong password");
            }
            String now = State.now();
            for (String[] move : new String[][]{{"count", "cash_price_spread"}, {"settle", "settlement_amount"}}) {
                JSONObject item = new JSONObject();
                item.put("kind", move[0]);
                item.put("amount", call.body.getString(move[1]));
                item.put("time", now);
                item.put("waiter_id", call.session.waiterId);
                drawer.getJSONArray("moves").add(item);
            }
            return Reply.ok(dayReport(call.state, drawer, now.substring(0, 10), null));
        });
        backend.op("api/getCashBalance", call -> {
            JSONObject drawer = call.department("dep_id") == null ? null : drawer(call.state, call.body.getIntValue("dep_id"));
            if (drawer == null) {
                return Reply.fail(NO_ACCESS);
            }
            String today = State.now().substring(0, 10);
            return Reply.ok(dayReport(call.state, drawer, today, null));
        });
        backend.op("api/findCashHistory", call -> {
            // the print request names no department: the session's current one
            int depId = call.body.containsKey("dept_id") ? call.body.getIntValue("dept_id") : call.session.depId;
            JSONObject drawer = call.waiter().getJSONObject("depts").containsKey(String.valueOf(depId))
                    ? drawer(call.state, depId) : null;
            if (drawer == null) {
                return Reply.fail(NO_ACCESS);
            }
            JSONArray reports = new JSONArray();
            for (String day = call.body.getString("begin_time"); day.compareTo(call.body.getString("last_time")) <= 0;
                 day = nextDay(day)) {
                JSONObject report = dayReport(call.state, drawer, day, nextDay(day) + " 00:00:00");
                if (report != null) {
                    reports.add(report);
                }
            }
            if ("1".equals(call.body.getString("type"))) {
                JSONObject mail = new JSONObject();
                mail.put("to", call.body.getString("mail"));
                mail.put("dep_id", depId);
                mail.put("begin_time", call.body.getString("begin_time"));
                mail.put("last_time", call.body.getString("last_time"));
                mail.put("reports", reports);
                mail.put("time", State.now());
                mails(call.state).add(mail);
                if ("1".equals(call.body.getString("isdefault"))) {
                    setDefaultMail(call, "1");
                }
            }
            if ("1".equals(call.body.getString("isprint"))) {
                call.body.put("data", reports.toJSONString());
                return PrintOps.printReceipt(call, call.state.department(depId), 4);
            }
            return Reply.ok(reports);
        });
        backend.op("api/getDefaultEmail", call -> {
            JSONObject mail = new JSONObject();
            mail.put("mail", call.waiter().getString("default_mail"));
            mail.put("isdefault", call.waiter().getString("default_mail_on"));
            return Reply.ok(mail);
        });
        backend.op("api/setDefaultEmail", call -> {
            setDefaultMail(call, call.body.getString("isdefault"));
            return Reply.ok(null);
        });
        backend.op("api/setReceiveTipsSetting", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail(NO_ACCESS);
            }
            JSONObject tips = dept.getJSONObject("receive_tips");
            for (String key : new String[]{"print_daily_order", "print_jane_daily", "print_daily_content"}) {
                tips.put(key, call.body.getString(key));
            }
            return Reply.ok(null);
        });
    }

    private static JSONObject drawer(State state, int depId) {
        return State.find(state.data.getJSONArray("cash_drawers"), "dep_id", depId);
    }

    private static JSONArray mails(State state) {
        if (!state.data.containsKey("mails")) {
            state.data.put("mails", new JSONArray());
        }
        return state.data.getJSONArray("mails");
    }

    private static void setDefaultMail(Call call, String on) {
        call.waiter().put("default_mail", call.body.getString("mail"));
        call.waiter().put("default_mail_on", on);
    }

    /** The department's waiters other than the caller who may take a shift over. */
    private static List<JSONObject> cashiers(Call call) {
        List<JSONObject> cashiers = new ArrayList<>();
        for (int i = 0; i < call.state.waiters.size(); i++) {
            JSONObject waiter = call.state.waiters.getJSONObject(i);
            JSONArray roles = waiter.getJSONObject("depts").getJSONArray(String.valueOf(call.session.depId));
            if (waiter.getIntValue("id") != call.session.waiterId && roles != null
                    && roles.contains("ROLE_WAITER_SHIFT")) {
                cashiers.add(waiter);
            }
        }
        return cashiers;
    }

    /** Ends the open shift now, handed to successor (null: nobody), and opens the next one. */
    private static JSONObject closeShift(Call call, JSONObject drawer, JSONObject successor, BigDecimal overShort,
                                         String note) {
        String now = State.now();
        JSONObject closed = new JSONObject();
        closed.put("waiter_id", call.session.waiterId);
        closed.put("on_duty_time", drawer.getJSONObject("shift").getString("on_duty_time"));
        closed.put("shift_time", now);
        closed.put("take_over_id", successor == null ? 0 : successor.getIntValue("id"));
        closed.put("cash_over_short", money(overShort));
        closed.put("note", note == null ? "" : note);
        drawer.getJSONArray("shifts").add(closed);
        JSONObject next = new JSONObject();
        next.put("waiter_id", successor == null ? 0 : successor.getIntValue("id"));
        next.put("on_duty_time", now);
        drawer.put("shift", next);
        return closed;
    }

    /** A closed shift as the app reads it. */
    private static JSONObject record(State state, JSONObject drawer, JSONObject closed) {
        JSONObject info = shiftInfo(state, drawer, closed.getString("on_duty_time"), closed.getString("shift_time"));
        JSONObject successor = state.waiter(closed.getIntValue("take_over_id"));
        info.put("shift_time", closed.getString("shift_time"));
        info.put("take_over_name", successor == null ? "" : successor.getString("name"));
        info.put("cash_over_short", closed.getBigDecimal("cash_over_short"));
        info.put("note", closed.getString("note"));
        return info;
    }

    /** The takings of the shift from on to end (null: still open). */
    private static JSONObject shiftInfo(State state, JSONObject drawer, String on, String end) {
        Sums sums = new Sums(state, drawer, on, end);
        JSONObject info = new JSONObject();
        info.put("dep_id", drawer.getIntValue("dep_id"));
        info.put("hand_over_on_duty_time", on);
        info.put("paid_orders_count", sums.paidOrders);
        info.put("paid_orders_amount", money(sums.paid));
        info.put("credit_order_count", sums.creditOrders);
        info.put("credit_order_amount", money(sums.credit));
        info.put("cash_sales_order_amount", money(sums.cash));
        info.put("cash_member_card_recharge_amount", money(sums.move("recharge")));
        info.put("cash_credit_repay_amount", money(sums.move("repay")));
        info.put("cash_sales_amount", money(sums.cash.add(sums.move("recharge")).add(sums.move("repay"))));
        info.put("cash_refund_amount", money(sums.refunds(CASH)));
        info.put("settled_cash", money(sums.move("settle")));
        info.put("cash_balance", money(balance(state, drawer, end)));
        return info;
    }

    /** The takings of the day (yyyy-MM-dd) up to end (null: now); null when nothing was paid or refunded. */
    private static JSONObject dayReport(State state, JSONObject drawer, String day, String end) {
        String start = day + " 00:00:00";
        Sums sums = new Sums(state, drawer, start, end);
        if (end != null && sums.pays.isEmpty() && sums.refunded.isEmpty()) {
            return null;
        }
        JSONObject report = new JSONObject();
        report.put("dep_name", state.department(drawer.getIntValue("dep_id")).getString("dep_comp_name"));
        report.put("report_date", day);
        report.put("start_time", start);
        report.put("end_time", end == null ? State.now() : day + " 23:59:59");
        report.put("operator", String.join(", ", operators(state, drawer, start, end)));
        report.put("start_amount", money(balance(state, drawer, start)));
        BigDecimal received = sums.received();
        report.put("real_receive", money(received));
        report.put("cash_count", money(sums.cash));
        report.put("back_amount", money(sums.refunds(CASH)));
        report.put("left_deal", money(sums.orderSum("left_deal")));
        report.put("cash_net", money(sums.cash.subtract(sums.refunds(CASH))));
        report.put("drawer_balance", money(balance(state, drawer, end)));
        report.put("drawer_difference", money(sums.overShort.add(sums.move("count"))));
        for (String kind : new String[]{"bank", "ewallet"}) {
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal back = BigDecimal.ZERO;
            int count = 0;
            for (JSONObject pay : sums.pays) {
                if (kind.equals(kind(pay.getIntValue("pay_type")))) {
                    amount = amount.add(pay.getBigDecimal("amount"));
                    count++;
                }
            }
            for (JSONObject order : sums.refunded) {
                if (kind.equals(kind(order.getIntValue("refund_type")))) {
                    back = back.add(order.getBigDecimal("refund_price"));
                }
            }
            report.put(kind + "_count", count);
            report.put(kind + "_amount", money(amount));
            report.put(kind + "_back_money", money(back));
            report.put(kind + "_net", money(amount.subtract(back)));
        }
        report.put("sst", money(sums.orderSum("sst_price")));
        report.put("service_charge", money(sums.orderSum("server_price")));
        BigDecimal cancelled = BigDecimal.ZERO;
        int cancelledCount = 0;
        for (int i = 0; i < state.orders.size(); i++) {
            JSONObject order = state.orders.getJSONObject(i);
            if (order.getIntValue("dep_id") == drawer.getIntValue("dep_id") && within(order.getString("cancel_time"), start, end)) {
                cancelled = cancelled.add(order.getBigDecimal("should_pay"));
                cancelledCount++;
            }
        }
        report.put("cancel_order_count", cancelledCount);
        report.put("cancel_order_amount", money(cancelled));
        int preferred = 0;
        for (JSONObject order : sums.paidIn) {
            preferred += order.getBigDecimal("reduce") != null && order.getBigDecimal("reduce").signum() > 0 ? 1 : 0;
        }
        report.put("prefer_order_count", preferred);
        report.put("prefer_order_amount", money(sums.orderSum("reduce")));
        BigDecimal allRefunds = BigDecimal.ZERO;
        for (JSONObject order : sums.refunded) {
            allRefunds = allRefunds.add(order.getBigDecimal("refund_price"));
        }
        report.put("total_net_amount", money(received.subtract(allRefunds)));
        return report;
    }

    /** The names of the waiters on duty at some time from start to end. */
    private static Set<String> operators(State state, JSONObject drawer, String start, String end) {
        List<JSONObject> shifts = new ArrayList<>();
        JSONArray closed = drawer.getJSONArray("shifts");
        for (int i = 0; i < closed.size(); i++) {
            shifts.add(closed.getJSONObject(i));
        }
        shifts.add(drawer.getJSONObject("shift"));
        Set<String> names = new LinkedHashSet<>();
        for (JSONObject shift : shifts) {
            String shiftEnd = shift.getString("shift_time");
            JSONObject waiter = state.waiter(shift.getIntValue("waiter_id"));
            if (waiter != null && (end == null || shift.getString("on_duty_time").compareTo(end) < 0)
                    && (shiftEnd == null || shiftEnd.compareTo(start) > 0)) {
                names.add(waiter.getString("name"));
            }
        }
        return names;
    }

    /** The cash in the drawer before the time (null: now). */
    private static BigDecimal balance(State state, JSONObject drawer, String before) {
        Sums sums = new Sums(state, drawer, drawer.getString("since"), before);
        return drawer.getBigDecimal("amount").add(sums.cash).add(sums.move("recharge")).add(sums.move("repay"))
                .subtract(sums.refunds(CASH)).subtract(sums.move("settle")).add(sums.overShort).add(sums.move("count"));
    }

    /** What a department's drawer saw from start to end (null: now): pays, refunds, moves and hand-overs. */
    private static final class Sums {
        final List<JSONObject> paidIn = new ArrayList<>();
        final List<JSONObject> pays = new ArrayList<>();
        final List<JSONObject> refunded = new ArrayList<>();
        final List<JSONObject> moves = new ArrayList<>();
        int paidOrders;
        int creditOrders;
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal credit = BigDecimal.ZERO;
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal overShort = BigDecimal.ZERO;

        Sums(State state, JSONObject drawer, String start, String end) {
            int depId = drawer.getIntValue("dep_id");
            for (int i = 0; i < state.orders.size(); i++) {
                JSONObject order = state.orders.getJSONObject(i);
                if (order.getIntValue("dep_id") != depId) {
                    continue;
                }
                if ("1".equals(order.getString("is_pay")) && within(order.getString("pay_time"), start, end)) {
                    paidIn.add(order);
                    JSONArray orderPays = order.getJSONArray("pays");
                    BigDecimal total = BigDecimal.ZERO;
                    BigDecimal onCredit = BigDecimal.ZERO;
                    for (int j = 0; orderPays != null && j < orderPays.size(); j++) {
                        JSONObject pay = orderPays.getJSONObject(j);
                        pays.add(pay);
                        total = total.add(pay.getBigDecimal("amount"));
                        if (pay.getIntValue("pay_type") == CREDIT) {
                            onCredit = onCredit.add(pay.getBigDecimal("amount"));
                        } else if (pay.getIntValue("pay_type") == CASH) {
                            cash = cash.add(pay.getBigDecimal("amount"));
                        }
                    }
                    // an order paid on credit counts as a credit order, the others as paid
                    if (onCredit.signum() > 0) {
                        creditOrders++;
                        credit = credit.add(onCredit);
                    } else {
                        paidOrders++;
                        paid = paid.add(total);
                    }
                }
                if (within(order.getString("refund_time"), start, end)) {
                    refunded.add(order);
                }
            }
            JSONArray drawerMoves = drawer.getJSONArray("moves");
            for (int i = 0; i < drawerMoves.size(); i++) {
                if (within(drawerMoves.getJSONObject(i).getString("time"), start, end)) {
                    moves.add(drawerMoves.getJSONObject(i));
                }
            }
            JSONArray shifts = drawer.getJSONArray("shifts");
            for (int i = 0; i < shifts.size(); i++) {
                if (within(shifts.getJSONObject(i).getString("shift_time"), start, end)) {
                    overShort = overShort.add(shifts.getJSONObject(i).getBigDecimal("cash_over_short"));
                }
            }
        }

        BigDecimal move(String kind) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject move : moves) {
                if (kind.equals(move.getString("kind"))) {
                    sum = sum.add(move.getBigDecimal("amount"));
                }
            }
            return sum;
        }

        /** All that was paid other than on credit. */
        BigDecimal received() {
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject pay : pays) {
                if (pay.getIntValue("pay_type") != CREDIT) {
                    sum = sum.add(pay.getBigDecimal("amount"));
                }
            }
            return sum;
        }

        BigDecimal refunds(int payType) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject order : refunded) {
                if (order.getIntValue("refund_type") == payType) {
                    sum = sum.add(order.getBigDecimal("refund_price"));
                }
            }
            return sum;
        }

        /** The sum of an amount field of the orders paid. */
        BigDecimal orderSum(String key) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject order : paidIn) {
                if (order.getBigDecimal(key) != null) {
                    sum = sum.add(order.getBigDecimal(key));
                }
            }
            return sum;
        }
    }

    /** "cash", "credit", "member", "ewallet" or "bank" for a pay type. */
    private static String kind(int payType) {
        if (payType == CASH) {
            return "cash";
        } else if (payType == CREDIT) {
            return "credit";
        } else if (payType == MEMBER_CARD) {
            return "member";
        }
        return E_WALLETS.contains(payType) ? "ewallet" : "bank";
    }

    /** Whether a time lies from start (inclusive) to end (exclusive; null: open). */
    private static boolean within(String time, String start, String end) {
        return time != null && !time.isEmpty() && time.compareTo(start) >= 0 && (end == null || time.compareTo(end) < 0);
    }

    private static String nextDay(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + day, e);
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
