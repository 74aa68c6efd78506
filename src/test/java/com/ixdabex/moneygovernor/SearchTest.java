/*
 * Drives the search screen opened from the home tab's search label, comparing what it shows with
 * what the StubServer serves for the same requests. type() stands in for the keyboard: it sets the
 * text and fires the search action. One test follows a hot word through results, login, details
 * and history; the other covers a keyword with results and one with none.
 */
package com.ixdabex.moneygovernor;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.ui.search.activity.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.names;
import static com.ixdabex.moneygovernor.AppDriver.served;
import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: search from the home tab's search box. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Shared by both tests and set once in server().
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    private static SearchActivity openSearch() throws Exception {
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        // Tapping the label starts SearchActivity, which follow returns.
        tap(main, R.id.search_label);
        return AppDriver.follow(main);
    }

    /** Types into the search box and presses the keyboard's search key. */
    private static void type(SearchActivity search, String keyword) {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH is what a keyboard's search key delivers, so the
        // screen's editor listener runs the search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
    }

    @Test
    public void aHotWordSearchesAndATappedResultIsKeptOnceInTheHistory() throws Exception {
        SearchActivity search = openSearch();
        View hot = search.findViewById(R.id.search_hot_list);
        View history = search.findViewById(R.id.search_history_list);
        AppDriver.until(() -> AppDriver.texts(hot).size() > 0);
        // The expected hot words come from the server itself, so the test follows whatever list
        // the stub serves.
        List<String> words = served("/product/hotRerchProductlList", "");
        assertEquals(words, AppDriver.texts(hot));
        assertEquals(Collections.emptyList(), AppDriver.texts(history));

        String word = words.get(0);
        // Tapping a hot word copies it into the box and starts the search.
        tap(((android.view.ViewGroup) hot).getChildAt(0));
        assertEquals(word, text(search, R.id.search_edit));
        ListView results = search.findViewById(R.id.lv_search_result);
        ListView interest = search.findViewById(R.id.lv_interest);
        // The results and the interest list load through separate requests, so the test waits for
        // both.
        AppDriver.until(() -> results.getAdapter().getCount() > 0 && interest.getAdapter().getCount() > 0);
        assertTrue(names(results).contains(word));

        // Logged out a tapped result opens login; logged in, the product's details (type 1). Both times it is kept.
        int row = names(results).indexOf(word);
        // The click is made with no view, and the position is also passed as the row id.
        results.performItemClick(null, row, row);
        assertEquals(Login2Activity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // After signing up, the same row opens details instead of login.
        AppDriver.signedUp("13922000001", "pass1234");
        results.performItemClick(null, row, row);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(((MarketListBean.RecordsBean) results.getItemAtPosition(row)).getId(), details.getLongExtra("id", 0));
        assertEquals(1, details.getIntExtra("type", 0));

        // The history holds the word only once, although the same result was tapped twice.
        type(search, ""); // an empty search goes back to the default page
        assertTrue(hot.isShown());
        assertEquals(Collections.singletonList(word), AppDriver.texts(history));
    }

    @Test
    public void aTypedKeywordShowsItsResultsOrTheNoResultViewWithTheInterestList() throws Exception {
        SearchActivity search = openSearch();
        type(search, "贷");
        ListView results = search.findViewById(R.id.lv_search_result);
        ListView interest = search.findViewById(R.id.lv_interest);
        View none = search.findViewById(R.id.rl_search_no_result);
        AppDriver.until(() -> results.getAdapter().getCount() > 0 && interest.getAdapter().getCount() > 0);
        // %E8%B4%B7 is 贷 percent-encoded as UTF-8, the same query the screen sends.
        assertEquals(served("/product/serchProductByKeyword", "keyword=%E8%B4%B7"), names(results));
        // The interest list is requested with the app's putaway value.
        assertEquals(served("/product/getInterstProducts", "putaway=" + MyApp.getInstance().getPutaway()), names(interest));
        assertFalse(none.isShown());

        type(search, "没有这种产品");
        // A keyword with no match empties the results; the no-result view replaces the list while
        // the interest list stays shown.
        AppDriver.until(() -> results.getAdapter().getCount() == 0);
        assertTrue(none.isShown());
        assertFalse(results.isShown());
        assertTrue(interest.isShown());
    }
}
