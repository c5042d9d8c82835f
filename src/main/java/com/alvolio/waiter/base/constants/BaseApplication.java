package com.alvolio.waiter.base.constants;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvolio.waiter.util.L;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the application: the process-wide instance, the activity tracker, the ordered-dish
 * counts, logging and the router.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * The generated route roots: the app's own and ARouter's (which holds the group "arouter" with
     * its interceptor service). Named, not referenced, so that this class does not depend on them.
     */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi"
    };

    private static BaseApplication appContext;

    private final ActivityControl activityControl = new ActivityControl();
    private final DishControl dishControl = new DishControl();

    /**
     * Null until onCreate runs.
     */
    public static BaseApplication getAppContext() {
        return appContext;
    }

    public ActivityControl getActivityControl() {
        return activityControl;
    }

    public DishControl getDishControl() {
        return dishControl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerActivityLifecycleCallbacks(activityControl);
        initRouter();
    }

    /**
     * Starts ARouter, with its log and debug mode in a debuggable build. ARouter finds the
     * generated route classes by scanning the apk's dex files; where it finds none (no dex to
     * scan, as on a plain JVM) it knows no route, not even its own interceptor service, and every
     * navigation fails. Then the generated roots are registered by name and ARouter is started
     * again, which makes it pick up its interceptor service from them.
     */
    private void initRouter() {
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        if (LogisticsCenter.buildProvider(InterceptorService.class.getName()) == null) {
            L.d(TAG, "no generated routes found, registering them by name");
            // In debug mode destroy also empties ARouter's route tables, so the roots go in after it.
            ARouter.getInstance().destroy();
            for (String root : ROUTE_ROOTS) {
                registerRouteRoot(root);
            }
            ARouter.init(this);
        }
    }

    /**
     * Loads every route group of the named root into ARouter.
     */
    private void registerRouteRoot(String className) {
        try {
            IRouteRoot root = (IRouteRoot) Class.forName(className).getConstructor().newInstance();
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            root.loadInto(groups);
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
        } catch (Exception e) {
            L.e(TAG, "route root " + className + " not registered: " + e);
        }
    }
}
