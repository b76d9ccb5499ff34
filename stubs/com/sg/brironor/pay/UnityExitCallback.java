/* Stand-in for the SG pay framework: how the game's exit request ended. */
package com.sg.brironor.pay;

public interface UnityExitCallback {
  void exit();

  void cancel();
}
