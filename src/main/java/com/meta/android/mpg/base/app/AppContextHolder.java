/*
 * Holds the application context that MetaApi.initMetaSdk stores; UserStore reads it, so it must be
 * set before any user access.
 */
package com.meta.android.mpg.base.app;

import android.content.Context;

public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
