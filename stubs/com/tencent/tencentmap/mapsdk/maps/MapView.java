// Stand-in for the Tencent map SDK's MapView (not served; a map is a renderer, no tiles here): a
// plain view on a light ground that draws each marker's icon where it lies around the camera target
// (Web-Mercator scale of the camera's zoom) and hands a tap on an icon to the map's marker listener.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.util.List;

public class MapView extends FrameLayout {
  private final TencentMap map = new TencentMap();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    setBackgroundColor(Color.rgb(0xEE, 0xF0, 0xE8));
    map.onChange = this::invalidate;
  }

  public TencentMap getMap() {
    return map;
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onDestroy() {
    map.onChange = null;
  }

  /** Where a point lies in this view, or null before the camera has a position. */
  private float[] toScreen(LatLng point) {
    CameraPosition camera = map.getCameraPosition();
    if (camera == null || point == null) return null;
    double scale = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
    double x = (point.longitude - camera.target.longitude) / 360.0 * scale;
    double y = (mercator(camera.target.latitude) - mercator(point.latitude)) / (2 * Math.PI) * scale;
    return new float[]{(float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 + y)};
  }

  private static double mercator(double latitude) {
    double r = Math.toRadians(latitude);
    return Math.log(Math.tan(Math.PI / 4 + r / 2));
  }

  private RectF bounds(Marker marker) {
    float[] p = toScreen(marker.getPosition());
    Bitmap icon = marker.getIcon();
    if (p == null || icon == null) return null;
    float left = p[0] - icon.getWidth() * marker.getAnchorU();
    float top = p[1] - icon.getHeight() * marker.getAnchorV();
    return new RectF(left, top, left + icon.getWidth(), top + icon.getHeight());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (Marker marker : map.getMarkers()) {
      RectF r = bounds(marker);
      if (r == null) continue;
      paint.setAlpha((int) (255 * marker.getAlpha()));
      canvas.drawBitmap(marker.getIcon(), r.left, r.top, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
    if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
    List<Marker> markers = map.getMarkers();
    for (int i = markers.size() - 1; i >= 0; i--) {
      RectF r = bounds(markers.get(i));
      if (r != null && r.contains(event.getX(), event.getY())) {
        map.clickMarker(markers.get(i));
        return true;
      }
    }
    return true;
  }
}
