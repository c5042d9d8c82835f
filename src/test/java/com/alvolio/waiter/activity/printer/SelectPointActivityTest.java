/*
 * Starts the printer selection screen directly with Robolectric, building its intent from
 * ARouter's route table, and checks the round trip back into the temp dish screen. Two print
 * points go in and both checkboxes are toggled. Save returns the list with each point's iscash
 * flag flipped, which AddTempDishActivity then shows as set. No WaiterApp rule is used here, so
 * the router is reset by hand after each test.
 */
package com.alvolio.waiter.activity.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.order.tempdish.AddTempDishActivity;
import com.alvolio.waiter.net.response.PointResponse;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectPointActivityTest {

    @After
    public void resetRouter() {
        // ARouter only tears down its state in debug mode, so openDebug comes first; without the
        // reset the next test would find the router still set up.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void theWaiterChoosesTheTempDishPrinters() {
        // the printer list as AddTempDishActivity hands it over (request 10006)
        List<PointResponse> points = new ArrayList<>();
        points.add(point(1, "Kitchen", "0"));
        points.add(point(2, "Bar", "1"));
        Postcard postcard = ARouter.getInstance().build("/point/select/activity")
                .withSerializable("K_POINT_LIST", (Serializable) points);
        // completion fills in the postcard's destination class from the route table, which the
        // Intent below needs.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination())
                .putExtras(postcard.getExtras());
        // setup() takes the activity through create, start and resume, so its list is bound before
        // the rows are read.
        SelectPointActivity screen = Robolectric.buildActivity(SelectPointActivity.class, intent).setup().get();

        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertEquals("Kitchen", box(rows, 0).getText().toString());
        // Each box starts from the point's iscash: "0" unchecked, "1" checked.
        assertFalse(box(rows, 0).isChecked());
        assertTrue(box(rows, 1).isChecked());
        box(rows, 0).performClick();
        box(rows, 1).performClick();
        // Idling the main looper lets the list show the toggled states before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box(rows, 0).isChecked());
        assertFalse(box(rows, 1).isChecked());

        screen.findViewById(R.id.item_save).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the list back under the same K_POINT_LIST key it came in with.
        List<PointResponse> chosen = (List<PointResponse>) shadow.getResultIntent().getSerializableExtra("K_POINT_LIST");
        // The first point now has iscash "1" and the second "0", the reverse of what went in.
        assertEquals("1", chosen.get(0).getIscash());
        assertEquals("0", chosen.get(1).getIscash());

        // the temp dish screen now has its printers set
        AddTempDishActivity tempDish = Robolectric.buildActivity(AddTempDishActivity.class).setup().get();
        // onActivityResult is called directly with request code 10006, the code the temp dish
        // screen reads this result under.
        tempDish.onActivityResult(10006, Activity.RESULT_OK, shadow.getResultIntent());
        assertEquals(tempDish.getString(R.string.has_seting),
                ((ItemSelectedAndEditView) tempDish.findViewById(R.id.item_print_hou)).getValue());
    }

    private static PointResponse point(int id, String name, String iscash) {
        PointResponse point = new PointResponse();
        point.setId(id);
        point.setName(name);
        point.setIscash(iscash);
        return point;
    }

    private static CheckBox box(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; both rows
        // here are.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_check);
    }
}
