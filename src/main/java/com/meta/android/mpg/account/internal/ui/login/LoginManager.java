/*
 * Starts a login either through MetaAppLoginInvoker followed by StandardLogin, or straight at
 * StandardLogin when the step is CHECK_STATE. The activity and callback of the latest call live in
 * the singleton, so resume can restart from a given step. A companion-app failure opens the
 * login-reason dialog, and the caller hears of the failure only once the user confirms it.
 */
package com.meta.android.mpg.account.internal.ui.login;

import android.app.Activity;

import com.meta.android.mpg.account.callback.LoginCallback;
import com.meta.android.mpg.account.callback.MetaLoginCallback;
import com.meta.android.mpg.account.internal.ui.dialog.AuthCallback;
import com.meta.android.mpg.account.internal.ui.dialog.MpgDialogActivity;
import com.meta.android.mpg.account.internal.ui.login.impl.StandardLogin;

/** Runs a login from a step, keeping its activity and callback so a later step can run again. */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private Activity activity;
    private LoginCallback callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, final LoginCallback callback, LoginStep loginStep) {
        // Overwritten on every call, so resume always reuses the most recent caller's activity and
        // callback.
        this.activity = activity;
        this.callback = callback;
        if (loginStep == LoginStep.CHECK_STATE) {
            new StandardLogin(activity).login(callback);
            return;
        }
        MetaAppLoginInvoker.login(activity, new MetaLoginCallback() {
            @Override
            public void loginSuccess(boolean updateGameState, String uid, String sessionId, String userName, String userIcon) {
                // Reads the field, not the parameter, so if a login starts again meanwhile,
                // StandardLogin runs on the newer activity; the callback stays the one captured
                // here.
                new StandardLogin(LoginManager.this.activity).login(callback);
            }

            @Override
            public void loginFail(final int reasonCode, final String reasonMessage) {
                MpgDialogActivity.startLoginReason(LoginManager.this.activity, new AuthCallback() {
                    @Override
                    public void onConfirm() {
                        // The caller is told only after the dialog is confirmed; while it stays
                        // unconfirmed, no result is delivered.
                        callback.loginFail(reasonCode, reasonMessage);
                    }
                });
            }
        });
    }

    /** Runs the kept login again from the given step; nothing happens before a first login. */
    public void resume(LoginStep loginStep) {
        if (activity != null) {
            login(activity, callback, loginStep);
        }
    }
}
