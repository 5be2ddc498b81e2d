/*
 * Keeps an in-memory list of favorite items, saves and loads it as a private JSON file, and
 * broadcasts the whole serialized list to the core service after most changes. Each mutating
 * method edits or replaces `favorites` and then passes `toSerializedData()` to
 * `RequestThread.sendUpdate`. That background thread buffers messages until its looper is ready,
 * and `RequestHandler` then wraps the JSON in nested bundles and sends a broadcast through a
 * `PendingIntent`. Remote add/remove requests arrive through `onRemoteMessageReceived`, are
 * applied to the list, and are reported to the seat listener on the thread that built the
 * controller. After `onStop` the thread is gone and no further updates are sent.
 */
package aero.panasonic.inflight.services.user.favorites;

import aero.panasonic.inflight.services.user.utils.RemoteMessageReceivedListener;
import aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager.FavoritesSyncNotificationManager;
import aero.panasonic.inflight.services.utils.FileUtil;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RemoteSyncIntentExtras;
import aero.panasonic.inflight.services.utils.RemoteSyncOperationType;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Utility class to store and manage the list of remote message received favoriteItem items.<br>It exposes methods for saving and restoring the favoriteItem list file.
 */
class FavoritesRemoteSyncController extends FavoritesSyncController implements RemoteMessageReceivedListener {

    private static final String TAG = FavoritesRemoteSyncController.class.getSimpleName();
    /**
     * Set to this instance's hashCode; it is the key under which the notification manager holds
     * this listener.
     */
    private final int subscriberId;
    /**
     * Receives remote add/remove notifications; it is only called from runnables posted to
     * `handler`.
     */
    FavoritesListV1.SeatFavoritesListUpdateListener seatListUpdateListener;
    /**
     * Thread id of the thread that created `handler`; it starts at -1 in the constructor.
     */
    private long threadId;
    private Handler handler;
    private Context context;
    private RequestThread requestThread;
    // data collections
    private ArrayList<FavoriteItem> favorites;

    /**
     * Constructs an empty controller and subscribes it to remote favorites notifications.
     */

    FavoritesRemoteSyncController(Context context) {
        // Holds the application context rather than the caller's, so the controller does not keep
        // an Activity alive.
        this.context = context.getApplicationContext();
        subscriberId = hashCode();
        favorites = new ArrayList<>();
        threadId = -1;
        // Thread ids are positive, so after the -1 reset this branch runs and binds the handler to
        // the constructing thread's Looper; that thread must have a Looper or `new Handler()`
        // throws.
        if (Thread.currentThread().getId() != threadId) {
            handler = new Handler();
            threadId = Thread.currentThread().getId();
        }
        // The thread is started before subscribing so that updates caused by early remote messages
        // have a queue; any sent before its looper is ready wait in `pendingMessages`.
        requestThread = new RequestThread(this.context);
        requestThread.start();
        FavoritesSyncNotificationManager.getInstance().subscribe(subscriberId, this);
    }

    @Override
    protected void populateFavoritesFromJson(JSONArray jsonArray) {
        // Replaces the list as a whole, then broadcasts the new contents.
        favorites = jsonToList(jsonArray);
        if (null != requestThread) {
            requestThread.sendUpdate(toSerializedData().toString());
        }
    }

    @Override
    protected void setRemoteFavoritesListUpdateListener(FavoritesListV1.RemoteFavoritesListUpdateListener remoteFavoritesListUpdateListener) {
        // Not used by this controller.
    }

    @Override
    protected void setSeatFavoritesListUpdateListener(FavoritesListV1.SeatFavoritesListUpdateListener seatListUpdateListener) {
        this.seatListUpdateListener = seatListUpdateListener;
    }

    @Override
    protected boolean restoreFromDisk() {
        Log.v(TAG, "restoreFromDisk: " + context);
        FileInputStream fileInputStream;
        String data;
        try {
            // Same file name that `saveToDisk` writes, so a save followed by a restore round-trips
            // the list.
            fileInputStream = context.openFileInput("PACFavortiesList.json");
            data = FileUtil.inputStreamToString(fileInputStream);
            // If parsing fails, the JSONException branch leaves the current list unchanged, sends
            // nothing and returns false.
            favorites = jsonToList(new JSONArray(data));
            if (null != requestThread) {
                requestThread.sendUpdate(toSerializedData().toString());
            }
            return true;
        } catch (FileNotFoundException e) {
            android.util.Log.w(TAG, "FileNotFoundException: Favorites List file was not found " + "on disk."
                    + "Verify the Favorites List was saved previously through a successful call to FavoritesListV1.saveToDisk(Context)");
            // A missing file still broadcasts the current list, which may be empty, but the method
            // reports false.
            if (null != requestThread) {
                requestThread.sendUpdate(toSerializedData().toString());
            }
        } catch (JSONException e) {
            android.util.Log.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Replaces the Favorites List with the supplied List, overwriting any existing List.
     *
     * @param favoriteItems The restored favorite items to replace the existing List.
     */
    @Override
    protected void restoreFromDisk(ArrayList<FavoriteItem> favoriteItems) {
        // Keeps the caller's list object itself, so later edits the caller makes to that list
        // change this controller without a broadcast.
        favorites = favoriteItems;
        if (null != requestThread) {
            requestThread.sendUpdate(toSerializedData().toString());
        }
    }

    /**
     * Synchronously saves the Favorites List to disk. Favorites List file is overwritten on every invocation.
     */
    @Override
    protected void saveToDisk() {
        try {
            // MODE_PRIVATE truncates any previous file, so each save fully replaces the last one.
            OutputStream fileOutputStream = context.openFileOutput("PACFavortiesList.json",
                    Context.MODE_PRIVATE);
            try {
                // `getBytes()` encodes with the platform default charset.
                fileOutputStream.write(toSerializedData().toString().getBytes());
            } finally {
                // Closes the stream even when the write fails; both failure kinds are only logged
                // and the caller is not told.
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            android.util.Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            android.util.Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Retrieves a complete List of all Favorites List items.
     *
     * @return A List of {@link FavoriteItem}.
     */
    @Override
    public List<FavoriteItem> getItems() {
        // Returns the live list, so callers that modify it skip the broadcast that the mutator
        // methods send.
        return favorites;
    }

    /**
     * Retrieves a complete List of all the favorite Items by content type.
     *
     * @param contentType content type could be -- Movies,Music etc
     * @return A List of {@link FavoriteItem}.
     */
    @Override
    protected ArrayList<FavoriteItem> getItemsByContentType(String contentType) {
        ArrayList<FavoriteItem> filteredSet = new ArrayList<>();
        for (FavoriteItem item : favorites) {
            // A null `contentType` never matches, because `equalsIgnoreCase(null)` is false, so
            // the result is then empty.
            if (item.getContentType().equalsIgnoreCase(contentType)) {
                filteredSet.add(item);
            }
        }
        return filteredSet;
    }

    @Override
    protected int add(List<FavoriteItem> listOfItems) {
        // Duplicates are judged by `FavoriteItem.equals`. Because `contains` checks the growing
        // list, an item repeated within `listOfItems` is added once. The broadcast is sent and 0
        // is returned even when nothing was added.
        for (FavoriteItem item : listOfItems) {
            if (!favorites.contains(item)) {
                favorites.add(item);
            }
        }
        if (null != requestThread) {
            requestThread.sendUpdate(toSerializedData().toString());
        }
        return 0;
    }

    @Override
    protected boolean add(FavoriteItem item) {
        // Unlike the list overload, this broadcasts only when the item was actually added.
        if (!favorites.contains(item)) {
            favorites.add(item);
            if (null != requestThread) {
                requestThread.sendUpdate(toSerializedData().toString());
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean remove(FavoriteItem exPorFavoriteItem) {
        // The update is sent whether or not the item was present, and the method returns whether
        // the item was removed.
        boolean removed = favorites.remove(exPorFavoriteItem);
        if (null != requestThread) {
            requestThread.sendUpdate(toSerializedData().toString());
        }
        return removed;
    }

    @Override
    protected boolean remove(String exPorUri) {
        // Matches by `FavoriteItem.equals` against a new item built from the URI alone; the
        // broadcast is sent even when nothing matched.
        boolean removed = favorites.remove(new FavoriteItem(exPorUri));
        if (null != requestThread) {
            requestThread.sendUpdate(toSerializedData().toString());
        }
        return removed;
    }

    @Override
    protected void remove(int listIndex) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException before any broadcast is
        // sent.
        favorites.remove(listIndex);
        if (null != requestThread) {
            requestThread.sendUpdate(toSerializedData().toString());
        }
    }

    @Override
    protected void clear() {
        favorites.clear();
        if (null != requestThread) {
            requestThread.sendUpdate(toSerializedData().toString());
        }
    }

    @Override
    public void populateFavorites(ArrayList<FavoriteItem> favorites) {
        // Stores the given list by reference, as `restoreFromDisk(ArrayList)` does.
        this.favorites = favorites;
        if (null != requestThread) {
            requestThread.sendUpdate(toSerializedData().toString());
        }
    }

    @Override
    protected String toSerializedData(List<FavoriteItem> listOfItems) {
        // Serializes the given items in list order; for example, two items give a JSON array
        // string with two objects.
        JSONArray array = new JSONArray();
        for (FavoriteItem item : listOfItems) {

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
    protected JSONArray toSerializedData() {
        // Builds a fresh array from the current list on each call; every broadcast and the saved
        // file use this form.
        JSONArray array = new JSONArray();
        for (FavoriteItem item : favorites) {

            array.put(item.toJson());
        }
        return array;
    }

    /**
     * Converts the Favorites List into a single multi-line entry. Where each item is one line of the entry.
     *
     * @return The Favorites List as a list of URIs.
     */
    @Override
    public String toString() {
        // Each media URI is followed by a newline, so two items yield "uriA\nuriB\n" and an empty
        // list yields "".
        String s = "";
        for (FavoriteItem f : favorites) {
            {
                s += f.getMediaUri() + "\n";
            }
        }
        return s;
    }

    @Override
    public void onRemoteMessageReceived(final Bundle bundle) {
        Log.v(TAG, "onRemoteMessageReceived : " + bundle);
        try {
            // A bundle without an event name leaves this null, and the switch then throws
            // NullPointerException, which the general catch below only logs.
            final RemoteSyncIntentExtras eventName = (RemoteSyncIntentExtras) bundle
                    .getSerializable(RemoteSyncIntentExtras.EVENT_NAME.getKeyName());
            final String json = bundle.getString(RemoteSyncIntentExtras.JSON_LIST.getKeyName());
            // The JSON is parsed before the switch, so malformed input aborts before any change
            // and before any listener call.
            final ArrayList<FavoriteItem> list = jsonToList(new JSONArray(json));
            Log.v(TAG, "onRemoteMessageReceived : " + eventName);
            switch (eventName) {
                case REQUEST_ADD:
                    Log.v(TAG, "addItems : " + list);
                    // `add(list)` skips items already present and broadcasts the whole list once.
                    add(list);
                    break;
                case REQUEST_REMOVE:
                    // Removal goes item by item, so this sends one broadcast per item in `list`.
                    removeItems(list);
                    break;
                // REQUEST_ADD_ALL and REQUEST_REMOVE_ALL land here and change nothing locally, but
                // the listener below is still told about them.
                default:
                    break;
            }
            // The listener runs on the constructing thread's Looper. It is checked again inside
            // `run` because it may be replaced or cleared before the runnable executes.
            if (null != handler && null != seatListUpdateListener) {
                Log.v(TAG, "Posting Remote FavoritesList Update event: operation: " + eventName + " , " + list);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != seatListUpdateListener) {
                            // An ADD or ADD_ALL event calls only `onFavoriteItemsAdded`; a REMOVE
                            // or REMOVE_ALL event calls only `onFavoriteItemsRemoved`, both with
                            // the parsed `list`.
                            if (eventName == RemoteSyncIntentExtras.REQUEST_ADD
                                    || eventName == RemoteSyncIntentExtras.REQUEST_ADD_ALL) {
                                seatListUpdateListener.onFavoriteItemsAdded(list);
                            }
                            if (eventName == RemoteSyncIntentExtras.REQUEST_REMOVE
                                    || eventName == RemoteSyncIntentExtras.REQUEST_REMOVE_ALL) {
                                seatListUpdateListener.onFavoriteItemsRemoved(list);
                            }
                        }
                    }
                });

            }
        } catch (JSONException e) {
            Log.e(TAG, "Exception occurred while adding items: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Each `remove` call broadcasts the full list, so removing three items sends three updates.
     */
    private void removeItems(List<FavoriteItem> list) {
        Log.v(TAG, "removeItems : " + list);
        for (FavoriteItem item : list) {
            remove(item);
        }
    }

    @Override
    @TargetApi(5)
    public void onStop() {
        Log.v(TAG, "onStop()");
        super.onStop();

        if (null != requestThread) {
            // Quitting stops the looper. Setting `requestThread` to null then stops every later
            // broadcast, because each sender checks it for null first.
            requestThread.quit();
            requestThread.cleanup();
            requestThread = null;
        }
        // The disk methods dereference `context`, so they must not be called after `onStop`.
        context = null;
    }

    @Override
    protected void finalize() throws Throwable {
        // A second `onStop`, for example one made by `finalize` after an explicit stop, skips the
        // thread teardown because `requestThread` is already null.
        onStop();
        super.finalize();
    }

    private static class RequestHandler extends Handler {
        /**
         * Ordinals serve as `Message.what` values and `handleMessage` maps them back with
         * `values()`, so reordering these constants changes which id each message carries.
         */
        public enum MessageId {
            MsgSendSetRequest, MsgSendRemoteMessageRequest, MsgCancelRequest,
        }

        private static final String TAG = RequestHandler.class.getSimpleName();
        private Context context;

        public RequestHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;

        }

        @Override
        public void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() " + msg.toString());
            // A `what` outside the enum's ordinal range throws ArrayIndexOutOfBoundsException
            // here.
            MessageId msgId = MessageId.values()[msg.what];
            final String json = (String) msg.obj;
            switch (msgId) {
                case MsgSendRemoteMessageRequest:
                    try {
                        // The inner `eventData` bundle carries the event name, the JSON list and
                        // the receiver class name. The outer intent carries the event name, the
                        // favorites operation type id and that bundle.
                        RemoteSyncIntentExtras intentValue = RemoteSyncIntentExtras.EVENT_DATA_UPDATE_FAVORITES_LIST;
                        Bundle eventData = new Bundle();
                        eventData.putSerializable(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(),
                                RemoteSyncIntentExtras.EVENT_DATA_UPDATE_FAVORITES_LIST);
                        eventData.putString(RemoteSyncIntentExtras.JSON_LIST.getKeyName(), json);
                        eventData.putString(RemoteSyncIntentExtras.EVENT_RECEIVER.getKeyName(),
                                "aero.panasonic.inflight.services.user.utils.FavoritesSyncNotificationReceiver");
                        Intent intent = new Intent();
                        intent.setAction("aero.panasonic.inflight.services.ifecoreservice");
                        intent.putExtra(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), intentValue);
                        intent.putExtra(RemoteSyncIntentExtras.OPERATION_TYPE.getKeyName(),
                                RemoteSyncOperationType.SYNC_FAVORITES.getOperationTypeId());
                        intent.putExtra(RemoteSyncIntentExtras.EVENT_DATA.getKeyName(), eventData);
                        // The request code is fixed and FLAG_UPDATE_CURRENT is used, so every send
                        // reuses one PendingIntent whose extras are replaced by the newest list
                        // before it is sent at once.
                        PendingIntent.getBroadcast(context,
                                RemoteSyncIntentExtras.EVENT_DATA_UPDATE_FAVORITES_LIST.ordinal(), intent,
                                PendingIntent.FLAG_UPDATE_CURRENT).send();
                    } catch (PendingIntent.CanceledException e) {
                        Log.e(TAG, "PendingIntent.CanceledException: " + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static class RequestThread extends HandlerThread {

        private static final String TAG = RequestThread.class.getSimpleName();
        /**
         * Holds messages sent before the looper is ready. The list also serves as the lock that
         * orders handler creation against `sendUpdate`.
         */
        private List<Message> pendingMessages;

        private RequestHandler requestHandler;
        private Context context;

        public RequestThread(Context context) {
            // Runs at background priority, so broadcasting does not compete with the UI thread.
            super(RequestThread.TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            this.context = context;
            pendingMessages = new ArrayList<Message>();
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // Creating the handler and draining the queue under the same lock keeps the original
            // order: a concurrent `sendUpdate` either queues before the drain or sends after the
            // handler exists.
            synchronized (pendingMessages) {
                requestHandler = new RequestHandler(getLooper(), context);
                Log.v(TAG, "onLooperPrepared().. " + requestHandler + ": MessageQueue size: " + pendingMessages.size());
                while (!pendingMessages.isEmpty()) {
                    // Messages leave the queue from the front, so they reach the handler in the
                    // order they were sent.
                    requestHandler.sendMessage(pendingMessages.remove(0));
                }
            }
        }

        protected final void cleanup() {
            if (requestHandler != null) {
                // Removes only queued messages with the cancel and set ids, then drops the handler
                // so that any later `sendUpdate` buffers into `pendingMessages` instead.
                requestHandler.removeMessages(RequestHandler.MessageId.MsgCancelRequest.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgSendSetRequest.ordinal());
                requestHandler = null;
            }

        }

        /*
         * Sends the serialized list to the RequestHandler as a remote message request,
         * queuing it until the handler is ready.
         */

        public final void sendUpdate(String json) {

            Log.v(TAG, "sendRequestMessage() " + json);

            Message message = new Message();
            message.obj = json;

            // The attached bundle stays empty; the handler reads only `what` and `obj`.
            final Bundle data = new Bundle();
            Log.v(TAG, "sending event update as remote message" + requestHandler);
            message.what = RequestHandler.MessageId.MsgSendRemoteMessageRequest.ordinal();

            message.setData(data);
            synchronized (pendingMessages) {
                // Before `onLooperPrepared` this message joins `pendingMessages`; after it, the
                // message goes straight to the handler's queue.
                if (requestHandler != null) {
                    Log.v(TAG, "sendRequestMessage() to handler: ");

                    requestHandler.sendMessage(message);
                } else {
                    pendingMessages.add(message);
                }
            }
        }
    }
}
