/*
 * It maps a category to an Android drawable resource id.
 */
package aero.panasonic.companion.model.media

import androidx.annotation.DrawableRes

interface CategoryImageResProvider {
    @DrawableRes
    fun getCategoryImageRes(category: GenericCategory): Int
}
