// Stand-in for the Umeng push/analytics SDK, which needs the device and the vendor service: does nothing.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
