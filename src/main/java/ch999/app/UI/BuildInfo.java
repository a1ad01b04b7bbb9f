/*
 * Compile-time build constants: product flavor, build type, application package id, debug switch,
 * and the version name and code.
 */
package ch999.app.UI;

public final class BuildInfo {
  public static final String FLAVOR = "zlf";
  public static final String BUILD_TYPE = "release";
  public static final String APP_PACKAGE = "ch999.app.UIZLF";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "4.6.4";
  public static final int VERSION_CODE = 231;
}
