/*
 * Sends the stored uid with the name and ID number through TaskDispatcher, so the server call runs
 * off the main thread and the callback runs on it.
 */
package com.meta.android.mpg.account.internal.ui.realname;

import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.account.internal.ui.login.TaskDispatcher;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.core.user.store.UserStore;
import com.meta.android.mpg.foundation.net.NetCallback;

import stub.server.GameServer;

/** Asks the game server to verify a real name and keeps the age it answers. */
public final class RealNameManager {

    private static final RealNameManager INSTANCE = new RealNameManager();

    public static RealNameManager getInstance() {
        return INSTANCE;
    }

    /** A request that fails hands back null. */
    public void verify(final String name, final String idNumber, final RealNameAuthenticationCallback callback) {
        final String uid = UserStore.getInstance().getUser().uid;
        TaskDispatcher.dispatch(() -> GameServer.verifyRealName(uid, name, idNumber), new NetCallback<GameServer.Answer>() {
            @Override
            public void onSuccess(GameServer.Answer answer) {
                // Only a 200 answer stores the age; other codes still reach the callback with the
                // server's code and message, so callers must check the code.
                if (answer.code == 200) {
                    UserStore.getInstance().saveAge(answer.age);
                }
                callback.realNameAuthenticationResult(new RealNameResult(answer.code, answer.message));
            }

            @Override
            public void onFailure(String error) {
                // The callback gets null instead of a RealNameResult, so a caller must check for
                // null before reading the code; the error text is not passed on.
                callback.realNameAuthenticationResult(null);
            }
        });
    }
}
