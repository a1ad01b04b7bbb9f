// Stand-in for the round-corner image view library (not served): an ImageView whose corners are clipped to setRadius.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {
  private final Path clip = new Path();
  private int radius;

  public RCImageView(Context context) {
    super(context);
  }

  /**
   * XML corner attributes are ignored here, unlike the library, which reads them; only setRadius
   * rounds the corners.
   */
  public RCImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setRadius(int radius) {
    this.radius = radius;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (radius > 0) {
      clip.reset();
      clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
      canvas.clipPath(clip);
    }
    super.onDraw(canvas);
  }
}
