package com.meta.android.mpg.account.model;

public class UserInfo {

    public String uid;
    public String sid;
    public String userName;
    public String userIcon;
    /** The age from real-name verification; -1 while it is not known. */
    public int age = -1;
}
