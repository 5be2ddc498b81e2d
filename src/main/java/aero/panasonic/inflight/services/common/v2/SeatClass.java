package aero.panasonic.inflight.services.common.v2;

import aero.panasonic.inflight.services.utils.Log;

/**
 * Enumeration of all valid Panasonic seat classes.
 */
public final class SeatClass {
  private static final String TAG = "SeatClass";
  /** For all seat classes. */
  public static final String ALL = "all";
  /** For First class. */
  public static final String FIRST = "first";
  /** For Business class. */
  public static final String BUSINESS = "business";
  /** For Economy class. */
  public static final String ECONOMY = "economy";
  /** For Premium Economy class. */
  public static final String PREMIUM_ECONOMY = "premium_economy";
  /** For Personal electronic device. */
  public static final String PED = "ped";

  /**
   * Tells if the input seat class is a valid seat type or not.
   * @param seatClass The seatClass to be verified for validity.
   * @return Boolean Returns true if input string is a valid Panasonic seat class type.
   */
  public static final boolean isValidClass(String seatClass) {
    // Compared in lower case so that upper-case input is accepted too.
    switch (seatClass.toLowerCase()) {
      // Matches only after lower-casing, so "Economy" passes but "premium economy" with a space
      // does not.
      case ALL:
      case FIRST:
      case BUSINESS:
      case ECONOMY:
      case PREMIUM_ECONOMY:
      case PED:
        Log.v(TAG, "isValidClass: " + seatClass);
        return true;
      default:
        break;
    }
    // A null argument never reaches here, because toLowerCase throws NullPointerException first.
    Log.v(TAG, "not a valid class: " + seatClass);
    return false;
  }
}
