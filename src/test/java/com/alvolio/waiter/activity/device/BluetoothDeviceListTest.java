/*
 * Drives the printer-pairing flow end to end under Robolectric. A logged-in main cashier opens the
 * More popup, picks its only entry and lands on the device list, whose rows are read back as text.
 * Tapping a found device must connect it, store its address through SPUtil, and rescan so the
 * chosen device heads the list as paired.
 */
package com.alvolio.waiter.activity.device;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.WaiterApp;
import com.alvolio.waiter.util.SPUtil;
import com.ficat.easyble.BleManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceListTest {

    @Rule
    public final WaiterApp app = new WaiterApp();

    @Test
    public void theWaiterScansForBluetoothPrintersAndPicksOne() {
        // the waiter allows Bluetooth and location when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = app.login("0811000001", "ana123");
        main.findViewById(R.id.iv_more).performClick();
        app.settle();
        // the popup's one item (a main cashier follows no tables)
        ListView menu = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        // texts() joins the ListView's row texts, so any added menu entry would change this
        // bracketed string.
        assertEquals("[Bluetooth Cash Box]", texts(menu).toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        app.settle();
        Activity devices = app.next();
        View list = devices.findViewById(R.id.recyclerView);

        // the stand-in printers in range, not paired yet (the platform knows no names for them)
        List<String> found = texts(list);
        // Three devices are found, and index 1 is the one picked below, so the order of scan
        // results matters here.
        assertEquals(3, found.size());
        assertEquals("未知设备 ( Not Paired )\nDC:0D:30:8E:22:14", found.get(1));
        app.settle();
        // The tap matches the row by its full two-line text: name and pairing status, then the
        // address.
        app.tap(list, found.get(1));

        // The connection is checked in three places: the toast, the address saved in preferences,
        // and the BLE manager's own connection state.
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        assertEquals("DC:0D:30:8E:22:14", SPUtil.getBlooth().address);
        assertTrue(BleManager.getInstance().isConnected("DC:0D:30:8E:22:14"));
        // the list scans again, the chosen printer first and paired
        assertEquals("Printer_58 ( Paired )\nDC:0D:30:8E:22:14", texts(list).get(0));
        assertEquals(3, texts(list).size());
    }
}
