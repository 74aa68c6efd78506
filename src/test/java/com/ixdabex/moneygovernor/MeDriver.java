package com.ixdabex.moneygovernor;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.ixdabex.moneygovernor.AppDriver.find;
import static com.ixdabex.moneygovernor.AppDriver.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's and the device's part for the "me" screens: results, pictures in the media store, a camera's photo. */
public class MeDriver {
    static ActivityController<MainActivity> main;

    /** The device's media store: lists the pictures the run wrote, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String path : pictures) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** MainActivity with the stored login → my tab → this row; returns the screen the row opened. */
    static <A extends Activity> A fromMyTab(int row) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), R.id.bottom_bar_my);
        tap(main.get(), row);
        return AppDriver.follow(main.get());
    }

    /** Writes a small picture and lists it in the media store, as a photo kept on the device would be. */
    static File picture(int colour) throws IOException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File file = new File(AppDriver.app().getExternalCacheDir(), "picture-" + MediaStoreProvider.pictures.size() + ".png");
        draw(new FileOutputStream(file), colour);
        MediaStoreProvider.pictures.add(0, file.getPath());
        return file;
    }

    private static void draw(OutputStream out, int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** The camera app, asked by `from`, writes a photo to the output uri it was given and returns. */
    static void shoot(Activity from, int colour) throws IOException {
        ShadowActivity.IntentForResult shot = shadowOf(from).getNextStartedActivityForResult();
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app's FileProvider maps its "external" root to the external storage directory.
        draw(new FileOutputStream(new File(Environment.getExternalStorageDirectory(), photo.getPath().substring("/external/".length()))), colour);
        shadowOf(from).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppDriver.idle();
    }

    /** `screen`, started by `from` for a result, has finished: its result goes back to `from`, which resumes. */
    static void answer(Activity from, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(from);
        AppDriver.idle();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the item at position of the n-th list (or grid) under root. */
    static void tapItem(View root, int n, int position) {
        AdapterView<?> list = find(root, AdapterView.class).get(n);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.idle();
    }

    /** The page the web view screen loaded. */
    static String loaded(Activity web) {
        return shadowOf(find(web.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
    }
}
