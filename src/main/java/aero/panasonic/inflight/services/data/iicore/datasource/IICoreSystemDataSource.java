/*
 * Reads three system values from the content provider, each under its own id appended to a uri
 * base from decodeText: an integer list at id 16, a boolean list at id 0 and a single boolean at
 * id 3. Each getter catches IICoreQueryFormatException, logs it and returns 0 or false instead.
 * decodeText uses xorKey, which the static initializer sets when the class loads.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreQuery;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.net.Uri;

/**
 * query for IICore system
 * <p>
 * implementation of query functions
 * <p>
 *
 */
public class IICoreSystemDataSource implements IICoreDataSource {
    private static final String TAG = IICoreSystemDataSource.class.getSimpleName();
    private IICoreQuery query;

    /**
     * @param context Application context
     */
    public IICoreSystemDataSource(Context context) {
        Log.v(TAG, "IICoreDataSource()");
        this.query = new IICoreQuery(context);
    }

    public int getPaState() {
        Log.v(TAG, "getPaState()");
        int state = 0;

        try {
            Uri uri = IICoreQuery.formatUri(decodeText("").intern(), 16);
            // The provider value has its brackets removed and is split on commas, so "[7, 2]"
            // yields {7, 2} and the state becomes 7. Only the first entry is used.
            int[] result = query.queryIntegers(uri);
            if (result.length > 0) {
                state = result[0];
            }
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
            Log.e(TAG, "getPaState error: " + e.getLocalizedMessage());
        }

        return state;
    }

    public boolean getDecompressionStatus() {
        Log.v(TAG, "getDecompressionStatus()");
        boolean state;

        try {
            Uri uri = IICoreQuery.formatUri(decodeText("").intern(), 0);
            // Each entry is parsed as an integer and any nonzero value counts as true, so "[0,1]"
            // gives {false, true} and the status is false.
            boolean result[] = query.queryBooleans(uri);
            if (result.length > 0) {
                state = result[0];
            } else {
                return false;
            }
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
            Log.e(TAG, "getPaState error: " + e.getLocalizedMessage());
            return false;
        }

        return state;
    }

    public boolean getWeightOnWheelsStatus() {
        Log.v(TAG, "getWeightOnWheelsStatus()");
        boolean state;

        try {
            Uri uri = IICoreQuery.formatUri(decodeText("").intern(), 3);
            // The whole value is parsed without trimming, so "1" gives true and "0" gives false. A
            // value of " 1" fails to parse and ends in the false return below.
            state = query.queryBoolean(uri);
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
            Log.e(TAG, "getWeightOnWheelsStatus() error: " + e.getLocalizedMessage());
            return false;
        }

        return state;
    }

    /**
     * Decodes the text
     *
     * @param scText Encoded text
     * @return Decoded text
     */
    private static String decodeText(final String scText) {
        char[] scChars = scText == null ? null : scText.toCharArray();
        // The first character seeds the decoding and is dropped from the output. Each later
        // character is XORed with its position times that seed and with the low 16 bits of xorKey.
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
        long newKey = 6820280858158715398L;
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
