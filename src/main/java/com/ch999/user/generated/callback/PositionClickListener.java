/*
 * Forwards a view click to a callback along with an int position fixed at construction, letting
 * one callback tell many views apart.
 */
package com.ch999.user.generated.callback;

public final class PositionClickListener implements android.view.View.OnClickListener {
    final com.ch999.user.generated.callback.PositionClickListener.PositionClickCallback callback;
    final int position;
    public PositionClickListener(com.ch999.user.generated.callback.PositionClickListener.PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        // The callback must be non-null, or this throws NullPointerException.
        callback.onPositionClick(position, view);
    }
    public interface PositionClickCallback {
        void onPositionClick(int position, android.view.View view);
    }
}
