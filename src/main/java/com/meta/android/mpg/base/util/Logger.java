/*
 * Forwards its arguments to the common Logger's debug output unchanged.
 */
package com.meta.android.mpg.base.util;

public final class Logger {

    public static void log(Object... args) {
        com.meta.android.mpg.common.util.Logger.d(args);
    }
}
