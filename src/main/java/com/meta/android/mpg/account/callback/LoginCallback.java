/*
 * Reports a login's result: the user, or a failure code and message.
 */
package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.account.model.UserInfo;

public interface LoginCallback {

    void loginSuccess(UserInfo userInfo);

    void loginFail(int code, String message);
}
