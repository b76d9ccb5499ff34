package com.meta.android.mpg.account.internal.ui.login;

/** Where LoginManager starts a login: from the companion app, or again at the server's state check. */
public enum LoginStep {
    META_APP_LOGIN,
    CHECK_STATE
}
