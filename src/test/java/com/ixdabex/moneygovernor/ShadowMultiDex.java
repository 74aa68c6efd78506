package com.ixdabex.moneygovernor;

import android.content.Context;
import android.support.multidex.MultiDex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of MultiDex: on a device the VM loads every dex itself, and under Robolectric all
 * classes are already on the class path, so install has nothing to do.
 */
@Implements(MultiDex.class)
public class ShadowMultiDex {
    @Implementation
    public static void install(Context context) {
    }
}
