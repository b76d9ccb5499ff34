/*
 * A BaseDialog whose message is the string resource named mpg_login_reason, looked up at show
 * time.
 */
package com.meta.android.mpg.account.internal.ui.dialog;

import android.app.Activity;

class LoginReasonDialog extends BaseDialog {

    LoginReasonDialog(Activity activity, int reasonCode) {
        super(activity);
    }

    @Override
    String messageName() {
        return "mpg_login_reason";
    }
}
