/*
 * Result codes for sync client calls, decoded from native ints by position through values(), so
 * the constant order must match those ints.
 */
package aero.panasonic.inflight.services.user.v2.common;

public enum SyncClientResult {
    SYNC_CLIENT_SUCCESS,
    SYNC_CLIENT_ERROR_BAD_PARAMS,
    SYNC_CLIENT_ERROR_INTERNAL_ERROR,
    SYNC_CLIENT_ERROR_DB_ERROR,
    SYNC_CLIENT_ERROR_KEY_NOT_FOUND,
    SYNC_CLIENT_ERROR_CONFLICT_NOT_FOUND,
    SYNC_CLIENT_ERROR_CONFLICTS,
    SYNC_CLIENT_ERROR_CONFLICT_RES_NEEDED,
    SYNC_CLIENT_ERROR_SYNC_IN_PROGRESS,
    SYNC_CLIENT_ERROR_SYNC_ERROR
}
