package aero.panasonic.inflight.services.user.v2.additional;

import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import java.util.Map;

/**
 * Package-private contract behind Additional; AdditionalConflictItem also calls it for remote
 * values and conflict resolution.
 */
interface IAdditionalController
{
	   /**
     * Add a key/value parameter.
     * 
     * @param key The key of the added parameter.
     * @param value The value of the added parameter.
     */
    void addAdditonal(String key, String value); 
    
    /**
     * Remove a parameter.
     * 
     * @param key The key of the parameter.
     */
    void removeAdditonal(String key); 
    
    /**
     * Gets the parameter with the specified key.
     * 
     * @param key The key of the parameter to return.
     * @return The corresponding parameter.
     */
    String getAdditional(String key); 
    
    /**
     * Gets all parameters.
     * 
     * @return All parameters.
     */
    Map<String,String> getAdditional();
    
    /**
     * Takes no conflict item, so an implementation cannot tell which conflict the resolution is
     * for.
     */
    void resolveConflict(ConflictResolution conflictResolution);
    void setSyncListener(Sync.SyncListener listener);
    void setConflictStrategy(ConflictStrategy conflictStrategy);
    void synchronize();
    
    /**
     * Used by the conflict item to get the remote value(s) of a conflict.
     */
    Map<String,String> getRemoteAdditional(String mConflictJsonLocal);
}
