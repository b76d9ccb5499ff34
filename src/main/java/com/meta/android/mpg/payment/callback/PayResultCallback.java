/*
 * Gets the pay answer's code and message; -1 marks a failed request.
 */
package com.meta.android.mpg.payment.callback;

public interface PayResultCallback {

    void onPayResult(int code, String message);
}
