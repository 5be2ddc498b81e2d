/*
 * Room row for one favorite: the media's URI as the key, the media serialized to JSON, and its
 * favorites type.
 */
package aero.panasonic.companion.model.favorites.v2

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.view.config.FavoritesConfiguration

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import kotlin.jvm.Throws

@Entity
data class FavoriteEntity(
    @PrimaryKey val mediaUri: String,
    val mediaJson: String,
    val type: FavoritesConfiguration.Type
) {

    companion object {
        @Throws(JsonProcessingException::class)
        fun create(media: Media, mapper: ObjectMapper): FavoriteEntity {
            // Throws if the media has no URI, since that URI is the primary key.
            val mediaUri = media.mediaUri!!
            val json = mapper.writeValueAsString(media)
            return FavoriteEntity(mediaUri, json, getType(media))
        }

        private fun getType(media: Media): FavoritesConfiguration.Type {
            // The type is the first enum constant whose clazz equals the media's exact runtime
            // class, so a subclass matches nothing and throws.
            return FavoritesConfiguration.Type.values().firstOrNull { media::class.java == it.clazz }
                ?: throw IllegalArgumentException("No type found for ${media::class.java.name}")
        }
    }
}
