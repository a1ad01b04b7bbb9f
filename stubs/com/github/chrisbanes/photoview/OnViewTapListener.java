// Stand-in for the PhotoView library (not served): a tap on the view, at (x, y) in view coordinates.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
  void onViewTap(View view, float x, float y);
}
