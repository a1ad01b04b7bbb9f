// Stand-in for the picture selector library (not served; its gallery UI cannot run here): one picked file; v() is its content Uri, f() its duration.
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

  /** The duration in ms of a picked video (this stand-in picks pictures only, which have none). */
  public long f() {
    return 0;
  }
}
