/*
 * A BaseDialog whose message is the string resource named mpg_real_name_hint, looked up at show
 * time.
 */
package com.meta.android.mpg.account.internal.ui.dialog;

import android.app.Activity;

class RealNameHintDialog extends BaseDialog {

    RealNameHintDialog(Activity activity, int reasonCode) {
        super(activity);
    }

    @Override
    String messageName() {
        return "mpg_real_name_hint";
    }
}
