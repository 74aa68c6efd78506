/*
 * Robolectric tests that drive the market tab of MainActivity through its UI against a StubServer
 * shared by the whole class. Each test first calls openMarket, which stores the MarketFragment's
 * root view in the market field and waits until products and occupation tags are on screen. Every
 * other instance helper reads that field, so none of them works before openMarket. Filters are set
 * the way a user would set them: picker dialogs, tag taps and the sort pop-up. Results are then
 * checked with showsExactly, which waits until the list names exactly the given products in that
 * order.
 */
package com.ixdabex.moneygovernor;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixdabex.moneygovernor.bean.MarketPopupBean;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.host.fragment.MarketFragment;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.find;
import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7, the market tab of MainActivity: sort pop-up, occupation tags, amount and term pickers, the paged list. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /**
     * Set once for the class, so state such as setExtraProducts persists from one test into the
     * next unless it is reset.
     */
    private static StubServer server;
    /**
     * The market tab's root view, assigned by openMarket; until then it is null and any helper
     * that reads it throws.
     */
    private View market;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /**
     * Runs after each test, so the 15 extra products added by the paging test never enlarge the
     * six-product default list that the other tests expect.
     */
    @After
    public void noExtraProducts() {
        server.setExtraProducts(0);
    }

    @Test
    public void marketTabListsTheDefaultFilterAndOpensDetailsOrLogin() throws Exception {
        MainActivity main = openMarket();
        // The parent of the tag container holds the amount and term labels as well as the tags, so
        // this one list checks the default amount, the default term and the tag order together.
        assertEquals(Arrays.asList("金额：", "5000元", "期限：", "1个月", "全部", "上班族", "个体户", "自由职业", "学生"),
                AppDriver.texts((View) market.findViewById(R.id.customLv).getParent()));
        showsExactly("闪电借", "芝麻快贷", "工薪宝", "极速花", "周转金", "筹备中产品");
        tap(market.findViewById(R.id.title_relative_menu));
        assertTrue(shadowOf(AppDriver.app()).getLatestPopupWindow().isShowing());
        ListView options = sortOptions();
        // The sort options arrive after the pop-up shows, so this waits on the adapter's item
        // count rather than on the rows laid out on screen.
        AppDriver.until(() -> options.getCount() == 5);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < options.getCount(); i++) {
            labels.add(((MarketPopupBean) options.getItemAtPosition(i)).getScreen_name());
        }
        assertEquals(Arrays.asList("不限", "利率最低", "额度最高", "放款最快", "通过率最高"), labels);

        // Without a stored login, tapping a product sends the user to Login2Activity instead of
        // the details screen.
        row(0).performClick();
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppDriver.signedUp("13960000001", "pass1234");
        row(0).performClick();
        // getNextStartedActivity removes the intent it returns, so this reads the start that
        // follows the login intent already taken out above.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first row is product 1. The defaults (0 for id, -1 for type) differ from the
        // expected values, so a missing extra fails the check.
        assertEquals(1L, details.getLongExtra("id", 0));
        assertEquals(0, details.getIntExtra("type", -1));
    }

    @Test
    public void theAmountTermTagAndSortSentSelectTheProducts() throws Exception {
        openMarket();
        // Each step narrows the result of the one before it: amount 500元 leaves two products, the
        // fastest-loan sort reverses their order, the 学生 tag leaves one, and 12个月 leaves none.
        pick(R.id.llAmount, "500元");
        showsExactly("闪电借", "小微钱包");
        sortBy("放款最快");
        showsExactly("小微钱包", "闪电借");
        tag("学生");
        showsExactly("小微钱包");
        // Nothing matches: the empty view shows under the filters.
        pick(R.id.llTime, "12个月");
        showsExactly();
        // The filter header is a row of the RecyclerView, so the chosen term and the empty text
        // both appear among the list's own texts.
        assertTrue(AppDriver.texts(list()).containsAll(Arrays.asList("12个月", "暂无数据")));
    }

    @Test
    public void theListPagesByTenStopsAtTheLastPageAndRefreshes() throws Exception {
        server.setExtraProducts(15); // 21 products match the default filter
        openMarket();
        // Pages hold ten products: 21 matches load as 10, then 20, then 21.
        AppDriver.until(() -> names().size() == 10);
        server.failNext("/product/findProductByLimitDeadlineOrderCondition"); // a failed page is asked again
        pull(false);
        // The failed load-more only has to end; the rows stay at 10 and the next pull asks for
        // page 2 again.
        AppDriver.until(() -> !refresh().isLoading());
        pull(false);
        AppDriver.until(() -> names().size() == 20);
        pull(false);
        AppDriver.until(() -> names().size() == 21);
        // The product that was last in the default order stays last on page 3.
        assertEquals("筹备中产品", names().get(20));
        pull(false);
        // pull does not wait, so a false isLoading right after the drag shows that no request
        // began once the last page was in.
        assertFalse(refresh().isLoading());
        assertEquals(21, names().size());
        // A refresh starts again at page 1 and lets the list load more again.
        pull(true);
        // Both conditions are needed: the refresh has to have finished and replaced the 21 rows
        // with page 1.
        AppDriver.until(() -> names().size() == 10 && !refresh().isRefreshing());
        pull(false);
        AppDriver.until(() -> names().size() == 20);
    }

    private MainActivity openMarket() throws Exception {
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        tap(main, R.id.bottom_bar_market);
        // The loop keeps the last MarketFragment it finds among the activity's fragments.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MarketFragment) {
                market = fragment.getView();
            }
        }
        // The tag container has to hold more than one child, so the tags after the first are in
        // place before any test taps one.
        AppDriver.until(() -> names().size() > 0 && ((ViewGroup) market.findViewById(R.id.customLv)).getChildCount() > 1);
        return main;
    }

    private RecyclerView list() {
        return market.findViewById(R.id.recyclerView);
    }

    private RefreshLayout refresh() {
        return (RefreshLayout) market.findViewById(R.id.refreshLayout);
    }

    private List<String> names() {
        return AppDriver.names(list());
    }

    /** Waits for the list to show these products, in this order. */
    private void showsExactly(String... products) throws Exception {
        // When the wait times out, its AssertionError is replaced by an assertEquals that reports
        // the expected list next to the current one.
        try {
            AppDriver.until(() -> names().equals(Arrays.asList(products)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(products), names());
        }
        AppDriver.idle();
    }

    /** A product row on screen, from the list's top (the filter header is the first child). */
    private View row(int index) {
        // Scrolling to the top makes the child index match the adapter position, and child 0 is
        // the filter header. For example, row(0) returns child 1.
        list().scrollToPosition(0);
        AppDriver.idle();
        return list().getChildAt(1 + index);
    }

    private void sortBy(String option) throws Exception {
        tap(market.findViewById(R.id.title_relative_menu));
        ListView options = sortOptions();
        // Children are counted rather than adapter items, because performItemClick needs the
        // laid-out view at that position.
        AppDriver.until(() -> options.getChildCount() > 1);
        int position = AppDriver.texts(options).indexOf(option);
        options.performItemClick(options.getChildAt(position), position, position);
        AppDriver.idle();
    }

    private static ListView sortOptions() {
        return shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.popuLv);
    }

    /** Taps the occupation tag and waits for the list's answer, even one showing the same products, so it cannot land after the next filter's. */
    private void tag(String name) throws Exception {
        // A one-element array lets the anonymous observer increment a counter that the lambda
        // below can read.
        int[] answers = {0};
        RecyclerView.AdapterDataObserver answered = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        };
        // The observer is registered before the tap, so an answer that comes back quickly is still
        // counted. It is unregistered afterwards so that later calls start from zero.
        list().getAdapter().registerAdapterDataObserver(answered);
        tap(textView(market.findViewById(R.id.customLv), name));
        AppDriver.until(() -> answers[0] > 0);
        list().getAdapter().unregisterAdapterDataObserver(answered);
    }

    /** Opens the amount or term picker, taps the entry and confirms it. */
    private void pick(int control, String entry) throws Exception {
        tap(market.findViewById(control));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView entries = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        int position = 0;
        // Entries are compared with the given text by equals, so the adapter's items have to equal
        // those strings.
        while (!entries.getAdapter().getItem(position).equals(entry)) {
            position++;
        }
        // setSelection brings the entry on screen and idle lays it out. The adapter position is
        // then turned into a child index: position 12 with first visible 8 gives child 4.
        entries.setSelection(position);
        AppDriver.idle();
        entries.performItemClick(entries.getChildAt(position - entries.getFirstVisiblePosition()), position, position);
        // The choice takes effect only when the dialog's 确定 button is tapped.
        tap(textView(picker.getWindow().getDecorView(), "确定"));
    }

    /** Drags the list down (refresh, from its top) or up (load more, from its end) as a finger would; the answer is not waited for. */
    private void pull(boolean down) {
        pull(list(), (View) refresh(), down);
    }

    /**
     * Package-visible and static, so other tests can drag their own lists. It scrolls to the first
     * or last item, then drags 400 pixels from the layout's vertical middle: with a height of
     * 1000, from 500 to 900 (refresh) or to 100 (load more).
     */
    static void pull(RecyclerView list, View layout, boolean down) {
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        float y = layout.getHeight() / 2f;
        AppDriver.drag(layout, y, down ? y + 400 : y - 400);
    }
}
