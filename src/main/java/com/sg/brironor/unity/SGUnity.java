/*
 * Connects the Unity-facing game and payment interface to the Meta SDK, handing carrier, lifecycle
 * and config calls on to an SGPay helper. The constructor reads the app key and secret from
 * BuildConfig by reflection. init then starts SGPay, FcmUtils and the Meta SDK in that order. pay
 * looks up a product by index, checks the amount with FcmUtils.isLimitMoney, then sends a Meta
 * order with a random 16-character order id. The carrier type reported by SGPay ("cmcc" or "ctcc")
 * decides how exit and more-game behave.
 */
package com.sg.brironor.unity;

import android.app.Activity;

import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.initialize.InitCallback;
import com.meta.android.mpg.payment.callback.PayResultCallback;
import com.sg.brironor.pay.ExitCallback;
import com.sg.brironor.pay.PayInfo;
import com.sg.brironor.pay.SGPay;
import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityLoginCallback;
import com.sg.brironor.pay.UnityPayCallback;

import java.lang.reflect.Field;
import java.util.UUID;

public class SGUnity extends Unity {
  String APP_KEY = "";
  String APP_SECRET = "";
  String uid = "";
  String sid = "";
  private SGPay sgPay;

  /**
   * Any reflection failure, such as a missing class or field, is printed and leaves both keys as
   * empty strings, so init would then pass an empty key to the Meta SDK.
   */
  public SGUnity(Activity activity, UnityInitCallback unityInitCallback) {
    super(activity, unityInitCallback);
    sgPay = new SGPay(this, unityInitCallback);
    try {
      Class<?> c = Class.forName("com.sg.brironor.unity.BuildConfig");
      Field keyField = c.getField("AppKey");
      APP_KEY=(String) keyField.get(null);
      Field secretField = c.getField("appSecret");
      APP_SECRET=(String) secretField.get(null);
    } catch(Exception e) {
      e.printStackTrace();
    }
    showLog("233 param:" + APP_KEY);
  }

  @Override
  public String getName() {
    String name = sgPay.getPayType();
    return name == null ? "nosdk" : name;
  }

  /**
   * 读取配置
   *
   * @param name 参数名称
   * @return 参数内容
   */
  @Override
  public String getConfig(String name) {
    return sgPay.getConfig(name);
  }

  @Override
  public void init() {
    sgPay.init();
    FcmUtils.init(activity);
    // On success this calls login with a callback that does nothing; on failure it logs the SDK
    // message and calls FcmUtils.runAge instead.
    MetaApi.initMetaSdk(activity.getApplication(), APP_KEY, new InitCallback() {
      @Override
      public void onInitializeSuccess() {

        login(new UnityLoginCallback() {
          @Override
          public void loginFinish() {

          }
        });
      }

      @Override
      public void onInitializeFail(int errorCode, String message) {
        // 初始化失败
        showLog("init failed");
        showLog(message);
        FcmUtils.runAge();
      }
    });
  }

  public void showLog(String log) {
    System.err.println("233:" + log);
  }

  @Override
  public void login(UnityLoginCallback unityLoginCallback) {
    MetaApi.login(activity, new SGUnityLoginResultCallback(this, unityLoginCallback));
  }

  @Override
  public void pay(int sim, final int id, final UnityPayCallback unityPayCallback) {
    pay(id, unityPayCallback);
  }

  private void pay(final int index, final UnityPayCallback unityPayCallback) {
    PayInfo entity = payInfos.get(index);
    int amount = entity.price;
    // a price of 1 is checked against the limit as 10
    if (entity.price == 1) {
      amount = 10;
    }
    // The limit check uses the adjusted amount, while the order below still sends entity.price:
    // a price of 1 is checked as 10 but sent as 1.
    if (!FcmUtils.isLimitMoney(activity, amount)) {
      // 如果支付金额不满足规则，需进行支付失败回调
      unityPayCallback.payFail(index, "");
      return;
    }
    com.meta.android.mpg.payment.model.PayInfo info =
            new com.meta.android.mpg.payment.model.PayInfo.Builder()
                    .setCpOrderId(initOrderId())
                    .setProductCode(index + "")
                    .setProductName(entity.name)
                    .setPrice(entity.price)
                    .setProductCount(1)
                    .build();
    MetaApi.pay(activity, info, new PayResultCallback() {
      @Override public void onPayResult(int code, String message) {
        showLog("payresult:" + code + "\t" + message);
        // Only result code 0 counts as success; any other code is passed on as the failure reason.
        if (code == 0) {
          unityPayCallback.paySuccess(index);
        } else {
          unityPayCallback.payFail(index, "" + code);
        }
      }
    });
  }

  String order;

  private PayInfo createTestPayInfo(int index) {
    PayInfo entity = payInfos.get(index);
    int amount = entity.price;
    if (entity.price == 1) {
      amount = 10;
    }
    order = initOrderId();
    return entity;
  }

  private String initOrderId() {
    // Removing the dashes leaves 32 hex digits, and the first 16 become the order id.
    return UUID.randomUUID().toString().replaceAll("-", "").substring(0, 16);
  }

  @Override
  public void moreGame() {
    sgPay.moreGame();
  }

  @Override
  public void exitGame(UnityExitCallback unityExitCallback) {

    String type = sgPay.getPayType();
    // For "cmcc" or "ctcc" SGPay shows its own exit flow and its exit or cancel is passed on; for
    // other types the base class defaultExit handles it.
    if ("cmcc".equals(type) || "ctcc".equals(type)) {
      sgPay.exit(new ExitCallback() {
        @Override public void exit() {
          unityExitCallback.exit();
        }

        @Override public void cancel() {
          unityExitCallback.cancel();
        }
      });
    } else {
      defaultExit(sgPay, unityExitCallback);
    }

  }

  @Override
  public boolean exitGameShow() {
    String type = sgPay.getPayType();
    // Returns false for exactly the carrier types whose exit SGPay handles in exitGame.
    return !("cmcc".equals(type) || "ctcc".equals(type));
  }

  @Override
  public boolean moreGameShow() {
    String type = sgPay.getPayType();
    // The more-game entry shows only for "ctcc".
    if ("ctcc".equals(type)) {
      return true;
    }
    return false;
  }

  @Override
  public int getSimID() {

    return sgPay.getSimId();
  }

  @Override public void onPause() {
    sgPay.onPause();
  }

  @Override public void onResume() {
    sgPay.onResume();
  }

  @Override public void resetPay() {
    sgPay.resetPay();
  }

  @Override public void prePay(int ii, int[] ids) {
    sgPay.prePay(ii, ids);
  }
}
