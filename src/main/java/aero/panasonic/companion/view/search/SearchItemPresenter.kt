/*
 * Fills a SearchView from one SearchResult and wires its clicks: tapping the item opens the media
 * detail, and tapping the favorite control calls the add or remove callback. The favorite control
 * is offered only for media in a configured favorite category, and never for songs. The presenter
 * keeps no per-item state, so one instance can serve every cell, and each click acts on the
 * favorite flag captured in the SearchResult when it was bound.
 */
package aero.panasonic.companion.view.search

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.MusicSong
import aero.panasonic.companion.model.media.filter.FilterOption
import aero.panasonic.companion.model.search.SearchResult
import aero.panasonic.companion.view.config.FavoritesConfiguration
import javax.inject.Inject

/**
 * Presenter for binding and displaying search results.
 */
class SearchItemPresenter @Inject constructor(private var favoritesConfiguration: FavoritesConfiguration,
                                              private var configuration: AppConfiguration,
                                              private var filterOptions: List<FilterOption>) {

  /**
   * Presents the search view.
   */
  fun present(searchResult: SearchResult,
              view: SearchView,
              addFavorite: (SearchResult) -> Unit,
              removeFavorite: (SearchResult) -> Unit) {

    val media = searchResult.media

    view.setImage(media)
    // A null title is shown as an empty string.
    view.setTitle(media.title ?: "")
    view.setSubtitle(media)
    view.setCriticScore(media.criticScore)
    view.setMovieRating(media, configuration.hideRating(), filterOptions)

    view.setItemClickListener { view.launchMediaDetail(media) }

    view.setFavoriteStatus(showFavorites(media), searchResult.isFavorite, configuration.favoritesIconResId)

    // When favorites are not offered, no favorite listener is set here.
    if (showFavorites(media)) {
      view.setFavoriteClickListener {

        // This flag is the one captured at bind time and is not changed here; a new SearchResult
        // with the flipped flag fails the adapter's content check, so that cell is rebound.
        if (searchResult.isFavorite) {
          removeFavorite(searchResult)
        } else {
          addFavorite(searchResult)
        }
        
        // The message gets the new state, the opposite of the flag before the click: false means
        // an add, so it gets true.
        view.showFavoritedMessage(media.title ?: "", !searchResult.isFavorite)
      }
    }
  }

  private fun showFavorites(media: Media) : Boolean {
    // True only if some configured category matches the media's class and the media is not a
    // MusicSong; with no categories it is false.
    return favoritesConfiguration.favoriteCategories.isNotEmpty() &&
        favoritesConfiguration.favoriteCategories.any {
              it.matchesMediaClass(media) && media !is MusicSong
            }
  }

  /**
   * The contract the presenter drives for one search cell.
   */
  interface SearchView {

    fun setImage(media: Media)

    fun setTitle(title: String)

    fun setSubtitle(media: Media)

    fun setCriticScore(score: Double)

    fun setFavoriteStatus(display: Boolean, isFavorite: Boolean, favoritesIconResId: Int)

    fun setMovieRating(media: Media,
                       hideRating: Boolean,
                       filterOptions: List<FilterOption>)

    fun setItemClickListener(clickListener: () -> Unit)

    fun setFavoriteClickListener(clickListener: () -> Unit)

    fun showFavoritedMessage(mediaTitle: String, isFavorite: Boolean)

    fun launchMediaDetail(media: Media)
  }
}
