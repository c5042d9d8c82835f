package com.alvolio.waiter.print.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.device.printer.InnerPrinterService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.PrintOps;

/**
 * The print calls as the order, pay and shift screens make them (their Wi-Fi receipt when the
 * department's business info says a Wi-Fi printer prints it, else the built-in printer).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest {

    @Rule
    public final WaiterApp app = new WaiterApp();

    /**
     * Replies from the print calls, one per call, in the order the calls were settled; the tests
     * pick them by index.
     */
    private final List<BaseObj<?>> answers = new ArrayList<>();

    /**
     * A minimal order carrying only what the print calls read: department 11, the shown order id,
     * and the table's id and name.
     */
    private OrderDetailResponse order() {
        OrderDetailResponse order = new OrderDetailResponse();
        order.setDep_id(11);
        order.setOrder_id_show("R11-0001");
        order.setTable_id(102);
        order.setTable_name("A2");
        return order;
    }

    @Test
    public void aReceiptGoesAsAJobToTheWifiPrinterThatPrintsItOrIsRefused() {
        MainActivity main = app.login("0811000001", "ana123");
        // the front desk prints customer copies, bills and pre-bills; the shift handover has no Wi-Fi printer
        assertTrue(SPUtil.getPrintSetting(3));
        assertFalse(SPUtil.getPrintSetting(2));
        Map<String, Object> bill = new HashMap<>();
        bill.put("dep_id", 11);
        bill.put("order_id_show", "R11-0001");
        bill.put("payType", "Cash");
        bill.put("token", SPUtil.getToken());
        WifiPrintUtil.getInstance().printWifiOrder(main, "printInvoice", bill, answers::add);
        // Settling here, before the next call, keeps the bill's reply at index 0, the pre-bill's
        // at 1 and the shift's at 2.
        app.settle();
        Map<String, Object> preBill = new HashMap<>(bill);
        // The same bill with expectedOrder set to "1" is the pre-bill; its queued job carries
        // receipt 7 instead of the bill's 3.
        preBill.put("expectedOrder", "1");
        WifiPrintUtil.getInstance().printWifiOrder(main, "printInvoice", preBill, answers::add);
        app.settle();
        Map<String, Object> shift = new HashMap<>();
        shift.put("dep_id", 11);
        shift.put("token", SPUtil.getToken());
        WifiPrintUtil.getInstance().printWifiOrder(main, "printShift", shift, answers::add);
        app.settle();

        assertEquals(1, answers.get(0).getCode());
        // Only two jobs are queued, because the shift handover is refused and queues nothing.
        JSONArray jobs = PrintOps.jobs(app.state());
        assertEquals(2, jobs.size());
        JSONObject job = jobs.getJSONObject(0);
        assertEquals(Arrays.asList("Front desk", "C4413", 3, "R11-0001"), Arrays.asList(job.get("point_name"),
                job.get("machine_code"), job.get("receipt"), job.getJSONObject("content").get("order_id_show")));
        assertEquals(7, jobs.getJSONObject(1).getIntValue("receipt"));
        assertEquals("No printer is set up for this receipt", answers.get(2).getMsg());
    }

    @Test
    public void aKitchenTicketGoesToThePointsOfItsDishes() {
        MainActivity main = app.login("0811000001", "ana123");
        WifiPrintUtil.getInstance().printMakeList(main, "", order(), answers::add);
        app.settle();

        // the order's fried rice goes to the kitchen, its iced tea to the bar's labels
        assertEquals(Arrays.asList("0", "1"), answers.get(0).getData());
        JSONArray jobs = PrintOps.jobs(app.state());
        assertEquals("Kitchen", jobs.getJSONObject(0).get("point_name"));
        assertEquals("Fried rice", jobs.getJSONObject(0).getJSONArray("dishes").getJSONObject(0).get("dish_name"));
        assertEquals("Bar labels", jobs.getJSONObject(1).get("point_name"));
        assertEquals(2, jobs.getJSONObject(1).getJSONArray("dishes").getJSONObject(0).getIntValue("num"));
    }

    @Test
    public void theBuiltInPrinterPrintsTheTicketText() {
        MainActivity main = app.login("0811000001", "ana123");
        DishBean dish = new DishBean();
        dish.setDish_name("Fried rice");
        dish.setDish_num(2);
        AidlUtil.getInstance().printInnerList(1, order(), Collections.singletonMap("0", dish), "");

        List<List<String>> receipts = InnerPrinterService.bind(main).getReceipts();
        assertEquals(1, receipts.size());
        assertEquals("KITCHEN TICKET", receipts.get(0).get(0).trim());
        // The message is the whole receipt, so a padding or column mismatch shows in the failure.
        assertTrue(receipts.get(0).toString(), receipts.get(0).contains(
                "Fried rice                    x2"));
    }
}
