/*
 * Reads and writes single values in one private preferences file through static methods. Writes
 * use apply, so the new value can be read at once while the disk write finishes in the background.
 */
package com.ixdabex.moneygovernor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description: 本地存储，所有键在同一个 SharedPreferences 文件里（clear 一次清空全部）
 */
public class SharedHelper {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // Context.getSharedPreferences returns a cached instance for the same name, so calling
        // this each time does not reopen the file.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading a key stored as another type throws ClassCastException.
        return sp(context).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply returns without waiting for the write to reach disk.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        // put accepts only booleans and is the same as setBoolean.
        setBoolean(context, key, value);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, including keys written by unrelated code.
        sp(context).edit().clear().apply();
    }
}
