package aero.panasonic.inflight.services.user.v2;

/**
 * The conflict resolution methods supported for resolving data conflicts.
 * 
 */
public enum ConflictResolution {
    /** Indicates that the local data is the one that is going to prevail. */
    LOCAL_CONFLICT,
    /** Indicates that the remote data is the one that is going to prevail. */
    REMOTE_CONFLICT,
    /** Indicates that the favorites from both local and remote data must be merged and result on unique items (no duplicates). */
    MERGE_UNIQUE,
    /** Indicates that the favorites from both local and remote data must be merged and result on duplicated items. */
    MERGE_DUPLICATE
}
