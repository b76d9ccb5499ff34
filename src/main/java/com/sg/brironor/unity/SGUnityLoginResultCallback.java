/*
 * Passes Meta SDK login results on to SGUnity. On success it writes uid and sid into SGUnity's
 * package-visible fields and calls loginFinish. On failure it logs the code and message and calls
 * FcmUtils.runAge without notifying the callback.
 */
package com.sg.brironor.unity;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.sg.brironor.pay.UnityLoginCallback;

class SGUnityLoginResultCallback implements LoginResultCallback {
  final SGUnity sgUnity;
  final UnityLoginCallback callback;

  SGUnityLoginResultCallback(final SGUnity sgUnity, final UnityLoginCallback callback) {
    this.sgUnity = sgUnity;
    this.callback = callback;
  }

  @Override
  public void loginSuccess(UserInfo userInfo) {
    sgUnity.uid = userInfo.uid;
    sgUnity.sid = userInfo.sid;
    callback.loginFinish();
  }

  @Override
  public void loginFail(int code, String message) {
    sgUnity.showLog("loginerror:" + code + "\t" + message);
    FcmUtils.runAge();
  }
}
