// Stand-in for the QQ connect SDK (not served; it needs the QQ app on a device): the callback of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
  void onComplete(Object response);

  void onError(UiError error);

  void onCancel();

  default void onWarning(int code) {}
}
