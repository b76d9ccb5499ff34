/* Stand-in for the SG pay framework: told when the player is logged in. */
package com.sg.brironor.pay;

public interface UnityLoginCallback {
  void loginFinish();
}
