package aero.panasonic.inflight.services.catalog;

/**
 * Automatically generated file which includes the version of the sdk.
 */
public final class BuildConfig {
  /**
   * Build type of this SDK
   */
  public static final String BUILD_TYPE = "rack";

  /**
   * The version code of this SDK
   */
  public static final int VERSION_CODE = -1;

  /**
   * The version name of this SDK
   * @hide
   */
  public static final String VERSION_NAME = "04.12.00.3";

  /**
   * Returns the version of the SDK
   */
  public static final String VERSION = "04.12.00.3";

  /**
   * Whether this release is an emulator version
   * @hide
   */
  public static final boolean IS_EMULATOR_VERSION = false;

  /**
   * Package name of this SDK
   * @hide
   */
  public static final String LIBRARY_PACKAGE_NAME = "aero.panasonic.inflight.services.catalog";

  /**
   * Flag to enable or disable debug output and debug features
   * @hide
   */
  public static final boolean DEBUG = false;

  /**
   * Epoch time stamp of the build
   * @hide
   */
  public static final long BUILD_TIME = 1579300832863L;
}
