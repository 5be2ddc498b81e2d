/*
 * Converts media into seat-service favorite items and emits them together as one list. Each item
 * carries the media URI, the content type and a tag. TV episodes that have a parent URI also get
 * that parent URI.
 */
package aero.panasonic.companion.domain.favorites

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.TVEpisode
import aero.panasonic.inflight.services.user.favorites.FavoriteItem
import io.reactivex.Observable
import javax.inject.Inject

class GetFavoriteItems @Inject constructor() {

    operator fun invoke(media: List<Media>): Observable<List<FavoriteItem>> {
        // fromIterable followed by toList emits exactly one list, kept in input order. An empty
        // input gives one empty list.
        return Observable.fromIterable(media)
            .map { getFavoriteItem(it) }
            .toList()
            .toObservable()
    }

    private fun getFavoriteItem(media: Media): FavoriteItem {
        // The media URI must be non-null. A null throws inside map and fails the whole stream.
        val item = FavoriteItem(media.mediaUri!!)
        item.contentType = media.contentType

        // if, for example, video,songs,etc is being passed, we defer to that, otherwise we assume this is a video.
        if (media.contentSubtype != null) {
            item.tag = media.contentSubtype
        } else {
            item.tag = TAG_VIDEO
        }

        if (hasParentURI(media)) {
            // The cast holds because hasParentURI has already checked that the media is a
            // TVEpisode.
            item.parentMediaUri = (media as TVEpisode).parentMediaUri
        }
        return item
    }

    private fun hasParentURI(media: Media): Boolean {
        // Null and empty parent URIs both count as absent, so the item's parent URI is left unset.
        return media is TVEpisode && !media.parentMediaUri.isNullOrEmpty()
    }

    companion object {
        const val TAG_VIDEO = "video"
    }
}
