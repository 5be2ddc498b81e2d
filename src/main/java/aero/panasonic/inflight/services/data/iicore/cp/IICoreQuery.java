package aero.panasonic.inflight.services.data.iicore.cp;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * Queries values from the provider.
 */
public class IICoreQuery {
    private static final String TAG = IICoreQuery.class.getSimpleName();
    private WeakReference<Context> contextRef;

    /**
     * @param context Application context
     */
    public IICoreQuery(Context context) {
        Log.v(TAG, "IICoreQuery()");
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Converts the id to a content provider uri
     *
     * @param uri Content provider uri
     * @param id  the id of the uri to query for
     * @return The uri to be handled by the provider
     */
    public static Uri formatUri(String uri, int id) {
        return Uri.parse(uri + "/" + id);
    }

    /**
     * Gets content uri of the provider
     *
     * @param uri Content provider uri
     * @return The uri to be handled by the provider
     */
    public static Uri formatUri(String uri) {
        return Uri.parse(uri);
    }

    /**
     * Queries for integers from the content provider
     *
     * @param uri uri to query
     * @return list of integer records
     * @throws IICoreQueryFormatException
     */
    public int[] queryIntegers(Uri uri) throws IICoreQueryFormatException {
        Log.v(TAG, "queryIntegers() " + uri.toString());
        String[] ret = queryStringArray(uri);

        // test if return value or list of return values are invalid
        if (ret == null || ret.length == 0) {
            throw new DataInvalidException("invalid return value from content provider query");
        }

        int[] intRet = new int[ret.length];
        try {
            for (int i = 0; i < ret.length; i++) {
                intRet[i] = Integer.parseInt(ret[i].trim());
            }
        } catch (java.lang.NumberFormatException e) {
            NumberFormatException NumberFormatException = new NumberFormatException(e.getLocalizedMessage());
            throw NumberFormatException;
        }

        return intRet;
    }

    /**
     * Queries for one integer from the content provider
     *
     * @param uri uri to query
     * @return integer value
     * @throws IICoreQueryFormatException
     */
    public int queryInteger(Uri uri) throws IICoreQueryFormatException {
        Log.v(TAG, "queryInteger() " + uri.toString());
        String ret = queryString(uri);

        int intRet;
        try {
            intRet = Integer.parseInt(ret);
        } catch (java.lang.NumberFormatException e) {
            NumberFormatException NumberFormatException = new NumberFormatException(e.getLocalizedMessage());
            throw NumberFormatException;
        }

        return intRet;
    }

    /**
     * Queries for booleans from the content provider
     *
     * @param uri uri to query
     * @return list of boolean records
     * @throws IICoreQueryFormatException
     */
    public boolean[] queryBooleans(Uri uri) throws IICoreQueryFormatException {
        Log.v(TAG, "queryBooleans() " + uri.toString());
        String[] ret = queryStringArray(uri);

        // test if return value or list of return values are invalid
        if (ret == null || ret.length == 0) {
            throw new DataInvalidException("invalid return value from content provider query");
        }

        boolean[] boolRet = new boolean[ret.length];
        try {
            for (int i = 0; i < ret.length; i++) {
                int intVal = Integer.parseInt(ret[i].trim());
                boolRet[i] = (intVal != 0) ? true : false;
            }
        } catch (java.lang.NumberFormatException e) {
            NumberFormatException NumberFormatException = new NumberFormatException(e.getLocalizedMessage());
            throw NumberFormatException;
        }

        return boolRet;
    }

    /**
     * Queries for one boolean from the content provider
     *
     * @param uri uri to query
     * @return boolean value
     * @throws IICoreQueryFormatException
     */
    public boolean queryBoolean(Uri uri) throws IICoreQueryFormatException {
        Log.v(TAG, "queryBoolean() " + uri.toString());
        String ret = queryString(uri);
        Log.v(TAG, ret);

        boolean boolRet;
        try {
            int intVal = Integer.parseInt(ret);
            boolRet = (intVal != 0) ? true : false;
        } catch (java.lang.NumberFormatException e) {
            NumberFormatException NumberFormatException = new NumberFormatException(e.getLocalizedMessage());
            throw NumberFormatException;
        }

        return boolRet;
    }

    /**
     * Queries for string array from the content provider
     *
     * @param uri uri to query
     * @return list of string records
     * @throws IICoreQueryFormatException
     */
    private String[] queryStringArray(Uri uri) throws ContextInvalidException, DataInvalidException {
        Log.v(TAG, "queryStringArray() " + uri);
        String[] arr = null;
        if (contextRef.get() == null) {
            throw new ContextInvalidException();
        }
        Cursor c = contextRef.get().getContentResolver().query(uri, null, null, null, "");

        if (c == null) {
            throw new DataInvalidException();
        } else {
            try {
                c.moveToFirst();
                int idx = c.getColumnIndex("value");
                String value = c.getString(idx);
                Log.v(TAG, "queryStringArray() " + value);
                value = value.replaceAll("\\[", "").replaceAll("\\]", "");
                arr = value.split(",");
            } catch (Exception e) {
                Log.e(TAG, "Exception occurred while quering string array: " + e.getMessage());
            } finally {
                if (c != null && !c.isClosed()) {
                    Log.v(TAG, "close cursor");
                    c.close();
                }
            }
        }
        return arr;
    }

    /**
     * Queries for one string from the content provider
     *
     * @param uri uri to query
     * @return string
     * @throws IICoreQueryFormatException
     */
    public String queryString(Uri uri) throws ContextInvalidException, DataInvalidException {
        Log.v(TAG, "queryString() " + uri);
        String value = "";
        if (contextRef.get() == null) {
            throw new ContextInvalidException();
        }

        Cursor c = (contextRef.get().getContentResolver().query(uri, null, null, null, ""));
        if (c == null || c.getCount() == 0) {
            if (c != null && !c.isClosed()) {
                Log.v(TAG, "close cursor");
                c.close();
            }
            throw new DataInvalidException();
        } else {
            try {
                c.moveToFirst();
                int idx = c.getColumnIndex("value");
                value = c.getString(idx);
                Log.v(TAG, "queryString() " + value);
            } catch (Exception e) {
                Log.e(TAG, "Exception occurred while quering string array: " + e.getMessage());
            } finally {
                if (c != null && !c.isClosed()) {
                    Log.v(TAG, "close cursor");
                    c.close();
                }
            }
        }
        return value;
    }

    /**
     * Class to handle specific exceptions
     */
    public static class IICoreQueryFormatException extends Exception {
        /**
         * Constructor
         *
         */
        public IICoreQueryFormatException(String msg) {
            super(msg);
        }
    }

    /**
     * This Exception is raised if a queried value could not be parsed as a number
     */
    public static class NumberFormatException extends IICoreQueryFormatException {
        /**
         * Constructor
         */
        public NumberFormatException(String msg) {
            super(msg);
        }
    }

    /**
     * Exception: Context is invalid
     */
    public static class ContextInvalidException extends IICoreQueryFormatException {
        /**
         * Constructor
         */
        public ContextInvalidException() {
            super(ContextInvalidException.class.getCanonicalName());
        }
    }

    /**
     * Exception: Data invalid
     */
    public static class DataInvalidException extends IICoreQueryFormatException {
        /**
         * Constructor
         */
        public DataInvalidException() {
            super(DataInvalidException.class.getCanonicalName());
        }

        public DataInvalidException(String msg) {
            super(msg);
        }
    }

}
