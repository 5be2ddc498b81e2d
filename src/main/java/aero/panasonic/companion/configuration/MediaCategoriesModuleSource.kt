/*
 * Featured module source naming a media category and the display style for its items; a deprecated
 * constructor wraps an old root-category id into a root category identifier.
 */
package aero.panasonic.companion.configuration

import aero.panasonic.companion.model.media.CategoryIdentifier

class MediaCategoriesModuleSource(
    val id: CategoryIdentifier,
    val mediaItemModuleStyle: MediaItemModuleStyle
) : FeaturedModuleSource {

    @Deprecated("Use RootCategoryIdentifier instead")
    constructor(rootCategoryId: RootCategoryId, mediaItemModuleStyle: MediaItemModuleStyle) : this(
        CategoryIdentifier.RootCategoryIdentifier(rootCategoryId.id),
        mediaItemModuleStyle
    )

    enum class MediaItemModuleStyle {
        STYLE_1, STYLE_KIDS_1
    }

    @Deprecated("Use RootCategoryIdentifier instead")
    data class RootCategoryId(val id: String)
}
