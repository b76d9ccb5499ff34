/* Stand-in for the SG pay framework: the base class the game drives; an adapter fills in its calls. */
package com.sg.brironor.pay;

import android.app.Activity;

import java.util.List;

public abstract class Unity {
  protected final Activity activity;
  /** The products for sale, by index, from SGPay's settings. */
  protected final List<PayInfo> payInfos;

  public Unity(Activity activity, UnityInitCallback unityInitCallback) {
    this.activity = activity;
    this.payInfos = SGPay.products();
  }

  public abstract String getName();

  public abstract String getConfig(String name);

  public abstract void init();

  public abstract void login(UnityLoginCallback unityLoginCallback);

  public abstract void pay(int sim, int id, UnityPayCallback unityPayCallback);

  public abstract void moreGame();

  public abstract void exitGame(UnityExitCallback unityExitCallback);

  public abstract boolean exitGameShow();

  public abstract boolean moreGameShow();

  public abstract int getSimID();

  public abstract void onPause();

  public abstract void onResume();

  public abstract void resetPay();

  public abstract void prePay(int ii, int[] ids);

  /** The game's own exit dialog, for carriers that have none. */
  protected void defaultExit(SGPay sgPay, final UnityExitCallback callback) {
    SGPay.showExitDialog(activity, "Exit game?", callback::exit, callback::cancel);
  }
}
