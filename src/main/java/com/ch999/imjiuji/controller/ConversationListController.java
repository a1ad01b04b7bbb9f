package com.ch999.imjiuji.controller;

import android.content.Context;

import com.torvinor.bauhinia.db.GroupMessageDB;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.bauhinia.db.message.Text;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.model.ConversationDB;
import com.torvinor.bauhinia.tools.SortConvList;
import com.torvinor.im.IMMessage;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.model.IMMyMessageHelper;
import com.ch999.imjiuji.presenter.ConversationPresenter;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.utils.TimeUtils;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.ConversationHelper;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cache.SharedCache;

/**
 * Keeps the in-memory conversation list and its cid index in step with ConversationDB. It merges
 * the server's list and maintains the stored UnReadMsgCount.
 */
public class ConversationListController implements ConversationPresenter.ConversationPresenterView {
    public interface ConversationListener{
        void onConversationsChanged(List<Conversation> conversations);
    }

    private Context context;
    private List<Conversation> conversations;
    /**
     * Holds the same objects as conversations, keyed by cid. Every add or remove on the list is
     * mirrored here.
     */
    private Map<Long,Conversation> conversationsById = new HashMap<>();
    private ConversationListener listener;
    private int unreadTotal;
    private ConversationPresenter presenter;
    private long currentUid;

    public ConversationListController(Context context, ConversationListener listener) {
        this.context = context;
        this.listener = listener;
        currentUid= ImPreferenceKeys.getLong("currentUid");
        presenter = new ConversationPresenter(context,this);
    }

    @Override
    public void onConversationsLoaded(List<IMMyConversation> imMyConversations) {
        Map<Long,IMMyConversation> map = new HashMap<>();
        for (IMMyConversation imMyConversation:imMyConversations){
            //如果是群组
            if (imMyConversation.isIsGroup()){
                // Group entries are not merged one by one. Only the first type 2 conversation
                // takes the server's last time and content, and then the loop stops.
                for (Conversation conversation:conversations){
                    if (conversation.type == 2){
                        conversation.lastMsgTime = CommonUtils.parseLongSafely(imMyConversation.getLastMsgUpdateTime());
                        conversation.lastMsgContent = IMMyMessageHelper.checkContentForMsgBody(Text.parseMsgBodyBean(imMyConversation.getLastMsgContent()).extras);
                        ConversationDB.getInstance().setLastMsgContentAndTime(conversation);
                        break;
                    }
                }
            }else{
                // The flag is true only when no conversation for this target uid is indexed yet.
                Conversation conversation = IMMyConversation.parserConversationAndSave(context,imMyConversation
                        ,!conversationsById.containsKey(CommonUtils.parseLongSafely(imMyConversation.getTargetUid())));
                applyUserInfo(conversation);
                if (!conversationsById.containsKey(conversation.cid)){
                    conversations.add(conversation);
                    conversationsById.put(conversation.cid,conversation);
                }else{
                    // A known entry keeps its row id and unread count. Its server state is written
                    // to the existing row, and the new object replaces the old one at the same
                    // list position.
                    Conversation c = conversationsById.get(conversation.cid);
                    ConversationDB.getInstance().setState(c.rowid, conversation.state);
                    conversation.setUnreadCount(c.getUnreadCount());
                    conversation.rowid = c.rowid;
                    int index = conversations.indexOf(c);
                    if (index != -1){
                        conversations.set(index,conversation);
                    }
                }
                // Only peer cids are collected here, and the removal pass below relies on this
                // set.
                map.put(conversation.cid,imMyConversation);
            }
        }


        // 不在服务端会话列表中的单聊会话从本地移除
        Iterator<Conversation> iterator = conversations.iterator();
        // Removal goes through the iterator so that the list can be edited during the walk.
        while (iterator.hasNext()){
            Conversation conversation = iterator.next();
            if (conversation.type == 2){
                continue;
            }
            if (!map.containsKey(conversation.cid)){
                // Both calls must succeed before the count is reset, and the message clear is
                // skipped if setState fails. State 1 or 3 becomes 3, any other becomes 2. The
                // entry leaves the list either way.
                if (ConversationDB.getInstance().setState(conversation.rowid,
                        (conversation.state == 1
                                || conversation.state == 3)?
                                3:2)
                        && PeerMessageDB.getInstance().clearConversation(conversation.cid)) {
                    ConversationDB.getInstance().setNewCount(conversation.rowid, 0);
                    // The stored total drops only if it stays non-negative. For example, 5 minus 3
                    // unread gives 2, but a total of 2 with 3 unread stays at 2.
                    if (ImPreferenceKeys.getInt("UnReadMsgCount") >= conversation.getUnreadCount()) {
                        ImPreferenceKeys.putInt("UnReadMsgCount",ImPreferenceKeys.getInt("UnReadMsgCount") - conversation.getUnreadCount());
                    }
                }
                iterator.remove();
                conversationsById.remove(conversation.cid);
            }
        }
        Collections.sort(conversations,new SortConvList());
        notifyListener();
        // Cleared so that later loads ask the server only in the single-group case.
        ImPreferenceKeys.putBoolean("NeedGetHistoryConversation",false);
    }

    @Override
    public void onConversationsFailed(String message) {
        ToastUtils2.showToast(context,message);
    }


    @Override
    public void onUserInfoUpdated(IMUserInfo userInfo) {
        if (userInfo != null){
            for (Conversation conversation : conversations){
                if (conversation.cid == userInfo.getUid()){
                    // The nickname is preferred, with the username used when it is empty. Only the
                    // first conversation with this uid is updated.
                    conversation.setName(StringUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUsername() : userInfo.getNickname());
                    conversation.setAvatar(userInfo.getAvatar());
                    conversation.setTargetId(userInfo.getUsername());
                    if (listener != null){
                        listener.onConversationsChanged(conversations);
                    }
                    return;
                }
            }
        }

    }

    @Override
    public void onRequestFailed(String message) {

    }


    public void clearConversations(){
        if (conversations != null) {
            conversations.clear();
        }
    }


    public int indexOfConversation(long sender, int type){
        for(int i = 0; i < conversations.size(); i++){
            Conversation con = conversations.get(i);
            if(con.cid == sender && con.type == type){
                return i;
            }
        }
        return -1;
    }

    public ConversationPresenter getPresenter() {
        return presenter;
    }

    public void notifyListener(){
        if (listener != null){
            listener.onConversationsChanged(conversations);
        }
    }

    public void loadConversations() {
        // While the stored currentUid is 0 nothing loads, and conversations keeps its previous
        // value, possibly null.
        if (ImPreferenceKeys.getLong("currentUid") == 0){
            return;
        }

        // The total is rebuilt from the loaded rows and overwrites the stored UnReadMsgCount.
        unreadTotal = 0;
        conversations = ConversationDB.getInstance().getConversations();
        Logger.log("loadConversations:curr_uid=" + ImPreferenceKeys.getLong("currentUid") + "&&&" + conversations.size());

        conversationsById.clear();
        for (Conversation conversation : conversations) {
            if (conversation.type == 1) {
                IMessage message = PeerMessageDB.getInstance().getLastMessage(conversation.cid);
                conversation.setMessage(message);
                unreadTotal += conversation.getUnreadCount();
                applyUserInfo(conversation);
            } else if (conversation.type == 2) {
                IMessage message = GroupMessageDB.getInstance().getLastMessage(conversation.cid);
                conversation.setMessage(message);

                // A group with no stored last message and this placeholder as its saved content
                // shows an empty preview.
                if("[不支持消息类型]".equals(conversation.lastMsgContent) && message == null){
                    conversation.lastMsgContent = "";
                }

                unreadTotal += conversation.getUnreadCount();
                applyServiceInfo(conversation);
            }
            conversationsById.put(conversation.cid,conversation);
        }

        ImPreferenceKeys.putInt("UnReadMsgCount", unreadTotal);
        Collections.sort(conversations,new SortConvList());

        // The server list is fetched on the first load, since the flag defaults to true, or when a
        // lone group conversation is all there is.
        if (ImPreferenceKeys.getBoolean("NeedGetHistoryConversation",true)
                || (conversations.size() == 1 && conversations.get(0).type == 2 ))//只有系统会话
        {
            if (CommonUtils.isUserLoggedIn(context)){
                presenter.requestConversations();
            }
        }
        notifyListener();
    }

    /**
     * Messages are ignored until loadConversations has filled the list.
     */
    public void onNewMessage(IMMessage m, int type) {
        if (conversations == null) return;
        IMessage message = new IMessage();
        message.timestamp = TimeUtils.now();
        message.msgLocalID = m.msgLocalID;
        message.sender = m.sender;
        message.receiver = m.receiver;
        message.setContent(m.content);

        // Conversations are keyed by the other side. For self-sent or group messages that is the
        // receiver, otherwise the sender.
        long sender = m.sender == this.currentUid || type == 2 ? m.receiver : m.sender;
        int index = indexOfConversation(sender, type);

        Conversation conversation;
        if (index == -1) {
            if (type == 1) {
                // 新建一个peer会话
                conversation = ConversationHelper.getInstance().newPeerConversation(sender, type);
            } else {
                // 新建一个group会话
                conversation = ConversationHelper.getInstance().newGroupConversation(sender);
            }
        } else {
            conversation = ConversationHelper.getInstance().changeConversationState(conversations.get(index));
        }
        // Every message passed in adds one unread, with no check on who sent it.
        int newCount = conversation.getUnreadCount() + 1;

        ConversationDB.getInstance().setNewCount(conversation.rowid, newCount);
        conversation.setUnreadCount(newCount);
        conversation.setMessage(message);
        if (type == 1) {
            applyUserInfo(conversation);
        } else {
            applyServiceInfo(conversation);
        }

        // New conversations go on top. Existing ones move to index 0 unless they are already
        // there.
        if (index == -1) {
            conversations.add(0, conversation);
        } else if (index > 0) {
            conversations.remove(index);
            conversations.add(0, conversation);
        }
        // 更新会话列表
        if (listener != null) {
            listener.onConversationsChanged(conversations);
        }
    }

    private void applyUserInfo(Conversation  con) {
        // On a cache miss, user info is requested from the server, and onUserInfoUpdated fills the
        // name in later.
        IMUserInfo user = SharedCache.getInstance().getUserInfo(con.cid,"");

        if(user != null){
            con.setName(StringUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
            con.setAvatar(user.getAvatar());
            con.setTargetId(user.getUsername());
        }else{
            presenter.requestUserInfo("",con.cid+"");
        }
    }

    private void applyServiceInfo(Conversation con) {
        con.setName("在线客服");
        con.setAvatar("https://img2.example/pic/clientimg/app_servicer1.3.png");
    }


    public void markConversationRead(Conversation conv) {
        // The total is rebuilt over all conversations after the matching row is zeroed in memory.
        unreadTotal = 0;
        for (Conversation c : conversations) {
            if (c.rowid == conv.rowid) {
                if (c.getUnreadCount() != 0) {
                    c.setUnreadCount(0);
                }
            }
            unreadTotal += c.getUnreadCount();
        }

        ImPreferenceKeys.putInt("UnReadMsgCount", unreadTotal);
        BusEvent event = new BusEvent();
        event.setAction(10031);
        BusProvider.getInstance().post(event);
    }
}
