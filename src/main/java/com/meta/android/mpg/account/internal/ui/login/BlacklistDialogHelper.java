/*
 * Shows a message in an alert that closes only through its OK button, which then runs the given
 * callback.
 */
package com.meta.android.mpg.account.internal.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class BlacklistDialogHelper {

    private static final BlacklistDialogHelper INSTANCE = new BlacklistDialogHelper();

    public static BlacklistDialogHelper getInstance() {
        return INSTANCE;
    }

    public interface BlacklistCallback {
        void onConfirm();
    }

    public void show(Activity activity, String message, final BlacklistCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null callback throws here on click, not when show is called.
                        callback.onConfirm();
                    }
                })
                .show();
    }
}
