package com.ch999.topic.model;

/**
 * A page of a shop's picture comments.
 */
public class ShopPicCommentsBean {
}
