/* Stand-in for the SG pay framework: the carrier billing SDK. Settings come from sgpay.properties,
 * each overridden by a system property of the same name. Lifecycle calls are only logged. */
package com.sg.brironor.pay;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SGPay {
  private final Unity unity;
  private final UnityInitCallback initCallback;

  public SGPay(Unity unity, UnityInitCallback initCallback) {
    this.unity = unity;
    this.initCallback = initCallback;
  }

  private static final Properties FILE = new Properties();

  static {
    try (InputStream in = SGPay.class.getResourceAsStream("/sgpay.properties")) {
      if (in != null) {
        FILE.load(in);
      }
    } catch (IOException e) {
      log("cannot read sgpay.properties: " + e);
    }
  }

  static String setting(String name) {
    return System.getProperty(name, FILE.getProperty(name, "")).trim();
  }

  static List<PayInfo> products() {
    List<PayInfo> products = new ArrayList<>();
    for (String product : setting("sg.products").split(",")) {
      String[] parts = product.trim().split(":", 2);
      if (parts.length == 2) {
        products.add(new PayInfo(Integer.parseInt(parts[0].trim()), parts[1].trim()));
      }
    }
    return products;
  }

  static void showExitDialog(Activity activity, String title, final Runnable exit, final Runnable cancel) {
    new AlertDialog.Builder(activity).setTitle(title).setCancelable(false)
        .setPositiveButton("Exit", (dialog, which) -> exit.run())
        .setNegativeButton("Cancel", (dialog, which) -> cancel.run())
        .show();
  }

  private static void log(String message) {
    System.err.println("SGPay: " + message);
  }

  public void init() {
    log("init, pay type " + getPayType());
    if (initCallback != null) {
      initCallback.initFinish();
    }
  }

  public String getPayType() {
    String type = setting("sg.payType");
    return type.isEmpty() ? null : type;
  }

  public String getConfig(String name) {
    return setting(name);
  }

  public int getSimId() {
    String simId = setting("sg.simId");
    return simId.isEmpty() ? 0 : Integer.parseInt(simId);
  }

  public void exit(final ExitCallback callback) {
    showExitDialog(unity.activity, getPayType() + ": exit game?", callback::exit, callback::cancel);
  }

  public void moreGame() {
    log("moreGame");
  }

  public void onPause() {
    log("onPause");
  }

  public void onResume() {
    log("onResume");
  }

  public void resetPay() {
    log("resetPay");
  }

  public void prePay(int ii, int[] ids) {
    log("prePay " + ii);
  }
}
