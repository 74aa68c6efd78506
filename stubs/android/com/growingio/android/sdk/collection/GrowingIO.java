// Stand-in for the GrowingIO agent (not served): analytics is a remote service; this keeps the calls working locally.
package com.growingio.android.sdk.collection;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the configuration and the custom user variables (CS1 to CS3) in this process; nothing is
 * sent anywhere.
 */
public class GrowingIO {

    private static GrowingIO instance = new GrowingIO(null);

    private final Configuration configuration;
    private final Map<String, String> customVariables = new HashMap<>();

    private GrowingIO(Configuration configuration) {
        this.configuration = configuration;
    }

    public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        instance = new GrowingIO(configuration);
        return instance;
    }

    public static synchronized GrowingIO getInstance() {
        return instance;
    }

    public GrowingIO setCS1(String key, String value) {
        customVariables.put(key, value);
        return this;
    }

    public GrowingIO setCS2(String key, String value) {
        customVariables.put(key, value);
        return this;
    }

    public GrowingIO setCS3(String key, String value) {
        customVariables.put(key, value);
        return this;
    }
}
