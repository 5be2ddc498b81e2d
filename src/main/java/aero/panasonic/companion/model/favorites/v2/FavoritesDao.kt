/*
 * Room queries over favorite rows: getAll and itemCount emit again whenever the table changes, and
 * inserts replace any row with the same URI.
 */
package aero.panasonic.companion.model.favorites.v2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Flowable

@Dao
interface FavoritesDao {
    @Query("SELECT * FROM favoriteentity")
    fun getAll(): Flowable<List<FavoriteEntity>>

    /**
     * LIKE makes % and _ in the given URI act as wildcards.
     */
    @Query("SELECT COUNT(*) FROM favoriteentity WHERE mediaUri LIKE :mediaUri")
    fun itemCount(mediaUri: String): Flowable<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg favorites: FavoriteEntity)

    @Delete
    fun delete(vararg favorite: FavoriteEntity)
}
