package com.ch999.user;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ch999.user";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shop";
}
