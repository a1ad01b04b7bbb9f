package com.torvinor.im;

/** Listener registered on IMService. */
public interface RTMessageObserver {
    void onRTMessage(RTMessage rt);

    void onGroupRTMessage(RTMessage rt);
}
