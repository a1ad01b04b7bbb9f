package com.torvinor.im;

import java.util.List;

/** Listener registered on IMService. */
public interface GroupMessageObserver {
    /** {@code syncing}: the messages came in while the session syncs. */
    void onGroupMessages(List<IMMessage> msgs, boolean syncing);

    void onGroupMessageACK(IMMessage msg);

    void onGroupMessageFailure(IMMessage msg);

    void onGroupNotification(String notification);
}
