/* Stand-in for the app's backend, which can't be had: taking payment for an order
 * (ReceivableMoneyActivity, ReceiveTypeActivity and the pay screens behind it).
 *
 * What an order owes (price, which CartOps.orderDetail calls for every OrderDetailResponse): its
 * dishes' total should_pay; with the member's prices on (member_price_on, memberDiscount) each
 * dish the menu gives a lower member price costs that (total_dish_pmt_price); of what is left a
 * whole order discount takes discount_rate (a fraction: a preset of the department's discounts[]
 * (id, pmt_name, full_dis_rate in percent) or a rate typed in; discount_type "1": the member
 * level's mem_discount), then reduce_amount (an amount off, reduce_reason), the coupon taken
 * (coupon_code: of the top-level coupons[] (coupon_code, consumer_mobile, note, amount, used: the
 * order that took it)) and the member's points (point_used, one coin per
 * business.deduct_one_coin_points) come off; the rest is the amount due (is_pay / total_price),
 * and still_pay is what the order's pays[] (pay_type, pay_type_name, amount, waiter_id) and
 * left_deal leave of it.
 * getDiscountList answers the department's discounts; discount sets (discount_id or discount_rate)
 * or cancels (discount_id "cancel": code 206) the whole-order discount; reduce sets the amount off
 * (0 cancels); memberDiscount (flag set/cancel) the member's prices; memberScoreDiscount the
 * points (point, "" cancels; no more than the member has); getHeXiaoQuanInfo answers a coupon not
 * taken by another order by its code; useHeXiaoQuan puts it on the table's order ("" takes it
 * off).
 * Paying (each adds to pays[]; when nothing is left to pay the order is paid): cashleftdeal
 * answers order_price as paid in cash: to 0.05 where the store rounds cash (business.left_deal
 * "5") and the request asks (left_deal), else as it is; cashpay pays what is left in cash
 * (float_param: the cash handed over, no less than that; the change is kept as change; with
 * str_param rounded as cashleftdeal does, the difference kept as left_deal); scanPayMoney with a
 * scanned payment code (bar_code_no) in the pay type chosen; memberCardBeforePay from the member
 * card scanned (bar_code: the member's member_code or phone; none: the order's member, by
 * verify_code, the code verifycode last texted to her phone, kept as her verify_code), or -4002
 * when its balance (amount) is short; memberCardPay then takes the whole balance as part payment
 * and answers the order (3003: the rest is to be paid another way); oderpayover pays what is left
 * of the unpaid order on a table of the session's department (param: the table, param1: the pay
 * type): with a credit_user_id it is charged to that account (CreditOps.charge).
 * A paid order: order_status 1, is_pay "1", pay_type (the first pay's), pay_time, the paying
 * waiter, reduce (all its order-level discount); the member's points are spent; its table is in
 * use, paid (table_status 1).
 * getPayType answers a department's pay types (departments[].pay_types[], PayTypeResponse fields;
 * their e_wallet lists the app's pay type ids; the one with id 111 is credit, its e_wallet the
 * credit pay type 112). getCompleteOrderDetail answers an order of the waiter's departments as
 * CompleteOrderDetailResponse (its dishes as dish_data by cart key, what was paid, the credit
 * account it was put on, and through CompleteOps.payments how it was paid, discounted and
 * refunded). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import backend.Backend.Call;
import backend.Backend.Reply;

public final class PayOps {

    private PayOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getPayType", call -> {
            JSONObject dept = call.department("dep_id");
            return dept == null ? Reply.fail("No access to this store") : Reply.ok(dept.getJSONArray("pay_types"));
        });
        backend.op("api/oderpayover", call -> {
            JSONObject order = tableOrder(call, "param");
            if (order == null) {
                return Reply.fail("The table has no order to pay");
            }
            BigDecimal left = stillPay(call.state, order);
            int payType = call.body.getIntValue("param1");
            String creditId = call.body.getString("credit_user_id");
            if (creditId != null && !creditId.isEmpty()) {
                String refused = CreditOps.charge(call, creditId, order.getString("order_id_show"), left);
                if (refused != null) {
                    return Reply.fail(refused);
                }
                order.put("credit_id", creditId);
            }
            pay(call, order, payType, left);
            return Reply.ok(null);
        });
        backend.op("api/getDiscountList", call -> {
            JSONObject dept = call.department("dep_id");
            return dept == null ? Reply.fail("No access to this store") : Reply.ok(dept.getJSONArray("discounts"));
        });
        backend.op("api/discount", call -> {
            JSONObject order = tableOrder(call, "table_id");
            if (order == null) {
                return Reply.fail("The table has no order to pay");
            }
            String id = call.body.getString("discount_id");
            if ("cancel".equals(id)) {
                for (String key : new String[]{"discount_rate", "discount_id", "discount_reason", "discount_type"}) {
                    order.remove(key);
                }
                return Reply.code(206, "Cancelled", null);
            }
            BigDecimal rate;
            if (id != null && !id.isEmpty()) {
                JSONObject preset = State.find(call.state.department(order.getIntValue("dep_id")).getJSONArray("discounts"), "id", id);
                if (preset == null) {
                    return Reply.fail("No such discount");
                }
                rate = preset.getBigDecimal("full_dis_rate").movePointLeft(2);
            } else {
                rate = new BigDecimal(call.body.getString("discount_rate"));
            }
            if (rate.signum() <= 0 || rate.compareTo(BigDecimal.ONE) > 0) {
                return Reply.fail("The discount is out of range");
            }
            order.put("discount_rate", rate.stripTrailingZeros().toPlainString());
            order.put("discount_id", id == null ? "" : id);
            order.put("discount_reason", call.body.getString("note"));
            order.put("discount_type", call.body.getString("discount_type"));
            return Reply.ok(null);
        });
        backend.op("api/reduce", call -> {
            JSONObject order = tableOrder(call, "param");
            if (order == null) {
                return Reply.fail("The table has no order to pay");
            }
            BigDecimal reduce = money(call.body.getBigDecimal("float_param"));
            if (reduce.signum() < 0 || reduce.compareTo(order.getBigDecimal("should_pay")) > 0) {
                return Reply.fail("The amount off is out of range");
            }
            order.put("reduce_amount", reduce.toPlainString());
            order.put("reduce_reason", call.body.getString("str_param"));
            return Reply.ok(null);
        });
        backend.op("api/memberDiscount", call -> {
            JSONObject order = tableOrder(call, "table_id");
            if (order == null) {
                return Reply.fail("The table has no order to pay");
            }
            if (member(call.state, order) == null) {
                return Reply.fail("The order has no member");
            }
            order.put("member_price_on", "set".equals(call.body.getString("flag")));
            return Reply.ok(CartOps.orderDetail(call.state, order));
        });
        backend.op("api/memberScoreDiscount", call -> {
            JSONObject order = tableOrder(call, "table_id");
            if (order == null) {
                return Reply.fail("The table has no order to pay");
            }
            String point = call.body.getString("point");
            if (point == null || point.isEmpty()) {
                order.remove("point_used");
                return Reply.ok(null);
            }
            JSONObject member = member(call.state, order);
            if (member == null || !member.getString("phone").equals(call.body.getString("phone"))) {
                return Reply.fail("The order has no such member");
            }
            if (Integer.parseInt(point) > member.getIntValue("score")) {
                return Reply.fail("The member has not that many points");
            }
            order.put("point_used", Integer.parseInt(point));
            return Reply.ok(null);
        });
        backend.op("api/getHeXiaoQuanInfo", call -> {
            JSONObject coupon = State.find(coupons(call.state), "coupon_code", call.body.getString("coupon_code"));
            if (coupon == null) {
                return Reply.fail("No such coupon");
            }
            String used = coupon.getString("used");
            if (used != null && !used.equals(call.body.getString("order_id"))) {
                return Reply.fail("The coupon has been used");
            }
            return Reply.ok(coupon);
        });
        backend.op("api/useHeXiaoQuan", call -> {
            JSONObject order = tableOrder(call, "table_id");
            if (order == null) {
                return Reply.fail("The table has no order to pay");
            }
            String code = call.body.getString("coupon_code");
            JSONObject taken = State.find(coupons(call.state), "coupon_code", order.get("coupon_code"));
            if (code == null || code.isEmpty()) {
                order.remove("coupon_code");
            } else {
                JSONObject coupon = State.find(coupons(call.state), "coupon_code", code);
                if (coupon == null || coupon.get("used") != null && !coupon.getString("used").equals(order.getString("order_id_show"))) {
                    return Reply.fail("No such coupon");
                }
                order.put("coupon_code", code);
                coupon.put("used", order.getString("order_id_show"));
            }
            if (taken != null && !taken.getString("coupon_code").equals(code)) {
                taken.remove("used");
            }
            return Reply.ok(null);
        });
        backend.op("api/cashleftdeal", call -> {
            return Reply.ok(cash(call, money(call.body.getBigDecimal("order_price")), call.body.containsKey("left_deal")));
        });
        backend.op("api/cashpay", call -> {
            JSONObject order = tableOrder(call, "param");
            if (order == null) {
                return Reply.fail("The table has no order to pay");
            }
            BigDecimal still = stillPay(call.state, order);
            BigDecimal left = cash(call, still, call.body.containsKey("str_param"));
            BigDecimal cash = money(call.body.getBigDecimal("float_param"));
            if (cash.compareTo(left) < 0) {
                return Reply.fail("Not enough cash");
            }
            order.put("left_deal", still.subtract(left).toPlainString());
            pay(call, order, CASH, left).put("change", cash.subtract(left).toPlainString());
            return Reply.ok(null);
        });
        backend.op("api/scanPayMoney", call -> {
            JSONObject order = tableOrder(call, "table_id");
            if (order == null) {
                return Reply.fail("The table has no order to pay");
            }
            String code = call.body.getString("bar_code_no");
            if (code == null || code.isEmpty()) {
                return Reply.fail("No payment code");
            }
            pay(call, order, call.body.getIntValue("pay_type"), stillPay(call.state, order)).put("bar_code_no", code);
            return Reply.ok(null);
        });
        backend.op("api/memberCardBeforePay", call -> {
            JSONObject order = tableOrder(call, "table_id");
            JSONObject member = order == null ? null : card(call, order);
            if (member == null) {
                return Reply.fail(order == null ? "The table has no order to pay" : "No such member card");
            }
            BigDecimal left = stillPay(call.state, order);
            if (member.getBigDecimal("amount").compareTo(left) < 0) {
                return Reply.code(LOW_BALANCE, "The card's balance is short", null);
            }
            spend(call, order, member, left);
            return Reply.ok(null);
        });
        backend.op("api/verifycode", call -> {
            JSONObject member = call.department("dep_id") == null ? null
                    : CartOps.member(call.state, call.body.getString("phone"), call.body.getIntValue("dep_id"));
            if (member == null) {
                return Reply.fail("No such member");
            }
            // the text message to the member's phone: the code, kept on the member
            member.put("verify_code", String.format("%06d", call.state.nextId() * 7919 % 1000000));
            return Reply.ok(null);
        });
        backend.op("api/memberCardPay", call -> {
            JSONObject order = tableOrder(call, "table_id");
            JSONObject member = order == null ? null : card(call, order);
            if (member == null) {
                return Reply.fail(order == null ? "The table has no order to pay" : "No such member card");
            }
            BigDecimal balance = member.getBigDecimal("amount");
            if (balance.signum() <= 0) {
                return Reply.fail("The card has no balance");
            }
            BigDecimal paid = balance.min(stillPay(call.state, order));
            spend(call, order, member, paid);
            JSONObject detail = CartOps.orderDetail(call.state, order);
            return "1".equals(order.getString("is_pay")) ? Reply.ok(detail) : Reply.code(PAY_SECOND, "Pay the rest", detail);
        });
        backend.op("api/getCompleteOrderDetail", call -> {
            JSONObject order = State.find(call.state.orders, "order_id_show", call.body.getString("order_id_show"));
            if (order == null || !call.waiter().getJSONObject("depts").containsKey(order.getString("dep_id"))) {
                return Reply.fail("No such order");
            }
            return Reply.ok(detail(call, order));
        });
    }

    static final int CASH = 28;
    static final int MEMBER_CARD = 36;
    /** The app's AppResultEnums: ORDER_NEED_PAY_SECOND, MEMBER_USER_CARD_AMOUNT_RUNNING_LOW. */
    static final int PAY_SECOND = 3003;
    static final int LOW_BALANCE = -4002;

    /** The names of the pay types as the app knows them (its PayType); any other is a bank card. */
    static String payTypeName(int payType) {
        switch (payType) {
            case 28: return "Cash";
            case 36: return "Member card";
            case 46: return "Touch 'nGO";
            case 47: return "Boost";
            case 50: return "MCash";
            case 51: return "UnionPay";
            case 70: return "Grabpay";
            case 71: return "Maybank QRPay";
            case 112: return "Credit";
            default: return "Bank card";
        }
    }

    /** The unpaid order on the table in the body's key, of the session's department, or null. */
    static JSONObject tableOrder(Call call, String key) {
        JSONObject table = call.state.table(call.body.getIntValue(key));
        if (table == null || !call.state.tables(call.session.depId).contains(table)) {
            return null;
        }
        return CartOps.unpaidOrder(call.state, table.getIntValue("table_id"));
    }

    /** The order's member changes (none: phone ""): what went with the member goes. */
    static Reply changeMember(Call call, JSONObject order, String phone) {
        if (phone != null && !phone.isEmpty()
                && CartOps.member(call.state, phone, order.getIntValue("dep_id")) == null) {
            return Reply.fail("No such member");
        }
        if (!String.valueOf(phone).equals(order.getString("member_phone"))) {
            order.remove("member_price_on");
            order.remove("point_used");
            if ("1".equals(order.getString("discount_type"))) {
                order.remove("discount_rate");
            }
        }
        order.put("member_phone", phone);
        return Reply.ok(CartOps.orderDetail(call.state, order));
    }

    private static JSONArray coupons(State state) {
        return state.data.getJSONArray("coupons");
    }

    /** The order's member, or null. */
    private static JSONObject member(State state, JSONObject order) {
        return CartOps.member(state, order.getString("member_phone"), order.getIntValue("dep_id"));
    }

    /**
     * The member whose card (member_code or phone) is the body's bar_code, who may use the order's
     * store; without a card, the order's member when verify_code is the code last sent to her.
     */
    private static JSONObject card(Call call, JSONObject order) {
        String code = call.body.getString("bar_code");
        if (code == null || code.isEmpty()) {
            JSONObject member = member(call.state, order);
            String sent = member == null ? null : member.getString("verify_code");
            return sent != null && sent.equals(call.body.getString("verify_code")) ? member : null;
        }
        JSONObject member = State.find(call.state.data.getJSONArray("members"), "member_code", code);
        member = member != null ? member : State.find(call.state.data.getJSONArray("members"), "phone", code);
        return member == null ? null : CartOps.member(call.state, member.getString("phone"), order.getIntValue("dep_id"));
    }

    /** Pays from the member's balance: a consumption record, and a pay of the member card. */
    private static void spend(Call call, JSONObject order, JSONObject member, BigDecimal amount) {
        member.remove("verify_code");
        member.put("amount", money(member.getBigDecimal("amount").subtract(amount)).toPlainString());
        JSONObject record = new JSONObject();
        record.put("mark", "CONSUME");
        record.put("order_amount", amount.toPlainString());
        record.put("order_show_id", order.get("order_id_show"));
        record.put("create_time", State.now());
        record.put("dep_id", order.get("dep_id"));
        member.getJSONArray("balance_records").add(record);
        pay(call, order, MEMBER_CARD, amount);
    }

    /** Adds a payment to the order's pays[]; the order is paid when nothing is left. Answers the pay. */
    private static JSONObject pay(Call call, JSONObject order, int payType, BigDecimal amount) {
        if (!order.containsKey("pays")) {
            order.put("pays", new JSONArray());
        }
        JSONObject pay = new JSONObject();
        pay.put("pay_type", payType);
        pay.put("pay_type_name", payTypeName(payType));
        pay.put("amount", money(amount).toPlainString());
        pay.put("waiter_id", call.session.waiterId);
        order.getJSONArray("pays").add(pay);
        if (stillPay(call.state, order).signum() <= 0) {
            finish(call, order);
        }
        return pay;
    }

    /** The order is paid: its points and coupon are spent, its table in use, paid. */
    private static void finish(Call call, JSONObject order) {
        JSONObject member = member(call.state, order);
        if (member != null && order.getIntValue("point_used") > 0) {
            member.put("score", member.getIntValue("score") - order.getIntValue("point_used"));
        }
        order.put("order_status", 1);
        order.put("is_pay", "1");
        order.put("pay_type", order.getJSONArray("pays").getJSONObject(0).get("pay_type"));
        order.put("pay_time", State.now());
        order.put("pay_operator_id", call.session.waiterId);
        order.put("pay_operator_name", call.waiter().getString("name"));
        JSONObject detail = new JSONObject();
        due(call.state, order, detail);
        order.put("reduce", detail.getBigDecimal("total_off").toPlainString());
        JSONObject table = call.state.table(order.getIntValue("table_id"));
        if (table != null) {
            table.put("table_status", 1);
        }
    }

    /** An amount as paid in cash: to 0.05 where the store rounds cash and the caller asks. */
    private static BigDecimal cash(Call call, BigDecimal amount, boolean round) {
        JSONObject business = call.state.department(call.session.depId).getJSONObject("business");
        if (!round || !"5".equals(business.getString("left_deal"))) {
            return amount;
        }
        return amount.multiply(BigDecimal.valueOf(20)).setScale(0, RoundingMode.HALF_UP)
                .divide(BigDecimal.valueOf(20), 2, RoundingMode.HALF_UP);
    }

    /** Σ of the order's pays. */
    static BigDecimal paid(JSONObject order) {
        BigDecimal paid = BigDecimal.ZERO;
        JSONArray pays = order.getJSONArray("pays");
        for (int i = 0; pays != null && i < pays.size(); i++) {
            paid = paid.add(pays.getJSONObject(i).getBigDecimal("amount"));
        }
        return money(paid);
    }

    /** What is left to pay of the order's amount due. */
    static BigDecimal stillPay(State state, JSONObject order) {
        return money(due(state, order, null).subtract(paid(order)).subtract(money(order.getBigDecimal("left_deal")))
                .max(BigDecimal.ZERO));
    }

    static BigDecimal money(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP);
    }

    /** The member's price of one of an order's dishes (a cart line's, else the menu's), or null. */
    private static BigDecimal memberPrice(JSONObject dept, JSONObject dish) {
        if (dish.containsKey("member_price")) {
            return dish.getBigDecimal("member_price").add(money(dish.getBigDecimal("dish_taste_price")))
                    .add(money(dish.getBigDecimal("additional_price")));
        }
        JSONObject group = MenuOps.groupOf(dept, dish.getIntValue("dish_id"));
        JSONObject menuDish = group == null ? null : MenuOps.dish(group, dish.getIntValue("dish_id"));
        if (menuDish == null) {
            return null;
        }
        JSONObject spec = State.find(menuDish.getJSONArray("specs"), "id", dish.get("spec_id"));
        return spec != null ? spec.getBigDecimal("member_price") : menuDish.getBigDecimal("member_price");
    }

    /**
     * The order's amount due (see the top comment); with detail, the figures of
     * OrderDetailResponse go into it as well.
     */
    private static BigDecimal due(State state, JSONObject order, JSONObject detail) {
        JSONObject dept = state.department(order.getIntValue("dep_id"));
        JSONObject member = member(state, order);
        BigDecimal shouldPay = money(order.getBigDecimal("should_pay"));
        BigDecimal memberOff = BigDecimal.ZERO;
        JSONArray dishes = order.getJSONArray("dishes");
        for (int i = 0; i < dishes.size(); i++) {
            JSONObject dish = dishes.getJSONObject(i);
            BigDecimal price = memberPrice(dept, dish);
            BigDecimal unit = dish.getBigDecimal("price");
            // only the portions charged at their menu price: not returned, given or discounted ones
            // (dish_status 2, 3, 6), nor those a promotion takes off
            int status = dish.getIntValue("dish_status");
            if (price != null && price.compareTo(unit) < 0 && status != 2 && status != 3 && status != 6) {
                int num = dish.getIntValue("num");
                memberOff = memberOff.add(unit.subtract(price).multiply(BigDecimal.valueOf(num - PendingOps.promotionOff(dish, num))));
            }
        }
        boolean memberPrices = member != null && memberOff.signum() > 0;
        boolean memberPricesOn = memberPrices && order.getBooleanValue("member_price_on");
        BigDecimal sub = memberPricesOn ? money(shouldPay.subtract(memberOff)) : shouldPay;
        BigDecimal rate = order.getBigDecimal("discount_rate");
        BigDecimal discountOff = rate == null ? BigDecimal.ZERO : money(sub.multiply(BigDecimal.ONE.subtract(rate)));
        BigDecimal reduce = money(order.getBigDecimal("reduce_amount"));
        JSONObject coupon = State.find(coupons(state), "coupon_code", order.get("coupon_code"));
        BigDecimal couponOff = coupon == null ? BigDecimal.ZERO : money(coupon.getBigDecimal("amount"));
        int points = member == null ? 0 : order.getIntValue("point_used");
        // a store that gives no coin for points (0) takes none off
        int perCoin = dept.getJSONObject("business").getIntValue("deduct_one_coin_points");
        BigDecimal pointsOff = perCoin <= 0 ? BigDecimal.ZERO
                : BigDecimal.valueOf(points).divide(BigDecimal.valueOf(perCoin), 2, RoundingMode.DOWN);
        BigDecimal due = money(sub.subtract(discountOff).subtract(reduce).subtract(couponOff).subtract(pointsOff).max(BigDecimal.ZERO));
        if (detail == null) {
            return due;
        }
        JSONArray promotions = new JSONArray();
        if (rate != null) {
            promotions.add(promotion("discount", discountOff, BigDecimal.ONE.subtract(rate).movePointRight(2)));
        }
        if (reduce.signum() > 0) {
            promotions.add(promotion("reduce", reduce, BigDecimal.ZERO));
        }
        if (coupon != null) {
            promotions.add(promotion("coupon", couponOff, BigDecimal.ZERO));
            detail.put("taken_coupon", coupon);
        }
        detail.put("promotions", promotions);
        detail.put("should_pay", sub);
        detail.put("total_dish_pmt_price", memberPricesOn ? money(memberOff) : BigDecimal.ZERO);
        detail.put("total_off", discountOff.add(reduce).add(couponOff).add(pointsOff));
        String type = order.getString("discount_type");
        detail.put("discount_id", order.getString("discount_id"));
        detail.put("discount_ratio", rate == null ? "" : rate.toPlainString());
        detail.put("discount_reason", order.getString("discount_reason"));
        detail.put("full_dis_rate_flag", rate == null ? "" : "1".equals(type) ? "1" : "2");
        detail.put("reduce", reduce);
        detail.put("reduce_reason", order.getString("reduce_reason"));
        String set = "0";
        if (member != null) {
            JSONObject level = State.find(state.data.getJSONArray("member_levels"), "id", member.get("memlevel"));
            detail.put("member_name", member.get("nick_name"));
            detail.put("member_grade", member.get("memlevel"));
            detail.put("member_grade_name", level == null ? "" : level.get("level_name"));
            detail.put("member_point", String.valueOf(member.getIntValue("score")));
            detail.put("full_dis_rate", level == null ? null : level.getBigDecimal("mem_discount"));
            set = memberPricesOn ? "1" : rate != null && "1".equals(type) ? "2" : memberPrices ? "3" : "4";
        }
        detail.put("discount_set", set);
        detail.put("member_point_set", points > 0 ? "1" : "0");
        detail.put("member_point_used", points > 0 ? String.valueOf(points) : "");
        // the stores charge no SST or service
        detail.put("taxes_rate", "0");
        detail.put("cost_rate", "0");
        detail.put("is_pay", due);
        detail.put("total_price", due);
        detail.put("after_sst_price", due);
        BigDecimal paid = paid(order);
        detail.put("still_pay", money(due.subtract(paid).subtract(money(order.getBigDecimal("left_deal"))).max(BigDecimal.ZERO)));
        JSONArray pays = order.getJSONArray("pays");
        BigDecimal card = BigDecimal.ZERO;
        for (int i = 0; pays != null && i < pays.size(); i++) {
            if (pays.getJSONObject(i).getIntValue("pay_type") == MEMBER_CARD) {
                card = card.add(pays.getJSONObject(i).getBigDecimal("amount"));
            }
            detail.put(i == 0 ? "pay_type" : "pay_type2", pays.getJSONObject(i).get("pay_type"));
        }
        detail.put("pay_type_amount", card);
        return due;
    }

    private static JSONObject promotion(String name, BigDecimal price, BigDecimal discount) {
        JSONObject promotion = new JSONObject();
        promotion.put("pmt_name", name);
        promotion.put("pmt_type", "order");
        promotion.put("pmt_price", price);
        promotion.put("discount", discount.stripTrailingZeros());
        return promotion;
    }

    /** Puts what the order owes into its OrderDetailResponse (CartOps.orderDetail calls it). */
    static void price(State state, JSONObject order, JSONObject detail) {
        due(state, order, detail);
    }

    /** An order as CompleteOrderDetailResponse. */
    private static JSONObject detail(Call call, JSONObject order) {
        JSONObject detail = new JSONObject();
        for (String key : new String[]{"order_id_show", "dep_id", "table_id", "waiter_id", "order_status", "diner_num",
                "create_time", "pay_time", "pay_type", "pay_operator_id", "pay_operator_name", "credit_id"}) {
            detail.put(key, order.get(key));
        }
        JSONObject dept = call.state.department(order.getIntValue("dep_id"));
        detail.put("dep_name", dept.get("dep_comp_name"));
        JSONObject table = call.state.table(order.getIntValue("table_id"));
        detail.put("table_name", table == null ? "" : table.get("table_name"));
        detail.put("total_price", order.containsKey("pays") ? paid(order).toPlainString() : order.get("should_pay"));
        detail.put("dish_original_total_price", order.get("should_pay"));
        detail.put("is_pay", order.getString("is_pay"));

        JSONObject dishes = new JSONObject();
        JSONArray lines = order.getJSONArray("dishes");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject dish = new JSONObject();
            dish.put("dish_id", line.get("dish_id"));
            dish.put("dish_name", dishName(dept, line.getIntValue("dish_id")));
            dish.put("dish_num", line.get("num"));
            dish.put("dish_price", line.get("price"));
            dish.put("dish_status", line.getIntValue("dish_status"));
            dishes.put(line.containsKey("cart_key") ? line.getString("cart_key") : String.valueOf(i), dish);
        }
        detail.put("dish_data", dishes);

        JSONObject credit = State.find(call.state.data.getJSONArray("credits"), "id", order.get("credit_id"));
        if (credit != null) {
            detail.put("credit_type", credit.get("cust_type"));
            detail.put("credit_name", credit.get("cust_name"));
            detail.put("credit_company_name", credit.get("cust_company_name"));
            detail.put("credit_contact", credit.get("contact"));
            detail.put("credit_mobile", credit.get("cust_mobile"));
        }
        CompleteOps.payments(call.state, order, detail);
        return detail;
    }

    private static String dishName(JSONObject dept, int dishId) {
        JSONArray groups = dept.getJSONArray("dish_groups");
        for (int i = 0; i < groups.size(); i++) {
            JSONObject dish = State.find(groups.getJSONObject(i).getJSONArray("dishes"), "dish_id", dishId);
            if (dish != null) {
                return dish.getString("dish_name");
            }
        }
        return "";
    }
}
