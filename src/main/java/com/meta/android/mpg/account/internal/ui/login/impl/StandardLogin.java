/*
 * Runs the first login step. A state-check request decides whether to show a maintenance notice,
 * go on to real-name verification, show a blacklist dialog, or fail. Analytics records the start
 * of the check and each outcome. Every failure reaches the callback through notifyLoginFail, which
 * does nothing when the callback is null.
 */
package com.meta.android.mpg.account.internal.ui.login.impl;

import android.app.Activity;

import com.meta.android.mpg.account.bean.MaintainBean;
import com.meta.android.mpg.account.callback.LoginCallback;
import com.meta.android.mpg.account.internal.ui.login.BlacklistDialogHelper;
import com.meta.android.mpg.account.internal.ui.login.TaskDispatcher;
import com.meta.android.mpg.account.internal.ui.maintenance.MaintenanceManager;
import com.meta.android.mpg.analytics.Analytics;
import com.meta.android.mpg.common.util.Logger;
import com.meta.android.mpg.foundation.net.NetCallback;

public class StandardLogin extends LoginBase {

    static final String TAG = "GasssgGs";

    public StandardLogin(Activity activity) {
        super(activity);
    }

    @Override
    public void login(final LoginCallback callback) {
        Analytics.onCheckStateStart();
        TaskDispatcher.checkState(new NetCallback<MaintainBean>() {

            @Override
            public void onSuccess(MaintainBean maintain) {
                // A successful response that carries data means maintenance. The notice is shown
                // and the callback is not called in this branch.
                if (maintain != null && maintain.isSuccess() && maintain.getData() != null) {
                    Logger.d(TAG, "当前状态:停服维护提示");
                    MaintenanceManager.getInstance()
                            .show(activity, maintain.getData());
                    Analytics.onCheckStateResult(
                            "停服维护");
                } else if (maintain != null && maintain.isSuccess() && maintain.getData() == null) {
                    Analytics.onCheckStateResult("验证成功");
                    Logger.d(TAG, "当前状态:不需要维护，执行下一步实名验证");
                    // Verification starts first, and then any maintenance notice left from an
                    // earlier check is dismissed.
                    verifyRealName(callback);
                    MaintenanceManager.getInstance().dismiss();
                } else if (maintain != null && maintain.getReturnCode() == 3009) {
                    Logger.d(TAG, "当前状态: 账号黑名单");
                    Analytics.onCheckStateResult(
                            "账号锁定");
                    BlacklistDialogHelper.getInstance().show(activity, maintain.getReturnMsg(), new BlacklistDialogHelper.BlacklistCallback() {

                        @Override
                        public void onConfirm() {
                            // Failure code 14 is sent only once the user confirms the blacklist
                            // dialog.
                            notifyLoginFail(callback, 14, "login fail blacklist");
                        }
                    });
                } else {
                    Analytics.onCheckStateResult("login fail login auth error");
                    Logger.d(TAG, "当前状态: 登录失败,其他错误");
                    // A null response, or any other unsuccessful code, ends here with code 18.
                    notifyLoginFail(callback, 18, "login fail login auth error");
                }

            }

            @Override
            public void onFailure(String error) {
                Logger.d("checkState fail", error);
                // Code 17 separates a failed request from a server answer that rejects the login.
                notifyLoginFail(callback, 17, "login fail request fail");
            }
        });
    }

    final void notifyLoginFail(LoginCallback callback, int code, String message) {
        if (callback != null) {
            callback.loginFail(code, message);
        }
    }
}
