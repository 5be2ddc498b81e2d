/*
 * Builds a featured module that shows one media item using the layout pacm_featured_media_item_1.
 * The constructor forwards every argument to a FeaturedMediaItemPresenter1 that is created once
 * per module, so the presenter lives as long as the module. Each call to createView inflates a
 * fresh view and replaces its overflow icon. Apart from the presenter, the module keeps no state.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.domain.favorites.AddFavorite
import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.domain.favorites.RemoveFavorite
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.config.FavoritesConfiguration
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.entertainment.MediaItemView1
import aero.panasonic.companion.view.entertainment.MediaLauncher
import aero.panasonic.companion.view.entertainment.MediaViewPresenter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import java.util.concurrent.Executor

class FeaturedMediaItemModule1(media: Media,
                               categoryId: String,
                               appConfiguration: AppConfiguration,
                               favoritesConfiguration: FavoritesConfiguration,
                               playbackManager: PlaybackManager,
                               backgroundExecutor: Executor,
                               uiExecutor: UiExecutor,
                               mediaLauncher: MediaLauncher,
                               isFavorite: IsFavorite,
                               addFavorite: AddFavorite,
                               removeFavorite: RemoveFavorite) : FeaturedModule<FeaturedMediaItemPresenter1, MediaViewPresenter.MediaView> {
    /**
     * The presenter is built eagerly at construction, with the arguments passed in the order its
     * constructor declares them.
     */
    override val presenter: FeaturedMediaItemPresenter1 = FeaturedMediaItemPresenter1(media, categoryId,
            appConfiguration,
            favoritesConfiguration,
            playbackManager,
            backgroundExecutor,
            uiExecutor,
            mediaLauncher,
            isFavorite,
            addFavorite,
            removeFavorite)

    /**
     * Inflating with a null parent means the layout params of the XML root are not applied, and
     * the lint warning about this is suppressed.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): MediaViewPresenter.MediaView = (LayoutInflater.from(context).inflate(R.layout.pacm_featured_media_item_1, null) as MediaItemView1).also {
        // Sets a vector drawable tinted with pacm_black_54 on the ImageView with id overflow,
        // which the layout must contain.
        it.findViewById<ImageView>(R.id.overflow).setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_ic_overflow, R.color.pacm_black_54))
    }

    override fun toString(): String = "HomeMediaItemModule1{}"
}
