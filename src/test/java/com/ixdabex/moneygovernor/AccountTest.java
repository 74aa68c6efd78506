/*
 * Drives the login screens end to end under Robolectric against the in-process StubServer: taps
 * and typing on real activities, follow() to open whatever each screen started, and until() or
 * toast() to wait for answers from the network. Users are created directly on the server first,
 * and outcomes are checked both in the app and by asking the server over HTTP with logsIn. The
 * server is started once and keeps every account, so each test uses its own phone number.
 */
package com.ixdabex.moneygovernor;

import android.content.Intent;

import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity1;
import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity2;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.login.activity.LoginActivity;
import com.ixdabex.moneygovernor.ui.login.activity.RegisterActivity;
import com.ixdabex.moneygovernor.ui.login.activity.ResetActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.logsIn;
import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.toast;
import static com.ixdabex.moneygovernor.AppDriver.type;
import static com.ixdabex.moneygovernor.LoginTest.loggedIn;
import static com.ixdabex.moneygovernor.LoginTest.openLogin;
import static com.ixdabex.moneygovernor.LoginTest.pushed;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 13 and 14: forgotten password from Login2Activity; LoginActivity, as the host starts it, with register and reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static StubServer server;

    /**
     * Runs before the Application is created, so AppTarget reads this server's URL from the system
     * property.
     */
    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /**
     * Clears the app's stored values, then starts LoginActivity by explicit intent rather than
     * through the login flow.
     */
    private static LoginActivity hostStartsLogin() throws Exception {
        SharedHelper.clear(AppDriver.app());
        return AppDriver.start(new Intent(AppDriver.app(), LoginActivity.class));
    }

    /** Login2Activity → 忘记密码 → ForgetActivity1 with the phone → ForgetActivity2, which sends a reset code at once. */
    private static ForgetActivity2 forgotten(Login2Activity login, String phone) throws Exception {
        // follow() throws if a tap starts no activity, so each step also asserts that the
        // navigation happened.
        tap(login, R.id.login_v11_forgetPwd);
        ForgetActivity1 askPhone = AppDriver.follow(login);
        type(askPhone, R.id.forget_ed_phone, phone);
        tap(askPhone, R.id.forget_next);
        return AppDriver.follow(askPhone);
    }

    @Test
    public void forgottenPasswordSetsANewOneLogsInAndClosesTheLoginScreens() throws Exception {
        AppDriver.signedUp("13970030001", "secret12");
        // signedUp also stores the login in the app; clearing it leaves the account only on the
        // server.
        SharedHelper.clear(AppDriver.app());
        Login2Activity login = openLogin().get();
        ForgetActivity2 reset = forgotten(login, "13970030001");
        toast("获取验证码中...");
        // The second argument of lastCode is 1 in the register flow and 3 in both reset flows.
        type(reset, R.id.froget_sms, server.lastCode("13970030001", 3));
        type(reset, R.id.forget_pwd, "newpass34");
        tap(reset, R.id.forget_goto);
        // until() polls the main looper for up to 10 seconds while the network answer arrives.
        AppDriver.until(reset::isFinishing);
        assertTrue(login.isFinishing());
        pushed("13970030001", loggedIn("13970030001"));
        // Asks the server directly, so this proves the new password was saved there, not only that
        // the app moved on.
        assertTrue(logsIn("13970030001", "newpass34"));
    }

    @Test
    public void registerFromTheHostStartedLoginActivity() throws Exception {
        LoginActivity login = hostStartsLogin();
        tap(login, R.id.login_tv_toRegister);
        RegisterActivity register = AppDriver.follow(login);
        type(register, R.id.register_edt_phone, "13970030002");
        tap(register, R.id.register_tv_getCode);
        toast("发送成功");
        type(register, R.id.register_edt_code, server.lastCode("13970030002", 1));
        type(register, R.id.register_edt_pwd, "secret12");
        tap(register, R.id.register_tv_enroll);
        AppDriver.until(register::isFinishing);
        assertTrue(login.isFinishing());
        loggedIn("13970030002");
        assertTrue(logsIn("13970030002", "secret12"));
    }

    @Test
    public void resetFromTheHostStartedLoginActivity() throws Exception {
        AppDriver.signedUp("13970030003", "secret12");
        LoginActivity login = hostStartsLogin();
        tap(login, R.id.login_tv_resetPwd);
        ResetActivity reset = AppDriver.follow(login);
        type(reset, R.id.reset_edt_phone, "13970030003");
        tap(reset, R.id.reset_tv_getCode);
        toast("发送成功");
        type(reset, R.id.reset_edt_code, server.lastCode("13970030003", 3));
        type(reset, R.id.reset_edt_pwd, "newpass34");
        tap(reset, R.id.reset_tv_enroll);
        AppDriver.until(reset::isFinishing);
        assertTrue(login.isFinishing());
        loggedIn("13970030003");
        assertTrue(logsIn("13970030003", "newpass34"));
    }

    @Test
    public void passwordLoginOnTheHostStartedLoginActivity() throws Exception {
        AppDriver.signedUp("13970030004", "secret12");
        LoginActivity login = hostStartsLogin();
        type(login, R.id.login_edt_phone, "13970030004");
        type(login, R.id.login_edt_pwd, "secret12");
        tap(login, R.id.login_tv_SignIn);
        // Success is seen only as the screen finishing; a failed login would time out in until().
        AppDriver.until(login::isFinishing);
        String userId = loggedIn("13970030004");
        pushed(userId, userId);
    }

    @Test
    public void forgetScreensShowTheirMessages() throws Exception {
        Login2Activity login = openLogin().get();
        tap(login, R.id.login_v11_forgetPwd);
        ForgetActivity1 askPhone = AppDriver.follow(login);
        tap(askPhone, R.id.forget_next);
        // First tapped with an empty phone, then with a ten-digit one, each expecting its own
        // toast.
        toast("请输入手机号");
        type(askPhone, R.id.forget_ed_phone, "1397003000");
        tap(askPhone, R.id.forget_next);
        toast("请输入正确的手机号");

        AppDriver.signedUp("13970030005", "secret12");
        SharedHelper.clear(AppDriver.app());
        ForgetActivity2 reset = forgotten(openLogin().get(), "13970030005");
        toast("获取验证码中...");
        // Five digits, one short of the required length.
        type(reset, R.id.froget_sms, "12345");
        type(reset, R.id.forget_pwd, "newpass34");
        tap(reset, R.id.forget_goto);
        toast("验证码必须是6位");
        int code = Integer.parseInt(server.lastCode("13970030005", 3));
        // Adds one and wraps to six digits, so the code has the right length but is never the real
        // one, e.g. 123456 becomes 123457 and 999999 becomes 000000.
        type(reset, R.id.froget_sms, String.format("%06d", (code + 1) % 1000000));
        tap(reset, R.id.forget_goto);
        toast("验证码错误");
        // A wrong code leaves the screen open.
        assertFalse(reset.isFinishing());

        // forgotten() still reaches ForgetActivity2 for a number never signed up; the refusal
        // comes as a toast there.
        forgotten(openLogin().get(), "13970039999");
        toast("该手机号未注册");
    }

    @Test
    public void loginRegisterAndResetShowTheirMessages() throws Exception {
        AppDriver.signedUp("13970030006", "secret12");
        LoginActivity login = hostStartsLogin();
        type(login, R.id.login_edt_phone, "13970030006");
        type(login, R.id.login_edt_pwd, "wrong123");
        tap(login, R.id.login_tv_SignIn);
        toast("密码错误");
        // A wrong password must neither close the screen nor store is_login.
        assertFalse(login.isFinishing() || SharedHelper.getBoolean(login, "is_login", false));

        tap(login, R.id.login_tv_toRegister);
        RegisterActivity register = AppDriver.follow(login);
        type(register, R.id.register_edt_phone, "13970030006");
        type(register, R.id.register_edt_code, "12345");
        type(register, R.id.register_edt_pwd, "secret12");
        tap(register, R.id.register_tv_enroll);
        toast("验证码有误");
        // The code now has six digits, so the toast expected next is about the phone rather than
        // the code.
        type(register, R.id.register_edt_code, "123456");
        tap(register, R.id.register_tv_enroll);
        toast("该手机号已注册");

        // Tapped on LoginActivity while RegisterActivity is open; Robolectric delivers the click
        // to the covered activity regardless.
        tap(login, R.id.login_tv_resetPwd);
        ResetActivity reset = AppDriver.follow(login);
        // Ten digits, with the code and password fields still empty.
        type(reset, R.id.reset_edt_phone, "1397003000");
        tap(reset, R.id.reset_tv_enroll);
        toast("手机号有误");
        type(reset, R.id.reset_edt_phone, "13970030006");
        type(reset, R.id.reset_edt_code, "123456");
        type(reset, R.id.reset_edt_pwd, "newpass34");
        tap(reset, R.id.reset_tv_enroll);
        toast("验证码错误");
    }
}
