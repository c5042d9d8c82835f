package com.alvolio.waiter.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.SPUtil;
import com.device.printer.InnerPrinterService;
import com.ficat.easyble.BleManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.State;
import butterknife.internal.DebouncingOnClickListener;
import dev.utils.app.ClickUtils;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The app under Robolectric against the backend stand-in, as a JUnit rule:
 * {@code @Rule public final WaiterApp app = new WaiterApp();}
 * Before each test it restarts ARouter for this test's application (ARouter's state is static and
 * Robolectric reuses its sandbox), starts the backend on a free port of 127.0.0.1 and stores its
 * address as the app's base URL setting. After the test it closes the activities it started and
 * stops the backend.
 */
public class WaiterApp extends ExternalResource {

    private Backend backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** RxJava tasks scheduled and not yet run (the net layer's requests run as such). */
    private final AtomicInteger pending = new AtomicInteger();

    @Override
    protected void before() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's own router start, again, now that the last test's routes and context are gone
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Method initRouter = BaseApplication.class.getDeclaredMethod("initRouter");
        initRouter.setAccessible(true);
        initRouter.invoke(app);
        // process-wide values a new process starts with (the clock starts over in every test, so
        // a tap remembered from the last test would count as a double tap)
        MainApplication.setOrderMode(1);
        MainApplication.setQueue_num("");
        setStatic(ClickUtil.class, "instance", null);
        // a device's clock has run since boot, a test's starts near 0: ClickUtil, which remembers
        // no tap yet as a tap at 0 on a view without id, would take such a view's first tap in the
        // first 800 ms for a second one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the devices' stand-ins: no Bluetooth printer connected, nothing printed yet
        setStatic(BleManager.class, "instance", null);
        InnerPrinterService.bind(app).clear();
        ((Map<?, ?>) getStatic(ClickUtils.class, "ASSISTS")).clear();
        // ButterKnife takes no click until a click's post has run on a shown view
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        RxJavaPlugins.setScheduleHandler(task -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
        backend = Backend.start(0);
        SPUtil.setBaseUrl(backend.baseUrl());
    }

    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).close();
            }
        }
        backend.stop();
        ARouter.getInstance().destroy();
        RxJavaPlugins.reset();
        // a tap remembered from this test would stop the same view's first tap in a test without this rule
        try {
            setStatic(ClickUtil.class, "instance", null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Backend backend() {
        return backend;
    }

    /** The backend's state; read it after settle(). */
    public State state() {
        return backend.state();
    }

    /**
     * Waits until the net layer's requests have answered and the main looper has run what they
     * posted (and the requests that started), at most 10 s.
     */
    public void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 2000; i++) {
            main.idle();
            if (pending.get() == 0 && main.isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the net layer did not settle in 10 s");
    }

    /**
     * Lets time pass on the main looper (delayed messages run), then settles. Requests already
     * sent answer first, as they would in that time on a device.
     */
    public void later(long millis) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Starts the activity of the intent (created, started, resumed, visible) and settles. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            controllers.add(controller);
            controller.setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app as a device does: its launcher activity (SplashActivity), from the manifest. */
    public <T extends Activity> T launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The activity the app started last (ARouter navigation), started in turn; fails if none. */
    public <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    /**
     * The screens started above the activity have closed: it comes back to the front (paused,
     * stopped, restarted and resumed, as on a device), then settles.
     */
    public void back(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
            }
        }
        settle();
    }

    /** The started screen has finished: its result goes to the caller that started it for one. */
    public void result(Activity caller, Activity started) {
        assertTrue(started.getClass().getSimpleName() + " has not finished", started.isFinishing());
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
        settle();
    }

    /** Opens the login screen by the app's route, signs in there and follows it to the main screen. */
    public MainActivity login(String phone, String password) {
        RouterCenter.toLoginActivity();
        Activity login = next();
        fillLogin(login, phone, password);
        login.findViewById(R.id.btn_login).performClick();
        settle();
        return next();
    }

    /** Switches to another of the waiter's stores, as he does by tapping the store's name on the Me tab. */
    public void switchStore(View screen, String from, String to) {
        tap(screen, "Me");
        tap(screen, from);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), to);
    }

    /** Types account and password into the login screen as a waiter does. */
    public void fillLogin(Activity login, String phone, String password) {
        login.<EditText>findViewById(R.id.et_account).setText(phone);
        // the screen puts the account's saved password into its field 50 ms after the account changes
        later(60);
        login.<EditText>findViewById(R.id.et_pass).setText(password);
        settle();
    }

    /** Posts body as JSON to path (e.g. "api/login") as another client would; the envelope. */
    public JSONObject call(String path, Map<String, ?> body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** The screen the app opened last (permission requests aside), or null. */
    public static Intent started() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Picks an item of the shown list picker. */
    public void pick(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        settle();
    }

    /** Pulls the list up past its end, as a waiter loads the next page. */
    public void swipeUp(View layout) {
        long now = SystemClock.uptimeMillis();
        int h = layout.getHeight();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, h * 9 / 10}, {MotionEvent.ACTION_MOVE, h * 6 / 10},
                {MotionEvent.ACTION_MOVE, h / 10}, {MotionEvent.ACTION_UP, h / 10}}) {
            MotionEvent event = MotionEvent.obtain(now, now, step[0], 50, step[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Taps the shown text in a view tree: clicks the nearest clickable view holding it, or the
     * item of a list (ListView) holding it.
     */
    public void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("\"" + text + "\" is not shown in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The activity's whole window, dialogs aside. */
    public static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown TextView with that text, or null. */
    public static TextView withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a waiter sees in a view tree (shown views only), in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
