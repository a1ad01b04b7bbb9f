package com.torvinor.im;

import java.util.List;

/** Listener registered on IMService. */
public interface GroupMessageObserver {
    void onGroupMessages(List<IMMessage> msgs, boolean self);

    void onGroupMessageACK(IMMessage msg);

    void onGroupMessageFailure(IMMessage msg);

    void onGroupNotification(String notification);
}
