/*
 * Supplies a featured header module that owns a presenter built from a media DAO and two executors
 * and inflates a layout whose root must be HeaderView. HeaderView takes the presenter's callbacks.
 * It loads the main image, sets a play button that only shows a toast naming the media, and fills
 * either a movie panel or a live-TV panel. Each display call shows one of the two panels and hides
 * the other.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.Movie
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.model.media.livetv.LiveTVShow
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.widget.RemoteImageView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import java.util.concurrent.Executor

class FeaturedHeaderModule1(mediaDao: MediaDao, backgroundExecutor: Executor, foregroundExecutor: Executor) : FeaturedModule<FeaturedHeaderModulePresenter1, FeaturedHeaderModulePresenter1.HeaderModuleView> {

    /**
     * One presenter is created per module instance and reused for every view that module creates.
     */
    override val presenter: FeaturedHeaderModulePresenter1 =
            FeaturedHeaderModulePresenter1(mediaDao, backgroundExecutor, foregroundExecutor)

    @SuppressLint("InflateParams")
    override fun createView(context: Context): FeaturedHeaderModulePresenter1.HeaderModuleView {
        // Inflates without a parent, hence the lint suppression; if the layout root is not a
        // HeaderView the cast throws ClassCastException.
        return LayoutInflater.from(context).inflate(R.layout.pacm_featured_header_1, null) as HeaderView
    }

    override fun toString(): String {
        return "HomeHeaderModule1{}"
    }

    class HeaderView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), FeaturedHeaderModulePresenter1.HeaderModuleView {

        /**
         * All views are lateinit and bound in onFinishInflate, so calling any view method before
         * inflation finishes throws UninitializedPropertyAccessException.
         */
        private lateinit var image: RemoteImageView
        private lateinit var playButton: View
        private lateinit var movieContent: View
        private lateinit var movieImage: RemoteImageView
        private lateinit var movieTitle: TextView
        private lateinit var movieType: TextView
        private lateinit var liveTVContent: View
        private lateinit var liveTVImage: RemoteImageView
        private lateinit var liveTVTitle: TextView
        private lateinit var liveTVType: TextView

        override fun onFinishInflate() {
            super.onFinishInflate()
            image = findViewById(R.id.image)
            playButton = findViewById(R.id.playButton)
            movieContent = findViewById(R.id.movieContent)
            movieImage = findViewById(R.id.movieLogo)
            movieTitle = findViewById(R.id.movieTitle)
            movieType = findViewById(R.id.movieType)
            liveTVContent = findViewById(R.id.liveTVContent)
            liveTVImage = findViewById(R.id.liveTVImage)
            liveTVTitle = findViewById(R.id.liveTVTitle)
            liveTVType = findViewById(R.id.liveTVType)
        }

        override fun setImage(media: Media?) {
            image.setImageRequest(media)
        }

        override fun setOnClick(media: Media?) {
            // Each call replaces the previous listener; the media passed here is captured and its
            // title read when the button is tapped.
            playButton.setOnClickListener {
                Toast.makeText(context, context.getString(R.string.pacm_play_title, media?.title), Toast.LENGTH_SHORT).show()
            }
        }

        override fun displayMovieHeader(media: Media?)
        {
            // The safe cast yields null for non-movie media, which blanks the title and summary
            // while the image is still requested with the original media.
            val movie: Movie? = media as? Movie
            movieImage.setImageRequest(media)
            movieTitle.setText(movie?.title)
            movieType.setText(movie?.summary)
            // Hiding the live-TV panel here, and the movie panel in displayLiveTVHeader, keeps
            // exactly one panel visible after either call.
            movieContent.visibility = View.VISIBLE
            liveTVContent.visibility = View.GONE
        }

        override fun displayLiveTVHeader(media: Media?)
        {
            // The same null-on-mismatch rule applies as for movies: only LiveTVShow media fills
            // the title and summary.
            val liveTVShow: LiveTVShow? = media as? LiveTVShow
            liveTVImage.setImageRequest(media)
            liveTVTitle.setText(liveTVShow?.title)
            liveTVType.setText(liveTVShow?.summary)
            movieContent.visibility = View.GONE
            liveTVContent.visibility = View.VISIBLE
        }
    }
}
