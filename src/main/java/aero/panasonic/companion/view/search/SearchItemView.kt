/*
 * Renders one row of the search results list and acts as the presenter's SearchView, so the
 * presenter pushes title, subtitle, image, critic score, rating line and favorite state in through
 * the override methods, and taps go back out through the two click listener setters. Most child
 * views are found by id on every property access, while the five star icons are cached once in
 * onFinishInflate; before that the cache holds nulls and star drawing does nothing. Subtitle
 * layout depends on text direction: right-to-left splits duration and artist across two views,
 * left-to-right joins them into one.
 */
package aero.panasonic.companion.view.search

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.Movie
import aero.panasonic.companion.model.media.MusicAlbum
import aero.panasonic.companion.model.media.MusicSong
import aero.panasonic.companion.model.media.RadioCategory
import aero.panasonic.companion.model.media.TVEpisode
import aero.panasonic.companion.model.media.TVSeason
import aero.panasonic.companion.model.media.filter.FilterOption
import aero.panasonic.companion.util.RTLUtils
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout
import aero.panasonic.companion.view.widget.RemoteImageView
import aero.panasonic.companion.view.widget.TruncationTextView

import android.annotation.TargetApi
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/**
 * View class responsible for representing an individual search item in a
 * list on the Search Results screen.
 */
class SearchItemView : FrameLayout, SearchItemPresenter.SearchView {

    /**
     * Delegates with null attributes, which reaches the overloaded constructor below with defStyle
     * 0.
     */
    constructor(context: Context) : this(context, null)

    /**
     * JvmOverloads also generates a (Context, AttributeSet?) overload, the form layout inflation
     * calls.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle)

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes)

    /**
     * Slots for the five star icons, filled in onFinishInflate; setScore reaches them through safe
     * calls, so a slot left null is skipped rather than crashing.
     */
    private val scoreIcons = arrayOfNulls<ImageView>(5)

    // Child views are looked up on every access
    private val mediaFavIcon: AppCompatImageView get() = findViewById(R.id.mediaFavIcon)
    private val mediaTitle: TruncationTextView get() = findViewById(R.id.mediaTitle)
    private val layoutSubtitle: RelativeLayout get() = findViewById(R.id.layoutSubtitle)
    private val mediaDuration: TruncationTextView get() = findViewById(R.id.mediaDuration)
    private val mediaSubtitle: TruncationTextView get() = findViewById(R.id.mediaSubtitle)
    private val mediaImageWrapper: AspectRatioFrameLayout get() = findViewById(R.id.mediaImageWrapper)
    private val mediaImage: RemoteImageView get() = findViewById(R.id.mediaImage)
    private val scoreWrapper: LinearLayout get() = findViewById(R.id.scoreWrapper)
    private val mediaRatingDetail: TruncationTextView get() = findViewById(R.id.mediaRatingDetail)
    private val mediaWrapper: LinearLayout get() = findViewById(R.id.mediaWrapper)

    /**
     * Expects the inflated layout to hold scoreIcon1 through scoreIcon5; any id not found leaves
     * its slot null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        scoreIcons[0] = findViewById<AppCompatImageView>(R.id.scoreIcon1)
        scoreIcons[1] = findViewById<AppCompatImageView>(R.id.scoreIcon2)
        scoreIcons[2] = findViewById<AppCompatImageView>(R.id.scoreIcon3)
        scoreIcons[3] = findViewById<AppCompatImageView>(R.id.scoreIcon4)
        scoreIcons[4] = findViewById<AppCompatImageView>(R.id.scoreIcon5)
    }

    /**
     * Three cases: shown and not a favorite gives the icon the pacm_black_26 tint and the add
     * description, shown and a favorite gives the active tint and the remove description, and not
     * shown hides it whatever isFavorite is.
     */
    override fun setFavoriteStatus(display: Boolean, isFavorite: Boolean, favoritesIconResId: Int) {
        if (display && !isFavorite) {
            mediaFavIcon.setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, favoritesIconResId, R.color.pacm_black_26))
            // The content description names the action a tap will take, not the current state.
            mediaFavIcon.contentDescription = mediaFavIcon.context.getString(R.string.pacm_add_favorite)
            mediaFavIcon.visibility = View.VISIBLE
        } else if (display) {
            mediaFavIcon.setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, favoritesIconResId, R.color.pacm_search_favorite_active))
            mediaFavIcon.contentDescription = mediaFavIcon.context.getString(R.string.pacm_remove_favorite)
            mediaFavIcon.visibility = View.VISIBLE
        } else {
            mediaFavIcon.visibility = View.GONE
        }
    }

    /**
     * true picks the added message and false the removed one, each formatted with the title.
     */
    override fun showFavoritedMessage(mediaTitle: String, isFavorite: Boolean) {
        if (isFavorite) {
            Toast.makeText(context, resources.getString(R.string.pacm_added_to_favorites, mediaTitle), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, resources.getString(R.string.pacm_removed_from_favorites, mediaTitle), Toast.LENGTH_SHORT).show()
        }
    }

    override fun setTitle(title: String) {
        mediaTitle.text = title
    }

    /**
     * In RTL both views are forced visible even when their text is empty, whereas in LTR only
     * mediaSubtitle is touched and it is hidden when getSubtitle yields null or empty text, as it
     * does for a Movie.
     */
    override fun setSubtitle(media: Media) {
        if (RTLUtils.isRtl()) {
            layoutSubtitle.gravity = Gravity.RIGHT
            mediaDuration.visibility = View.VISIBLE
            mediaSubtitle.visibility = View.VISIBLE

            val rtlSubtitle = getRTLSubtitle(media)
            mediaDuration.text = rtlSubtitle.first
            mediaSubtitle.text = rtlSubtitle.second
        } else {
            val subtitle = getSubtitle(media)
            if (subtitle.isNullOrEmpty()) {
                mediaSubtitle.visibility = View.GONE
            } else {
                mediaSubtitle.visibility = View.VISIBLE
                mediaSubtitle.text = subtitle
            }
        }
    }

    /**
     * Builds the RTL pair (duration part, artist); for example an album with duration "45:00" and
     * no artist gives (" | 45:00", ""), a radio category gives only an artist, and any other media
     * gives two empty strings.
     */
    private fun getRTLSubtitle(media: Media): Pair<String, String> {
        var duration = ""
        var subtitle = ""

        when (media) {
            is MusicAlbum -> {
                duration = " | ${media.duration}"
                subtitle = media.artist ?: ""
            }
            is MusicSong -> {
                duration = " | ${media.duration}"
                subtitle = media.artist ?: ""
            }
            is RadioCategory -> {
                subtitle = media.artist ?: ""
            }
        }

        return duration to subtitle
    }

    override fun setImage(media: Media) {
        // The wrapper's aspect ratio is chosen from the media type before the image request, so
        // the image slot takes that ratio for this media.
        mediaImageWrapper.setAspectRatioType(AspectRatioFrameLayout.AspectRatioType.getTypeForMedia(media))
        mediaImage.setImageRequest(media)
    }

    /**
     * A score of zero or less hides the stars; otherwise a 7.3 becomes 3.65 on the five star
     * scale.
     */
    override fun setCriticScore(score: Double) {
        if (score > 0) {
            scoreWrapper.visibility = View.VISIBLE
            // Convert from a 10 star scale to a 5 star scale
            setScore(score / 2)
        } else {
            scoreWrapper.visibility = View.GONE
        }
    }

    /**
     * Only Movie, TVEpisode and TVSeason carry a rating line; hideRating is passed on as
     * mosaicMode, which drops the rating text but keeps the duration.
     */
    override fun setMovieRating(media: Media, hideRating: Boolean, filterOptions: List<FilterOption>) {
        when (media) {
            is Movie -> setMediaRating(media.duration, media.ratingDescription, media.ratingCode, hideRating, filterOptions)
            is TVEpisode -> setMediaRating(media.duration, media.ratingDescription, media.ratingCode, hideRating, filterOptions)
            is TVSeason -> setMediaRating(media.duration, media.ratingDescription, media.ratingCode, hideRating, filterOptions)
            else -> mediaRatingDetail.visibility = View.GONE
        }
    }

    /**
     * Listener sits on the heart icon alone, so tapping it does not also fire the row listener set
     * on mediaWrapper.
     */
    override fun setFavoriteClickListener(clickListener: () -> Unit) {
        mediaFavIcon.setOnClickListener { clickListener() }
    }

    override fun setItemClickListener(clickListener: () -> Unit) {
        mediaWrapper.setOnClickListener { clickListener() }
    }

    /**
     * newIntent can return null, in which case a not-implemented toast is shown instead of
     * starting an activity.
     */
    override fun launchMediaDetail(media: Media) {
        val intent = MediaDetailActivity.newIntent(context, media, null, MediaDetailPresenter.Type.NORMAL)
        if (intent != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, R.string.pacm_dev_not_implemented, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * LTR subtitle text, joined by MediaDetailActivity.appendIfValid; non-music media return null,
     * which setSubtitle treats as no subtitle.
     */
    private fun getSubtitle(media: Media): CharSequence? {
        return when (media) {
            is MusicAlbum -> MediaDetailActivity.appendIfValid(media.artist, media.duration)
            is MusicSong -> MediaDetailActivity.appendIfValid(media.artist, media.duration)
            is RadioCategory -> MediaDetailActivity.appendIfValid(media.artist)
            else -> null
        }
    }

    /**
     * Themes are resolved once per call and each icon receives a freshly created drawable, so a
     * recycled row never keeps a star from its previous score.
     */
    private fun setScore(ratingScore: Double) {
        val fullStarDrawableTheme = ContextThemeWrapper(context, R.style.pacm_RatingFullStar).theme
        val halfStarDrawableTheme = ContextThemeWrapper(context, R.style.pacm_RatingHalfStar).theme
        val emptyStarDrawableTheme = ContextThemeWrapper(context, R.style.pacm_RatingEmptyStar).theme
        // Rounds to the nearest half: 3.65 times 2 is 7.3, rounded to 7, halved to 3.5.
        val roundedScore = Math.round(ratingScore * 2).toDouble() / 2
        // True only when the rounded score ends in .5, meaning one half star is needed.
        val halfStarsVisible = roundedScore % 1 != 0.0

        // Loop through the five star icons and set each one to full, half, or empty based on the fractional rating score
        var i = 0
        val len = scoreIcons.size
        while (i < len) {
            // With 3.5, indices 0 to 2 get full stars, index 3 the half star and index 4 an empty
            // one; scores of 5 or more fill all five.
            if (i < roundedScore.toInt()) {
                scoreIcons[i]?.setImageDrawable(VectorDrawableCompat.create(context.resources, R.drawable.pacm_ic_rating_sm, fullStarDrawableTheme))
            } else if (i == roundedScore.toInt() && halfStarsVisible) {
                scoreIcons[i]?.setImageDrawable(VectorDrawableCompat.create(context.resources, R.drawable.pacm_ic_rating_sm, halfStarDrawableTheme))
            } else {
                scoreIcons[i]?.setImageDrawable(VectorDrawableCompat.create(context.resources, R.drawable.pacm_ic_rating_sm, emptyStarDrawableTheme))
            }
            i++
        }
    }

    /**
     * With no duration the whole line is hidden, even when a rating description exists.
     */
    private fun setMediaRating(duration: String?, ratingDescription: String?, ratingCode: Int, mosaicMode: Boolean, filterOptions: List<FilterOption>) {
        if (duration.isNullOrEmpty()) {
            mediaRatingDetail.visibility = View.GONE
        } else {
            // Create the spannable string to use for rating + run time
            val spannableMediaRating = SpannableStringBuilder()

            // The span from getRating covers exactly the description text, and the " | " separator
            // is added only when the rating is shown, so "PG-13" and "2h 10m" give "PG-13 | 2h
            // 10m" and mosaic mode gives "2h 10m".
            if (!ratingDescription.isNullOrEmpty() && !mosaicMode) {
                spannableMediaRating.append(ratingDescription)
                spannableMediaRating.setSpan(
                    MediaDetailActivity.getRating(ratingCode, ratingDescription, mediaRatingDetail.context, filterOptions),
                    0,
                    ratingDescription.length,
                    0)
                spannableMediaRating.append(" | ")
            }

            // Append the duration to the run time
            if (duration.isNotEmpty()) {
                spannableMediaRating.append(duration)
            }

            mediaRatingDetail.visibility = View.VISIBLE
            mediaRatingDetail.text = spannableMediaRating
        }
    }

}
