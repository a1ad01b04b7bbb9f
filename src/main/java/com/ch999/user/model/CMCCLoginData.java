/*
 * Three strings with getters and no setters, so only a deserializer writing the fields directly
 * can fill them.
 */
package com.ch999.user.model;

/**
 * Holds the one-key login's token check answer.
 */
public class CMCCLoginData {
    private String userId;
    private String username;
    private String signTicket;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getSignTicket() {
        return signTicket;
    }
}
