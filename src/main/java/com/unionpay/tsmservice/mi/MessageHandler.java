/*
 * Dispatches Android Handler messages by their what code to static UPTsmAddon handlers and returns
 * false for unknown codes, so the Handler then handles them itself.
 */
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Message;

final class MessageHandler implements Handler.Callback {

    final UPTsmAddon addon;

    MessageHandler(UPTsmAddon addon) {
        this.addon = addon;
    }

    @Override
    public final synchronized boolean handleMessage(Message message) {
        switch (message.what) {
        default:
            return false;

        case 0:
            UPTsmAddon.handleWhatZero();
            break;

        case 1:
            UPTsmAddon.handleWhatOne();
            break;

        }
        // Returning true tells the Handler that codes 0 and 1 were consumed.
        return true;
    }
}
