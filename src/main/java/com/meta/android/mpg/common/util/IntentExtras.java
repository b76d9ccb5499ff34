/*
 * Reads a string extra, falling back to the default when it is absent or null.
 */
package com.meta.android.mpg.common.util;

import android.content.Intent;

public final class IntentExtras {

    public static String getString(Intent intent, String key, String defaultValue) {
        String value = intent.getStringExtra(key);
        return value == null ? defaultValue : value;
    }
}
