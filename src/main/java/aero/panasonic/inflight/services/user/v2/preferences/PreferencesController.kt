/*
 * Keeps a user preference record (theme, brightness, languages, parental rating and genre lists)
 * in step with a native seat sync store reached through NativeSyncController. Setters, synchronize
 * and getRemotePreferences call the native store on the caller's thread and update the shared
 * PreferenceItem at once. Init, adapter registration, the startup read and conflict resolution go
 * as Message objects to a background HandlerThread, whose RequestHandler makes the native call and
 * parses the JSON reply. Replies carry a sync_client_result index and, on success, a delta string
 * whose preferences object is merged into PreferenceItem. Listener callbacks from the worker are
 * posted to clientHandler, the looper of the thread that built the controller or the main looper.
 * Conflicts become PreferencesConflictItem objects that are either resolved by timestamp or handed
 * to the listener, depending on the conflict strategy.
 */
package aero.panasonic.inflight.services.user.v2.preferences

import aero.panasonic.inflight.services.sync.IRemoteSyncAdapter
import aero.panasonic.inflight.services.sync.IRemoteSyncAdapterRegisterListener
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager
import aero.panasonic.inflight.services.user.v2.ConflictItem
import aero.panasonic.inflight.services.user.v2.ConflictResolution
import aero.panasonic.inflight.services.user.v2.ConflictStrategy
import aero.panasonic.inflight.services.user.v2.Sync
import aero.panasonic.inflight.services.user.v2.SyncError
import aero.panasonic.inflight.services.user.v2.UserOperationException
import aero.panasonic.inflight.services.user.v2.common.NativeSyncController
import aero.panasonic.inflight.services.user.v2.common.SyncClientResult
import aero.panasonic.inflight.services.utils.Log

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves callers through IPreferencesController and listens to RemoteSyncAdapterManager so that
 * seat adapter registration reaches the native layer. The constructor should run on the thread
 * meant to receive callbacks, since clientHandler is bound to that thread's looper.
 */
class PreferencesController(context: Context) : IRemoteSyncAdapterRegisterListener, IPreferencesController {
    /**
     * Field names of the JSON exchanged with NativeSyncController and of the Bundles passed to the
     * worker. preferencesKey is also the key under which every setter stores its value and the key
     * read once at startup.
     */
    private val remoteSnapshotKey = "remote_snapshot"
    private val deltaKey = "delta"
    private val syncClientResultKey = "sync_client_result"
    private val preferencesKey = "preferences"
    private val keyFieldName = "key"
    private val valueKey = "value"
    private val conflictItemKey = "conflict_item"

    /**
     * Created and started in init, so it is still null while the earlier init steps run.
     */
    private var requestThread : RequestHandlerThread? = null
    private val nativeSyncController : NativeSyncController = NativeSyncController(context)

    /**
     * The only PreferenceItem this controller holds. Setters and synchronize write it from the
     * caller's thread, the MsgSync handler from the worker thread, and posted updates from the
     * client thread.
     */
    private var preferenceItem: PreferenceItem
    /**
     * Bound in init to the constructing thread's looper, or to the main looper when that thread
     * has none. Every callback this class posts runs there.
     */
    private lateinit var clientHandler : Handler
    /**
     * Starts at -1, which no thread id equals because Java thread ids are positive, so the check
     * in init always binds clientHandler.
     */
    private var clientThreadId : Long = -1
    private var syncListener : Sync.SyncListener? = null
    /**
     * Last list built by processConflicts. notifySyncListener hands it to onConflict whenever a
     * SYNC_CLIENT_ERROR_CONFLICTS result is reported, so it may come from an earlier sync.
     */
    private var conflictItems : List<PreferencesConflictItem>? = null
    /**
     * Null means no strategy was set, which processConflicts treats like USER_DEFINED.
     */
    private var conflictStrategy : ConflictStrategy? = null;

    companion object {
        private val TAG = PreferencesController::class.java.simpleName
    }

    /**
     * Message.what carries the ordinal of these values, and handleMessage maps it back with
     * values(), so both sides depend on this declaration order.
     */
    enum class MessageId {
        MsgRegisterSeatAdapterOptions,
        MsgSync,
        MsgResolveConflicts,
        MsgGetValue,
        MsgInit
    }

    /**
     * Runs on the worker looper. Each message makes one blocking native call and turns its JSON
     * reply into PreferenceItem changes and listener callbacks.
     */
    inner class RequestHandler(looper: Looper?) : Handler(looper) {
        /**
         * The enclosing controller, used to reach applyUpdate, processConflicts and conflictItems.
         */
        private val owner : PreferencesController = this@PreferencesController
        override fun handleMessage(inputMessage: Message?) {
            super.handleMessage(inputMessage)

            inputMessage?.let {
                Log.v(TAG, "handleMessage() $inputMessage")
                // Every message this class builds uses a MessageId ordinal, so the index is always
                // in range.
                val messageId = MessageId.values()[inputMessage.what]
                val data = inputMessage.data

                when (messageId) {
                    MessageId.MsgInit -> {
                        nativeSyncController?.let {
                            Log.v(TAG, "handleMessage() $inputMessage")
                            // Initialises the native sync client for the PREFERENCES group and
                            // passes the group name in lower case, "preferences", as the second
                            // argument.
                            it.init(RemoteSyncAdapterManager.GroupName.PREFERENCES, RemoteSyncAdapterManager.GroupName.PREFERENCES.name.toLowerCase())
                        }
                    }
                    MessageId.MsgRegisterSeatAdapterOptions -> {
                        nativeSyncController?.let {
                            Log.v(TAG, "registerSeatAdapterOptions()")
                            it.registerSeatAdapterOption()
                        }
                    }

                    MessageId.MsgGetValue -> {
                        nativeSyncController?.let {

                            // Reads the stored value for the key placed in the Bundle by
                            // getPreferences(key); at startup that key is "preferences".
                            val result = it.seatAdapterGet(data.getString(keyFieldName))
                            val bundle = Bundle()
                            bundle.putString("RESPONSE", result)
                            Log.v(TAG, "NotifyListener: $bundle")

                            bundle?.let {
                                try {
                                    val response = bundle.getString("RESPONSE")
                                    // A null or empty reply, or the literal text "null" in any
                                    // case, is skipped. Nothing is then applied and no callback is
                                    // made.
                                    if (response != null && response.length > 0 && !response.equals("null", true)) {
                                        val json = JSONObject(response)
                                        var jsonData = json
                                        // Both reply shapes are accepted.
                                        // {"preferences":{"interactive_theme":"dark"}} and
                                        // {"interactive_theme":"dark"} both give jsonData
                                        // {"interactive_theme":"dark"}.
                                        if (json.has(preferencesKey)) {
                                            jsonData = json.getJSONObject(preferencesKey)
                                        }

                                        jsonData?.let {
                                            // The merge and onUserDataChanged run on the client
                                            // thread in that order, so the listener already sees
                                            // the updated item.
                                            clientHandler!!.post(object : Runnable {
                                                override fun run() {
                                                    try {
                                                        Log.v(
                                                            TAG,
                                                            "applyUpdate() $jsonData"
                                                        )
                                                        owner.applyUpdate(jsonData)

                                                        //Send callback if needed
                                                        syncListener?.onUserDataChanged()
                                                    } catch (e: JSONException) {
                                                        Log.e(
                                                            TAG, "JSONException while applying updates: ${e}.message"
                                                        )
                                                    }
                                                }
                                            })
                                        }
                                    }
                                } catch (e: JSONException) {
                                    // A reply that is not a JSON object, or whose preferences
                                    // value is not an object, ends here with no callback.
                                    Log.e(TAG, "JSONException while applying updates: ${e}.message")
                                }
                            }

                        }

                    }

                    MessageId.MsgResolveConflicts -> {
                        nativeSyncController?.let {
                            try {
                                // Sends the conflict JSON and the JSON of the chosen side, both
                                // put in the Bundle by resolveConflict.
                                val response = it.seatAdapterResolveConflict(
                                    data.getString(conflictItemKey),
                                    data.getString(valueKey)
                                )
                                // A reply that is not valid JSON is logged in the outer catch, and
                                // no listener call follows.
                                val result = JSONObject(response)
                                // A reply without a result code produces no callback at all.
                                if (result.has(syncClientResultKey!!)) {
                                    Log.v(
                                        TAG,
                                        "sync result code: ${result.getInt(syncClientResultKey)}"
                                    )
                                    // The native code is used as an index into SyncClientResult's
                                    // declaration order: code n selects the n-th declared value,
                                    // counting from 0.
                                    var syncResult = SyncClientResult.values()[result
                                        .getInt(
                                            syncClientResultKey!!
                                        )]
                                    when (syncResult) {
                                        SyncClientResult.SYNC_CLIENT_SUCCESS -> {
                                            if (result.has(deltaKey!!)) {
                                                // The delta is itself a JSON string, so it is parsed
                                                // a second time, and only its preferences object is
                                                // merged.
                                                val snapshot = result.getString(deltaKey!!)
                                                Log.v(TAG, "Delta snapshot received: $snapshot")
                                                try {
                                                    val snapshotJson = JSONObject(snapshot)
                                                    if (snapshotJson.has(preferencesKey!!)) {
                                                        val preferencesJson = snapshotJson.getJSONObject(preferencesKey!!)
                                                        // Applied on the client thread, before the success
                                                        // notification runs there.
                                                        clientHandler.post {
                                                            try {
                                                                owner.applyUpdate(preferencesJson)
                                                            } catch (e: JSONException) {
                                                                Log.e(TAG, "Delta snapshot error received: $snapshot")
                                                            }
                                                        }
                                                    }
                                                } catch (e: JSONException) {
                                                    Log.e(TAG, "Delta snapshot error received: $snapshot")
                                                }
                                            }
                                            // Success is reported even when the delta was missing
                                            // or failed to parse.
                                            notifySyncListener(owner, syncResult)
                                        }
                                        else -> notifySyncListener(owner, syncResult)
                                    }
                                }
                            } catch (e: JSONException) {
                                Log.exception(e)
                            }
                        }
                    }

                    MessageId.MsgSync -> {
                        try {
                            // Performs the same native sync as synchronize, but off the caller's
                            // thread and without first checking for pending conflicts.
                            val response = nativeSyncController!!.seatAdapterSync();
                            val result = JSONObject(response)
                            Log.v(TAG, "sync result code: $result")
                            if (result.has(syncClientResultKey!!)) {
                                Log.v(TAG, "sync result code: ${result.getInt(syncClientResultKey)}")
                                var syncResult = SyncClientResult.values()[result.getInt(syncClientResultKey!!)]
                                when (syncResult) {
                                    SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS -> {
                                        // Conflicts are fetched and handled here rather than
                                        // through notifySyncListener. processConflicts either
                                        // resolves them by timestamp or posts onConflict.
                                        owner.processConflicts(nativeSyncController!!.seatAdapterGetConflicts())
                                    }
                                    SyncClientResult.SYNC_CLIENT_SUCCESS -> {
                                        if (result.has(deltaKey!!)) {
                                            val snapshot = result.getString(deltaKey!!)
                                            Log.v(TAG, "Delta snapshot received: $snapshot")
                                            try {
                                                val snapshotJson = JSONObject(snapshot)
                                                if (snapshotJson.has(preferencesKey!!)) {
                                                    val preferencesJson = snapshotJson.getJSONObject(preferencesKey!!)
                                                    // Here the merge runs directly on the worker thread,
                                                    // before the notification is posted to the client
                                                    // thread. The MsgGetValue and MsgResolveConflicts
                                                    // paths post their merge to the client thread
                                                    // instead.
                                                    owner.applyUpdate(preferencesJson)
                                                }
                                            } catch (e: JSONException) {
                                                Log.e(TAG, "Delta snapshot error received: $snapshot")
                                            }
                                        }
                                        notifySyncListener(owner, syncResult)
                                    }
                                    else -> notifySyncListener(owner, syncResult)
                                }
                            }
                        } catch (e: JSONException) {
                            Log.exception(e)
                        }
                    }
                }
                Unit
            }
        }

        /**
         * Maps each result to one listener call on the client thread. SUCCESS gives onSyncFinished
         * with the current time, and CONFLICTS gives onConflict with the stored conflictItems. The
         * error codes give onSyncFailed, with DB, internal and key-not-found errors all reported
         * as INTERNAL_ERROR.
         */
        private fun notifySyncListener(owner : PreferencesController, syncResult: SyncClientResult) {
            Log.e(TAG, "notifyListener with SyncClientResult: $syncResult")
            try {
                // If no listener is set when this is called, the result is dropped rather than
                // kept for a later listener.
                if (clientHandler != null && syncListener != null) {
                    clientHandler!!.post(object : Runnable {
                        override fun run() {
                            try {
                                syncListener?.let {
                                    when (syncResult) {
                                        SyncClientResult.SYNC_CLIENT_ERROR_BAD_PARAMS -> {
                                            it.onSyncFailed(SyncError.BAD_REQUEST)
                                        }
                                        SyncClientResult.SYNC_CLIENT_ERROR_CONFLICT_NOT_FOUND -> {
                                            it.onSyncFailed(SyncError.CONFLICT_NOT_FOUND)
                                        }
                                        SyncClientResult.SYNC_CLIENT_ERROR_CONFLICT_RES_NEEDED -> {
                                            it.onSyncFailed(SyncError.CONFLICT_RESOLUTION_NEEDED)
                                        }
                                        SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS -> {
                                            it.onConflict(owner.conflictItems)
                                        }
                                        SyncClientResult.SYNC_CLIENT_ERROR_DB_ERROR -> {
                                            it.onSyncFailed(SyncError.INTERNAL_ERROR)
                                        }
                                        SyncClientResult.SYNC_CLIENT_ERROR_INTERNAL_ERROR -> {
                                            it.onSyncFailed(SyncError.INTERNAL_ERROR)
                                        }
                                        SyncClientResult.SYNC_CLIENT_ERROR_KEY_NOT_FOUND -> {
                                            it.onSyncFailed(SyncError.INTERNAL_ERROR)
                                        }
                                        SyncClientResult.SYNC_CLIENT_ERROR_SYNC_ERROR -> {
                                            it.onSyncFailed(SyncError.ERROR_SYNC_ERROR)
                                        }
                                        SyncClientResult.SYNC_CLIENT_ERROR_SYNC_IN_PROGRESS -> {
                                            it.onSyncFailed(SyncError.ERROR_SYNC_IN_PROGRESS)
                                        }
                                        SyncClientResult.SYNC_CLIENT_SUCCESS -> {
                                            it.onSyncFinished(Date())
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Exceptions thrown by the listener are caught and logged here
                                // instead of propagating out of the posted Runnable.
                                Log.e(TAG, "error while notifying: ${e.message}")
                                Log.exception(e)
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                Log.exception(e)
            }
        }
    }


    /**
     * Worker thread for native calls. Requests made before onLooperPrepared have no handler yet
     * and are kept in pendingMessages, then flushed once the looper is ready; both under the
     * thread's lock, so none is left behind while the handler is being made.
     */
    inner class RequestHandlerThread : HandlerThread(TAG + ".HandlerThread", android.os.Process.THREAD_PRIORITY_BACKGROUND) {
        private val owner : PreferencesController = this@PreferencesController
        private var handler : Handler? = null
        // Messages queued until the looper is prepared
        private val pendingMessages = mutableListOf<Message>()

        /**
         * Draining from index 0 keeps the order in which requests were made, so the MsgInit queued
         * by init still reaches the handler before the startup MsgGetValue.
         */
        @Synchronized override fun onLooperPrepared() {
            super.onLooperPrepared()
            handler = RequestHandler(this.looper)
            Log.v(TAG, "onLooperPrepared().. ${handler}: MessageQueue size: ${pendingMessages.size}")

            while (pendingMessages.isNotEmpty()) {
                handler?.sendMessage(pendingMessages.removeAt(0))
            }
        }

        /**
         * Removes waiting messages of all five kinds from the handler's queue; a message already
         * being handled is not stopped. Before the looper is prepared there is no handler, so
         * nothing is removed, and pendingMessages is never touched.
         */
        fun cleanup() {
            handler?.let {
                it.removeMessages(MessageId.MsgRegisterSeatAdapterOptions.ordinal)
                it.removeMessages(MessageId.MsgSync.ordinal)
                it.removeMessages(MessageId.MsgResolveConflicts.ordinal)
                it.removeMessages(MessageId.MsgGetValue.ordinal)
                it.removeMessages(MessageId.MsgInit.ordinal)
            }
        }

        /**
         * Each request method follows one pattern: send straight to the handler once it exists,
         * otherwise append to pendingMessages. The early return keeps a message from being both
         * sent and queued.
         */
        @Synchronized fun nativeInit() {
            handler?.let {
                val message = Message()
                message.what = MessageId.MsgInit.ordinal
                it.sendMessage(message)
                return
            }

            val message = Message()
            message.what = MessageId.MsgInit.ordinal
            pendingMessages.add(message)
        }

        @Synchronized fun registerAdapterOptions() {
            handler?.let {
                val message = Message()
                message.what = MessageId.MsgRegisterSeatAdapterOptions.ordinal
                it.sendMessage(message)
                return
            }

            val message = Message()
            message.what = MessageId.MsgRegisterSeatAdapterOptions.ordinal
            pendingMessages.add(message)
        }

        @Synchronized fun sync() {
            handler?.let {
                val message = Message()
                message.what = MessageId.MsgSync.ordinal
                it.sendMessage(message)
                return
            }

            val message = Message()
            message.what = MessageId.MsgSync.ordinal
            pendingMessages.add(message)
        }

        /**
         * The Bundle is attached as it is and read on the worker under conflictItemKey and
         * valueKey.
         */
        @Synchronized fun resolveConflicts(bundle : Bundle) {
            handler?.let {
                val message = Message()
                message.what = MessageId.MsgResolveConflicts.ordinal
                message.data = bundle
                it.sendMessage(message)
                return
            }

            val message = Message()
            message.what = MessageId.MsgResolveConflicts.ordinal
            message.data = bundle
            pendingMessages.add(message)
        }

        /**
         * Wraps the key in a Bundle under keyFieldName, which the MsgGetValue handler reads back.
         */
        @Synchronized fun getPreferences(key : String) {
            handler?.let {
                val message = Message()
                message.what = MessageId.MsgGetValue.ordinal
                val bundle = Bundle()
                bundle.putString(owner.keyFieldName, key)
                message.data = bundle
                it.sendMessage(message)
                return
            }

            val message = Message()
            message.what = MessageId.MsgGetValue.ordinal
            val bundle = Bundle()
            bundle.putString(owner.keyFieldName, key)
            message.data = bundle
            pendingMessages.add(message)
        }
    }

    /**
     * clientHandler is bound before the worker exists, and then requests are queued in the order
     * MsgInit, seat registrations, then the startup read.
     */
    init {
        Log.v(TAG, "Creating Ped controller")
        preferenceItem = PreferenceItem()
        nativeSyncController?.let {
            // Must come before the worker starts: worker handlers post through the lateinit
            // clientHandler, and reading it unset would throw
            // UninitializedPropertyAccessException.
            if (Thread.currentThread().id != clientThreadId) {
                clientHandler = if (Looper.myLooper() != null) Handler() else Handler(Looper.getMainLooper())
                clientThreadId = Thread.currentThread().id
            }

            // From here on, seat adapters of the PREFERENCES group are reported to
            // onAdapterRegistered and onAdapterUnregistered.
            RemoteSyncAdapterManager.getInstance().setRemoteAdapterRegisteredListener(RemoteSyncAdapterManager.GroupName.PREFERENCES, this)
        }

        requestThread = RequestHandlerThread()
        requestThread!!.start()
        nativeInit()
        // Loads the stored preferences once at startup. The reply is merged on the client thread
        // and announced with onUserDataChanged.
        requestThread!!.getPreferences(key = preferencesKey)
    }
    /**
     * Queues native init first, then one options registration for each SEAT adapter already known
     * to RemoteSyncAdapterManager. Adapters that arrive later are handled by onAdapterRegistered,
     * and other adapter types are ignored.
     */
    private fun nativeInit() {
        requestThread?.nativeInit()

        val adapters = RemoteSyncAdapterManager.getInstance().getAdapter(RemoteSyncAdapterManager.GroupName.PREFERENCES)
        if (adapters != null && !adapters.isEmpty()) {
            for (adapterType in adapters.keys) {
                when (adapterType) {
                    RemoteSyncAdapterManager.Type.SEAT -> {
                        requestThread?.let {
                            Log.v(TAG, "registerSeatAdapterOptions()")
                            it.registerAdapterOptions()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The registration is queued on the worker behind any earlier requests, such as MsgInit.
     */
    override fun onAdapterRegistered(type: RemoteSyncAdapterManager.Type, id: Int, remoteSyncAdapter: IRemoteSyncAdapter) {
        when (type) {
            RemoteSyncAdapterManager.Type.SEAT -> {
                requestThread?.let {
                    Log.v(TAG, "registerSeatAdapterOptions()")
                    it.registerAdapterOptions()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Unregistering calls the native layer directly on the calling thread rather than through the
     * worker. A null type is ignored.
     */
    override fun onAdapterUnregistered(type: RemoteSyncAdapterManager.Type?, id: Int, adapter: IRemoteSyncAdapter?) {
        type?.let {
            when (type) {
                RemoteSyncAdapterManager.Type.SEAT -> {
                    nativeSyncController?.let {
                        it.unregisterSeatAdapterOption()
                    }
                }
                else -> {
                }
            }
        }
    }

    //Setters
    /**
     * Parental Control Rating setter
     * @param rating parental control rating
     */
    override fun setParentalControlRating(rating: String) {
        // Writes through on the calling thread: seatAdapterSetKeyValue stores
        // {"parental_control_rating": rating} under the preferences key and returns a
        // SyncClientResult. The Bundle copy reaches preferenceItem only when that result is
        // success.
        val bundle = Bundle()
        bundle.putString("parental_control_rating", rating)

        nativeSyncController?.let {
            val result =  it.seatAdapterSetKeyValue(preferencesKey, JSONObject().also {
                it.put("parental_control_rating", rating)
            }.toString())
            handleSyncResult(result, bundle)
        }
    }

    /**
     * Interactive theme setter
     * @param theme interactive theme
     */
    override fun setInteractiveTheme(theme: String) {
        // Same write-through as the rating setter. On any non-success result handleSyncResult
        // throws, and the stored theme stays as it was.
        val bundle = Bundle()
        bundle.putString("interactive_theme", theme)

        nativeSyncController?.let {
            val result =  it.seatAdapterSetKeyValue(preferencesKey, JSONObject().also {
                it.put("interactive_theme", theme)
            }.toString())
            handleSyncResult(result, bundle)
        }
    }

    /**
     * Interactive brightness setter
     * @param brightness interactive brightness
     */
    override fun setInteractiveBrightness(brightness: Int) {
        val bundle = Bundle()
        bundle.putInt("interactive_brightness", brightness)

        nativeSyncController?.let {
            // For example, brightness 7 is sent as {"interactive_brightness":7}. It is kept in the
            // Bundle as an Int, which applyBundle reads back with getInt.
            val result =  it.seatAdapterSetKeyValue(preferencesKey, JSONObject().also {
                it.put("interactive_brightness", brightness)
            }.toString())
            handleSyncResult(result, bundle)
        }
    }

    /**
     * Language setter
     * @param iso preferred language
     */
    override fun setLanguage(iso: String) {
        val bundle = Bundle()
        bundle.putString("interactive_language", iso)

        nativeSyncController?.let {
            // Stored under the JSON field interactive_language, which is the same name that
            // applyUpdate and synchronize read.
            val result =  it.seatAdapterSetKeyValue(preferencesKey, JSONObject().also {
                it.put("interactive_language", iso)
            }.toString())
            handleSyncResult(result, bundle)
        }
    }

    /**
     * Subs language setter
     * @param iso preferred subtitle language
     */
    override fun setSubtitleLanguage(iso: String) {
        val bundle = Bundle()
        bundle.putString("subtitle_language", iso)

        nativeSyncController?.let {
            // Only this one field is sent, so other stored preferences are not part of the
            // request.
            val result =  it.seatAdapterSetKeyValue(preferencesKey, JSONObject().also {
                it.put("subtitle_language", iso)
            }.toString())
            handleSyncResult(result, bundle)
        }
    }

    /**
     * Soundtrack language setter
     * @param iso preferred soundtrack language
     */
    override fun setSoundtrackLanguage(iso: String) {
        val bundle = Bundle()
        bundle.putString("soundtrack_language", iso)

        nativeSyncController?.let {
            // On failure the caller gets a UserOperationException, and the local soundtrack
            // language is left unchanged.
            val result =  it.seatAdapterSetKeyValue(preferencesKey, JSONObject().also {
                it.put("soundtrack_language", iso)
            }.toString())
            handleSyncResult(result, bundle)
        }
    }

    /**
     * Favorite genres setter
     * Each genre key maps to a list of preferred genre names.
     * @param favoriteGenres map of genre keys to preferred genre names
     */
    override fun setGenres(favoriteGenres: Map<String, List<String>>) {
        val bundle = Bundle()
        // The cast needs a java.util.HashMap or a subclass such as LinkedHashMap, so that the
        // Bundle holds a Serializable value.
        bundle.putSerializable("genre", favoriteGenres as java.util.HashMap<String, List<String>>)
        Log.v(TAG, "setGenres ${toJson("genre", favoriteGenres)}")

        nativeSyncController?.let {
            // On success the whole map is passed to setGenres through applyBundle, not merged
            // category by category.
            val result =  it.seatAdapterSetKeyValue(preferencesKey, toJson("genre", favoriteGenres))
            handleSyncResult(result, bundle)
        }
    }

    /**
     * Success applies the local copy. Any other result throws UserOperationException to the
     * setter's caller: StateIsInConflict for pending conflicts, InternalDBException for database
     * errors and OperationUnsuccessful otherwise.
     */
    private fun handleSyncResult(syncResult: SyncClientResult, bundle: Bundle) {
        when(syncResult) {
            SyncClientResult.SYNC_CLIENT_SUCCESS -> applyBundle(bundle)
            SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS -> throw UserOperationException("StateIsInConflict")
            SyncClientResult.SYNC_CLIENT_ERROR_DB_ERROR -> throw UserOperationException("InternalDBException")
            else -> throw UserOperationException("OperationUnsuccessful")
        }
    }

    /**
     * Copies only the keys present in the Bundle. Each setter puts exactly one key, so one call
     * changes one field.
     */
    private fun applyBundle(bundle: Bundle) {
            if (bundle.containsKey("parental_control_rating")) {
                preferenceItem.setParentalControlRating(bundle.getString("parental_control_rating"))
            }
            if (bundle.containsKey("interactive_language")) {
                preferenceItem.setLanguage(bundle.getString("interactive_language"))
            }
            if (bundle.containsKey("interactive_brightness")) {
                preferenceItem.setInteractiveBrightness(bundle.getInt("interactive_brightness"))
            }
            if (bundle.containsKey("interactive_theme")) {
                preferenceItem.setInteractiveTheme(bundle.getString("interactive_theme"))
            }
            if (bundle.containsKey("subtitle_language")) {
                preferenceItem.setSubtitleLanguage(bundle.getString("subtitle_language"))
            }
            if (bundle.containsKey("soundtrack_language")) {
                preferenceItem.setSoundtrackLanguage(bundle.getString("soundtrack_language"))
            }
            if (bundle.containsKey("genre")) {
                preferenceItem.setGenres(bundle.getSerializable("genre") as java.util.HashMap<String, List<String>>)
            }
    }

    //Getters
    /**
     * Preferences getter
     * @return the preference item
     */
    override fun getPreferences(): PreferenceItem {
        // Returns the controller's own instance, not a copy, so later merges show through the
        // returned object.
        return preferenceItem
    }

    override fun getMovieGenreReferenceList(): ArrayList<String> {
        // Returns a new list, so callers cannot change the stored genres through it. A missing
        // category gives an empty list.
        return if (preferenceItem.genres.containsKey("movie")) {
            ArrayList(preferenceItem.genres.get("movie"))
        } else ArrayList()
    }

    override fun getTvSeriesGenreReferenceList(): ArrayList<String> {
        return if (preferenceItem.genres.containsKey("tvseries")) {
           ArrayList(preferenceItem.genres.get("tvseries"))
        } else ArrayList()
    }

    override fun getAlbumGenreReferenceList(): ArrayList<String> {
        return if (preferenceItem.genres.containsKey("album")) {
            ArrayList(preferenceItem.genres.get("album"))
        } else ArrayList()
    }

    /**
     * Sync listener setter
     * @param syncListener callback listener to register to handle synchronization events
     */
    override fun setSyncListener(syncListener: Sync.SyncListener) {
        // Only one listener is kept, and a later call replaces it. Posted callbacks read this
        // field when they run, so they reach whichever listener is set at that moment.
        this.syncListener = syncListener
    }

    /**
     * Conflict strategy setter
     * @param strategy to apply on the conflict resolution
     */
    override fun setConflictStrategy(strategy: ConflictStrategy) {
        conflictStrategy = strategy
    }

    /**
     * Resolve conflict method which resolves a conflict item with its local or remote value
     * @param conflictItem conflict item to be resolved
     * @param conflictResolution local or remote based
     */
    override fun resolveConflict(conflictItem: ConflictItem, conflictResolution: ConflictResolution) {
        // This only queues the work on the worker. The outcome arrives later through the listener,
        // for example onSyncFinished on success.
        val bundle = Bundle()
        when (conflictResolution) {
            ConflictResolution.LOCAL_CONFLICT -> {
                // conflictItem must be a PreferencesConflictItem, or this cast throws
                // ClassCastException.
                bundle.putString(conflictItemKey, (conflictItem as PreferencesConflictItem).getConflictJsonItem())
                // A local resolution sends getLocalJsonItem() as the value, and a remote one sends
                // getRemoteJsonItem().
                bundle.putString(valueKey, conflictItem.getLocalJsonItem())
                requestThread?.resolveConflicts(bundle);
            }
            ConflictResolution.REMOTE_CONFLICT -> {
                bundle.putString(conflictItemKey, (conflictItem as PreferencesConflictItem).getConflictJsonItem())
                bundle.putString(valueKey, conflictItem.getRemoteJsonItem())
                requestThread?.resolveConflicts(bundle);
                return
            }
            // Merge modes are rejected at once, before anything is queued.
            ConflictResolution.MERGE_UNIQUE -> {
                throw UnsupportedOperationException("Unsupported Operation exception")
            }
            ConflictResolution.MERGE_DUPLICATE -> {
                throw UnsupportedOperationException("Unsupported Operation exception")
            }
        }
    }

    /**
     * Synchronize method
     * Can be called by the client to initiate a synchronization request
     */
    override fun synchronize() {
        // Runs entirely on the calling thread and blocks on each native call. Its listener
        // callbacks are made directly, not posted to clientHandler.
        nativeSyncController?.let {

            // Pending conflicts are handled first and stop the sync: no native sync is attempted
            // and onSyncFinished is not called.
            if (it.seatAdapterHasConflicts()) {
                processConflicts(nativeSyncController.seatAdapterGetConflicts())
            } else {
                val result = it.seatAdapterSync()
                try {
                    val json = JSONObject(result)
                    // A reply without a result code is treated like success and falls through to
                    // the delta merge.
                    if (json.has(syncClientResultKey)) {
                        val syncResult = SyncClientResult.values()[json.getInt(syncClientResultKey)]
                        if (syncResult == SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS) {
                            processConflicts(it.seatAdapterGetConflicts())
                            return
                        } else if (syncResult != SyncClientResult.SYNC_CLIENT_SUCCESS) {
                            // Each result reaches the listener as notifySyncListener maps it.
                            syncListener?.onSyncFailed(when (syncResult) {
                                SyncClientResult.SYNC_CLIENT_ERROR_BAD_PARAMS -> SyncError.BAD_REQUEST
                                SyncClientResult.SYNC_CLIENT_ERROR_CONFLICT_NOT_FOUND -> SyncError.CONFLICT_NOT_FOUND
                                SyncClientResult.SYNC_CLIENT_ERROR_CONFLICT_RES_NEEDED -> SyncError.CONFLICT_RESOLUTION_NEEDED
                                SyncClientResult.SYNC_CLIENT_ERROR_SYNC_ERROR -> SyncError.ERROR_SYNC_ERROR
                                SyncClientResult.SYNC_CLIENT_ERROR_SYNC_IN_PROGRESS -> SyncError.ERROR_SYNC_IN_PROGRESS
                                else -> SyncError.INTERNAL_ERROR
                            })
                            return
                        }
                    }
                    // Starts empty, so a reply without a delta still reaches the success callbacks
                    // with no field changed.
                    var jsonData = JSONObject()
                    val snapshot = json.optString(deltaKey)
                    if (snapshot.length > 0) {
                        Log.v(TAG, "updatePreferenceItem: ${json?.optString(deltaKey!!)}")
                        // A delta without a "preferences" object, such as the "{}" of a sync
                        // that brought nothing, also leaves jsonData empty.
                        jsonData = JSONObject(json?.getString(deltaKey!!)).optJSONObject(preferencesKey) ?: jsonData
                    }

                    // Each field is set only when present, using the same keys and setters as
                    // applyUpdate; only genres take a different route.
                    if (jsonData.has("parental_control_rating")) {
                        preferenceItem.setParentalControlRating(jsonData.getString("parental_control_rating"))
                        Log.v(TAG, preferenceItem.parentalControlRating)
                    }

                    if (jsonData.has("interactive_language")) {
                        preferenceItem.setLanguage(jsonData.getString("interactive_language"))
                        Log.v(TAG, preferenceItem.language)
                    }

                    if (jsonData.has("interactive_brightness")) {
                        preferenceItem.setInteractiveBrightness(jsonData.getInt("interactive_brightness"))
                        Log.v(TAG, preferenceItem.interactiveBrightness.toString())
                    }

                    if (jsonData.has("interactive_theme")) {
                        preferenceItem.setInteractiveTheme(jsonData.getString("interactive_theme"))
                        Log.v(TAG, preferenceItem.interactiveTheme)
                    }

                    if (jsonData.has("subtitle_language")) {
                        preferenceItem.setSubtitleLanguage(jsonData.getString("subtitle_language"))
                        Log.v(TAG, preferenceItem.subtitleLanguage)
                    }

                    if (jsonData.has("soundtrack_language")) {
                        preferenceItem.setSoundtrackLanguage(jsonData.getString("soundtrack_language"))
                        Log.v(TAG, preferenceItem.soundtrackLanguage)
                    }

                    // Genres go through parseGenres, which rebuilds only movie, tvseries and
                    // album. With movie=[A] and tvseries=[B] stored, a delta genre {"movie":["C"]}
                    // gives movie=[C] and keeps tvseries=[B]. The map passed to setGenres holds no
                    // other categories.
                    if (jsonData.has("genre")) {
                        preferenceItem.setGenres(parseGenres(jsonData.getJSONObject("genre")))
                        Log.v(TAG, preferenceItem.genres.entries.toString())
                    }

                    //Send callback if needed
                    syncListener?.onUserDataChanged()
                    // Both callbacks run on the calling thread after all fields are merged. A
                    // JSONException anywhere above skips them, leaves any fields already set in
                    // place, and is only logged.
                    syncListener?.onSyncFinished(Date())

                } catch (e: JSONException) {
                    Log.exception(e)
                    Log.e(TAG, e.message)
                }
            }
        }
    }

    /**
     * A synchronous lookup of the remote side of one conflict. Any exception, non-success code or
     * missing remote_snapshot gives an empty PreferenceItem instead of an error.
     */
    override fun getRemotePreferences(conflictJsonItem: String): PreferenceItem {
        var conflictPrefItem = PreferenceItem()
        try {
            val res = nativeSyncController!!.seatAdapterGetConflictSnapshots(conflictJsonItem)
            val json = JSONObject(res)
            if (json.has(syncClientResultKey!!)) {
                Log.v(TAG, "sync result code: ${json.getInt(syncClientResultKey)}")
                var syncResult = SyncClientResult.values()[json.getInt(syncClientResultKey!!)]
                when (syncResult) {
                    SyncClientResult.SYNC_CLIENT_SUCCESS -> {
                        if (json.has(remoteSnapshotKey)) {
                            conflictPrefItem = processRemoteSnapshot(json.getString(remoteSnapshotKey))
                            Log.v(TAG, "remoteSnapshot() $conflictPrefItem")
                        }
                    }
                    else -> Unit
                }
            }

        } catch (e: Exception) {
            Log.exception(e)
        }

        return conflictPrefItem
    }

    /**
     * The snapshot is parsed as JSON, and its preferences object is handed to PreferenceItem's
     * JSON constructor. Malformed text or a missing preferences object gives an empty item.
     */
    private fun processRemoteSnapshot(snapshot : String)  : PreferenceItem {
        Log.v(TAG, "processRemoteSnapshot() $snapshot")
        try {
            val json = JSONObject(snapshot)
            if (json.has(preferencesKey!!)) {
                return PreferenceItem(json.getJSONObject(preferencesKey!!))
            } else {
                return PreferenceItem()
            }
        } catch (e: JSONException) {
            Log.e(TAG, "processRemoteSnapshot() $snapshot")
            return PreferenceItem()
        }
    }

    /**
     * Builds {key:{category:[names...]}}. For example, genre with movie → [Drama] gives
     * {"genre":{"movie":["Drama"]}}, and an empty map gives {"genre":{}}.
     */
    private fun toJson(key: String, genreMap: Map<String, List<String>>) : String {
        var jsonData = JSONObject()
        var jsonGenres = JSONObject()

        genreMap.entries?.forEach {
            var genreArray = it.value?.iterator()
            var jsonArray = JSONArray()
            genreArray?.forEach {
                jsonArray.put(it)
            }
            jsonGenres.put(it.key, jsonArray)
        }
        jsonData.put(key, jsonGenres)
        Log.v(TAG, "getGenrePreferencesJson $jsonData")
        return jsonData.toString()
    }

    /**
     * Only movie, tvseries and album are read. A category missing from the JSON keeps a copy of
     * the currently stored list, so a partial delta does not erase it, while a present but empty
     * array clears it.
     */
    private fun parseGenres(jsonData : JSONObject) : Map<String, List<String>> {
        val genreMap = mutableMapOf<String, List<String>>()

        jsonData?.let {
            if (jsonData.has("movie")) {
                // A value that is not an array throws JSONException. That exception ends
                // synchronize's merge in its catch block, after the earlier fields were already
                // set.
                var jsonArray = jsonData.getJSONArray("movie")
                val genreValues = mutableListOf<String>()
                jsonArray?.let {
                    for (position in 0 until it.length()) {
                        genreValues?.add(it.getString(position))
                    }
                }
                Log.v(TAG, "getGenreFromPreferencesJson $genreValues")
                genreMap.put("movie", genreValues)
            } else if (preferenceItem.genres.get("movie") != null) {
                genreMap.put("movie", ArrayList(preferenceItem.genres.get("movie")))
            }

            if (jsonData.has("tvseries")) {
                var jsonArray = jsonData.getJSONArray("tvseries")
                var genreValues = mutableListOf<String>()
                jsonArray?.let {
                    for (position in 0 until it.length()) {
                        genreValues?.add(it.getString(position))
                    }
                }
                Log.v(TAG, "getGenreFromPreferencesJson $genreValues")
                genreMap.put("tvseries", genreValues)
            } else if (preferenceItem.genres.get("tvseries") != null) {
                genreMap.put("tvseries", ArrayList(preferenceItem.genres.get("tvseries")))
            }

            if (jsonData.has("album")) {
                var jsonArray = jsonData.getJSONArray("album")
                var genreValues = mutableListOf<String>()
                jsonArray?.let {
                    for (position in 0 until it.length()) {
                        genreValues?.add(it.getString(position))
                    }
                }
                Log.v(TAG, "getGenreFromPreferencesJson $genreValues")
                genreMap.put("album", genreValues)
            } else if (preferenceItem.genres.get("album") != null) {
                genreMap.put("album", ArrayList(preferenceItem.genres.get("album")))
            }
            Unit
        }

        return genreMap
    }

    /**
     * Only keys present in the JSON change. Each genre category present is passed to putGenre, and
     * categories absent from the JSON are not passed at all.
     */
    private fun applyUpdate(jsonData: JSONObject) {
        if (jsonData.has("interactive_theme")) {
            val theme = jsonData.getString("interactive_theme")
            preferenceItem.setInteractiveTheme(theme)
        }

        if (jsonData.has("interactive_brightness")) {
            val brightness = jsonData.getInt("interactive_brightness")
            preferenceItem.setInteractiveBrightness(brightness)
        }

        if (jsonData.has("interactive_language")) {
            val language = jsonData.getString("interactive_language")
            preferenceItem.setLanguage(language)
        }

        if (jsonData.has("soundtrack_language")) {
            val language = jsonData.getString("soundtrack_language")
            preferenceItem.setSoundtrackLanguage(language)
        }

        if (jsonData.has("subtitle_language")) {
            val language = jsonData.getString("subtitle_language")
            preferenceItem.setSubtitleLanguage(language)
        }

        if (jsonData.has("parental_control_rating")) {
            val rating = jsonData.getString("parental_control_rating")
            preferenceItem.setParentalControlRating(rating)
        }

        // Each category is read in full before putGenre, so a malformed array throws before that
        // category is stored. Categories handled earlier in the loop stay stored.
        if (jsonData.has("genre")) {
            val genresJsonObject = jsonData.getJSONObject("genre")
            genresJsonObject?.let {
                for(key in it.keys()) {
                    var genres = mutableListOf<String>()
                    val jsonArray = genresJsonObject.getJSONArray(key)
                    for (position in 0 until  jsonArray.length()) {
                        genres.add(jsonArray.getString(position))
                    }

                    synchronized(this) {
                        preferenceItem.putGenre(key, genres)
                    }
                }
            }
        }
    }

    /**
     * A null string changes nothing, including conflictItems. Otherwise the parsed list replaces
     * conflictItems before the strategy runs, so a later notifySyncListener sees this list.
     */
    private fun processConflicts(conflictsJson : String?) {
        conflictsJson?.let {
            conflictItems = parseConflictItems(JSONArray(it))
            conflictItems?.let {
                conflictStrategy?.let {
                    when (it) {
                        // KEEP_LATEST resolves every item without telling the listener, while
                        // USER_DEFINED, or no strategy at all, posts onConflict.
                        ConflictStrategy.KEEP_LATEST -> resolveByTimestamp(conflictItems!!)
                        ConflictStrategy.USER_DEFINED -> notifyConflict(conflictItems!!)
                    }
                } ?: notifyConflict(conflictItems!!)
            }
        }
    }

    /**
     * Local wins only when its timestamp compares strictly greater, so equal timestamps choose
     * REMOTE_CONFLICT. Each item's own resolveConflict receives the choice.
     */
    private fun resolveByTimestamp(conflictItems: List<PreferencesConflictItem>) {
        conflictItems?.forEach {
            val res = if (it.localTimestamp.compareTo(it.remoteTimestamp) > 0) {
                ConflictResolution.LOCAL_CONFLICT
            } else {
                ConflictResolution.REMOTE_CONFLICT
            }

            it.resolveConflict(res)
        }
    }

    private fun parseConflictItems(jsonItems : JSONArray) : List<PreferencesConflictItem> {
        val conflicts = mutableListOf<PreferencesConflictItem>()
        Log.v(TAG, "getPedPreferencesConflictItem() $jsonItems")
        // An element that is not an object, or that PreferencesConflictItem fails to parse, is
        // logged and skipped. The list can therefore be shorter than the array, and an empty array
        // gives an empty list.
        for (i in 0 until jsonItems.length()) {
            var jsonItem : JSONObject? = null
            try {
                jsonItem = jsonItems.getJSONObject(i)
                val item = PreferencesConflictItem(this@PreferencesController!!, jsonItem)
                conflicts.add(item)
            } catch (e: JSONException) {
                Log.exception(e)
            }
        }

        return conflicts
    }

    /**
     * Posted so that onConflict runs on the client thread even when this is called from the
     * worker. If no listener is set at call time, nothing is posted.
     */
    private fun notifyConflict(conflicts: List<ConflictItem>?) {
        if (clientHandler != null && syncListener != null) {
            clientHandler!!.post(object : Runnable {
                override fun run() {
                    syncListener?.let {
                        it.onConflict(conflicts)
                    } ?: throw NullPointerException()
                }
            })
        }
    }
}
