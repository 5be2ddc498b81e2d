/*
 * Formats ExoPlayer track metadata into display labels, and provides small string helpers for
 * numbers, byte sizes and subtitle/soundtrack codes. buildTrackName builds its label from the
 * private builders, each of which returns an empty string when its data is absent. join drops
 * those empty parts so no stray separators appear. All methods are static and keep no state, and
 * the private constructor blocks instantiation.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;
import aero.panasonic.inflight.services.utils.Log;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.regex.Pattern;

public class ExoUtil {
    private static final String TAG = ExoUtil.class.getSimpleName();


    public static boolean isCCFormat(Format format) {
        return false;
    }

    /**
     * Joins with ", " but skips an empty side, so join("", "en") gives "en"; both arguments must
     * be non-null.
     */
    private static String join(String str, String other) {
        if (str.length() == 0) {
            return other;
        } else if (other.length() == 0) {
            return str;
        } else {
            return str + ", " + other;
        }
    }

    /**
     * Shows bits per second as megabits with two decimals, using the US locale so the decimal
     * point is fixed; for example 2500000 gives "2.50Mbit".
     */
    private static String formatBitrate(Format format) {
        return (format.bitrate == Format.NO_VALUE)
                ? ""
                : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
    }

    /**
     * The sample MIME type picks the kind of label: video labels carry the resolution, audio
     * labels carry the language and channel/rate, and anything else carries the language only.
     * Bitrate, id and MIME type follow in each case. For example, a 1280x720 track at 2500000 bps
     * with id 1 and MIME type video/avc yields "1280x720, 2.50Mbit, id:1, video/avc".
     */
    public static String buildTrackName(Format format) {
        String trackName;
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName =
                    join(
                            join(
                                    join(
                                            buildResolutionString(format),
                                            formatBitrate(format)),
                                    format.id == null ? "" : "id:" + format.id),
                            format.sampleMimeType != null ? format.sampleMimeType : "");
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            trackName =
                    join(
                            join(
                                    join(
                                            join(
                                                    buildLanguageString(format),
                                                    buildAudioPropertyString(format)),
                                            formatBitrate(format)),
                                    format.id == null ? "" : "id:" + format.id),
                            format.sampleMimeType != null ? format.sampleMimeType : "");
        } else {
            trackName =
                    join(
                            join(
                                    join(
                                            buildLanguageString(format), formatBitrate(format)),
                                    format.id == null ? "" : "id:" + format.id),
                            format.sampleMimeType != null ? format.sampleMimeType : "");
        }
        // When every part is absent the label falls back to "unknown" instead of an empty string.
        return trackName.length() == 0 ? "unknown" : trackName;
    }

    private static String buildLanguageString(Format format) {
        // "und" is the ISO 639 code for an undetermined language, so it is treated like no
        // language at all.
        return TextUtils.isEmpty(format.language) || "und".equals(format.language) ? "" : format.language;
    }

    private static String buildAudioPropertyString(Format format) {
        // Both values are required; for example 2 channels at 48000 Hz give "2ch, 48000Hz".
        return format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE
                ? ""
                : format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    private static String buildResolutionString(Format format) {
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                ? ""
                : format.width + "x" + format.height;

    }

    /**
     * A decimals value of 1 or less gives one place, 2 gives two, and anything higher is capped at
     * three; for example (3.14159, 2) gives "3.14". The "#0" prefix keeps at least one integer
     * digit. DecimalFormat uses its default HALF_EVEN rounding and the default locale's symbols.
     */
    public static String getFormattedDouble(double value, int decimals) {
        String formatString = "#0.";
        if (decimals <= 1)
            formatString += "0";
        else if (decimals == 2)
            formatString += "00";
        else
            formatString += "000";
        DecimalFormat format = new DecimalFormat(formatString);
        return format.format(value);
    }

    public static String humanReadableByteCount(long bytes, boolean si) {
        return humanReadableByteCount(bytes, si, false);
    }

    /**
     * The flag switches the unit suffix from "B" to a lowercase "b". Values below one unit print
     * as plain bytes. Otherwise exp is the integer power of the unit, and it picks the prefix
     * letter. For example, 1536 with si false gives unit 1024, exp 1 and prefix "Ki"; 1536/1024 =
     * 1.5, giving "1.5 KiB".
     */
    public static String humanReadableByteCount(long bytes, boolean si, boolean flag) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return flag ? String.format("%.1f %sb", bytes / Math.pow(unit, exp), pre) : String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    private ExoUtil() {
    }

    /**
     * Check if the provided code is a valid Subtitle/Soundtrack code (Locale or two-digit number).
     *
     * @param code The code to validate for Subtitle/Soundtrack picker.
     * @return true if the provided code is a valid Subtitle/Soundtrack code.
     */
    public static boolean isValidSubtitleSoundtrackCode(String code) {
        // An absent code counts as valid, including the literal text "null", so "no selection"
        // passes.
        if (code == null || code.isEmpty() || code.equalsIgnoreCase("null")) {
            return true;
        }
        Locale locale = null;
        try {
            locale = new Locale(code);
        } catch (Exception e) {
            //Ignore this exception
        }
        // getISO3Language throws MissingResourceException when the language has no three-letter
        // form, so reaching the return means the code is a recognised language such as "en".
        if (null != locale) {
            try {
                locale.getISO3Language();
                return true;
            } catch (MissingResourceException e) {
                //ignore this exception
            } catch (NullPointerException e) {
                //ignore this exception
            }
        }
        // A code that is not a language is still accepted when it is exactly two digits, for
        // example "05".
        Pattern pattern = Pattern.compile("\\d\\d");
        if (pattern.matcher(code).matches()) {
            return true;
        }
        Log.v(TAG, code + " is invalid subtitle/soundtrack code");
        return false;
    }
}
