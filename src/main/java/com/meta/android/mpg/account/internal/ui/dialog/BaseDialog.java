/*
 * Fills a dialog screen that is already showing with a message named by the subclass, and wires
 * its confirm button.
 */
package com.meta.android.mpg.account.internal.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meta.android.mpg.foundation.internal.ResourceUtil;

/** A message on MpgDialogActivity's screen whose button confirms, calls the callback and closes it. */
abstract class BaseDialog {

    private final Activity activity;

    BaseDialog(Activity activity) {
        this.activity = activity;
    }

    abstract String messageName();

    void show() {
        // Views are found by resource name, so the activity's layout must contain tvDialogMessage
        // and btnDialogConfirm, or findViewById returns null.
        TextView message = activity.findViewById(ResourceUtil.getId(activity, "tvDialogMessage"));
        message.setText(ResourceUtil.getString(activity, messageName()));
        activity.findViewById(ResourceUtil.getId(activity, "btnDialogConfirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time from the shared DialogController, so a callback set for a
                // later dialog replaces this one; finish is called before the callback runs.
                AuthCallback callback = DialogController.getInstance().getCallback();
                activity.finish();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }
}
