package com.ch999.imjiuji.model;

/** A conversation as the IM history service lists it. Fields come with the IM chat screens that read them. */
public class IMMyConversation {
}
