package aero.panasonic.companion.model.media

/**
 * Constants describing media content.
 */

class MediaConstants {
    companion object {
        /**
         * This is a plain string, so comparing it with a content type uses exact, case-sensitive
         * equality.
         */
        const val CONTENT_TYPE_TV_CHANNEL = "tvchannel"
    }
}
