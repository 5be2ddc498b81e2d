package aero.panasonic.companion.model.media

import java.io.Serializable

/**
 * One image of a media item or category: its URL and its size as {width, height}.
 */
class Image : Serializable {

    var url: String? = null

    var dimen: IntArray? = null
}
