/*
 * Stores strings in a private "cache" SharedPreferences file; put relies on init having run, which
 * App.onCreate does, and apply writes in the background.
 */
package com.wrq.library.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheHelper {
    public static final String NAME = "cache";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
