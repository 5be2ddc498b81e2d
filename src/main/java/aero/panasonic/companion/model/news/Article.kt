/*
 * Holds one news article's body text, image and caption, attribution and identifiers as
 * serializable mutable strings that default to empty.
 */
package aero.panasonic.companion.model.news

import java.io.Serializable

class Article : Serializable {
    var articleText: String = ""
    var imageLocation: String = ""
    var imageCaption: String = ""
    var kicker: String = ""
    var source: String = ""
    var headline: String = ""
    var author: String = ""
    var datePosted: String = ""
    var articleID: String = ""
    var articleURL: String = ""
}
