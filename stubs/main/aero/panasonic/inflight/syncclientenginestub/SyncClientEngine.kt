/*
 * Stand-in for the native sync engine "syncclientenginestub" that NativeSyncController loads (the
 * engine itself can't be had). The library built from stubs/native/syncclientenginestub.c hands each
 * native method of NativeSyncController to the function of the same name here.
 *
 * Each group (bookmarks, preferences ...) keeps one JSON document in the file sync.json of its
 * directory. A key names a path in it, its parts joined by "~" ("bookmarks~media:1" is the member
 * "media:1" of "bookmarks"); a value set there is merged in as a JSON merge patch (objects are merged,
 * anything else replaces, null removes). Every local change is kept as a transaction
 * {"id", "patch", "timestamp"} until it is pushed. A sync, when the seat adapter options are
 * registered and the controller finds an available adapter, pulls the remote transactions after the
 * last one it has seen, {"data": {"transactions": [{"id", "patch", "timestamp"}, ...]}}, applies those
 * that touch no path of a local change not yet pushed and reports them as "delta" (a merge patch of
 * the document), keeps the others as conflicts, and pushes the local transactions when there is no
 * conflict, as one object by transaction id ("local-1", "local-2" ... in the order they were made,
 * from h_id to t_id). A conflict is resolved by setting the chosen value, which is then pushed.
 */
package aero.panasonic.inflight.syncclientenginestub

import aero.panasonic.inflight.services.user.v2.common.NativeSyncController
import aero.panasonic.inflight.services.user.v2.common.RemoteAdapterResult
import aero.panasonic.inflight.services.user.v2.common.SyncClientResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.io.File
import java.util.WeakHashMap

object SyncClientEngine {

    private val groups = WeakHashMap<NativeSyncController, Group>()

    /** The controller's group; a call made before the controller's worker has opened it waits for it. */
    private fun group(controller: NativeSyncController): Group = synchronized(groups) {
        val deadline = System.currentTimeMillis() + 10000
        while (groups[controller] == null && System.currentTimeMillis() < deadline) {
            (groups as Object).wait(100)
        }
        groups[controller] ?: throw IllegalStateException("the group was not opened")
    }

    @JvmStatic
    fun nativeInit(controller: NativeSyncController, name: String, directory: String) {
        synchronized(groups) {
            groups[controller] = Group(controller, File(directory, "sync.json"))
            (groups as Object).notifyAll()
        }
    }

    @JvmStatic
    fun nativeRegisterSeatAdapterOptions(controller: NativeSyncController) {
        group(controller).seatOptions = true
    }

    @JvmStatic
    fun nativeUnregisterSeatAdapterOptions(controller: NativeSyncController) {
        group(controller).seatOptions = false
    }

    @JvmStatic
    fun nativeSeatAdapterIsSyncable(controller: NativeSyncController): Boolean = group(controller).isSyncable()

    @JvmStatic
    fun nativeSeatAdapterSync(controller: NativeSyncController): String = group(controller).sync()

    @JvmStatic
    fun nativeSeatAdapterGetConflicts(controller: NativeSyncController): String =
        group(controller).let { synchronized(it) { it.conflicts.toString() } }

    @JvmStatic
    fun nativeSeatAdapterHasConflicts(controller: NativeSyncController): Boolean =
        group(controller).let { synchronized(it) { it.conflicts.length() > 0 } }

    @JvmStatic
    fun nativeSeatAdapterResolveConflict(controller: NativeSyncController, conflictItem: String, value: String): String =
        group(controller).resolve(conflictItem, value)

    @JvmStatic
    fun nativeSeatAdapterGetConflictSnapshots(controller: NativeSyncController, conflictItem: String): String =
        group(controller).remoteSnapshot(conflictItem)

    @JvmStatic
    fun nativeSeatAdapterSetKeyValue(controller: NativeSyncController, key: String?, value: String?): Int {
        if (key.isNullOrEmpty() || value == null) {
            return SyncClientResult.SYNC_CLIENT_ERROR_BAD_PARAMS.ordinal
        }
        val parsed = try {
            JSONTokener(value).nextValue()
        } catch (e: JSONException) {
            return SyncClientResult.SYNC_CLIENT_ERROR_BAD_PARAMS.ordinal
        }
        return group(controller).change(listOf(key), parsed).ordinal
    }

    @JvmStatic
    fun nativeSeatAdapterGetValue(controller: NativeSyncController, key: String): String {
        val group = group(controller)
        return synchronized(group) { valueAt(group.root, key)?.toString() ?: "" }
    }

    @JvmStatic
    fun nativeSeatAdapterRemoveKeys(controller: NativeSyncController, keys: Array<String?>): Int {
        if (keys.any { it.isNullOrEmpty() }) {
            return SyncClientResult.SYNC_CLIENT_ERROR_BAD_PARAMS.ordinal
        }
        return group(controller).change(keys.map { it!! }, JSONObject.NULL).ordinal
    }

    @JvmStatic
    fun nativeClearRefs(controller: NativeSyncController) {
        synchronized(groups) { groups.remove(controller) }
    }

    private class Group(val controller: NativeSyncController, val file: File) {
        var root = JSONObject()
        var pending = JSONArray()
        var conflicts = JSONArray()
        var remoteBase = ""
        var nextId = 1L
        @Volatile var seatOptions = false

        init {
            if (file.exists()) {
                val stored = JSONObject(file.readText())
                root = stored.getJSONObject("document")
                pending = stored.getJSONArray("pending")
                conflicts = stored.getJSONArray("conflicts")
                remoteBase = stored.getString("remote_base")
                nextId = stored.getLong("next_id")
            }
        }

        fun save() {
            file.writeText(JSONObject().put("document", root).put("pending", pending).put("conflicts", conflicts)
                .put("remote_base", remoteBase).put("next_id", nextId).toString())
        }

        fun isSyncable(): Boolean = seatOptions && controller.onNativeSeatAdapterIsAvailableCallbackTriggered()

        @Synchronized
        fun change(keys: List<String>, value: Any): SyncClientResult {
            if (conflicts.length() > 0) {
                return SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS
            }
            keys.forEach { record(it, value) }
            save()
            return SyncClientResult.SYNC_CLIENT_SUCCESS
        }

        private fun record(key: String, value: Any) {
            val patch = nest(key, value)
            merge(root, patch, false)
            pending.put(JSONObject().put("id", "local-" + nextId++).put("patch", patch)
                .put("timestamp", System.currentTimeMillis()))
        }

        @Synchronized
        fun sync(): String {
            if (conflicts.length() > 0) {
                return result(SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS)
            }
            if (!isSyncable()) {
                return result(SyncClientResult.SYNC_CLIENT_ERROR_SYNC_ERROR)
            }
            val answer = try {
                JSONObject(controller.onNativeSeatAdapterPullCallbackTriggered(remoteBase, 50))
            } catch (e: JSONException) {
                return result(SyncClientResult.SYNC_CLIENT_ERROR_SYNC_ERROR)
            }
            if (answer.has("error")) {
                return result(SyncClientResult.SYNC_CLIENT_ERROR_SYNC_ERROR)
            }
            val local = mutableMapOf<String, JSONObject>()
            for (i in 0 until pending.length()) {
                val transaction = pending.getJSONObject(i)
                paths(transaction.getJSONObject("patch"), "").forEach { local[it] = transaction }
            }
            val delta = JSONObject()
            // A seat that answers compressed hands "data" on as JSON text.
            val data = try {
                answer.opt("data").let { if (it is String) JSONObject(it) else it as? JSONObject }
            } catch (e: JSONException) {
                return result(SyncClientResult.SYNC_CLIENT_ERROR_SYNC_ERROR)
            }
            val transactions = data?.optJSONArray("transactions") ?: JSONArray()
            for (i in 0 until transactions.length()) {
                val remote = transactions.getJSONObject(i)
                val patch = remote.getJSONObject("patch")
                remoteBase = remote.getString("id")
                val clash = paths(patch, "").flatMap { r -> local.keys.filter { overlap(it, r) } }.distinct()
                if (clash.isEmpty()) {
                    merge(root, patch, false)
                    merge(delta, patch, true)
                    continue
                }
                val theirs = JSONObject(root.toString())
                merge(theirs, patch, false)
                for (path in clash) {
                    conflicts.put(JSONObject().put("conflict_id", "conflict-" + nextId++).put("conflict_key", path)
                        .put("local_value", valueAt(root, path)?.toString() ?: "")
                        .put("remote_value", valueAt(theirs, path)?.toString() ?: "")
                        .put("local_timestamp", local.getValue(path).getLong("timestamp"))
                        .put("remote_timestamp", remote.optLong("timestamp")))
                }
            }
            if (conflicts.length() > 0) {
                save()
                return result(SyncClientResult.SYNC_CLIENT_ERROR_CONFLICTS)
            }
            if (pending.length() > 0) {
                val byId = JSONObject()
                for (i in 0 until pending.length()) {
                    byId.put(pending.getJSONObject(i).getString("id"), pending.getJSONObject(i))
                }
                val pushed = controller.onNativeSeatAdapterPushCallbackTriggered(byId.toString(),
                    pending.getJSONObject(0).getString("id"), pending.getJSONObject(pending.length() - 1).getString("id"))
                if (pushed != RemoteAdapterResult.SYNC_CLIENT_REMOTE_ADAPTER_SUCCESS.ordinal) {
                    save()
                    return result(SyncClientResult.SYNC_CLIENT_ERROR_SYNC_ERROR)
                }
                pending = JSONArray()
            }
            save()
            return JSONObject(result(SyncClientResult.SYNC_CLIENT_SUCCESS)).put("delta", delta.toString()).toString()
        }

        private fun conflictIndex(conflictItem: String): Int {
            val id = try {
                JSONObject(conflictItem).optString("conflict_id")
            } catch (e: JSONException) {
                return -1
            }
            return (0 until conflicts.length()).firstOrNull { conflicts.getJSONObject(it).getString("conflict_id") == id } ?: -1
        }

        @Synchronized
        fun resolve(conflictItem: String, value: String): String {
            val index = conflictIndex(conflictItem)
            if (index < 0) {
                return result(SyncClientResult.SYNC_CLIENT_ERROR_CONFLICT_NOT_FOUND)
            }
            val path = conflicts.getJSONObject(index).getString("conflict_key")
            val chosen = if (value.isEmpty()) JSONObject.NULL else try {
                JSONTokener(value).nextValue()
            } catch (e: JSONException) {
                value
            }
            conflicts.remove(index)
            record(path, chosen)
            save()
            val delta = JSONObject()
            merge(delta, nest(path, chosen), true)
            return JSONObject(result(SyncClientResult.SYNC_CLIENT_SUCCESS)).put("delta", delta.toString()).toString()
        }

        @Synchronized
        fun remoteSnapshot(conflictItem: String): String {
            val index = conflictIndex(conflictItem)
            if (index < 0) {
                return result(SyncClientResult.SYNC_CLIENT_ERROR_CONFLICT_NOT_FOUND)
            }
            val conflict = conflicts.getJSONObject(index)
            val remote = conflict.getString("remote_value")
            val snapshot = JSONObject(root.toString())
            merge(snapshot, nest(conflict.getString("conflict_key"),
                if (remote.isEmpty()) JSONObject.NULL else JSONTokener(remote).nextValue()), false)
            return JSONObject(result(SyncClientResult.SYNC_CLIENT_SUCCESS)).put("remote_snapshot", snapshot.toString()).toString()
        }
    }

    private fun result(code: SyncClientResult): String = JSONObject().put("sync_client_result", code.ordinal).toString()

    /** {"a": {"b": value}} for the key "a~b". */
    private fun nest(key: String, value: Any): JSONObject {
        val parts = key.split("~")
        var patch = JSONObject().put(parts.last(), value)
        for (part in parts.dropLast(1).asReversed()) {
            patch = JSONObject().put(part, patch)
        }
        return patch
    }

    private fun valueAt(document: JSONObject, key: String): Any? {
        var node: Any? = document
        for (part in key.split("~")) {
            node = (node as? JSONObject)?.opt(part)
        }
        return node
    }

    /** Merges a patch into the target; keepNulls records the removals instead of making them. */
    private fun merge(target: JSONObject, patch: JSONObject, keepNulls: Boolean) {
        for (name in patch.keys()) {
            val value = patch.get(name)
            if (value == JSONObject.NULL && !keepNulls) {
                target.remove(name)
            } else if (value is JSONObject) {
                val inner = target.opt(name) as? JSONObject ?: JSONObject().also { target.put(name, it) }
                merge(inner, value, keepNulls)
            } else {
                target.put(name, value)
            }
        }
    }

    /** The paths ("a~b") a patch sets or removes. */
    private fun paths(patch: JSONObject, prefix: String): List<String> =
        patch.keys().asSequence().flatMap { name ->
            val value = patch.get(name)
            if (value is JSONObject && value.length() > 0) paths(value, prefix + name + "~").asSequence()
            else sequenceOf(prefix + name)
        }.toList()

    private fun overlap(a: String, b: String): Boolean =
        a == b || a.startsWith("$b~") || b.startsWith("$a~")
}
