/*
 * Fetches a single flight-data string by numeric id through this instance's IICoreQuery. The uri
 * is a base from decodeText with the id appended after a slash, and the reply loses its first and
 * last characters. A query error or a reply too short to trim gives null instead of an exception.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreQuery;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.net.Uri;

/**
 * query for IICore flightdata
 * <p>
 * implementation of query functions
 * <p>
 *
 */
public class IICoreFlightdataDataSource implements IICoreDataSource {
    private static final String TAG = IICoreFlightdataDataSource.class.getSimpleName();
    private IICoreQuery query;

    /**
     * @param context Application context
     */
    public IICoreFlightdataDataSource(Context context) {
        Log.v(TAG, "IICoreDataSource()");
        query = new IICoreQuery(context);
    }

    public String queryFromIIcoreQuery(int id) {
        String value = null;
        try {
            Uri uri = IICoreQuery.formatUri(decodeText("").intern(), id);
            String rawValue = query.queryString(uri);
            // Drops the first and last character, so a reply of "[12]" becomes "12". Replies of
            // length 0 or 1 make substring throw and end in the null return below.
            value = rawValue.substring(1, rawValue.length() - 1);
            Log.v(TAG, "" + id + ";    value:  " + value);
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.w(TAG, "" + id + ";    exception:  " + e.getMessage());
            return null;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        return value;
    }

    /**
     * Decodes the text
     *
     * @param scText Encoded text
     * @return Decoded text
     */
    private static String decodeText(final String scText) {
        char[] scChars = scText == null ? null : scText.toCharArray();
        // The first character seeds the decoding and is not part of the output, so n input
        // characters give n - 1.
        final char main = scChars[0];
        final char[] result = new char[scChars.length - 1];
        for (int ii = 1; ii < scChars.length; ++ii)
            result[ii - 1] = (char) (scChars[ii] ^ (ii * main) ^ xorKey);
        return new String(result);
    }

    /**
     * Initializes the key used for decoding
     */
    static void initKey() {
        long newKey = 5716081226873964511L;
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
