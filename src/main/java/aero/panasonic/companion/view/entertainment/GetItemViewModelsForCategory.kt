/*
 * Builds media item view models for a category, flagging each one as a favorite when its mediaUri
 * matches a favorite's.
 */
package aero.panasonic.companion.view.entertainment

import aero.panasonic.companion.domain.favorites.GetAllFavorites
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.MediaCategory
import aero.panasonic.companion.model.media.dao.MediaDao
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class GetItemViewModelsForCategory @Inject constructor(
        private val mediaDao: MediaDao,
        private val getAllFavorites: GetAllFavorites) {

    fun invoke(category: MediaCategory): Observable<List<ItemViewModel>> {
        // fromCallable reads the DAO once per subscription; combineLatest then re-emits with that
        // same list whenever the favorites stream emits.
        val media = Observable.fromCallable { mediaDao.getMediaForCategoryId(category.id) }
        return Observables.combineLatest(media, getAllFavorites.invoke()).map { media -> getMediaViewModels(media.first, media.second) }
    }

    private fun getMediaViewModels(categoryMedia: List<Media>, favorites: List<Media>): List<ItemViewModel> =
            ArrayList<ItemViewModel>().apply {
                // A favorite with a null mediaUri throws here, and duplicate URIs keep the last
                // entry. Media with a null mediaUri is never flagged.
                val favoriteMap = favorites.associateBy { it.mediaUri!! }
                categoryMedia.forEach {
                    add(MediaItemViewModel(it, favoriteMap[it.mediaUri] != null))
                }
            }
}
