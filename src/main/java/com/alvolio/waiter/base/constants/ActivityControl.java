package com.alvolio.waiter.base.constants;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, so that screens can be closed from elsewhere. Registered as the
 * application's lifecycle callbacks, it sees every activity; BaseVcActivity also reports its own.
 */
public class ActivityControl implements Application.ActivityLifecycleCallbacks {

    /**
     * The main screen, named rather than referenced so that the application class, which every
     * part of the app uses, does not depend on it.
     */
    private static final String MAIN_ACTIVITY = "com.alvolio.waiter.activity.MainActivity";

    private final List<Activity> activities = new ArrayList<>();
    private Activity curentActivity;
    private Activity pendingOrdersActivity;
    private Activity shopcartAtivity;

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Closes a tracked activity and forgets it. One that is no longer tracked (already destroyed)
     * is left alone.
     */
    public void removeActivity(Activity activity) {
        if (activities.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void setCurrentAtivity(Activity activity) {
        curentActivity = activity;
    }

    public Activity getPendingOrdersActivity() {
        return pendingOrdersActivity;
    }

    public void setPendingOrdersActivity(Activity activity) {
        pendingOrdersActivity = activity;
    }

    public Activity getShopcartAtivity() {
        return shopcartAtivity;
    }

    public void setShopcartAtivity(Activity activity) {
        shopcartAtivity = activity;
    }

    /**
     * Closes every open activity.
     */
    public void finishiAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            removeActivity(activity);
        }
    }

    /**
     * Closes every open activity except the main screen.
     */
    public void finishiAllToMainActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                removeActivity(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrentAtivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * A destroyed activity is only forgotten, never finished again.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (curentActivity == activity) {
            curentActivity = null;
        }
        if (pendingOrdersActivity == activity) {
            pendingOrdersActivity = null;
        }
        if (shopcartAtivity == activity) {
            shopcartAtivity = null;
        }
    }
}
