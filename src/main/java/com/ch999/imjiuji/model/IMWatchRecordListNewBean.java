package com.ch999.imjiuji.model;

/** Page of the user's browsing history in the IM chat. Fields come with the IM chat screens that read them. */
public class IMWatchRecordListNewBean {
}
