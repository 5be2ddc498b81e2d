package aero.panasonic.companion.view.imageresolver

import aero.panasonic.companion.model.media.Image

/**
 * Describes that we should use the passed image metadata
 *
 * @property images the list of [Image]s we could use
 */
class MetadataIconSource(val images: List<Image>) : IconSource {

    /**
     * Calls visit(MetadataIconSource), because this has that static type here.
     */
    override fun accept(visitor: IconSourceVisitor) {
        visitor.visit(this)
    }

}
