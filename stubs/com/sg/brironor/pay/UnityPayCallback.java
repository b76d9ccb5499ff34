/* Stand-in for the SG pay framework: the outcome of a payment for a product index. */
package com.sg.brironor.pay;

public interface UnityPayCallback {
  void paySuccess(int id);

  void payFail(int id, String reason);
}
