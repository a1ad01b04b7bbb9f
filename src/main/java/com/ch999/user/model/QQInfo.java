package com.ch999.user.model;

/**
 * Holds the QQ user info that QQ login reads.
 */
public class QQInfo {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
