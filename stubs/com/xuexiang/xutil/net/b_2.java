// Stand-in for the XUtil library's JSON helper (obfuscated name, not served): a = parse JSON into a class (Gson),
// null when the text is empty or not valid JSON.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class b_2 {
  private static final Gson GSON = new Gson();

  private b_2() {}

  public static <T> T a(String json, Class<T> type) {
    if (json == null || json.isEmpty()) return null;
    try {
      return GSON.fromJson(json, type);
    } catch (JsonParseException e) {
      return null;
    }
  }
}
