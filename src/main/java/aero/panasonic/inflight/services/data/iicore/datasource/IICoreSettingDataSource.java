/*
 * Reads the LED status list as integers from the content provider under id 1040, with the uri base
 * built by decodeText. Any query or parse failure is logged and replaced by three zeros.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreQuery;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.net.Uri;

import e.e.a.CharPermutation;

/**
 * query for IICore settings
 * <p>
 * implementation of query functions
 * <p>
 *
 */
public class IICoreSettingDataSource implements IICoreDataSource {
    private static final String TAG = IICoreSettingDataSource.class.getSimpleName();
    private IICoreQuery query;

    /**
     * @param context Application context
     */
    public IICoreSettingDataSource(Context context) {
        Log.v(TAG, "IICoreDataSource()");
        this.query = new IICoreQuery(context);
    }

    public int[] getCapsenceLedStatus() {
        int[] ledStatus;
        Log.v(TAG, "getCapsenceLedStatus()");
        try {
            Uri uri = IICoreQuery.formatUri(decodeText("".toCharArray()).intern(), 1040);
            ledStatus = query.queryIntegers(uri);
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
            Log.e(TAG, "getCapsenceLedStatus() error: " + e.getLocalizedMessage());
            // The fallback has exactly three entries, while a successful reply has as many as the
            // provider's comma-separated value holds.
            return new int[]{0, 0, 0};
        }
        return ledStatus;
    }

    /**
     * Decodes the text
     *
     * @param scChars Encoded text
     * @return Decoded text
     */
    private static String decodeText(final char[] scChars) {
        final char[] single = CharPermutation.permuteChars(xorKey, scChars);
        // Indices 0 to 3 of the permuted array act as a repeating key, and this loop never changes
        // them because ii % 4 is always below 4. For example, index 9 is mixed with single[1] and
        // with 5 times xorKey, then cast down to 16 bits.
        for (int ii = 4; ii < single.length; ++ii)
            single[ii] = (char) (single[ii] ^ single[ii % 4] ^ ((ii - 4) * xorKey));
        // The four key characters are dropped, so 10 permuted characters decode to 6.
        return new String(single, 4, single.length - 4);
    }

    /**
     * Initializes the key used for decoding
     */
    static void initKey() {
        long newKey = 3947059150084741874L;
        xorKey = newKey;
    }

    /**
     * The key used for decoding
     */
    private static long xorKey;

    static {
        initKey();
    }
}
