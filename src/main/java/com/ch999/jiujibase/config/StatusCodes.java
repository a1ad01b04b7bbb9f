package com.ch999.jiujibase.config;

/**
 * Bus event codes shared between modules.
 */
public class StatusCodes {
    /** A WeChat sign-in finished; the event carries the authorization code. */
    public static final int wxLoginCode = 110046;
    /** A WeChat authorization code for binding arrived; the event message holds it. */
    public static final int code110048 = 110048;
}
