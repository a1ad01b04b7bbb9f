package com.torvinor.im;

/** Listener registered on IMService. */
public interface IMServiceObserver {
    void onConnectState(IMService.ConnectState state);
}
