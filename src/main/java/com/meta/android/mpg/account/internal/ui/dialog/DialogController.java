package com.meta.android.mpg.account.internal.ui.dialog;

/** Hands the callback of the dialog being started to the MpgDialogActivity that shows it. */
public final class DialogController {

    private static final DialogController INSTANCE = new DialogController();

    private AuthCallback callback;

    public static DialogController getInstance() {
        return INSTANCE;
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    AuthCallback getCallback() {
        return callback;
    }
}
