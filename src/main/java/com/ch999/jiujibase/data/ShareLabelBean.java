/*
 * Holds the text and colour string of one label as a plain serializable bean; both fields start
 * null and the setters store values unchecked.
 */
package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * A coloured label put before the share title.
 */
public class ShareLabelBean implements Serializable {
    private String content;
    private String color;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
