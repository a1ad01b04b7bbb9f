package com.ch999.jiujibase.util;

import com.torvinor.bauhinia.db.model.Conversation;

/**
 * The IM session as the main screen uses it: the same single session as ImHelper (one IMHelper
 * per process, as its constructor binds the IM service), under the name those callers use.
 */
public class IMManager {
    private static final IMManager INSTANCE = new IMManager();

    public static IMManager getInstance() {
        return INSTANCE;
    }

    public void initIM() {
        ImHelper.getInstance().initIM();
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
