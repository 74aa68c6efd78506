// Stand-in for Umeng share (com.umeng.socialize, not served): sharing is a remote service; the app only creates the entry point.
package com.umeng.socialize;

import android.content.Context;

/**
 * The app's one call, get(Context), creates the process-wide instance; no platform is ever
 * reached.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
