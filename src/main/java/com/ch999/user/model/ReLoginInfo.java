package com.ch999.user.model;

/**
 * Holds the user that safe verification asks to log in again.
 */
public class ReLoginInfo {
}
