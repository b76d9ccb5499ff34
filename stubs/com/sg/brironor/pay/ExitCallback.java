/* Stand-in for the SG pay framework: how SGPay's exit dialog ended. */
package com.sg.brironor.pay;

public interface ExitCallback {
  void exit();

  void cancel();
}
