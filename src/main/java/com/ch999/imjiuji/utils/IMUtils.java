package com.ch999.imjiuji.utils;

import android.content.Context;

import com.ch999.jiujibase.service.IMChatService;

/**
 * IM helpers. System messages (IMService's SYSTEM frames, told to MainActivity) are the IM server's
 * notices that the member's messages changed on its side (read or recalled): handleSystemMessage has
 * IMChatService fetch the unread and recalled ids again, apply them to the stores and recount.
 */
public class IMUtils {
    public static void handleSystemMessage(Context context, String message) {
        IMChatService.start(context, IMChatService.Action.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS);
    }
}
