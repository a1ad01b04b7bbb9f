// Stand-in for the one-key login SDK (not served; it needs the carrier network of a phone): the login page's UI configuration (obfuscated name); x() = its custom views.
package com.chuanglan.shanyan_sdk.tool;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
  private final List<Object> customViews = new ArrayList<>();

  public List<Object> x() {
    return customViews;
  }
}
