package com.ch999.user.model;

/**
 * Holds the user that safe verification asks to log in again.
 */
public class ReLoginInfo {
    private String userName;
    private String displayName;
    private String msg;

    public String getUserName() {
        return userName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMsg() {
        return msg;
    }
}
