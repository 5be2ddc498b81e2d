/*
 * Turns maps of size key to URL into Image objects. Each one gets its dimensions from the
 * ImageMapProvider table that matches the ImageType. Poster images are added first, then synopsis
 * ones. Categories have no synopsis table, so their synopsis URLs are dropped. Entries are skipped
 * when their URL is empty or their key is missing from the size table, so the result can be empty.
 */
package aero.panasonic.companion.model.media

import android.text.TextUtils

class ImageMetaProvider(
        private val imageMapProvider: ImageMapProvider) {

    fun getImages(imageType: ImageType, posterImages: Map<String, String>, synopsisImages: Map<String, String>): List<Image> {
        val posterSizeMap: Map<String, IntArray>?
        val synopsisSizeMap: Map<String, IntArray>?
        when (imageType) {
            ImageType.CATEGORY -> {
                posterSizeMap = imageMapProvider.categoryPosterSizes
                synopsisSizeMap = null
            }
            ImageType.MUSIC -> {
                posterSizeMap = imageMapProvider.audioPosterSizes
                synopsisSizeMap = imageMapProvider.audioSynopsisSizes
            }
            ImageType.LIVE_TV -> {
                posterSizeMap = imageMapProvider.tvPosterSizes
                synopsisSizeMap = imageMapProvider.tvSynopsisSizes
            }
            else -> {
                // VIDEO, the only remaining enum value, uses the video tables.
                posterSizeMap = imageMapProvider.videoPosterSizes
                synopsisSizeMap = imageMapProvider.videoSynopsisSizes
            }
        }
        return getImages(posterImages, synopsisImages, posterSizeMap, synopsisSizeMap)
    }

    private fun getImages(posterImages: Map<String, String>?, synopsisImages: Map<String, String>?,
                          posterSizeMap: Map<String, IntArray>?, synopsisSizeMap: Map<String, IntArray>?): List<Image> {
        val allImages = mutableListOf<Image>()
        if (posterSizeMap != null && posterImages != null) {
            // Output order follows the map's key iteration. That order matters because ImageHelper
            // keeps earlier entries when candidates tie.
            posterImages.keys.forEach { constraint ->
                val url = posterImages[constraint]
                val dimens = posterSizeMap[constraint]

                if (!TextUtils.isEmpty(url) && dimens != null) {
                    val image = Image()
                    image.url = url
                    image.dimen = dimens
                    allImages.add(image)
                }
            }
        }
        if (synopsisSizeMap != null && synopsisImages != null) {
            synopsisImages.keys.forEach { constraint ->
                val url = synopsisImages[constraint]
                val dimens = synopsisSizeMap[constraint]

                if (!TextUtils.isEmpty(url) && dimens != null) {
                    val image = Image()
                    image.url = url
                    image.dimen = dimens
                    allImages.add(image)
                }
            }
        }
        return allImages
    }
}
