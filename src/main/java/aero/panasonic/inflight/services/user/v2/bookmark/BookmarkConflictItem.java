package aero.panasonic.inflight.services.user.v2.bookmark;

import aero.panasonic.inflight.services.common.v2.Bookmark;
import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.utils.Log;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * A ConflictItem contains all data needed to resolve a conflict and know what keys are conflicting. 
 *
 */
public class BookmarkConflictItem extends ConflictItem {
    
    private static final String TAG = "BookmarkConflictItem";
    
        
    /**
     * mLocalTimestamp - Local timestamp
     */
    protected long mLocalTimestamp;
    /**
     * mRemoteTimestamp - Remote timestamp
     */
    protected long mRemoteTimestamp;
    
    private WeakReference<IBookmarkController> controllerRef;
    
    private Map<String, List<Bookmark>> localBookmarks;

    private Map<String, List<Bookmark>> remoteBookmarks;
       
    private String conflictingKey;
        
    /**
     * optString gives "" and optLong gives 0 for missing fields, so an incomplete conflict yields
     * empty strings and zero timestamps.
     */
    BookmarkConflictItem(IBookmarkController controller, JSONObject conflict) {
        
        Log.v(TAG,"BookmarkConflictItem() " + conflict);
        
        controllerRef = new WeakReference<IBookmarkController>(controller);
        // The whole JSON is kept so getRemoteBookmarks can hand it to the controller.
        mConflictJsonItem = conflict.toString();
        key = conflict.optString("conflict_key");
        mLocalJsonItem = conflict.optString("local_value");
        mRemoteJsonItem = conflict.optString("remote_value");
        mLocalTimestamp = conflict.optLong("local_timestamp");
        mRemoteTimestamp = conflict.optLong("remote_timestamp");

        // The conflicting key is the part after "~", or "bookmarks" when no key is given
        String conflictKey = key;

        // Only the first "~" splits: "bookmarks~abc" becomes "abc", "a~b~c" becomes "b~c", "a~"
        // becomes "", and a key without "~" is kept whole.
        if (conflictKey != null && !conflictKey.isEmpty()) {
            if (conflictKey.contains("~")) {
                conflictKey = conflictKey.substring(conflictKey.indexOf("~") + 1 , conflictKey.length());
            }
        } 
        else {
            // Same value as Bookmarks.ConflictKeys.BOOKMARKS.
            conflictKey = "bookmarks";
        }
        
        conflictingKey = conflictKey;
    }
    
    protected final String getLocalJsonItem() {
        return mLocalJsonItem;
    }

    protected final String getRemoteJsonItem() {
        return mRemoteJsonItem;
    }

    protected final String getConflictJsonItem() {
        return mConflictJsonItem;
    }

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
     * A zero or negative timestamp, including a missing field, gives null instead of a Date.
     */
    protected Date getLocalTimestamp() {
        return mLocalTimestamp > 0 ? new Date(mLocalTimestamp) : null;
    }
    
    protected void setLocalTimestamp(long localTimestamp) {
        mLocalTimestamp = localTimestamp;
    }
    
    protected Date getRemoteTimestamp() {
        return mRemoteTimestamp > 0 ? new Date(mRemoteTimestamp) : null;
    }
    
    protected void setRemoteTimestamp(long remoteTimestamp) {
        mRemoteTimestamp = remoteTimestamp;
    }

    /**
     * @return Local copy of the **bookmarks**.
     */
    public Map<String, List<Bookmark>> getLocalBookmarks() {    
        // A copy set through setLocalBookmarks wins; otherwise the controller's current bookmarks
        // are read live.
        if(localBookmarks != null)
            return localBookmarks;
        else if (controllerRef.get() != null)
            return controllerRef.get().getBookmarkItems();
        else
            return localBookmarks;
    }

    /**
     * @param bookmark Local copy of the **bookmarks**.
     */
    protected void setLocalBookmarks(Map<String, List<Bookmark>> bookmark) {
        localBookmarks = bookmark;
    }
    
    /**
     * @return Remote copy of the **bookmarks**.
     */
    public Map<String, List<Bookmark>> getRemoteBookmarks() {
        // Falls back to the controller, which reads the remote side from the stored conflict JSON.
        if(remoteBookmarks != null) 
            return remoteBookmarks;
        else if(controllerRef.get() != null) 
            return controllerRef.get().getRemoteBookmarks(mConflictJsonItem);
        else
            return remoteBookmarks;
    }

    /**
     * @param bookmark Remote copy of the **Bookmarks(s)**.
     */
    protected void setRemoteBookmarks(Map<String, List<Bookmark>> bookmark) {
        remoteBookmarks = bookmark;
    }

    /**
     * Resolves this conflict. The result depends on what resolution you set.
     * 
     * @param conflictResolution The resolution for this conflict. See ConflictResolution for available options.
     */
    @Override
    public void resolveConflict(ConflictResolution conflictResolution) {
        // Passes this item so the controller knows which conflict to resolve; with the controller
        // collected, nothing happens.
        if (controllerRef.get() != null) {
            controllerRef.get().resolveConflict(this, conflictResolution);
        }
    }



}
