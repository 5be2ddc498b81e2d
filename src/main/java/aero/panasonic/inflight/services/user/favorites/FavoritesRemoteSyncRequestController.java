/*
 * Forwards favorites edits to a remote sync service instead of changing a local list. Public add,
 * remove, clear and populate calls become messages for a background HandlerThread (RequestThread).
 * Its RequestHandler keeps two queues of pending additions and removals and, after each change,
 * broadcasts the whole pending set through a PendingIntent. The confirmed list comes back through
 * onRemoteMessageReceived, which replaces the static favoritesList, trims pending removals and
 * posts the new list to the listener on the thread that built the controller. Calls made before
 * the background looper is ready are buffered and replayed in order; after onStop every request
 * method does nothing.
 */
package aero.panasonic.inflight.services.user.favorites;

import aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager.FavoritesSyncNotificationManager;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RemoteSyncIntentExtras;
import aero.panasonic.inflight.services.utils.RemoteSyncOperationType;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The caller's thread only enqueues messages here; all queue changes and broadcasts happen on
 * requestThread.
 */
class FavoritesRemoteSyncRequestController extends FavoritesSyncController {
    static final String TAG = FavoritesRemoteSyncRequestController.class.getSimpleName();
    /**
     * Shared by every instance: the last list received from the remote side. Each new controller
     * resets it to empty, and onRemoteMessageReceived swaps in a new object rather than editing
     * it, so code holding an older reference keeps the old contents.
     */
    static ArrayList<FavoriteItem> favoritesList;
    /**
     * Key under which the constructor subscribes this controller with
     * FavoritesSyncNotificationManager; taken from hashCode().
     */
    private int syncId;
    private String owner;
    private Context context;
    /**
     * Pending additions and removals, each with fixed capacity 1000. The same queue objects are
     * handed by reference to RequestThread and then RequestHandler. Calling add on a full queue
     * throws IllegalStateException.
     */
    private BlockingQueue<FavoriteItem> itemsToAdd;
    private BlockingQueue<FavoriteItem> itemsToRemove;
    private RequestThread requestThread;
    /**
     * Bound to the constructing thread's Looper and used to deliver listener callbacks on that
     * thread.
     */
    private Handler handler;
    private PendingIntent.OnFinished onFinished;
    FavoritesListV1.RemoteFavoritesListUpdateListener listener;
    /**
     * Id of the thread that created handler; -1 until the constructor sets it.
     */
    private long threadId;

    /**
     * Owns the background looper and the RequestHandler built on it. Every send method
     * synchronizes on this thread object, as does onLooperPrepared, so each message is either
     * posted directly or buffered in pendingMessages, with no gap between the two cases.
     */
    private static class RequestThread extends HandlerThread {
        private static final String TAG = "equals";

        private RequestHandler requestHandler;
        private Context context;
        private String owner;
        private BlockingQueue<FavoriteItem> itemsToAdd;
        private BlockingQueue<FavoriteItem> itemsToRemove;
        /**
         * Messages sent before onLooperPrepared has created requestHandler; drained in FIFO order
         * once it exists.
         */
        private List<Message> pendingMessages = new ArrayList<>();
        private PendingIntent.OnFinished onFinished;

        public RequestThread(Context context, String owner, BlockingQueue<FavoriteItem> itemsToAdd,
                             BlockingQueue<FavoriteItem> itemsToRemove, PendingIntent.OnFinished onFinished) {
            super(TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            this.context = context;
            this.owner = owner;
            this.itemsToAdd = itemsToAdd;
            this.itemsToRemove = itemsToRemove;
            this.onFinished = onFinished;
        }

        @Override
        protected synchronized void onLooperPrepared() {
            super.onLooperPrepared();
            // Built here rather than in the constructor, because getLooper() only returns a usable
            // looper once the thread is running.
            requestHandler = new RequestHandler(getLooper(), context, owner, itemsToAdd, itemsToRemove, onFinished);
            Log.v(TAG, "onLooperPrepared().. "+requestHandler + ": MessageQueue size: "+pendingMessages.size());
            // Replaying from index 0 keeps the original call order. Because this method holds the
            // same lock as the send methods, no new message can overtake the buffered ones.
            while (pendingMessages.isEmpty() == false) {
                requestHandler.sendMessage(pendingMessages.remove(0));
            }
        }

        /**
         * Drops every not-yet-handled message of each MessageId, then forgets the handler.
         */
        protected final void cleanup() {
            if (requestHandler != null) {
                requestHandler.removeMessages(RequestHandler.MessageId.MsgCancelRequest.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgSendRemoveRequest.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgSendRemoveAllRequest.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgSendAddRequest.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgSendAddAllRequest.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgSendPopulateFavoritesRequest.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgSendRemoteMessageRequest.ordinal());
                requestHandler = null;
            }
        }

        /**
         * Forwards a ready-made event bundle unchanged. The handler dispatches it as is, so the
         * bundle must carry EVENT_NAME.
         */
        protected final synchronized void sendRemoteMessage(Bundle eventData) {
            Log.v(TAG, "sendRequestMessage() " + eventData);
            Message msg = new Message();
            msg.what = RequestHandler.MessageId.MsgSendRemoteMessageRequest.ordinal();
            msg.setData(eventData);
            if (requestHandler != null) {
                requestHandler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        /**
         * The array travels as msg.obj and is parsed on the handler thread, not here.
         */
        protected final synchronized void sendPopulateFavorites(JSONArray payload) {

            Log.v(TAG, "sendPopulateFavoritesRequest() " + payload.toString());
            Message msg = new Message();
            msg.what = RequestHandler.MessageId.MsgSendPopulateFavoritesRequest.ordinal();
            msg.obj = payload;

            if (requestHandler != null) {
                requestHandler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        /**
         * The list reference is carried as is and is only read later, on the handler thread.
         */
        protected final synchronized void sendAddAll(List<FavoriteItem> items) {
            Log.v(TAG, "sendAddAllFavoritesRequest() " + items);
            Message msg = new Message();
            msg.what = RequestHandler.MessageId.MsgSendAddAllRequest.ordinal();
            msg.obj = items;

            if (requestHandler != null) {
                requestHandler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        protected final synchronized void sendAdd(FavoriteItem item) {
            Log.v(TAG, "sendAddFavoritesRequest() " + item);
            Message msg = new Message();
            msg.what = RequestHandler.MessageId.MsgSendAddRequest.ordinal();
            msg.obj = item;

            if (requestHandler != null) {
                requestHandler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        protected final synchronized void sendRemove(FavoriteItem item) {
            Log.v(TAG, "sendRemoveRequestMessage() " + item);
            Message msg = new Message();
            msg.what = RequestHandler.MessageId.MsgSendRemoveRequest.ordinal();
            msg.obj = item;

            if (requestHandler != null) {
                requestHandler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        /**
         * Wraps the id in a FavoriteItem so the handler can match it against queued items; that
         * matching uses FavoriteItem equality through contains and remove.
         */
        protected final synchronized void sendRemove(String mediaId) {
            FavoriteItem item = new FavoriteItem(mediaId);
            Log.v(TAG, "sendRemoveRequestMessage() " + item);
            Message msg = new Message();
            msg.what = RequestHandler.MessageId.MsgSendRemoveRequest.ordinal();
            msg.obj = item;

            if (requestHandler != null) {
                requestHandler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        /**
         * Looks the item up in the static favoritesList on the calling thread. An index at or past
         * its size is ignored silently: with size 3, index 3 sends nothing.
         */
        protected final synchronized void sendRemove(int index) {
            if (FavoritesRemoteSyncRequestController.favoritesList.size() > index) {
                FavoriteItem item = FavoritesRemoteSyncRequestController.favoritesList.get(index);
                Log.v(TAG, "sendRemoveRequestMessage() " + item);
                Message msg = new Message();
                msg.what = RequestHandler.MessageId.MsgSendRemoveRequest.ordinal();
                msg.obj = item;

                if (requestHandler != null) {
                    requestHandler.sendMessage(msg);
                } else {
                    pendingMessages.add(msg);
                }
            }
        }

        /**
         * Carries no payload; the handler derives the removal set from favoritesList when it runs.
         */
        protected final synchronized void sendRemoveAll() {
            Log.v(TAG, "sendClearFavoritesRequestMessage() ");
            Message msg = new Message();
            msg.what = RequestHandler.MessageId.MsgSendRemoveAllRequest.ordinal();
            if (requestHandler != null) {
                requestHandler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }
    }

    /**
     * Runs on RequestThread's looper, so queue edits and broadcasts happen one message at a time
     * on that thread.
     */
    private static class RequestHandler extends Handler {
        private static final String TAG = RequestHandler.class.getSimpleName();

        /**
         * Message.what holds a constant's ordinal, and handleMessage maps it back with values().
         * Any what outside 0..6 would throw ArrayIndexOutOfBoundsException.
         */
        public enum MessageId {
            MsgSendPopulateFavoritesRequest, MsgSendAddRequest, MsgSendAddAllRequest, MsgSendRemoveRequest, MsgSendRemoveAllRequest, MsgSendRemoteMessageRequest, MsgCancelRequest
        }

        private Context context;
        private String owner;
        private BlockingQueue<FavoriteItem> itemsToAdd;
        private BlockingQueue<FavoriteItem> itemsToRemove;
        private PendingIntent.OnFinished onFinished;

        public RequestHandler(Looper looper, Context context, String owner, BlockingQueue<FavoriteItem> itemsToAdd,
                              BlockingQueue<FavoriteItem> itemsToRemove, PendingIntent.OnFinished onFinished) {
            super(looper);

            this.context = context;
            this.owner = owner;
            this.onFinished = onFinished;
            this.itemsToAdd = itemsToAdd;
            this.itemsToRemove = itemsToRemove;
        }

        @Override
        public void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() " + msg.toString());
            MessageId message = MessageId.values()[msg.what];
            switch (message) {
                case MsgSendPopulateFavoritesRequest: {
                    // Replaces this handler's add queue with the parsed items instead of merging,
                    // then broadcasts all of them as REQUEST_ADD_ALL. A null payload does nothing.
                    JSONArray payload = (JSONArray) msg.obj;
                    if (payload != null) {
                        itemsToAdd = parseQueue(payload);
                        dispatch(buildAddBundle(RemoteSyncIntentExtras.REQUEST_ADD_ALL));
                    }
                    break;
                }
                case MsgSendAddAllRequest: {
                    addAll((List<FavoriteItem>) msg.obj);
                    break;
                }
                case MsgSendAddRequest: {
                    FavoriteItem item = (FavoriteItem) msg.obj;
                    Log.v(TAG, "add: " + FavoritesRemoteSyncRequestController.favoritesList + ", items to add: " + itemsToAdd
                        + ", items to remove: " + itemsToRemove);
                    // An item already confirmed remotely or already pending is skipped with no
                    // broadcast. Example: with favoritesList [A] and no pending adds, adding A
                    // does nothing, while adding B makes pending adds [B], cancels any pending
                    // removal of B and broadcasts [B].
                    if (!FavoritesRemoteSyncRequestController.favoritesList.contains(item) && !itemsToAdd.contains(item)) {
                        Log.v(TAG, "add: " + FavoritesRemoteSyncRequestController.favoritesList + ", items to add: " + itemsToAdd);
                        itemsToAdd.add(item);
                        if (itemsToRemove.contains(item)) {
                            itemsToRemove.remove(item);
                        }
                        dispatch(buildAddBundle(RemoteSyncIntentExtras.REQUEST_ADD));
                    }
                    break;
                }
                case MsgSendRemoveRequest: {
                    FavoriteItem item = (FavoriteItem) msg.obj;
                    // Unlike add, removal does not consult favoritesList and always broadcasts,
                    // even when the item was already pending. The bundle lists every pending
                    // removal, not just this item.
                    if (!itemsToRemove.contains(item)) {
                        itemsToRemove.add(item);
                    }
                    if (itemsToAdd.contains(item)) {
                        itemsToAdd.remove(item);
                    }
                    dispatch(buildRemoveBundle(RemoteSyncIntentExtras.REQUEST_REMOVE));
                    break;
                }
                case MsgSendRemoveAllRequest: {
                    // Pending additions are discarded first so they are not sent after the clear.
                    // Every locally known favorite is then queued for removal and broadcast as
                    // REQUEST_REMOVE_ALL.
                    itemsToAdd.clear();
                    itemsToRemove.addAll(FavoritesRemoteSyncRequestController.favoritesList);
                    dispatch(buildRemoveBundle(RemoteSyncIntentExtras.REQUEST_REMOVE_ALL));
                    break;
                }
                case MsgSendRemoteMessageRequest: {
                    // Used for REQUEST_GET_ALL bundles from buildAllBundle; no queue is touched.
                    dispatch(msg.getData());
                    break;
                }
            }
        }

        /**
         * Same per-item rules as a single add, except that favoritesList is not consulted. One
         * REQUEST_ADD_ALL broadcast follows the whole loop, even for an empty list.
         */
        private void addAll(List<FavoriteItem> list) {
            for (FavoriteItem item : list) {
                if (!itemsToAdd.contains(item)) {
                    itemsToAdd.add(item);
                }
                if (itemsToRemove.contains(item)) {
                    itemsToRemove.remove(item);
                }
            }
            dispatch(buildAddBundle(RemoteSyncIntentExtras.REQUEST_ADD_ALL));
        }

        /**
         * Example: for 3 entries the capacity is 1000; for 1500 entries it is 1500, so that queue
         * starts full and a later add throws IllegalStateException.
         */
        private static BlockingQueue<FavoriteItem> parseQueue(JSONArray array) {
            // keeps room for later additions; a zero capacity is not allowed
            BlockingQueue<FavoriteItem> queue = new ArrayBlockingQueue<>(Math.max(array.length(), 1000));
            // If any entry fails to parse, the loop stops and the items read so far are returned.
            try {
                for (int i = 0; i < array.length(); i++) {
                    FavoriteItem video = new FavoriteItem(array.getJSONObject(i));
                    queue.add(video);
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
            return queue;
        }

        /**
         * Wraps the bundle in a broadcast Intent carrying a fixed action, the event name and the
         * SYNC_FAVORITES operation id. The event's ordinal is both the PendingIntent request code
         * and the send result code, which is how onFinished recovers the event name.
         * FLAG_UPDATE_CURRENT makes a reused PendingIntent carry the new extras. eventData must
         * contain EVENT_NAME, or eventName.ordinal() throws NullPointerException.
         */
        private void dispatch(Bundle eventData) {
            try {
                RemoteSyncIntentExtras eventName = (RemoteSyncIntentExtras) eventData.getSerializable(RemoteSyncIntentExtras.EVENT_NAME.getKeyName());
                Intent intent = new Intent();
                intent.setAction("aero.panasonic.inflight.services.ifecoreservice");
                intent.putExtra(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), eventName);
                intent.putExtra(RemoteSyncIntentExtras.OPERATION_TYPE.getKeyName(), RemoteSyncOperationType.SYNC_FAVORITES.getOperationTypeId());
                intent.putExtra(RemoteSyncIntentExtras.EVENT_DATA.getKeyName(), eventData);
                PendingIntent.getBroadcast(context, eventName.ordinal(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        .send(eventName.ordinal(), onFinished, null);
            } catch (PendingIntent.CanceledException e) {
                Log.e(TAG, "PendingIntent.CanceledException: " + e.getMessage());
            }
        }

        /**
         * Serializes the whole pending-add queue in iteration order, not only the latest item,
         * along with owner and event name.
         */
        private Bundle buildAddBundle(RemoteSyncIntentExtras eventName) {
            JSONArray array = new JSONArray();
            for (FavoriteItem item : itemsToAdd) {
                array.put(item.toJson());
            }
            Bundle events = new Bundle();
            events.putString(RemoteSyncIntentExtras.PROPERTY_OWNER.getKeyName(), this.owner);
            events.putString(RemoteSyncIntentExtras.JSON_LIST.getKeyName(), array.toString());
            events.putSerializable(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), eventName);
            return events;
        }

        /**
         * Mirror of buildAddBundle over the pending-removal queue.
         */
        private Bundle buildRemoveBundle(RemoteSyncIntentExtras eventName) {
            JSONArray array = new JSONArray();
            for (FavoriteItem item : itemsToRemove) {
                array.put(item.toJson());
            }
            Bundle events = new Bundle();
            events.putString(RemoteSyncIntentExtras.PROPERTY_OWNER.getKeyName(), this.owner);
            events.putString(RemoteSyncIntentExtras.JSON_LIST.getKeyName(), array.toString());
            events.putSerializable(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), eventName);
            return events;
        }
    }

    /**
     * Order matters: the queues and onFinished must exist before RequestThread is created, because
     * the thread receives those references at construction.
     */
    FavoritesRemoteSyncRequestController(Context context, String owner) {
        super();
        // The application context is used for the long-lived background thread instead of the
        // caller's component context.
        this.context = context.getApplicationContext();
        syncId = hashCode();
        this.owner = owner;
        // Resets the shared static list on every construction, which also affects lists seen
        // through other controllers.
        FavoritesRemoteSyncRequestController.favoritesList = new ArrayList<>();
        itemsToAdd = new ArrayBlockingQueue<>(1000);
        itemsToRemove = new ArrayBlockingQueue<>(1000);
        onFinished = new PendingIntent.OnFinished() {
            @Override
            public final void onSendFinished(PendingIntent pendingIntent, Intent intent, int resultCode, String resultData, Bundle resultExtras) {
                String log = "";
                if (intent != null) {
                    Bundle eventData = intent.getBundleExtra(RemoteSyncIntentExtras.EVENT_DATA.getKeyName());
                    if (eventData != null) {
                        log = eventData.getString(RemoteSyncIntentExtras.JSON_LIST.getKeyName());
                    }
                }
                // resultCode is the ordinal passed to send in dispatch, so values()[resultCode]
                // maps it back to the event name. log stays empty if no EVENT_DATA bundle came
                // back.
                Log.d(TAG, "Message sent: operation = " + RemoteSyncIntentExtras.values()[resultCode] + ", Items: " +log);
            }
        };
        this.threadId = -1;
        // Java thread ids are positive, so this test always passes and handler is created on the
        // calling thread. new Handler() needs that thread to have a Looper, otherwise it throws
        // RuntimeException.
        if (Thread.currentThread().getId() != this.threadId) {
            this.handler = new Handler();
            this.threadId = Thread.currentThread().getId();
        }
        requestThread = new RequestThread(this.context, this.owner, itemsToAdd, itemsToRemove, onFinished);
        requestThread.start();
        // Registers this controller with the notification manager under syncId.
        FavoritesSyncNotificationManager.getInstance().subscribe(this.syncId, this);
    }

    @Override
    protected void setRemoteFavoritesListUpdateListener(FavoritesListV1.RemoteFavoritesListUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setSeatFavoritesListUpdateListener(FavoritesListV1.SeatFavoritesListUpdateListener listener) {
    }

    @Override
    public List<FavoriteItem> getItems() {
        // Returns the shared list itself, not a copy. It reflects only what the remote side last
        // sent, not pending edits.
        return FavoritesRemoteSyncRequestController.favoritesList;
    }

    @Override
    protected ArrayList<FavoriteItem> getItemsByContentType(String contentType) {
        // Matching ignores case, so "Movie" matches "movie"; results keep the order of
        // favoritesList.
        ArrayList<FavoriteItem> items = new ArrayList<>();
        for (FavoriteItem item : FavoritesRemoteSyncRequestController.favoritesList) {
            if (item.getContentType().equalsIgnoreCase(contentType)) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    protected JSONArray toSerializedData() {
        return null;
    }

    @Override
    protected String toSerializedData(List<FavoriteItem> video) {
        JSONArray array = new JSONArray();
        for (FavoriteItem item : video) {
            array.put(item.toJson());
        }
        return array.toString();
    }

    @Override
    protected String toSerializedData(FavoriteItem item) {
        JSONArray array = new JSONArray();
        array.put(item.toJson());
        return array.toString();
    }

    @Override
    protected void populateFavoritesFromJson(JSONArray favoritesArray) {
        // The array replaces pending additions on the handler thread and is then broadcast;
        // favoritesList is not changed here.
        if (requestThread != null) {
            requestThread.sendPopulateFavorites(favoritesArray);
        }
    }

    @Override
    protected void restoreFromDisk(ArrayList<FavoriteItem> favoritesList) {
    }

    @Override
    protected boolean restoreFromDisk() {
        // Instead of reading storage, asks the remote side for the full list by sending
        // REQUEST_GET_ALL, and returns false in every case.
        if (requestThread != null) {
            requestThread.sendRemoteMessage(buildAllBundle());
        }
        return false;
    }

    @Override
    protected int add(List<FavoriteItem> items) {
        // The return values of the add and remove methods carry no result, because the work
        // happens later on the request thread: add(List) always gives 0 and the others false.
        if (requestThread != null) {
            requestThread.sendAddAll(items);
        }
        return 0;
    }

    @Override
    protected boolean add(FavoriteItem item) {
        if (requestThread != null) {
            requestThread.sendAdd(item);
        }
        return false;
    }

    @Override
    protected boolean remove(FavoriteItem item) {
        if (requestThread != null) {
            requestThread.sendRemove(item);
        }
        return false;
    }

    @Override
    protected boolean remove(String mediaId) {
        if (requestThread != null) {
            requestThread.sendRemove(mediaId);
        }
        return false;
    }

    @Override
    protected void remove(int index) {
        if (requestThread != null) {
            requestThread.sendRemove(index);
        }
    }

    @Override
    protected void clear() {
        if (requestThread != null) {
            requestThread.sendRemoveAll();
        }
    }

    @Override
    protected void saveToDisk() {
    }

    @Override
    public void populateFavorites(ArrayList<FavoriteItem> favorites) {
        // The argument is ignored; the request carries the current favoritesList instead.
        if (requestThread != null) {
            requestThread.sendRemoteMessage(buildAllBundle());
        }
    }

    /**
     * Carries the local list, serialized with toSerializedData(List), under event REQUEST_GET_ALL.
     */
    private Bundle buildAllBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(RemoteSyncIntentExtras.PROPERTY_OWNER.getKeyName(), owner);
        bundle.putString(RemoteSyncIntentExtras.JSON_LIST.getKeyName(), toSerializedData(favoritesList));
        bundle.putSerializable(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), RemoteSyncIntentExtras.REQUEST_GET_ALL);
        return bundle;
    }

    @Override
    public String toString() {
        // One media URI per line, each followed by a newline; an empty list gives the empty
        // string.
        String str = "";
        for (FavoriteItem item : FavoritesRemoteSyncRequestController.favoritesList) {
            str = str + item.getMediaUri() + "\n";
        }
        return str;
    }

    @Override
    public void onRemoteMessageReceived(Bundle eventData) {
        Log.v(TAG, "onRemoteMessageReceived : " + eventData.getString(RemoteSyncIntentExtras.JSON_LIST.getKeyName()));
        try {
            // Replaces the static list wholesale from JSON_LIST. On a JSON error the old list and
            // the queues stay unchanged and only a log line is written.
            favoritesList = jsonToList(new JSONArray(eventData.getString(RemoteSyncIntentExtras.JSON_LIST.getKeyName())));
            // Items absent from the remote list are taken off the pending removals. This queue is
            // the same object the request thread uses.
            itemsToRemove.retainAll(FavoritesRemoteSyncRequestController.favoritesList);
            if (handler != null && listener != null) {
                Log.v(TAG, "Posting Remote FavoritesList Update event: " + FavoritesRemoteSyncRequestController.favoritesList);
                // The listener runs on the constructor's thread. It is checked again inside run()
                // because it may be cleared after posting. favoritesList is read when run()
                // executes, so a later update may already have replaced it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            Log.v(TAG, "Posting Remote FavoritesList Update event:..1 " );
                            listener.onRemoteFavoritesListChanged(favoritesList);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    public void onStop() {
        Log.v(TAG, "onStop()");
        super.onStop();
        if (requestThread != null) {
            // quit() ends the looper so queued messages are not handled, and cleanup then removes
            // them. Setting requestThread to null turns every later request method into a no-op;
            // the context is released last.
            requestThread.quit();
            requestThread.cleanup();
            requestThread = null;
        }
        context = null;
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs onStop if the object is finalized, which stops the thread and releases the context.
        onStop();
        super.finalize();
    }

}
