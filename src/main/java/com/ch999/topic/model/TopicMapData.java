package com.ch999.topic.model;

/**
 * A shop's info as the legacy map page loads it (the whole answer): its opening hours and phone.
 */
public class TopicMapData {
    private String openTime;
    private String tel;

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
