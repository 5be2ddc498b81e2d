package aero.panasonic.inflight.services.sync;

import java.util.HashMap;
import java.util.Map;

/**
 * Manager class used to register a {@link IRemoteSyncAdapter}. When a sync adapter of one
 * group is registered and there's a {@link IRemoteSyncAdapterRegisterListener} listening to that
 * group, then the listener will received a callback to notified that there's
 * a sync adapter with <Group, RefId> has been registered.
 * <p>
 * Events occurred:
 * <ol>
 * <li>when a {@link IRemoteSyncAdapter} is registered into the manager</li>
 * <li>when a {@link IRemoteSyncAdapter} is unregistered from the manager</li>
 * </ol>
 */
public class RemoteSyncAdapterManager {

    private static RemoteSyncAdapterManager instance = null;
    /**
     * One adapter per group and sync type; registering again for the same type replaces the
     * earlier adapter.
     */
    private Map<GroupName, Map<Type, IRemoteSyncAdapter>> adaptersByGroup = new HashMap<>();
    private Map<GroupName, IRemoteSyncAdapterRegisterListener> listenersByGroup = new HashMap<>();

    private RemoteSyncAdapterManager() {
        //singleton
    }

    /**
     * @return an instance of this class. The synchronized keyword on this method defends against
     * all the threads seeing the creation of the object at different times
     */
    public static synchronized RemoteSyncAdapterManager getInstance() {
        // Created lazily under the class lock, so all callers share one manager.
        if (instance == null) {
            instance = new RemoteSyncAdapterManager();
        }
        return instance;
    }

    /***
     * Method used by an {@link IRemoteSyncAdapter} to register itself for the given sync type
     *
     * @param syncAdapter sync adapter that wants to subscribe for syncing.
     */
    public boolean registerAdapter(Type syncType, IRemoteSyncAdapter syncAdapter) {
        // The group comes from the adapter itself, not from a parameter; the adapter must report
        // the same group at registration and unregistration.
        Map<Type, IRemoteSyncAdapter> list = adaptersByGroup.get(syncAdapter.getGroupName());
        if (list == null) {
            list = new HashMap<>();
        }
        list.put(syncType, syncAdapter);
        // The put is needed on the first registration of a group, because the new map is not yet
        // stored.
        adaptersByGroup.put(syncAdapter.getGroupName(), list);

        IRemoteSyncAdapterRegisterListener listener =
                listenersByGroup.get(syncAdapter.getGroupName());
        // The listener runs after the map is updated, so a listener calling getAdapter already
        // sees the new adapter.
        if (listener != null) {
            listener.onAdapterRegistered(syncType, syncAdapter.getRefId(), syncAdapter);
        }

        return true;
    }

    /***
     * Method used by an {@link IRemoteSyncAdapter} to unregister itself for the given sync type
     *
     * @param syncAdapter sync adapter that wants to unsubscribe.
     */
    public boolean unregisterAdapter(Type syncType, IRemoteSyncAdapter syncAdapter) {

        Map<Type, IRemoteSyncAdapter> adapters = adaptersByGroup.get(syncAdapter.getGroupName());
        // False only when the group has no adapters. Otherwise the result is true even if nothing
        // was stored for syncType, and the listener is still notified.
        if ((adapters == null) || adapters.isEmpty()) {
            return false;
        }

        // Removes whatever adapter is stored for this type in the group, whether or not it is
        // syncAdapter.
        adapters.remove(syncType);

        IRemoteSyncAdapterRegisterListener listener =
                listenersByGroup.get(syncAdapter.getGroupName());
        if (listener != null) {
            listener.onAdapterUnregistered(syncType, syncAdapter.getRefId(), syncAdapter);
        }

        return true;
    }

    /**
     * Returns the manager's own inner map, or null for a group that never had a registration;
     * changes to it affect the manager.
     */
    public Map<Type, IRemoteSyncAdapter> getAdapter(GroupName groupName) {
        return adaptersByGroup.get(groupName);
    }

    /**
     * Sets the listener of a {@link GroupName} that is notified about {@link IRemoteSyncAdapter}
     * registrations / unregistrations
     *
     * @param groupName                    on which the listener is interested to.
     * @param remoteSyncAdapterIndexPicker listener to notify.
     */
    public void setRemoteAdapterRegisteredListener(GroupName groupName,
                                                   IRemoteSyncAdapterRegisterListener remoteSyncAdapterIndexPicker) {
        // One listener per group; a later call replaces the previous one, and null stops
        // notifications for that group.
        listenersByGroup.put(groupName, remoteSyncAdapterIndexPicker);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        adaptersByGroup.clear();
        adaptersByGroup = null;
        // A later getInstance call builds a fresh, empty manager.
        instance = null;
    }

    public enum Type {
        SEAT,
        GROUND
    }

    /**
     * Groups of sync adapters.
     */
    public enum GroupName {
        /**
         * toString gives the lower-case names shown, e.g. BOOKMARKS is "bookmark", not
         * "bookmarks".
         */
        PREFERENCES("preferences"), BOOKMARKS("bookmark"), PLAYLIST("playlist"), PROFILE("profile");

        String gName;

        GroupName(String name) {
            gName = name;
        }

        @Override
        public final String toString() {
            return gName;
        }
    }

}
