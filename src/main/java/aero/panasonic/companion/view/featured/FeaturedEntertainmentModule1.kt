/*
 * Builds a home-screen featured module that shows a vertical list of media cards for either a root
 * category name or a category id, with rootCategory taking precedence when both are given. The
 * module builds its presenter from the same inputs. shouldDisplay runs the DAO query only when
 * subscribed and emits true only for a non-empty list. createView inflates the container layout as
 * an EntertainmentVerticalGroup. The presenter later passes the media list to showEntertainment,
 * which inflates one card per media, fills its labels by concrete media type, and tags each card
 * with its media so a tap opens the detail screen.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.model.media.Magazine
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.Movie
import aero.panasonic.companion.model.media.MusicAlbum
import aero.panasonic.companion.model.media.RadioCategory
import aero.panasonic.companion.model.media.TVEpisode
import aero.panasonic.companion.model.media.TVSeason
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.model.media.livetv.LiveTVShow
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout
import aero.panasonic.companion.view.widget.RemoteImageView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import io.reactivex.Observable

import java.util.concurrent.Executor

/**
 * The executors are not stored here; they are only handed to the presenter.
 */
class FeaturedEntertainmentModule1(
    private val mediaDao: MediaDao,
    private val categoryId: String?,
    private val rootCategory: String?,
    backgroundExecutor: Executor,
    uiExecutor: UiExecutor
) : FeaturedModule<FeaturedEntertainmentModulePresenter1, FeaturedEntertainmentModulePresenter1.EntertainmentView> {

    /**
     * Property initializers and init blocks run in declaration order, so the presenter is built
     * before the check below. The presenter runs the same require, so invalid arguments fail
     * inside its constructor first.
     */
    override val presenter = FeaturedEntertainmentModulePresenter1(
        mediaDao = mediaDao,
        categoryId = categoryId,
        rootCategory = rootCategory,
        backgroundExecutor = backgroundExecutor,
        uiExecutor = uiExecutor
    )

    init {
        require(categoryId != null || rootCategory != null) {
            "categoryId or root category string required"
        }
    }

    /**
     * params is not read. Example: rootCategory "x" whose query returns an empty list emits false.
     * A DAO exception reaches the subscriber as onError. The !! on categoryId holds because init
     * guarantees it is non-null whenever rootCategory is null.
     */
    override fun shouldDisplay(params: FeaturedDisplayParams) =
        Observable.fromCallable {
            if (rootCategory != null) {
                mediaDao.getMediaFromRootCategory(rootCategory)
            } else {
                mediaDao.getMediaForCategoryId(categoryId!!)
            }
        }.map { list ->
            list.isNotEmpty()
        }

    /**
     * Inflating with a null parent attaches nothing. The cast assumes the container layout's root
     * element is EntertainmentVerticalGroup; any other root throws ClassCastException.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): FeaturedEntertainmentModulePresenter1.EntertainmentView {
        return LayoutInflater.from(context)
            .inflate(R.layout.pacm_featured_entertainment_container_1, null)
            .run {
                this as EntertainmentVerticalGroup
            }
    }

    override fun toString(): String = "HomeEntertainmentModule1{}"


    /**
     * This (Context, AttributeSet) constructor is the one LayoutInflater calls when it creates
     * this view from XML.
     */
    class EntertainmentVerticalGroup(
        context: Context,
        attrs: AttributeSet
    ) : LinearLayout(context, attrs),
        FeaturedEntertainmentModulePresenter1.EntertainmentView {

        private lateinit var entertainmentContent: LinearLayout
        private val inflater = LayoutInflater.from(context)!!

        override fun onFinishInflate() {
            super.onFinishInflate()
            // entertainmentContent is only set here, so calling showEntertainment before inflation
            // finishes throws UninitializedPropertyAccessException.
            entertainmentContent = findViewById(R.id.entertainmentContent)!!
        }

        /**
         * Cards are appended after any existing children, in list order; an empty list adds
         * nothing.
         */
        override fun showEntertainment(mediaList: List<Media>, categoryId: String?) {
            mediaList.forEach { media ->
                entertainmentContent.addView(buildEntertainmentView(inflater, this, media, categoryId))
            }
        }

        /**
         * Inflating against parent with attachToRoot false gives the card layout params without
         * attaching it; showEntertainment adds it to entertainmentContent. Media other than the
         * seven handled types throws IllegalStateException, and the remaining items in that list
         * are not added.
         */
        private fun buildEntertainmentView(
            inflater: LayoutInflater,
            parent: ViewGroup,
            media: Media,
            categoryId: String?
        ): View {
            val root = inflater.inflate(R.layout.pacm_featured_entertainment_item_1, parent, false)!!
            val views = EntertainmentItemViewHolder(root)

            // The frame's aspect ratio is chosen from the media's type, so box art for different
            // kinds of media gets different proportions.
            views.boxArtFrame.setAspectRatioType(AspectRatioFrameLayout.AspectRatioType.getTypeForMedia(media))
            views.boxArt.setImageRequest(media)

            // on click
            views.root.tag = media
            views.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val clickedMedia = v.tag as? Media
                    clickedMedia?.let {
                        val context = v.context
                        val intent = MediaDetailActivity.newIntent(
                                context,
                        it,
                        categoryId,
                        MediaDetailPresenter.Type.NORMAL
                        )
                        // A null intent means the detail screen cannot open this media, so a short
                        // toast is shown instead of starting an activity.
                        if (intent == null) {
                            Toast.makeText(context, R.string.pacm_dev_not_implemented, Toast.LENGTH_SHORT).show()
                        } else {
                            context.startActivity(intent)
                        }
                    }
                }
            })

            // type
            when (media) {

                is Movie -> {
                    // Positional destructuring: the second component is taken as the title and the
                    // first is ignored.
                    val (
                        _,
                        title
                    ) = media

                    views.type.setText(R.string.pacm_hei_feature_movie)

                    views.title.text = title
                    // Subtitle is set to null explicitly for types that carry no second line.
                    views.subtitle.text = null

                    views.all.setText(R.string.pacm_hei_all_movies)
                }

                is TVSeason -> {
                    val (
                        _,
                        title
                    ) = media

                    views.type.setText(R.string.pacm_hei_feature_tv_show)

                    views.title.text = title
                    views.subtitle.text = null

                    views.all.setText(R.string.pacm_hei_all_tv_shows)

                    // Only some types get a click action on the "all" label; Movie and TVEpisode
                    // cards set its text but no listener.
                    views.all.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            Toast.makeText(context, R.string.pacm_clicked_all_tv_series, Toast.LENGTH_SHORT).show()
                        }
                    })
                }

                is TVEpisode -> {
                    val (
                        _,
                        title
                    ) = media

                    views.type.setText(R.string.pacm_hei_feature_tv_show)

                    views.title.text = title
                    views.subtitle.text = null

                    views.all.setText(R.string.pacm_hei_all_tv_shows)
                }

                is MusicAlbum -> {
                    views.type.setText(R.string.pacm_hei_feature_music)

                    views.title.text = media.title
                    views.subtitle.text = media.artist

                    views.all.setText(R.string.pacm_hei_all_music)

                    views.all.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            Toast.makeText(context, R.string.pacm_clicked_all_music, Toast.LENGTH_SHORT).show()
                        }
                    })
                }

                is RadioCategory -> {
                    // Component 2 is read as the title and component 5 as the genre, which fills
                    // the subtitle.
                    val (
                        _,
                        title,
                        _,
                        _,
                        genre
                    ) = media

                    views.type.setText(R.string.pacm_hei_feature_radio_category)

                    views.title.text = title
                    views.subtitle.text = genre

                    views.all.setText(R.string.pacm_hei_all_radio_category)

                    views.all.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            Toast.makeText(root.context, R.string.pacm_clicked_all_live_tv_shows, Toast.LENGTH_SHORT).show()
                        }
                    })
                }

                is Magazine -> {
                    val (
                        _,
                        title
                    ) = media

                    views.type.setText(R.string.pacm_hei_feature_magazine)

                    views.title.text = title
                    views.subtitle.text = null

                    views.all.setText(R.string.pacm_hei_all_magazines)

                    views.all.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            Toast.makeText(context, R.string.pacm_clicked_all_magazines, Toast.LENGTH_SHORT).show()
                        }
                    })
                }

                is LiveTVShow -> {
                    views.type.setText(R.string.pacm_hei_feature_live_tv_show)

                    views.title.text = media.title
                    // For live TV, the subtitle shows the rating description.
                    views.subtitle.text = media.ratingDescription

                    views.all.setText(R.string.pacm_hei_all_live_tv_shows)

                    views.all.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            Toast.makeText(context, R.string.pacm_clicked_all_live_tv_shows, Toast.LENGTH_SHORT).show()
                        }
                    })
                }

                else -> throw IllegalStateException("Media type ${media::class.java.name} is not supported in featured data")

            }


            return root
        }

        /**
         * Views are looked up once per card. Each !! fails immediately if the item layout lacks
         * that id. root is found by R.id.root, and that view, not the returned inflated view,
         * receives the card click listener.
         */
        inner class EntertainmentItemViewHolder(view: View) {
            val boxArtFrame: AspectRatioFrameLayout = view.findViewById(R.id.boxArtFrame)!!
            val boxArt = view.findViewById<RemoteImageView>(R.id.boxArt)!!
            val type = view.findViewById<TextView>(R.id.type)!!
            val title = view.findViewById<TextView>(R.id.title)!!
            val subtitle = view.findViewById<TextView>(R.id.subTitle)!!
            val all = view.findViewById<TextView>(R.id.all)!!
            val root = view.findViewById<View>(R.id.root)!!
        }
    }
}
