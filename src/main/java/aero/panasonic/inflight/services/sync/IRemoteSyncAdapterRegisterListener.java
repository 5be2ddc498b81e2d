package aero.panasonic.inflight.services.sync;

/**
 * Told by {@link RemoteSyncAdapterManager} when an adapter of the group it listens to comes or
 * goes.
 */
public interface IRemoteSyncAdapterRegisterListener {

    void onAdapterRegistered(RemoteSyncAdapterManager.Type type, int refId, IRemoteSyncAdapter adapter);

    void onAdapterUnregistered(RemoteSyncAdapterManager.Type type, int refId, IRemoteSyncAdapter adapter);
}
