/*
 * Blends an item view's text color and size between a selected style and an unselected style as a
 * selection percent changes. The setters store the two endpoints, and a() is then called with a
 * percent from 0 to 1. It applies the color from the evaluator built in setColors. It sets the
 * size to endSize plus the precomputed delta times the percent, so 1 gives startSize and 0 gives
 * endSize. setSizeRes must raise the pixel flag after its setSizes call, because setSizes clears
 * it.
 */
package indicator.textstyle;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

public class TextStyleChanger implements com.shizhefei.view.indicator.a_2.e_2 {

  private o3.a_2 colorEvaluator;
  /**
   * -1 marks a size as unset; sizes are applied only when both are positive.
   */
  private float startSize = -1F;
  private float endSize = -1F;
  /**
   * Cached startSize minus endSize, so each frame needs only one multiply.
   */
  private float sizeDelta = -1F;
  private boolean usesPixelUnit = false;

  public TextStyleChanger() {
  }

  public TextStyleChanger(float startSize, float endSize, int startColor, int endColor) {
    this.setColors(startColor, endColor);
    this.setSizes(startSize, endSize);
  }

  @Override
  public void a(View itemView, int position, float percent) {
    TextView tv = getTextView(itemView, position);
    if (this.colorEvaluator != null) {
      // The percent is scaled and truncated to an integer before the lookup, e.g. 0.257 becomes
      // 25.
      tv.setTextColor(this.colorEvaluator.a((int) (percent * 100F)));
    }

    // With sizes 16 and 12 sp the delta is 4, so a percent of 0.5 gives 12 + 4 × 0.5 = 14 sp.
    if (startSize > 0 && endSize > 0) {
      // Resource dimensions are already pixels; the plain setTextSize(float) would treat them as
      // sp and scale them again.
      if (this.usesPixelUnit) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.endSize + this.sizeDelta * percent);
      } else {
        tv.setTextSize(this.endSize + this.sizeDelta * percent);
      }
    }

  }

  /**
   * 获取显示文字的TextView，默认itemView本身即为TextView
   */
  public TextView getTextView(View itemView, int position) {
    // Override this when the item view only wraps a TextView; otherwise a non-TextView item throws
    // ClassCastException here.
    TextView textView = (TextView) itemView;
    return textView;
  }

  public final TextStyleChanger setColors(@ColorInt int startColor, @ColorInt int endColor) {
    // The end color is passed first and the start color second.
    this.colorEvaluator = new o3.a_2(endColor, startColor, 100);
    return this;
  }

  public final TextStyleChanger setColorRes(Context context, @ColorRes int startColor, @ColorRes int endColor) {
    Resources resources = context.getResources();
    setColors(resources.getColor(startColor), resources.getColor(endColor));
    return this;
  }

  /**
   * 设置文字大小(sp)，完全选中时为startSize，未选中时为endSize
   */
  public final TextStyleChanger setSizes(float startSize, float endSize) {
    this.usesPixelUnit = false;
    this.startSize = startSize;
    this.endSize = endSize;
    this.sizeDelta = this.startSize - this.endSize;
    return this;
  }

  public final TextStyleChanger setSizeRes(Context context, @DimenRes int startSize, @DimenRes int endSize) {
    Resources resources = context.getResources();
    setSizes(resources.getDimensionPixelSize(startSize), resources.getDimensionPixelSize(endSize));
    // This must come after setSizes, which resets the flag to false, so that a() applies these
    // sizes with COMPLEX_UNIT_PX.
    this.usesPixelUnit = true;
    return this;
  }


  public final TextStyleChanger setColorAndSizeRes(Context context, @ColorRes int startColor, @ColorRes int endColor, @DimenRes int startSize, @DimenRes int endSize) {
    setColorRes(context, startColor, endColor);
    setSizeRes(context, startSize, endSize);
    return this;
  }
}
