/*
 * Supplies the host names of the air and ground servers. The air name is computed by decodeString
 * from static tables filled in the static initializer, and on seatback prepare can replace it with
 * a non-empty host name from IICoreConfigDataSource; on seatback prepare must run before
 * getAirServerHostName, which otherwise throws. The ground name is fixed. sequenceA and sequenceB
 * are shared counters that the methods rewrite from each other modulo 128.
 */
package aero.panasonic.inflight.services.utils;

import aero.panasonic.inflight.services.data.iicore.datasource.IICoreConfigDataSource;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public class HostNameManager {
    /**
     * Cached result; null until prepare or the first off-seat getAirServerHostName call stores it.
     */
    private static String airServerHostName;
    /**
     * Once true, later prepare calls skip the lookup.
     */
    private static boolean prepared = false;
    /**
     * These tables and parameters are set by initEncodedData and read by decodeString.
     */
    private static int decodeOffset;
    private static int decodeIndex;
    private static short[] encodedShorts;
    private static int decodeBase;
    private static byte[] encodedBytes;
    private static int sequenceA = 1;
    private static final String TAG;

    private static int sequenceB;

    /**
     * This method should be called on seat prior to invoking getAirServerHostName().
     * This method needs to be called only once.
     */
    public static synchronized void prepare(@NonNull Context context) {
        // Being synchronized with this flag means concurrent callers run the lookup once; the
        // built-in name is computed first so it stays when no configured name exists.
        if (!prepared) {
            short delta = (short) (Color.rgb(0, 0, 0) + 16777216);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int lengthOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 51;
            int tableOffset = (ViewConfiguration.getEdgeSlop() >> 16) - 1703020080;
            long uptimeMillis = SystemClock.uptimeMillis();
            airServerHostName = decodeString(delta, lengthOffset, tableOffset,
                    1207271642 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    (byte) (56 - TextUtils.getOffsetAfter("", 0))).intern();
            // Only on seatback is the configured name consulted; null or empty keeps the built-in
            // one.
            if (ServiceUtil.isOnSeatback()) {
                String airServerHostnameFromConfig = IICoreConfigDataSource.getInstance(context).getIfeAppServerHostName();
                Log.v(HostNameManager.TAG, "IICoreConfigDataSource=" + airServerHostnameFromConfig);
                if (airServerHostnameFromConfig != null && !airServerHostnameFromConfig.isEmpty()) {
                    int sequence = sequenceA + 59;
                    sequenceB = sequence % 128;
                    airServerHostName = airServerHostnameFromConfig;
                    if (sequence % 2 != 0) {
                        Object[] temp = null;
                        int length = temp.length;
                    }
                }
            }
            Log.v(HostNameManager.TAG, "mAirServerHostName=" + airServerHostName);
            prepared = true;
        }
        int sequence = sequenceA + 103;
        sequenceB = sequence % 128;
        if (sequence % 2 != 0) {
            Object[] temp = null;
            int length = temp.length;
        }
    }

    /**
     * Not synchronized; returns the cached name, or when none is cached off seatback computes the
     * built-in name and caches it through the assignment below.
     */
    public static String getAirServerHostName() {
        int sequence = sequenceA + 71;
        sequenceB = sequence % 128;
        int i = sequence % 2;
        if (airServerHostName == null) {
            if (ServiceUtil.isOnSeatback()) {
                // On seatback the name must come from prepare, so a missing one is an error.
                throw new RuntimeException("HostNameManager.prepare(Context) need to be called on seat");
            }
            short delta = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int lengthOffset = -51 - TextUtils.lastIndexOf("", '0');
            int tableOffset = -1703020080 - (ViewConfiguration.getTouchSlop() >> 8);
            float minVolume = AudioTrack.getMinVolume();
            return airServerHostName = decodeString(delta, lengthOffset, tableOffset,
                    (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 1207271641,
                    (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 56)).intern();
        }
        String hostName = airServerHostName;
        int sequence2 = sequenceA + 121;
        sequenceB = sequence2 % 128;
        int i2 = sequence2 % 2;
        return hostName;
    }

    /**
     * Returns a fixed name and does not depend on prepare.
     */
    public static String getGrndServerHostName() {
        int sequence = sequenceB + 123;
        sequenceA = sequence % 128;
        if (sequence % 2 == 0) {
            Object[] temp = null;
            int length = temp.length;
        }
        return "ground-server.example";
    }

    static {
        sequenceA = 1;
        // Fills the tables before any method can call decodeString.
        initEncodedData();
        TAG = HostNameManager.class.getSimpleName();
        prepared = false;
        int sequence = sequenceB + 27;
        sequenceA = sequence % 128;
        if (sequence % 2 == 0) {
            int i = 33 / 0;
        }
    }

    /**
     * Package-private; calling it again restores the same values.
     */
    static void initEncodedData() {
        encodedBytes = new byte[]{-59, 53, 60, 11, -13, -62, -61, -57, -60, 42, -53, 53, -55, -60, 52, 57, -58, -59, 62, -64, 61, 3, -125, 54, 58, -62, -53, 60, 53, -54, 0};
        decodeBase = 1703020080;
        decodeOffset = 81;
        decodeIndex = -1207271526;
    }

    // Decodes an obfuscated string from the encoded tables, walking the table backwards.
    private static String decodeString(short delta, int lengthOffset, int tableOffset, int firstChar, byte mask) {
        // Builds a string one char at a time. The length is lengthOffset plus decodeOffset, except
        // that a sum of -1 means the length is read from the table at decodeBase plus tableOffset.
        // The first char is firstChar plus decodeIndex, and each later char comes from the
        // previous char, one table entry, delta and mask.
        StringBuilder sb = new StringBuilder();
        int length = lengthOffset + decodeOffset;
        int k = 1;
        int lengthFromTable;
        if (length != -1) {
            lengthFromTable = 0;
        } else {
            int sequence = sequenceB + 107;
            sequenceA = sequence % 128;
            int i = sequence % 2;
            lengthFromTable = 1;
        }
        if (lengthFromTable != 0) {
            int sequence = sequenceB + 79;
            sequenceA = sequence % 128;
            int i = sequence % 2;
            if (encodedBytes != null) {
                length = (byte) (encodedBytes[decodeBase + tableOffset] + decodeOffset);
            } else {
                length = (short) (encodedShorts[decodeBase + tableOffset] + decodeOffset);
            }
        }
        // A length of zero or less gives the empty string.
        if (length > 0) {
            // j starts length - 2 entries past decodeBase + tableOffset, one more when the length
            // came from the table, and is replaced by nextJ after each char.
            int j = tableOffset + length - 2 + decodeBase + (lengthFromTable != 0 ? 1 : 0);
            char c = (char) (firstChar + decodeIndex);
            sb.append(c);
            for (; k < length; k++) {
                int nextJ;
                int value;
                // encodedBytes is checked before encodedShorts, so the byte table takes priority
                // when set.
                if (encodedBytes != null) {
                    int sequence = sequenceA + 37;
                    sequenceB = sequence % 128;
                    if (sequence % 2 == 0) {
                        nextJ = j - 1;
                        value = c + ((byte) (encodedBytes[j] + delta) ^ mask);
                    } else {
                        nextJ = j + 107;
                        value = c * ((byte) (encodedBytes[j] * delta) | mask);
                    }
                } else {
                    nextJ = j - 1;
                    value = c + ((short) (encodedShorts[j] + delta) ^ mask);
                }
                c = (char) value;
                j = nextJ;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
