/*
 * Joins the string form of every argument with spaces, trims the trailing one, and logs the result
 * at debug level under one tag.
 */
package com.meta.android.mpg.common.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "MetaMpg";

    public static void d(Object... args) {
        StringBuilder message = new StringBuilder();
        for (Object arg : args) {
            message.append(arg).append(' ');
        }
        Log.d(TAG, message.toString().trim());
    }
}
