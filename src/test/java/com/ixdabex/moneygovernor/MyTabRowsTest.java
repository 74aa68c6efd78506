/*
 * Robolectric tests for the rows of the my tab: browse log, settings (introduction page, update
 * check, password change, log out), about, and feedback. They run against a StubServer shared by
 * the class. Most setup goes straight to the server: signedUp stores a login, and visited also
 * posts browsing history. Screens are then opened either with MeDriver.fromMyTab, which starts
 * MainActivity, switches to the my tab and taps the row, or by starting the activity directly.
 * Each test signs up its own phone number, so records from other tests stay out of its server
 * lookups. The feedback tests take images from MeDriver's media store and read back what the
 * server recorded through sent.
 */
package com.ixdabex.moneygovernor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.host.fragment.HomeFragment;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.me.activity.AboutUsActivity;
import com.ixdabex.moneygovernor.ui.me.activity.BrowseLogActivity;
import com.ixdabex.moneygovernor.ui.me.activity.FeedBackActivity;
import com.ixdabex.moneygovernor.ui.me.activity.SettingActivity;
import com.ixdabex.moneygovernor.ui.me.activity.UpdatePasswordActivity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.lzy.imagepicker.ImagePicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.logsIn;
import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.text;
import static com.ixdabex.moneygovernor.AppDriver.textView;
import static com.ixdabex.moneygovernor.AppDriver.toast;
import static com.ixdabex.moneygovernor.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 to 20 and job 25's check for update: the my tab's browse log, settings, about and feedback rows. */
@RunWith(RobolectricTestRunner.class)
public class MyTabRowsTest {
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /** A user who applied for products 1..count in that order (the product screen records each visit). */
    private static void visited(String phone, int count) throws Exception {
        String userId = AppDriver.signedUp(phone, "abc12345");
        for (int id = 1; id <= count; id++) {
            // Visits are posted in ascending id order, so product `count` is the most recent visit
            // and is expected at the top of the log.
            AppDriver.post("/product/insertBrowsingHistory", "user_id=" + userId + "&product_id=" + id);
        }
    }

    private static int rows(BrowseLogActivity log) {
        return ((RecyclerView) log.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The finger drags the list by dy pixels from its top (down: refresh) or its end (up: load more). */
    private static void pull(BrowseLogActivity log, int dy) {
        ((RecyclerView) log.findViewById(R.id.recyclerView)).scrollToPosition(dy > 0 ? 0 : rows(log) - 1);
        // The pause lets the scroll settle. The drag then starts 500 pixels down the refresh
        // layout and moves by dy: +400 refreshes, -400 loads more.
        AppDriver.later(Duration.ofMillis(100));
        AppDriver.drag(log.findViewById(R.id.refreshLayout), 500, 500 + dy);
        AppDriver.idle();
    }

    @Test
    public void theBrowseLogShowsTheLastVisitFirstAndOpensProductDetails() throws Exception {
        // Two visits put product 2 first, so the top row's title and the id opened from it both
        // belong to product 2.
        visited("13930011001", 2);
        BrowseLogActivity log = MeDriver.fromMyTab(R.id.my_tv_browse_log);
        AppDriver.until(() -> rows(log) == 2);
        AppDriver.later(Duration.ofMillis(100));
        View row = ((RecyclerView) log.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("安心贷", ((TextView) row.findViewById(R.id.item_browse_log_title)).getText().toString());
        tap(row.findViewById(R.id.item_browse_log_goto));
        ProductDetailsActivity details = AppDriver.follow(log);
        assertEquals(2L, details.getIntent().getLongExtra("id", 0));
    }

    @Test
    public void browseLogLoadMoreAddsTheNextPageUntilTheLastAndRefreshStartsAgain() throws Exception {
        // Twelve visits in pages of ten give two pages: 10 rows, then 12.
        visited("13930011002", 12);
        BrowseLogActivity log = AppDriver.start(new Intent(AppDriver.app(), BrowseLogActivity.class));
        AppDriver.until(() -> rows(log) == 10);
        // A refresh and then a load-more that fail keep the rows, and the next load-more adds page 2.
        RefreshLayout refresh = (RefreshLayout) log.findViewById(R.id.refreshLayout);
        server.failNext("/product/findBrowsingHistoryByUserId");
        // This refresh fails, and so does the load-more after it; both have to leave the first 10
        // rows in place.
        pull(log, 400);
        AppDriver.until(() -> !refresh.isRefreshing());
        server.failNext("/product/findBrowsingHistoryByUserId");
        pull(log, -400);
        AppDriver.until(() -> !refresh.isLoading());
        assertEquals(10, rows(log));
        pull(log, -400);
        AppDriver.until(() -> rows(log) == 12);
        pull(log, -400); // page 2 of 2 was the last: nothing more is asked
        assertEquals(12, rows(log));
        // A refresh goes back to page 1 only, so 12 rows fall back to 10.
        pull(log, 400);
        AppDriver.until(() -> rows(log) == 10);
    }

    private static String smsCode(UpdatePasswordActivity update, String phone) throws Exception {
        // Waits for the success toast before reading the code, so the server has stored it by
        // then.
        tap(update, R.id.update_tv_sendSms);
        toast("发送成功");
        return server.lastCode(phone, 3);
    }

    @Test
    public void settingsShowTheIntroductionCheckForUpdateAndUpdateThePassword() throws Exception {
        AppDriver.signedUp("13930009001", "abc12345");
        SettingActivity settings = MeDriver.fromMyTab(R.id.my_tv_setting);
        tap(settings, R.id.setting_product_introduction);
        assertEquals("http://help.example/dkw/help/index.html", MeDriver.loaded(AppDriver.follow(settings)));

        List<String> heard = new ArrayList<>(); // what Bugly's upgrade module tells the app
        // A dynamic proxy implements every method of the listener and records each call as its
        // method name plus first argument.
        Beta.upgradeStateListener = (UpgradeStateListener) Proxy.newProxyInstance(UpgradeStateListener.class.getClassLoader(),
                new Class<?>[]{UpgradeStateListener.class}, (proxy, method, args) -> heard.add(method.getName() + " " + args[0]));
        tap(settings, R.id.setting_btn_update);
        AppDriver.until(() -> heard.contains("onUpgrading true")); // a check the user asked for
        // The listener is a static field, so it is cleared here to keep it out of the following
        // steps and tests.
        Beta.upgradeStateListener = null;

        tap(settings, R.id.setting_updatePassword);
        UpdatePasswordActivity update = AppDriver.follow(settings);
        type(update, R.id.update_sms, smsCode(update, "13930009001"));
        type(update, R.id.update_pwd, "newpass99");
        tap(update, R.id.setting_update);
        AppDriver.until(update::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        // A successful change finishes the screen with a toast, and the server then accepts the
        // new password.
        assertTrue(logsIn("13930009001", "newpass99"));
    }

    @Test
    public void aWrongSmsCodeOnUpdateLeavesThePasswordAsItWas() throws Exception {
        AppDriver.signedUp("13930009002", "abc12345");
        UpdatePasswordActivity update = AppDriver.start(new Intent(AppDriver.app(), UpdatePasswordActivity.class));
        // The code typed is always different from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(update, R.id.update_sms, "000000".equals(smsCode(update, "13930009002")) ? "111111" : "000000");
        type(update, R.id.update_pwd, "newpass99");
        tap(update, R.id.setting_update);
        toast("验证码错误");
        assertFalse(update.isFinishing());
        // The screen stays open and the old password still logs in.
        assertTrue(logsIn("13930009002", "abc12345"));
    }

    @Test
    public void logOutClearsTheStoredLoginAndReturnsToTheHomeTab() throws Exception {
        AppDriver.signedUp("13930009003", "abc12345");
        SettingActivity settings = MeDriver.fromMyTab(R.id.my_tv_setting);
        tap(settings, R.id.setting_btn_outSignIn);
        assertTrue(settings.isFinishing());
        // Logging out clears both the login flag and the user id from shared preferences.
        assertFalse(SharedHelper.getBoolean(settings, "is_login", false));
        assertEquals("", SharedHelper.getString(settings, "user_id", ""));

        // Pausing and resuming MainActivity through the controller that fromMyTab kept lets it
        // react to the cleared login.
        MainActivity main = MeDriver.main.pause().resume().get();
        assertTrue(((RadioButton) main.findViewById(R.id.bottom_bar_home)).isChecked());
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Only HomeFragment may be visible; the fragment's class name labels any failure.
            assertEquals(tab.getClass().getSimpleName(), tab instanceof HomeFragment, tab.isVisible());
        }
        tap(main, R.id.bottom_bar_my);
        // With no stored login, the my tab now opens Login2Activity.
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheAppVersion() throws Exception {
        AppDriver.signedUp("13930009004", "abc12345");
        AboutUsActivity about = MeDriver.fromMyTab(R.id.my_tv_about_us);
        assertEquals("2.1.2", text(about, R.id.au_tv_edition));
    }

    /** Submits and returns the images of the user's feedback on the server. */
    private static List<?> sent(FeedBackActivity feedback, String userId) throws Exception {
        // The submit has to finish the screen and show the thank-you toast. The server's record
        // for this user must then carry the typed text, and its images are returned. No record for
        // the user fails the test.
        tap(feedback, R.id.feedback_submit);
        AppDriver.until(feedback::isFinishing);
        assertEquals("提交成功,感谢您的反馈", ShadowToast.getTextOfLatestToast());
        for (Map<String, Object> record : server.feedbackRecords()) {
            if (record.get("user_id").equals(userId)) {
                assertEquals("页面加载太慢", record.get("feedback_content"));
                return (List<?>) record.get("images");
            }
        }
        throw new AssertionError("no feedback from " + userId);
    }

    @Test
    public void feedbackWithTextAndFourImagesIsSent() throws Exception {
        AppDriver.deviceWithPermissions();
        String userId = AppDriver.signedUp("13930010001", "abc12345");
        ImagePicker.getInstance().setSelectLimit(1); // as the personal centre's avatar pick leaves it
        for (int i = 0; i < 5; i++) {
            // Five pictures with different colours: i = 0 gives 0xFF203040 and i = 4 gives
            // 0xFF607080. Each one is added at the front of the store's list.
            MeDriver.picture(0xFF203040 + i * 0x101010);
        }
        FeedBackActivity feedback = MeDriver.fromMyTab(R.id.my_tv_feed_back);
        type(feedback, R.id.feedback_content, "页面加载太慢");
        tap(feedback, R.id.feedback_add);
        Activity picker = AppDriver.follow(feedback);
        for (int position = 1; position <= 5; position++) { // after the camera cell
            MeDriver.tapItem(picker.getWindow().getDecorView(), 0, position);
        }
        // The fifth tap is refused with the four-picture limit, even though the select limit was
        // set to 1 above.
        assertEquals("最多选择4张图片", ShadowToast.getTextOfLatestToast());
        tap(textView(picker.getWindow().getDecorView(), "完成(4/4)"));
        // The picker has finished, so its result is passed back to the feedback screen and that
        // screen resumes.
        MeDriver.answer(feedback, picker);
        assertTrue(feedback.findViewById(R.id.feedback_image4).isShown());
        // The server records exactly the four images picked.
        assertEquals(4, sent(feedback, userId).size());
    }

    @Test
    public void feedbackWithNoImageIsSentWithItsText() throws Exception {
        String userId = AppDriver.signedUp("13930010002", "abc12345");
        FeedBackActivity feedback = AppDriver.start(new Intent(AppDriver.app(), FeedBackActivity.class));
        type(feedback, R.id.feedback_content, "页面加载太慢");
        // With no images picked, the text is still sent and the record's image list is empty.
        assertEquals(0, sent(feedback, userId).size());
    }
}
