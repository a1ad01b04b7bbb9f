package com.torvinor.bauhinia.entity;

/**
 * A comment the current user left on customer service; the first commit reads no field of it, it is only passed on in lists.
 */
public class IMUserComment {
}
