// Stand-in for the Weibo SDK (not served; it needs the Weibo app on a device): the image of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
  public Bitmap imageData;

  public void setImageData(Bitmap bitmap) {
    imageData = bitmap;
  }
}
