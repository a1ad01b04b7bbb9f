/*
 * Forwards the system screen-on and screen-off broadcasts to a single listener. startObserve
 * stores the listener and registers the one receiver on the context. stopObserve unregisters it,
 * so calls must pair: stopping without a prior start throws IllegalArgumentException from
 * unregisterReceiver.
 */
package com.ch999.product.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Reports the screen going on and off through a broadcast receiver registered on the given context. */
public class ScreenObserver {
    private final Context context;
    private ScreenListener listener;
    /**
     * One receiver instance per observer, so stopObserve removes exactly what startObserve
     * registered.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no listener is set are ignored; any other action is
            // ignored too.
            if (listener == null) return;
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                listener.onScreenOff();
            }
        }
    };

    public ScreenObserver(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener before registering.
     */
    public void startObserve(ScreenListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }

    public void stopObserve() {
        context.unregisterReceiver(receiver);
    }

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();
    }
}
