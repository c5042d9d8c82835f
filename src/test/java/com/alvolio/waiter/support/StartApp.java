package com.alvolio.waiter.support;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not one of the tests (its name keeps it out of the normal run):
 * {@code mvn -B -q test -Dtest=StartApp}. Starts the backend stand-in, points the app's base URL
 * setting at it and starts the app under Robolectric from its launcher activity, as a device
 * does; then prints the screen it reached and what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public final WaiterApp app = new WaiterApp();

    @Test
    public void start() {
        System.out.println("backend stand-in at " + app.backend().baseUrl());
        Activity launcher = app.launch();
        System.out.println("started " + launcher.getClass().getSimpleName());
        // the splash shows for 1.5 s, then opens the next screen
        app.later(1500);
        Activity screen = app.next();
        System.out.println("reached " + screen.getClass().getSimpleName());
        System.out.println("it shows: " + String.join(" | ", WaiterApp.texts(screen.getWindow().getDecorView())));
    }
}
