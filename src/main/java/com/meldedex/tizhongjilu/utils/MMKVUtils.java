/*
 * Wraps one private SharedPreferences file named "mmkv" behind static string-keyed put and get
 * calls. It reaches that file through MyApp's static context, so it works only after the
 * application has started.
 */
package com.meldedex.tizhongjilu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldedex.tizhongjilu.MyApp;

/**
 * Key-value storage that lasts across pages and launches.
 */
public final class MMKVUtils {

    private MMKVUtils() {
    }

    /**
     * Looked up on every call. Before MyApp.onCreate the context is null and this throws
     * NullPointerException.
     */
    private static SharedPreferences store() {
        return MyApp.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void put(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        store().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    /**
     * defaultValue is returned when the key is absent. A key stored with another type throws
     * ClassCastException.
     */
    public static int getInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }
}
