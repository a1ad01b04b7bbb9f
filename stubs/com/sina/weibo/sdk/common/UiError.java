// Stand-in for the Weibo SDK (not served; it needs the Weibo app on a device): an error reported to WbShareCallback.
package com.sina.weibo.sdk.common;

public class UiError {
  public int errorCode;
  public String errorMessage;
  public String errorDetail;

  public UiError(int errorCode, String errorMessage, String errorDetail) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
    this.errorDetail = errorDetail;
  }
}
