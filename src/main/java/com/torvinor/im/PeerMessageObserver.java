package com.torvinor.im;

/** Listener registered on IMService. */
public interface PeerMessageObserver {
    /** {@code syncing}: the message came in while the session syncs (MainActivity buffers those). */
    void onPeerMessage(IMMessage msg, boolean syncing);

    void onPeerSecretMessage(IMMessage msg);

    void onPeerMessageACK(IMMessage msg);

    void onPeerMessageFailure(IMMessage msg);
}
