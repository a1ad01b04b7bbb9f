// Stand-in for the Tencent map SDK's Marker (not served; the map cannot run on the JVM): a point drawn on a map,
// kept as data (position, icon, anchor, z-index, rotation, tag, animation alpha, whether it was removed);
// MapView draws it.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public class Marker {
  private float rotation;
  private boolean removed;
  private LatLng position;
  private Bitmap icon;
  private float anchorU = 0.5f;
  private float anchorV = 1f;
  private float zIndex;
  private float alpha = 1f;
  private Object tag;
  private boolean infoWindowShown;
  private Runnable onChange;

  public Marker() {
  }

  /** onChange: how the map that holds it is told to draw again. */
  public Marker(MarkerOptions options, Runnable onChange) {
    this.onChange = onChange;
    this.position = options.position;
    this.icon = options.icon == null ? null : options.icon.bitmap;
    this.anchorU = options.anchorU;
    this.anchorV = options.anchorV;
    this.zIndex = options.zIndex;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public void remove() {
    removed = true;
    redraw();
  }

  public boolean isRemoved() {
    return removed;
  }

  public LatLng getPosition() {
    return position;
  }

  public void setPosition(LatLng position) {
    this.position = position;
    redraw();
  }

  public void setZIndex(float zIndex) {
    this.zIndex = zIndex;
    redraw();
  }

  public float getZIndex() {
    return zIndex;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public Object getTag() {
    return tag;
  }

  public void showInfoWindow() {
    infoWindowShown = true;
  }

  /** An animation's end state is applied at once (no frames are run here). */
  public void setAnimation(Animation animation) {
    if (animation instanceof AlphaAnimation) {
      alpha = ((AlphaAnimation) animation).to;
      redraw();
    }
  }

  public Bitmap getIcon() {
    return icon;
  }

  public float getAnchorU() {
    return anchorU;
  }

  public float getAnchorV() {
    return anchorV;
  }

  public float getAlpha() {
    return alpha;
  }

  private void redraw() {
    if (onChange != null) onChange.run();
  }
}
