package com.meta.android.mpg.account.bean;

/** The server's answer to the state check; data is set only while the server is in maintenance. */
public class MaintainBean {

    private final int returnCode;
    private final String returnMsg;
    private final Data data;

    public MaintainBean(int returnCode, String returnMsg, Data data) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
        this.data = data;
    }

    public boolean isSuccess() {
        return returnCode == 200;
    }

    public Data getData() {
        return data;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public static class Data {
        public final String message;
        /** When the maintenance window ends, in milliseconds since the epoch. */
        public final long endTime;

        public Data(String message, long endTime) {
            this.message = message;
            this.endTime = endTime;
        }
    }
}
