package com.ch999.jiujibase.jpush.receiver;

/**
 * The receiver the app hands to JiujiPush.initPushClient; it handles registrations and opened
 * notifications as JPushReceiver does.
 */
public class CustomPushReceiver extends JPushReceiver {
}
