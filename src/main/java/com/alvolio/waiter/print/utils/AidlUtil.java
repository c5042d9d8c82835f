/*
 * Builds receipts and kitchen tickets as lists of fixed-width text lines and sends them to the
 * device's inner printer service through one shared instance. Each method that sends a receipt
 * first checks that the service reference was set by connectPrinterService, so that call must come
 * first or nothing prints. The receipt is then filled through the nested Receipt helper's center,
 * pair, indent, left and divider calls, reusing shared builders such as addTable, addDishes,
 * addDiscounts and addCharges. send finishes it by writing the optional logo, the lines, a feed
 * and a cut. The paid-order layout lives in invoice, which both printing and the on-screen preview
 * in generateOrderDetailPic call, so given the same inputs the two show the same lines.
 */
package com.alvolio.waiter.print.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BackMoneySuccessBean;
import com.alvolio.waiter.base.bean.CreditBean;
import com.alvolio.waiter.base.bean.RepayBean;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.net.response.CashDailyReportResponse;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DiscountItemBean;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.MemberRechargeSuccessResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.ShiftInfoResponse;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.device.printer.InnerPrinterService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The built-in receipt printer. Each print method lays its receipt out as text lines of the
 * paper's width (a 58 mm roll: 32 characters, Chinese characters counting double), sends them to
 * the device's print service and cuts the paper. Nothing is printed while the service is not
 * connected.
 */
public class AidlUtil {

    /**
     * Columns per printed line. Receipt centres, pads and splits text against it, and divider
     * prints this many dashes, so changing it changes every layout; width counts wide characters
     * as two columns toward it.
     */
    private static final int LINE_WIDTH = 32;

    /**
     * Kinds of printInnerList.
     */
    private static final int INNER_MAKE = 1;
    /**
     * Type 2 selects the rush title. Any type other than 2 or 3, including 1 and the reprint type
     * 4, gets the make title.
     */
    private static final int INNER_REMIND = 2;
    /**
     * Type 3 selects the return title. The extra text, when non-empty, prints as a reason line for
     * any type, not only for returns.
     */
    private static final int INNER_BACK = 3;

    /**
     * Pay type code that generateOrderDetailPic treats as cash, filling in the amount paid and the
     * change. For any other code both strings stay empty, and invoice leaves those two lines out.
     */
    private static final int PAY_TYPE_CASH = 28;

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * share one object.
     */
    private static AidlUtil instance;

    /**
     * Stays null until connectPrinterService runs. send uses it directly and relies on every
     * caller having tested isConnect first.
     */
    private InnerPrinterService printerService;

    public static synchronized AidlUtil getInstance() {
        if (instance == null) {
            instance = new AidlUtil();
        }
        return instance;
    }

    /**
     * Binds to the device's print service; done once at start-up.
     */
    public void connectPrinterService(Context context) {
        // Binds through the application context so the reference this singleton keeps does not
        // hold on to the calling activity. Calling it again replaces the previous reference.
        printerService = InnerPrinterService.bind(context.getApplicationContext());
    }

    public boolean isConnect() {
        // Checks only that the reference is set, not the state of the service behind it.
        return printerService != null;
    }

    /**
     * The signed-in waiter's name, as receipts show the operator; "" when nobody is signed in.
     */
    public static String getWaiterName() {
        // Read again on each call, so a ticket shows whoever is signed in when it prints, not who
        // created the order.
        LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo == null || loginInfo.getWaiter_info() == null) {
            return "";
        }
        return StringUtils.getStringText(loginInfo.getWaiter_info().getName());
    }

    private static String str(int resId) {
        // Every receipt label passes through here, so each one is resolved in whatever language
        // LanguageUtils returns at print time.
        return LanguageUtils.getResStr(resId);
    }

    // ---- kitchen tickets ----

    /**
     * A kitchen ticket for an open order: type 1 the dishes ordered, 2 a rush for them, 3 the
     * dishes returned (extra is the reason).
     */
    public void printInnerList(int type, OrderDetailResponse order, Map<String, DishBean> dishes, String extra) {
        // Both public overloads unpack their own order type into the same plain fields, so one
        // private layout serves both open and paid orders.
        printInnerList(type, order.getTable_name(), order.getShare_table_serial(), order.getTake_food_code(),
                order.getOrder_id_show(), order.getDiner_num(), order.getNotes(), dishes, extra);
    }

    /**
     * A kitchen ticket for a paid order; type 4 prints the dishes ordered again.
     */
    public void printInnerList(int type, CompleteOrderDetailResponse order, Map<String, DishBean> dishes, String extra) {
        // Type 4 falls through to the make title in the private method. Because notes print only
        // for type 1, a reprint leaves them out.
        printInnerList(type, order.getTable_name(), order.getShare_table_serial(), order.getTake_food_code(),
                order.getOrder_id_show(), order.getDiner_num(), order.getNotes(), dishes, extra);
    }

    private void printInnerList(int type, String tableName, int shareSerial, String takeFoodCode, String orderIdShow,
                                int dinerNum, String notes, Map<String, DishBean> dishes, String extra) {
        // A null or empty dish map prints nothing, so a ticket never goes out without dishes.
        if (!isConnect() || dishes == null || dishes.isEmpty()) {
            return;
        }
        // Example: type 2 gives the rush title, 3 the return title, and 1, 4 or any other value
        // the make title.
        int titleRes = type == INNER_REMIND ? R.string.util_print_title_remind
                : type == INNER_BACK ? R.string.util_print_title_back : R.string.util_print_title_make;
        Receipt receipt = new Receipt();
        receipt.center(str(titleRes));
        receipt.divider();
        addTable(receipt, tableName, shareSerial, takeFoodCode);
        receipt.pair(str(R.string.util_print_order_no), orderIdShow);
        receipt.pair(str(R.string.util_print_guests), String.valueOf(dinerNum));
        receipt.pair(str(R.string.util_print_waiter), getWaiterName());
        receipt.pair(str(R.string.util_print_time), TimeUtils.parsePrintTimeNow());
        receipt.divider();
        // Dishes print in the map's own iteration order: a HashMap gives no fixed order, while a
        // LinkedHashMap keeps insertion order.
        for (DishBean dish : dishes.values()) {
            // The kitchen needs the quantities, not the prices.
            receipt.pair(dish.getDish_name(), "x" + quantity(dish));
            // indent skips empty text, so dishes without a description or set contents add no
            // blank lines.
            receipt.indent(DishFormatUtils.getDesc(dish));
            if (StringUtils.isNotEmpty(dish.getSuits_desc())) {
                receipt.indent(dish.getSuits_desc());
            }
        }
        receipt.divider();
        if (StringUtils.isNotEmpty(extra)) {
            receipt.left(str(R.string.util_print_reason) + ": " + extra);
        }
        // Order notes go only on the type 1 make ticket. Rush, return and reprint tickets omit
        // them.
        if (type == INNER_MAKE && StringUtils.isNotEmpty(notes)) {
            receipt.left(str(R.string.util_print_note) + ": " + notes);
        }
        // Kitchen tickets never carry a logo.
        send(null, receipt);
    }

    // ---- customer receipts ----

    /**
     * The customer's copy of an open order: the dishes with their prices and the total.
     */
    public void printOrderDetail(OrderDetailResponse order) {
        if (!isConnect()) {
            return;
        }
        Receipt receipt = new Receipt();
        receipt.center(order.getDep_name());
        receipt.center(str(R.string.util_print_title_customer));
        receipt.divider();
        addTable(receipt, order.getTable_name(), order.getShare_table_serial(), order.getTake_food_code());
        receipt.pair(str(R.string.util_print_order_no), order.getOrder_id_show());
        receipt.pair(str(R.string.util_print_guests), String.valueOf(order.getDiner_num()));
        // Prints the order's creation time, unlike the pre-bill, which prints the current time.
        receipt.pair(str(R.string.util_print_time), TimeUtils.parsePrintTime(order.getCreate_time()));
        // dishesOf turns a null dish map into an empty list, so the dish section still prints its
        // two dividers.
        addDishes(receipt, dishesOf(order.getDish_data()));
        // The customer copy shows only the should-pay figure, with no subtotal, discounts or
        // charges.
        receipt.pair(str(R.string.util_print_total), StringUtils.formatMoneyNoPreWithRegx(order.getShould_pay()));
        if (StringUtils.isNotEmpty(order.getNotes())) {
            receipt.left(str(R.string.util_print_note) + ": " + order.getNotes());
        }
        send(null, receipt);
    }

    /**
     * The pre-bill of an open order: dishes, dish promotions, charges and the amount due.
     */
    public void printPreOrderDetail(Bitmap deptLogo, OrderDetailResponse order, List<DiscountItemBean> dishDiscounts) {
        if (!isConnect()) {
            return;
        }
        Receipt receipt = new Receipt();
        receipt.center(order.getDep_name());
        receipt.center(str(R.string.util_print_title_pre_bill));
        receipt.divider();
        addTable(receipt, order.getTable_name(), order.getShare_table_serial(), order.getTake_food_code());
        receipt.pair(str(R.string.util_print_order_no), order.getOrder_id_show());
        receipt.pair(str(R.string.util_print_guests), String.valueOf(order.getDiner_num()));
        receipt.pair(str(R.string.util_print_time), TimeUtils.parsePrintTimeNow());
        addDishes(receipt, dishesOf(order.getDish_data()));
        // The subtotal is the original dish total and the last line is should-pay. The discount
        // and charge lines between them come from separate inputs, and nothing here recomputes
        // either figure from them.
        receipt.pair(str(R.string.util_print_subtotal), StringUtils.formatMoneyNoPreWithRegx(order.getDish_original_total_price()));
        // The pre-bill lists only dish discounts; the paid invoice also lists order discounts.
        addDiscounts(receipt, dishDiscounts);
        addCharges(receipt, order.getCost_rate(), order.getServer_price(), order.getTaxes_rate(), order.getSst_price());
        receipt.divider();
        receipt.pair(str(R.string.util_print_total), StringUtils.formatMoneyNoPreWithRegx(order.getShould_pay()));
        // Only the pre-bill and the invoice pass a logo; a null bitmap just skips that step in
        // send.
        send(deptLogo, receipt);
    }

    /**
     * The invoice of a paid order. totalMoney and balanceMoney (cash paid and change) are empty
     * for payments other than cash.
     */
    public void printPayOrderDetail(Bitmap deptLogo, CompleteOrderDetailResponse order, String payType, String totalMoney,
                                    String balanceMoney, List<DiscountItemBean> dishDiscounts, List<DiscountItemBean> orderDiscounts) {
        if (!isConnect()) {
            return;
        }
        // Going through invoice keeps the printed copy the same as the on-screen one from
        // generateOrderDetailPic for the same inputs.
        send(deptLogo, invoice(order, payType, totalMoney, balanceMoney, dishDiscounts, orderDiscounts));
    }

    /**
     * Shows the invoice of a paid order on screen, laid out as it prints: the lines go into
     * content and the logo view shows only when there is a logo.
     */
    public void generateOrderDetailPic(Activity activity, CompleteOrderDetailResponse order, boolean hasLogo, ImageView logoView,
                                       LinearLayout content, List<DiscountItemBean> dishDiscounts, List<DiscountItemBean> orderDiscounts) {
        // Unlike the print path, where the caller supplies them, the pay type name and the cash
        // amounts are derived here from the order itself.
        String payType = PayType.getPayTypeName(order.getPay_type(), order.getPay_type_name());
        String totalMoney = "";
        String balanceMoney = "";
        // For a cash order, the amount actually paid and the change are formatted and both lines
        // appear. For any other pay type both stay empty, and invoice skips them.
        if (order.getPay_type() == PAY_TYPE_CASH) {
            totalMoney = StringUtils.formatMoneyNoPreWithRegx(order.getActually_pay());
            balanceMoney = StringUtils.formatMoneyNoPreWithRegx(order.getChange_return());
        }
        Receipt receipt = invoice(order, payType, totalMoney, balanceMoney, dishDiscounts, orderDiscounts);
        // Only the logo view's visibility is set here; its image must come from the caller.
        logoView.setVisibility(hasLogo ? View.VISIBLE : View.GONE);
        // Clearing first lets the same container be refilled without stacking lines from an
        // earlier invoice.
        content.removeAllViews();
        for (String line : receipt.lines) {
            TextView textView = new TextView(activity);
            // A monospace face lets the space padding from Receipt line up the label and value
            // columns roughly as on paper; a proportional font would leave the values ragged.
            textView.setTypeface(Typeface.MONOSPACE);
            textView.setGravity(Gravity.START);
            textView.setText(line);
            content.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds the paid-order layout without printing anything, so it needs no printer connection
     * and serves both printing and the screen preview.
     */
    private Receipt invoice(CompleteOrderDetailResponse order, String payType, String totalMoney, String balanceMoney,
                            List<DiscountItemBean> dishDiscounts, List<DiscountItemBean> orderDiscounts) {
        Receipt receipt = new Receipt();
        receipt.center(order.getDep_name());
        receipt.center(str(R.string.util_print_title_invoice));
        receipt.divider();
        // The invoice number line appears only when the order has one.
        if (StringUtils.isNotEmpty(order.getInvoice_no())) {
            receipt.pair(str(R.string.util_print_invoice_no), order.getInvoice_no());
        }
        addTable(receipt, order.getTable_name(), order.getShare_table_serial(), order.getTake_food_code());
        receipt.pair(str(R.string.util_print_order_no), order.getOrder_id_show());
        receipt.pair(str(R.string.util_print_guests), String.valueOf(order.getDiner_num()));
        // Shows the payment time, and the cashier is the operator who took the payment, not the
        // signed-in waiter.
        receipt.pair(str(R.string.util_print_time), TimeUtils.parsePrintTime(order.getPay_time()));
        receipt.pair(str(R.string.util_print_cashier), order.getPay_operator_name());
        addDishes(receipt, dishesOf(order.getDish_data()));
        receipt.pair(str(R.string.util_print_subtotal), StringUtils.formatMoneyNoPreWithRegx(order.getDish_original_total_price()));
        // Dish discounts list before order discounts, each list in its given order; a null list
        // adds nothing.
        addDiscounts(receipt, dishDiscounts);
        addDiscounts(receipt, orderDiscounts);
        addCharges(receipt, order.getCost_rate(), order.getServer_price(), order.getTaxes_rate(), order.getSst_price());
        receipt.divider();
        // The final line uses total_price, a different field from the should-pay figure on the
        // customer copy and the pre-bill.
        receipt.pair(str(R.string.util_print_total), StringUtils.formatMoneyNoPreWithRegx(order.getTotal_price()));
        receipt.pair(str(R.string.util_print_pay_type), payType);
        // Whether the paid and change lines appear depends on totalMoney alone. A non-empty total
        // with an empty change still prints an empty change value.
        if (StringUtils.isNotEmpty(totalMoney)) {
            receipt.pair(str(R.string.util_print_paid), totalMoney);
            receipt.pair(str(R.string.util_print_change), balanceMoney);
        }
        return receipt;
    }

    // ---- other receipts ----

    /**
     * The shift handover slip.
     */
    public void printShift(ShiftInfoResponse shift) {
        if (!isConnect()) {
            return;
        }
        Receipt receipt = new Receipt();
        receipt.center(str(R.string.util_print_title_shift));
        receipt.divider();
        // Shift fields print as returned; only the money fields go through the money formatter,
        // and counts print as plain numbers.
        receipt.pair(str(R.string.util_print_on_duty), shift.getHand_over_on_duty_time());
        receipt.pair(str(R.string.util_print_shift_time), shift.getShift_time());
        // Handed-by is the waiter signed in when the slip prints, read through getWaiterName.
        receipt.pair(str(R.string.util_print_handed_by), getWaiterName());
        receipt.pair(str(R.string.util_print_taken_over_by), shift.getTake_over_name());
        receipt.divider();
        receipt.pair(str(R.string.util_print_paid_orders), String.valueOf(shift.getPaid_orders_count()));
        receipt.pair(str(R.string.util_print_paid_amount), StringUtils.formatMoneyNoPreWithRegx(shift.getPaid_orders_amount()));
        receipt.pair(str(R.string.util_print_credit_orders), String.valueOf(shift.getCredit_order_count()));
        receipt.pair(str(R.string.util_print_credit_amount), StringUtils.formatMoneyNoPreWithRegx(shift.getCredit_order_amount()));
        receipt.divider();
        receipt.pair(str(R.string.util_print_cash_orders), StringUtils.formatMoneyNoPreWithRegx(shift.getCash_sales_order_amount()));
        receipt.pair(str(R.string.util_print_cash_recharge), StringUtils.formatMoneyNoPreWithRegx(shift.getCash_member_card_recharge_amount()));
        receipt.pair(str(R.string.util_print_cash_repay), StringUtils.formatMoneyNoPreWithRegx(shift.getCash_credit_repay_amount()));
        receipt.pair(str(R.string.util_print_cash_sales), StringUtils.formatMoneyNoPreWithRegx(shift.getCash_sales_amount()));
        receipt.pair(str(R.string.util_print_cash_refund), StringUtils.formatMoneyNoPreWithRegx(shift.getCash_refund_amount()));
        receipt.pair(str(R.string.util_print_settled_cash), StringUtils.formatMoneyNoPreWithRegx(shift.getSettled_cash()));
        receipt.pair(str(R.string.shifts_rep_drawer_balance), StringUtils.formatMoneyNoPreWithRegx(shift.getCash_balance()));
        // The drawer difference alone goes through formatMoneyLeftDel rather than
        // formatMoneyNoPreWithRegx.
        receipt.pair(str(R.string.shifts_rep_drawer_chae), StringUtils.formatMoneyLeftDel(shift.getCash_over_short()));
        if (StringUtils.isNotEmpty(shift.getNote())) {
            receipt.left(str(R.string.util_print_note) + ": " + shift.getNote());
        }
        send(null, receipt);
    }

    /**
     * The slip of a member's top-up, with the balance after it.
     */
    public void printMemberRecharge(MemberItem member, MemberRechargeSuccessResponse recharge) {
        if (!isConnect()) {
            return;
        }
        Receipt receipt = new Receipt();
        // The shop name on this slip comes from the member record, not from the recharge result.
        receipt.center(member.getDep_name());
        receipt.center(str(R.string.util_print_title_recharge));
        receipt.divider();
        receipt.pair(str(R.string.util_print_member), member.getNick_name());
        receipt.pair(str(R.string.util_print_phone), member.getPhone());
        receipt.pair(str(R.string.util_print_card_no), member.getMember_code());
        receipt.divider();
        receipt.pair(str(R.string.recharge_money), StringUtils.formatMoneyNoPreWithRegx(recharge.getRecharge_amount()));
        // The balance is read from member, not from recharge. For the slip to show the balance
        // after the top-up, the member passed in must already hold that amount.
        receipt.pair(str(R.string.util_print_balance), StringUtils.formatMoneyNoPreWithRegx(member.getAmount()));
        receipt.pair(str(R.string.shifts_rep_operator), recharge.getOperator());
        // The top-up time is the moment of printing.
        receipt.pair(str(R.string.util_print_time), TimeUtils.parsePrintTimeNow());
        send(null, receipt);
    }

    /**
     * The slip of an order's refund.
     */
    public void printBackMoney(BackMoneySuccessBean refund) {
        if (!isConnect()) {
            return;
        }
        Receipt receipt = new Receipt();
        // Times, refund type, reason and operator print as the bean holds them; only the two
        // amounts are formatted.
        receipt.center(refund.getDeptName());
        receipt.center(str(R.string.util_print_title_refund));
        receipt.divider();
        receipt.pair(str(R.string.util_print_order_no), refund.getOrderId());
        receipt.pair(str(R.string.util_print_order_time), refund.getOrderTime());
        receipt.pair(str(R.string.order_amount), StringUtils.formatMoneyNoPreWithRegx(refund.getTotalAmount()));
        receipt.divider();
        receipt.pair(str(R.string.back_money_amount), StringUtils.formatMoneyNoPreWithRegx(refund.getBackAmount()));
        receipt.pair(str(R.string.back_money_type), refund.getBackType());
        receipt.pair(str(R.string.util_print_reason), refund.getBackReason());
        receipt.pair(str(R.string.util_print_refund_time), refund.getBackTime());
        receipt.pair(str(R.string.shifts_rep_operator), refund.getBackPerson());
        send(null, receipt);
    }

    /**
     * The slip of a credit account's repayment: the amount owed is the amount repaid plus the
     * amount waived plus the amount still on credit.
     */
    public void printCreditPay(CreditBean credit, String time, RepayBean repay) {
        if (!isConnect()) {
            return;
        }
        // Example: 50 still on credit, 5 waived and 45 repaid give 100 owed. Each part is parsed
        // to float before adding.
        float owed = StringUtils.formatMoneyFloat(repay.getCredit_amount())
                + StringUtils.formatMoneyFloat(repay.getDiscount_amount())
                + StringUtils.formatMoneyFloat(repay.getPay_amount());
        // Type "0" is a person; other accounts are companies, shown with their contact.
        String account = "0".equals(credit.getCust_type()) ? credit.getCust_name()
                : StringUtils.getStringText(credit.getCust_company_name()) + " / " + StringUtils.getStringText(credit.getContact());
        Receipt receipt = new Receipt();
        receipt.center(str(R.string.util_print_title_credit));
        receipt.divider();
        receipt.pair(str(R.string.util_print_account), account);
        receipt.pair(str(R.string.util_print_phone), credit.getCust_mobile());
        receipt.divider();
        receipt.pair(str(R.string.credit_amout), StringUtils.formatMoneyNoPreWithRegx(owed));
        receipt.pair(str(R.string.util_print_waived), StringUtils.formatMoneyNoPreWithRegx(repay.getDiscount_amount()));
        receipt.pair(str(R.string.util_print_repaid), StringUtils.formatMoneyNoPreWithRegx(repay.getPay_amount()));
        // No fallback name is passed, so the line shows whatever getPayTypeName yields for this
        // code with an empty name.
        receipt.pair(str(R.string.util_print_pay_type), PayType.getPayTypeName(repay.getPay_type(), ""));
        receipt.pair(str(R.string.shifts_rep_operator), repay.getOperator_name());
        // A new repayment comes without a time: it is printed now.
        receipt.pair(str(R.string.util_print_time), StringUtils.isEmpty(time) ? TimeUtils.parsePrintTimeNow() : time);
        send(null, receipt);
    }

    // ---- daily reports ----

    /**
     * The daily report's short form: takings and the net amount per payment method.
     */
    public void printSaleShiftReportSimple(CashDailyReportResponse report) {
        if (!isConnect()) {
            return;
        }
        // The short form keeps the shared header but skips the full totals block.
        Receipt receipt = reportHead(report, R.string.util_print_title_daily_simple);
        receipt.pair(str(R.string.shifts_rep_real_receive), StringUtils.formatMoneyNoPreWithRegx(report.getReal_receive()));
        receipt.pair(str(R.string.shifts_rep_cash_net), StringUtils.formatMoneyNoPreWithRegx(report.getCash_net()));
        receipt.pair(str(R.string.shifts_rep_bank_net), StringUtils.formatMoneyNoPreWithRegx(report.getBank_net()));
        receipt.pair(str(R.string.shifts_rep_ewallet_net), StringUtils.formatMoneyNoPreWithRegx(report.getEwallet_net()));
        receipt.divider();
        // The net total is read from the report; it is not summed from the three method nets
        // above.
        receipt.pair(str(R.string.shifts_rep_total_net_amount), StringUtils.formatMoneyNoPreWithRegx(report.getTotal_net_amount()));
        send(null, receipt);
    }

    /**
     * The daily report: every total of the day.
     */
    public void printSaleShiftReport(CashDailyReportResponse report) {
        if (!isConnect()) {
            return;
        }
        Receipt receipt = reportHead(report, R.string.util_print_title_daily);
        // The full report is just the shared header plus the totals block.
        addReportTotals(receipt, report);
        send(null, receipt);
    }

    /**
     * The daily report with, after the totals, each payment method's lines in detail.
     */
    public void printSaleShiftReportAll(CashDailyReportResponse report) {
        if (!isConnect()) {
            return;
        }
        Receipt receipt = reportHead(report, R.string.util_print_title_daily_detail);
        addReportTotals(receipt, report);
        receipt.divider();
        // Each payment method gets a heading line via left, followed by its figures; the
        // real-receive label is reused in each section for that method's takings.
        receipt.left(str(R.string.shifts_rep_cash_count));
        receipt.pair(str(R.string.shifts_rep_real_receive), StringUtils.formatMoneyNoPreWithRegx(report.getCash_count()));
        receipt.pair(str(R.string.shifts_rep_back_amount), StringUtils.formatMoneyNoPreWithRegx(report.getBack_amount()));
        receipt.pair(str(R.string.shifts_rep_left_del), StringUtils.formatMoneyNoPreWithRegx(report.getLeft_deal()));
        receipt.pair(str(R.string.shifts_rep_cash_net), StringUtils.formatMoneyNoPreWithRegx(report.getCash_net()));
        receipt.left(str(R.string.shifts_rep_bank_amount));
        // Counts print as plain integers; amounts go through the money formatter.
        receipt.pair(str(R.string.shifts_rep_bank_count), String.valueOf(report.getBank_count()));
        receipt.pair(str(R.string.shifts_rep_real_receive), StringUtils.formatMoneyNoPreWithRegx(report.getBank_amount()));
        receipt.pair(str(R.string.shifts_rep_bank_back_money), StringUtils.formatMoneyNoPreWithRegx(report.getBank_back_money()));
        receipt.pair(str(R.string.shifts_rep_bank_net), StringUtils.formatMoneyNoPreWithRegx(report.getBank_net()));
        receipt.left(str(R.string.shifts_rep_ewallet_amount));
        receipt.pair(str(R.string.shifts_rep_ewallet_count), String.valueOf(report.getEwallet_count()));
        receipt.pair(str(R.string.shifts_rep_real_receive), StringUtils.formatMoneyNoPreWithRegx(report.getEwallet_amount()));
        receipt.pair(str(R.string.shifts_rep_ewallet_back_money), StringUtils.formatMoneyNoPreWithRegx(report.getEwallet_back_money()));
        receipt.pair(str(R.string.shifts_rep_ewallet_net), StringUtils.formatMoneyNoPreWithRegx(report.getEwallet_net()));
        send(null, receipt);
    }

    /**
     * Prints one separate, cut receipt per report, in list order. Each call checks the connection
     * itself, so with no printer the loop prints nothing.
     */
    public void printSaleShiftReportListSimple(List<CashDailyReportResponse> reports) {
        for (CashDailyReportResponse report : reports) {
            printSaleShiftReportSimple(report);
        }
    }

    /**
     * Same as the short-form loop, using the full layout for each report.
     */
    public void printSaleShiftReportList(List<CashDailyReportResponse> reports) {
        for (CashDailyReportResponse report : reports) {
            printSaleShiftReport(report);
        }
    }

    /**
     * Same loop again, using the detailed layout for each report.
     */
    public void printSaleShiftReportListAll(List<CashDailyReportResponse> reports) {
        for (CashDailyReportResponse report : reports) {
            printSaleShiftReportAll(report);
        }
    }

    /**
     * Opening block shared by the three daily report layouts. The caller picks the title and
     * appends the body after the second divider.
     */
    private Receipt reportHead(CashDailyReportResponse report, int titleRes) {
        Receipt receipt = new Receipt();
        receipt.center(report.getDep_name());
        receipt.center(str(titleRes));
        receipt.divider();
        receipt.pair(str(R.string.shifts_rep_date), report.getReport_date());
        receipt.pair(str(R.string.shifts_rep_start_time), report.getStart_time());
        receipt.pair(str(R.string.shifts_rep_end_time), report.getEnd_time());
        receipt.pair(str(R.string.shifts_rep_operator), report.getOperator());
        receipt.divider();
        return receipt;
    }

    /**
     * Body shared by the full and detailed reports; the detailed one appends its per-method
     * sections after it.
     */
    private void addReportTotals(Receipt receipt, CashDailyReportResponse report) {
        receipt.pair(str(R.string.shifts_rep_start_amount), StringUtils.formatMoneyNoPreWithRegx(report.getStart_amount()));
        receipt.pair(str(R.string.shifts_rep_real_receive), StringUtils.formatMoneyNoPreWithRegx(report.getReal_receive()));
        receipt.pair(str(R.string.shifts_rep_cash_count), StringUtils.formatMoneyNoPreWithRegx(report.getCash_count()));
        receipt.pair(str(R.string.shifts_rep_back_amount), StringUtils.formatMoneyNoPreWithRegx(report.getBack_amount()));
        receipt.pair(str(R.string.shifts_rep_left_del), StringUtils.formatMoneyNoPreWithRegx(report.getLeft_deal()));
        receipt.pair(str(R.string.shifts_rep_cash_net), StringUtils.formatMoneyNoPreWithRegx(report.getCash_net()));
        receipt.pair(str(R.string.shifts_rep_drawer_balance), StringUtils.formatMoneyNoPreWithRegx(report.getDrawer_balance()));
        receipt.pair(str(R.string.shifts_rep_drawer_chae), StringUtils.formatMoneyNoPreWithRegx(report.getDrawer_difference()));
        receipt.pair(str(R.string.shifts_rep_bank_net), StringUtils.formatMoneyNoPreWithRegx(report.getBank_net()));
        receipt.pair(str(R.string.shifts_rep_ewallet_net), StringUtils.formatMoneyNoPreWithRegx(report.getEwallet_net()));
        receipt.pair(str(R.string.shifts_rep_sst), StringUtils.formatMoneyNoPreWithRegx(report.getSst()));
        receipt.pair(str(R.string.shifts_rep_sc), StringUtils.formatMoneyNoPreWithRegx(report.getService_charge()));
        receipt.pair(str(R.string.shifts_rep_cancel_order_count), String.valueOf(report.getCancel_order_count()));
        receipt.pair(str(R.string.shifts_rep_cancel_order_amount), StringUtils.formatMoneyNoPreWithRegx(report.getCancel_order_amount()));
        receipt.pair(str(R.string.shifts_rep_prefer_order_count), String.valueOf(report.getPrefer_order_count()));
        receipt.pair(str(R.string.shifts_rep_prefer_order_amount), StringUtils.formatMoneyNoPreWithRegx(report.getPrefer_order_amount()));
        receipt.divider();
        receipt.pair(str(R.string.shifts_rep_total_net_amount), StringUtils.formatMoneyNoPreWithRegx(report.getTotal_net_amount()));
    }

    // ---- shared parts ----

    /**
     * "Table A1-2", or the take-food number when the order has one.
     */
    private void addTable(Receipt receipt, String tableName, int shareSerial, String takeFoodCode) {
        // A take-food code takes the place of the table, with every "#" stripped: for example
        // "#15" prints as 15.
        if (StringUtils.isNotEmpty(takeFoodCode)) {
            receipt.pair(str(R.string.qucanhao), takeFoodCode.replace("#", ""));
        } else {
            String table = StringUtils.getStringText(tableName);
            // Example: table A1 with serial 2 prints "A1-2". A negative serial prints "A1" alone,
            // while 0 still gets a suffix ("A1-0").
            receipt.pair(str(R.string.util_print_table), shareSerial >= 0 ? table + "-" + shareSerial : table);
        }
    }

    private static List<DishBean> dishesOf(Map<String, DishBean> dishData) {
        // Returns a new list in both cases, so callers can iterate without a null check and the
        // order's own map is not changed.
        return dishData == null ? new ArrayList<DishBean>() : new ArrayList<>(dishData.values());
    }

    /**
     * "2", or the weight with its unit for a weighed dish ("0.5kg").
     */
    private static String quantity(DishBean dish) {
        // Only the exact string "1" selects the weight form. Any other value, null included,
        // prints dish_num.
        if ("1".equals(dish.getWeight_spec())) {
            return StringUtils.getStringText(dish.getSpec_detail()) + StringUtils.getStringText(dish.getUnit_type());
        }
        return String.valueOf(dish.getDish_num());
    }

    private void addDishes(Receipt receipt, Collection<DishBean> dishes) {
        receipt.divider();
        for (DishBean dish : dishes) {
            // A positive total price is used as given; otherwise unit price times count applies.
            // Example: total 0, price 12.5 and count 3 give 37.5.
            float total = dish.getDish_total_price() > 0 ? dish.getDish_total_price() : dish.getDish_price() * dish.getDish_num();
            // Name and quantity share the left side. A name too long for the line pushes the price
            // onto its own line through pair.
            receipt.pair(dish.getDish_name() + " x" + quantity(dish), StringUtils.formatMoneyNoPreWithRegx(total));
            receipt.indent(DishFormatUtils.getDesc(dish));
        }
        receipt.divider();
    }

    private void addDiscounts(Receipt receipt, List<DiscountItemBean> discounts) {
        if (discounts == null) {
            return;
        }
        for (DiscountItemBean discount : discounts) {
            if (StringUtils.isEmpty(discount.getTitle())) {
                // A note row, shown under the promotion it belongs to.
                receipt.indent(discount.getValue());
            } else {
                // Rows with a title print title and value on one line, the value right-aligned.
                receipt.pair(discount.getTitle(), discount.getValue());
            }
        }
    }

    private void addCharges(Receipt receipt, String costRate, float serverPrice, String taxesRate, float sstPrice) {
        // The service charge and tax lines appear only when their amount is above zero. The rate
        // string is passed to the format placeholder in the label resource, so a null rate goes
        // through getStringText first.
        if (serverPrice > 0) {
            receipt.pair(String.format(str(R.string.service_model), StringUtils.getStringText(costRate)),
                    StringUtils.formatMoneyNoPreWithRegx(serverPrice));
        }
        if (sstPrice > 0) {
            receipt.pair(String.format(str(R.string.sst_model), StringUtils.getStringText(taxesRate)),
                    StringUtils.formatMoneyNoPreWithRegx(sstPrice));
        }
    }

    /**
     * Prints the logo (if any) and the lines, feeds the paper past the cutter and cuts it.
     */
    private void send(Bitmap logo, Receipt receipt) {
        if (logo != null) {
            // One blank line follows the logo to separate it from the text.
            printerService.printBitmap(logo);
            printerService.lineWrap(1);
        }
        for (String line : receipt.lines) {
            // Lines are stored without terminators, so each one is sent with its own newline.
            printerService.printText(line + "\n");
        }
        // The feed has to come before cutPaper, or the last printed lines would sit on the wrong
        // side of the cut.
        printerService.lineWrap(3);
        printerService.cutPaper();
    }

    /**
     * The lines of one receipt, each padded to the paper width.
     */
    private static class Receipt {

        /**
         * Lines are stored without newlines: send adds one when printing, and the on-screen
         * preview shows one TextView per line.
         */
        private final List<String> lines = new ArrayList<>();

        /**
         * The printed width of text: Chinese and other wide characters take two places.
         */
        private static int width(String text) {
            // Example: "A1" measures 2, and a two-character Chinese dish name measures 4. Each
            // char at or above 0x2E80 counts as two columns, every other char as one.
            int width = 0;
            for (int i = 0; i < text.length(); i++) {
                width += text.charAt(i) >= 0x2E80 ? 2 : 1;
            }
            return width;
        }

        private static String spaces(int count) {
            // A count of zero or less gives an empty string; callers also clamp with Math.max.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < count; i++) {
                sb.append(' ');
            }
            return sb.toString();
        }

        void left(String text) {
            // No padding or wrapping, so text wider than LINE_WIDTH is left to the printer or the
            // view to wrap.
            lines.add(StringUtils.getStringText(text));
        }

        /**
         * A detail under the line above, indented; nothing when empty.
         */
        void indent(String text) {
            if (StringUtils.isNotEmpty(text)) {
                // Two spaces of indent; the text itself is neither wrapped nor cut to the width.
                lines.add("  " + text);
            }
        }

        void center(String text) {
            String value = StringUtils.getStringText(text);
            // Example: a title 10 wide gets (32 - 10) / 2 = 11 spaces. An odd leftover rounds
            // down, and text wider than 32 gets none.
            lines.add(spaces(Math.max(0, (LINE_WIDTH - width(value)) / 2)) + value);
        }

        void divider() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < LINE_WIDTH; i++) {
                sb.append('-');
            }
            lines.add(sb.toString());
        }

        /**
         * The label on the left and the value on the right of one line; a label too long for
         * both goes on its own line.
         */
        void pair(String label, String value) {
            String left = StringUtils.getStringText(label);
            String right = StringUtils.getStringText(value);
            // Example: label "Total" (5) and value "12.50" (5) leave a gap of 22 spaces. The gap
            // must be at least 1 so label and value never touch.
            int gap = LINE_WIDTH - width(left) - width(right);
            if (gap >= 1) {
                lines.add(left + spaces(gap) + right);
            } else {
                // Example: a dish name 30 wide with a price 5 wide gives a gap of -3. The name
                // takes its own line, and the price goes below it right-aligned after 27 spaces.
                lines.add(left);
                lines.add(spaces(Math.max(0, LINE_WIDTH - width(right))) + right);
            }
        }
    }
}
