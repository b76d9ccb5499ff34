/*
 * Runs blocking GameServer calls on one background thread and posts each result, or the
 * exception's message, to the main looper for the given NetCallback.
 */
package com.meta.android.mpg.account.internal.ui.login;

import android.os.Handler;
import android.os.Looper;

import com.meta.android.mpg.account.bean.MaintainBean;
import com.meta.android.mpg.core.user.store.UserStore;
import com.meta.android.mpg.foundation.net.NetCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import stub.server.GameServer;

/** Sends requests to the game server off the main thread and hands the answers back on it. */
public final class TaskDispatcher {

    /**
     * One thread runs requests in submission order, one at a time; as a daemon it does not keep
     * the process alive.
     */
    private static final Executor NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mpg-net");
        thread.setDaemon(true);
        return thread;
    });

    public static void checkState(NetCallback<MaintainBean> callback) {
        // The uid is read on the calling thread before queuing, so the request uses the user
        // stored at call time.
        final String uid = UserStore.getInstance().getUser().uid;
        dispatch(() -> GameServer.checkState(uid), callback);
    }

    public static <T> void dispatch(final Callable<T> request, final NetCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        NETWORK.execute(() -> {
            try {
                final T result = request.call();
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null", so onFailure
                // never receives null.
                main.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }
        });
    }
}
