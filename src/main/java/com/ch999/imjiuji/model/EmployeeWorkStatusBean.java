package com.ch999.imjiuji.model;

/** Work status of a staff member (IM chat header). Fields come with the IM chat screens that read them. */
public class EmployeeWorkStatusBean {
}
