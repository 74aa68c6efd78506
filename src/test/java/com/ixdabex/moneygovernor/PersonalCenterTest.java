package com.ixdabex.moneygovernor;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.me.activity.AddressActivity;
import com.ixdabex.moneygovernor.ui.me.activity.AuthenticationActivity;
import com.ixdabex.moneygovernor.ui.me.activity.NicknameActivity;
import com.ixdabex.moneygovernor.ui.me.activity.PersonalCenterActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.MeDriver.click;
import static com.ixdabex.moneygovernor.MeDriver.dialog;
import static com.ixdabex.moneygovernor.MeDriver.tap;
import static com.ixdabex.moneygovernor.MeDriver.tapItem;
import static com.ixdabex.moneygovernor.MeDriver.text;
import static com.ixdabex.moneygovernor.MeDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 16: the personal centre (avatar, nickname, gender, address, real name) and authentication. */
@RunWith(RobolectricTestRunner.class)
//@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalCenterTest {
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    @Before
    public void looper() throws Exception {
        MeDriver.newLooper();
    }

    private static PersonalCenterActivity centre(String phone) throws Exception {
        AppDriver.deviceWithPermissions();
        AppDriver.signedUp(phone, "abc12345");
        PersonalCenterActivity centre = MeDriver.fromMyTab(R.id.my_tv_personal_center);
        AppDriver.until(() -> text(centre, R.id.tvAuth).length() > 0);
        return centre;
    }

    /** Avatar: 照相机 (0) or 相册 (1) in the SelectDialog, then the picker; returns the picker. */
    private static Activity pickAvatar(PersonalCenterActivity centre, int source) throws Exception {
        click(centre, R.id.personalCenter_head);
        tapItem(dialog(), 0, source);
        return AppDriver.follow(centre);
    }

    /** The first two bytes of the avatar the server keeps. */
    private static int[] uploaded(String phone) throws Exception {
        AppDriver.until(() -> server.user(phone).get("avatar") != null);
        try (InputStream in = new URL(server.baseUrl() + "/upload/" + server.user(phone).get("avatar")).openStream()) {
            return new int[]{in.read(), in.read()};
        }
    }

    @Test
    public void showsTheArchiveAndUploadsAnAvatarFromTheAlbum() throws Exception {
        PersonalCenterActivity centre = centre("13930008001");
        assertEquals("139****8001", text(centre, R.id.tvNickName));
        assertEquals("保密", text(centre, R.id.tvGender));
        assertEquals("未知", text(centre, R.id.tvMyAddress));
        assertEquals("未实名", text(centre, R.id.tvAuth));

        java.io.File pic = MeDriver.picture(0xFF3366CC);
        System.out.println("DEBUG pic " + pic + " " + pic.length());
        top.zibin.luban.Luban.with(centre).load(pic).setCompressListener(new top.zibin.luban.OnCompressListener() {
            public void onStart() {}
            public void onSuccess(java.io.File f) { System.out.println("DEBUG ok " + f + " " + f.length()); }
            public void onError(Throwable e) { System.out.println("DEBUG err"); e.printStackTrace(System.out); }
        }).launch();
        for (int i = 0; i < 50; i++) { AppDriver.idle(); Thread.sleep(20); }
        Activity picker = pickAvatar(centre, 1);
        tapItem(picker.getWindow().getDecorView(), 0, 1); // after the camera cell
        System.out.println("DEBUG result " + shadowOf(picker).getResultCode() + " " + shadowOf(picker).getResultIntent().getExtras() + " ext=" + AppDriver.app().getExternalCacheDir());
        MeDriver.answer(centre, picker);
        for (int i = 0; i < 50; i++) { AppDriver.idle(); Thread.sleep(20); }
        System.out.println("DEBUG dialog " + ShadowDialog.getLatestDialog() + " " + ShadowDialog.getLatestDialog().isShowing() + " " + new java.io.File(AppDriver.app().getCacheDir(), "luban_disk_cache").list());
        int[] avatar = uploaded("13930008001");
        assertEquals(0xFF, avatar[0]); // Luban's JPEG, not the PNG picked
        assertEquals(0xD8, avatar[1]);
        AppDriver.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // 提交数据中... closed on the answer
    }

    @Test
    public void theCameraPhotoReachesTheServerAndTheArchive() throws Exception {
        PersonalCenterActivity centre = centre("13930008002");
        MeDriver.camera();
        Activity picker = pickAvatar(centre, 0);
        MeDriver.shoot(picker, 0xFF00AA00);
        MeDriver.answer(centre, picker);
        assertEquals(0xFF, uploaded("13930008002")[0]);
        String archive = AppDriver.post("/account/findAppUserArchivesInfo", "userId=" + server.user("13930008002").get("id"));
        assertTrue(archive, archive.contains("/upload/" + server.user("13930008002").get("avatar")));
    }

    @Test
    public void nicknameComesBackUnderNickNameAndGenderIsSentAsOneOrTwo() throws Exception {
        PersonalCenterActivity centre = centre("13930008003");
        click(centre, R.id.personalCenter_name);
        NicknameActivity nickname = AppDriver.follow(centre);
        assertEquals("139****8003", text(nickname, R.id.nickname_edit));
        type(nickname, R.id.nickname_edit, "小明");
        click(nickname, R.id.title_txt_menu);
        AppDriver.until(nickname::isFinishing);
        assertEquals("小明", shadowOf(nickname).getResultIntent().getStringExtra("nickName"));
        MeDriver.answer(centre, nickname);
        assertEquals("小明", text(centre, R.id.tvNickName));
        assertEquals("小明", server.user("13930008003").get("user_name"));

        String[] shown = {"男", "女"};
        for (int index : new int[]{1, 0}) {
            click(centre, R.id.personalCenter_sex);
            tapItem(dialog(), 0, index);
            tap(dialog(), "确定");
            assertEquals(shown[index], text(centre, R.id.tvGender));
            AppDriver.until(() -> server.user("13930008003").get("gender").equals(index + 1));
        }
    }

    @Test
    public void addressFromThePickerAndFromALocationFixIsSaved() throws Exception {
        PersonalCenterActivity centre = centre("13930008004");
        click(centre, R.id.personalCenter_where);
        AddressActivity address = AppDriver.follow(centre);
        click(address, R.id.llCity);
        tapItem(dialog(), 0, 7); // 广东省
        tapItem(dialog(), 1, 1); // 深圳市
        tapItem(dialog(), 2, 2); // 南山区
        tap(dialog(), "确定");
        type(address, R.id.tvAddress, "科技园1号");
        save(address);
        MeDriver.answer(centre, address);
        assertEquals("广东省-深圳市-南山区", text(centre, R.id.tvMyAddress));
        Map<String, Object> user = server.user("13930008004");
        assertEquals("广东省-深圳市-南山区|科技园1号|440305", user.get("city") + "|" + user.get("address") + "|" + user.get("adcode"));

        click(centre, R.id.personalCenter_where);
        address = AppDriver.follow(centre);
        assertEquals("科技园1号", text(address, R.id.tvAddress));
        click(address, R.id.llPosition);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setProvince("湖北省");
        fix.setCity("武汉市");
        fix.setDistrict("洪山区");
        fix.setAdCode("420111");
        Field listener = AddressActivity.class.getDeclaredField("locationListener");
        ((AMapLocationListener) listener.get(address)).onLocationChanged(fix);
        save(address);
        user = server.user("13930008004");
        assertEquals("湖北省-武汉市-洪山区|科技园1号|420111", user.get("city") + "|" + user.get("address") + "|" + user.get("adcode"));
    }

    private static void save(AddressActivity address) throws Exception {
        click(address, R.id.title_txt_menu);
        click(dialog().findViewById(R.id.alert_positive));
        AppDriver.until(address::isFinishing);
    }

    @Test
    public void realNameFromThePersonalCentreIsVerifiedAndThenLocked() throws Exception {
        PersonalCenterActivity centre = centre("13930008005");
        click(centre, R.id.personalCenter_authentication);
        AuthenticationActivity auth = AppDriver.follow(centre);
        assertEquals("实名认证", text(auth, R.id.title_mid_tv));
        type(auth, R.id.etName, "张三");
        type(auth, R.id.etIdCard, "420111198512123450");
        click(auth, R.id.tvSubmitAuton);
        click(dialog().findViewById(R.id.alert_positive));
        AppDriver.until(auth::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.user("13930008005").get("is_real_name"));

        MeDriver.main.pause().resume();
        centre = MeDriver.fromMyTab(R.id.my_tv_personal_center);
        PersonalCenterActivity shown = centre;
        AppDriver.until(() -> "已实名".equals(text(shown, R.id.tvAuth)));
        click(centre, R.id.personalCenter_authentication);
        auth = AppDriver.follow(centre);
        assertEquals("420111198512123450", text(auth, R.id.etIdCard));
        assertFalse(auth.findViewById(R.id.etName).isEnabled());
        assertFalse(auth.findViewById(R.id.tvSubmitAuton).isShown());
    }

    @Test
    public void idCardChecksStopAWrongChecksumOrLength() throws Exception {
        AppDriver.signedUp("13930008006", "abc12345");
        AuthenticationActivity auth = AppDriver.start(new Intent(AppDriver.app(), AuthenticationActivity.class));
        type(auth, R.id.etName, "李四");
        String[][] cases = {{"420111198512123451", "身份证无效，不是合法的身份证号码"}, {"42011119851212345", "身份证号码长度应该为15位或18位"}};
        for (String[] idAndToast : cases) {
            type(auth, R.id.etIdCard, idAndToast[0]);
            click(auth, R.id.tvSubmitAuton);
            assertEquals(idAndToast[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, server.user("13930008006").get("is_real_name"));
    }

    @Test
    public void whenZhimaIsAskedForItsPageOpensInTheWebView() throws Exception {
        AppDriver.signedUp("13930008007", "abc12345");
        AuthenticationActivity auth = AppDriver.start(new Intent(AppDriver.app(), AuthenticationActivity.class).putExtra("isZmf", 1));
        assertEquals("芝麻认证", text(auth, R.id.title_mid_tv));
        type(auth, R.id.etName, "王五");
        type(auth, R.id.etIdCard, "11010519491231002X");
        click(auth, R.id.tvSubmitAuton);
        click(dialog().findViewById(R.id.alert_positive));
        AppDriver.until(auth::isFinishing);
        Intent web = shadowOf(auth).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").startsWith(server.baseUrl() + "/zmxy/auth?userId="));
    }
}
