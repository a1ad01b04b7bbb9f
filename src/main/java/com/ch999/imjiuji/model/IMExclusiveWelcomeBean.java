package com.ch999.imjiuji.model;

/** Welcome text of a customer's exclusive staff member. Fields come with the IM chat screens that read them. */
public class IMExclusiveWelcomeBean {
}
