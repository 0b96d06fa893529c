/*
 * Static helpers that open a private SharedPreferences file by name on each call, so every key
 * lives in whichever file the caller passes.
 */
package com.jalnedor.sinochat.pref;

import android.content.Context;

/**
 * Reads and writes string preferences, each in the SharedPreferences file that is named.
 */
public class References {

    /**
     * Returns "" when the key is missing.
     */
    public static String getPref(Context ctx, String file, String key) {
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPref(Context ctx, String file, String key, String value) {
        // apply changes the in-memory copy at once and writes to disk later, so a following
        // getPref in this process already sees the value.
        ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
