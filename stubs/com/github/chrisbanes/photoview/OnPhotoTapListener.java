// Stand-in for chrisbanes PhotoView, which no registry serves; own code (taps only, no zoom).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** x and y are the tap's position within the image, from 0 to 1. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
