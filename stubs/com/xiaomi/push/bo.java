// Stand-in for the Xiaomi push SDK (not served; it cannot run on the JVM): hashing (obfuscated name); a(s) = the MD5 hex digest of s's UTF-8 bytes.
package com.xiaomi.push;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class bo {
  private bo() {}

  public static String a(String s) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
