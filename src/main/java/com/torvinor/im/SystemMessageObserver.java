package com.torvinor.im;

/** Listener registered on IMService. */
public interface SystemMessageObserver {
    void onSystemMessage(String sm);
}
