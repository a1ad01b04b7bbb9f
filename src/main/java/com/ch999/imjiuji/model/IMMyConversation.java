package com.ch999.imjiuji.model;

import android.content.Context;

import com.ch999.jiujibase.util.CommonUtils;
import com.torvinor.bauhinia.db.message.Text;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.model.ConversationDB;

/**
 * A conversation as the IM history service lists it: group or peer, the peer's uid, the last
 * message's time (seconds) and content (message body JSON).
 */
public class IMMyConversation {
    private boolean isGroup;
    private String targetUid;
    private String lastMsgUpdateTime;
    private String lastMsgContent;

    /**
     * The peer conversation this entry describes (shown, state 0), its last message as text. With
     * save, it is stored: as a new row, or over the stored row of that peer (which keeps its row
     * id and unread count).
     */
    public static Conversation parserConversationAndSave(Context context, IMMyConversation entry, boolean save) {
        Conversation conversation = new Conversation();
        conversation.type = 1;
        conversation.cid = CommonUtils.parseLongSafely(entry.getTargetUid());
        conversation.state = 0;
        conversation.lastMsgTime = CommonUtils.parseLongSafely(entry.getLastMsgUpdateTime());
        Text.MsgBodyBean body = Text.parseMsgBodyBean(entry.getLastMsgContent());
        conversation.lastMsgContent = body == null ? entry.getLastMsgContent()
                : body.extras == null && body.text != null ? body.text
                : IMMyMessageHelper.checkContentForMsgBody(body.extras);
        if (save) {
            Conversation stored = ConversationDB.getInstance().getConversation(conversation.cid, 1);
            if (stored == null) {
                ConversationDB.getInstance().addConversation(conversation);
            } else {
                conversation.rowid = stored.rowid;
                conversation.setUnreadCount(stored.getUnreadCount());
                ConversationDB.getInstance().setState(stored.rowid, conversation.state);
                ConversationDB.getInstance().setLastMsgContentAndTime(conversation);
            }
        }
        return conversation;
    }

    public boolean isIsGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public String getLastMsgUpdateTime() {
        return lastMsgUpdateTime;
    }

    public void setLastMsgUpdateTime(String lastMsgUpdateTime) {
        this.lastMsgUpdateTime = lastMsgUpdateTime;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }
}
