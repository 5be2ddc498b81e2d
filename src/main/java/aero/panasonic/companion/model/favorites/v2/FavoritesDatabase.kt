/*
 * Room database at schema version 1 that holds only favorite rows, uses Converters for the type
 * column and exposes them through favoritesDao.
 */
package aero.panasonic.companion.model.favorites.v2

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [FavoriteEntity::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class FavoritesDatabase : RoomDatabase() {
    abstract fun favoritesDao(): FavoritesDao
}
