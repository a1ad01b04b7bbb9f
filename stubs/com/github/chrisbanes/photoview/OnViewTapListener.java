// Stand-in for chrisbanes PhotoView, which no registry serves; own code (taps only, no zoom).
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
