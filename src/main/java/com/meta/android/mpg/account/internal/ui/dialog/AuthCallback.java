/*
 * Called on confirming a dialog, just after its activity is asked to finish.
 */
package com.meta.android.mpg.account.internal.ui.dialog;

public interface AuthCallback {

    void onConfirm();
}
