// Stand-in for the overscroll-decor library's OverScrollDecoratorHelper (obfuscated h_2), which no registry serves: e setUpOverScroll.
package me.everything.android.ui.overscroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class h_2 {
    public static final int ORIENTATION_VERTICAL = 0;

    private h_2() {
    }

    /** The bounce effect is not drawn here; like the library, the platform's edge glow is turned off. */
    public static void e(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
