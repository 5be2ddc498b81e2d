package aero.panasonic.inflight.services.service;

/**
 * This class is enum type and used to get error type by Id.
 */

public enum DataError {

    /**
     * Ids are ordinals, so declaration order fixes every id; for example DATA_ERROR_SERVER_ERROR
     * is 0 and DATA_ERROR_TIMEOUT is 3. Reordering or inserting shifts every later id.
     */
    DATA_ERROR_SERVER_ERROR, DATA_ERROR_SERVICE_NOT_FOUND,
    DATA_ERROR_REQUIRED_FIELD_MISSING, DATA_ERROR_TIMEOUT, DATA_ERROR_NETWORK_ERROR,
    DATA_ERROR_NO_CONNECTION_ERROR, DATA_ERROR_ACCESS_FORBIDDEN,
    DATA_ERROR_MISSING_INVALID_TOKEN, DATA_ERROR_LOGIN_EXPIRED,
    DATA_ERROR_LMS_UPLOAD_UNRECOGNIZED_FILE, DATA_ERROR_LMS_UPLOAD_SESSION_ID_EXIST,
    DATA_ERROR_LMS_UPLOAD_INVALID_SESSION_ID,
    DATA_ERROR_LMS_UPLOAD_CHECKSUM_DID_NOT_MATCH, DATA_ERROR_LMS_UPLOAD_OPERATION_UNAUTHORIZED,
    DATA_ERROR_UNKNOWN_ERROR, DATA_ERROR_NOT_AUTHORIZED, DATA_ERROR_NOT_PAIRED;

    DataError() {
    }

    /**
     * This method is used to get error from error id.
     *
     * @param id error id.
     * @return error enum type.
     */
    public static DataError getDataErrorById(int id) {
        // Valid ids are 0 to 16; any other id throws ArrayIndexOutOfBoundsException.
        return values()[id];
    }

    /**
     * This method is used to get error id from enum type.
     *
     * @return error Id.
     */
    public final int getErrorId() {
        return ordinal();
    }
}
