// Stand-in for the round-corner image view library (not served): an ImageView (corners are not clipped).
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {
  public RCImageView(Context context) {
    super(context);
  }

  public RCImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
