// Stand-in for the QQ connect SDK (not served; it needs the QQ app on a device): the bundle keys and types of a share to Qzone.
package com.tencent.connect.share;

public final class QzoneShare {
  public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
  public static final String SHARE_TO_QZONE_KEY_IMAGE_URL = "imageUrl";
  public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;

  private QzoneShare() {}
}
