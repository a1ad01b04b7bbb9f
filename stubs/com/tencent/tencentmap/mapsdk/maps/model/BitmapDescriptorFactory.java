// Stand-in for the Tencent map SDK's BitmapDescriptorFactory (not served): makes marker icons by
// drawing a view (measured at its wrapped size) or a drawable resource into a bitmap.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.blankj.utilcode.util.o1_2;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {
  }

  public static BitmapDescriptor fromView(View view) {
    int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(unspecified, unspecified);
    int w = Math.max(1, view.getMeasuredWidth());
    int h = Math.max(1, view.getMeasuredHeight());
    view.layout(0, 0, w, h);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return new BitmapDescriptor(bitmap);
  }

  public static BitmapDescriptor fromResource(int resId) {
    Application app = o1_2.a();
    Drawable drawable = app.getResources().getDrawable(resId, app.getTheme());
    int w = Math.max(1, drawable.getIntrinsicWidth());
    int h = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    drawable.setBounds(0, 0, w, h);
    drawable.draw(new Canvas(bitmap));
    return new BitmapDescriptor(bitmap);
  }
}
