/*
 * Reads and writes string values in one private preferences file that every key shares.
 */
package net.branoren.takyon360.utils;

import android.content.Context;

/**
 * String values kept in the app's private preferences.
 */
public class SharedPreferenceStore {

    private static final String PREFERENCES = "takyon360";

    public static void storeValue(Context context, String key, String value) {
        // apply() updates the value in memory at once and writes it to disk in the background, so
        // a read right after this sees the new value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
