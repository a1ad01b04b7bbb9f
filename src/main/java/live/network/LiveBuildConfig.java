/*
 * Compile-time constants for a release, non-debug build of the live module's "shop" flavor.
 */
package live.network;

public final class LiveBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.ch999.live";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shop";
}
