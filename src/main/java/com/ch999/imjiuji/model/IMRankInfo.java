package com.ch999.imjiuji.model;

/** Place in the customer-service queue. Fields come with the IM chat screens that read them. */
public class IMRankInfo {
}
