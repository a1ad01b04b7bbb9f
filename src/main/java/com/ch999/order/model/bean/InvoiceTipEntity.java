package com.ch999.order.model.bean;

import java.io.Serializable;

/** One block of the member invoice page's content (pageContent/query/list, pageId invoice): a title and its text. */
public class InvoiceTipEntity implements Serializable {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
