// Stand-in for the XPush library's utilities (not served): collection2String joins push tags with commas.
package com.xuexiang.xpush.util;

import java.util.Collection;

public final class PushUtils {
  private PushUtils() {}

  public static String collection2String(Collection<String> values) {
    return values == null ? "" : String.join(",", values);
  }
}
