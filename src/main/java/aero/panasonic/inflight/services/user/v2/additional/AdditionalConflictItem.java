package aero.panasonic.inflight.services.user.v2.additional;

import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 
 * <b>Important!</b>: This Class is in developement. It is not valid and will not work yet. 
 * A ConflictItem contains all data needed to resolve a conflict and know what keys are conflicting. 
 *
 */
public class AdditionalConflictItem extends ConflictItem {
    
    /**
     * Held weakly so a pending conflict does not keep the controller alive; once it is collected,
     * resolveConflict does nothing.
     */
    private WeakReference<IAdditionalController> controllerRef;
    
    private String conflictingKey;

    /**
     * mLocalTimestamp - Local timestamp
     */
    protected long mLocalTimestamp;
    /**
     * mRemoteTimestamp - Remote timestamp
     */
    protected long mRemoteTimestamp;
    
    private Map<String, String> localAdditional;
    
    private Map<String, String> remoteAdditional;
    
    /**
     * @param conflictingKey The key of the conflicting value
     */
    protected void setConflictingKey(String conflictingKey) {
        this.conflictingKey = conflictingKey;
    }

    /**
     * @return The key of the conflicting value.
     */
    public String getConflictingKey() {
        return conflictingKey;
    }

    /**
     * Gets the local copy of the **Additional(s)** concerned by the conflict.
     * 
     * @return Additional(s) of the user.
     */	
    public Map<String,String> getLocalAdditional() {
        // A copy set through setLocalAdditional wins; otherwise the controller's current data is
        // read on each call, so the result is not a snapshot.
        if (localAdditional != null) {
            return localAdditional;
        }
        else if (controllerRef.get() != null) {
            return controllerRef.get().getAdditional();
        }
        else
            return localAdditional;

    } 
    
    
    /**
     * Sets the local copy of the **Additional(s)** concerned by the conflict.
     * 
     * @param additionals Additional(s) of the user.
     */
    protected void setLocalAdditional(Map<String,String> additionals) {
        this.localAdditional = additionals;
    }

    /**
     * Gets the remote copy of the **Additional(s)** concerned by the conflict.
     * 
     * @return Additional(s) of the user.
     */	
    public Map<String,String> getRemoteAdditional() {
        // Same order as the local getter: explicit copy first, then the controller, which gets the
        // conflict JSON to read the remote side from.
        if (remoteAdditional != null) {
            return remoteAdditional;
        }
        else if (controllerRef.get() != null) {
            return controllerRef.get().getRemoteAdditional(mConflictJsonItem);
        }
        else
            return remoteAdditional;
    }

    /**
     * Sets the remote copy of the **Additional(s)** concerned by the conflict.
     * 
     * @param additionals Additional(s) of the user.
     */	
    protected void setRemoteAdditional(Map<String,String> additionals) {
        this.remoteAdditional = additionals;
    }

 
    /**
     * Resolves this conflict. The result depends on what resolution you set.
     * 
     * @param conflictResolution The resolution for this conflict. See ConflictResolution for available options.
     */
    @Override
    public void resolveConflict(ConflictResolution conflictResolution) {
        
        // With the controller gone the resolution is silently ignored.
        if (controllerRef != null && controllerRef.get() != null) {
            // Only the resolution is passed, not this item, unlike the bookmark variant.
            controllerRef.get().resolveConflict(conflictResolution);
            
        }
    }
}
