package com.ixdabex.moneygovernor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    @Test
    public void probe() throws Exception {
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.bottom_bar_market).performClick();
        AppDriver.idle();
        Thread.sleep(2000);
        AppDriver.idle();
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        System.out.println("PROBE " + list.getAdapter().getItemCount() + " " + AppDriver.texts(list));
    }
}
