/*
 * Bean for a quick question. content is the row's text, and uqid and type go to the record and
 * submit calls when the row is tapped.
 */
package com.ch999.live.bean;

/** A quick question offered in a live room. */
public class LiveQuestionBean {
    private String uqid;
    private String content;
    private String type;

    public String getUqid() { return uqid; }
    public void setUqid(String uqid) { this.uqid = uqid; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
