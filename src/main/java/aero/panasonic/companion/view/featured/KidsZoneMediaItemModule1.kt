/*
 * Pairs a kids-zone media item presenter with a view inflated from the media item layout. The
 * constructor arguments are passed straight through to the presenter, which is created once for
 * each module. createView can produce a new view each time it is called. A view holder then
 * attaches that view to the module's single presenter.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.entertainment.MediaItemView1
import aero.panasonic.companion.view.entertainment.MediaLauncher
import aero.panasonic.companion.view.entertainment.MediaViewPresenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import java.util.concurrent.Executor

class KidsZoneMediaItemModule1(
    media: Media,
    categoryId: String,
    playbackManager: PlaybackManager,
    backgroundExecutor: Executor,
    uiExecutor: UiExecutor,
    appConfiguration: AppConfiguration,
    mediaLauncher: MediaLauncher,
    isFavorite: IsFavorite
) : FeaturedModule<KidsZoneMediaItemPresenter1, MediaViewPresenter.MediaView> {

    /**
     * The presenter is created eagerly when the module is built, so every view made by createView
     * shares this one instance.
     */
    override val presenter: KidsZoneMediaItemPresenter1 = KidsZoneMediaItemPresenter1(
        media,
        categoryId,
        playbackManager,
        backgroundExecutor,
        uiExecutor,
        appConfiguration,
        mediaLauncher,
        isFavorite
    )

    /**
     * The layout is inflated with no parent, so the root's layout params are not resolved against
     * a container. The suppression covers that lint warning.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): MediaViewPresenter.MediaView {
        // If the layout's root is not a MediaItemView1, this cast throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.pacm_media_item_1, null) as MediaItemView1
        val overflow = view.findViewById<ImageView>(R.id.overflow)
        // The overflow icon is set in code as a vector drawable tinted with the given color
        // resource.
        overflow.setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_ic_overflow, R.color.pacm_black_54))
        return view
    }

    override fun toString(): String {
        return "KidsZoneMediaItemModule1{}"
    }
}
