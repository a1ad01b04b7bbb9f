// Stand-in for the one-key login SDK (not served; it needs the carrier network of a phone): a user action on the login page (type, what was chosen, detail).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
  void onAction(int type, int which, String other);
}
