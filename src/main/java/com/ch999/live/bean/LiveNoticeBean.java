package com.ch999.live.bean;

/** A notice posted on a live room's board. */
public class LiveNoticeBean {
    private int id;
    private String content;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
