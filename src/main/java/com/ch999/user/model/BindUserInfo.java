package com.ch999.user.model;

/**
 * Holds the account's third-party bindings, as the account manager reads them (/user/bindaccount).
 */
public class BindUserInfo {
}
