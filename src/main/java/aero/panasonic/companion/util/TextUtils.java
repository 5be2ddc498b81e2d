/*
 * Both checks accept null: it counts as empty, and it equals only another null.
 */
package aero.panasonic.companion.util;

/**
 * Null-safe checks on texts.
 */
public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        // contentEquals compares characters, so a String and a StringBuilder both holding "ab" are
        // equal.
        return a != null && b != null && a.toString().contentEquals(b);
    }
}
