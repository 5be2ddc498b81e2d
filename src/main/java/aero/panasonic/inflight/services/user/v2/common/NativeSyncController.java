/*
 * Bridges a sync engine in a native library to Java adapters. Outbound calls, such as sync,
 * conflict handling and key access, go straight to private native methods. The native side calls
 * back through the public onNative... methods for pulls, pushes, snapshots and adapter queries.
 * Each callback looks up the group's adapters from RemoteSyncAdapterManager, picks one that is
 * available and active, and sends it a Bundle naming the method and group. The JSON reply is
 * turned into a string or a RemoteAdapterResult, and integer results cross to and from native code
 * as enum ordinals. init must run first, because it fixes the group name that every callback uses.
 */
package aero.panasonic.inflight.services.user.v2.common;

import aero.panasonic.inflight.services.sync.IRemoteSyncAdapter;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeSyncController implements INativeSyncController, IRemoteAdapterOptionsCallback  {
    private static final String TAG = "NativeSyncController";
    static {
        // Runs once when the class is initialized; if the library cannot be loaded, loadLibrary
        // throws UnsatisfiedLinkError and none of the native methods can be used.
        System.loadLibrary("syncclientenginestub");
    }
    /**
     * Needed only by init, to obtain the group's private storage directory.
     */
    private Context context;
    private RemoteSyncAdapterManager adapterManager;
    /**
     * Set by init and read by every adapter callback, both to look up the adapters and to fill the
     * group_name bundle entry, so the callbacks depend on init having run first.
     */
    private RemoteSyncAdapterManager.GroupName groupName;
    /**
     * adapterMap and activeAdapter are overwritten by every adapter lookup and so hold only the
     * latest lookup's outcome; activeAdapter is reset to null before each search, so a lookup that
     * finds nothing leaves it null.
     */
    private Map<RemoteSyncAdapterManager.Type, IRemoteSyncAdapter> adapterMap;
    private IRemoteSyncAdapter activeAdapter;

    /**
     * Only stores the context and fetches the manager from getInstance(); nothing group-specific
     * happens until init.
     */
    public NativeSyncController(Context context) {
        this.context = context;
        adapterManager = RemoteSyncAdapterManager.getInstance();
    }

    // Native stub to initialize the group with its storage directory
    private native void nativeInit(String grp_name, String directory);
    @Override
    public void init(RemoteSyncAdapterManager.GroupName grp_name, String configuration) {
        groupName = grp_name;
        // A group whose toString() is "X" gets the directory name "inflight_sync_X"; getDir
        // creates the directory if it is missing, and MODE_PRIVATE keeps it private to this app.
        String dir_name = "inflight_sync_".concat(grp_name.toString());
        File rdbiDirectory = context.getDir(dir_name, Context.MODE_PRIVATE);
        // The native side receives the group in its toString() form, together with the path of its
        // storage directory.
        nativeInit(grp_name.toString(), rdbiDirectory.getPath());
    }

    // Native stub to trigger registration
    private native void nativeRegisterSeatAdapterOptions();
    @Override
    public void registerSeatAdapterOption() {
        Log.v(TAG, "registerAdapterOptions");
        nativeRegisterSeatAdapterOptions();
    }

    // Native stub to trigger unregistration
    private native void nativeUnregisterSeatAdapterOptions();
    @Override
    public void unregisterSeatAdapterOption() {
        Log.v(TAG, "unregisterAdapterOptions");
        nativeUnregisterSeatAdapterOptions();
    }

    // Native stub to trigger is_syncable
    private native boolean nativeSeatAdapterIsSyncable();
    @Override
    public boolean seatAdapterIsSyncable() {
        Log.v(TAG, "isSyncable");
        return nativeSeatAdapterIsSyncable();
    }

    // Native stub to trigger synchronization
    private native String nativeSeatAdapterSync();
    @Override
    public String seatAdapterSync() {
        long start_time = System.currentTimeMillis();
        String result = nativeSeatAdapterSync();
        // Elapsed time is logged in whole seconds, truncated by integer division: 2,500 ms logs as
        // 2.
        Log.v(TAG, "sync took: " + ((System.currentTimeMillis() - start_time) / 1000));
        Log.v(TAG, "sync results: " + result);
        return result;
    }

    // Native stub that returns conflicts as json object
    private native String nativeSeatAdapterGetConflicts();
    @Override
    public String seatAdapterGetConflicts() {
        String conflicts = nativeSeatAdapterGetConflicts();
        Log.v(TAG, "getConflicts: " + conflicts);
        return conflicts;
    }

    // Native stub that returns true/false for conflicts
    private native boolean nativeSeatAdapterHasConflicts();
    @Override
    public boolean seatAdapterHasConflicts() {
        Log.v(TAG, "hasConflicts");
        return nativeSeatAdapterHasConflicts();
    }

    // Native stub that takes key and value
    private native String nativeSeatAdapterResolveConflict(String key, String value);
    @Override
    public String seatAdapterResolveConflict(String key, String value) {
        Log.v(TAG, "resolveConflict: " + key + ", value: " + value);
        return nativeSeatAdapterResolveConflict(key, value);
    }

    // Returns snapshot for conflict
    private native String nativeSeatAdapterGetConflictSnapshots(String conflict_id);
    @Override
    public String seatAdapterGetConflictSnapshots(String conflict_id) {
        Log.v(TAG, "conflict snapshot for: " + conflict_id);
        String snapshot = nativeSeatAdapterGetConflictSnapshots(conflict_id);
        Log.v(TAG, "conflict snapshot received: " + snapshot);
        return snapshot;
    }

    // Native stub to set key-value
    private native int nativeSeatAdapterSetKeyValue(String key, String value);
    @Override
    public SyncClientResult seatAdapterSetKeyValue(String key, String value) {
        Log.v(TAG, "setKeyValue: " + key + ", value: " + value);
        // The native int indexes SyncClientResult in declaration order: 0 gives
        // SYNC_CLIENT_SUCCESS and 4 gives SYNC_CLIENT_ERROR_KEY_NOT_FOUND, while a value outside 0
        // to 9 throws ArrayIndexOutOfBoundsException.
        return SyncClientResult.values()[nativeSeatAdapterSetKeyValue(key, value)];
    }

    // Native stub to retrieve key-value
    private native String nativeSeatAdapterGetValue(String key);
    @Override
    public String seatAdapterGet(String key) {
        Log.e(TAG, "getValue: " + key);
        String result = nativeSeatAdapterGetValue(key);
        Log.e(TAG, "getValue result: " + result);
        return result;
    }

    /**
     * Takes the keys as an array and returns an int that is decoded the same way as for
     * nativeSeatAdapterSetKeyValue.
     */
    private native int nativeSeatAdapterRemoveKeys(String[] keys);
    @Override
    public SyncClientResult seatAdapterRemoveKeys(List<String> keysToRemove) {
        // Copies the list, in order, into an array of exactly its size for the native call; a null
        // list throws NullPointerException here.
        String[] keys = keysToRemove.toArray(new String[keysToRemove.size()]);
        return SyncClientResult.values()[nativeSeatAdapterRemoveKeys(keys)];
    }

    // cleanup native layer
    private native void nativeClearRefs();
    @Override
    public void clearRefs() {
        nativeClearRefs();
    }

    /**
     * Native-facing entry for pulls that forwards to pull unchanged, so it returns the adapter's
     * raw reply or "{}".
     */
    public String onNativeSeatAdapterPullCallbackTriggered(String baseTransactionId, int count) {
        Log.v(TAG, "onNativePullCallbackTriggered: " + baseTransactionId);
        return pull(baseTransactionId, count);
    }

    // The method is like a java callback triggered by native layer
    @Override
    public String pull(String baseTransactionId, int count) {
        Log.v(TAG, "pull: " + baseTransactionId + ", count: " + count);
        activeAdapter = null;
        adapterMap = adapterManager.getAdapter(groupName);
        // Keeps the last adapter in the map's iteration order that is both available and active,
        // so with several candidates the later one wins. Every callback below repeats this same
        // selection.
        for (IRemoteSyncAdapter adapter : adapterMap.values()) {
            if (adapter.isAvailable() && adapter.isActive()) {
                activeAdapter = adapter;
            }
        }
        if (activeAdapter != null) {
            long start_time = System.currentTimeMillis();
            Bundle pullTransactionsBundle = new Bundle();
            pullTransactionsBundle.putString("methodname", "pullTransactions");
            pullTransactionsBundle.putString("base_transaction_id", baseTransactionId);
            // Adapters receive the group as its enum constant name in lower case, not the
            // toString() form given to init.
            pullTransactionsBundle.putString("group_name", groupName.name().toLowerCase());
            pullTransactionsBundle.putInt("count", count);
            String response = activeAdapter.sendRequest(pullTransactionsBundle);
            Log.v(TAG, "Pull transactions took: " + ((System.currentTimeMillis() - start_time) / 1000));
            Log.v(TAG, "Pull transactions response: " + response);
            return response;
        } else {
            // With no usable adapter the native side gets an empty JSON object string, "{}",
            // rather than null.
            return new JSONObject().toString();
        }
    }

    /**
     * Returns an ordinal for the native side. Null or empty transactions skip the push and yield
     * SYNC_CLIENT_ERROR_BAD_RESPONSE, ordinal 7, as does any exception that push throws.
     */
    public int onNativeSeatAdapterPushCallbackTriggered(String transactions, String headId, String tailId) {
        Log.v(TAG, "onNativePushCallbackTriggered: " + transactions + ", head_id = " + headId + ", tailId = " + tailId);
        try {
            if (transactions != null && !transactions.isEmpty()) {
                return push(transactions, headId, tailId).ordinal();
            }
        } catch (Exception ex) {
            Log.exception(ex);
        }
        return RemoteAdapterResult.SYNC_CLIENT_ERROR_BAD_RESPONSE.ordinal();
    }

    @Override
    public RemoteAdapterResult push(String transactions, String headId, String tailId) {
        activeAdapter = null;
        adapterMap = adapterManager.getAdapter(groupName);
        for (IRemoteSyncAdapter adapter : adapterMap.values()) {
            if (adapter.isAvailable() && adapter.isActive()) {
                activeAdapter = adapter;
            }
        }
        if (activeAdapter != null) {
            Bundle pushTransactionsBundle = new Bundle();
            pushTransactionsBundle.putString("methodname", "pushTransactions");
            pushTransactionsBundle.putString("transactions", transactions);
            pushTransactionsBundle.putString("group_name", groupName.name().toLowerCase());
            pushTransactionsBundle.putString("h_id", headId);
            pushTransactionsBundle.putString("t_id", tailId);
            String response = activeAdapter.sendRequest(pushTransactionsBundle);
            Log.v(TAG, "Push transactions response: " + response);
            try {
                JSONObject rootData = new JSONObject(response);
                // -1 means no code was found. It falls through to CONNECTION_ERROR at the end,
                // like any code other than 200, 201, 400 or 401.
                int error_code = -1;
                if (rootData.has("data")) {
                    // The code sits one level down: the value under "data" is read as a string and
                    // parsed again as JSON, so {"data":"{\"code\":200}"} gives 200 and then
                    // SUCCESS.
                    JSONObject json_data = new JSONObject(rootData.getString("data"));
                    if (json_data.has("code")) {
                        error_code = json_data.getInt("code");
                    }
                    Log.v(TAG, "Push transactions data response: " + error_code);
                } else if (rootData.has("error")) {
                    JSONObject error_data = new JSONObject(rootData.getString("error"));
                    if (error_data.has("code")) {
                        error_code = error_data.getInt("code");
                    }
                    Log.v(TAG, "Push transactions error response: " + error_code);
                }
                if (error_code == 200) {
                    return RemoteAdapterResult.SYNC_CLIENT_REMOTE_ADAPTER_SUCCESS;
                } else if (error_code == 201) {
                    return RemoteAdapterResult.SYNC_CLIENT_REMOTE_ADAPTER_TID_NOT_FOUND;
                } else if (error_code == 400) {
                    return RemoteAdapterResult.SYNC_CLIENT_REMOTE_ADAPTER_CONNECTION_ERROR;
                } else if (error_code == 401) {
                    return RemoteAdapterResult.SYNC_CLIENT_REMOTE_ADAPTER_NEED_PULL;
                }
            } catch (JSONException ex) {
                Log.exception(ex);
            }
        }
        // Reached when there is no active adapter, when the code is unmapped, or after a parse
        // failure.
        return RemoteAdapterResult.SYNC_CLIENT_REMOTE_ADAPTER_CONNECTION_ERROR;
    }

    public String onNativeSeatAdapterPullSnapshotCallbackTriggered() {
        Log.v(TAG, "onNativePullSnapshotCallbackTriggered: ");
        return pullSnapshot();
    }

    // The method is like a java callback triggered by native layer
    @Override
    public String pullSnapshot() {
        activeAdapter = null;
        adapterMap = adapterManager.getAdapter(groupName);
        for (IRemoteSyncAdapter adapter : adapterMap.values()) {
            if (adapter.isAvailable() && adapter.isActive()) {
                activeAdapter = adapter;
            }
        }
        if (activeAdapter != null) {
            try {
                Bundle pullSnapshotBundle = new Bundle();
                pullSnapshotBundle.putString("methodname", "pullSnapshot");
                pullSnapshotBundle.putString("group_name", groupName.name().toLowerCase());
                String response = activeAdapter.sendRequest(pullSnapshotBundle);
                Log.v(TAG, "Pull snapshot response: " + response);
                JSONObject rootData = new JSONObject(response);
                // Only the nested object under "data" is returned, re-serialized, so
                // {"data":"{\"k\":1}"} yields {"k":1}. A reply without "data", a parse failure or
                // a missing adapter all yield "{}".
                if (rootData.has("data")) {
                    String data = rootData.getString("data");
                    JSONObject json_data = new JSONObject(data);
                    Log.v(TAG, "Pull snapshot data response: " + json_data);
                    return json_data.toString();
                } else {
                    return new JSONObject().toString();
                }
            } catch (JSONException ex) {
                Log.exception(ex);
            }
            return new JSONObject().toString();
        } else {
            return new JSONObject().toString();
        }
    }

    /**
     * Uses the same guard as the push callback: a null or empty snapshot, or any exception, gives
     * ordinal 7.
     */
    public int onNativeSeatAdapterPushSnapshotCallbackTriggered(String pushSnapshot) {
        Log.v(TAG, "onNativePushSnapshotCallbackTriggered: " + pushSnapshot);
        try {
            if (pushSnapshot != null && !pushSnapshot.isEmpty()) {
                return pushSnapshot(pushSnapshot).ordinal();
            }
        } catch (Exception ex) {
            Log.exception(ex);
        }
        return RemoteAdapterResult.SYNC_CLIENT_ERROR_BAD_RESPONSE.ordinal();
    }

    @Override
    public RemoteAdapterResult pushSnapshot(String pushSnapshot) {
        activeAdapter = null;
        adapterMap = adapterManager.getAdapter(groupName);
        for (IRemoteSyncAdapter adapter : adapterMap.values()) {
            if (adapter.isAvailable() && adapter.isActive()) {
                activeAdapter = adapter;
            }
        }
        if (activeAdapter != null) {
            Bundle pushSnapshotBundle = new Bundle();
            pushSnapshotBundle.putString("methodname", "pushSnapshot");
            pushSnapshotBundle.putString("group_name", groupName.name().toLowerCase());
            pushSnapshotBundle.putString("snapshot", pushSnapshot);
            activeAdapter.sendRequest(pushSnapshotBundle);
            return RemoteAdapterResult.SYNC_CLIENT_REMOTE_ADAPTER_SUCCESS;
        }
        // Returns NOT_FOUND, ordinal 5, when no adapter is both available and active.
        return RemoteAdapterResult.SYNC_CLIENT_REMOTE_ADAPTER_NOT_FOUND;
    }

    /**
     * Native-facing availability query, true only when the group has an adapter that is both
     * available and active.
     */
    public boolean onNativeSeatAdapterIsAvailableCallbackTriggered() {
        return isAvailable();
    }

    @Override
    public boolean isAvailable() {
        activeAdapter = null;
        adapterMap = adapterManager.getAdapter(groupName);
        for (IRemoteSyncAdapter adapter : adapterMap.values()) {
            if (adapter.isAvailable() && adapter.isActive()) {
                activeAdapter = adapter;
            }
        }
        return activeAdapter != null && activeAdapter.isAvailable();
    }

    public boolean onNativeSeatAdapterIsReliableCallbackTriggered() {
        return isReliable();
    }

    @Override
    public boolean isReliable() {
        activeAdapter = null;
        adapterMap = adapterManager.getAdapter(groupName);
        for (IRemoteSyncAdapter adapter : adapterMap.values()) {
            if (adapter.isAvailable() && adapter.isActive()) {
                activeAdapter = adapter;
            }
        }
        return activeAdapter != null && activeAdapter.isAvailable();
    }

    public int onNativeSeatAdapterGetPriorityCallbackTriggered() {
        return getPriority();
    }

    @Override
    public int getPriority() {
        activeAdapter = null;
        adapterMap = adapterManager.getAdapter(groupName);
        for (IRemoteSyncAdapter adapter : adapterMap.values()) {
            if (adapter.isAvailable() && adapter.isActive()) {
                activeAdapter = adapter;
            }
        }
        if (activeAdapter != null) {
            return activeAdapter.getPriority();
        }
        // -1 marks that no adapter is available and active; otherwise the chosen adapter's own
        // priority is returned.
        return -1;
    }
}
