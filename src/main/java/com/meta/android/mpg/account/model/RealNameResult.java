/*
 * Holds one real-name check's code and message; LoginBase treats 200 and 500 as success and 10 as
 * failure.
 */
package com.meta.android.mpg.account.model;

public class RealNameResult {

    private final int returnCode;
    private final String returnMsg;

    public RealNameResult(int returnCode, String returnMsg) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
