// Stand-in for the Tencent map SDK's TencentMap (not served; no map tiles on the JVM): keeps the
// camera position the last move set, the markers added (drawn by MapView as plain icons around the
// camera target), the UI settings and the location source it activates when my-location is enabled;
// tells the camera listener of each move and the marker listener of a tapped marker.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
  private CameraPosition cameraPosition;
  private final UiSettings uiSettings = new UiSettings();
  private final List<Marker> markers = new ArrayList<>();
  private MyLocationStyle myLocationStyle;
  private LocationSource locationSource;
  private boolean myLocationEnabled;
  private OnMarkerClickListener markerClickListener;
  private OnCameraChangeListener cameraChangeListener;
  Runnable onChange;

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnCameraChangeListener {
    void onCameraChange(CameraPosition position);

    void onCameraChangeFinished(CameraPosition position);
  }

  public void moveCamera(CameraUpdate update) {
    cameraPosition = update.position;
    if (cameraChangeListener != null) {
      cameraChangeListener.onCameraChange(cameraPosition);
      cameraChangeListener.onCameraChangeFinished(cameraPosition);
    }
    changed();
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public void setMyLocationStyle(MyLocationStyle style) {
    this.myLocationStyle = style;
  }

  public void setLocationSource(LocationSource source) {
    this.locationSource = source;
  }

  /** Enabling my-location activates the location source; disabling deactivates it. */
  public void setMyLocationEnabled(boolean enabled) {
    if (enabled == myLocationEnabled) return;
    myLocationEnabled = enabled;
    if (locationSource == null) return;
    if (enabled) {
      locationSource.activate(location -> { });
    } else {
      locationSource.deactivate();
    }
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    this.markerClickListener = listener;
  }

  public void setOnCameraChangeListener(OnCameraChangeListener listener) {
    this.cameraChangeListener = listener;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options, this::changed);
    markers.add(marker);
    changed();
    return marker;
  }

  /** The markers on the map (removed ones dropped), lowest z-index first: the drawing order. */
  public List<Marker> getMarkers() {
    List<Marker> shown = new ArrayList<>();
    for (Marker marker : markers) {
      if (!marker.isRemoved()) shown.add(marker);
    }
    shown.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
    return shown;
  }

  /** A tap on a marker, as the map view hands it over. */
  boolean clickMarker(Marker marker) {
    return markerClickListener != null && markerClickListener.onMarkerClick(marker);
  }

  void changed() {
    if (onChange != null) onChange.run();
  }
}
