/*
 * Defines a checked exception for user operations, plus a static helper that logs an error message
 * and then throws it.
 */
package aero.panasonic.inflight.services.user.v2;

import aero.panasonic.inflight.services.utils.Log;

public class UserOperationException extends Exception {

    private static String TAG = "UserOperationException";

    public UserOperationException(String detailMessage) {

        super(detailMessage);
    }

    /**
     * Logs the message under TAG before throwing a plain Exception with the same text.
     */
    protected static void Throw(String string) throws Exception {
        Log.e(TAG, string);
        throw new Exception(string);
    }

}
