package com.ch999.imjiuji.model;

/** Welcome text of a customer's exclusive adviser, shown when the adviser's chat opens. */
public class IMExclusiveWelcomeBean {
    private String welcome;

    public String getWelcome() { return welcome; }
}
