/*
 * Each call opens the mpg_user preferences through AppContextHolder, so the context must already
 * be set. getUser builds a fresh UserInfo each time, filling missing keys with empty strings and
 * age -1.
 */
package com.meta.android.mpg.core.user.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.base.app.AppContextHolder;

/** The logged-in user and the age verified for that user, kept in SharedPreferences. */
public final class UserStore {

    private static final UserStore INSTANCE = new UserStore();

    public static UserStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("mpg_user", Context.MODE_PRIVATE);
    }

    public UserInfo getUser() {
        SharedPreferences prefs = prefs();
        UserInfo user = new UserInfo();
        user.uid = prefs.getString("uid", "");
        user.sid = prefs.getString("sid", "");
        user.userName = prefs.getString("userName", "");
        user.userIcon = prefs.getString("userIcon", "");
        user.age = prefs.getInt("age", -1);
        return user;
    }

    /** An age verified for another user is dropped when the user changes. */
    public void saveUser(String uid, String sid, String userName, String userIcon) {
        SharedPreferences.Editor editor = prefs().edit();
        // Compares against the uid stored before this edit: saving uid b over a removes the age,
        // while saving a over a keeps it.
        if (!TextUtils.equals(uid, getUser().uid)) {
            editor.remove("age");
        }
        // apply updates the in-memory values at once and writes to disk later, so an immediate
        // getUser sees the new user.
        editor.putString("uid", uid).putString("sid", sid)
                .putString("userName", userName).putString("userIcon", userIcon).apply();
    }

    public void saveAge(int age) {
        prefs().edit().putInt("age", age).apply();
    }
}
