/*
 * Keeps an in-memory map of bookmarks per media URI in step with a seat-side key-value store
 * reached through NativeSyncController, where each URI's list is stored as a JSON array under the
 * key "bookmarks~" plus the URI. Adding and removing bookmarks write to the store on the caller's
 * thread and, on success, patch the map through applyChange. Initialisation, adapter registration,
 * the first load, sync and conflict resolution are queued as messages to a background
 * HandlerThread. Its BookmarkHandler calls the store and posts cache updates and Sync.SyncListener
 * callbacks back to the handler captured at construction. Conflicts are parsed into
 * BookmarkConflictItem objects and either settled by timestamp or handed to the listener,
 * depending on the conflict strategy.
 */
package aero.panasonic.inflight.services.user.v2.bookmark;

import aero.panasonic.inflight.services.common.v2.Bookmark;
import aero.panasonic.inflight.services.sync.IRemoteSyncAdapter;
import aero.panasonic.inflight.services.sync.IRemoteSyncAdapterRegisterListener;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;
import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;
import aero.panasonic.inflight.services.user.v2.SyncError;
import aero.panasonic.inflight.services.user.v2.UserOperationException;
import aero.panasonic.inflight.services.user.v2.common.NativeSyncController;
import aero.panasonic.inflight.services.user.v2.common.SyncClientResult;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the bookmark API (IBookmarkController) and as the listener told when remote sync
 * adapters of the BOOKMARKS group are registered or unregistered.
 */
class BookmarkController implements IRemoteSyncAdapterRegisterListener, IBookmarkController {

    /**
     * Cache of bookmarks keyed by media URI. It is filled from the store's reply to the first
     * load, patched by applyChange after local writes and by sync deltas, and read by
     * getBookmarkItems. It is changed both on the caller's thread and in runnables posted to
     * handler, with no locking.
     */
    Map<String, List<Bookmark>> bookmarksByUri = new HashMap<String,List<Bookmark>>();

    /**
     * URIs whose lists getBookmarkItems returns; a URI present only in bookmarksByUri and not here
     * is left out of that result. Every path that adds or removes a URI key in the map also adds
     * or removes it here.
     */
    List<String> mediaUris = new ArrayList<String>();

    /**
     * Receives onUserDataChanged, onSyncFinished, onSyncFailed and onConflict; each call is posted
     * to handler and skipped while this is null.
     */
    Sync.SyncListener syncListener;

    /**
     * Last parsed conflict list, replaced by getConflicts and handleConflicts, and passed to
     * onConflict when a resolve reply reports conflicts.
     */
    List<BookmarkConflictItem> conflicts;

    /**
     * Log tag, also used as the prefix of the worker thread's name.
     */
    static final String TAG = "compare";

    /**
     * Bound to the constructing thread's looper, or to the main looper if that thread has none;
     * all cache updates from the worker and all listener callbacks are posted here. finalize sets
     * it to null, after which applyChange returns false and the worker stops posting.
     */
    private Handler handler;

    /**
     * Gateway to the seat adapter store. Writes are made directly from the public methods, while
     * init, sync, conflict resolution and the first read run on the worker thread.
     */
    private NativeSyncController syncController;

    /**
     * Background looper thread that runs the queued store calls one at a time.
     */
    private WorkerThread workerThread;
    /**
     * Set by setConflictStrategy; while it is null, handleConflicts behaves as for USER_DEFINED.
     */
    private ConflictStrategy conflictStrategy;
    /**
     * Id of the thread that built this controller, the thread whose looper handler uses when it
     * has one.
     */
    private long ownerThreadId;

    /**
     * The order here matters. The handler is picked first so later posts have a target, and the
     * worker is started before any message is queued. Then nativeInit queues MsgInit, plus
     * MsgRegisterSeatAdapterOptions if a seat adapter is already known, and getValue queues
     * MsgGetValue. Messages sent before the worker's looper is ready wait in pendingMessages and
     * are delivered in that same order, so the store is initialised before it is read.
     */
    BookmarkController(Context mContext) {
        Log.v(TAG, "Creating Ped controller");

        // Created before the listener is registered, since onAdapterUnregistered uses it directly.
        syncController = new NativeSyncController(mContext);
        ownerThreadId = -1L;
        // ownerThreadId was just set to -1 and Java thread ids are positive, so this branch runs
        // on construction and records the constructing thread.
        if (Thread.currentThread().getId() != ownerThreadId) {
            Looper looper = Looper.myLooper();
            // new Handler() with no argument uses the current thread's looper and throws when
            // there is none, hence the fallback to the main looper.
            if (looper != null)
                handler = new Handler();
            else
                handler = new Handler(Looper.getMainLooper());
            ownerThreadId = Thread.currentThread().getId();
        }
        // The listener is set before the worker is created, so an onAdapterRegistered call that
        // arrives first finds workerThread null and does nothing; nativeInit then checks for
        // adapters that are already present.
        RemoteSyncAdapterManager.getInstance().setRemoteAdapterRegisteredListener(RemoteSyncAdapterManager.GroupName.BOOKMARKS, this);
        workerThread = new WorkerThread();
        workerThread.start();
        nativeInit();
        // Queues the initial read of the whole "bookmarks" value; the MsgGetValue reply fills the
        // cache.
        workerThread.getValue("bookmarks");
    }

    /**
     * Queues MsgInit, then one MsgRegisterSeatAdapterOptions if a SEAT adapter is already
     * registered with the manager; other adapter types are ignored. An adapter that registers
     * later is handled by onAdapterRegistered instead.
     */
    private void nativeInit() {
        if (workerThread != null)
            workerThread.nativeInit();
        Map<RemoteSyncAdapterManager.Type, IRemoteSyncAdapter> adapter = RemoteSyncAdapterManager.getInstance().getAdapter(RemoteSyncAdapterManager.GroupName.BOOKMARKS);
        // A null or empty map means no adapter of the group is registered yet, and only MsgInit is
        // queued.
        if (adapter != null && adapter.size() > 0) {
            for (RemoteSyncAdapterManager.Type type : adapter.keySet()) {
                switch (type) {
                  case SEAT:
                      if (workerThread != null)
                         workerThread.registerAdapterOptions();
                      break;
                }
            }
        }
    }

    /**
     * Only SEAT adapters matter. The option registration goes through the worker queue, so it runs
     * after any MsgInit already queued.
     */
    @Override
    public void onAdapterRegistered(RemoteSyncAdapterManager.Type type, int instance, IRemoteSyncAdapter service) {

        switch (type) {
          case SEAT:
              if (workerThread != null)
                 workerThread.registerAdapterOptions();
              break;
        }
    }

    /**
     * Unlike registration, unregistering runs directly on the calling thread and does not go
     * through the worker queue.
     */
    @Override
    public void onAdapterUnregistered(RemoteSyncAdapterManager.Type type, int instance, IRemoteSyncAdapter service) {

        switch (type) {
          case SEAT:
              syncController.unregisterSeatAdapterOption();
              break;
        }
    }

    /**
     * Builds a new map holding a copy of each cached list for the URIs in mediaUris, so callers
     * can change the lists they get without touching the cache; the Bookmark objects themselves
     * are shared. URIs with no map entry are skipped, and an empty cache gives an empty map.
     */
    @Override
    public Map<String, List<Bookmark>> getBookmarkItems() {
        Map<String,List<Bookmark>> bookmarkList =  new HashMap<String,List<Bookmark>>();
        if (mediaUris.size() > 0) {
            for (String mediaUri : mediaUris) {
                if (bookmarksByUri.containsKey(mediaUri))
                    bookmarkList.put(mediaUri, new ArrayList<Bookmark>(bookmarksByUri.get(mediaUri)));
            }
        }
        return bookmarkList;
    }

    /**
     * Writes the full new list for the URI to the store first and changes the cache only if the
     * store accepts it, so a failed write leaves the cache as it was. Returns false without
     * writing when the URI lacks the "media:" prefix, the elapsed time is zero or less, or an
     * equal bookmark is already cached. Store errors become a UserOperationException, and JSON
     * errors are logged and give false.
     */
    @Override
    public boolean addBookmark(Bookmark bookmarkItem) throws UserOperationException {
        boolean success = false;

        // For example, a URI "media:7" at elapsed time 120 passes this check, while elapsed time
        // 0, or a URI without the "media:" prefix, returns false at once.
        if(bookmarkItem.getMediaUri().startsWith("media:") && bookmarkItem.getElapsedTime() > 0) {
            try {
                JSONObject mediaUriJsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // The array holds every cached bookmark for the URI followed by the new one. With
                // bookmarks at 100 and 200 cached and one at 300 added, the value written under
                // "bookmarks~media:7" is the array for 100, 200 and 300, in that order.
                if (bookmarksByUri.containsKey(bookmarkItem.getMediaUri())) {
                    List<Bookmark> bookmarks = bookmarksByUri.get(bookmarkItem.getMediaUri());
                    for (Bookmark bm : bookmarks)
                        jsonArray.put(bm.toJson());
                    /* check if bookmark is already present */
                    if (bookmarks.contains(bookmarkItem)) // use equals() for collection.contains
                        return false;
                    jsonArray.put(bookmarkItem.toJson());
                } else {
                    jsonArray.put(bookmarkItem.toJson());
                }

                mediaUriJsonObject.put(bookmarkItem.getMediaUri(), jsonArray);
                Bundle bundle = new Bundle();
                bundle.putString("key", "bookmarks~" + bookmarkItem.getMediaUri());
                bundle.putString("value", jsonArray.toString());
                // This key makes applyChange take its add branch, which appends this single
                // bookmark to the cached list.
                bundle.putString("bookmark_to_add", bookmarkItem.toJsonString());

                // Every result other than success throws, so the cache changes only on
                // SYNC_CLIENT_SUCCESS. Conflict and database errors get their own messages, and
                // every other result becomes "OperationUnsuccessful".
                switch (syncController.seatAdapterSetKeyValue("bookmarks~" + bookmarkItem.getMediaUri(), jsonArray.toString())) {
                    case SYNC_CLIENT_SUCCESS:
                        success = applyChange(bundle);
                        break;
                    case SYNC_CLIENT_ERROR_CONFLICTS:
                        throw new UserOperationException("StateIsInConflict");
                    case SYNC_CLIENT_ERROR_DB_ERROR:
                        throw new UserOperationException("InternalDBException");
                    default:
                        throw new UserOperationException("OperationUnsuccessful");
                }/*end of switch statement */

            } catch (JSONException e) {
                // A JSON failure is logged and leaves success false, so the caller gets false
                // instead of an exception.
                Log.exception(e);
                Log.e(TAG, e.getLocalizedMessage());
            }/*end of try-catch */

            if (success)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Matches by elapsed time alone, not by equals, both when building the value to store and when
     * applyChange edits the cache. The remaining bookmarks are written as the URI's new value, and
     * removing the last one writes an empty array instead of deleting the key.
     */
    @Override
    public boolean removeBookmark(Bookmark bookmarkItem) throws UserOperationException {
        boolean success = false;
        // Checked before any store call, so a URI that is not cached returns false even if the
        // store holds it.
        if (bookmarksByUri.containsKey(bookmarkItem.getMediaUri())) {
            try {
                Bundle bundle = new Bundle();
                JSONArray jsonArray = new JSONArray();
                if (bookmarksByUri.containsKey(bookmarkItem.getMediaUri())) {
                    // Example: with 100, 200 and 300 cached, a bookmark at 200 leaves 100 and 300
                    // to be written. A time that matches nothing writes the list back unchanged,
                    // and applyChange then returns false.
                    for (Bookmark bookmarkItem1: bookmarksByUri.get(bookmarkItem.getMediaUri())) {
                        if (bookmarkItem.getElapsedTime() != bookmarkItem1.getElapsedTime())
                            jsonArray.put(bookmarkItem1.toJson());
                    }
                }

                bundle.putString("key", "bookmarks~" + bookmarkItem.getMediaUri());
                bundle.putString("value", jsonArray.toString());
                bundle.putString("bookmark_to_remove", bookmarkItem.toJsonString());

                switch (syncController.seatAdapterSetKeyValue("bookmarks~" + bookmarkItem.getMediaUri(), jsonArray.toString())) {
                    case SYNC_CLIENT_SUCCESS:
                        success = applyChange(bundle);
                        break;
                    case SYNC_CLIENT_ERROR_CONFLICTS:
                        throw new UserOperationException("StateIsInConflict");
                    case SYNC_CLIENT_ERROR_DB_ERROR:
                        throw new UserOperationException("InternalDBException");
                    default:
                        throw new UserOperationException("OperationUnsuccessful");
                }/*end of switch statement */
            } catch (UserOperationException e) {
                // Store errors are passed on to the caller; any other exception, such as a JSON
                // failure, is only logged, and the method returns false.
                throw e;
            } catch (Exception e) {
                Log.exception(e);
            }
            if (success)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Deletes the URI's whole key from the store and, on success, drops the URI from both the map
     * and mediaUris. Returns false without a store call when the URI is not cached. Unlike the
     * other writes, SYNC_CLIENT_ERROR_CONFLICT_RES_NEEDED is also reported here as
     * "StateIsInConflict".
     */
    @Override
    public boolean removeBookmark(String mediaUri) throws UserOperationException {
        boolean success = false;
        if (bookmarksByUri.containsKey(mediaUri)) {
            try {
                List<String> keys = new ArrayList<String>();
                keys.add("bookmarks~" + mediaUri);
                Bundle bundle = new Bundle();
                bundle.putString("media_uri_to_remove", mediaUri);

                switch (syncController.seatAdapterRemoveKeys(keys)) {
                    case SYNC_CLIENT_SUCCESS:
                        success = applyChange(bundle);
                        break;
                    case SYNC_CLIENT_ERROR_CONFLICT_RES_NEEDED:
                    case SYNC_CLIENT_ERROR_CONFLICTS:
                        throw new UserOperationException("StateIsInConflict");
                    case SYNC_CLIENT_ERROR_DB_ERROR:
                        throw new UserOperationException("InternalDBException");
                    default:
                        throw new UserOperationException("OperationUnsuccessful");
                }/*end of switch */
            } catch (UserOperationException e) {
                throw e;
            } catch (Exception e) {
                Log.exception(e);
            }
            if (success)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Removes the parent key "bookmarks" from the store and, on success, empties the cache through
     * the keys_to_remove branch of applyChange. Store errors throw as UserOperationException;
     * other exceptions are logged and the call returns normally.
     */
    @Override
    public void clear() throws UserOperationException {
        try {
            List<String> keys = new ArrayList<String>();
            keys.add("bookmarks");
            Bundle bundle = new Bundle();
            // The cast holds because keys was created as an ArrayList just above.
            bundle.putStringArrayList("keys_to_remove", (ArrayList<String>)keys);

            switch (syncController.seatAdapterRemoveKeys(keys)) {
                case SYNC_CLIENT_SUCCESS:
                    applyChange(bundle);
                    break;
                case SYNC_CLIENT_ERROR_CONFLICTS:
                    throw new UserOperationException("StateIsInConflict");
                case SYNC_CLIENT_ERROR_DB_ERROR:
                    throw new UserOperationException("InternalDBException");
                default:
                    throw new UserOperationException("OperationUnsuccessful");
            }/*end of switch */
        } catch (UserOperationException e) {
            throw e;
        } catch (Exception e) {
            Log.exception(e);
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Passing null stops later callbacks. A callback that is already posted either checks the
     * field again or has its failure caught and logged.
     */
    @Override
    public void setSyncListener(Sync.SyncListener syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * Read only when conflicts are handled, so a change applies from the next synchronize call or
     * conflict reply onward.
     */
    @Override
    public void setConflictStrategy(ConflictStrategy conflictStrategy) {
       this.conflictStrategy = conflictStrategy;
    }

    /**
     * Sends the chosen side of one conflict to the store on the worker thread: the conflict's own
     * JSON, plus either its local or its remote JSON as the value to keep. The item must be a
     * BookmarkConflictItem or the cast throws, and a null resolution makes the switch throw
     * NullPointerException; a null item is ignored. Both merge choices throw
     * UnsupportedOperationException, and the outcome arrives later through the listener.
     */
    @Override
    public void resolveConflict(ConflictItem conflictItem, ConflictResolution conflictResolution) {

        if (conflictItem != null) {
            Bundle bundle = new Bundle();
            switch (conflictResolution) {

                case LOCAL_CONFLICT:
                    BookmarkConflictItem localConflict = (BookmarkConflictItem)conflictItem;
                    bundle.putString("conflict_item", localConflict.getConflictJsonItem());
                    bundle.putString("value", localConflict.getLocalJsonItem());
                    if (workerThread != null)
                       workerThread.resolveConflicts(bundle);
                    break;
                case REMOTE_CONFLICT:
                    BookmarkConflictItem remoteConflict = (BookmarkConflictItem)conflictItem;
                    bundle.putString("conflict_item", remoteConflict.getConflictJsonItem());
                    bundle.putString("value", remoteConflict.getRemoteJsonItem());
                    if (workerThread != null)
                       workerThread.resolveConflicts(bundle);
                    break;
                case MERGE_UNIQUE:
                    throw new UnsupportedOperationException("Unsupported Operation exception");
                case MERGE_DUPLICATE:
                    throw new UnsupportedOperationException("Unsupported Operation exception");
            }
        }
    }
    
    /**
     * Pending conflicts block a sync. When the store has any, they are handled at once on the
     * calling thread and no sync is queued; otherwise MsgSync is queued and its result reaches the
     * listener through the worker.
     */
    @Override
    public void synchronize() {
        if (syncController.seatAdapterHasConflicts()) {
           handleConflicts(syncController.seatAdapterGetConflicts());
        } else {
           if (workerThread != null)
              workerThread.sync();
        }
    }

    @Override
    public List<BookmarkConflictItem> getConflicts() {
        // Conflicts are read again from the seat adapter on every call. With none pending, a new
        // empty list is returned and the stored list is left as is. If parsing fails, an empty
        // list is returned.
        if (syncController.seatAdapterHasConflicts()) {
            if (conflicts != null)
                conflicts = new ArrayList<BookmarkConflictItem>();
            else
                conflicts = new ArrayList<BookmarkConflictItem>();
            try {
                // The field now holds this list until handleConflicts or another call replaces it;
                // a resolve reply that reports conflicts passes this list to onConflict.
                conflicts = parseConflicts(new JSONArray(syncController.seatAdapterGetConflicts()));
            } catch (JSONException e) {
                Log.exception(e);
            }
        } else {
            return new ArrayList<BookmarkConflictItem>();
        }
        return conflicts;
    }

    /**
     * Reads the snapshot the store keeps for one conflict and returns the remote side's bookmarks
     * by URI. Only a success result that carries a "remote_snapshot" string is parsed. Any other
     * result, a missing field or any exception gives an empty map.
     */
    @Override
    public Map<String, List<Bookmark>> getRemoteBookmarks(String conflictId) {

       Map<String, List<Bookmark>> bookmarks = new HashMap<String, List<Bookmark>>();
       try {
          String snapshot = syncController.seatAdapterGetConflictSnapshots(conflictId);
          JSONObject snapshotJsonObject = new JSONObject(snapshot);
          if (snapshotJsonObject.has("sync_client_result")) {
              Log.v(TAG, "sync result code: " + snapshotJsonObject.getInt("sync_client_result"));
              // The number is used as an enum ordinal, so it must match the declaration order of
              // SyncClientResult; a number outside that range throws and is caught below.
              SyncClientResult syncClientResult = SyncClientResult.values()[snapshotJsonObject.getInt("sync_client_result")];
              switch (syncClientResult) {
                  case SYNC_CLIENT_SUCCESS:
                      if (snapshotJsonObject.has("remote_snapshot")) {
                          String remoteSnapshot = snapshotJsonObject.getString("remote_snapshot");
                          bookmarks = parseSnapshot(remoteSnapshot);
                      }
                      break;
              }
          }
       } catch(Exception e) {
           Log.exception(e);
       }
       return bookmarks;
    }

    /**
     * Expects text of the form {"bookmarks": {uri: [bookmark, ...]}} and maps each URI to the
     * bookmarks in its array, giving each bookmark the URI from its key. Null, empty or "null"
     * input, a missing or null "bookmarks" member, and URI values that are not non-empty arrays
     * produce no entries. A JSON error stops parsing, and the entries built so far are returned.
     */
    private static Map<String, List<Bookmark>> parseSnapshot(String remoteSnapshot) {

        Log.v(TAG, "Remote snapshot received: " + remoteSnapshot);
        Map<String, List<Bookmark>> bookmarks = new HashMap<String, List<Bookmark>>();
        if (remoteSnapshot != null && !remoteSnapshot.equalsIgnoreCase("null")
        && !remoteSnapshot.isEmpty()) {
            String mediaUri;
            try {
                JSONObject jsonObj = new JSONObject(remoteSnapshot);
                if (jsonObj.has("bookmarks") && !jsonObj.isNull("bookmarks")) {
                    JSONObject patch = jsonObj.getJSONObject("bookmarks");
                    Iterator<String> iterator = patch.keys();
                    while (iterator.hasNext()) {
                        mediaUri = iterator.next();
                        // For example,
                        // {"bookmarks":{"media:1":[{...},{...}],"media:2":"","media:3":[]}} yields
                        // only media:1 with two bookmarks.
                        if (!patch.isNull(mediaUri) && patch.get(mediaUri) instanceof JSONArray) {
                            JSONArray listOfBookmarks = patch.optJSONArray(mediaUri);
                            if (listOfBookmarks != null && listOfBookmarks.length() > 0) {
                                List<Bookmark> bookmarkList = new ArrayList<Bookmark>();
                                for (int i = 0, size = listOfBookmarks.length(); i < size; i++) {
                                    JSONObject bookmarkObj = listOfBookmarks.getJSONObject(i);
                                    Bookmark bookmark = new Bookmark(bookmarkObj, mediaUri);
                                    bookmarkList.add(bookmark);
                                }
                                Log.v(TAG, "Remote snapshot received: add Bookmark: mediaUri = " + mediaUri + ", bookmarks= " + bookmarkList);
                                bookmarks.put(mediaUri,bookmarkList);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Log.exception(e);
            }
        }
        return bookmarks;
    }

    /**
     * Applies an accepted local write to the cache, choosing the branch by the first key found, in
     * the order "bookmark_to_add", "bookmark_to_remove", "media_uri_to_remove", "keys_to_remove".
     * Returns false when handler is null, when a removal matches no cached bookmark, when
     * keys_to_remove does not name "bookmarks", or when the bundle's JSON fails to parse. Removing
     * a URI reports true even if it was not cached.
     */
    private boolean applyChange(Bundle bundle) {

        boolean success = false;
        if (handler != null) {
            try {
                if (bundle.containsKey("bookmark_to_add")) {
                    JSONObject bookmarkObj = new JSONObject(bundle.getString("bookmark_to_add"));
                    // Built with the one-argument constructor, so the media URI comes from the
                    // bookmark's own JSON, not from a map key.
                    Bookmark bookmark = new Bookmark(bookmarkObj);
                    if (bookmarksByUri.containsKey(bookmark.getMediaUri())) {
                        List<Bookmark> bookmarkList = bookmarksByUri.get(bookmark.getMediaUri());
                        bookmarkList.add(bookmark);
                        // The list was already changed in place, so putting it back changes
                        // nothing; the URI is added to mediaUris only when it is missing.
                        bookmarksByUri.put(bookmark.getMediaUri(), bookmarkList);
                        if (!mediaUris.contains(bookmark.getMediaUri()))
                            mediaUris.add(bookmark.getMediaUri());

                    } else {
                        List<Bookmark> bookmarkList = new ArrayList<Bookmark>();
                        bookmarkList.add(bookmark);
                        bookmarksByUri.put(bookmark.getMediaUri(), bookmarkList);
                        mediaUris.add(bookmark.getMediaUri());
                    }
                    success = true;
                } else if (bundle.containsKey("bookmark_to_remove")) {
                    JSONObject bookmarkObj = new JSONObject(bundle.getString("bookmark_to_remove"));
                    Bookmark bookmark = new Bookmark(bookmarkObj);
                    // removeBookmark calls this only after checking that the URI is cached.
                    // Emptying the list keeps the URI in both bookmarksByUri and mediaUris, so
                    // getBookmarkItems then returns it with an empty list.
                    List<Bookmark> bookmarkList = bookmarksByUri.get(bookmark.getMediaUri());

                    // Every bookmark with a matching elapsed time is removed, and success
                    // stays false if none matches.
                    for (Iterator<Bookmark> iterator = bookmarkList.iterator(); iterator.hasNext(); ) {
                        Bookmark bookmarkItem = iterator.next();
                       /* Compares the bookmarkItem access using iterator */
                        if(bookmarkItem.getElapsedTime() == bookmark.getElapsedTime()) {
                            success = true;
                            iterator.remove(); // Using remove() of Iterator interface
                        }   // if statement closed
                    }
                } else if (bundle.containsKey("media_uri_to_remove")) {
                    String mediaUri = bundle.getString("media_uri_to_remove");
                    Log.v(TAG, "Removed key: " + mediaUri);
                    // Reports success even when the URI was not cached.
                    bookmarksByUri.remove(mediaUri);
                    mediaUris.remove(mediaUri);
                    success = true;
                } else if (bundle.containsKey("keys_to_remove")) {
                    ArrayList<String> keys = bundle.getStringArrayList("keys_to_remove");
                    if (keys != null && keys.size() > 0) {
                        // Only the first key is checked, and only the parent key "bookmarks", in
                        // any case, empties the cache; clear sends exactly that one key.
                        String mediaUri = keys.get(0);
                        Log.v(TAG, "Removed key: " + mediaUri);
                        if (mediaUri.equalsIgnoreCase("bookmarks")) {
                            bookmarksByUri.clear();
                            mediaUris.clear();
                            success = true;
                        }
                    }
                }/* end of else if */
            } catch(JSONException e) {
                Log.exception(e);
            }
        }
        return success;
    }

    /**
     * Parses the store's conflict JSON array into the conflicts field, then acts on
     * conflictStrategy. KEEP_LATEST settles each item by timestamp at once, while USER_DEFINED or
     * no strategy posts onConflict to handler with the parsed list. It runs on whichever thread
     * calls it: the caller of synchronize, or the worker when a sync reports conflicts. Text that
     * is not a JSON array is logged and nothing is notified.
     */
    private void handleConflicts(String conflict) {
        try {
               if (conflicts != null)
                   conflicts = new ArrayList<BookmarkConflictItem>();
               conflicts = parseConflicts(new JSONArray(conflict));

               if (conflictStrategy != null)
               { 
                 switch (conflictStrategy) {
                    case KEEP_LATEST:
                        resolveLatest(conflicts);
                        break;
                    case USER_DEFINED:
                        // The list is copied into a final local so the listener gets this parse
                        // even if the field is replaced before the runnable runs.
                        final List<BookmarkConflictItem> capturedConflicts = conflicts;
                        if (handler != null) {
                            // The listener is checked here to avoid posting with no one to receive
                            // it, and again inside run, since it may be set to null in between.
                            if (syncListener != null)
                                handler.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (syncListener != null) {
                                            syncListener.onConflict(capturedConflicts);
                                        }
                                    }
                                });
                        }
                        break;
                }
              } else
              {
                // With no strategy set, the user decides through onConflict, just as for
                // USER_DEFINED.
                final List<BookmarkConflictItem> capturedConflicts = conflicts;
                if (handler != null) {
                    if (syncListener != null)
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (syncListener != null) {
                                    syncListener.onConflict(capturedConflicts);
                                }
                            }
                        });
                }
              }/* end of else of if (conflictStrategy != null)*/
        } catch (JSONException e) {
            Log.exception(e);
        }
    }

    /**
     * Keeps the local side only when its timestamp compares strictly later than the remote one;
     * equal timestamps pick the remote side. For example, local 10:05 against remote 10:00 gives
     * LOCAL_CONFLICT, and both at 10:00 gives REMOTE_CONFLICT. Items are resolved through their
     * own resolveConflict, in list order.
     */
    private static void resolveLatest(List<BookmarkConflictItem> conflictList) {
        ConflictResolution resolution;
        for (BookmarkConflictItem item: conflictList) {
            int timeStampCheck = item.getLocalTimestamp().compareTo(item.getRemoteTimestamp());
            if (timeStampCheck > 0)
                resolution = ConflictResolution.LOCAL_CONFLICT;
            else
                resolution = ConflictResolution.REMOTE_CONFLICT;
            item.resolveConflict(resolution);
        }
    }

    /**
     * Builds one BookmarkConflictItem per JSON object in the array, passing this controller to
     * each. An entry that is not an object, or that fails to build, is logged and skipped, so the
     * result can be shorter than the input; an empty array gives an empty list.
     */
    private List<BookmarkConflictItem> parseConflicts(JSONArray conflict) {
        Log.v(TAG, "getPedBookmarksconflictItems() " + conflict);
        List<BookmarkConflictItem> conflictList = new ArrayList<BookmarkConflictItem>();
        for (int i = 0; i < conflict.length(); i++) {
            JSONObject conflictItem;
            try {
                conflictItem = conflict.getJSONObject(i);
                conflictList.add(new BookmarkConflictItem(this, conflictItem));
            } catch (JSONException e) {
                Log.exception(e);
            }
        }
        return conflictList;
    }

    /**
     * Message.what carries a constant's ordinal, and handleMessage maps it back with values(), so
     * the send methods and the handler both rely on this one declaration order.
     */
    enum BookmarkMessageType {
        MsgRegisterSeatAdapterOptions,
        MsgSync,
        MsgResolveConflicts,
        MsgGetValue,
        MsgInit
    }

    /**
     * Owns the background looper and the BookmarkHandler that runs on it. Each send method either
     * hands its message to the handler or, before the looper is ready, queues it, and every
     * message then runs on this thread one at a time, in the order sent.
     */
    private final class WorkerThread extends HandlerThread {

        private BookmarkController controller;
        /**
         * Null until onLooperPrepared runs, and null again after cleanup.
         */
        private BookmarkHandler messageHandler;
        /**
         * Holds messages sent before onLooperPrepared created messageHandler. Both sides hold the
         * thread's lock, so a message sent while the handler is being made is not left here.
         */
        private List<Message> pendingMessages = new ArrayList<Message>();

        WorkerThread() {
            // Runs at background priority; the thread name is TAG followed by ".HandlerThread".
            super(TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            controller = BookmarkController.this;
        }

        @Override
        protected final synchronized void onLooperPrepared() {
            // Runs on the new thread once its looper exists. It creates the handler and forwards
            // the queued messages oldest first, so the constructor's init, registration and load
            // arrive in their original order.
            super.onLooperPrepared();
            // controller.new creates the inner handler bound to the same outer controller, on this
            // thread's looper.
            messageHandler = controller.new BookmarkHandler(getLooper());
            Log.v(TAG, "onLooperPrepared().. " + messageHandler + ": MessageQueue size: " + pendingMessages.size());

            while (!pendingMessages.isEmpty()) {
                messageHandler.sendMessage(pendingMessages.remove(0));
            }
        }
        /**
         * Drops queued messages of the listed types and forgets the handler; finalize calls it
         * right after quit. From then on, the send methods put their messages into pendingMessages
         * again.
         */
        protected final void cleanup() {
            if (messageHandler != null) {
                messageHandler.removeMessages(BookmarkMessageType.MsgRegisterSeatAdapterOptions.ordinal());
                messageHandler.removeMessages(BookmarkMessageType.MsgSync.ordinal());
                messageHandler.removeMessages(BookmarkMessageType.MsgResolveConflicts.ordinal());
                messageHandler.removeMessages(BookmarkMessageType.MsgGetValue.ordinal());
                messageHandler = null;
            }
        }
        /**
         * Each send method below follows the same pattern under the thread's lock: build a Message
         * whose what is the type's ordinal, then send it, or park it in pendingMessages while
         * there is no handler.
         */
        final synchronized void nativeInit() {
            Message message = new Message();
            message.what = BookmarkMessageType.MsgInit.ordinal();
            if (messageHandler != null)
                messageHandler.sendMessage(message);
            else
                pendingMessages.add(message);
        } 
        /**
         * Asks the worker to register the seat adapter option with the store.
         */
        final synchronized void registerAdapterOptions() {
            Message message = new Message();
            message.what = BookmarkMessageType.MsgRegisterSeatAdapterOptions.ordinal();
            if (messageHandler != null)
                messageHandler.sendMessage(message);
            else
                pendingMessages.add(message);
        }
        /**
         * Carries no data; the handler calls the store's sync and applies the delta it returns.
         */
        final synchronized void sync() {
            Message message = new Message();
            message.what = BookmarkMessageType.MsgSync.ordinal();
            if (messageHandler != null)
                messageHandler.sendMessage(message);
            else 
                pendingMessages.add(message);
        }
        /**
         * The bundle holds "conflict_item" and "value", as built by resolveConflict.
         */
        final synchronized void resolveConflicts(Bundle data) {
            Message message = new Message();
            message.setData(data);
            message.what = BookmarkMessageType.MsgResolveConflicts.ordinal();
            if (messageHandler != null)
               messageHandler.sendMessage(message);
            else
               pendingMessages.add(message);
        }
        /**
         * Wraps the store key in a bundle under "key"; the constructor sends "bookmarks" to load
         * everything.
         */
        final synchronized void getValue(String key) {
            Message message = new Message();
            Bundle data = new Bundle();
            data.putString("key", key);
            message.setData(data);
            message.what = BookmarkMessageType.MsgGetValue.ordinal();
            if (messageHandler != null)
               messageHandler.sendMessage(message);
            else
               pendingMessages.add(message);
        }
       
    }

    /**
     * Runs every store call queued through WorkerThread on the worker thread. It does not change
     * the bookmark cache itself: replies are turned into runnables posted to the controller's
     * handler, which apply deltas or reloads and notify the listener.
     */
    private final class BookmarkHandler extends Handler {

        private BookmarkController controller;
        BookmarkHandler(Looper looper) {
            super(looper);
            this.controller = BookmarkController.this;
        }

        @Override
        public final void handleMessage(Message message) {
            Log.v(TAG, "handleMessage() " + message.toString());
            // A what outside the enum's range would throw here, so only this class's send methods
            // should post to this handler.
            BookmarkMessageType messageType = BookmarkMessageType.values()[message.what];
            Bundle data = message.getData();
            Log.v(TAG, "handleMessage() data: " + data);
            // Declared final so the notification runnables below can capture the result of the
            // current message.
            final SyncClientResult syncClientResult;
            String result = "";
            switch (messageType) {
                case MsgInit:
                    // Initialises the native store for the BOOKMARKS group, with "bookmarks", the
                    // group name in lower case, as the second argument.
                    controller.syncController.init(RemoteSyncAdapterManager.GroupName.BOOKMARKS, RemoteSyncAdapterManager.GroupName.BOOKMARKS.name().toLowerCase());
                    break;
                case MsgRegisterSeatAdapterOptions:
                    controller.syncController.registerSeatAdapterOption();
                    break;
                case MsgSync:
                    JSONObject jsonObject;
                    try {
                        // The reply is JSON with "sync_client_result" as a SyncClientResult
                        // ordinal and, on success, an optional "delta" string describing what
                        // changed.
                        result = controller.syncController.seatAdapterSync();
                        jsonObject = new JSONObject(result);
                        if (jsonObject.has("sync_client_result")) {
                            Log.v(TAG, "sync result code: " + jsonObject.getInt("sync_client_result"));
                            syncClientResult = SyncClientResult.values()[jsonObject.getInt("sync_client_result")];
                            switch (syncClientResult) {
                                case SYNC_CLIENT_SUCCESS:
                                    if (jsonObject.has("delta")) {
                                        final String snapshot = jsonObject.getString("delta");
                                        Log.v(TAG, "Delta snapshot received: " + snapshot);
                                        // The delta is applied on the handler's thread and is
                                        // posted before the notification below, so when
                                        // onSyncFinished runs the cache already holds the change.
                                        if ((controller.handler != null) && (snapshot != null && !snapshot.isEmpty()
                                          && !snapshot.equalsIgnoreCase("null"))) {
                                                  controller.handler.post(new Runnable() {
                                                      @Override
                                                      public final void run() {
                                                          try {                               
                                                              String mediaUri;
                                                              JSONObject jsonObj = new JSONObject(snapshot);
                                                              // Delta format is {"bookmarks": {uri: value}}. An
                                                              // array replaces that URI's list, an empty string or
                                                              // null removes the URI, an empty array changes
                                                              // nothing, and a null "bookmarks" member clears the
                                                              // whole cache. For example,
                                                              // {"bookmarks":{"media:1":[{...}],"media:2":null}}
                                                              // sets media:1 to one bookmark and removes media:2.
                                                              if (jsonObj.has("bookmarks")) {
                                                                  if (!jsonObj.isNull("bookmarks")) {
                                                                      JSONObject patch = jsonObj.getJSONObject("bookmarks");
                                                                      Iterator<String> iterator = patch.keys();
                                                                      while (iterator.hasNext()) {
                                                                          mediaUri = iterator.next();
                                                                          if (!patch.isNull(mediaUri) && patch.get(mediaUri) instanceof JSONArray) {
                                                                              JSONArray listOfBookmarks = patch.optJSONArray(mediaUri);
                                                                              if (listOfBookmarks != null && listOfBookmarks.length() > 0) {
                                                                                  List<Bookmark> bookmarkList = new ArrayList<Bookmark>();
                                                                                  for (int i = 0, size = listOfBookmarks.length(); i < size; i++) {
                                                                                     JSONObject bookmarkObj = listOfBookmarks.getJSONObject(i);
                                                                                     Bookmark bookmark = new Bookmark(bookmarkObj, mediaUri);
                                                                                     bookmarkList.add(bookmark);
                                                                                  }
                                                                                  Log.v(TAG, "Delta snapshot received: add Bookmark: mediaUri = " + mediaUri + ", bookmarks= " + bookmarkList);
                                                                                  // The new list replaces any cached one; it is not
                                                                                  // merged with it.
                                                                                  bookmarksByUri.put(mediaUri, bookmarkList);
                                                                                  mediaUris.add(mediaUri);
                                                                              }
                                                                          } else if (patch.get(mediaUri) instanceof String && patch.getString(mediaUri).equalsIgnoreCase("")) {
                                                                             Log.v(TAG, "Delta snapshot received: remove mediaUri = " +  mediaUri);
                                                                             bookmarksByUri.remove(mediaUri);
                                                                             mediaUris.remove(mediaUri);
                                                                          } else if (patch.isNull(mediaUri)) {
                                                                              Log.v(TAG, "Delta snapshot received: remove mediaUri = " +  mediaUri);
                                                                              bookmarksByUri.remove(mediaUri);
                                                                              mediaUris.remove(mediaUri);
                                                                          }
                                                                      }                                                        	
                                                                      if (syncListener != null) {
                                                                          syncListener.onUserDataChanged();
                                                                      }
                                                                  } else {
                                                                      Log.v(TAG, "Delta snapshot received: clear Bookmarks = ");
                                                                      bookmarksByUri.clear();
                                                                      mediaUris.clear();
                                                                  }
                                                              }
                                                          } catch (JSONException e) {
                                                            Log.exception(e);
                                                          }
                                                      }
                                                    });
                                               }/* end of if((controller.handler != null) && (snapshot != null && !snapshot.isEmpty()
                                       && !snapshot.equalsIgnoreCase("null"))) */
                                           }/* end of if (jsonObject.has("delta")) */
                                           break;
                                case SYNC_CLIENT_ERROR_CONFLICTS:
                                     // Conflicts go to handleConflicts on this worker thread,
                                     // which posts onConflict itself when the user must choose;
                                     // returning here skips the generic notification below.
                                     controller.handleConflicts(controller.syncController.seatAdapterGetConflicts());
                                     return;
                            }
                            // Every result except conflicts reaches this point. Success, with or
                            // without a delta, reports onSyncFinished with the current time, and
                            // each error code is mapped to a SyncError.
                            Log.e(TAG, "notifyListener with SyncClientResult: " + syncClientResult);
                            try {
                                if (controller.handler != null) {
                                    if (controller.syncListener != null) {
                                        controller.handler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                try {
                                                    // Database, internal and key-not-found errors all
                                                    // surface as INTERNAL_ERROR, and a code with no case
                                                    // here produces no callback.
                                                    switch (syncClientResult) {
                                                        case SYNC_CLIENT_SUCCESS:
                                                            controller.syncListener.onSyncFinished(new Date());
                                                            break;
                                                        case SYNC_CLIENT_ERROR_BAD_PARAMS:
                                                            controller.syncListener.onSyncFailed(SyncError.BAD_REQUEST);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_CONFLICTS:
                                                            controller.syncListener.onConflict(controller.conflicts);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_DB_ERROR:
                                                        case SYNC_CLIENT_ERROR_INTERNAL_ERROR:
                                                            controller.syncListener.onSyncFailed(SyncError.INTERNAL_ERROR);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_CONFLICT_RES_NEEDED:
                                                            controller.syncListener.onSyncFailed(SyncError.CONFLICT_RESOLUTION_NEEDED);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_CONFLICT_NOT_FOUND:
                                                            controller.syncListener.onSyncFailed(SyncError.CONFLICT_NOT_FOUND);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_KEY_NOT_FOUND:
                                                            controller.syncListener.onSyncFailed(SyncError.INTERNAL_ERROR);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_SYNC_ERROR:
                                                            controller.syncListener.onSyncFailed(SyncError.ERROR_SYNC_ERROR);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_SYNC_IN_PROGRESS:
                                                            controller.syncListener.onSyncFailed(SyncError.ERROR_SYNC_IN_PROGRESS);
                                                            break;
                                                    } /* end of switch(syncClientResult) */
                                                } catch (Exception e) {
                                                    // A failing listener callback is logged and does not
                                                    // escape the posted runnable.
                                                    Log.e(TAG, "error while notifying: " + e.getMessage());
                                                    Log.exception(e);
                                                }/* end of catch(Exception e) */
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                Log.exception(e);
                            }
                        }/* end of if(jsonObject.has("sync_client_result")) */
                    } catch (JSONException e) {
                        Log.exception(e);
                    }/* end of try-catch */
                    break;
                case MsgResolveConflicts:
                    try {
                        // Sends the conflict's JSON and the chosen side's JSON to the store. The
                        // reply has the same shape as a sync reply and is handled the same way.
                        result = controller.syncController.seatAdapterResolveConflict(data.getString("conflict_item"), data.getString("value"));
                        jsonObject = new JSONObject(result);
                        if (jsonObject.has("sync_client_result")) {
                            Log.v(TAG, "sync result code: " + jsonObject.getInt("sync_client_result"));
                            syncClientResult = SyncClientResult.values()[jsonObject.getInt("sync_client_result")];
                            // Unlike the sync path, a conflicts result is not intercepted here, so
                            // it falls through to the notification below.
                            switch (syncClientResult) {
                                case SYNC_CLIENT_SUCCESS:
                                    if (jsonObject.has("delta")) {
                                        final String snapshot = jsonObject.getString("delta");
                                        Log.v(TAG, "Delta snapshot received: " + snapshot);
                                        if ((controller.handler != null) && (snapshot != null && !snapshot.isEmpty()
                                                       && !snapshot.equalsIgnoreCase("null"))) {
                                                     controller.handler.post(new Runnable() {
                                                         @Override
                                                         public final void run() {
                                                             try {
                                                                 String mediaUri;
                                                                 JSONObject jsonObj = new JSONObject(snapshot);
                                                                 // Same delta rules as for MsgSync: arrays replace a
                                                                 // URI's list, an empty string or null removes the
                                                                 // URI, empty arrays are ignored, and a null
                                                                 // "bookmarks" member clears everything.
                                                                 if (jsonObj.has("bookmarks")) {
                                                                     if (!jsonObj.isNull("bookmarks")) {
                                                                         JSONObject patch = jsonObj.getJSONObject("bookmarks");
                                                                         Iterator<String> iterator = patch.keys();
                                                                         while (iterator.hasNext()) {
                                                                             mediaUri = iterator.next();
                                                                             if (!patch.isNull(mediaUri) && patch.get(mediaUri) instanceof JSONArray) {
                                                                                 JSONArray listOfBookmarks = patch.optJSONArray(mediaUri);
                                                                                 if (listOfBookmarks != null && listOfBookmarks.length() > 0) {
                                                                                     List<Bookmark> bookmarkList = new ArrayList<Bookmark>();
                                                                                     for (int i = 0, size = listOfBookmarks.length(); i < size; i++) {
                                                                                        JSONObject bookmarkObj = listOfBookmarks.getJSONObject(i);
                                                                                        Bookmark bookmark = new Bookmark(bookmarkObj, mediaUri);
                                                                                        bookmarkList.add(bookmark);
                                                                                     }
                                                                                     Log.v(TAG, "Delta snapshot received: add Bookmark: mediaUri = " + mediaUri + ", bookmarks= " + bookmarkList);
                                                                                     bookmarksByUri.put(mediaUri, bookmarkList);
                                                                                     mediaUris.add(mediaUri);
                                                                                 }
                                                                             } else if (patch.get(mediaUri) instanceof String && patch.getString(mediaUri).equalsIgnoreCase("")) {
                                                                                Log.v(TAG, "Delta snapshot received: remove mediaUri = " +  mediaUri);
                                                                                bookmarksByUri.remove(mediaUri);
                                                                                mediaUris.remove(mediaUri);
                                                                             } else if (patch.isNull(mediaUri)) {
                                                                                 Log.v(TAG, "Delta snapshot received: remove mediaUri = " +  mediaUri);
                                                                                 bookmarksByUri.remove(mediaUri);
                                                                                 mediaUris.remove(mediaUri);
                                                                             }
                                                                         }
                                                                         if (syncListener != null) {
                                                                             syncListener.onUserDataChanged();
                                                                         }
                                                                     } else {
                                                                         Log.v(TAG, "Delta snapshot received: clear Bookmarks = ");
                                                                         bookmarksByUri.clear();
                                                                         mediaUris.clear();
                                                                     }
                                                                 }
                                                             } catch (JSONException e) {
                                                               Log.exception(e);
                                                             }
                                                         }
                                                       });
                                                  }/* end of if((controller.handler != null) && (snapshot != null && !snapshot.isEmpty()
                                          && !snapshot.equalsIgnoreCase("null"))) */
                                              }/* end of if (jsonObject.has("delta")) */
                                              break;
                            }
                            Log.e(TAG, "notifyListener with SyncClientResult: " + syncClientResult);
                            try {
                                if (controller.handler != null) {
                                    if (controller.syncListener != null) {
                                        controller.handler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                try {
                                                    switch (syncClientResult) {
                                                        case SYNC_CLIENT_SUCCESS:
                                                            controller.syncListener.onSyncFinished(new Date());
                                                            break;
                                                        case SYNC_CLIENT_ERROR_BAD_PARAMS:
                                                            controller.syncListener.onSyncFailed(SyncError.BAD_REQUEST);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_CONFLICTS:
                                                            // The list passed is whatever conflicts last held;
                                                            // this reply does not parse new conflicts.
                                                            controller.syncListener.onConflict(controller.conflicts);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_DB_ERROR:
                                                        case SYNC_CLIENT_ERROR_INTERNAL_ERROR:
                                                            controller.syncListener.onSyncFailed(SyncError.INTERNAL_ERROR);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_CONFLICT_RES_NEEDED:
                                                            controller.syncListener.onSyncFailed(SyncError.CONFLICT_RESOLUTION_NEEDED);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_CONFLICT_NOT_FOUND:
                                                            controller.syncListener.onSyncFailed(SyncError.CONFLICT_NOT_FOUND);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_KEY_NOT_FOUND:
                                                            controller.syncListener.onSyncFailed(SyncError.INTERNAL_ERROR);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_SYNC_ERROR:
                                                            controller.syncListener.onSyncFailed(SyncError.ERROR_SYNC_ERROR);
                                                            break;
                                                        case SYNC_CLIENT_ERROR_SYNC_IN_PROGRESS:
                                                            controller.syncListener.onSyncFailed(SyncError.ERROR_SYNC_IN_PROGRESS);
                                                            break;
                                                    } /* end of switch(syncClientResult) */
                                                } catch (Exception e) {
                                                    Log.e(TAG, "error while notifying: " + e.getMessage());
                                                    Log.exception(e);
                                                }/* end of catch(Exception e) */
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                Log.exception(e);
                            }
                        }/* end of if(jsonObject.has("sync_client_result")) */
                    } catch (JSONException e) {
                        Log.exception(e);
                    }/* end of try-catch */
                    break;
                case MsgGetValue:
                    // The reply to this read is the JSON object stored under the key, mapping each
                    // URI to its bookmark array.
                    String key = data.getString("key");
                    String obtainedValue = controller.syncController.seatAdapterGet(key);
                    Bundle bundle = new Bundle();
                    bundle.putString("RESPONSE", obtainedValue);
                    Log.v(TAG, "notifyListener: " + bundle);
                    try {
                        if (bundle.containsKey("RESPONSE")) {
                            final String response = bundle.getString("RESPONSE");
                            if (controller.handler != null) {
                                // The cache is loaded whether or not a listener is set, and only
                                // for a reply that is not null, empty or "null".
                                    if (response != null && !response.isEmpty() && !response.equalsIgnoreCase("null")) {
                                        // The text is parsed on the worker thread, so malformed
                                        // JSON is logged by the outer catch and the cache is left
                                        // untouched.
                                        final JSONObject responseObj = new JSONObject(response);
                                        controller.handler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                try {
                                                    // The cache is rebuilt from scratch: it is cleared
                                                    // first, then only URIs whose value is a non-empty
                                                    // array are put back. For example,
                                                    // {"media:1":[{...},{...}],"media:2":"","media:3":[]}
                                                    // leaves just media:1, with two bookmarks.
                                                    controller.mediaUris.clear();
                                                    controller.bookmarksByUri.clear();
                                                    String mediaUri;
                                                    Iterator<String> iterator = responseObj.keys();
                                                    while (iterator.hasNext()) {
                                                        mediaUri = iterator.next();
                                                        if (!responseObj.isNull(mediaUri)) {
                                                            JSONArray listOfBookmarks = responseObj.optJSONArray(mediaUri);
                                                            if (listOfBookmarks != null && listOfBookmarks.length() > 0) {
                                                                List<Bookmark> bookmarkList = new ArrayList<Bookmark>();
                                                                for (int i = 0, size = listOfBookmarks.length(); i < size; i++) {
                                                                   JSONObject bookmarkObj = listOfBookmarks.getJSONObject(i);
                                                                   Bookmark bookmark = new Bookmark(bookmarkObj, mediaUri);
                                                                   bookmarkList.add(bookmark);
                                                                }
                                                                controller.bookmarksByUri.put(mediaUri, bookmarkList);
                                                                controller.mediaUris.add(mediaUri);
                                                            } else {
                                                                // A blank string or a null value drops the URI. Any
                                                                // other value, such as an empty array or an object,
                                                                // is simply not added.
                                                                String mediaUriList = responseObj.optString(mediaUri, "NONE");
                                                                if (mediaUriList != null && mediaUriList.trim().equals("")) {
                                                                    if (controller.bookmarksByUri.containsKey(mediaUri))
                                                                        controller.bookmarksByUri.remove(mediaUri);
                                                                    if (controller.mediaUris.contains(mediaUri))
                                                                        controller.mediaUris.remove(mediaUri);
                                                                }
                                                            }
                                                        } else {
                                                            if (controller.bookmarksByUri.containsKey(mediaUri))
                                                                controller.bookmarksByUri.remove(mediaUri);
                                                            if (controller.mediaUris.contains(mediaUri))
                                                                controller.mediaUris.remove(mediaUri);
                                                        }
                                                    }
                                                    // Called once after the rebuild, even when the reply
                                                    // held no usable URI.
                                                    if (controller.syncListener != null) {
                                                        controller.syncListener.onUserDataChanged();
                                                    }
                                                } catch (JSONException e) {
                                                    Log.e(TAG, "error parsing JSON: " + e.getMessage());
                                                    Log.exception(e);
                                                } catch (Exception e) {
                                                    Log.exception(e);
                                                }
                                            }
                                        });
                                    }
                            }
                        }
                    } catch (JSONException e) {
                        Log.exception(e);
                    }
            }
        }
    }
    /**
     * Runs on the garbage collector's finalizer thread, if at all. It unregisters the seat adapter
     * option, releases the native controller's references, stops the worker and drops its handler,
     * then nulls handler, so applyChange returns false and the worker stops posting.
     */
    @Override
    protected void finalize() throws Throwable {

        Log.v(TAG, "onStop()");
        if (syncController != null) {
            syncController.unregisterSeatAdapterOption();
        }
        if (syncController != null)
            syncController.clearRefs();

        if (workerThread != null) {
            // quit stops the looper and discards messages still queued; cleanup then clears the
            // handler reference, so later sends only park their messages.
            workerThread.quit();
            workerThread.cleanup();
            workerThread = null;
        }
        handler = null;
        super.finalize();
    }
}
