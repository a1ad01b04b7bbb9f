// Stand-in for the PhotoView library (not served): an ImageView that reports taps to its OnViewTapListener
// (no pinch zoom here).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
  private OnViewTapListener viewTapListener;

  public PhotoView(Context context) {
    this(context, null);
  }

  public PhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnViewTapListener(OnViewTapListener listener) {
    viewTapListener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP && viewTapListener != null) {
      viewTapListener.onViewTap(this, event.getX(), event.getY());
    }
    return super.onTouchEvent(event) || viewTapListener != null;
  }
}
