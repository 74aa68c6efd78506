package com.ixdabex.moneygovernor;

import android.app.Activity;
import android.os.IBinder;
import android.support.v4.view.ViewPager;

import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.welcome.SplashActivity;
import com.ixdabex.moneygovernor.welcome.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 1, the app's start, from the launcher entry. Also the start command of the README: with
 * -Dfix=province,city,district it takes that location fix, and with -Dscreens=DIR it saves each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /** Splash: permissions granted, the location fix posted with the app-open record, then after 2 s the next screen. */
    private Activity splashToNext() throws Exception {
        IBinder device = AppDriver.deviceWithPermissions();
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        int before = server.appOpenRecords().size();
        String[] fix = System.getProperty("fix", "湖北省,武汉市,洪山区").split(",");
        AppDriver.fix(device, fix[0], fix[1], fix[2]);
        AppDriver.until(() -> server.appOpenRecords().size() > before);
        Map<String, String> record = server.appOpenRecords().get(before);
        assertTrue(record.toString(), record.containsValue(fix[0] + "-" + fix[1] + "-" + fix[2]));
        AppDriver.later(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return AppDriver.follow(splash);
    }

    @Test
    public void firstRunGoesThroughTheGuideAndALaterRunStraightToMain() throws Exception {
        Activity welcome = splashToNext();
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager pager = welcome.findViewById(R.id.welcome_pager);
        pager.setCurrentItem(2, false);
        AppDriver.idle();
        AppDriver.screen(welcome);
        welcome.findViewById(R.id.iv3).performClick();
        assertTrue(SharedHelper.getBoolean(welcome, "IS_FIRST_INSTALL", false));
        MainActivity main = AppDriver.follow(welcome);
        assertEquals(0, main.getSupportFragmentManager().getFragments().indexOf(visible(main)));

        // A later run: a new process reads IS_FIRST_INSTALL when the application is created.
        AppDriver.app().onCreate();
        assertTrue(splashToNext() instanceof MainActivity);
    }
}
