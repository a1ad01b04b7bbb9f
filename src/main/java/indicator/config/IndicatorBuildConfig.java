/*
 * Compile-time constants describing a release, non-debug build of the indicator library, with its
 * package, flavor and version identifiers.
 */
package indicator.config;

public final class IndicatorBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.shizhefei.indicator";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 18;
    public static final String VERSION_NAME = "1.1.7";
}
