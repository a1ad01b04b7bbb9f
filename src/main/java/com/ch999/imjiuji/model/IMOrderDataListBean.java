package com.ch999.imjiuji.model;

/** Orders offered for sending in the IM chat. Fields come with the IM chat screens that read them. */
public class IMOrderDataListBean {
}
