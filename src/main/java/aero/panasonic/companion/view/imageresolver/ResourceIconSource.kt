package aero.panasonic.companion.view.imageresolver

import androidx.annotation.DrawableRes

/**
 * Describes that we should use a drawable resource
 *
 * @property imageRes the res int representing the image wanted
 */
class ResourceIconSource(@DrawableRes val imageRes: Int) : IconSource {

    /**
     * Calls visit(ResourceIconSource), because this has that static type here.
     */
    override fun accept(visitor: IconSourceVisitor) {
        visitor.visit(this)
    }
}
