/*
 * Gathers device facts into static state and static lookups. The device ID, rooted flag and app
 * files path are stored by their setters and read back by getters, which return "", false and ""
 * until those setters run. The MAC address, display metrics, platform code and CPU code are worked
 * out on each call: the platform from the OS release string, the CPU from /proc/cpuinfo key lines
 * plus the output of getprop.
 */
package aero.panasonic.inflight.services.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

public class DeviceInfo {

  private static final String TAG = DeviceInfo.class.getSimpleName();

  /**
   * Platform codes that getPlatformInfo chooses from by matching the OS release prefix.
   */
  public static final int INFLIGHT_PLATFORM_NOTHING          = 0x00;
  public static final int INFLIGHT_PLATFORM_CUPCAKE          = 0x15;
  public static final int INFLIGHT_PLATFORM_DONUT            = 0x16;
  public static final int INFLIGHT_PLATFORM_ECLAIR           = 0x21;
  public static final int INFLIGHT_PLATFORM_FROYO            = 0x22;
  public static final int INFLIGHT_PLATFORM_GINGERBREAD      = 0x30;
  public static final int INFLIGHT_PLATFORM_HONEYCOMB        = 0x31;
  public static final int INFLIGHT_PLATFORM_ICECREAM_SANDWICH= 0x40;
  public static final int INFLIGHT_PLATFORM_JELLYBEAN        = 0x41;
  public static final int INFLIGHT_PLATFORM_JELLYBEAN3       = 0x43;
  public static final int INFLIGHT_PLATFORM_KITKAT           = 0x44;

  /**
   * CPU codes that getCPUInfo chooses from.
   */
  public static final int INFLIGHT_CPU_X86                   = 0x86;
  public static final int INFLIGHT_CPU_ARMV5                 = 0x05;
  public static final int INFLIGHT_CPU_ARMV6                 = 0x06;
  public static final int INFLIGHT_CPU_ARMV7                 = 0x07;

  /**
   * One shared instance that every getDisplayMetrics call refills and returns, so a result kept by
   * a caller changes on the next call.
   */
  private static DisplayMetrics displayMetrics = new DisplayMetrics();
  private static String appPrivatePath = "";
  private static boolean deviceRooted = false;
  private static String deviceId = "";

  public static String getDeviceID() {
    return deviceId;
  }

  /**
   * A null context leaves the stored ID unchanged.
   */
  public static void setDeviceID(Context context) {
    if(context != null) {
      deviceId = Settings.Secure.getString(context.getContentResolver(),
              Settings.Secure.ANDROID_ID);
    }
  }

  /**
   * Picks the interface whose lower-cased name sorts last, e.g. "eth0", "lo", "wlan0" gives
   * "wlan0", and formats its hardware address as dash-joined upper-case hex pairs such as
   * "00-1A-2B-3C-4D-5E". Returns "" when there are no interfaces, the chosen one has no hardware
   * address, or anything throws.
   */
  @SuppressLint("DefaultLocale")
  public static String getMACAddress() {
    try {
      Enumeration<NetworkInterface> nwInterfaces = NetworkInterface.getNetworkInterfaces();
      if(nwInterfaces == null) {
        Log.i(TAG,"No Network Interfaces available");
        return "";
      }

      AbstractMap<String,NetworkInterface> nwInterfaceMap = new HashMap<>();
      List<String> nwInterfaceNameList = new ArrayList<>();
      // Two interfaces whose names differ only by case share one map key, so the later one wins
      // while both names stay in the list.
      for(NetworkInterface nwInterface : Collections.list(nwInterfaces)) {
        String name         = nwInterface.getName().toLowerCase();
        nwInterfaceMap.put(name,nwInterface);
        nwInterfaceNameList.add(name);
      }

      Collections.sort(nwInterfaceNameList);
      // An empty interface list makes this index -1 and throws, which the catch below turns into
      // "".
      NetworkInterface nwInterface = nwInterfaceMap.get(nwInterfaceNameList.get(nwInterfaceNameList.size()-1));
      Log.v(TAG,"Network Interface found: "+nwInterface.getName());

      byte[] macAddressBytes = nwInterface.getHardwareAddress();
      if(macAddressBytes == null) {
        return "";
      }

      StringBuilder stringBuilder = new StringBuilder();
      for(int i = 0; i < macAddressBytes.length;i++) {
        // %X on a byte prints its unsigned value, so -1 becomes "FF".
        stringBuilder.append(String.format("%02X-",macAddressBytes[i]));
      }
      // Drops the trailing dash; the check skips a zero-length address.
      if(stringBuilder.length() > 0) {
        stringBuilder.deleteCharAt(stringBuilder.length()-1);
      }
      return stringBuilder.toString();
    }
    catch(Exception e) {
    }
    return "";
  }

  public static boolean getDeviceRooted() {
    return deviceRooted;
  }

  public static void setDeviceRooted(boolean rooted) {
    deviceRooted = rooted;
  }

  /**
   * Needs a non-null context; fills the shared metrics from the default display.
   */
  public static DisplayMetrics getDisplayMetrics(Context context) {
    WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    display.getMetrics(displayMetrics);
    return  displayMetrics;
  }

  public static String getAppPrivatePath() {
    return appPrivatePath;
  }

  /**
   * A null context keeps the previous path.
   */
  public static void setAppPrivatePath(Context context) {
    if(context != null) {
      appPrivatePath = context.getFilesDir().getAbsolutePath();
    }
  }

  /**
   * Matches the release string by prefix in order, e.g. "2.3.6" gives GINGERBREAD and "4.2.2"
   * gives JELLYBEAN; any release not matched, such as "4.4.2", "2.0" or "10", falls to KITKAT, so
   * the starting value is always replaced.
   */
  public static int getPlatformInfo() {
    String osVersion = android.os.Build.VERSION.RELEASE;
    Log.v(TAG,"PLATFORM INFO: "+osVersion);
    int platform = INFLIGHT_PLATFORM_JELLYBEAN;
    if(osVersion.startsWith("1.5")) {
      platform = INFLIGHT_PLATFORM_CUPCAKE;
    }
    else if(osVersion.startsWith("1.6")) {
      platform = INFLIGHT_PLATFORM_DONUT;
    }
    else if(osVersion.startsWith("2.1")) {
      platform = INFLIGHT_PLATFORM_ECLAIR;
    }
    else if(osVersion.startsWith("2.2")) {
      platform = INFLIGHT_PLATFORM_FROYO;
    }
    else if(osVersion.startsWith("2.3")) {
      platform = INFLIGHT_PLATFORM_GINGERBREAD;
    }
    else if(osVersion.startsWith("3.")) {
      platform = INFLIGHT_PLATFORM_HONEYCOMB;
    }
    else if(osVersion.startsWith("4.0")) {
      platform = INFLIGHT_PLATFORM_ICECREAM_SANDWICH;
    }
    else if(osVersion.startsWith("4.1") ||
            osVersion.startsWith("4.2") ||
            osVersion.startsWith("4.3")) {
      platform = INFLIGHT_PLATFORM_JELLYBEAN;
    }
    else {
      platform = INFLIGHT_PLATFORM_KITKAT;
    }
    return platform;
  }

  /**
   * Looks for the key at the start of a line, first in the "key\t: " form and then "key: ", and
   * returns the rest of that line, e.g. "\nFeatures\t: half thumb neon\n" gives "half thumb neon".
   * A key on the very first line is missed because a newline must come before it, and the line
   * must end with "\n" or substring throws.
   */
  private static String findKeyValue(String targetStr, String prefix) {
    //returns the value of the given key line, or null if the key is missing
    int startIndex;
    int endIndex;
    String splitPiece = "";
    String testString = "\n"+prefix+"\t: ";
    startIndex = targetStr.indexOf( testString );
    if( startIndex < 0 ) {
      testString = "\n" + prefix + ": ";
      startIndex = targetStr.indexOf(testString);
    }

    if(startIndex < 0) {
      return null;
    }

    endIndex = startIndex + testString.length();
    endIndex = targetStr.indexOf("\n", endIndex);

    splitPiece = targetStr.substring(startIndex + testString.length(), endIndex);
    return splitPiece;
  }

  private static String readCpuInfo() {
    //read /proc/cpuinfo into a single string
    StringBuffer cpuInfoBuffer = new StringBuffer("");
    // A missing file gives ""; on an IOException the lines read so far are returned.
    if (new File("/proc/cpuinfo").exists()) {
      try {
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(new FileInputStream
                ("/proc/cpuinfo"), "UTF-8"));

        String strLine;
        while ((strLine = streamReader.readLine()) != null) {
          cpuInfoBuffer.append(strLine);
          //readLine strips the line break
          cpuInfoBuffer.append("\n");
        }
        streamReader.close();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    return cpuInfoBuffer.toString();
  }

  public static int getCPUInfo(){
    //this method filters the cpu info from the parsed string
    String cpuInfoStr = readCpuInfo();
    String cpuArchitecture = findKeyValue(cpuInfoStr,"CPU architecture");
    String cpuFeatures     = findKeyValue(cpuInfoStr,"Features");
    Log.v(TAG, "cpuArchitecturer: " + cpuArchitecture);
    Log.v(TAG, "CPU INFO: " + cpuInfoStr);
    // Starts at ARMV6, which stays when the architecture begins with 7 or 8 but the features lack
    // "neon", e.g. architecture "8" without neon gives ARMV6.
    int osTypeArch = INFLIGHT_CPU_ARMV6;
    boolean enableFastMath = false;

    InputStream in = null;
    Process proc = null;
    try {
      // If exec fails, in stays null and the Scanner below throws, leaving isX86 false.
      proc = Runtime.getRuntime().exec("/system/bin/getprop");
      in = proc.getInputStream();
    }
    catch(Exception e) {
    }

    boolean isX86 = false;
    try {
      // The \A delimiter makes next() return the whole output as one token; empty output throws
      // and is caught.
      Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
      String allProperties = s.next();
      // Both strings only need to appear somewhere in the output, not on the same line.
      if (allProperties.contains("x86")) {
        if(allProperties.contains("ro.product.cpu.abi")) {
          isX86 = true;
        }
      }
    }
    catch(Exception e) {
    }
    finally {
      // Closes the stream and destroys the process whether or not parsing succeeded.
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
      if (proc != null) {
        proc.destroy();
      }
    }
    if(isX86) {
      osTypeArch = INFLIGHT_CPU_X86;
    }
    else {
      if (cpuFeatures != null && cpuFeatures.contains("neon")) {
        enableFastMath = true;
      }
      if (cpuArchitecture != null && (cpuArchitecture.startsWith("7") ||
              cpuArchitecture.startsWith("8"))) {
        //armv7
        if (enableFastMath) {
          osTypeArch = INFLIGHT_CPU_ARMV7;
        }
      } else if (cpuArchitecture != null && cpuArchitecture.startsWith("6")) {
        //armv6
        osTypeArch = INFLIGHT_CPU_ARMV6;
      } else {
        // A missing or unrecognised architecture line gives ARMV5.
        osTypeArch = INFLIGHT_CPU_ARMV5;
      }
    }
    return osTypeArch;
  }

  public static long getDeviceTime() {
    return System.currentTimeMillis();
  }

}
