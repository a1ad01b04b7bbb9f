/*
 * Describes one hint tag through plain fields with getters and setters; type is a bare int whose
 * values this class does not interpret.
 */
package com.ch999.jiujibase.data;

/**
 * A small hint tag (count badge or text label) shown beside an entry.
 */
public class HintTag {
    private int type;
    private String text;
    /**
     * prefix and suffix are stored apart from text, so a reader can compose the label around it;
     * exStr and link are extra strings carried along unchanged.
     */
    private String prefix;
    private String suffix;
    private String exStr;
    private String link;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getExStr() {
        return exStr;
    }

    public void setExStr(String exStr) {
        this.exStr = exStr;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
