/*
 * Stores one string under a key in the private "app_settings" preferences file.
 */
package com.shop.lib.utils;

import android.content.Context;

/**
 * Texts kept in the app's preferences.
 */
public class SpUtils {

    public static final String PREFS = "app_settings";

    public static void put(Context context, String key, String value) {
        // apply writes to disk asynchronously.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
