/*
 * Public entry points for the game. Initialization stores the application context and checks only
 * that an app key was given. Login hands off to LoginEntry at the companion-app step. Pay sends
 * the order through TaskDispatcher and reports the server's code and message on the main thread.
 */
package com.meta.android.mpg.common;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.internal.ui.login.LoginEntry;
import com.meta.android.mpg.account.internal.ui.login.LoginStep;
import com.meta.android.mpg.account.internal.ui.login.TaskDispatcher;
import com.meta.android.mpg.base.app.AppContextHolder;
import com.meta.android.mpg.core.user.store.UserStore;
import com.meta.android.mpg.foundation.net.NetCallback;
import com.meta.android.mpg.initialize.InitCallback;
import com.meta.android.mpg.payment.callback.PayResultCallback;
import com.meta.android.mpg.payment.model.PayInfo;

import stub.server.GameServer;

public final class MetaApi {

    public static void initMetaSdk(Application application, String appKey, InitCallback callback) {
        // Stored before the key is checked, so the context is in place even when init then fails.
        AppContextHolder.getInstance().setContext(application);
        // A null or empty key fails with code 1; any other key succeeds without contacting a
        // server.
        if (TextUtils.isEmpty(appKey)) {
            callback.onInitializeFail(1, "app key is empty");
        } else {
            callback.onInitializeSuccess();
        }
    }

    public static void login(Activity activity, LoginResultCallback callback) {
        LoginEntry.getInstance().login(activity, callback, LoginStep.META_APP_LOGIN);
    }

    /** Sends the order to the game server; a failed request gives -1. */
    public static void pay(Activity activity, final PayInfo payInfo, final PayResultCallback callback) {
        // The uid is read when pay is called, before the request is queued.
        final String uid = UserStore.getInstance().getUser().uid;
        TaskDispatcher.dispatch(() -> GameServer.pay(uid, payInfo), new NetCallback<GameServer.Answer>() {
            @Override
            public void onSuccess(GameServer.Answer answer) {
                // The server's code and message pass through unchanged, so callers interpret the
                // codes themselves.
                callback.onPayResult(answer.code, answer.message);
            }

            @Override
            public void onFailure(String error) {
                callback.onPayResult(-1, error);
            }
        });
    }
}
