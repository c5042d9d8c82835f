package com.alvolio.waiter.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.fragment.HomeFragment;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.util.SPUtil;
import com.google.android.libraries.places.api.Places;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    /** ARouter's state is static and outlives the application: the next one starts it again. */
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void startsWithItsSettingsInPlace() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

        assertSame(app, MainApplication.getInstance());
        assertSame(app, BaseApplication.getAppContext());
        assertTrue(MainApplication.screenWidth > 0);
        // the stored server addresses were written back, the default where none was stored
        assertNotNull(SPUtil.getBaseUrl());
        assertEquals("en", SPUtil.getLocaleStr());
        assertTrue(Places.isInitialized());
        assertTrue(AidlUtil.getInstance().isConnect());
        // the routes are known: RouterCenter hands out the home tab
        Fragment home = RouterCenter.getHomeFragment();
        assertTrue(home instanceof HomeFragment);
    }
}
