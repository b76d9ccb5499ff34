package com.sg.brironor.unity;

import android.app.Activity;

import com.meta.android.mpg.account.internal.ui.realname.RealNameActivity;
import com.meta.android.mpg.base.util.ToastUtil;
import com.meta.android.mpg.core.user.store.UserStore;
import com.meta.android.mpg.foundation.internal.ResourceUtil;

/** Age-based pay limits for minors, by the age the real-name check stored (amounts in fen). */
public class FcmUtils {

  private static Activity activity;

  public static void init(Activity activity) {
    FcmUtils.activity = activity;
  }

  /** True when the payment is allowed; a refusal shows a toast saying why. */
  public static boolean isLimitMoney(Activity activity, int amount) {
    int age = UserStore.getInstance().getUser().age;
    String reason = null;
    if (age < 0) {
      reason = "mpg_pay_limit_no_age";
    } else if (age < 8) {
      reason = "mpg_pay_limit_under_8";
    } else if (age < 16 && amount > 5000) {
      reason = "mpg_pay_limit_under_16";
    } else if (age < 18 && amount > 10000) {
      reason = "mpg_pay_limit_under_18";
    }
    if (reason == null) {
      return true;
    }
    ToastUtil.showToast(activity, ResourceUtil.getString(activity, reason));
    return false;
  }

  public static void runAge() {
    if (activity != null) {
      RealNameActivity.start(activity, null);
    }
  }
}
