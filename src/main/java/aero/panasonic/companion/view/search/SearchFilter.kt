/*
 * Maps each search filter to the Media subclass it selects, and turns a stored list of ordinals
 * back into those classes. Constants are looked up by position, so reordering or inserting them
 * changes which class a saved ordinal gives.
 */
package aero.panasonic.companion.view.search

import aero.panasonic.companion.model.media.Game
import aero.panasonic.companion.model.media.Magazine
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.Movie
import aero.panasonic.companion.model.media.MusicAlbum
import aero.panasonic.companion.model.media.RadioCategory
import aero.panasonic.companion.model.media.TVEpisode
import aero.panasonic.companion.model.media.TVSeason
import aero.panasonic.companion.model.media.livetv.LiveTVShow

enum class SearchFilter(val clazz: Class<out Media>) {
  MOVIE(Movie::class.java),
  LIVE_TV_SHOW(LiveTVShow::class.java),
  TV_SERIES(TVSeason::class.java),
  MUSIC_ALBUM(MusicAlbum::class.java),
  RADIO_CATEGORY(RadioCategory::class.java),
  MAGAZINE(Magazine::class.java),
  GAME(Game::class.java),
  TV_EPISODE(TVEpisode::class.java);

  companion object {
    /**
     * Null or empty input gives an empty list; duplicates are kept, and an ordinal outside 0..7
     * throws ArrayIndexOutOfBoundsException. Example: [0, 2] gives [Movie, TVSeason].
     */
    fun filterClassesFromOrdinalsList(ordinals: List<Int>?): List<Class<out Media>> {
      val filters = mutableListOf<Class<out Media>>()
      if (ordinals != null && ordinals.isNotEmpty()) {
        ordinals.forEach {
          filters.add(SearchFilter.values()[it].clazz)
        }
      }

      return filters
    }
  }
}
