package com.ch999.commonModel;

/** The user's contact details that ContactUtil.getUserBolm reads; it is only logged as JSON. */
public class UserBolmBean {
}
