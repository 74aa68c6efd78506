package evderel.webview;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Storage helpers of the web view module.
 */
public class Utils {

    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A file named prefix + timestamp + suffix in dir, which is created when missing. Null when the
     * folder cannot be made.
     */
    public static File createFile(File dir, String prefix, String suffix) {
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, prefix + time + suffix);
    }

    /**
     * Authority of the manifest's FileProvider.
     */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
