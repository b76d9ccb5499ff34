/*
 * Asks for the user's login by broadcast and turns the reply into a callback. login wraps the
 * caller's callback and calls sendRequest. sendRequest registers this receiver for a response
 * action built from the package name, guarded by a permission, and then broadcasts the request
 * action. onReceive handles only that response action. It saves the user through updateUser when
 * the four extras pass TextHelper.isEmpty, reports success or failure, and then unregisters
 * itself, so each invoker handles one reply.
 */
package com.meta.android.mpg.account.internal.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meta.android.mpg.account.callback.MetaLoginCallback;
import com.meta.android.mpg.analytics.Analytics;
import com.meta.android.mpg.common.util.IntentExtras;
import com.meta.android.mpg.common.util.Logger;
import com.meta.android.mpg.common.util.TextHelper;
import com.meta.android.mpg.core.user.store.UserStore;

public final class MetaAppLoginInvoker extends BroadcastReceiver {

    private final String loginResponseAction;

    private final String requestAction;

    private final Activity activity;

    private final MetaLoginCallback callback;

    /**
     * The wrapper only forwards each call, so the caller's callback must be non-null by the time a
     * reply arrives.
     */
    public static void login(Activity activity, MetaLoginCallback callback) {
        new MetaAppLoginInvoker(activity, new MetaLoginCallback() {
            @Override
            public void loginSuccess(boolean updateGameState, String uid, String sessionId, String userName, String userIcon) {
                callback.loginSuccess(updateGameState, uid, sessionId, userName, userIcon);
            }

            @Override
            public void loginFail(int reasonCode, String reasonMessage) {
                callback.loginFail(reasonCode, reasonMessage);
            }
        }).sendRequest();
        Logger.d("MetaAppLoginInvoker call meta app login");
    }

    MetaAppLoginInvoker(Activity activity, MetaLoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // For example, package "com.example.game" gives "com.example.game_META_LOGIN_REQ" and
        // "com.example.game_META_LOGIN_RESP", so only replies meant for this package match.
        this.requestAction = activity.getPackageName() + "_META_LOGIN_REQ";
        this.loginResponseAction = activity.getPackageName() + "_META_LOGIN_RESP";
    }

    void sendRequest() {
        if (activity != null) {
            // The receiver is registered before the broadcast so that an immediate reply cannot
            // arrive unheard. The permission argument limits delivery to senders that hold it.
            activity.registerReceiver(this, new IntentFilter(loginResponseAction), "com.meta.android.mpg.permission.LOGIN", null);
            activity.sendBroadcast(new Intent(requestAction));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Logger.d(
                "MetaAppLoginInvoker onReceive", action, intent);
        // Any other action is ignored and leaves the receiver registered.
        if (loginResponseAction.equals(action)) {
            // Each absent extra falls back to "" before the emptiness check.
            String uid = IntentExtras.getString(intent, "extra_cpuid", "");
            String sessionId = IntentExtras.getString(intent, "extra_cpsid", "");
            String userName = IntentExtras.getString(intent, "extra_username", "");
            String iconUrl = IntentExtras.getString(intent, "extra_usericon", "");
            if (!TextHelper.isEmpty(uid, sessionId, userName, iconUrl)) {
                boolean updateGameState = updateUser(uid, sessionId, userName, iconUrl);
                Logger.d(
                        "MetaAppLoginInvoker onReceive get user", uid, sessionId, userName, iconUrl, updateGameState);
                if (callback != null) {
                    callback.loginSuccess(updateGameState, uid, sessionId, userName, iconUrl);
                }
            } else {
                Logger.d("MetaAppLoginInvoker onReceive get null");
                if (callback != null) {
                    // Failure code 13 covers a reply whose user fields do not pass the check.
                    callback.loginFail(13, "login fail by metaApp");
                }
            }
            // This runs after both success and failure, so a later reply is not received. It
            // unregisters from the same activity that registered.
            activity.unregisterReceiver(this);
        }
    }

    // Returns true when a different user was logged in before
    private boolean updateUser(String uid, String sessionId, String userName, String iconUrl) {
        String loginUid = UserStore.getInstance().getUser().uid;
        // Worked cases: stored "A" and new "B" give true; an empty stored uid gives false, because
        // a first login is not a change; the same uid gives false.
        boolean updateGameState = !TextUtils.isEmpty(loginUid) && !TextUtils.equals(loginUid, uid);
        if (updateGameState) {
            Logger.d("LoginReceiver onReceive get user changed", loginUid, uid);
            Analytics.onUserChanged(loginUid, uid);
        }
        // The new user is saved only after the old uid has been read and compared.
        UserStore.getInstance().saveUser(uid, sessionId, userName, iconUrl);
        return updateGameState;
    }
}
