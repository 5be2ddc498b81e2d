/*
 * A custom LinearLayout serves as the header view. Each display call makes one of three text
 * entries visible and attaches a click handler. The handler builds a media-screen definition for
 * the given URI, turns it into an intent through the inflator and starts that activity. Child
 * views are looked up in onFinishInflate, so display calls must come after inflation has finished.
 * An IllegalArgumentException while building, inflating or starting shows a short error toast
 * instead of a new screen.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition
import aero.panasonic.companion.model.media.CategoryIdentifier
import aero.panasonic.companion.view.featured.template2.FeaturedTemplateRecyclerView2
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/**
 * The constructor takes an extra inflator argument beyond the standard view constructor
 * signatures, which this suppression covers.
 */
@SuppressLint("ViewConstructor")
class KidsZoneHeaderView1(context: Context, attrs: AttributeSet,
                         private val targetScreenIntentInflator: TargetScreenIntentInflator) :
    LinearLayout(context, attrs), KidsZoneHeaderModulePresenter1.HeaderModuleView,
    FeaturedTemplateRecyclerView2.FullSpanModule {

    /**
     * These fields are assigned in onFinishInflate. Calling any display method earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var kidsZoneMovies: TextView
    private lateinit var kidsZoneTV: TextView
    private lateinit var kidsZoneMusic: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        kidsZoneMovies = findViewById(R.id.kidsZoneMovies)
        kidsZoneTV = findViewById(R.id.kidsZoneTV)
        kidsZoneMusic = findViewById(R.id.kidsZoneMusic)
    }

    override fun displayMovies(mediaUri: String) {
        kidsZoneMovies.visibility = View.VISIBLE
        // The listener captures mediaUri. Calling displayMovies again replaces the listener, so
        // the last URI given is the one opened.
        kidsZoneMovies.setOnClickListener { v ->
            val context = v.context
            val title = context.getString(R.string.pacm_movies)
            try {
                // All three entries build the same definition: simplified kids display on,
                // featured slot off, search off. Only the title string differs.
                val targetScreenIntentDefinition = MediaScreenIntentDefinition.Builder()
                    .categoryIdentifier(CategoryIdentifier.UriCategoryIdentifier(mediaUri))
                    .title(title)
                    .showSimplifiedKidsDisplay(true)
                    .showFeaturedSlot(false)
                    .supportsSearch(false)
                    .build()
                context.startActivity(targetScreenIntentInflator.inflate(targetScreenIntentDefinition, context))
            } catch (e: IllegalArgumentException) {
                showError()
            }
        }
    }

    override fun displayTV(mediaUri: String) {
        kidsZoneTV.visibility = View.VISIBLE
        kidsZoneTV.setOnClickListener { v ->
            val context = v.context
            val title = context.getString(R.string.pacm_tv_kids)
            try {
                val targetScreenIntentDefinition = MediaScreenIntentDefinition.Builder()
                    .categoryIdentifier(CategoryIdentifier.UriCategoryIdentifier(mediaUri))
                    .title(title)
                    .showSimplifiedKidsDisplay(true)
                    .showFeaturedSlot(false)
                    .supportsSearch(false)
                    .build()
                context.startActivity(targetScreenIntentInflator.inflate(targetScreenIntentDefinition, context))
            } catch (e: IllegalArgumentException) {
                showError()
            }
        }
    }

    override fun displayMusic(mediaUri: String) {
        kidsZoneMusic.visibility = View.VISIBLE
        kidsZoneMusic.setOnClickListener { v ->
            val context = v.context
            val title = context.getString(R.string.pacm_music)
            try {
                val targetScreenIntentDefinition = MediaScreenIntentDefinition.Builder()
                    .categoryIdentifier(CategoryIdentifier.UriCategoryIdentifier(mediaUri))
                    .title(title)
                    .showSimplifiedKidsDisplay(true)
                    .showFeaturedSlot(false)
                    .supportsSearch(false)
                    .build()
                context.startActivity(targetScreenIntentInflator.inflate(targetScreenIntentDefinition, context))
            } catch (e: IllegalArgumentException) {
                showError()
            }
        }
    }

    /**
     * The toast uses this view's own context, not the clicked view's context.
     */
    private fun showError() {
        Toast.makeText(context, R.string.pacm_error, Toast.LENGTH_SHORT).show()
    }
}
