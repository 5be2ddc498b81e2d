/*
 * Sends media load, stop, reallocation, lookup and ad lookup requests to the IFE service for
 * MediaManager callers, and hands the parsed results back to them. The request methods run under
 * one static lock. They fetch registered player types from the bound IIfeServiceApi, put the
 * parameters and a new job id in a map, and pass it to a HandlerThread, whose handler turns the
 * map into RequestData on a MessageQueue read by a ResponseWorker. Responses given to
 * deliverResponse are reposted to the main looper, where handleResponse parses the JSON and calls
 * the matching MediaManager callbacks. The single instance comes from initialize, is counted with
 * acquire and release, and is torn down when the count returns to zero; a load asked for before
 * the service binds is kept in fields and sent once the connection arrives.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.advertisementlogger.v1.AdvertisementItem;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client that sends media lookup requests to the IFE service and delivers
 * the responses to the caller.
 */
final class MediaManagerClient
{

    /**
     * Runs on the request thread: turns posted requests into queue data, adds
     * them to the queue and makes sure the worker thread is running.
     */
    final class RequestHandler extends Handler
    {
        RequestHandler(android.os.Looper looper)
        {
            super(looper);
        }

        /**
         * Runs on the request thread for each message, whose kind comes from msg.what as set by
         * enqueue and onLooperPrepared. A post message carries the caller in msg.obj and the
         * request type, query map and job id in its Bundle, and ends as one entry on the shared
         * queue. A personalize message carries no data.
         */
        @Override
        public final void handleMessage(Message msg)
        {
            Bundle bundle = msg.getData();
            // Decoding by ordinal ties msg.what to the constant order in MessageType; a value
            // outside that range throws ArrayIndexOutOfBoundsException here.
            MessageType msgType = MessageType.values()[msg.what];
            switch (msgType) {
                case MSG_POST_IN_QUEUE:
                    MediaManager callerRef = (MediaManager)msg.obj;
                    int reqType = bundle.getInt("PARAM_REQ_TYPE");
                    HashMap<String, Object> queryParams = (HashMap<String, Object>)bundle
                            .getSerializable("PARAM_QUERY_PARAMS");
                    int jobId = bundle.getInt("PARAM_JOB_ID");
                    if (queryParams.get("media_types") != null) {
                        Log.v(TAG,
                                "MediaTypes: " + queryParams.get("media_types").toString());
                    }
                    Log.v(TAG, "req type: " + String.valueOf(reqType));

                    // Stays null when the map has no ppv_token; reqType 2 passes null to
                    // RequestData either way.
                    String ppvToken = null;
                    if (queryParams.get("ppv_token") != null) {
                        Log.v(TAG,
                                "PPVToken: " + maskToken(queryParams.get("ppv_token").toString()));
                        ppvToken = queryParams.get("ppv_token").toString();
                    }
                    if (queryParams.get("soundtrack_lang") != null) {
                        Log.v(TAG, "Soundtrack code: " + queryParams.get("soundtrack_lang").toString());
                        // Writes the outer soundtrackLang field, not a local. A map without
                        // soundtrack_lang, such as the one rebuilt on service connection,
                        // therefore reuses whatever language the last requestLoad stored, and
                        // every RequestData below takes that field.
                        soundtrackLang = queryParams.get("soundtrack_lang").toString();
                    }
                    // Empty rather than null when no cids entry is given; only loadMedia puts
                    // cids, so requestLoad and replayed requests carry an empty category.
                    String categoryId = "";
                    if (queryParams.get("cids") != null) {
                        Log.v(TAG, "CategoryId: " + queryParams.get("cids").toString());
                        categoryId = queryParams.get("cids").toString();
                    }

                    RequestData data = null;
                    // Chooses which map entries reach RequestData. Types 1 (load) and 3 (realloc)
                    // take all of them, type 2 (stop) drops the URIs, token and category, and
                    // types 4 and 5 (lookup, ad lookup) drop the registered instances. A required
                    // entry missing from the map throws NullPointerException at its toString; any
                    // other reqType leaves data null, and that null is still enqueued below.
                    switch (reqType) {
                        case 1:
                        case 3:
                            data = new RequestData(
                                    jobId, reqType, queryParams.get("media_uris").toString(),
                                    queryParams.get("media_types").toString(),
                                    queryParams.get("registered_instances").toString(),
                                    ppvToken, categoryId, soundtrackLang);
                            break;

                        case 2:
                            data = new RequestData(
                                    jobId, reqType, null,
                                    queryParams.get("media_types").toString(),
                                    queryParams.get("registered_instances").toString(),
                                    null, "", soundtrackLang);
                            break;

                        case 4:
                        case 5:
                            data = new RequestData(
                                    jobId, reqType, queryParams.get("media_uris").toString(),
                                    queryParams.get("media_types").toString(), null,
                                    ppvToken, categoryId, soundtrackLang);
                            break;

                    }

                    Log.v(TAG, "Obtaining lock for the queue ");

                    // Holding the queue monitor is what allows notify below, which throws
                    // IllegalMonitorStateException without it; it also makes the enqueue and the
                    // worker check one step for any code locking the same queue.
                    synchronized (queue) {
                        /**
                         * Add the request data to the queue and wake up the worker.
                         */
                        Log.v(TAG, "Put the msg to the queue: " + "");
                        Log.v(TAG, "Current job id is: " + String.valueOf(jobId));
                        Log.v(TAG, "Current job added for: " + String.valueOf(callerRef));
                        Log.v(TAG, "Current job reqType for: " + String.valueOf(reqType));

                        queue.enqueue(callerRef, reqType, data);
                        Log.v(TAG, "Notifying queue: " + queue);
                        // Wakes one thread blocked in wait on this queue, if there is one; with no
                        // waiter it has no effect.
                        queue.notify();

                        /** If the thread is not running, create and start it */
                        if (workerThread != null) {
                            // The worker built in the constructor is never started there. Starting
                            // happens only in this block, and a new ResponseWorker on the same queue
                            // replaces the old one instead of restarting it.
                            if (!workerThread.running) {
                                Log.d(TAG,
                                        "Thread not alive. Start the thread");
                                workerThread = null;
                                workerThread = new ResponseWorker(queue);
                                workerThread.start();
                            }
                        } else {
                            // Reached only when workerThread is null, which after the constructor
                            // happens only once release has cleared it.
                            workerThread = new ResponseWorker(queue);
                            workerThread.start();
                        }
                    }
                    break;
                case MSG_PERSONALIZE_DEVICE:
                    Log.v(TAG, "Obtaining lock for the queue ");

                    // Runs on the request thread. Because onLooperPrepared sends this message
                    // before flushing buffered requests, it is handled before any request posted
                    // earlier.
                    MarlinDrmProviderFactory.personalizeDevice();
                    break;
            }
        }
    }

    /**
     * Background looper thread that owns the RequestHandler; requests posted before its looper is
     * ready are kept in pendingMessages and sent once onLooperPrepared has created the handler.
     */
    private class RequestThread extends HandlerThread
    {
        /**
         * Also the lock that orders handler creation against enqueue, so a message is either
         * buffered before onLooperPrepared drains the list or sent straight to the new handler,
         * never left behind.
         */
        private List<Message> pendingMessages = new ArrayList<Message>();
        RequestHandler handler;
        private MediaManagerClient client = null;

        RequestThread()
        {
            super(RequestThread.class.getName());
            client = MediaManagerClient.this;
        }

        /**
         * Called on the caller's thread by the request methods. Packs the caller into msg.obj and
         * the type, map and job id into a Bundle under the PARAM_ keys that handleMessage reads
         * back, tagged as MSG_POST_IN_QUEUE.
         */
        public void enqueue(MediaManager callerRef, int reqType,
                HashMap<String, Object> queryParams, int jobId)
        {
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            msg.obj = callerRef;
            data.putInt("PARAM_REQ_TYPE", reqType);
            data.putSerializable("PARAM_QUERY_PARAMS", queryParams);
            data.putInt("PARAM_JOB_ID", jobId);

            msg.what = MessageType.MSG_POST_IN_QUEUE.ordinal();
            msg.setData(data);
            synchronized (pendingMessages) {
                if (this.handler == null) {
                    pendingMessages.add(msg);
                } else {
                    this.handler.sendMessage(msg);
                }
            }
        }

        /**
         * Called on the new thread once its looper exists and before it starts looping. The
         * personalize message goes first, then the buffered requests in the order they were
         * enqueued, all under pendingMessages so no enqueue can slip between them.
         */
        @Override
        protected void onLooperPrepared()
        {
            super.onLooperPrepared();
            synchronized (pendingMessages) {
                handler = client.new RequestHandler(this.getLooper());

                Message msg = Message.obtain();
                msg.what = MessageType.MSG_PERSONALIZE_DEVICE.ordinal();
                if (this.handler == null) {
                    pendingMessages.add(msg);
                } else {
                    this.handler.sendMessage(msg);
                }

                while (!pendingMessages.isEmpty()) {
                    this.handler.sendMessage(pendingMessages.remove(0));
                }
            }
        }
    }

    /**
     * Static members
     */
    private static MediaManagerClient instance;
    /**
     * Guards instance, refCount, jobCounter and every request and response method. Java monitors
     * are reentrant, so nextJobId can lock it again from inside requestLoad, loadMedia and
     * requestStop.
     */
    private static volatile Object lock = new Object();
    private static String TAG = MediaManagerClient.class.getSimpleName();

    /** To access the Queue */
    private MessageQueue queue = null;

    /** The worker thread that processes the queue */
    private ResponseWorker workerThread = null;

    private IIfeServiceApi service = null;
    private boolean isBound;
    private Context context = null;

    /**
     * The fields from mediaUris to categoryIds remember the last request: onServiceConnected
     * replays a pending load from them, and requestStop reads mediaUris, mediaTypes and playerId
     * left by the last load.
     */
    private String mediaUris = "";
    private String mediaTypes = "";
    private MediaManager callback = null;
    private int requestType = 0;
    private String ppvToken = "";
    private String soundtrackLang = "";
    /**
     * Starts at zero and nextJobId increments before returning, so the first job id is 1 and 0
     * stays free for the request methods to mean nothing was sent.
     */
    private Integer jobCounter = 0;
    private int playerId = 0;
    private ServiceConnection serviceConnection;
    private Boolean hasErrorLocation = false;
    private Handler mainHandler = null;
    /**
     * Set by requestLoad and loadMedia when the service is not bound; onServiceConnected clears it
     * and replays the stored request. requestStop never sets it.
     */
    private boolean pendingBind = false;
    private RequestThread requestThread;
    /**
     * Counts acquire calls minus release calls; release tears the client down only when it comes
     * back to exactly zero.
     */
    private int refCount = 0;
    private String categoryIds = "";

    /**
     * This class constructor is private so that instances of this class can be
     * only obtained via getInstance() method.
     * 
     * @param context
     */
    private MediaManagerClient(Context context) {
        Log.v(TAG, "MediaManagerClient constructor called");
        // Reached from initialize, which already holds lock and calls the constructor only while
        // instance is null, so from there this check never returns early. A return here would
        // leave every field at its default, with nothing bound or started.
        synchronized (lock) {
            if (instance != null)
            { // Singleton, only one instance needed..
                Log.d(TAG, "Instance already created..");
                return;
            }
        }

        this.context = context;
        InFlight.getUserAgentString(this.context);
        Intent intent = new Intent(
                "aero.panasonic.inflight.services.mediaplayer.MediaPlayerListManager");
        ServiceUtil serviceUtil = new ServiceUtil(context);
        // Shared by every bind call in the constructor and request methods and by release for
        // unbinding, so the same callbacks handle each connection.
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "Service connected");
                MediaManagerClient.this.service = IIfeServiceApi.Stub.asInterface(service);

                MediaManagerClient.this.isBound = true;

                // Replays the request stored by the last requestLoad or loadMedia that found no
                // service. The map is rebuilt from fields, so it carries mediaUris, mediaTypes and
                // ppvToken but no cids or soundtrack_lang; handleMessage then takes the language
                // from the field.
                if (pendingBind) {
                    /**
                     * A request was waiting for the binding; send it now.
                     */
                    pendingBind = false;
                    HashMap<String, Object> urlMap = new HashMap<String, Object>();

                    ArrayList<String> playerTypes = new ArrayList<String>();
                    Log.d(TAG, "Getting Registered Instances: ");
                    try {
                        // Passes -1 as the second argument where requestLoad and loadMedia pass
                        // the caller's playerId.
                        playerTypes =
                                (ArrayList<String>)MediaManagerClient.this.service
                                        .getPlayerTypes(playerId, -1, false);
                    } catch (RemoteException e) {
                        // On a RemoteException playerTypes stays the empty list, so
                        // registered_instances is sent as an empty string.
                        Log.exception(e);
                    }
                    Log.d(TAG, "Size of list is: " + playerTypes.size());
                    String str = TextUtils.join(",", playerTypes);
                    Log.d(TAG, "Registered Instances: " + str);

                    urlMap.put("media_uris", mediaUris);
                    urlMap.put("media_types", mediaTypes);
                    urlMap.put("registered_instances", str);
                    urlMap.put("ppv_token", ppvToken);

                    Log.d(TAG, "Send MediaLoadRequest in service connection");
                    // sendRequest takes a fresh job id here. The caller whose request triggered
                    // the bind was already given 0, so responses to this replay carry an id that
                    // caller never received.
                    sendRequest(callback, requestType, urlMap);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, "IFEService stopped unexpectedly");
                Log.d(TAG, "MediaManagerClient calling unbindService");
                // Unbinds only when still marked bound, so this path and release do not both
                // unbind the same connection. Clearing service makes the next request method bind
                // again.
                if (MediaManagerClient.this.context != null && serviceConnection != null && isBound) {
                    MediaManagerClient.this.context.unbindService(serviceConnection);
                    isBound = false;
                }
                service = null;
            }
        };

        Log.v(TAG, "CRASH: Initializing Handler");
        mainHandler = new Handler(Looper.getMainLooper());

        serviceUtil.bindToIfeService(serviceConnection, 73);
        queue = new MessageQueue();
        workerThread = new ResponseWorker(queue);

        jobCounter = 0;
        // Started last; until its looper is ready, requests wait in its pendingMessages list.
        requestThread = new RequestThread();
        requestThread.start();

    }

    /**
     * Creates the single instance of this class
     * 
     * @param context
     */
    protected static void initialize(Context context) {

        // Creates the client only while instance is null; later calls, including ones with another
        // Context, keep the existing client. After release clears instance, the next call builds a
        // new one.
        synchronized (lock) {
            if (instance == null) {
                Log.v(TAG, "Instance is null; Creating new MediaManagerClient");
                instance = new MediaManagerClient(context);
            }
        }

    }

    /**
     * This gives the only instance of this class
     * 
     * @return the instance, or null if it has not been created
     */
    protected static MediaManagerClient getInstance()
    {
        // Returns null before initialize and again after release has brought the count to zero.
        synchronized (lock) {

            return instance;
        }
    }

    protected final void acquire()
    {
        // Pairs with release; while acquire calls outnumber release calls the service stays bound.
        synchronized (lock) {

            refCount++;
            Log.d(TAG, "Reference count in update is: " + refCount);
        }
    }

    protected final void release()
    {
        // At zero, unbinds if still bound, then drops the context, main handler, worker reference
        // and singleton, removes post messages not yet handled, and quits the request thread. A
        // personalize message still queued is not removed by this call. Callers obtain a new
        // client through initialize afterwards.
        synchronized (lock) {
            refCount--;
            Log.d(TAG, "Reference count in remove is: " + refCount);
            if (refCount == 0) {
                Log.v(TAG, "MediaManagerClient calling unbindService");
                if (isBound) {
                    context.unbindService(serviceConnection);
                    isBound = false;
                }
                context = null;
                Log.v(TAG, "CRASH: Hanlder becoming null");
                mainHandler = null;
                workerThread = null;
                MediaManagerClient.instance = null;
                // removeMessages removes only what still waits in the looper; a message already
                // being handled finishes.
                if (this.requestThread.handler != null) {
                    this.requestThread.handler
                            .removeMessages(MessageType.MSG_POST_IN_QUEUE.ordinal());
                }
                this.requestThread.handler = null;
                // quit ends the looper without processing the messages still queued.
                this.requestThread.quit();
                this.requestThread = null;

            }
        }
    }

    private int nextJobId()
    {
        // Locked so two callers never share an id; for example, with jobCounter at 4, the next two
        // calls return 5 and 6.
        synchronized (lock) {
            jobCounter++;
            return jobCounter;
        }

    }

    /** Hides a token's value in log output. */
    private static String maskToken(String token)
    {
        // Null and empty tokens are returned as they are, so the log shows there was no token; any
        // other value is logged as three asterisks.
        return (token == null || token.isEmpty()) ? token : "***";
    }

    /**
     * Posts a load request for the given media and returns its job id, or 0
     * when the service is not bound yet.
     */
    protected final int requestLoad(String mediaUris, String mediaTypes,
            MediaManager callerRef, int reqType, int playerId, String ppvToken,
            String soundtrackLang)
    {
        // Holds the static lock for the whole call, including the remote getPlayerTypes call, so
        // other requests and response handling wait for it. The arguments are stored in fields
        // first so a bind triggered below can replay them.
        synchronized (lock) {
            int jobId = 0;
            try {
                this.mediaUris = mediaUris;
                this.mediaTypes = mediaTypes;
                this.callback = callerRef;
                this.requestType = reqType;
                this.ppvToken = ppvToken;
                this.soundtrackLang = soundtrackLang;

                HashMap<String, Object> urlMap = new HashMap<String, Object>();

                Log.v(TAG, "Getting Registered Instances: " + service);
                this.playerId = playerId;
                if (service != null) {
                    ArrayList<String> playerTypes = new ArrayList<String>();
                    Log.v(TAG, "Getting Registered Instances: "
                            + this.playerId);

                    // playerId was just copied into this.playerId, so both arguments carry the
                    // caller's player id.
                    playerTypes =
                            (ArrayList<String>)service.getPlayerTypes(
                                    this.playerId, playerId, false);

                    String str = TextUtils.join(",", playerTypes);
                    Log.v(TAG, "Registered Instances: " + str);

                    urlMap.put("media_uris", this.mediaUris);
                    urlMap.put("media_types", this.mediaTypes);
                    urlMap.put("registered_instances", str);
                    urlMap.put("ppv_token", ppvToken);
                    urlMap.put("soundtrack_lang", this.soundtrackLang);

                    Log.v(TAG, "Send MediaLoadRequest PPVToken: " + maskToken(ppvToken) + ", Soundtrack code: " + this.soundtrackLang);

                    // The id is taken only after the player types are fetched, so a remote failure
                    // leaves the counter unchanged and the method returns 0.
                    jobId = this.nextJobId();
                    MediaManagerClient.this.requestThread.enqueue(
                            this.callback,
                            this.requestType, urlMap,
                            jobId);

                } else {
                    // not bound yet: remember the request and bind; it is sent once connected
                    this.playerId = playerId;
                    // Returns 0 at once; the job id for this request is created later by
                    // sendRequest in onServiceConnected and is not returned here. Calling again
                    // before the connection arrives overwrites the stored fields, so only the last
                    // request is replayed.
                    this.pendingBind = true;
                    ServiceUtil serviceUtil = new ServiceUtil(context);

                    serviceUtil.bindToIfeService(serviceConnection, 73);

                    return 0;
                }
            } catch (Exception exception)
            {
                // Any exception, such as a RemoteException from getPlayerTypes, is logged and
                // reported to the caller as job id 0.
                Log.exception(exception);
                jobId = 0;
            }

            return jobId;
        }

    }

    protected final int loadMedia(MediaSessionState msg,
            MediaManager callerRef, int playerId)
    {
        // Same flow as requestLoad, but the URIs, category ids, type list, request type and PPV
        // token come from the MediaSessionState, while soundtrackLang keeps the value from the
        // last requestLoad.
        synchronized (lock) {
            int jobId = 0;
            try {
                mediaUris = "";
                categoryIds = "";
                // The MediaItemBase list is used when it has items, and the MediaItem list only
                // when it is empty. Items whose URI or media id is null or empty are skipped,
                // along with their category id.
                if (msg.getMediaItemBaseList().size() > 0) {
                    for (MediaItemBase base : msg.getMediaItemBaseList()) {
                        if (base.getMediaUri() != null && !base.getMediaUri().isEmpty()) {
                            // Builds a comma list with a trailing comma: URIs a and b give "a,b,",
                            // which is trimmed to "a,b" below.
                            mediaUris = mediaUris.concat(base.getMediaUri()).concat(",");
                            Log.v(TAG, "Getting mediaUri from base: " + mediaUris);
                            // Category ids are added only for items that have one. With three
                            // items where only the second has a category, categoryIds holds one id
                            // and no longer lines up by position with the URIs.
                            if (base.getCategoryId() != null
                                    && !base.getCategoryId().isEmpty()) {
                                categoryIds =
                                        categoryIds.concat(base.getCategoryId()).concat(",");
                            }
                        }
                    }

                } else if (msg.getMediaItemList().size() > 0) {
                    for (MediaItem item : msg.getMediaItemList()) {
                        if (item.getMediaId() != null && !item.getMediaId().isEmpty()) {
                            mediaUris = mediaUris.concat(item.getMediaId()).concat(",");
                            Log.v(TAG, "Getting mediaUri from mediaItem: " + mediaUris);
                            if (item.getCategoryId() != null
                                    && !item.getCategoryId().isEmpty()) {
                                categoryIds =
                                        categoryIds.concat(item.getCategoryId()).concat(",");
                            }
                        }
                    }
                }

                // The length check leaves an empty string as it is; any non-empty result ends in a
                // comma, which is removed.
                if (mediaUris.length() > 1 && mediaUris.endsWith(","))
                {
                    mediaUris =
                            mediaUris.substring(0, mediaUris.length() - 1);
                }

                mediaTypes = msg.getTypeList();
                this.callback = callerRef;

                int reqType1 = 0;
                String type = msg.getMediaManagerRequestType();
                // Maps the session's request type name to the numbers handleMessage and
                // handleResponse switch on: load 1, stop 2, realloc 3, lookup 4, adLoadLookup 5.
                // Any other name leaves 0, and a null name throws, which makes the method return
                // 0.
                if (type.compareTo("load") == 0) {
                    reqType1 = 1;
                } else if (type.compareTo("stop") == 0) {
                    reqType1 = 2;
                } else if (type.compareTo("realloc") == 0) {
                    reqType1 = 3;
                } else if (type.compareTo("lookup") == 0) {
                    reqType1 = 4;
                } else if (type.compareTo("adLoadLookup") == 0) {
                    reqType1 = 5;
                }
                this.requestType = reqType1;
                Log.v(TAG, "Request types: " + reqType1);
                this.ppvToken = msg.getPpvToken();

                if (categoryIds.length() > 1)
                {
                    if (categoryIds.endsWith(",")) {
                        categoryIds =
                                categoryIds.substring(0, categoryIds.length() - 1);
                    }

                }
                HashMap<String, Object> urlMap = new HashMap<String, Object>();
                Log.v(TAG, "Getting Registered Instances: " + service);
                this.playerId = playerId;

                if (service != null) {
                    ArrayList<String> playerTypes = new ArrayList<String>();
                    Log.v(TAG, "Getting Registered Instances: "
                            + this.playerId);
                    playerTypes =
                            (ArrayList<String>)service.getPlayerTypes(
                                    this.playerId, playerId, false);
                    String str = TextUtils.join(",", playerTypes);
                    Log.v(TAG, "Registered Instances: " + str);

                    urlMap.put("media_uris", mediaUris);
                    Log.v(TAG, "Media types: " + mediaTypes);
                    urlMap.put("media_types", mediaTypes);
                    urlMap.put("registered_instances", str);
                    urlMap.put("ppv_token", ppvToken);
                    urlMap.put("cids", categoryIds);
                    // This is the field, so it carries the language from the last requestLoad, or
                    // the empty default.
                    urlMap.put("soundtrack_lang", soundtrackLang);

                    Log.v(TAG, "Send MediaLoadRequest PPVToken: " + maskToken(ppvToken) + ", Soundtrack code: " + soundtrackLang);

                    jobId = this.nextJobId();
                    MediaManagerClient.this.requestThread.enqueue(
                            this.callback,
                            this.requestType, urlMap,
                            jobId);

                } else {
                    // not bound yet: remember the request and bind; it is sent once connected
                    this.playerId = playerId;
                    // As in requestLoad, the fields just set are replayed on connection; the
                    // replayed map has no cids, so the category ids gathered above are not sent
                    // with it.
                    this.pendingBind = true;
                    ServiceUtil serviceUtil = new ServiceUtil(context);

                    serviceUtil.bindToIfeService(serviceConnection, 73);

                    return 0;
                }
            } catch (Exception exception)
            {
                Log.exception(exception);
                jobId = 0;
            }

            return jobId;

        }
    }

    protected final int requestStop(String mediaTypes, MediaManager callerRef,
            int playerId)
    {
        // Builds a stop (type 2) for the player types registered for the stored player id, taking
        // mediaUris from the last load. Returns 0 without sending when there are neither
        // registered types nor stored mediaTypes, when no load has stored URIs, or when the
        // service is unbound.
        synchronized (lock) {
            int jobId = 0;
            try {
                HashMap<String, Object> urlMap = new HashMap<String, Object>();

                if (service != null) {
                    ArrayList<String> playerTypes;
                    Log.v(TAG, "Getting Registered Instances: " + this.playerId);
                    Log.v(TAG, "Getting Registered Instances: ");
                    // The stored playerId from the last load goes first and the caller's playerId
                    // second, with true where the load paths pass false.
                    playerTypes =
                            (ArrayList<String>)service.getPlayerTypes(
                                    this.playerId, playerId, true);
                    String str;

                    // An empty list falls back to the media types of the last load; for example,
                    // no registered types and stored mediaTypes "video" make registered_instances
                    // "video".
                    if (playerTypes.size() == 0) {
                        str = this.mediaTypes;
                    } else {
                        str = TextUtils.join(",", playerTypes);
                    }
                    Log.v(TAG, "Registered Instances: " + str);

                    if (str != null) {
                        if (!str.isEmpty()) {
                            if (mediaUris != null) {
                                if (!mediaUris.isEmpty()) {
                                    urlMap.put("media_uris", mediaUris);
                                    // media_types is this method's argument, while
                                    // registered_instances may come from the stored types;
                                    // handleMessage ignores media_uris for type 2.
                                    urlMap.put("media_types", mediaTypes);
                                    urlMap.put("registered_instances", str);
                                    Log.v(TAG,
                                            "Send MediaStopRequest: " + 2);
                                    Log.v(TAG,
                                            "Send MediaStopReques fort: " + String.valueOf(callerRef));

                                    jobId = this.nextJobId();
                                    MediaManagerClient.this.requestThread.enqueue(callerRef,
                                            2, urlMap,
                                            jobId);
                                }
                            }
                        }
                    }

                } else {
                    // not bound yet: bind to the service
                    ServiceUtil serviceUtil = new ServiceUtil(context);

                    // Only binds: pendingBind is not set, so this stop is not replayed when the
                    // connection arrives, and the method returns 0.
                    serviceUtil.bindToIfeService(serviceConnection, 73);
                }
            } catch (Exception exception) {
                Log.exception(exception);
                jobId = 0;
            }

            return jobId;
        }
    }

    protected final int sendRequest(MediaManager callerRef, int reqType,
            HashMap<String, Object> queryParams)
    {
        // Takes no lock itself; nextJobId locks only while producing the id. Used by
        // onServiceConnected to send replayed requests.
        int jobId = nextJobId();
        requestThread.enqueue(callerRef, reqType, queryParams,
                jobId);
        return jobId;
    }

    /**
     * The request of this class will be performed in a worker thread, so the
     * response has to be sent back on main thread. So use the main looper for
     * delivery. Job id will be used to map the response with request in case of
     * async clients.
     * 
     * @param response
     * @param callerRef
     * @param reqType
     * @param jobId
     */
    protected final void deliverResponse(final String response,
            final MediaManager callerRef, final Integer reqType, final Integer jobId) {
        // The arguments are final so the Runnable can capture them; handleResponse then runs on
        // the main thread after any messages already queued there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.v(TAG, "Job id of the response is: " + jobId);
                Log.v(TAG, "mMainHandler : " + mainHandler);
                Log.v(TAG, "mCallerRef : " + callerRef);
                handleResponse(response, callerRef, reqType, jobId);

            }
        });
    }

    protected final void handleResponse(String response,
            MediaManager callerRef, Integer reqType, Integer jobId)
    {

        // Runs on the main thread under the static lock, so a request method holding the lock
        // through its remote call delays delivery. Error code 800 stands for a null response, a
        // response that fails to parse, and a response with no usable locations.
        synchronized (lock) {

            if (response == null) {
                Log.e(TAG, "media manager response is null");
                ResponseData data = new ResponseData();
                data.statusCode = 800;
                Log.d(TAG, "Null response from media manager..");
                if (callerRef != null) {
                    callerRef.onMediaManagerError(800,
                            null);
                }
                return;
            }

            // parseResponse returns null for bad JSON or a missing bandwidth code; that null
            // becomes error 800 below, unless callerRef is null, in which case nothing is
            // delivered.
            final ResponseData data = parseResponse(response);
            Log.d(TAG, "Got response from media manager...");
            if (callerRef == null) {
                Log.d(TAG, "No valid callback reference available. ");
            }
            else {

                if (data == null) {
                    Log.d(TAG, "Null response from media manager..");
                    callerRef.onMediaManagerError(800,
                            null);

                } else {

                    int i;
                    ArrayList<MediaItem> urlList = new ArrayList<MediaItem>();
                    ArrayList<MediaItem> listLocation = new ArrayList<MediaItem>();
                    // A non-200 bandwidth code fails the whole request: every location's item,
                    // including ones with lookup code 200, goes to onMediaManagerError with that
                    // code.
                    if (data.statusCode != 200) {
                        Log.d(TAG, "Error from media manager...."
                                + String.valueOf(data.statusCode));

                        for (i = 0; i < data.locations.size(); i++) {
                            Log.d(TAG, "Lookup code: " +
                                    data.locations.get(i).lookupCode);
                            urlList.add(data.locations.get(i).item);
                        }
                        callerRef.onMediaManagerError(data.statusCode, urlList);
                    } else {
                        // hasErrorLocation is a field, reset here and after the warning, so it
                        // carries nothing between responses. For lookup codes [200, 415, 200],
                        // listLocation gets two items and urlList one, so the caller first gets a
                        // warning with the failed item's media id and then the completion callback
                        // with the two good items.
                        hasErrorLocation = false;
                        // Get the urls with lookup code as 200
                        for (i = 0; i < data.locations.size(); i++) {
                            if (data.locations.get(i).lookupCode == 200)
                            {
                                Log.v(TAG, "Temp : Added item to the list");
                                listLocation.add(data.locations.get(i).item);
                            } else {
                                hasErrorLocation = true;
                                urlList.add(data.locations.get(i).item);
                            }
                        }

                        if (listLocation.size() > 0)
                        {
                            if (hasErrorLocation)
                            {
                                ArrayList<String> urlList1 = new ArrayList<String>();
                                for (MediaItem item : urlList) {
                                    urlList1.add(item.getMediaId());
                                }
                                callerRef.onMediaManagerWarning(urlList1);
                                hasErrorLocation = false;
                            }
                            Log.v(TAG, "Temp : data size greater than 0: "
                                    + (reqType == 1 ? "load" :
                                            reqType == 2 ? "stop" :
                                                    reqType == 3 ? "realloc" :
                                                            reqType == 4 ? "lookup" :
                                                                    reqType == 5 ?
                                                                            "adLoadLookup" : null));

                            // Type 2 has no case here, so a stop whose response holds successful
                            // locations only logs. Type 3 reports completion without the locations
                            // or the job id.
                            switch (reqType) {
                                case 1:
                                    Log.v(TAG, "Calling mediaLoadcomplete");
                                    callerRef.onLoadComplete(listLocation, jobId);
                                    break;

                                case 3:
                                    callerRef.onReallocationComplete();
                                    break;

                                case 4:
                                    callerRef.onLookUpComplete(listLocation, jobId);
                                    break;
                                case 5:
                                    callerRef.onMediaAdLoadLookUpComplete(listLocation, jobId);
                                    break;
                                default:
                                    Log.d(TAG,
                                            "Invalid request type for media manager request "
                                                    + String.valueOf(reqType));
                            }
                        } else {
                            // With no successful location, a stop counts as a finished
                            // deallocation and any other type gets error 800 with no item list. A
                            // stop with bandwidth code 200 therefore completes whether its
                            // locations list is empty or holds only failures.
                            if (reqType == 2)
                            {
                                Log.d(TAG, "mCallerRef " + String.valueOf(callerRef));
                                callerRef.onDeallocationComplete();
                            } else {
                                Log.d(TAG,
                                        "No valid locations returned from media manager..");
                                callerRef.onMediaManagerError(
                                        800, null);
                            }

                        }

                    }

                }

            }

        }
    }

    private static ResponseData parseResponse(String response)
    {

        JSONObject jsonObject;
        try
        {
            // Any JSONException from here on, including one from a required key missing in a
            // single location, makes the whole parse return null and discards every other
            // location.
            jsonObject = new JSONObject(response);
            ResponseData data = new ResponseData();
            // The bandwidth code is required and its absence counts as unparsable. Locations are
            // optional, and a response without them yields data with an empty list.
            if (jsonObject.has("bandwidth_allocation_code"))
            {
                data.statusCode =
                        jsonObject.getInt("bandwidth_allocation_code");
            } else {
                Log.d(TAG, "No b/w code returned from media manager..");
                return null;
            }

            if (jsonObject.has("locations"))
            {

                JSONArray locations = (JSONArray)jsonObject.getJSONArray("locations");

                int count = locations.length();
                if (count > 0)
                {

                    for (int i = 0; i < count; i++)
                    {
                        JSONObject location =
                                (JSONObject)locations.getJSONObject(i);
                        // lookup_code is required for every location: 200 builds a full item, and
                        // any other code builds a placeholder that carries only the media URI and
                        // cid.
                        int status = location.getInt("lookup_code");

                        LookupResult result = new LookupResult();
                        result.lookupCode = status;

                        if (status == 200)
                        {
                            String url = location.getString("media_url");
                            ArrayList<MediaItem> listMediaUrl = new ArrayList<MediaItem>();

                            JSONArray mediaUrlArray = null;

                            // optString returns an empty string for a missing key, so bt and dcap
                            // are never null here.
                            String bt = location.optString("bt");
                            String dcap = location.optString("dcap");
                            if (location.has("media_url_list"))
                            {

                                mediaUrlArray = location
                                        .getJSONArray("media_url_list");
                            }

                            // The location's capability ends up as the dcap of the last
                            // media_url_list entry; the location's own dcap or bt is used only
                            // when that list is missing or empty.
                            String dcapStr = "none";
                            if (mediaUrlArray != null) {
                                for (int k = 0; k < mediaUrlArray.length(); k++)
                                {
                                    JSONObject obj =
                                            (JSONObject)mediaUrlArray
                                                    .getJSONObject(k);
                                    String mediaUrlInternal =
                                            obj.getString("media_url");
                                    String bcapStr =
                                            obj.getString("bt");
                                    dcapStr =
                                            obj.optString("dcap");
                                    Log.v(TAG,
                                            "dcap is: " + String.valueOf(dcapStr));
                                    // An entry without dcap gets "bt" when its bt is "1" and
                                    // "none" otherwise; the entry's bt, media_url and seek_delay
                                    // are required and throw when missing.
                                    if (dcapStr.isEmpty()) {
                                        if (bcapStr.compareTo("1") == 0) {
                                            dcapStr = "bt";
                                        } else {
                                            dcapStr = "none";
                                        }
                                    }

                                    int seekDelay = obj
                                            .getInt("seek_delay");

                                    String cidStr = obj.optString("cid", "");
                                    // cid and license_server_url default to empty; the license
                                    // server URL is stored on the item through setSubtitle.
                                    String licenseServerUrl = obj.optString("license_server_url",
                                            "");

                                    MediaItem mediaItem = new MediaItem(
                                            null, mediaUrlInternal,
                                            null,
                                            dcapStr,
                                            cidStr);
                                    Log.v(TAG, "Seek delay is: " + String.valueOf(seekDelay));
                                    mediaItem.setPosition(seekDelay);
                                    mediaItem.setSubtitle(licenseServerUrl);
                                    listMediaUrl.add(mediaItem);

                                    // An entry with a non-null ad_id is an advertisement carrying
                                    // its parsed details. Without one, it counts as an
                                    // advertisement only when its URL differs from the location's
                                    // media_url, so for entries X and Y under media_url X only Y
                                    // is flagged.
                                    if (obj.has("ad_id") && !obj.isNull("ad_id")){
                                        mediaItem.setAdvertisementItem(parseAdvertisement(obj));
                                        mediaItem.setAdvertisement(true);
                                    } else {
                                        if (mediaUrlInternal.equals(url))
                                            mediaItem.setAdvertisement(false);
                                        else
                                            mediaItem.setAdvertisement(true);
                                    }
                                }
                            } else {
                                dcapStr = "none";
                            }

                            // Example: with no media_url_list, an empty dcap and bt "1" give
                            // capability "bt", while bt "0" leaves "none".
                            if (listMediaUrl.isEmpty())
                            {
                                if (!dcap.isEmpty())
                                {
                                    dcapStr = dcap;
                                } else {
                                    if (bt.compareTo("1") == 0)
                                    {
                                        dcapStr = "bt";
                                    }
                                }
                            }

                            String capability = dcapStr;
                            String uri = location.getString("media_uri");
                            String parentUri = location
                                    .getString("parent_uri");
                            String cidString = location.optString("cid", "");
                            // The sub-entries built above become the item's child list; media_uri
                            // and parent_uri are required here.
                            result.item = new MediaItem(
                                    uri,
                                    url,
                                    parentUri,
                                    capability,
                                    cidString);
                            result.item.setItems(listMediaUrl);

                            Log.d(TAG, "Got media location for " + uri
                                    + " location: " + url
                                    + " capability " + bt);
                            data.locations.add(result);
                        } else {
                            String uri = location.getString("media_uri");
                            String cidString = location.optString("cid", "");
                            // In this case lookup code is something else such as 415
                            if (status == 415) {
                                result.item = new MediaItem(
                                        uri,
                                        "",
                                        "",
                                        "none",
                                        cidString);
                            } else {
                                result.item = new MediaItem(
                                        uri,
                                        "",
                                        "",
                                        "",
                                        cidString);
                            }

                            Log.d(TAG,
                                    "Error in media manager lookup for : " + uri +
                                            " code: " + status);
                            data.locations.add(result);
                        }
                    }

                    if (data.locations.size() == 0)
                    {
                        Log.d(TAG,
                                "No location data returned...");

                    }

                } else {
                    Log.d(TAG,
                            "No location data returned from media manager..");

                }

            } else {
                Log.d(TAG,
                        "No location data returned from media manager..");
            }

            // A response with a bandwidth code but no usable locations still returns data, which
            // handleResponse treats as having no successful location.
            return data;

        }
        catch (JSONException e)
        {
            Log.e(TAG, "Json error " + e.getMessage());
            return null;
        }
    }

    private static AdvertisementItem parseAdvertisement(JSONObject obj)
    {
        // Only ad_id is required; the other three fields default to empty when missing or JSON
        // null. A JSON failure or a null obj yields an AdvertisementItem from the no-argument
        // constructor, and the caller still flags the item as an advertisement.
        if (obj != null) {
            try {
                String adId = obj.getString("ad_id");
                String zonePath = (obj.has("zone_path") &&
                        !obj.isNull("zone_path")) ? obj.getString("zone_path") : "";
                String destinationType = (obj.has("destination_type") &&
                        !obj.isNull("destination_type")) ? obj.getString("destination_type") : "";
                String destinationName = (obj.has("destination_name") &&
                        !obj.isNull("destination_name")) ? obj.getString("destination_name") : "";

                return new AdvertisementItem(adId, zonePath, destinationType,
                        destinationName, "");
            } catch (JSONException e) {
                Log.exception(e);
            }
        }
        return new AdvertisementItem();
    }

    /**
     * Holds the parsed bandwidth code and the per-location results; 800 is the default and also
     * the code handleResponse reports for null or unparsable responses.
     */
    static final class ResponseData
    {
        int statusCode = 800;
        ArrayList<LookupResult> locations = new ArrayList<LookupResult>();
    }

    /**
     * Holds one location's lookup code and the MediaItem built for it; parseResponse sets both for
     * each location it adds.
     */
    static final class LookupResult
    {
        int lookupCode = 800;
        MediaItem item;
    }

    /**
     * Message kinds for the request thread. The constant order fixes the msg.what values, and a
     * new constant with no case in handleMessage is ignored there.
     */
    enum MessageType
    {
        MSG_POST_IN_QUEUE, MSG_PERSONALIZE_DEVICE
    }
}
