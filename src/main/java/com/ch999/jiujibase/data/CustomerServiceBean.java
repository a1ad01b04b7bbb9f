/*
 * Carries the details of one staff contact as plain string fields with getters and setters,
 * including the display name, avatar, score and service count shown for them.
 */
package com.ch999.jiujibase.data;

/**
 * A store staff member users can contact through the WeChat mini program.
 */
public class CustomerServiceBean {
    private String userId;
    private String username;
    private String avatar;
    /**
     * avgScore and serviceNum are kept as strings, so they can be shown as received but need
     * parsing before any arithmetic.
     */
    private String avgScore;
    private String serviceNum;
    /**
     * miniPath and link are two separate targets, and nothing here chooses between them.
     */
    private String miniPath;
    private String link;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
