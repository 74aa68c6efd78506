// Stand-in for JPush (cn.jpush.android.api, not served): push is a device service; this keeps the calls working locally.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * No push service is reached and no message is ever received. setAliasAndTags keeps the alias and
 * tags on the device (preferences "jpush": "alias", "tags") and reports success (code 0) with them
 * to its callback on the main thread.
 */
public class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Push is never stopped here, so there is nothing to resume. */
    public static void resumePush(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, Set<String> tags, final TagAliasCallback callback) {
        final Set<String> copy = tags == null ? Collections.<String>emptySet() : new LinkedHashSet<>(tags);
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).putStringSet("tags", copy).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, copy);
                }
            });
        }
    }
}
