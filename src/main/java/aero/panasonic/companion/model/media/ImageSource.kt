/*
 * Anything that supplies sized images for ImageHelper to choose from.
 */
package aero.panasonic.companion.model.media

interface ImageSource {

    val images: List<Image>
}
