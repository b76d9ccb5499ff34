/* Stand-in for the SG pay framework: told when the pay side is ready. */
package com.sg.brironor.pay;

public interface UnityInitCallback {
  void initFinish();
}
