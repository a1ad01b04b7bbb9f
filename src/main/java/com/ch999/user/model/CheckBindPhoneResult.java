package com.ch999.user.model;

/**
 * Holds the answer of the bind-phone check.
 */
public class CheckBindPhoneResult {
}
