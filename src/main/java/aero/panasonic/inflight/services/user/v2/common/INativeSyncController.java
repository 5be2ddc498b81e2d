/*
 * Contract for a controller that sets up a named sync group, registers and unregisters a seat
 * adapter option, and drives its sync: synchronizing, listing and resolving conflicts, and
 * setting, getting and removing keys, with clearRefs as the cleanup hook.
 */
package aero.panasonic.inflight.services.user.v2.common;

import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;

import java.util.List;

public interface INativeSyncController {
    void init(RemoteSyncAdapterManager.GroupName grp_name, String configuration);
    void registerSeatAdapterOption();
    void unregisterSeatAdapterOption();
    boolean seatAdapterIsSyncable();
    String seatAdapterSync();
    String seatAdapterGetConflicts();
    boolean seatAdapterHasConflicts();
    String seatAdapterResolveConflict(String key, String value);
    String seatAdapterGetConflictSnapshots(String conflict_id);
    SyncClientResult seatAdapterSetKeyValue(String key, String value);
    String seatAdapterGet(String key);
    SyncClientResult seatAdapterRemoveKeys(List<String> keysToRemove);
    void clearRefs();
}
