/*
 * Drives the personal centre and authentication screens under Robolectric against one shared
 * StubServer, checking both what each screen shows and what the server then stores for the user.
 * Each test signs up its own phone number, so user records on the shared server never mix between
 * tests. centre() is the usual entry point and waits for the archive before any assertion is made.
 * pickAvatar, save and submit bundle the tap-then-confirm sequences. save and uploaded read
 * results back from the server's user record rather than from the screen.
 */
package com.ixdabex.moneygovernor;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.me.activity.AddressActivity;
import com.ixdabex.moneygovernor.ui.me.activity.AuthenticationActivity;
import com.ixdabex.moneygovernor.ui.me.activity.NicknameActivity;
import com.ixdabex.moneygovernor.ui.me.activity.PersonalCenterActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.text;
import static com.ixdabex.moneygovernor.AppDriver.textView;
import static com.ixdabex.moneygovernor.AppDriver.type;
import static com.ixdabex.moneygovernor.MeDriver.dialog;
import static com.ixdabex.moneygovernor.MeDriver.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 16: the personal centre (avatar, nickname, gender, address, real name) and authentication. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    /**
     * Set once for the whole class in server() and read by every test and helper; tests stay apart
     * only by using a different phone number each.
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /**
     * Grants the device permissions, signs the phone up with a fixed password and opens the centre
     * from the My tab. It returns only once tvAuth has text, which marks the archive as loaded, so
     * callers can assert on the other fields without racing the request.
     */
    private static PersonalCenterActivity centre(String phone) throws Exception {
        AppDriver.deviceWithPermissions();
        AppDriver.signedUp(phone, "abc12345");
        PersonalCenterActivity centre = MeDriver.fromMyTab(R.id.my_tv_personal_center);
        AppDriver.until(() -> text(centre, R.id.tvAuth).length() > 0);
        return centre;
    }

    /** Avatar: 照相机 (0) or 相册 (1) in the SelectDialog, then the picker; returns the picker. */
    private static Activity pickAvatar(PersonalCenterActivity centre, int source) throws Exception {
        // The head row opens the SelectDialog, where the source index chooses camera or album;
        // follow then returns the activity the centre started next.
        tap(centre, R.id.personalCenter_head);
        tapItem(dialog(), 0, source);
        return AppDriver.follow(centre);
    }

    /** The first two bytes of the avatar the server keeps. */
    private static int[] uploaded(String phone) throws Exception {
        // The avatar key appears in the user record only after the upload has finished, so the
        // file is fetched from /upload/ plus that key only then. Each read returns one byte as 0
        // to 255, or -1 if the file is shorter.
        AppDriver.until(() -> server.user(phone).get("avatar") != null);
        try (InputStream in = new URL(server.baseUrl() + "/upload/" + server.user(phone).get("avatar")).openStream()) {
            return new int[]{in.read(), in.read()};
        }
    }

    @Test
    public void showsTheArchiveAndUploadsAnAvatarFromTheAlbum() throws Exception {
        PersonalCenterActivity centre = centre("13930008001");
        // A new user's nickname defaults to the phone with its middle four digits masked, so
        // 13930008001 shows as 139****8001.
        assertEquals("139****8001", text(centre, R.id.tvNickName));
        assertEquals("保密", text(centre, R.id.tvGender));
        assertEquals("未知", text(centre, R.id.tvMyAddress));
        assertEquals("未实名", text(centre, R.id.tvAuth));

        MeDriver.picture(0xFF3366CC);
        Activity picker = pickAvatar(centre, 1);
        tapItem(picker.getWindow().getDecorView(), 0, 1); // after the camera cell
        MeDriver.answer(centre, picker);
        // Every JPEG file begins with the pair 0xFF, 0xD8, which is why two bytes are enough to
        // tell the stored format.
        int[] avatar = uploaded("13930008001");
        assertEquals(0xFF, avatar[0]); // Luban's JPEG, not the PNG picked
        assertEquals(0xD8, avatar[1]);
        AppDriver.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // 提交数据中... closed on the answer
    }

    @Test
    public void theCameraPhotoReachesTheServerAndTheArchive() throws Exception {
        PersonalCenterActivity centre = centre("13930008002");
        AppDriver.camera();
        // Source 0 is the camera. Only the first byte is checked here, and the archive is then
        // read straight from the server to see that it links to the stored file.
        Activity picker = pickAvatar(centre, 0);
        MeDriver.shoot(picker, 0xFF00AA00);
        MeDriver.answer(centre, picker);
        assertEquals(0xFF, uploaded("13930008002")[0]);
        // The archive is requested with the user's server id, and its body must carry the /upload/
        // path of the same avatar key the user record holds; the body doubles as the failure
        // message.
        String archive = AppDriver.post("/account/findAppUserArchivesInfo", "userId=" + server.user("13930008002").get("id"));
        assertTrue(archive, archive.contains("/upload/" + server.user("13930008002").get("avatar")));
    }

    @Test
    public void nicknameComesBackUnderNickNameAndGenderIsSentAsANumber() throws Exception {
        PersonalCenterActivity centre = centre("13930008003");
        tap(centre, R.id.personalCenter_name);
        NicknameActivity nickname = AppDriver.follow(centre);
        // The edit screen opens filled with the current, still masked, nickname.
        assertEquals("139****8003", text(nickname, R.id.nickname_edit));
        type(nickname, R.id.nickname_edit, "小明");
        tap(nickname, R.id.title_txt_menu);
        AppDriver.until(nickname::isFinishing);
        // The new name goes back to the centre as the nickName extra of the result, read from the
        // finishing activity's shadow.
        assertEquals("小明", shadowOf(nickname).getResultIntent().getStringExtra("nickName"));
        // Once the centre has this result, it must show the name and the server must store it
        // under user_name.
        MeDriver.answer(centre, nickname);
        assertEquals("小明", text(centre, R.id.tvNickName));
        assertEquals("小明", server.user("13930008003").get("user_name"));

        tap(centre, R.id.personalCenter_sex);
        tapItem(dialog(), 0, 1); // 女
        tap(textView(dialog(), "确定"));
        // Gender is stored as a number: choosing item 1 (女) gives 2 in the user record. equals(2)
        // compares against a boxed Integer, so the stored value must be an Integer for the wait to
        // end.
        AppDriver.until(() -> server.user("13930008003").get("gender").equals(2));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre); // shown again from the archive
        // The label changes only after the reload on resume, hence a wait rather than a direct
        // assertion.
        AppDriver.until(() -> "女".equals(text(centre, R.id.tvGender)));
    }

    @Test
    public void addressFromThePickerAndFromALocationFixIsSaved() throws Exception {
        PersonalCenterActivity centre = centre("13930008004");
        tap(centre, R.id.personalCenter_where);
        AddressActivity address = AppDriver.follow(centre);
        // The city picker is a three-column dialog; the indexes choose province, city and district
        // in turn, and 确定 puts 广东省-深圳市-南山区 on the screen.
        tap(address, R.id.llCity);
        tapItem(dialog(), 0, 7); // 广东省
        tapItem(dialog(), 1, 1); // 深圳市
        tapItem(dialog(), 2, 2); // 南山区
        tap(textView(dialog(), "确定"));
        type(address, R.id.tvAddress, "科技园1号");
        // save returns city|address|adcode from the user record, so this one assertion checks all
        // three fields, with 440305 as the adcode stored for the chosen district.
        assertEquals("广东省-深圳市-南山区|科技园1号|440305", save(address, "13930008004"));
        MeDriver.answer(centre, address);
        assertEquals("广东省-深圳市-南山区", text(centre, R.id.tvMyAddress));

        // A fresh centre from the My tab shows the address coming back from the server, not from
        // the old screen.
        PersonalCenterActivity reopened = MeDriver.fromMyTab(R.id.my_tv_personal_center);
        AppDriver.until(() -> "广东省-深圳市-南山区".equals(text(reopened, R.id.tvMyAddress)));
        tap(reopened, R.id.personalCenter_where);
        address = AppDriver.follow(reopened);
        // The detail address saved earlier is loaded into the edit screen.
        assertEquals("科技园1号", text(address, R.id.tvAddress));
        tap(address, R.id.llPosition);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setProvince("湖北省");
        fix.setCity("武汉市");
        fix.setDistrict("洪山区");
        fix.setAdCode("420111");
        // After llPosition is tapped, the fix is fed straight into the activity's private listener
        // by reflection, so no real location client is involved.
        Field listener = AddressActivity.class.getDeclaredField("locationListener"); // the AMap client's listener
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(address)).onLocationChanged(fix);
        // The fix replaces province, city, district and adcode (420111) but leaves the typed
        // detail address as it was.
        assertEquals("湖北省-武汉市-洪山区|科技园1号|420111", save(address, "13930008004"));
    }

    /** 保存, confirmed; returns the city, detail address and adcode the server keeps. */
    private static String save(AddressActivity address, String phone) throws Exception {
        // 保存 opens a confirm dialog. Its positive button sends the save, and the activity
        // finishing marks the answer as received, after which the record is read.
        tap(address, R.id.title_txt_menu);
        tap(dialog().findViewById(R.id.alert_positive));
        AppDriver.until(address::isFinishing);
        Map<String, Object> user = server.user(phone);
        // A key missing from the record shows as the text null in the joined string.
        return user.get("city") + "|" + user.get("address") + "|" + user.get("adcode");
    }

    /** Name and ID card, 提交认证, 确定提交; the screen closes on the answer. */
    private static void submit(AuthenticationActivity auth, String name, String idCard) throws Exception {
        // Types both fields, taps submit and confirms the dialog, then waits for the screen to
        // finish on the server's answer.
        type(auth, R.id.etName, name);
        type(auth, R.id.etIdCard, idCard);
        tap(auth, R.id.tvSubmitAuton);
        tap(dialog().findViewById(R.id.alert_positive));
        AppDriver.until(auth::isFinishing);
    }

    @Test
    public void realNameFromThePersonalCentreIsVerified() throws Exception {
        PersonalCenterActivity centre = centre("13930008005");
        tap(centre, R.id.personalCenter_authentication);
        AuthenticationActivity auth = AppDriver.follow(centre);
        assertEquals("实名认证", text(auth, R.id.title_mid_tv));
        submit(auth, "张三", "420111198512123450");
        // A successful check shows 认证成功 and stores is_real_name 2 with the name; 1 is the value a
        // user not yet verified keeps, as idCardChecksStopAWrongChecksumOrLength shows.
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2 张三", server.user("13930008005").get("is_real_name") + " " + server.user("13930008005").get("real_name"));
    }

    @Test
    public void idCardChecksStopAWrongChecksumOrLength() throws Exception {
        AppDriver.signedUp("13930008006", "abc12345");
        // The screen is started directly, without the personal centre, since only its input checks
        // are under test.
        AuthenticationActivity auth = AppDriver.start(new Intent(AppDriver.app(), AuthenticationActivity.class));
        type(auth, R.id.etName, "李四");
        // Each pair is an ID and the toast it must cause: the first has 18 characters with a
        // different final digit from a valid one, the second has only 17 characters.
        String[][] cases = {{"420111198512123451", "身份证无效，不是合法的身份证号码"}, {"42011119851212345", "身份证号码长度应该为15位或18位"}};
        for (String[] idAndToast : cases) {
            type(auth, R.id.etIdCard, idAndToast[0]);
            tap(auth, R.id.tvSubmitAuton);
            assertEquals(idAndToast[1], ShadowToast.getTextOfLatestToast());
        }
        // Neither bad ID reaches the server, so the user stays at is_real_name 1.
        assertEquals(1, server.user("13930008006").get("is_real_name"));
    }

    @Test
    public void theNameKeepsAWordBeingComposedAndLosesPunctuationAndAFinalEmoji() throws Exception {
        AppDriver.signedUp("13930008008", "abc12345");
        AuthenticationActivity auth = AppDriver.start(new Intent(AppDriver.app(), AuthenticationActivity.class));
        EditText name = auth.findViewById(R.id.etName);
        // An input connection from the field stands in for the keyboard, so text can be set while
        // it is still being composed.
        InputConnection ime = name.onCreateInputConnection(new EditorInfo());
        ime.setComposingText("zhang", 1); // pinyin still being composed
        // A span start of 0 means the Latin letters are still there as composing text; the input
        // filter left them in place mid-composition.
        assertEquals(0, BaseInputConnection.getComposingSpanStart(name.getText()));
        ime.finishComposingText();
        type(auth, R.id.etName, "王。\uD83D\uDE00五\uD83D\uDE00"); // pasted
        // From the pasted text, the 。 and the final emoji are dropped, while the emoji between the
        // two characters stays.
        assertEquals("王\uD83D\uDE00五", text(auth, R.id.etName));
        assertEquals("不支持输入表情符号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whenZhimaIsAskedForItsPageOpensInTheWebView() throws Exception {
        AppDriver.signedUp("13930008007", "abc12345");
        // With isZmf set to 1 the same screen becomes Zhima authentication: it gets a different
        // title, and a confirmed submit leads to a web page instead of a toast.
        AuthenticationActivity auth = AppDriver.start(new Intent(AppDriver.app(), AuthenticationActivity.class).putExtra("isZmf", 1));
        assertEquals("芝麻认证", text(auth, R.id.title_mid_tv));
        submit(auth, "王五", "11010519491231002X");
        WebViewActivity web = AppDriver.follow(auth);
        // The loaded URL must start with the server's /zmxy/auth path carrying a userId query; the
        // URL is also the failure message.
        assertTrue(MeDriver.loaded(web), MeDriver.loaded(web).startsWith(server.baseUrl() + "/zmxy/auth?userId="));
    }
}
