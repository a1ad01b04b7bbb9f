/*
 * Holds the sign-in values through plain getters and setters with no checks; until set, uid, port
 * and xtenant are 0 and the strings null.
 */
package com.torvinor.bauhinia.entity;

/**
 * IM sign-in answer: the message server's host and port, the user's IM uid, access token and tenant.
 */
public class IMSignature {
    /**
     * When handed to IMService, an empty host or a port of 0 or below makes connect return without
     * connecting.
     */
    private String goBelieveHost;
    private int goBelievePort;
    private long uid;
    private String accessToken;
    private long xtenant;

    public String getGoBelieveHost() {
        return goBelieveHost;
    }

    public void setGoBelieveHost(String goBelieveHost) {
        this.goBelieveHost = goBelieveHost;
    }

    public int getGoBelievePort() {
        return goBelievePort;
    }

    public void setGoBelievePort(int goBelievePort) {
        this.goBelievePort = goBelievePort;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getXtenant() {
        return xtenant;
    }

    public void setXtenant(long xtenant) {
        this.xtenant = xtenant;
    }
}
