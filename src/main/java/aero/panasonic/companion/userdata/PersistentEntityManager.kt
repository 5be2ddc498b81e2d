/*
 * Persists string maps as JSON text in a private SharedPreferences file, one preference per unique
 * identifier. add serialises the data plus a creation-time field, and parse reverses this by
 * moving that field into its own property. Lookup by identifier, lookup by key prefix and change
 * streams all go through parse. parse gives null when the text is missing, unreadable or has no
 * positive creation time. onChange emits the current entity and then follows writes to one key
 * until the stream is disposed.
 */
package aero.panasonic.companion.userdata

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.companion.util.TextUtils

import android.content.Context
import android.content.SharedPreferences

import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Observable

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import org.slf4j.LoggerFactory

@Singleton
class PersistentEntityManager @Inject constructor(
    private val objectMapper: ObjectMapper,
    context: Context
) {

    internal val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PersistentEntityManager::class.java.name,
        Context.MODE_PRIVATE
    )

    /**
     * Overwrites any entity already stored under the same identifier. A data entry named
     * creation_time is replaced by the entity's own time, because that field is put after the
     * loop.
     */
    fun add(entity: PersistentEntity) {
        val node = objectMapper.createObjectNode()
        for (s in entity.data.keys) {
            node.put(s, entity.data[s])
        }
        node.put(FIELD_CREATION_TIME, entity.creationTime)
        // apply updates the in-memory map at once, so get sees the new value immediately while the
        // disk write happens later.
        sharedPreferences.edit().putString(entity.uniqueIdentifier, node.toString()).apply()
    }

    fun remove(uniqueIdentifier: String) {
        sharedPreferences.edit().remove(uniqueIdentifier).apply()
    }

    /**
     * Only checks for non-empty stored text, so this can be true while get returns null, for
     * example for JSON without a creation time.
     */
    operator fun contains(uniqueIdentifier: String): Boolean {
        return !TextUtils.isEmpty(sharedPreferences.getString(uniqueIdentifier, null))
    }

    /**
     * An empty prefix matches every stored key; entries that fail to parse are left out.
     */
    fun getForPrefix(prefix: String): List<PersistentEntity> {
        val all = sharedPreferences.all
        val result = ArrayList<PersistentEntity>()
        if (all != null) {
            for (key in all.keys) {
                if (android.text.TextUtils.isEmpty(key))
                    continue
                if (key.startsWith(prefix)) {
                    val entity = parse(key, all[key] as String)
                    if (entity != null) {
                        result.add(entity)
                    }
                }
            }
        }
        return result
    }

    operator fun get(uniqueIdentifier: String): PersistentEntity? {
        return parse(uniqueIdentifier, sharedPreferences.getString(uniqueIdentifier, null))
    }

    /**
     * Each subscription registers its own listener. Removing the key emits nothing, because get
     * then returns null.
     */
    fun onChange(expectedKey: String): Observable<PersistentEntity> {
        return Observable.create { emitter ->
            val prefsChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
                if (s == expectedKey) {
                    val entity = get(s)
                    if (entity != null) {
                        emitter.onNext(entity)
                    }
                }
            }

            // Emit the current value before listening for changes
            val entity = get(expectedKey)
            if (entity != null) {
                emitter.onNext(entity)
            }

            sharedPreferences.registerOnSharedPreferenceChangeListener(prefsChangeListener)
            emitter.setCancellable {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(
                    prefsChangeListener
                )
            }
        }
    }

    private fun parse(uniqueIdentifier: String, json: String?): PersistentEntity? {
        val data = mutableMapOf<String, String>()
        // Stays 0 when the field is absent or parsing fails, which makes the result null.
        var creationTime = 0L
        if (json != null) {
            try {
                val node = objectMapper.readTree(json)
                if (node != null) {
                    val fieldNames = node.fieldNames()
                    while (fieldNames.hasNext()) {
                        val fieldName = fieldNames.next()
                        if (android.text.TextUtils.equals(fieldName, FIELD_CREATION_TIME)) {
                            creationTime = NodeUtils.nodeToLong(node.get(fieldName))
                        } else {
                            // A null value is stored as an empty string.
                            data[fieldName] = NodeUtils.nodeToString(node.get(fieldName)) ?: ""
                        }
                    }
                }
            } catch (e: IOException) {
                LOG.error("Error parsing persistent entity", e)
            }

        }
        // Example: {"a":"x","creation_time":1700} yields data {a=x} with time 1700, while
        // {"a":"x"} yields null.
        return if (creationTime > 0) newEntity(uniqueIdentifier, data, creationTime) else null
    }

    class PersistentEntity(
        val uniqueIdentifier: String,
        val data: Map<String, String>,
        val creationTime: Long
    )

    companion object {

        private val LOG = LoggerFactory.getLogger(PersistentEntityManager::class.java)

        const val FIELD_CREATION_TIME = "creation_time"

        /**
         * JvmOverloads also gives Java callers a version without creationTime, which stamps the
         * current time.
         */
        @JvmOverloads
        fun newEntity(
            uniqueIdentifier: String,
            data: Map<String, String>,
            creationTime: Long = System.currentTimeMillis()
        ): PersistentEntity {
            return PersistentEntity(uniqueIdentifier, data, creationTime)
        }
    }

}
