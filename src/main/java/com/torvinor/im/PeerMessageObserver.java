package com.torvinor.im;

/** Listener registered on IMService. */
public interface PeerMessageObserver {
    void onPeerMessage(IMMessage msg, boolean self);

    void onPeerSecretMessage(IMMessage msg);

    void onPeerMessageACK(IMMessage msg);

    void onPeerMessageFailure(IMMessage msg);
}
