/*
 * Builds MediaDetailPresenter instances for a given media item. The factory holds its injected
 * collaborators and passes them, together with the media, category id and type supplied on each
 * call, into the presenter's constructor. Every presenter made by one factory gets the same
 * dependency references; only those three call arguments differ.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.domain.favorites.AddFavorite
import aero.panasonic.companion.domain.favorites.CanFavorite
import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.domain.favorites.RemoveFavorite
import aero.panasonic.companion.model.audio.AudioManager
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.payperview.PayPerViewProvider
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.model.playlist.AudioPlaylistManager
import aero.panasonic.companion.model.playlist.VideoPlaylistManager
import aero.panasonic.companion.view.config.FavoritesConfiguration
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController

import java.util.concurrent.Executor

import javax.inject.Inject

/**
 * The dependency graph supplies all eighteen collaborators through this injected constructor; the
 * factory itself never uses them and only forwards them.
 */
class MediaDetailPresenterFactory @Inject constructor(
    private val mediaDao: MediaDao,
    private val uiExecutor: UiExecutor,
    private val executor: Executor,
    private val pairingManager: PairingManager,
    private val audioManager: AudioManager,
    private val playbackManager: PlaybackManager,
    private val audioPlaylistManager: AudioPlaylistManager,
    private val videoPlaylistManager: VideoPlaylistManager,
    private val favoritesConfiguration: FavoritesConfiguration,
    private val appConfiguration: AppConfiguration,
    private val payPerViewProvider: PayPerViewProvider,
    private val flightInfoProvider: FlightInfoProvider,
    private val networkDao: NetworkDao,
    private val isFavorite: IsFavorite,
    private val canFavorite: CanFavorite,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite,
    private val mediaPlayerController: MediaPlayerController
) {

    /**
     * Arguments are passed by position, so their order must match MediaDetailPresenter's
     * constructor exactly. A null categoryId is forwarded unchanged. Adding a presenter dependency
     * means adding a field above and an argument in the same position here.
     */
    fun create(media: Media, categoryId: String?, type: MediaDetailPresenter.Type): MediaDetailPresenter {
        return MediaDetailPresenter(
            media,
            categoryId,
            type,
            mediaDao,
            uiExecutor,
            executor,
            pairingManager,
            audioManager,
            playbackManager,
            audioPlaylistManager,
            videoPlaylistManager,
            favoritesConfiguration,
            appConfiguration,
            payPerViewProvider,
            flightInfoProvider,
            networkDao,
            isFavorite,
            canFavorite,
            addFavorite,
            removeFavorite,
            mediaPlayerController)
    }
}
