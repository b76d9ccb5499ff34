/*
 * Base for login flows that end with the real-name step: subclasses implement login and can finish
 * through verifyRealName. That method checks the stored age. When the age is unknown, it opens the
 * real-name hint dialog, then RealNameActivity, and maps the activity's result code onto the
 * caller's callback.
 */
package com.meta.android.mpg.account.internal.ui.login.impl;

import android.app.Activity;

import com.meta.android.mpg.account.callback.LoginCallback;
import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.account.internal.ui.dialog.AuthCallback;
import com.meta.android.mpg.account.internal.ui.dialog.MpgDialogActivity;
import com.meta.android.mpg.account.internal.ui.realname.RealNameActivity;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.core.user.store.UserStore;

public abstract class LoginBase {

    protected final Activity activity;

    public LoginBase(Activity activity) {
        this.activity = activity;
    }

    public abstract void login(LoginCallback callback);

    /** A user whose age is known is logged in; any other is asked to verify the real name first. */
    protected void verifyRealName(final LoginCallback callback) {
        UserInfo user = UserStore.getInstance().getUser();
        // UserInfo uses -1 for an unknown age, so an age of 0 counts as known and logs in at once.
        if (user.age >= 0) {
            callback.loginSuccess(user);
            return;
        }
        MpgDialogActivity.startRealNameHint(activity, new AuthCallback() {
            @Override
            public void onConfirm() {
                RealNameActivity.start(activity, new RealNameAuthenticationCallback() {
                    @Override
                    public void realNameAuthenticationResult(RealNameResult result) {
                        int code = result.getReturnCode();
                        // Codes 200 and 500 both count as success, and the user is read again from
                        // UserStore so anything saved during verification is included. Code 10
                        // fails the login, and any other code calls neither callback method.
                        if (code == 200 || code == 500) {
                            callback.loginSuccess(UserStore.getInstance().getUser());
                        } else if (code == 10) {
                            callback.loginFail(code, result.getReturnMsg());
                        }
                    }
                });
            }
        });
    }
}
