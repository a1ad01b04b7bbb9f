// Stand-in for the SwitchButton library (not served): a switch (checked state and its listener come from SwitchCompat).
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;

public class SwitchButton extends SwitchCompat {
  public SwitchButton(Context context) {
    super(context);
  }

  public SwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
