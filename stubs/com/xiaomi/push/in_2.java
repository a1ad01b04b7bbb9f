// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): a notification message (obfuscated name): a(id)/a_11 = id, b = app id, c = type, a(Map)/a_7 = extras.
package com.xiaomi.push;

import java.util.Map;

public class in_2 {
  public String a_11;
  private String appId;
  private String type;
  private Map<String, String> extra;

  public in_2 a(String id) {
    a_11 = id;
    return this;
  }

  public in_2 b(String appId) {
    this.appId = appId;
    return this;
  }

  public in_2 c(String type) {
    this.type = type;
    return this;
  }

  public in_2 a(Map<String, String> extra) {
    this.extra = extra;
    return this;
  }

  public Map<String, String> a_7() {
    return extra;
  }
}
