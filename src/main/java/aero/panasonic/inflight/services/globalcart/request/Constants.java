/*
 * Holds the package-name key and caches the device's Android ID, which queryAndroidId must read
 * from a Context before getAndroidId returns anything but null.
 */
package aero.panasonic.inflight.services.globalcart.request;

import android.content.Context;
import android.provider.Settings;

public class Constants
{
  public static final String PACKAGE_NAME = "package_name";
  private static String androidId;
  
  public static void queryAndroidId(Context context)
  {
    androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
  }
  
  public static String getAndroidId()
  {
    return androidId;
  }
}
