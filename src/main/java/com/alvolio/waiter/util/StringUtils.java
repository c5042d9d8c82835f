package com.alvolio.waiter.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.CompleteOrderResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.PromotionBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers: empty checks, money formatting, and the display texts of orders, promotions and
 * member records.
 */
public class StringUtils {

    /**
     * The currency shown before amounts.
     */
    private static final String MONEY_PREFIX = "RM";

    /**
     * The order a table tap should open on the message tab (a pre-order); "" when none.
     */
    public static String tableOrderId = "";

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * The text, or "" for null.
     */
    public static String getStringText(String text) {
        return text == null ? "" : text;
    }

    /**
     * The text, or "-" when empty.
     */
    public static String getStringLine(String text) {
        return isEmpty(text) ? "-" : text;
    }

    /**
     * The text, or "0" when empty.
     */
    public static String getStringZero(String text) {
        return isEmpty(text) ? "0" : text;
    }

    // ---- money ----

    private static BigDecimal toMoney(String amount) {
        if (isEmpty(amount) || isEmpty(amount.trim())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(amount.trim().replace(",", ""));
    }

    private static String plain(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String grouped(BigDecimal amount) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(amount);
    }

    /**
     * Two decimals, no currency, no grouping, e.g. 1234.5 gives "1234.50"; the text parses back
     * as a number.
     */
    public static String formatMoneyNoPre(float amount) {
        return plain(new BigDecimal(String.valueOf(amount)));
    }

    /**
     * A number of any type, or its text; null counts as 0.
     */
    public static String formatMoneyNoPre(Object amount) {
        return plain(toMoney(amount == null ? null : String.valueOf(amount)));
    }

    /**
     * Empty text counts as 0.
     */
    public static String formatMoneyNoPre(String amount) {
        return plain(toMoney(amount));
    }

    /**
     * Two decimals with thousands separators, e.g. 1234.5 gives "1,234.50".
     */
    public static String formatMoneyNoPreWithRegx(float amount) {
        return grouped(new BigDecimal(String.valueOf(amount)));
    }

    public static String formatMoneyNoPreWithRegx(String amount) {
        return grouped(toMoney(amount));
    }

    /**
     * A member price, formatted like formatMoneyNoPreWithRegx.
     */
    public static String formatMemberPriceNoPreWithRegx(float amount) {
        return formatMoneyNoPreWithRegx(amount);
    }

    /**
     * With the currency, e.g. "RM 12.50".
     */
    public static String formatMoney(String amount) {
        return MONEY_PREFIX + " " + formatMoneyNoPreWithRegx(amount);
    }

    /**
     * With the currency after the sign, e.g. -5 gives "-RM 5.00".
     */
    public static String formatMoneyWithPrex(float amount) {
        String sign = amount < 0 ? "-" : "";
        return sign + MONEY_PREFIX + " " + formatMoneyNoPreWithRegx(Math.abs(amount));
    }

    /**
     * A cash rounding adjustment with its sign, e.g. "+0.05", "-0.02" or "0.00".
     */
    public static String formatMoneyLeftDel(float amount) {
        BigDecimal value = new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP);
        return (value.signum() > 0 ? "+" : "") + value.toPlainString();
    }

    /**
     * The amount as a number; empty text gives 0.
     */
    public static float formatMoneyFloat(String amount) {
        return toMoney(amount).floatValue();
    }

    /**
     * A quantity with at most one decimal, e.g. "2" stays "2" and "1.25" gives "1.3".
     */
    public static String formatMoneyOne(String amount) {
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(toMoney(amount));
    }

    /**
     * Two decimals, e.g. 3 gives "3.00".
     */
    public static String formatTwo(BigDecimal amount) {
        return plain(amount);
    }

    // ---- orders ----

    /**
     * The take-food code as shown, "" when there is none.
     */
    public static String formatDishCode(String code) {
        return getStringText(code).trim();
    }

    /**
     * The first of several ","-separated rates, e.g. "6,10" gives "6".
     */
    public static String getFirstRate(String rates) {
        return getStringText(rates).split(",")[0].trim();
    }

    /**
     * The table name; a shared table adds its serial, e.g. "A1-2".
     */
    public static String getTableName(OrderDetailResponse order) {
        String name = getStringText(order.getTable_name());
        return order.getShare_table_serial() >= 0 ? String.format(Locale.US, "%s-%d", name, order.getShare_table_serial()) : name;
    }

    /**
     * The table name for the order list. The serial of a shared table is added only while
     * unfinished orders are listed; finished ones mark sharing with their own badge.
     */
    public static String getTableNameNoShareTable(Context context, CompleteOrderResponse order, boolean isHasCompelete) {
        String name = getStringText(order.getTable_name());
        if (!isHasCompelete && order.getShare_table_serial() >= 0) {
            return String.format(Locale.US, "%s-%d", name, order.getShare_table_serial());
        }
        return name;
    }

    /**
     * "1" is an order placed by a waiter, "2" one the customer placed by scanning.
     */
    public static String getOrderSource(Context context, String orderSource) {
        if ("1".equals(orderSource)) {
            return context.getString(R.string.order_source_title_waiter);
        } else if ("2".equals(orderSource)) {
            return context.getString(R.string.order_source_title_scan);
        }
        return getStringText(orderSource);
    }

    /**
     * The label of receipt type id: 1 to 8 for the Wi-Fi printers' receipts, 21 to 23 for the
     * built-in printer's.
     */
    public static int getReceiptRes(int id) {
        switch (id) {
            case 1:
                return R.string.util_receipt_customer;
            case 2:
                return R.string.util_receipt_shift;
            case 3:
                return R.string.util_receipt_bill;
            case 4:
                return R.string.util_receipt_daily;
            case 5:
                return R.string.util_receipt_refund;
            case 6:
                return R.string.util_receipt_recharge;
            case 7:
                return R.string.util_receipt_pre_bill;
            case 8:
                return R.string.util_receipt_credit;
            case 21:
                return R.string.util_receipt_make;
            case 22:
                return R.string.util_receipt_remind;
            case 23:
                return R.string.util_receipt_back;
            default:
                return R.string.util_receipt_other;
        }
    }

    // ---- promotions ----

    /**
     * The title of a whole-order promotion ("discount", "reduce", "coupon"); any other name (a
     * dish promotion's own name) is shown as it is.
     */
    public static String getPromotionsTitle(Context context, String pmtName) {
        String name = getStringText(pmtName);
        switch (name) {
            case "discount":
                return context.getString(R.string.util_pmt_discount);
            case "reduce":
                return context.getString(R.string.util_pmt_reduce);
            case "coupon":
                return context.getString(R.string.util_pmt_coupon);
            default:
                return name;
        }
    }

    /**
     * The note of a "discount" promotion: the rate taken off, e.g. a discount of 15 gives
     * "15% off"; "" when no rate is set.
     */
    public static String getDiscountNote(Context context, PromotionBean promotion) {
        float rate = promotion.getDiscount();
        if (rate <= 0) {
            return "";
        }
        return String.format(context.getString(R.string.util_discount_note_model),
                new BigDecimal(String.valueOf(rate)).stripTrailingZeros().toPlainString());
    }

    // ---- members ----

    /**
     * The member grade's name, "-" when none.
     */
    public static String getMemberGrade(String gradeName) {
        return getStringLine(gradeName);
    }

    /**
     * The text of a balance or points record: "CONSUME" for a purchase, anything else a top-up.
     */
    public static String getNote(Context context, String mark) {
        return context.getString("CONSUME".equals(mark) ? R.string.util_note_consume : R.string.member_recharge);
    }

    /**
     * A rating of 0 to 5 as stars, e.g. 4 gives "★★★★☆".
     */
    public static String getScoreText(Context context, int score) {
        int stars = Math.max(0, Math.min(5, score));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            sb.append(i < stars ? '\u2605' : '\u2606');
        }
        return sb.toString();
    }

    /**
     * The weekday label: 1 Monday to 7 Sunday.
     */
    public static String getWeek(Context context, int week) {
        switch (week) {
            case 1:
                return context.getString(R.string.week1);
            case 2:
                return context.getString(R.string.week2);
            case 3:
                return context.getString(R.string.week3);
            case 4:
                return context.getString(R.string.week4);
            case 5:
                return context.getString(R.string.week5);
            case 6:
                return context.getString(R.string.week6);
            default:
                return context.getString(R.string.week7);
        }
    }

    /**
     * Colours every occurrence of each term in the text.
     */
    public static SpannableString matcherSearchText(int color, SpannableString text, List<String> terms) {
        String content = text.toString();
        for (String term : terms) {
            if (isEmpty(term)) {
                continue;
            }
            int start = content.indexOf(term);
            while (start >= 0) {
                text.setSpan(new ForegroundColorSpan(color), start, start + term.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(term, start + term.length());
            }
        }
        return text;
    }

    // ---- department features ----

    private static boolean isOn(String flag) {
        return "1".equals(flag);
    }

    /**
     * Whether the department sells on credit (company accounts).
     */
    public static boolean isEnableCredit() {
        BussinessResponse bussiness = SPUtil.getBussinessInfo();
        return bussiness != null && isOn(bussiness.getIs_credit());
    }

    /**
     * Whether the department runs member cards.
     */
    public static boolean isEnableMember() {
        BussinessResponse bussiness = SPUtil.getBussinessInfo();
        return bussiness != null && isOn(bussiness.getIs_member());
    }

    /**
     * Whether members can also be served by other stores of the company (stored by the member
     * list: the stores other than this one).
     */
    public static boolean isOtherDep() {
        return !SPUtil.getSupportDep().isEmpty();
    }
}
