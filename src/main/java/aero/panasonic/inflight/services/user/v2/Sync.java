package aero.panasonic.inflight.services.user.v2;

import java.util.Date;
import java.util.List;

/**
 * Provides methods to perform a synchronization.
 * 
 */
public abstract class Sync {

    /**
     * The listener for the {@link Sync#synchronize()} operation.
     * 
     * 
     */
    public interface SyncListener {

        /**
         * The event is raised when the synchronization was completed successfully.
         * 
         * @param h the date of the synchronization.
         */
        void onSyncFinished(Date h);

        /**
         * The event is raised when the synchronization has conflicts.
         * 
         * @param conflictingItems A list of items that are in conflict.
         */
        void onConflict(List<? extends ConflictItem> conflictingItems);

        /**
         * The event is raised when the synchronization fails.
         * 
         * @param error the error that occurred.
         */
        void onSyncFailed(SyncError error);

        void onUserDataChanged();

    }

    /**
     * Null until setConflicts is called.
     */
    private List<ConflictItem> conflicts;

    /**
     * Configures the {@link ConflictStrategy} of the synchronization.
     * 
     * @param strategy the conflict strategy.
     */
    public void setConflictStrategy(ConflictStrategy strategy) {

    }

    /**
     * Registers a {@link SyncListener} to process the result of the {@link #synchronize()} operation.
     * 
     * @param listener the listener to register.
     */
    public void setSyncListener(SyncListener listener) {

    }

    /**
     * Performs a synchronization of user data between the local data and the remote data.
     */
    public void synchronize() {
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getConflicts().
     */
    protected void setConflicts(List<ConflictItem> conflicts) {
        this.conflicts = conflicts;
    }

    /**
     * May return null before any conflicts are set. Otherwise returns the same list reference that
     * was stored.
     */
    public List<? extends ConflictItem> getConflicts() {
        return conflicts;
    }

}
