package aero.panasonic.inflight.services.sync;

import android.os.Bundle;

/**
 * A remote party (the paired seat, a ground server) that a group of user data is synchronized
 * with. Adapters register themselves with {@link RemoteSyncAdapterManager}; the sync engine sends
 * its pull and push requests through the active one.
 */
public interface IRemoteSyncAdapter {

    /**
     * @return the id of this adapter instance, handed to the register listeners
     */
    int getRefId();

    /**
     * @return the group of user data this adapter synchronizes
     */
    RemoteSyncAdapterManager.GroupName getGroupName();

    /**
     * @return whether the remote party can be reached now
     */
    boolean isAvailable();

    /**
     * @return whether this adapter is the one to use
     */
    boolean isActive();

    int getPriority();

    void setPriority(int priority);

    /**
     * Sends one request ("methodname" and its arguments) to the remote party and waits for it.
     *
     * @return the remote party's answer, a JSON text
     */
    String sendRequest(Bundle request);
}
