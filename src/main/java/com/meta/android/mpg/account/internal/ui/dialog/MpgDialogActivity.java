/*
 * Shows one of two account dialogs inside a dedicated activity. The static starters launch the
 * activity with a type extra and then pass the callback to the shared DialogController. onCreate
 * and onNewIntent both send their intent through showDialog, which builds the dialog for that type
 * or finishes the activity when the type is not recognised.
 */
package com.meta.android.mpg.account.internal.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meta.android.mpg.common.util.Logger;
import com.meta.android.mpg.foundation.internal.ResourceUtil;

public class MpgDialogActivity extends Activity {

    private static final String TAG = MpgDialogActivity.class.getSimpleName();

    private static final String INTENT_EXTRA_TYPE = "extra_int_type";

    private static final String INTENT_EXTRA_REASON = "extra_int_reason";

    private static final int TYPE_HINT_REAL_NAME = 4;

    private static final int TYPE_LOGIN_REASON = 11;

    public static void startLoginReason(Context context, AuthCallback callback) {
        if (context != null) {
            Intent intent = new Intent(context, MpgDialogActivity.class);
            intent.putExtra(INTENT_EXTRA_TYPE, TYPE_LOGIN_REASON);
            // A context that is not an activity has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK before startActivity can launch from it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The callback goes to the shared DialogController rather than into the intent.
            DialogController.getInstance().setCallback(callback);
        }
    }

    public static void startRealNameHint(Context context, AuthCallback callback) {
        if (context != null) {
            Intent intent = new Intent(context, MpgDialogActivity.class);
            intent.putExtra(INTENT_EXTRA_TYPE, TYPE_HINT_REAL_NAME);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            DialogController.getInstance().setCallback(callback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "mpg_account_activity_dialog"));
        showDialog(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when the system delivers a new intent to an instance that already exists; that
        // intent then drives showDialog as well.
        super.onNewIntent(intent);
        showDialog(intent);
    }

    private void showDialog(Intent intent) {
        // A missing type reads as 0, which matches no case, so the activity finishes. The starters
        // set no reason extra, so for their intents reasonCode is 0.
        int type = intent.getIntExtra(INTENT_EXTRA_TYPE, 0);
        int reasonCode = intent.getIntExtra(INTENT_EXTRA_REASON, 0);
        BaseDialog dialog = null;
        switch (type) {
            case TYPE_LOGIN_REASON:
                dialog = new LoginReasonDialog(this, reasonCode);
                break;
            case TYPE_HINT_REAL_NAME:
                Logger.d(TAG, "showRealNameHint");
                dialog = new RealNameHintDialog(this, reasonCode);
                break;
            default:
                Logger.d(TAG, "do nothing");
                // After finish the dialog stays null, so nothing is shown.
                finish();
                break;
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Because super is not called, the activity does not finish on back while a dialog is up.
     */
    @Override
    public void onBackPressed() {
        // The back key is ignored
    }
}
