package com.torvinor.bauhinia.entity;

/** A comment the current user left on customer service: its score and text. */
public class IMUserComment {
    private int star;
    private String content;

    public int getStar() { return star; }
    public String getContent() { return content; }
}
