/*
 * Forwards login requests unchanged to LoginManager through a single lazily created instance.
 */
package com.meta.android.mpg.account.internal.ui.login;

import android.app.Activity;

import com.meta.android.mpg.account.callback.LoginCallback;

public class LoginEntry {

    private volatile static LoginEntry instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and
     * volatile makes other threads see a fully built instance.
     */
    public static LoginEntry getInstance() {
        if (instance == null) {
            synchronized (LoginEntry.class) {
                if (instance == null) {
                    instance = new LoginEntry();
                }
            }
        }
        return instance;
    }

    public void login(Activity activity, LoginCallback callback, LoginStep loginStep) {
        LoginManager.getInstance().login(activity, callback, loginStep);
    }
}
