package com.ch999.user.model;

/**
 * Holds the one-key login's token check answer.
 */
public class CMCCLoginData {
}
