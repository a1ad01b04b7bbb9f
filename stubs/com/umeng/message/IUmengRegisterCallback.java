// Stand-in for the Umeng SDK (not served; it talks to a remote service): the outcome of registering for push.
package com.umeng.message;

public interface IUmengRegisterCallback {
  void onSuccess(String deviceToken);

  void onFailure(String code, String message);
}
