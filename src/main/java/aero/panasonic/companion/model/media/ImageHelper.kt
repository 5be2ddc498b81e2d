/*
 * Chooses an image URL whose size best fits a requested width and height. The ImageSource overload
 * sets the fallback flag and passes the source's images to the list overload. The list overload
 * keeps only images whose aspect ratio is within 20% of the target. Among those, it keeps
 * whichever is closest in both dimensions. If none qualifies it can fall back to the first image's
 * URL. Debug logging happens only when showLogs is set.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.media.livetv.LiveTVChannel

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.jvm.JvmOverloads

import org.slf4j.LoggerFactory

@Singleton
class ImageHelper @Inject constructor(private val appConfiguration: AppConfiguration) {

    @JvmOverloads
    fun getTargetImage(
        height: Int,
        width: Int,
        imageSource: ImageSource,
        showLogs: Boolean = false
    ): String? {
        // Live TV channels always get the first-image fallback, whatever the configuration says.
        return getTargetImage(
            height,
            width,
            imageSource.images,
            imageSource is LiveTVChannel || appConfiguration.defaultToFirstImage(),
            showLogs
        )
    }

    @JvmOverloads
    fun getTargetImage(
        height: Int, width: Int, images: List<Image>,
        useFirst: Boolean, showLogs: Boolean = false
    ): String? {
        // Dimension arrays are read as [0] width and [1] height, both here and in each image's
        // dimen.
        val targetDimens = intArrayOf(width, height)
        var target: String? = null
        var closestDimens: IntArray? = null

        images.forEach { image ->
            val url = image.url
            val dimen = image.dimen
            // Images without a URL or dimensions are never candidates, but the first-image
            // fallback below can still return the first URL even if it is null.
            if (url != null && dimen != null) {
                if (isAspectRatioClose(targetDimens, dimen)) {
                    // The first image that passes becomes the best match. A later one replaces it
                    // only if it is strictly closer in both width and height, so ties or mixed
                    // gains keep the earlier list entry. Example: for a target of 300x200 and a
                    // best of 400x260, a candidate of 310x250 wins because 10<100 and 50<60.
                    if ((closestDimens == null) || isCloserToTarget(
                            targetDimens,
                            closestDimens!!,
                            dimen,
                            showLogs
                        )
                    ) {
                        closestDimens = dimen
                        target = url
                    }
                }
            }
        }

        // The fallback applies only when nothing matched, the list is non-empty and useFirst is
        // set.
        if (target == null && !images.isEmpty() && useFirst) {
            target = images[0].url
        }

        if (showLogs) {
            LOG.debug("accepted image url = {}", target)
            LOG.debug("targetDimens = {}, closestDimens = {}", targetDimens, closestDimens)
        }
        return target
    }

    private fun isCloserToTarget(
        target: IntArray, previous: IntArray,
        candidate: IntArray, showLogs: Boolean
    ): Boolean {
        val widthDiffFromPrev = Math.abs(target[0] - previous[0])
        val heightDiffFromPrev = Math.abs(target[1] - previous[1])

        val widthDiffFromCandidate = Math.abs(target[0] - candidate[0])
        val heightDiffFromCandidate = Math.abs(target[1] - candidate[1])

        if (showLogs) {
            LOG.debug("target = {} closestDimens = {} candidate = {}", target, previous, candidate)
            LOG.debug("widthDiffFromPrev={}", widthDiffFromPrev)
            LOG.debug("heightDiffFromPrev={}", heightDiffFromPrev)
            LOG.debug("widthDiffFromCandidate={}", widthDiffFromCandidate)
            LOG.debug("heightDiffFromCandidate={}", heightDiffFromCandidate)
        }

        return (heightDiffFromCandidate < heightDiffFromPrev
                && widthDiffFromCandidate < widthDiffFromPrev)
    }

    private fun isAspectRatioClose(targetDimens: IntArray, dimensToTest: IntArray): Boolean {
        // A zero height on either side rejects the image before any ratio is computed.
        if (targetDimens[1] == 0 || dimensToTest[1] == 0) {
            return false
        }
        val targetAspectRatio = targetDimens[0].toFloat() / targetDimens[1].toFloat()
        val currentAspectRatio = dimensToTest[0].toFloat() / dimensToTest[1].toFloat()

        // Accept aspect ratios within 20% of the target
        val lowerBound = targetAspectRatio - (targetAspectRatio * 0.2f)
        // Example: a 300x200 target has a ratio of 1.5 and accepts 1.2 to 1.8 inclusive, so
        // 400x260 (about 1.54) passes.
        val upperBound = targetAspectRatio + (targetAspectRatio * 0.2f)

        return (currentAspectRatio >= lowerBound && currentAspectRatio <= upperBound)
    }

    companion object {

        private val LOG = LoggerFactory.getLogger(ImageHelper::class.java)
    }
}
