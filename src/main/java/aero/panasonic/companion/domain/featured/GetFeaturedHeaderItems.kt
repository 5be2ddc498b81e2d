/*
 * Builds the list of header items for a showcase category by merging its media with banner ads.
 * The category is looked up first, then each emission of network state picks a path: when offline
 * only media items are listed, and when connected the media list and the banner list are combined.
 * Banners take the slots named by the category's zone map, and media fill the free slots in their
 * original order. Banners are fetched per zone from the advertising manager, and a zone that fails
 * is simply left out.
 */
package aero.panasonic.companion.domain.featured

import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.model.media.CategoryIdentifier
import aero.panasonic.companion.model.media.ShowcaseCategory
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.model.network.NetworkDao
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class GetFeaturedHeaderItems @Inject constructor(
    private val mediaDao: MediaDao,
    private val networkDao: NetworkDao,
    private val advertisingManager: AdvertisingManager
) {

    operator fun invoke(
        categoryIdentifier: CategoryIdentifier,
        width: Int,
        height: Int
    ): Observable<List<HeaderItem>> {
        return categoryIdentifier
            .getShowcaseCategory(mediaDao)
            .flatMap { getHeaderItems(it, width, height) }
    }

    private fun getHeaderItems(
        showcaseCategory: ShowcaseCategory,
        viewportWidth: Int,
        viewportHeight: Int
    ): Observable<List<HeaderItem>> = networkDao.connected().flatMap { connected ->
        if (connected) {
            getAllHeaderItems(showcaseCategory, viewportWidth, viewportHeight)
        } else {
            getMediaHeaderItems(showcaseCategory)
        }
    }

    private fun getAllHeaderItems(
        showcaseCategory: ShowcaseCategory,
        viewportWidth: Int,
        viewportHeight: Int
    ): Observable<List<HeaderItem>> = Observables.combineLatest(
        getMediaHeaderItems(showcaseCategory),
        getBannerHeaderItems(showcaseCategory, viewportWidth, viewportHeight)
    ).map { (mediaItems, bannerItems) ->
        combineHeaderItems(showcaseCategory, mediaItems, bannerItems)
    }

    // Banners are placed at their zone positions first; media items fill the remaining slots in order.
    private fun combineHeaderItems(
        showcaseCategory: ShowcaseCategory,
        mediaItems: List<MediaHeaderItem>,
        bannerItems: List<BannerAdHeaderItem>
    ): List<HeaderItem> {
        // One slot per item, so every banner and media item can fit. For example, 3 media and 1
        // banner give 4 slots.
        val items: Array<HeaderItem?> = arrayOfNulls(mediaItems.count() + bannerItems.count())

        for (it in bannerItems) {
            val bannerZoneName = it.banner.zoneName
            showcaseCategory.zoneNamesToIndexMap[bannerZoneName]?.let { bannerIndex ->
                addBanner(it, bannerIndex, items)
            }
        }

        // The scan resumes from the last filled slot, since every earlier slot is already taken.
        // With a banner at zone index 2, it lands in slot 1, and the media fill slots 0, 2 and 3.
        var currentIndex = 0

        for (it in mediaItems) {
            addMediaItem(it, currentIndex, items) { newIndex ->
                currentIndex = newIndex
            }
        }

        // Slots left empty are dropped, such as when a banner's zone name is missing from the map
        // or two banners share a slot.
        return items.toList().filterNotNull()
    }

    // Zone indices are 1-based; an index past the end steps back until it fits.
    private fun addBanner(bannerItem: BannerAdHeaderItem, index: Int, items: Array<HeaderItem?>) {
        val insertIndex = index - 1

        if (insertIndex < items.size) {
            items[insertIndex] = bannerItem
        } else {
            addBanner(bannerItem, insertIndex, items)
        }
    }

    private fun addMediaItem(
        mediaItem: MediaHeaderItem,
        index: Int,
        items: Array<HeaderItem?>,
        indexChangeListener: (Int) -> Unit
    ) {
        // This scans forward from the given index to the first free slot, then reports that slot
        // back to the caller.
        if (items[index] == null) {
            items[index] = mediaItem
            indexChangeListener.invoke(index)
        } else {
            addMediaItem(mediaItem, index + 1, items, indexChangeListener)
        }
    }

    /**
     * The DAO is queried on subscription, and the result is emitted once.
     */
    private fun getMediaHeaderItems(showcaseCategory: ShowcaseCategory): Observable<List<MediaHeaderItem>> =
        Observable.fromCallable { mediaDao.getMediaForCategoryId(showcaseCategory.id) }
            .map { it.map { media -> MediaHeaderItem(media) } }

    private fun getBannerHeaderItems(
        showcaseCategory: ShowcaseCategory,
        viewportWidth: Int,
        viewportHeight: Int
    ): Observable<List<BannerAdHeaderItem>> = Observable
        .fromIterable(showcaseCategory.zoneNamesToIndexMap.keys)
        .concatMapEager {
            getBannerItem(it, viewportWidth, viewportHeight).onErrorResumeNext(Observable.empty())
        }.toList().toObservable()

    private fun getBannerItem(
        zoneName: String,
        viewportWidth: Int,
        viewportHeight: Int
    ): Observable<BannerAdHeaderItem> = Observable.create { emitter ->
        advertisingManager.requestAdvertisement(
            zoneName,
            viewportWidth,
            viewportHeight,
            {
                emitter.onNext(BannerAdHeaderItem(it))
                emitter.onComplete()
            },
            {
                // This avoids signalling an error to a subscriber that has already gone away.
                if (!emitter.isDisposed) {
                    emitter.onError(Exception("Error getting banner for zone $zoneName"))
                }
            }
        )
    }
}
