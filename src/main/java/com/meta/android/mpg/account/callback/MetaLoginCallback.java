/*
 * Reports MetaAppLoginInvoker's login: user and session details, or a failure reason.
 */
package com.meta.android.mpg.account.callback;

public interface MetaLoginCallback {

    void loginSuccess(boolean updateGameState, String uid, String sessionId, String userName, String userIcon);

    void loginFail(int reasonCode, String reasonMessage);
}
