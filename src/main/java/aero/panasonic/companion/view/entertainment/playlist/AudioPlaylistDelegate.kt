/*
 * Connects an audio playlist screen to its presenter and to the shared audio player. The presenter
 * drives the screen through the view methods here, which forward to a PlaylistViewGroup or act on
 * the toolbar, menu and dialogs. User actions (menu taps, refresh) go back to the presenter.
 * Player work (launching, stopping, queue inserts, removals and moves) always waits for an
 * asynchronous callback from the media player provider before touching the MediaPlayerV1. onCreate
 * must run first, since it sets the lateinit view, launcher and provider fields that later calls
 * read.
 */
package aero.panasonic.companion.view.entertainment.playlist

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.audio.AudioManager
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.playlist.AudioPlaylistDao
import aero.panasonic.companion.model.playlist.AudioPlaylistManager
import aero.panasonic.companion.model.playlist.PlaylistItem
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.entertainment.MediaLauncher
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory
import aero.panasonic.companion.view.favorites.FavoriteSyncDialogFragment
import aero.panasonic.companion.view.player.AodMediaPlayerProvider
import aero.panasonic.companion.view.player.MediaPlayerProvider
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory
import aero.panasonic.companion.view.widget.MessageDialogFragment
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate
import aero.panasonic.companion.view.pairing.SeatbackPairActivity
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import io.reactivex.disposables.CompositeDisposable

import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder
import org.slf4j.LoggerFactory

class AudioPlaylistDelegate(
        internal val activity: AppCompatActivity,
        private val presenter: AudioPlaylistPresenter,
        private val appConfiguration: AppConfiguration,
        private val audioPlaylistManager: AudioPlaylistManager,
        private val mediaLauncherFactory: MediaLauncherFactory,
        private val mediaPlayerProviderFactory: MediaPlayerProviderFactory,
        private val toolbarDelegate: ToolbarDelegate,
        private val audioManager: AudioManager,
        private val networkDao: NetworkDao,
        private val removeItemFromPlayer: RemoveItemFromPlayer,
        private val pairingAvailabilityProvider: InFlightPairingAvailabilityProvider
) : PlaylistActivity.PlaylistDelegate, PlaylistPresenter.PlaylistView {

    /**
     * Set in onCreate; reading any of these lateinit fields before then throws.
     */
    internal lateinit var mediaLauncher: MediaLauncher
    private lateinit var mediaPlayerProvider: AodMediaPlayerProvider
    private lateinit var playlist: PlaylistViewGroup
    /**
     * Holds the dialog opened by showSyncing so later success or failure calls update that same
     * dialog; stays null until a sync starts, making those calls no-ops.
     */
    private var syncDialogFragment: FavoriteSyncDialogFragment? = null
    private val disposable = CompositeDisposable()

    override fun onRefresh() {
        presenter.present()
    }

    override fun onCreate() {
        // The playlist view is looked up before the presenter is attached, because the view
        // methods the presenter calls forward to it.
        playlist = activity.findViewById<View>(R.id.playlist) as PlaylistViewGroup
        presenter.attach(this)
        presenter.present()

        // The default title is applied only when the launching intent did not supply one under
        // "extra:title".
        if (activity.intent.getStringExtra("extra:title") == null) {
            activity.setTitle(R.string.pacm_music_playlist)
        }

        mediaLauncher = mediaLauncherFactory.create(activity)
        mediaPlayerProvider = mediaPlayerProviderFactory.create(activity, playlist)
    }

    override fun onDestroy() {
        presenter.detach()
        disposable.clear()
        if (!activity.isFinishing) {
            syncDialogFragment?.dismiss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        val syncItem = menu.findItem(R.id.sync)
        val clearItem = menu.findItem(R.id.clear)

        // The clear icon is dimmed while the playlist is empty
        val clearIcon: Drawable? = VectorDrawableUtils.createVectorDrawable(activity, R.drawable.pacm_ic_playlist_clear, R.color.pacm_top_bar_icons)
        // Alpha 127 of 255 is about half opacity; the synchronous item list gives an immediate
        // value, and the async handler below corrects it when fresh data arrives.
        clearIcon?.alpha = if (audioPlaylistManager.playlistItems.isEmpty()) 127 else 255
        audioPlaylistManager.getAsyncPlaylistItems(object : AudioPlaylistDao.PlaylistHandler {
            override fun onPlaylistItemsUpdate(list: MutableList<PlaylistItem>?) {
                // A null list leaves the icon fully opaque, the same as a non-empty one.
                clearIcon?.alpha = if (list != null && list.isEmpty()) 127 else 255
            }
        })
        // The drawable is assigned before the async callback may fire; since the same object is
        // shared, a later alpha change still reaches the menu icon.
        clearItem.icon = clearIcon

        networkDao.ping(object : NetworkDao.PingListener {
            override fun onConnectionReceived(isConnected: Boolean) {
                // Sync is offered only in a non-local playback mode with a live connection; if
                // both hold but syncing cannot be initiated, visibility is left as the menu
                // already had it.
                if (appConfiguration.playbackMode != AppConfiguration.PlaybackMode.LOCAL_ONLY && isConnected) {
                    if (appConfiguration.canInitiateFavoritesSyncing()) {
                        syncItem.icon = VectorDrawableUtils.createVectorDrawable(activity, R.drawable.pacm_ic_playlist_sync, R.color.pacm_top_bar_icons)
                        syncItem.isVisible = true
                    }
                } else {
                    syncItem.isVisible = false
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem) {
        when {
            item.itemId == R.id.sync -> presenter.sync()
            // The confirmation dialog opens only when the playlist has items; tapping clear on an
            // empty list does nothing.
            item.itemId == R.id.clear -> if (audioPlaylistManager.playlistItems.size > 0) {
                MessageDialogFragment.newInstance(object : MessageDialogFragment.Callback {
                    override fun onOkay() {
                        presenter.clear()
                    }
                }, R.string.pacm_clear_playlist, R.string.pacm_playlist_clear_message, R.string.pacm_clear_all, R.string.pacm_cancel)
                        .show(activity.supportFragmentManager, "CLEAR")
            }
        }
    }

    override fun showEmpty(mode: PlaylistPresenter.PlaylistMode) {
        playlist.showEmpty(mode)
    }

    override fun showMedia(items: List<PlaylistItem>, itemPresenter: PlaylistItemPresenter, playlistMode: PlaylistPresenter.PlaylistMode, itemPlayListener: PlaylistPresenter.ItemPlayListener, itemRemoveListener: PlaylistPresenter.ItemRemoveListener, itemMoveListener: PlaylistPresenter.ItemMoveListener) {
        playlist.showMedia(items, itemPresenter, playlistMode, itemPlayListener, itemRemoveListener, itemMoveListener)
    }

    override fun showRemovedSnackbar(media: Media, undoClickListener: PlaylistPresenter.UndoClickListener) {
        playlist.showRemovedSnackbar(media, undoClickListener)
    }

    /**
     * The row is restored in the view first; in LOCAL_ONLY mode the media is also reinserted into
     * the player queue at the same index, keeping queue order aligned with the list.
     */
    override fun undoRemove(index: Int, media: Media) {
        playlist.undoRemove(index)
        if (appConfiguration.playbackMode == AppConfiguration.PlaybackMode.LOCAL_ONLY) {
            mediaPlayerProvider.provideMediaPlayer(object : MediaPlayerProvider.OnMediaPlayerInitializedCallback {
                override fun onMediaPlayerInitialized(mediaPlayer: MediaPlayerV1) {
                    audioManager.addToQueue(media.mediaUri, index, mediaPlayer)
                }

                override fun onError(exception: Exception) {
                    LOG.error("Error initializing media player", exception)
                }
            })
        }
    }

    override fun notifyRemove(index: Int) {
        playlist.notifyRemove(index)
    }

    override fun showFab(clickListener: PlaylistPresenter.PlayButtonClickListener) {
        playlist.showFab(clickListener)
    }

    override fun hideFab() {
        playlist.hideFab()
    }

    /**
     * The index is not used; every row is refreshed.
     */
    override fun notifyItemStateChange(index: Int) {
        playlist.notifyItemsChanged()
    }

    override fun refreshMenu() {
        activity.invalidateOptionsMenu()
    }

    /**
     * Obtains the player asynchronously, then hands the list and start index to the launcher. Of
     * the launch callbacks, only the pairing-required and plane-connection-required cases show
     * anything; player init errors are not reported here.
     */
    override fun onMediaLaunch(mediaList: List<Media>, index: Int, categoryId: String?) {
        mediaPlayerProvider.provideMediaPlayer(object : MediaPlayerProvider.OnMediaPlayerInitializedCallback {
            override fun onMediaPlayerInitialized(mediaPlayer: MediaPlayerV1) {
                mediaLauncher.launchAudio(mediaList, index, categoryId, true, mediaPlayer, object : MediaLauncher.LaunchMediaCallback {
                    override fun onSuccess() {
                    }

                    override fun showSeatbackPairingRequiredDialog() {
                        mediaLauncher.showSeatbackPairingRequiredDialog(activity, true)
                    }

                    override fun launchDeviceChooser(deviceChooserCallback: MediaLauncher.DeviceChooserCallback) {
                    }

                    override fun launchError() {
                    }

                    override fun showConnectionToPlaneRequiredDialog() {
                        mediaLauncher.showConnectionToPlaneRequiredDialog(activity)
                    }
                })
            }

            override fun onError(exception: Exception) {
            }
        })
    }

    /**
     * Builds the syncing message from the playlist name, shows it under the tag "SyncDialog" and
     * returns it so the caller can keep a reference.
     */
    private fun showSyncDialog(): FavoriteSyncDialogFragment {
        val playlistName = activity.getString(R.string.pacm_music_playlist)
        val message = activity.getString(R.string.pacm_syncing, playlistName)
        val dialogFragment = FavoriteSyncDialogFragment.newInstance(message)
        dialogFragment.show(activity.supportFragmentManager, "SyncDialog")
        return dialogFragment
    }

    override fun showSyncing() {
        syncDialogFragment = showSyncDialog()
    }

    override fun showSyncSuccess() {
        syncDialogFragment?.showSuccess()
    }

    override fun showSyncError() {
        syncDialogFragment?.showFail()
    }

    /**
     * Texts are resolved up front, but the dialog is built only after the asynchronous pairing
     * check. Available: offers to open SeatbackPairActivity. Not available: message is replaced by
     * a notice and only an OK button is shown.
     */
    override fun showPairDialog() {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        val shortPlaylist = activity.resources.getString(R.string.pacm_sync_unpaired_audio_playlist)
        val playlistName = activity.resources.getString(R.string.pacm_music_playlist)
        var message = activity.resources.getString(R.string.pacm_sync_unpaired, shortPlaylist, playlistName)
        pairingAvailabilityProvider.isPairingAvailable { available ->
            if (available) {
                alertDialogBuilder
                        .setTitle(R.string.pacm_pair_with_seatback_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.pacm_pair, { dialog, id ->
                            dialog.dismiss()
                            val intent = Intent(activity, SeatbackPairActivity::class.java)
                            activity.startActivity(intent)
                        })
                        .setNegativeButton(R.string.pacm_cancel, { dialog, id -> dialog.dismiss() })
                        .show()
            } else {
                message = activity.resources.getString(R.string.pacm_pairing_notavailable_dialog_msg)
                alertDialogBuilder
                        .setTitle(R.string.pacm_seatback_only_dialog_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.pacm_ok, { dialog, id -> dialog.dismiss() })
                        .show()
            }
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(AudioPlaylistDelegate::class.java)
    }

    /**
     * Exceptions thrown by stop are caught and printed so a failing stop does not propagate out of
     * the provider callback.
     */
    override fun stopLocalPlayback() {
        mediaPlayerProvider.provideMediaPlayer(object : MediaPlayerProvider.OnMediaPlayerInitializedCallback {
            override fun onMediaPlayerInitialized(mediaPlayer: MediaPlayerV1) {
                try {
                    mediaPlayer.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(exception: Exception) {
            }
        })
    }

    /**
     * Removal from the player is delegated to RemoveItemFromPlayer once the player is ready.
     */
    override fun onLocalItemRemoved(media: Media) {
        mediaPlayerProvider.provideMediaPlayer(object : MediaPlayerProvider.OnMediaPlayerInitializedCallback {

            override fun onMediaPlayerInitialized(mediaPlayer: MediaPlayerV1) {
                removeItemFromPlayer.removeItem(media, mediaPlayer)
            }

            override fun onError(exception: Exception) {
            }
        })
    }

    /**
     * Forwards a drag reorder to the audio manager so the player queue follows the list's new
     * order.
     */
    override fun onReorder(startIndex: Int, newIndex: Int) {
        mediaPlayerProvider.provideMediaPlayer(object : MediaPlayerProvider.OnMediaPlayerInitializedCallback {
            override fun onError(exception: Exception) {
            }

            override fun onMediaPlayerInitialized(mediaPlayer: MediaPlayerV1) {
                audioManager.onQueueItemMoved(startIndex, newIndex, mediaPlayer)
            }
        })
    }

    override fun updateSubtitle(itemCount: Int, durationInSeconds: Int) {
        // Hours use the builder's default zero handling, so zero hours and their separator are
        // left out; minutes and seconds are always printed with two digits, because
        // printZeroAlways and the minimum digits carry forward to the later fields.
        val formatter = PeriodFormatterBuilder()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendSeparator(":")
                .printZeroAlways()
                .appendMinutes()
                .appendSeparator(":")
                .minimumPrintedDigits(2)
                .printZeroAlways()
                .appendSeconds()
                .toFormatter()

        // Period built from milliseconds fills only time fields, so hours can exceed 24. Example:
        // 3725 seconds gives 3725000 ms, 1 hour 2 minutes 5 seconds, printed "01:02:05"; 185
        // seconds prints "03:05".
        val formattedDuration = Period((durationInSeconds * 1000).toLong()).toString(formatter)
        // itemCount is passed twice: once to choose the plural form and once as the first format
        // argument, followed by the duration.
        val subtitle = activity.resources
                .getQuantityString(R.plurals.pacm_audio_playlist_subtitle, itemCount, itemCount, formattedDuration)
        val toolbar: Toolbar = toolbarDelegate.toolbar
        toolbar.subtitle = subtitle
    }
}
