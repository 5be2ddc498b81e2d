/*
 * Returns the current wall-clock time in milliseconds since the Unix epoch for callers that need a
 * timestamp.
 */
package aero.panasonic.inflight.services.user.v2.utils;

public class Utils {

  public static long getTimeStamp() {
    return System.currentTimeMillis();
  }
}
