/*
 * Records login and real-name events as debug log lines through the common Logger, with the tag
 * passed as the first word.
 */
package com.meta.android.mpg.analytics;

import com.meta.android.mpg.common.util.Logger;

public final class Analytics {

    private static final String TAG = "Analytics";

    public static void onUserChanged(String oldUid, String newUid) {
        // With uids a and b, this logs "Analytics user changed a b" under the MetaMpg tag.
        Logger.d(TAG, "user changed", oldUid, newUid);
    }

    public static void onCheckStateStart() {
        Logger.d(TAG, "check state start");
    }

    public static void onCheckStateResult(String result) {
        Logger.d(TAG, "check state result", result);
    }

    public static void onRealNamePageShown() {
        Logger.d(TAG, "real name page shown");
    }
}
