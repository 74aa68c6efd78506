/*
 * Exercises the category product list and the product details screen against the shared
 * StubServer, from the home tab's category grid through paging and refresh to the apply button's
 * gates. categoryList() and details(id) are the two ways in. loaded() holds a details screen back
 * until the product, and for a logged-in user the archive, have arrived, since apply reads both.
 * Server state such as the extra product count and queued failures is changed per test, and the
 * browsing history read back from the server shows which products were recorded.
 */
package com.ixdabex.moneygovernor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.me.activity.AuthenticationActivity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.ui.product.ProductListActivity;
import com.ixdabex.moneygovernor.utils.LoginUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.find;
import static com.ixdabex.moneygovernor.AppDriver.names;
import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.text;
import static com.ixdabex.moneygovernor.AppDriver.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: a category's products (ProductListActivity) and the product details with the apply gates. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    /**
     * Shared by all tests and set once in server().
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /**
     * Extra products persist on the shared server, so each test is followed by a reset to the four
     * base products.
     */
    @After
    public void noExtraProducts() {
        server.setExtraProducts(0);
    }

    @Test
    public void categoryListPagesByTwentyStopsAtTheLastPageRefreshesAndOpensDetails() throws Exception {
        // With 17 extra, the category holds 4 + 17 = 21 products: the first page of 20 fills the
        // list, and page 2 holds the single remaining one.
        server.setExtraProducts(17); // 21 products in 小额急用
        ProductListActivity products = categoryList();
        assertEquals("小额急用  Top", text(products, R.id.title_mid_tv));
        RecyclerView list = products.findViewById(R.id.recyclerView);
        AppDriver.until(() -> names(list).size() == 20);
        // The base four come first, then the extras.
        assertEquals(Arrays.asList("闪电借", "芝麻快贷", "小微钱包", "周转金", "闪电借1"), names(list).subList(0, 5));
        // After a refresh and a load-more that fail, load-more adds page 2 to the rows kept.
        RefreshLayout refresh = (RefreshLayout) products.findViewById(R.id.refreshLayout);
        // The refresh fails and the twenty rows stay; the next load-more fails too. Only the third
        // pull, a load-more that succeeds, brings row 21.
        server.failNext("/product/getProuctCategpryPage");
        MarketTest.pull(list, products.findViewById(R.id.refreshLayout), true);
        AppDriver.until(() -> !refresh.isRefreshing());
        server.failNext("/product/getProuctCategpryPage");
        MarketTest.pull(list, products.findViewById(R.id.refreshLayout), false);
        AppDriver.until(() -> !refresh.isLoading());
        MarketTest.pull(list, products.findViewById(R.id.refreshLayout), false);
        AppDriver.until(() -> names(list).size() == 21);
        // Once all 21 rows are shown, another load-more starts nothing: isLoading is false
        // straight away and the count stays.
        MarketTest.pull(list, products.findViewById(R.id.refreshLayout), false);
        assertFalse(((RefreshLayout) products.findViewById(R.id.refreshLayout)).isLoading());
        assertEquals(21, names(list).size());

        // Dropping the extras and refreshing replaces the rows with the four base products, so
        // refresh starts again from page 1.
        server.setExtraProducts(0);
        MarketTest.pull(list, products.findViewById(R.id.refreshLayout), true);
        AppDriver.until(() -> names(list).equals(Arrays.asList("闪电借", "芝麻快贷", "小微钱包", "周转金")));
        // Row 1 opens ProductDetailsActivity with that product's id, 3, and type 1 as passed by
        // the list; the market's path in details() uses type 0 instead.
        list.getChildAt(1).performClick();
        Intent details = shadowOf(products).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3L, details.getLongExtra("id", 0));
        assertEquals(1, details.getIntExtra("type", -1));
    }

    @Test
    public void detailsShowTheProductAndItsBannerAndApplyOpensItsPage() throws Exception {
        // signedUp's return value is used as the user_id for the history request.
        String user = AppDriver.signedUp("13960000101", "pass1234");
        ProductListActivity products = categoryList();
        RecyclerView list = products.findViewById(R.id.recyclerView);
        AppDriver.until(() -> names(list).size() > 0);
        list.getChildAt(0).performClick();
        ProductDetailsActivity details = loaded(AppDriver.follow(products));
        assertEquals("闪电借", text(details, R.id.tvDetailsName));
        assertEquals("最快放贷10分钟", text(details, R.id.tvDetailsFast));
        assertEquals("可贷款期限1-3个月", text(details, R.id.tvDetailsTime));
        assertEquals("0.98%/月", text(details, R.id.tvDetailsRate));
        assertEquals("500-5000元", text(details, R.id.tvDetailsMoney));
        assertEquals("年满18周岁\n有效身份证\n本人实名手机号", text(details, R.id.tvDetailsRequirement));
        // Product 1 has a banner, and tapping it opens its activity page in the web view.
        assertEquals(View.VISIBLE, details.findViewById(R.id.imBanner).getVisibility());
        tap(details, R.id.imBanner);
        assertEquals(server.baseUrl() + "/page/activity/flash", webUrl(details));

        // Opening the details alone records nothing. The apply tap adds the entry, which reaches
        // the server only after a moment, hence the wait.
        assertEquals(0, history(user).size());
        tap(details, R.id.btnSubmit);
        assertEquals(server.baseUrl() + "/page/apply/1", webUrl(details));
        AppDriver.until(() -> history(user).size() == 1);
        assertEquals("闪电借", history(user).get(0));
        // Product 2 has no banner, so its image is hidden.
        assertEquals(View.GONE, details(2).findViewById(R.id.imBanner).getVisibility());
    }

    @Test
    public void applyChecksLoginRealNameZhimaAndTheMinimumScore() throws Exception {
        // Logged out, apply goes straight to Login2Activity with no dialog.
        ProductDetailsActivity details = details(2);
        tap(details, R.id.btnSubmit);
        assertEquals(Login2Activity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        String user = AppDriver.signedUp("13960000201", "pass1234");
        // 安心贷 asks for the real name, 芝麻快贷 for Zhima (600 at least) too: both send an unverified user to authenticate.
        assertEquals(0, authenticationAsked(details(2), "亲~  您当前还没实名认证"));
        // isZmf tells authentication which check to run: 0 for product 2's real-name gate, 1 for
        // product 3's Zhima gate.
        assertEquals(1, authenticationAsked(details(3), "亲~  您当前还没有芝麻认证"));

        // Records the real name on the server directly, so product 3's next refusal can only come
        // from the missing Zhima score.
        AppDriver.post("/credit/getZmxyTrueName", "userId=" + user + "&trueName=张三&idcard=110105199003070017");
        details = details(3);
        tap(details, R.id.btnSubmit);
        assertEquals("亲~  您当前还没有芝麻认证", dialogText(R.id.alert_msg));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        // details is reassigned later in this method, so the lambda needs this separate variable
        // that is never reassigned.
        Activity page = details;
        AppDriver.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The confirmed dialog opens Zhima authentication in the web view; its URL is read back so
        // the test can complete it as the page would.
        String zhima = webUrl(details);
        assertTrue(zhima, zhima.startsWith(server.baseUrl() + "/zmxy/auth?"));
        get(zhima + "&score=550");

        // The page was opened with score=550, below the 600 minimum, so the product refuses the
        // user and confirming that dialog closes the details.
        details = details(3);
        tap(details, R.id.btnSubmit);
        assertEquals("亲~ 您的条件暂不符合该产品，去试试其他产品吧~", dialogText(R.id.alert_msg));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        assertTrue(details.isFinishing());

        // A fresh Zhima URL is fetched from the server and opened with score=600, exactly the
        // minimum, which lets apply through to /page/apply/3.
        String again = AppDriver.post("/credit/getZmxyAuthEngine", "userId=" + user);
        get(new JsonParser().parse(again).getAsJsonObject().getAsJsonObject("data").get("zmxy_url").getAsString() + "&score=600");
        details = details(3);
        tap(details, R.id.btnSubmit);
        assertEquals(server.baseUrl() + "/page/apply/3", webUrl(details));
        // Most recent first: 芝麻快贷 from this apply, then 安心贷 from product 2 earlier in the test.
        AppDriver.until(() -> history(user).equals(Arrays.asList("芝麻快贷", "安心贷")));
    }

    /** MainActivity's home tab, the first category of the grid. */
    private static ProductListActivity categoryList() throws Exception {
        // Waits for the grid to exist and then for its first cell, so the click on item 0 lands on
        // a real view.
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        AppDriver.until(() -> !find(main.getWindow().getDecorView(), GridView.class).isEmpty());
        GridView grid = find(main.getWindow().getDecorView(), GridView.class).get(0);
        AppDriver.until(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return AppDriver.follow(main);
    }

    /** Opens the product as the market does. */
    private static ProductDetailsActivity details(long id) throws Exception {
        // Starts the details with type 0 and the given id, then hands the screen to loaded().
        return loaded(AppDriver.start(new Intent(AppDriver.app(), ProductDetailsActivity.class).putExtra("id", id).putExtra("type", 0)));
    }

    /** Waits for the product and, when logged in, the user's archive (which apply needs). */
    private static ProductDetailsActivity loaded(ProductDetailsActivity details) throws Exception {
        // uBean is read by reflection only to see whether the archive has arrived.
        Field archive = ProductDetailsActivity.class.getDeclaredField("uBean");
        archive.setAccessible(true);
        // Logged out, only the product name is awaited; logged in, the uBean field must also be
        // non-null.
        AppDriver.until(() -> !text(details, R.id.tvDetailsName).isEmpty() && (!LoginUtil.isLogin() || archive.get(details) != null));
        return details;
    }

    /** Taps apply, checks the dialog's message and confirms it; returns the isZmf extra sent to authentication. */
    private static int authenticationAsked(ProductDetailsActivity details, String message) throws Exception {
        tap(details, R.id.btnSubmit);
        assertEquals(message, dialogText(R.id.alert_msg));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the next start; peekNextStartedActivity, used elsewhere, leaves it there.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // Returns -1 if the intent carries no isZmf.
        return next.getIntExtra("isZmf", -1);
    }

    private static String dialogText(int id) {
        // Reads from the newest dialog Robolectric has recorded, so it belongs right after the tap
        // that opens the dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The names of the user's visited products, last visit first, as the server keeps them. */
    private static List<String> history(String user) throws Exception {
        // Only the first page of ten entries is requested.
        return AppDriver.served("/product/findBrowsingHistoryByUserId", "user_id=" + user + "&pageSize=10&pageNo=1");
    }

    /** Opens a page of the server as the web view would. */
    private static void get(String url) throws Exception {
        // The body is read to its end so the request is fully served before the test goes on; the
        // \A delimiter makes the whole stream one token, and next() throws if the body is empty.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            in.useDelimiter("\\A").next();
        }
    }
}
