package com.ch999.im.imui.kulakeyboard.data;

/** A quick-reply phrase of the IM input panel. Fields come with the chat screens that read them. */
public class IMCommonWordsBean {
}
