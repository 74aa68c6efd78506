/*
 * Drives WebViewActivity under Robolectric against a stub server that is started once for the
 * class. open starts the screen from a "webUrl" extra. The tests then call the WebView's
 * WebViewClient and WebChromeClient by hand, through follow, loaded or directly, and check what
 * the screen loads, starts, stores or hands back to the page. The file-input test runs its cases
 * in sequence on one screen, reusing one callback and the same DCIM folder, so its steps must keep
 * their order.
 */
package com.ixdabex.moneygovernor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.tap;
import static com.ixdabex.moneygovernor.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the web view. Robolectric's WebView loads nothing, so each test plays the page's events through its clients. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /**
     * Shared by every test. The server is created once in server() and each page URL is built from
     * its baseUrl.
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /**
     * The activity takes the page address from the "webUrl" extra. AppDriver.start returns the
     * screen already started, so the WebView and its clients exist when this returns.
     */
    private static WebViewActivity open(String url) throws Exception {
        Intent intent = new Intent(AppDriver.app(), WebViewActivity.class);
        intent.putExtra("webUrl", url);
        return AppDriver.start(intent);
    }

    private static WebView webView(Activity activity) {
        // Looked up from the screen's own layout, so the shadow calls in the tests act on the
        // instance the activity configured and gave its clients to.
        return activity.findViewById(R.id.webView);
    }

    /** A link tapped in the page: the host asks the client whether the app takes over. */
    private static void follow(WebView webView, String url) {
        // The boolean that shouldOverrideUrlLoading returns is ignored. Callers check the outcome
        // through the last loaded URL, a started activity or whether the screen is finishing. idle
        // then runs whatever the client posted to the main looper.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        AppDriver.idle();
    }

    /** The host finished loading the page the app asked for: it enters the history and the client hears of it. */
    private static void loaded(WebView webView) {
        // Reads the last URL the activity loaded, so it only makes sense after a load. Each call
        // adds one history entry, and the first test calls it twice so that back has an earlier
        // page to return to.
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        AppDriver.idle();
    }

    @Test
    public void showsThePageTitleServesTheMenuAndGoesBackThroughTheHistory() throws Exception {
        String url = server.baseUrl() + "/page/help";
        WebViewActivity web = open(url);
        WebView page = webView(web);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        loaded(page);
        // Fed straight to the chrome client as the page's title event; the screen is expected to
        // copy it into title_mid_tv.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "帮助中心");
        assertEquals("帮助中心", text(web, R.id.title_mid_tv));

        String next = server.baseUrl() + "/page/faq";
        follow(page, next); // a link in the page opens in the web view
        // The followed link became the view's last load, which shows the client loaded it in the
        // WebView rather than leaving it to the host.
        assertEquals(next, shadowOf(page).getLastLoadedUrl());
        // Second history entry: the history now holds url, then next.
        loaded(page);

        tap(web, R.id.title_relative_menu);
        // The menu is a PopupWindow and is read back as the latest one the app's shadow saw.
        PopupWindow menu = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView items = menu.getContentView().findViewById(R.id.popuLv);
        // Builds row 0 from the popup list's adapter; texts collects that row's text values, and
        // the first must be the reload label.
        assertEquals("刷新", AppDriver.texts(items.getAdapter().getView(0, null, items)).get(0));
        items.performItemClick(null, 0, 0); // reloads the page the screen was opened with
        // The reload goes to url, the address the screen was opened with, even though next was the
        // last page loaded.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertFalse(menu.isShowing());
        tap(web, R.id.title_relative_menu);
        items.performItemClick(null, 1, 1); // opens it in the browser
        // getNextStartedActivity takes the browser intent off the queue, and its data must be the
        // opening url.
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(url), browser.getData());

        // With two history entries, back returns the view to url and the screen stays open.
        // title_finish then closes the screen whatever the history holds.
        tap(web, R.id.title_relative_back);
        assertEquals(url, page.getUrl());
        assertFalse(web.isFinishing());
        tap(web, R.id.title_finish);
        assertTrue(web.isFinishing());
    }

    @Test
    public void theCatchUrlsOpenMainOrReturnToTheProduct() throws Exception {
        // Each catch URL gets its own fresh screen, so the second screen's finishing and result
        // code come only from its own catch URL.
        WebViewActivity web = open(server.baseUrl() + "/page/card");
        follow(webView(web), "http://web.example/app/catchurl/tobankcard.html");
        // tobankcard starts MainActivity; the test checks only the class name of the started
        // component.
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        web = open(server.baseUrl() + "/page/auth");
        follow(webView(web), "http://web.example/app/catchurl/toproductdetails.html");
        // toproductdetails ends the screen with RESULT_OK rather than starting anything.
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void aPageThatLoggedInLeavesTheUserInItsCookiesAndTheAppStoresIt() throws Exception {
        String phone = "13923000001";
        // Registers the user on the stub server; the returned id is what the page's cookie
        // carries.
        String userId = AppDriver.registered(phone, "pass1234");
        String url = server.baseUrl() + "/page/login";
        WebViewActivity web = open(url);
        // The login flag is checked as false first, so the final assertion proves that the page
        // finishing turned it on.
        assertFalse(SharedHelper.getBoolean(web, "is_login", false));
        // Both cookies are set on the page's own URL before loaded runs, because loaded calls
        // onPageFinished, the point where the screen is expected to read them.
        CookieManager.getInstance().setCookie(url, "zqxquserid=" + userId);
        CookieManager.getInstance().setCookie(url, "zqxquserphone=" + phone);
        loaded(webView(web));
        assertEquals(userId, SharedHelper.getString(web, "user_id", ""));
        assertEquals(phone, SharedHelper.getString(web, "phone", ""));
        assertTrue(SharedHelper.getBoolean(web, "is_login", false));
    }

    @Test
    public void aFileInputIsAnsweredWithTheAlbumsPictureOrTheCamerasPhoto() throws Exception {
        Intent intent = new Intent(AppDriver.app(), WebViewActivity.class).putExtra("webUrl", server.baseUrl() + "/page/upload");
        // Built with Robolectric rather than open because the ActivityController is needed to
        // pause and resume the screen around the permission dialog and the camera result.
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity web = screen.get();
        WebView page = webView(web);
        // A one-slot array lets the lambda store what it receives. Every chooser call below passes
        // this same callback, so answer[0] holds the latest answer, or null after a cancel.
        final Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> input = uris -> answer[0] = uris;

        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "album.png");
        album.getParentFile().mkdirs();
        // A 40 by 30 PNG in DCIM is the picture the album pick is expected to hand back.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", album);
        // The file chooser params are null; the screen answers by showing a dialog whose rows
        // choose() taps.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, null);
        choose(1); // 相册
        Intent pick = shadowOf(web).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Robolectric.setupContentProvider(MeDriver.MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The album path goes to the front of MeDriver's pictures list before the result arrives;
        // the test expects the returned content URI to resolve to that front entry.
        MeDriver.MediaStoreProvider.pictures.add(0, album.getPath());
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
        // The sent file is checked by decoding it and comparing its size, not its path, so the
        // page must get a readable image of the original 40 by 30.
        Bitmap sent = BitmapFactory.decodeFile(answer[0][0].getPath());
        assertEquals(40, sent.getWidth());
        assertEquals(30, sent.getHeight());
        // A picked file that does not decode (the host's decoder refuses it as a device's does) is sent as it is.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File broken = new File(album.getParentFile(), "broken.png");
        // Three bytes that are not a PNG, so decoding fails now that invalid image data is
        // refused.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        MeDriver.MediaStoreProvider.pictures.add(0, broken.getPath());
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, null);
        choose(1);
        pick = shadowOf(web).peekNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "8")));
        // An undecodable pick reaches the page as the plain file URI of the original file.
        assertEquals(Uri.fromFile(broken), answer[0][0]);

        // The camera, first allowed from the system's dialog (the screen pauses behind it), on a device with no SD card:
        // it writes its photo where the app asked, and the page gets that photo.
        AppDriver.camera();
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, null);
        choose(0); // 相机
        // The permission request is captured before the grant; pausing before the result and
        // resuming after it matches a screen that sits behind the system dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        screen.pause();
        shadowOf(AppDriver.app()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED
        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        screen.resume();
        // The capture intent appears only after the grant and resume, so the camera is started
        // from the permission result path.
        Intent capture = shadowOf(web).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the provider's "cache" root is the cache folder
        assertEquals("cache", output.getPathSegments().get(0));
        // Writes a 64 by 48 JPEG into the cache folder under the output URI's last segment, as a
        // camera app would.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(web.getCacheDir(), output.getLastPathSegment()));
        // Paused and resumed around the result, as the screen is while the camera app is in front.
        screen.pause();
        shadowOf(web).receiveResult(capture, Activity.RESULT_OK, null);
        screen.resume();
        sent = BitmapFactory.decodeFile(answer[0][0].getPath());
        assertEquals(64, sent.getWidth());
        assertEquals(48, sent.getHeight());

        // With no camera app the input is answered as cancelled.
        shadowOf(AppDriver.app().getPackageManager()).removeResolveInfosForIntent(capture, "com.android.camera");
        shadowOf(AppDriver.app()).checkActivities(true);
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, null);
        choose(0);
        assertNull(answer[0]);

        // A face check page records video (the microphone allowed too); the camera app writes it where the app asked
        // and answers with no data.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        AppDriver.camera(); // the host's storage root holds DCIM, as a device's does
        // After this page is followed, the chooser starts video capture at once, with no choose()
        // step.
        follow(page, "https://ida.webank.com/face");
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, null);
        Intent video = shadowOf(web).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        shadowOf(web).receiveResult(video, Activity.RESULT_OK, null);
        // The page gets back exactly the URI the screen put in EXTRA_OUTPUT, since the camera
        // returned no data.
        assertEquals(video.getParcelableExtra(MediaStore.EXTRA_OUTPUT), answer[0][0]);
    }

    private static void choose(int item) {
        // Taps a row in the latest support AlertDialog; row 0 is the camera and row 1 the album.
        // idle then runs the work the tap posted.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getListView().performItemClick(null, item, item);
        AppDriver.idle();
    }
}
