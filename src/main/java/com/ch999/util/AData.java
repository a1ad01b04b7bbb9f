package com.ch999.util;

/** A staff member being bound to the user: staff number (userName), name and area. */
public class AData {
    private String userName;
    private String name;
    private String area;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
}
