/*
 * Saves strings in the private SharedPreferences file NAME; apply() writes to disk in the
 * background.
 */
package com.galdavex.jusoubao.utils;

import android.content.Context;

public class SpUtils {
    public static final String NAME = "jusoubao";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
