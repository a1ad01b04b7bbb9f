// Stand-in for the Weibo SDK (not served; it needs the Weibo app on a device): a share of text and an image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
  public TextObject textObject;
  public ImageObject mediaObject;
}
