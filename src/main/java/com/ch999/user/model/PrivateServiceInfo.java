package com.ch999.user.model;

/** One entry of the login agreement list: title and link of the privacy policy. */
public class PrivateServiceInfo {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
