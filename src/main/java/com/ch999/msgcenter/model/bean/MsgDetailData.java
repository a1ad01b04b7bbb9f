package com.ch999.msgcenter.model.bean;

/** One message of the message centre: its title, text and time, and the page its link opens (may be empty). */
public class MsgDetailData {
    private String title;
    private String content;
    private String time;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
