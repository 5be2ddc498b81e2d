/*
 * Room type converters that store a favorites type as its id string and read it back.
 */
package aero.panasonic.companion.model.favorites.v2

import aero.panasonic.companion.view.config.FavoritesConfiguration

import androidx.room.TypeConverter

class Converters {

    @TypeConverter
    fun fromType(type: FavoritesConfiguration.Type): String = type.id

    /**
     * An id that matches no type falls back to MOVIE.
     */
    @TypeConverter
    fun toType(id: String): FavoritesConfiguration.Type =
        FavoritesConfiguration.Type.values().firstOrNull { it.id == id } ?: FavoritesConfiguration.Type.MOVIE
}
