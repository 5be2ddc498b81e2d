/*
 * Turns a search query into a list of Media. GetSearchMetadata supplies the backend JSON, and each
 * element of its "data" array is re-parsed as a Jackson tree. Each tree goes to the first injected
 * factory that supports it. Items are dropped when no factory matches, and so are TV episodes that
 * have a parent, trailers and anything the FilterManager rejects. Errors are logged and still
 * reach the subscriber.
 */
package aero.panasonic.companion.model.search

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.TVEpisode
import aero.panasonic.companion.model.media.filter.FilterManager
import aero.panasonic.companion.model.media.parsing.AbstractMediaFactory
import aero.panasonic.companion.model.media.parsing.MusicSongFactory
import aero.panasonic.companion.model.media.parsing.TVEpisodeFactory
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.Observable
import javax.inject.Inject
import org.json.JSONObject
import org.slf4j.LoggerFactory

class GetSearchMedia @Inject constructor(
        private val getSearchMetadata: GetSearchMetadata,
        private val filterManager: FilterManager,
        private val mediaFactories: List<AbstractMediaFactory>,
        private val mapper: ObjectMapper
) {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetSearchMedia::class.java)
    }

    operator fun invoke(query: String) : Observable<List<Media>> {
        return getSearchMetadata(query)
                .map { toMediaList(it) }
                .doOnError { LOG.error("Error requesting search media for query $query", it) }
    }

    /**
     * With the default maxAmount there is no limit, and take runs after filtering, so the limit
     * counts only kept items.
     */
    private fun toMediaList(backendResult: JSONObject, maxAmount: Int = Int.MAX_VALUE): List<Media> {
        val data = backendResult.optJSONArray("data")
        // A missing "data" array yields an empty list rather than null.
        return data?.length()
                ?.let { (0 until it).map { i -> data.getJSONObject(i) } }
                ?.map { mapper.readTree(it.toString()) }
                ?.mapNotNull { nodeToMedia(it) }
                ?.take(maxAmount)
                .orEmpty()
    }

    // Music songs are skipped; only the first supporting factory is used
    private fun nodeToMedia(dataNode: JsonNode): Media? {
        val factory = mediaFactories
                .filterNot { it is MusicSongFactory }
                .firstOrNull { it.isSupported(dataNode) }
                ?: return null

        // Only episodes with no parentMediaUri are returned. For example, an episode whose
        // parentMediaUri is set yields null here.
        val media = if (factory is TVEpisodeFactory) {
            val tvEpisode = factory.create(dataNode) as TVEpisode
            if (tvEpisode.parentMediaUri != null) {
                return null
            }
            tvEpisode
        } else {
            factory.create(dataNode)
        }

        // Media is null when the factory creates nothing, and in that case the item is dropped.
        if (media != null && !filterManager.shouldFilter(media) && media.contentType != "trailer") {
            return media
        }
        return null
    }
}
