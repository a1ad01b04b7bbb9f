package com.ch999.im.imui.kulakeyboard.data;

/** A quick-reply phrase of the IM input panel's common words. */
public class IMCommonWordsBean {
    private String content;

    public String getContent() { return content; }
}
