package com.ch999.imjiuji.model;

/** Work status of a staff member, shown after the staff's name in the chat's title (e.g. 在岗). */
public class EmployeeWorkStatusBean {
    private String statusText;

    public String getStatusText() { return statusText; }
}
