// Stand-in for the one-key login SDK (not served; it needs the carrier network of a phone): a step's outcome, a result code and its message.
package com.chuanglan.shanyan_sdk.listener;

public interface ResultListener {
  void onResult(int code, String result);
}
