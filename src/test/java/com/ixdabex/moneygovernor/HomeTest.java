package com.ixdabex.moneygovernor;

import android.content.Intent;
import android.widget.ListView;

import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    @Test
    public void explore() throws Exception {
        AppDriver.signedUp("13955500001", "abc12345");
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        ListView list = main.findViewById(R.id.home_lv);
        AppDriver.until(() -> list.getAdapter().getCount() > 4);
        System.out.println("EXPLORE count=" + list.getAdapter().getCount() + " children=" + list.getChildCount() + " h=" + list.getHeight());
        AppDriver.later(java.time.Duration.ofMillis(100));
        System.out.println("EXPLORE count=" + list.getAdapter().getCount() + " children=" + list.getChildCount() + " h=" + list.getHeight());
        System.out.println("EXPLORE dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
