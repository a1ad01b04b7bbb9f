// Stand-in for the picture selector library (not served; its gallery UI cannot run here): one picked file; v() is its content Uri.
package com.luck.picture.lib.entity;

import android.net.Uri;

public class LocalMedia {
  private final Uri uri;

  public LocalMedia(Uri uri) {
    this.uri = uri;
  }

  public Uri v() {
    return uri;
  }
}
