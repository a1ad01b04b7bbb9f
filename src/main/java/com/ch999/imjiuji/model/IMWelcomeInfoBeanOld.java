package com.ch999.imjiuji.model;

/** The older form of the chat's welcome info: the greeting only. */
public class IMWelcomeInfoBeanOld {
    private String welcome;

    public String getWelcome() { return welcome; }
}
