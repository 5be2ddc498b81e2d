/*
 * Each subclass wraps one string and turns it into deferred Observables. The MediaDao lookup runs
 * only on subscription, through fromCallable, and runs again for each subscriber. In RxJava 2, a
 * null DAO result reaches the subscriber as an error, not as an empty stream. Equality and hashing
 * use only the wrapped string, so equal identifiers match as map or set keys.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.model.media.dao.MediaDao

import io.reactivex.Observable

import java.io.Serializable
import java.util.concurrent.Callable

/**
 * A serializable reference to a [GenericCategory] or [ShowcaseCategory].
 * Two types of identifiers exist:
 *   a) RootCategoryIdentifier: looks the category up by its root category id
 *   b) UriCategoryIdentifier: looks the category up by its uri
 */
sealed class CategoryIdentifier : Serializable {
    abstract fun getCategory(mediaDao: MediaDao): Observable<GenericCategory>
    abstract fun getShowcaseCategory(mediaDao: MediaDao): Observable<ShowcaseCategory>

    class UriCategoryIdentifier(val uri: String) : CategoryIdentifier() {
        // The uri string goes to getCategoryFromCategoryId as it stands.
        override fun getCategory(mediaDao: MediaDao): Observable<GenericCategory> =
            Observable.fromCallable { mediaDao.getCategoryFromCategoryId(uri) }
        override fun getShowcaseCategory(mediaDao: MediaDao): Observable<ShowcaseCategory> =
            Observable.fromCallable { mediaDao.getShowcaseCategoryFromUri(uri) }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing exact classes means UriCategoryIdentifier("x") never equals
            // RootCategoryIdentifier("x"), even though both wrap "x".
            if (javaClass != other?.javaClass) return false
            other as UriCategoryIdentifier
            if (uri != other.uri) return false
            return true
        }

        // The hash uses the same single field as equals, so equal identifiers hash the same.
        override fun hashCode(): Int {
            return uri.hashCode()
        }
    }

    class RootCategoryIdentifier(val rootCategory: String) : CategoryIdentifier() {
        override fun getCategory(mediaDao: MediaDao): Observable<GenericCategory> =
            Observable.fromCallable { mediaDao.getRootCategory(rootCategory) }
        override fun getShowcaseCategory(mediaDao: MediaDao): Observable<ShowcaseCategory> =
            Observable.fromCallable { mediaDao.getShowcaseCategory(rootCategory) }

        /**
         * Equality follows the URI variant: the same exact class and the same rootCategory string.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RootCategoryIdentifier

            if (rootCategory != other.rootCategory) return false

            return true
        }

        override fun hashCode(): Int {
            return rootCategory.hashCode()
        }
    }
}
