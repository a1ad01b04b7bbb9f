package com.ch999.imjiuji.model;

/** An entry of the chat's function grid: its icon and label. */
public class AppBean {
    private final int icon;
    private final String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() { return icon; }
    public String getFuncName() { return funcName; }
}
