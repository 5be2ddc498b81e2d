/*
 * Shows either a loading spinner or the list of included titles. It inflates its own content on
 * creation and switches the visibility of the two views as IncludedTitlesView calls arrive.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.Media
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar

class IncludedTitlesLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), IncludedTitlesView {

    init {
        inflate(context, R.layout.pacm_included_titles, this)
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.loading).visibility = VISIBLE
        // The spinner and the list are never visible together; each call shows one and hides the
        // other.
        findViewById<BundleChildrenLayout>(R.id.bundleChildren).visibility = GONE
    }

    override fun showIncludedTitles(media: List<Media>, categoryId: String?) {
        // The list's data is set before the list is made visible and the spinner is hidden.
        findViewById<BundleChildrenLayout>(R.id.bundleChildren).setMedia(media, categoryId)
        findViewById<BundleChildrenLayout>(R.id.bundleChildren).visibility = VISIBLE
        findViewById<ProgressBar>(R.id.loading).visibility = GONE
    }
}
