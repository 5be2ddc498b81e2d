package aero.panasonic.inflight.nativelib.extension;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "aero.panasonic.inflight.nativelib.extension";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_EMULATOR_VERSION = false;
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "04.12.00.3";
}
