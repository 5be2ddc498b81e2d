/*
 * Stores per-media subtitle and soundtrack choices as one JSON array kept in UserDataStore, parsed
 * and written with the injected Jackson mapper. Saving reads the whole stored list, replaces any
 * entry with the same media URI, and writes the full list back. A lookup re-reads and re-parses
 * the stored JSON on every call. If parsing fails for any reason, the stored data counts as no
 * bookmarks at all.
 */
package aero.panasonic.companion.model.playback

import aero.panasonic.companion.userdata.UserDataStore
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BookmarkHelper @Inject constructor(private val userDataStore: UserDataStore,
                                         private val mapper: ObjectMapper) {

    fun saveBookmarkData(mediaUri: String, subtitle: String, soundtrack: String) {
        // Keyed by URI, so if the stored list holds duplicates, the last one wins.
        val bookmarksData = getSavedBookmarks()
                .associateBy(InflightBookmark::mediaUri)
                .toMutableMap()

        bookmarksData[mediaUri] = InflightBookmark(mediaUri, subtitle, soundtrack)
        // The map keeps insertion order, so a replaced URI stays in its old position and a new URI
        // is appended.
        val dataToStore = bookmarksData.toList().map { it.second }
        val bookmarksJson = mapper.writeValueAsString(dataToStore)
        userDataStore.setBookmarksJson(bookmarksJson)
    }

    fun getBookmarkData(mediaUri: String) : InflightBookmark? {
        return getSavedBookmarks().firstOrNull { it.mediaUri == mediaUri }
    }

    private fun getSavedBookmarks() : List<InflightBookmark> {
        val bookmarksJson = userDataStore.getBookmarksJson()
        return runCatching {
            mapper.readValue(bookmarksJson, object: TypeReference<List<InflightBookmark>>() {})
        }.getOrElse { emptyList() }
    }
}
