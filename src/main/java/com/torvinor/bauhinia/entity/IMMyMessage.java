package com.torvinor.bauhinia.entity;

/**
 * One message of the IM history list; the first commit reads no field of it, it is only passed on in lists.
 */
public class IMMyMessage {
}
