/*
 * Immutable menu target describing a media screen, built only through the nested Builder, whose
 * mutable settings are copied into public final fields at construction. The init block then checks
 * the copied values: live TV screens need only a title, every other screen needs both a category
 * identifier and a title, and a missing one makes build throw IllegalArgumentException. Builder
 * defaults turn search and the featured slot on, every other flag off, and leave the empty-image
 * resource at a sentinel meaning none.
 */
package aero.panasonic.companion.configuration

import aero.panasonic.companion.model.media.CategoryIdentifier
import aero.panasonic.companion.view.widget.navdrawer.MenuItem

import androidx.annotation.DrawableRes

class MediaScreenIntentDefinition private constructor(builder: Builder) :
    MenuItem.TargetScreenIntentDefinition {

    @JvmField
    val categoryIdentifier: CategoryIdentifier? = builder.categoryIdentifier

    @JvmField
    val parentId: String? = builder.parentId

    @JvmField
    val title: String? = builder.title

    @JvmField
    val parentTitle: String? = builder.parentTitle

    @JvmField
    val isTopLevel: Boolean = builder.isTopLevel

    @JvmField
    val supportsSearch: Boolean = builder.supportsSearch

    @JvmField
    val showFeaturedSlot: Boolean = builder.showFeaturedSlot

    @JvmField
    val showSimplifiedKidsDisplay: Boolean = builder.showSimplifiedKidsDisplay

    @JvmField
    val showCategoriesDropdown: Boolean = builder.showCategoriesDropdown

    @JvmField
    val showAudioPlaylist: Boolean = builder.showAudioPlaylist

    @JvmField
    val showVideoPlaylist: Boolean = builder.showVideoPlaylist

    @JvmField
    val isLiveTv: Boolean = builder.isLiveTV

    @JvmField
    val zoneName: String? = builder.zoneName

    @JvmField
    val analyticsName: String? = builder.analyticsName

    @JvmField
    val emptyImageRes: Int = builder.emptyImageRes

    /**
     * Runs after every field above is set, so it checks the copied values; for example
     * isLiveTV(true) with title "News" and no category passes, while the same builder with
     * isLiveTV left false throws.
     */
    init {
        if (isLiveTv) {
            requireNotNull(title) { "title is required!" }
        } else {
            // Both checks share one message, so the exception does not say which of the two values
            // was missing.
            requireNotNull(categoryIdentifier) { "category identifier and title are required!" }
            requireNotNull(title) { "category identifier and title are required!" }
        }
    }

    class Builder {
        var categoryIdentifier: CategoryIdentifier? = null
        var title: String? = null
        var isTopLevel = false
        var supportsSearch: Boolean = true
        var showFeaturedSlot: Boolean = true
        var showSimplifiedKidsDisplay = false
        var showCategoriesDropdown = false
        var showAudioPlaylist = false
        var showVideoPlaylist = false
        var isLiveTV = false
        var parentId: String? = null
        var parentTitle: String? = null
        var zoneName: String? = null
        var analyticsName: String? = null

        /**
         * Starts at the NO_EMPTY_IMAGE sentinel, so readers can compare against it to tell that no
         * image was chosen.
         */
        @DrawableRes
        var emptyImageRes = NO_EMPTY_IMAGE
        fun categoryIdentifier(categoryIdentifier: CategoryIdentifier) =
            apply { this.categoryIdentifier = categoryIdentifier }

        /**
         * Shortcut for a root category given by its id string; it replaces any identifier set
         * earlier, since the last setter call wins.
         */
        fun rootCategory(rootCategory: String) =
            apply { this.categoryIdentifier = CategoryIdentifier.RootCategoryIdentifier(rootCategory) }

        fun title(title: String?) = apply { this.title = title }
        fun isTopLevel(isTopLevel: Boolean) = apply { this.isTopLevel = isTopLevel }
        fun supportsSearch(supportsSearch: Boolean) = apply { this.supportsSearch = supportsSearch }
        fun showFeaturedSlot(showFeaturedSlot: Boolean) =
            apply { this.showFeaturedSlot = showFeaturedSlot }

        fun showSimplifiedKidsDisplay(showSimplifiedKidsDisplay: Boolean) =
            apply { this.showSimplifiedKidsDisplay = showSimplifiedKidsDisplay }

        fun showCategoriesDropdown(showCategoriesDropdown: Boolean) =
            apply { this.showCategoriesDropdown = showCategoriesDropdown }

        fun showAudioPlaylist(showAudioPlaylist: Boolean) =
            apply { this.showAudioPlaylist = showAudioPlaylist }

        fun showVideoPlaylist(showVideoPlaylist: Boolean) =
            apply { this.showVideoPlaylist = showVideoPlaylist }

        fun isLiveTV(isLiveTV: Boolean) = apply { this.isLiveTV = isLiveTV }
        fun parentId(parentId: String?) = apply { this.parentId = parentId }
        fun parentTitle(parentTitle: String?) = apply { this.parentTitle = parentTitle }
        fun zoneName(zoneName: String?) = apply { this.zoneName = zoneName }
        fun analyticsName(analyticsName: String?) = apply { this.analyticsName = analyticsName }
        fun emptyImageRes(@DrawableRes emptyImageRes: Int) =
            apply { this.emptyImageRes = emptyImageRes }

        fun build() = MediaScreenIntentDefinition(this)
    }

    companion object {

        /**
         * Sentinel for emptyImageRes meaning no empty-state image was set.
         */
        const val NO_EMPTY_IMAGE = Int.MIN_VALUE
    }
}
