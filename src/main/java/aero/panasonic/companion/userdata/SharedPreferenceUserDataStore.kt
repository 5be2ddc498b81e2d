/*
 * Persists user profile fields, pairing and prompt flags, seat details, the temperature unit,
 * bookmark JSON and playlist and shopping bag ID sets in one private SharedPreferences file.
 * Setters go through setString, setBoolean or setStringSet, which commit at once. Getters read
 * back with a default supplied by the caller. The audio playlist is the value with extra logic:
 * each URI gets an index prefix when saved, the prefix is stripped when loaded, and removals match
 * against the stripped URI.
 */
package aero.panasonic.companion.userdata

import aero.panasonic.companion.model.playlist.PlaylistItem

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class SharedPreferenceUserDataStore(context: Context) : UserDataStore {

    /**
     * The file name is the class's fully qualified name, so renaming or moving the class points
     * the store at a different, empty file.
     */
    private val sharedPreferences = context.getSharedPreferences(
            SharedPreferenceUserDataStore::class.java.name, Context.MODE_PRIVATE)

    /**
     * Index-prefixed form of the stored audio playlist; removeUri and removeAllUri reload it from
     * preferences, work on this set and store the result.
     */
    private val orderedUris = linkedSetOf<String>()


    /**
     * Stored as given, with no index prefix, so the order of the returned set is whatever
     * preferences hands back.
     */
    override var videoPlaylistUris: Set<String>
        get() = getStringSet(PREF_VIDEO_PLAYLIST_IDS, linkedSetOf())
        set(playlistUris) = setStringSet(PREF_VIDEO_PLAYLIST_IDS, playlistUris)


    override var shoppingBagItemIds: Set<String>
        get() = getStringSet(PREF_SHOPPING_BAG_IDS, linkedSetOf())
        set(itemIds) = setStringSet(PREF_SHOPPING_BAG_IDS, itemIds)


    override fun setFirstName(firstName: String?) {
        setString(PREF_FIRST_NAME, firstName)
    }

    override fun getFirstName(def: String?): String? {
        return getString(PREF_FIRST_NAME, def)
    }

    override fun setLastName(lastName: String?) {
        setString(PREF_LAST_NAME, lastName)
    }

    override fun getLastName(def: String?): String? {
        return getString(PREF_LAST_NAME, def)
    }

    override fun setEmail(email: String?) {
        setString(PREF_EMAIL, email)
    }

    override fun getEmail(def: String?): String? {
        return getString(PREF_EMAIL, def)
    }

    override fun setLoyaltyNumber(loyaltyNumber: String?) {
        setString(PREF_LOYALTY, loyaltyNumber)
    }

    override fun getLoyaltyNumber(def: String?): String? {
        return getString(PREF_LOYALTY, def)
    }

    override fun setStayLoggedInFlag(stayLoggedIn: Boolean) {
        setBoolean(PREF_STAY_LOGGED_IN_FLAG, stayLoggedIn)
    }

    override fun getStayLoggedInFlag(defaultValue: Boolean): Boolean {
        return getBoolean(PREF_STAY_LOGGED_IN_FLAG, defaultValue)
    }

    override fun setPaired(paired: Boolean) {
        setBoolean(PREF_IS_PAIRED, paired)
    }

    override fun getPaired(def: Boolean): Boolean {
        return getBoolean(PREF_IS_PAIRED, def)
    }

    override fun setSeatNumber(seatNumber: String?) {
        setString(PREF_SEAT_NUMBER, seatNumber)
    }

    override fun getSeatNumber(def: String?): String? {
        return getString(PREF_SEAT_NUMBER, def)
    }

    override fun setSeatClass(seatClass: String?) {
        setString(PREF_SEAT_CLASS, seatClass)
    }

    override fun getSeatClass(def: String?): String? {
        return getString(PREF_SEAT_CLASS, def)
    }

    // A stored string set does not keep its order, so each URI is saved with its index as a
    // three-digit prefix; sorting on retrieval restores the original order.
    override fun setAudioPlaylistUris(playlistUris: Set<String>) {
        orderedUris.clear()
        // Example: ["b", "a"] becomes {"000b", "001a"}. The set is cleared first so no entries
        // from an earlier call survive.
        playlistUris.forEachIndexed { i, uri -> orderedUris.add(encodeUriWithIndex(uri, i)) }
        setStringSet(PREF_AUDIO_PLAYLIST_IDS, orderedUris)
    }

    override fun removeUri(mediaUri: String?) {
        orderedUris.clear()
        // Reloaded from preferences, because the field only holds what this instance last wrote.
        // Copying also leaves untouched the set returned by getStringSet, which SharedPreferences
        // does not allow callers to modify.
        orderedUris.addAll(getStringSet(PREF_AUDIO_PLAYLIST_IDS, linkedSetOf()))
        val it = orderedUris.iterator()

        while (it.hasNext()) {
            val uri = it.next()

            // Remaining entries keep their old indexes, which still sort in the same relative
            // order: removing "b" from {"000b", "001a"} leaves {"001a"}.
            if (mediaUri == decodeUriWithPrependedIndex(uri)) {
                it.remove()
            }
        }
        setStringSet(PREF_AUDIO_PLAYLIST_IDS, orderedUris)
    }

    private fun encodeUriWithIndex(uri: String, index: Int): String {
        return when {
            // Pads to three digits so that string sorting matches numeric order: 7 gives "007", 42
            // gives "042" and 123 stays "123".
            index < 10 -> "00$index$uri"
            index < 100 -> "0$index$uri"
            else -> "$index$uri"
        }
    }

    private fun decodeUriWithPrependedIndex(prependedUri: String): String {
        // Expects the three-character prefix written by encodeUriWithIndex.
        return prependedUri.substring(3)
    }

    override fun getAudioPlaylistUris(): Set<String> {
        val unsortedIndexedUris: Set<String> = getStringSet(PREF_AUDIO_PLAYLIST_IDS, linkedSetOf())

        // Because the prefix comes first and has a fixed width, a plain string sort orders entries
        // by their saved index, e.g. "000b", "001a", "010c".
        val sortedIndexedUris: List<String> = unsortedIndexedUris.toList().sorted()

        // A linked set keeps the sorted order in the result.
        val playlistUris = linkedSetOf<String>()

        sortedIndexedUris.forEach { indexedUri ->
            playlistUris.add(decodeUriWithPrependedIndex(indexedUri))
        }

        return playlistUris
    }

    override fun removeAllUri(items: List<PlaylistItem>?) {
        orderedUris.clear()
        orderedUris.addAll(getStringSet(PREF_AUDIO_PLAYLIST_IDS, linkedSetOf()))
        val it = orderedUris.iterator()
        while (it.hasNext()) {
            val uri = it.next()
            // An entry is removed when any item's media URI equals its stripped URI, so n stored
            // entries and m items take up to n×m comparisons.
            if (items!!.any { item -> item.media.mediaUri == decodeUriWithPrependedIndex(uri) }) {
                it.remove()
            }
        }
        setStringSet(PREF_AUDIO_PLAYLIST_IDS, orderedUris)
    }


    override fun setTemperatureUnit(temperatureUnit: String) {
        setString(PREF_TEMP_UNIT, temperatureUnit)
    }

    /**
     * Falls back to def if preferences yields null, so the result is a non-null String.
     */
    override fun getTemperatureUnit(def: String) = getSafeString(PREF_TEMP_UNIT, def)


    override fun setBookmarksJson(bookmarksJson: String) = setString(PREF_BOOKMARK_JSON, bookmarksJson)

    /**
     * Returns an empty string when no bookmarks have been saved.
     */
    override fun getBookmarksJson(): String = getSafeString(PREF_BOOKMARK_JSON, "")


    override fun setShownInitialPairPrompt(shown: Boolean) = setBoolean(PREF_SHOWN_PAIR_PROMPT, shown)

    override fun hasShownInitialPairPrompt() = getBoolean(PREF_SHOWN_PAIR_PROMPT, false)


    // Commit preference immediately.
    @SuppressLint("ApplySharedPref")
    private fun setString(key: String, value: String?) {
        // In SharedPreferences a null value removes the key, so a later getString returns the
        // caller's default. The Boolean result of commit is ignored.
        sharedPreferences.edit().putString(key, value).commit()
    }

    private fun getString(key: String, def: String?) = sharedPreferences.getString(key, def)

    private fun getSafeString(key: String, def: String) = sharedPreferences.getString(key, def) ?: def

    // Commit preference immediately.
    @SuppressLint("ApplySharedPref")
    private fun setBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).commit()
    }

    private fun getBoolean(key: String, def: Boolean) = sharedPreferences.getBoolean(key, def)

    // Commit preference immediately.
    @SuppressLint("ApplySharedPref")
    private fun setStringSet(key: String, value: Set<String>) {
        sharedPreferences.edit().putStringSet(key, value).commit()
    }

    /**
     * The elvis operator handles the nullable platform type and returns def when the lookup yields
     * null.
     */
    private fun getStringSet(key: String, def: Set<String>): Set<String> =
            sharedPreferences.getStringSet(key, def) ?: def


    companion object {
        private const val PREF_FIRST_NAME = "pref_first_name"
        private const val PREF_LAST_NAME = "pref_last_name"
        private const val PREF_EMAIL = "pref_email"
        private const val PREF_LOYALTY = "pref_loyalty"
        private const val PREF_STAY_LOGGED_IN_FLAG = "pref_stay_logged_in_flag"
        private const val PREF_IS_PAIRED = "pref_is_paired"
        private const val PREF_SEAT_NUMBER = "pref_seat_number"
        private const val PREF_SEAT_CLASS = "pref_seat_class"
        private const val PREF_AUDIO_PLAYLIST_IDS = "pref_playlist_ids"
        private const val PREF_VIDEO_PLAYLIST_IDS = "pref_video_playlist_ids"
        private const val PREF_SHOPPING_BAG_IDS = "pref_shopping_bag_ids"
        private const val PREF_TEMP_UNIT = "pref_temp_unit"
        private const val PREF_BOOKMARK_JSON = "pref_bookmark_json"
        private const val PREF_SHOWN_PAIR_PROMPT = "pref_initial_pair_prompt"
    }
}
