/*
 * Opens "sharepreference" in MODE_MULTI_PROCESS so that values written by another process of the
 * app are reloaded when read.
 */
package com.ln.util;

import android.content.Context;

public class PreferenceUtil {

    /** A stored setting from the lock screen's preferences, "0" when it is not set. */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("sharepreference", Context.MODE_MULTI_PROCESS)
                .getString(key, "0");
    }
}
