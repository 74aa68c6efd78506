/*
 * Drives the home tab of MainActivity under Robolectric against the StubServer from AppDriver,
 * checking that the banner, category grid, product tabs, paged list, product rows, message icon
 * and first-run pop-up load the expected data or start the expected screen. Every test builds a
 * fresh activity through home(), which blocks until real product rows have arrived, so assertions
 * never run on an empty list. Conditions are awaited with AppDriver.until, and fixed delays with
 * AppDriver.later, whenever a scroll has to be laid out first. The paging test raises the server's
 * extra-product count and puts it back to zero in a finally block, so the other tests see the
 * default catalogue.
 */
package com.ixdabex.moneygovernor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.message.MessageListActivity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.ui.product.ProductListActivity;
import com.ixdabex.moneygovernor.ui.search.activity.SearchActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.widget.AdFlyBanner;
import com.ixdabex.moneygovernor.widget.HomeDialog;
import com.ixdabex.moneygovernor.widget.TabBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.find;
import static com.ixdabex.moneygovernor.AppDriver.names;
import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.textView;
import static com.ixdabex.moneygovernor.AppDriver.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4, the home tab of MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Product names the first page shows, in order, on the default product tab.
     * productTabsReloadTheListAndTheFloatingCopyFollows waits for the list to stop equalling this
     * to know that a tab switch has replaced the rows.
     */
    private static final List<String> HOT = Arrays.asList("闪电借", "芝麻快贷", "小微钱包", "极速花");
    /**
     * Shared by all tests of the class and set once in server(). Tests that change it must undo
     * the change.
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        // The app talks to this server, as the expected links built from its baseUrl() show.
        server = AppDriver.server();
    }

    /** MainActivity as the host starts it, with the home tab's first product page shown. */
    private static ActivityController<MainActivity> home() throws Exception {
        // setup() runs the activity through create, start and resume, so the home fragment sends
        // its requests.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = main.get().findViewById(R.id.home_lv);
        // getCount() includes the header views (banner, grid, tab bar), so only a count above the
        // header count means that product rows were loaded.
        AppDriver.until(() -> list.getCount() > list.getHeaderViewsCount());
        return main;
    }

    @Test
    public void bannerOpensItsLinkWithTheUsersIdAndSearchOpensSearch() throws Exception {
        // The returned id must appear in the invite banner's link.
        String userId = AppDriver.signedUp("13955500001", "abc12345");
        MainActivity main = home().get();
        ViewPager pager = (ViewPager) ((AdFlyBanner) main.findViewById(R.id.adBanner)).getChildAt(0);
        // Three pages, one for each expected link below.
        AppDriver.until(() -> pager.getAdapter().getCount() == 3);
        // Jumping to page 1 without animation and letting 50 ms pass lays out the neighbouring
        // pages too. The loop then clicks every attached child, and the set makes the check
        // independent of child order and of repeats.
        pager.setCurrentItem(1, false);
        AppDriver.later(java.time.Duration.ofMillis(50));
        Set<String> links = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            // Reads the URL handed to the web screen that the click just started.
            links.add(webUrl(main));
        }
        String base = server.baseUrl() + "/page/activity/";
        // Of the three links, only the invite link carries the user id as a query parameter.
        assertEquals(new HashSet<>(Arrays.asList(base + "newcomer", base + "invite?zqxquserid=" + userId, base + "credit")), links);

        tap(main, R.id.search_label);
        // getNextStartedActivity removes the intent it returns, so each check reads only the
        // latest launch.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryGridOpensTheCategorysProductList() throws Exception {
        MainActivity main = home().get();
        // The grid sits in the list's header, so it is found by type under the list, taking the
        // first match.
        GridView grid = find(main.findViewById(R.id.home_lv), GridView.class).get(0);
        AppDriver.until(() -> grid.getAdapter().getCount() == 5);
        // Clicks the third category (position 2). Its product list must be opened with id 3 and
        // the name checked below.
        grid.performItemClick(null, 2, 2);
        ProductListActivity products = AppDriver.follow(main);
        assertEquals("极速放款  Top", products.getIntent().getStringExtra("name"));
        assertEquals(3L, products.getIntent().getLongExtra("id", 0L));
    }

    @Test
    public void productTabsReloadTheListAndTheFloatingCopyFollows() throws Exception {
        MainActivity main = home().get();
        ListView list = main.findViewById(R.id.home_lv);
        assertEquals(HOT, names(list));
        // The tab bar inside the list header and the floating copy in the activity layout are
        // separate views that must stay in step.
        TabBar inner = find(list, TabBar.class).get(0);
        TabBar floating = main.findViewById(R.id.home_tab);
        ((View) textView(inner, "精选").getParent()).performClick();
        // Waits for the rows to change before checking them, because the reload is asynchronous.
        AppDriver.until(() -> !names(list).equals(HOT));
        assertEquals(Arrays.asList("安心贷", "卡友贷", "工薪宝", "周转金"), names(list));

        // While the header's tab bar is on screen, the floating copy stays hidden. Selecting row 5
        // scrolls the header away, so the copy becomes visible.
        assertEquals(View.GONE, floating.getVisibility());
        list.setSelection(5);
        AppDriver.later(java.time.Duration.ofMillis(50));
        assertEquals(View.VISIBLE, floating.getVisibility());
        ((View) textView(floating, "新品").getParent()).performClick();
        // This tab's list has 11 rows, so a size of 11 marks that it has finished loading.
        AppDriver.until(() -> names(list).size() == 11);
        assertEquals("筹备中产品", names(list).get(0));
        // The selected tab's underline is 0xffeb2b2a and an unselected one is white.
        assertEquals(0xffeb2b2a, underline(inner, "新品"));
        assertEquals(0xffffffff, underline(inner, "精选"));
    }

    @Test
    public void listPagesBy20RefreshesAndLoadMoreStopsAtTheLastPage() throws Exception {
        // With 20 extra products the catalogue holds 24: a first page of 20 and a last page of 4.
        // The four default products come last, so index 23 is the last name in HOT.
        server.setExtraProducts(20);
        try {
            MainActivity main = home().get();
            ListView list = main.findViewById(R.id.home_lv);
            SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
            assertEquals(20, names(list).size());

            // Scrolls to the end and drags upward, which starts load-more.
            pullUp(list, refresh);
            // Loading has to begin at once on the drag, before the request returns.
            assertTrue(refresh.isLoading());
            AppDriver.until(() -> !refresh.isLoading());
            assertEquals(24, names(list).size());
            assertEquals("极速花", names(list).get(23));

            // Page 2 of 2 was the last: load-more ends at once without asking the server.
            pullUp(list, refresh);
            // No request is made, so loading is already over when the drag returns.
            assertFalse(refresh.isLoading());
            assertEquals(24, names(list).size());

            // Back at the top, a downward drag from y 100 to 400 reaches the refresh layout
            // instead of scrolling the list.
            list.setSelection(0);
            AppDriver.later(java.time.Duration.ofMillis(50));
            AppDriver.drag(refresh, 100, 400);
            assertTrue(refresh.isRefreshing());
            AppDriver.until(() -> !refresh.isRefreshing());
            // A refresh drops back to the first page of 20.
            assertEquals(20, names(list).size());

            // A failed refresh empties the list and shows 暂无数据; the next one fills it and hides that.
            View none = main.findViewById(R.id.rl_search_no_data);
            // Makes the next call to the paging path fail, so only the first refresh below fails.
            server.failNext("/product/getProuctSercConditionPage");
            AppDriver.drag(refresh, 100, 400);
            AppDriver.until(() -> !refresh.isRefreshing());
            assertEquals(View.VISIBLE, none.getVisibility());
            AppDriver.drag(refresh, 100, 400);
            AppDriver.until(() -> !refresh.isRefreshing());
            assertEquals(20, names(list).size());
            assertEquals(View.GONE, none.getVisibility());
        } finally {
            // Restores the default catalogue of four products for the other tests.
            server.setExtraProducts(0);
        }
    }

    @Test
    public void productRowOpensDetailsWhenLoggedInElseLogin() throws Exception {
        AppDriver.signedUp("13955500002", "abc12345");
        MainActivity main = home().get();
        ListView list = main.findViewById(R.id.home_lv);
        // Position headers + 1 is the second product row, which must open details with id 3 and
        // type 0.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        ProductDetailsActivity details = AppDriver.follow(main);
        assertEquals(3L, details.getIntent().getLongExtra("id", 0L));
        assertEquals(0, details.getIntent().getIntExtra("type", -1));

        // Clearing the flag while the activity stays open shows that the row checks login on every
        // click.
        SharedHelper.setBoolean(main, "is_login", false);
        // The first product row, now opened while logged out.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageIconShowsUnreadThenReadAndOpensMessagesOrLogin() throws Exception {
        String userId = AppDriver.signedUp("13955500003", "abc12345");
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        ImageView icon = main.findViewById(R.id.imMessage);
        // Waits for the icon to switch to the unread image once the message check returns.
        AppDriver.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.tabbar_new_s);
        tap(icon);
        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Marks every message read straight on the server. pause().resume() makes the activity ask
        // again, and the icon turns to the plain image.
        AppDriver.post("/account/onekeyReadMsg", "userId=" + userId);
        controller.pause().resume();
        AppDriver.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.tabbar_new);

        // After logging out, the resume refreshes the tab, and the same icon must lead to login
        // instead of the message list.
        SharedHelper.setBoolean(main, "is_login", false);
        controller.pause().resume();
        tap(icon);
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstActivationPopUpOpensItsLinkOrCloses() throws Exception {
        // Each launch uses a model value not used before, so the pop-up, which the test expects on
        // a first activation, appears again for the second launch.
        ShadowBuild.setModel("HomeTest-1");
        MainActivity main = home().get();
        AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof HomeDialog);
        HomeDialog dialog = (HomeDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.home_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(server.baseUrl() + "/page/activity/newcomer", webUrl(main));

        ShadowBuild.setModel("HomeTest-2");
        main = home().get();
        // Waits for a dialog other than the first one, since the first may still be the latest one
        // recorded.
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != dialog);
        HomeDialog second = (HomeDialog) ShadowDialog.getLatestDialog();
        second.findViewById(R.id.home_dialog_close).performClick();
        assertFalse(second.isShowing());
        // Closing the pop-up starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void pullUp(ListView list, View refresh) {
        // Selecting the last row puts the list at its bottom, so an upward drag from y 300 to 0
        // reaches load-more.
        list.setSelection(list.getCount() - 1);
        AppDriver.later(java.time.Duration.ofMillis(50));
        AppDriver.drag(refresh, 300, 0);
    }

    private static int underline(TabBar bar, String tab) {
        ViewGroup tabView = (ViewGroup) textView(bar, tab).getParent();
        // Child 1 of the tab view is its underline. The cast fails if that background is not a
        // ColorDrawable.
        return ((android.graphics.drawable.ColorDrawable) tabView.getChildAt(1).getBackground()).getColor();
    }
}
