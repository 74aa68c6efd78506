/*
 * Checks MainActivity's bottom tabs against the StubServer: which fragment each tab shows, the
 * login gate on the strategy and my tabs with the tab index remembered in "show_Index", the
 * strategy tab's label and page from the server's navigation setting, and the my tab's phone,
 * avatar and rows. Native graphics mode gives the avatar bitmap real pixels to sample. The shown
 * fragment is read through AppDriver.visible, and launches through getNextStartedActivity. The
 * navigation test restores the default label in a finally block.
 */
package com.ixdabex.moneygovernor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.host.fragment.HomeFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.MarketFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.MyFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.StrategyFragment;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.me.activity.AboutUsActivity;
import com.ixdabex.moneygovernor.ui.me.activity.BrowseLogActivity;
import com.ixdabex.moneygovernor.ui.me.activity.FeedBackActivity;
import com.ixdabex.moneygovernor.ui.me.activity.PersonalCenterActivity;
import com.ixdabex.moneygovernor.ui.me.activity.SettingActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.text;
import static com.ixdabex.moneygovernor.AppDriver.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 5 and 6: MainActivity's tabs with their login gate, the strategy tab and the my tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabsTest {
    /**
     * Shared by all tests of the class and set once in server().
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    @Test
    public void strategyAndMyNeedLoginAndTheRememberedTabOpensAfterIt() throws Exception {
        // setup() takes the activity to resumed, with the home tab shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(visible(main) instanceof HomeFragment);
        tap(main, R.id.bottom_bar_market);
        assertTrue(visible(main) instanceof MarketFragment);

        tap(main, R.id.bottom_bar_my);
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // 3 is the my tab's index, stored so that it can be opened after login.
        assertEquals(3, SharedHelper.getInt(main, "show_Index", 0));
        // Coming back without logging in keeps the market tab shown and checked.
        controller.pause().resume(); // back from login without logging in
        assertTrue(visible(main) instanceof MarketFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.bottom_bar_market)).isChecked());

        tap(main, R.id.bottom_bar_strategy);
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppDriver.signedUp("13955510001", "abc12345");
        // Coming back logged in opens the remembered strategy tab. idle() lets the fragment switch
        // run first.
        controller.pause().resume(); // back from login, logged in
        AppDriver.idle();
        assertTrue(visible(main) instanceof StrategyFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.bottom_bar_strategy)).isChecked());
        // Read with a default of -1, so the remembered index must be removed or set to -1 once
        // used.
        assertEquals(-1, SharedHelper.getInt(main, "show_Index", -1));
        tap(main, R.id.bottom_bar_my);
        assertTrue(visible(main) instanceof MyFragment);

        // The first back press only shows the exit toast and leaves the activity open.
        main.onBackPressed();
        assertEquals("再点一次，退出该应用！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void strategyTabTakesItsLabelFromTheServerAndHidesOnCode2() throws Exception {
        try {
            // The label comes from the server when the activity starts, so each case launches a
            // new activity.
            server.setNavigation("贷款攻略");
            RadioButton strategy = mainActivity().findViewById(R.id.bottom_bar_strategy);
            AppDriver.until(() -> "贷款攻略".contentEquals(strategy.getText()));
            assertEquals(View.VISIBLE, strategy.getVisibility());

            // With no navigation label, the strategy tab must be hidden.
            server.setNavigation(null);
            RadioButton hidden = mainActivity().findViewById(R.id.bottom_bar_strategy);
            AppDriver.until(() -> hidden.getVisibility() == View.GONE);
        } finally {
            // Restores the label that strategyTabShowsTheNavigationPageWhenFirstShown expects.
            server.setNavigation("攻略");
        }
    }

    @Test
    public void strategyTabShowsTheNavigationPageWhenFirstShown() throws Exception {
        AppDriver.signedUp("13955510002", "abc12345");
        MainActivity main = mainActivity();
        // The strategy fragment is expected at index 2 of the fragment manager's list. The cast
        // fails otherwise.
        StrategyFragment strategy = (StrategyFragment) main.getSupportFragmentManager().getFragments().get(2);
        TextView label = strategy.getView().findViewById(R.id.title_mid_tv);
        // A full second passes while the tab is hidden, to show that the title loads only when the
        // tab is first shown.
        AppDriver.later(java.time.Duration.ofSeconds(1));
        assertEquals("", label.getText().toString()); // nothing loaded while hidden
        tap(main, R.id.bottom_bar_strategy);
        assertTrue(strategy.isVisible());
        AppDriver.until(() -> "攻略".contentEquals(label.getText()));
        // The web view's id comes from the evderel.webview library's R class. The null guard keeps
        // the wait running until the view exists.
        WebView page = strategy.getView().findViewById(evderel.webview.R.id.webView);
        AppDriver.until(() -> page != null && (server.baseUrl() + "/page/strategy").equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void myTabShowsTheStoredPhoneAndTheServersAvatar() throws Exception {
        AppDriver.signedUp("13955510003", "abc12345");
        MainActivity main = mainActivity();
        tap(main, R.id.bottom_bar_my);
        assertEquals("13955510003", text(main, R.id.my_tv_phone));
        ImageView avatar = main.findViewById(R.id.imAvatars);
        // Glide shows the loaded image through a TransitionDrawable, whose layer 1 holds the
        // bitmap.
        AppDriver.until(() -> avatar.getDrawable() instanceof TransitionDrawable);
        Bitmap shown = ((GlideBitmapDrawable) ((TransitionDrawable) avatar.getDrawable()).getDrawable(1).getCurrent()).getBitmap();
        // A centre pixel within 2 of 0xbd on each channel and a transparent corner at 0,0 show the
        // grey image cropped to a circle.
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The server's avatar for a user without an upload is the grey /img/bdbdbd.png, cropped to a circle.
        assertEquals(0xbd, Color.red(centre), 2);
        assertEquals(0xbd, Color.green(centre), 2);
        assertEquals(0xbd, Color.blue(centre), 2);
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
    }

    @Test
    public void myTabRowsOpenTheirScreens() throws Exception {
        AppDriver.signedUp("13955510004", "abc12345");
        MainActivity main = mainActivity();
        tap(main, R.id.bottom_bar_my);
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i].
        int[] rows = {R.id.my_tv_personal_center, R.id.my_tv_setting, R.id.my_tv_about_us, R.id.my_tv_feed_back,
                R.id.my_tv_help_center, R.id.my_tv_browse_log};
        Class<?>[] screens = {PersonalCenterActivity.class, SettingActivity.class, AboutUsActivity.class, FeedBackActivity.class,
                WebViewActivity.class, BrowseLogActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the help-centre row opens a web page, so only its webUrl extra is checked.
            if (rows[i] == R.id.my_tv_help_center) {
                assertEquals("http://app.example/help/index.html", next.getStringExtra("webUrl"));
            }
        }
    }

    private static MainActivity mainActivity() throws Exception {
        // Starts MainActivity through AppDriver, which returns the running instance.
        return AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
    }
}
