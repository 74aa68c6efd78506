/*
 * Plays both sides of WeChat login. weChatInstalled() makes the SDK see a signed WeChat package,
 * and Login2Activity's request is caught as a started intent. answer() then sends the reply back
 * through the SDK's own MMessageActV2, so it reaches WXEntryActivity as it would from WeChat. The
 * login screen acts on the code only when resumed, which is why weChatLogin() pauses and resumes
 * it. bind() follows ForgetActivity1 and ForgetActivity2 with the code the server sent, and tests
 * check which code type the server used.
 */
package com.ixdabex.moneygovernor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity1;
import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity2;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.wxapi.ApiConst;
import com.ixdabex.moneygovernor.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.toast;
import static com.ixdabex.moneygovernor.AppDriver.type;
import static com.ixdabex.moneygovernor.LoginTest.loggedIn;
import static com.ixdabex.moneygovernor.LoginTest.openLogin;
import static com.ixdabex.moneygovernor.LoginTest.pushed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: WeChat login on Login2Activity, its answer through WXEntryActivity, and phone binding through ForgetActivity1/2. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    /**
     * Shared by all tests and set once in server().
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /** The device's part: WeChat is installed, signed as the SDK expects. */
    private static void weChatInstalled() throws Exception {
        // The SDK keeps the signature it expects in WX_APP_SIGNATURE; reading it by reflection
        // lets the fake package carry exactly that value.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(AppDriver.app().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer, sent to the app's WXEntryActivity as WeChat sends it. */
    private static WXEntryActivity answer(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_login";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppDriver.app().getPackageName();
        args.content = "weixin://sendresp?appid=" + ApiConst.WX_APPID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send must report that it dispatched. The intent it started is then taken from the app's
        // queue and started by hand, and the entry is expected to finish at once after passing the
        // answer on.
        assertTrue(MMessageActV2.send(AppDriver.app(), args));
        WXEntryActivity entry = AppDriver.start(shadowOf(AppDriver.app()).getNextStartedActivity());
        assertTrue(entry.isFinishing());
        return entry;
    }

    /** Logged out, Login2Activity asks WeChat, WeChat answers with the code, and the login screen, shown again, checks it. */
    private static Login2Activity weChatLogin(String code) throws Exception {
        // Clearing the app's shared preferences makes each run start logged out.
        SharedHelper.clear(AppDriver.app());
        weChatInstalled();
        ActivityController<Login2Activity> controller = openLogin();
        Login2Activity login = controller.get();
        tap(login, R.id.login_wx);
        Intent asked = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", asked.getComponent().getPackageName());
        // The request must go to the WeChat package with the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", asked.getStringExtra("_wxapi_sendauth_req_scope"));
        answer(BaseResp.ErrCode.ERR_OK, code);
        // This toast shows the entry handled the code; the login screen acts on it only after the
        // pause and resume below.
        toast("微信授权成功");
        controller.pause().resume();
        return login;
    }

    private static <A extends Activity> A next(Activity from) throws Exception {
        // Waits for a start without removing it, then follow takes it; the type parameter lets
        // callers assign the result to the activity type they expect.
        AppDriver.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.follow(from);
    }

    /** ForgetActivity1 with the phone → ForgetActivity2, which sends the code at once; code and password bind. */
    private static ForgetActivity2 bind(Login2Activity login, String phone) throws Exception {
        ForgetActivity1 askPhone = next(login);
        type(askPhone, R.id.forget_ed_phone, phone);
        tap(askPhone, R.id.forget_next);
        // ForgetActivity2 asks for a code as it opens, as its toast shows, so the server's last
        // code for the phone is read only after that.
        ForgetActivity2 codeAndPassword = next(askPhone);
        toast("获取验证码中...");
        type(codeAndPassword, R.id.froget_sms, server.lastCode(phone));
        type(codeAndPassword, R.id.forget_pwd, "secret12");
        tap(codeAndPassword, R.id.forget_goto);
        AppDriver.until(codeAndPassword::isFinishing);
        // A successful bind closes the whole chain: the code screen, the phone screen and the
        // login screen.
        assertTrue(login.isFinishing() && askPhone.isFinishing());
        return codeAndPassword;
    }

    @Test
    public void weChatLoginBindsANewPhoneWithATypeOneCodeAndLogsIn() throws Exception {
        Login2Activity login = weChatLogin("wx-code-20001");
        bind(login, "13970020001");
        // A phone not yet registered gets a type 1 code and no type 2.
        assertNotNull(server.lastCode("13970020001", 1));
        assertNull(server.lastCode("13970020001", 2));
        pushed("13970020001", loggedIn("13970020001"));
        // Binding set a password for the new user.
        assertEquals(true, server.user("13970020001").get("has_password"));
    }

    @Test
    public void registeredPhoneIsAskedForTypeTwoCodeAndABoundAccountLogsInAtOnce() throws Exception {
        AppDriver.signedUp("13970020002", "secret12");
        // A phone already registered gets a type 2 code instead.
        bind(weChatLogin("wx-code-20002"), "13970020002");
        assertNotNull(server.lastCode("13970020002", 2));

        // The same WeChat code again: the account is now bound, so login finishes without starting
        // the phone screen.
        Login2Activity login = weChatLogin("wx-code-20002");
        AppDriver.until(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        pushed("13970020002", loggedIn("13970020002"));
    }

    @Test
    public void cancelledOrDeniedAnswersShowTheirMessageAndSendNothing() throws Exception {
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        toast("微信授权取消");
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        toast("微信授权失败");
        ActivityController<Login2Activity> controller = openLogin();
        controller.pause().resume();
        // The sleep and idle give any late request time to start something before the checks.
        Thread.sleep(300);
        AppDriver.idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
    }
}
