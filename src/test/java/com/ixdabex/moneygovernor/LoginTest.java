/*
 * Tests the login screen reached from MainActivity's my tab, using the StubServer for accounts and
 * issued SMS codes. openLogin() starts MainActivity while logged out, taps the my tab and builds
 * Login2Activity from the intent that the tap queued. loggedIn() and pushed() then check what a
 * successful login left in SharedHelper and in the "jpush" preferences; all three helpers are
 * package-static so other tests can reuse them. Tests that sign up first clear SharedHelper, so
 * that the my tab routes to login again.
 */
package com.ixdabex.moneygovernor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.utils.SharedHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.toast;
import static com.ixdabex.moneygovernor.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10, 11 and 24: SMS-code and password login on Login2Activity, opened from MainActivity's my tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Shared by all tests of the class and set once in server().
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /** Logged out, the my tab opens the login screen; its controller lets a test leave and resume it. */
    static ActivityController<Login2Activity> openLogin() throws Exception {
        // Opening the my tab while logged out must queue a start of Login2Activity, otherwise the
        // assertion fails here.
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        tap(main, R.id.bottom_bar_my);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
        // Built from the queued intent, so any extras that MainActivity added reach the login
        // screen.
        ActivityController<Login2Activity> login = Robolectric.buildActivity(Login2Activity.class, next).setup();
        // Runs pending main-looper work so the screen is settled before a test types into it.
        AppDriver.idle();
        return login;
    }

    /** What every login path stores; returns the user id. */
    static String loggedIn(String phone) {
        // The id in the server's record for this phone must equal the stored user_id.
        String userId = (String) AppDriver.server().user(phone).get("id");
        assertEquals(userId, SharedHelper.getString(AppDriver.app(), "user_id", ""));
        assertEquals(phone, SharedHelper.getString(AppDriver.app(), "phone", ""));
        assertTrue(SharedHelper.getBoolean(AppDriver.app(), "is_login", false));
        return userId;
    }

    /** The push alias and the one tag that login set through JPush. */
    static void pushed(String alias, String tag) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences push = AppDriver.app().getSharedPreferences("jpush", 0);
        assertEquals(alias, push.getString("alias", null));
        // Exactly one tag must be set. The login tests pass the phone as alias and the user id as
        // tag.
        assertEquals(Collections.singleton(tag), push.getStringSet("tags", null));
    }

    @Test
    public void smsCodeLoginFromTheMyTab() throws Exception {
        Login2Activity login = openLogin().get();
        type(login, R.id.login_v11_noPwdPhone, "13970010001");
        tap(login, R.id.login_v11_tv_sendSms);
        toast("发送成功");
        // Uses the code the server last issued for this phone, so the login succeeds without
        // knowing its value.
        type(login, R.id.login_v11_noPwdSmsCode, server.lastCode("13970010001"));
        tap(login, R.id.login_v11_noPwdGoTo);
        // The activity finishing is the sign that the login succeeded.
        AppDriver.until(login::isFinishing);
        pushed("13970010001", loggedIn("13970010001"));
    }

    @Test
    public void passwordLoginAfterSwitchingMode() throws Exception {
        // signedUp leaves a logged-in session, and clear() wipes it so the my tab routes to login.
        AppDriver.signedUp("13970010002", "secret12");
        SharedHelper.clear(AppDriver.app());
        Login2Activity login = openLogin().get();
        // Switches to password mode, which hides the SMS layout and shows the password layout.
        tap(login, R.id.login_v11_tv_checkLoginMode);
        assertEquals(View.GONE, login.findViewById(R.id.login_v11_ll_noPwdLogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_v11_ll_pwdLogin).getVisibility());
        type(login, R.id.login_v11_phone, "13970010002");
        type(login, R.id.login_v11_pwd, "secret12");
        // Both modes submit through the same button.
        tap(login, R.id.login_v11_noPwdGoTo);
        AppDriver.until(login::isFinishing);
        pushed("13970010002", loggedIn("13970010002"));
    }

    @Test
    public void badPhoneShortOrWrongCodeAndWrongPasswordShowTheirMessage() throws Exception {
        AppDriver.signedUp("13970010003", "secret12");
        SharedHelper.clear(AppDriver.app());
        Login2Activity login = openLogin().get();
        // First tap with an empty phone field.
        tap(login, R.id.login_v11_tv_sendSms);
        toast("手机号不能为空");
        // A 10-digit number starting with 2 is rejected on the device. The null code from the
        // server shows that no request was sent.
        type(login, R.id.login_v11_noPwdPhone, "2397001000");
        tap(login, R.id.login_v11_tv_sendSms);
        toast("手机号有误");
        assertNull(server.lastCode("2397001000"));
        type(login, R.id.login_v11_noPwdPhone, "13970010003");
        // A 5-digit code is rejected before any request. The 6-digit code that follows reaches the
        // server and is rejected there.
        type(login, R.id.login_v11_noPwdSmsCode, "12345");
        tap(login, R.id.login_v11_noPwdGoTo);
        toast("请输入6位验证码");
        type(login, R.id.login_v11_noPwdSmsCode, "123456");
        tap(login, R.id.login_v11_noPwdGoTo);
        toast("验证码错误");
        tap(login, R.id.login_v11_tv_checkLoginMode);
        type(login, R.id.login_v11_phone, "13970010003");
        type(login, R.id.login_v11_pwd, "wrong123");
        tap(login, R.id.login_v11_noPwdGoTo);
        toast("密码错误");
        // After every failure the screen stays open and no login flag is stored.
        assertFalse(login.isFinishing());
        assertFalse(SharedHelper.getBoolean(login, "is_login", false));
    }

    @Test
    public void sendCodeCountsDownSixtySeconds() throws Exception {
        Login2Activity login = openLogin().get();
        TextView send = login.findViewById(R.id.login_v11_tv_sendSms);
        type(login, R.id.login_v11_noPwdPhone, "13970010004");
        tap(login, R.id.login_v11_tv_sendSms);
        // The button stops accepting clicks once the countdown starts, and its label starts at 60.
        AppDriver.until(() -> !send.isClickable());
        assertEquals("60秒后重发", send.getText().toString());
        // Advances the clock 30 seconds, so the label reads 30.
        AppDriver.later(Duration.ofSeconds(30));
        assertEquals("30秒后重发", send.getText().toString());
        AppDriver.later(Duration.ofSeconds(30));
        // After 60 seconds in total, the label is back to its resource text and the button can be
        // clicked again.
        assertEquals(login.getString(R.string.login_v11_sendSms), send.getText().toString());
        assertTrue(send.isClickable());
    }
}
