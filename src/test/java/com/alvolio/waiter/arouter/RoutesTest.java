/*
 * Checks with Robolectric that each route the generated ARouter root lists resolves to its
 * declared destination and shows a layout, and that the main screen switches tabs on request.
 * signedIn stores a token, a current department, three dictionaries and table order mode through
 * SPUtil and MainApplication, so screens open as for a signed-in waiter. resetRouter tears down
 * ARouter's static state after each test. The route test gets its paths from routes() and its
 * bundles from extras(path), and collects failures instead of stopping at the first. The tab test
 * reads RouterCenter's intents through nextStarted() and checks the result with assertShown().
 */
package com.alvolio.waiter.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.CreditBean;
import com.alvolio.waiter.base.bean.Dict;
import com.alvolio.waiter.base.bean.MessageBean;
import com.alvolio.waiter.base.bean.PayTypeBean;
import com.alvolio.waiter.base.bean.RepayBean;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.fragment.HomeFragment;
import com.alvolio.waiter.fragment.MenuFragment;
import com.alvolio.waiter.fragment.MessageFragment;
import com.alvolio.waiter.interfaces.OrderMode;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The routes of the generated group files, each opened as the app opens it (no backend: its
 * requests fail and toast), and the main screen's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * The current test's Robolectric application, set in signedIn and used both to build explicit
     * intents and to read the activities RouterCenter starts.
     */
    private Application app;

    /** What a signed-in waiter's app holds: token, department and the stored dictionaries. */
    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        SPUtil.setToken(app, "token");
        LoginResponse.WaiterInfoBean.DeptList dept = new LoginResponse.WaiterInfoBean.DeptList();
        dept.setDep_ID(1);
        dept.setFaher_ID(1);
        SPUtil.setCurentDept(dept);
        // Each of the three dictionary keys gets a one-item list of a Dict built from "1" and the
        // key itself, so none of the three is stored empty.
        for (String key : new String[]{"KEY_DICT_CANCEL_ORDER_REASON", "KEY_DICT_REJECT_ORDER_REASON", "KEY_DICT_RUNNING_SERVICE"}) {
            SPUtil.setDictByKey(key, Collections.singletonList(new Dict("1", key)));
        }
        // mainScreenShowsTheTabAskedFor depends on this mode: it expects the home tab shown and
        // the order tab gone.
        MainApplication.setOrderMode(OrderMode.ORDER_MODE_TABLE);
    }

    /** ARouter's state is static and outlives the application: the next one starts it again. */
    @After
    public void resetRouter() {
        // ARouter's destroy only acts when debug mode is on, so debug is switched on first;
        // without it the router would stay initialised into the next test.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void everyRouteOpensItsScreen() throws Exception {
        // Holds one line per failing route, so a single run reports every broken path rather than
        // only the first.
        List<String> failures = new ArrayList<>();
        for (RouteMeta meta : routes().values()) {
            try {
                // A path with no case in extras gets an empty bundle.
                Postcard postcard = ARouter.getInstance().build(meta.getPath()).with(extras(meta.getPath()));
                // completion looks the path up in ARouter's route table and sets the destination
                // and type on the postcard, so the next check compares the generated meta with
                // what ARouter actually resolves.
                LogisticsCenter.completion(postcard);
                assertEquals(meta.getPath(), meta.getDestination(), postcard.getDestination());
                ActivityController<? extends Activity> screen;
                View view;
                if (meta.getType() == RouteType.ACTIVITY) {
                    // An activity route is opened as ARouter would open it, with an explicit
                    // intent carrying the postcard's extras, but built by Robolectric, whose setup
                    // runs create, start and resume.
                    Intent intent = new Intent(app, postcard.getDestination()).putExtras(postcard.getExtras());
                    screen = Robolectric.buildActivity((Class<? extends Activity>) postcard.getDestination(), intent).setup();
                    // The first child of android.R.id.content is the root of the layout given to
                    // setContentView; it is null when the activity set none.
                    view = ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
                } else {
                    // the tab fragments call their host, the main screen
                    screen = Robolectric.buildActivity(MainActivity.class).setup();
                    // navigation() on a fragment route returns a new fragment instance rather than
                    // starting anything, and that instance is then added to the main screen.
                    Fragment fragment = (Fragment) ARouter.getInstance().build(meta.getPath()).navigation();
                    ((MainActivity) screen.get()).getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, fragment).commitNow();
                    // commitNow runs the transaction synchronously, so the fragment's view already
                    // exists when it is read here.
                    view = fragment.getView();
                }
                assertNotNull(meta.getPath() + " shows no layout", view);
                // Runs the work the screen posted while starting, such as its failing requests and
                // their toasts, inside the try, so errors thrown there count against this route.
                shadowOf(Looper.getMainLooper()).idle();
                // Teardown runs too, so a crash in pause, stop or destroy is recorded as well, and
                // the next route starts with no screen left running.
                screen.pause().stop().destroy();
            } catch (Throwable t) {
                // Catching Throwable also catches AssertionError, so a wrong destination or a
                // missing layout is recorded the same way as a crash.
                t.printStackTrace();
                failures.add(meta.getPath() + ": " + t);
            }
        }
        // The joined failure lines are the assertion message, so a failing run names each broken
        // path together with its error.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void mainScreenShowsTheTabAskedFor() {
        // RouterCenter only queues the start on the shadow application; nextStarted takes that
        // intent off the queue, and Robolectric then builds the activity from it.
        RouterCenter.toMainActivity(R.id.tab_message);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        RadioGroup tabs = main.get().findViewById(R.id.rg_tab);
        assertShown(main.get(), R.id.tab_message, MessageFragment.class);
        // table mode: the tables tab, not the calling mode's orders tab
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tab_home).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.tab_order).getVisibility());

        // the running main screen (singleTask) gets the new intent
        RouterCenter.toMainActivity(R.id.tab_home);
        // newIntent hands the second intent to the same running activity instead of building a new
        // one.
        main.newIntent(nextStarted());
        assertShown(main.get(), R.id.tab_home, HomeFragment.class);
        // Tab fragments are tagged "TAG_FRAGMENT_" plus the tab id. Switching tabs hides the
        // previous fragment rather than removing it, so the message fragment is still found here.
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_" + R.id.tab_message).isHidden());

        // Posting a BaseEventbusBean with code 10001 and a tab id to the default EventBus switches
        // the main screen to that tab, as the next assertion checks.
        EventBus.getDefault().post(new BaseEventbusBean<>(10001, R.id.tab_menu));
        assertShown(main.get(), R.id.tab_menu, MenuFragment.class);
        // a hidden tab is not switched to
        EventBus.getDefault().post(new BaseEventbusBean<>(10001, R.id.tab_order));
        // tab_order was hidden by table mode, so the checked button is still the menu one.
        assertEquals(R.id.tab_menu, tabs.getCheckedRadioButtonId());
        main.pause().stop().destroy();
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call consumes one start, and a call with nothing queued fails on the null intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertShown(MainActivity main, int tab, Class<? extends Fragment> fragmentClass) {
        // Idles the main looper first, so posted tab switches and fragment transactions have
        // finished before any state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab, ((RadioGroup) main.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_" + tab);
        // isInstance returns false for null, so a missing tag fails here rather than with a
        // NullPointerException on the next line.
        assertTrue(fragmentClass.isInstance(fragment));
        assertTrue(fragment.isVisible());
    }

    /** Every route of the group files that the app's root names, by path; no group is empty. */
    private static Map<String, RouteMeta> routes() throws Exception {
        // TreeMaps keep groups and routes sorted by key, so routes are visited in path order and
        // the failure list is stable from run to run.
        Map<String, Class<? extends IRouteGroup>> groups = new TreeMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        Map<String, RouteMeta> atlas = new TreeMap<>();
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            int before = atlas.size();
            // Each group class is created through its no-argument constructor and adds its routes
            // to the shared atlas, keyed by path. A group whose paths were all added before would
            // leave the size unchanged and fail the check.
            group.getValue().getConstructor().newInstance().loadInto(atlas);
            assertTrue("group " + group.getKey() + " has no route", atlas.size() > before);
        }
        return atlas;
    }

    /** The extras a screen reads as it opens, as its callers pass them. */
    private static Bundle extras(String path) {
        Bundle b = new Bundle();
        switch (path) {
            case "/back/money/detail/activity":
            case "/cancel/takeaway/order/activity":
                b.putSerializable("K_ORDER_ID", new TakeAwayOrderResponse());
                break;
            case "/start/running/activity":
                b.putSerializable("K_ORDER_TYPE", new TakeAwayOrderResponse());
                break;
            // The confirm screen falls through into the success screen's extras and then the
            // credit ones, so it gets K_STR3, the strings, the RepayBean and K_CODE; the success
            // screen gets everything except K_STR3.
            case "/credit/pay/confirm/activity":
                b.putSerializable("K_STR3", new PayTypeBean());
                // fall through
            case "/credit/pay/success/activity":
                b.putString("K_STR1", "0.00");
                b.putString("K_STR2", "0.00");
                b.putString("K_STR4", "");
                b.putSerializable("K_CREDIT_DATA", new RepayBean());
                // fall through
            case "/credit/pay/activity":
            case "/credit/record/activity":
                // The two credit routes, and both pay routes that fall through to here, get a
                // CreditBean with id "1" and type "0" under K_CODE.
                CreditBean credit = new CreditBean();
                credit.setId("1");
                credit.setCust_type("0");
                b.putSerializable("K_CODE", credit);
                break;
            case "/credit/search/activity":
                b.putSerializable("K_OEDER_DETAIL", new OrderDetailResponse());
                b.putSerializable("K_PAY_TYPE_LIST", new ArrayList<>());
                b.putString("K_CURENT_VIP_NUM", "");
                break;
            case "/guding/activity":
            case "/zixuan/activity":
                b.putSerializable("K_OEDER_DETAIL", new DishBean());
                break;
            case "/receivable/money/activity":
                Tables table = new Tables("A1", 1);
                table.setCode_mode("1");
                b.putSerializable("K_SELECT_TABLE", table);
                break;
            case "/detail/member/activity":
            case "/record/pay/member/activity":
                MemberItem member = new MemberItem();
                member.setCompany_id(1);
                member.setPhone("");
                b.putSerializable("K_CURENT_MEMBER_INFO", member);
                break;
            case "/reject/success/activity":
                MessageBean message = new MessageBean();
                message.setTimeKey("1");
                b.putSerializable("K_FACE_NAME", message);
                break;
            case "/support/dep/activity":
                // This route takes a list under K_CURENT_MEMBER_INFO, where the two member routes
                // above put a single MemberItem under the same key.
                b.putSerializable("K_CURENT_MEMBER_INFO", new ArrayList<>());
                break;
            // Every other path leaves the bundle empty.
            default:
        }
        return b;
    }
}
