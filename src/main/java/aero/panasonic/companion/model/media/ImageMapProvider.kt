/*
 * Holds, for each media kind, tables from size key to width-height pairs, which ImageMetaProvider
 * attaches to image URLs.
 */
package aero.panasonic.companion.model.media

class ImageMapProvider(
    val videoPosterSizes: Map<String, IntArray>,
    val videoSynopsisSizes: Map<String, IntArray>,
    val audioPosterSizes: Map<String, IntArray>,
    val audioSynopsisSizes: Map<String, IntArray>,
    val categoryPosterSizes: Map<String, IntArray>,
    val tvPosterSizes: Map<String, IntArray>,
    val tvSynopsisSizes: Map<String, IntArray>
)
