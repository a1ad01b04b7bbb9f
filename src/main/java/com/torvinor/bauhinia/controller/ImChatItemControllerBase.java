package com.torvinor.bauhinia.controller;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Chat rows' shared state: the local ids of messages whose sending failed, per conversation code. */
public class ImChatItemControllerBase {
    private static final Map<String, Set<String>> sendFails = new ConcurrentHashMap<>();

    /** Records that the message with this local id failed to send in conversation code. */
    public static void addSendFail(String localId, String code) {
        sendFails.computeIfAbsent(String.valueOf(code), k -> ConcurrentHashMap.newKeySet()).add(localId);
    }

    public static boolean isSendFail(String localId, String code) {
        Set<String> ids = sendFails.get(String.valueOf(code));
        return ids != null && ids.contains(localId);
    }

    /** Drops the failure record of this message, if there is one. */
    public static void checkAndRemoveSendFail(String localId, String code) {
        Set<String> ids = sendFails.get(String.valueOf(code));
        if (ids != null) ids.remove(localId);
    }
}
