package com.ch999.user.model;

/**
 * Holds the answer of binding or unbinding a third-party account.
 */
public class UserBindManageData {
}
