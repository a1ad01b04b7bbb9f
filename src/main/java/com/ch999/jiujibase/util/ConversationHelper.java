package com.ch999.jiujibase.util;

import com.torvinor.bauhinia.db.model.Conversation;

/**
 * The conversation members of the IM session (ImHelper) under the name the conversation list
 * uses, as IMManager gives them to the main screen.
 */
public class ConversationHelper {
    private static final ConversationHelper INSTANCE = new ConversationHelper();

    public static ConversationHelper getInstance() {
        return INSTANCE;
    }

    public Conversation newPeerConversation(long cid, int type) {
        return ImHelper.getInstance().newPeerConversation(cid, type);
    }

    public Conversation newGroupConversation(long cid) {
        return ImHelper.getInstance().newGroupConversation(cid);
    }

    public Conversation changeConversationState(Conversation conversation) {
        return ImHelper.getInstance().changeConversationState(conversation);
    }
}
