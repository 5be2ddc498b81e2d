/*
 * Binds a single TV episode row to a TVEpisodeItemView. It sets the text fields first, then shows
 * exactly one of three controls according to AppConfiguration: a playlist toggle, an inline
 * favorite toggle, or neither. After that it sets the watch progress from PlaybackManager and the
 * playback state from the paired seat. Favorite lookups and changes run on the io scheduler and
 * report back on the main thread. They are added to the caller's CompositeDisposable, so disposing
 * it cancels pending work. Every favorite change ends by calling present again with the same
 * arguments, which rebinds the whole row from fresh state.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * A single instance can serve many rows, because all per-row state is passed into present and
 * captured by its callbacks.
 */
public class TVEpisodeItemPresenter {

    private final AppConfiguration appConfiguration;
    private final VideoPlaylistManager videoPlaylistManager;
    private final PairingManager pairingManager;
    private final PlaybackManager playbackManager;
    private final IsFavorite isFavorite;
    private final AddFavorite addFavorite;
    private final RemoveFavorite removeFavorite;

    @Inject
    public TVEpisodeItemPresenter(AppConfiguration appConfiguration,
        VideoPlaylistManager videoPlaylistManager,
        PairingManager pairingManager,
        PlaybackManager playbackManager,
        IsFavorite isFavorite,
        AddFavorite addFavorite,
        RemoveFavorite removeFavorite
    ) {
        this.appConfiguration = appConfiguration;
        this.videoPlaylistManager = videoPlaylistManager;
        this.pairingManager = pairingManager;
        this.playbackManager = playbackManager;
        this.isFavorite = isFavorite;
        this.addFavorite = addFavorite;
        this.removeFavorite = removeFavorite;
    }

    /**
     * index is shown as given. The disposable belongs to the caller and receives every favorite
     * subscription, including those from the rebinding calls.
     */
    public void present(TVEpisodeItemView view, int index, TVEpisode episode, CompositeDisposable disposable) {

        view.setIndex(index);
        view.setTitle(episode.getTitle());
        view.setDuration(episode.getDuration());
        view.setSummary(episode.getSummary());

        // Playlist support is checked first. When both flags are true, the favorite toggle is
        // never shown.
        if (appConfiguration.supportsVideoPlaylist()) {
            // The initial button state comes from contains now. The listener checks contains again
            // when clicked, so it acts on the playlist as it is at click time.
            view.showPlaylistButton(videoPlaylistManager.contains(episode), new ClickListener() {
                @Override
                public void onClicked() {
                    if (videoPlaylistManager.contains(episode)) {
                        videoPlaylistManager.removeFromPlaylist(episode);
                        // After removal, the button reflects a fresh contains result and keeps
                        // this same listener, so the next click toggles back.
                        view.showPlaylistButton(videoPlaylistManager.contains(episode), this);
                        view.showPlaylistUpdateMessage(false, episode.getTitle());
                    }
                    else {
                        // Keeps a reference to the listener, because inside the anonymous
                        // PlaylistAddCallback below, this refers to the callback.
                        ClickListener clickListener = this;
                        videoPlaylistManager.addToPlaylist(episode, new VideoPlaylistManager.PlaylistAddCallback() {
                            @Override
                            public void onAdded() {
                                // The button is set to on without rechecking contains. The update
                                // happens only if the manager calls onAdded.
                                view.showPlaylistButton(true, clickListener);
                                view.showPlaylistUpdateMessage(true, episode.getTitle());
                            }
                        });
                    }
                }
            });
        } else if (appConfiguration.favoriteTVEpisodeInline()) {
            // Favorites
            disposable.add(isFavorite.invoke(episode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(final Boolean favorited) throws Exception {
                            view.showFavoriteButton(favorited, new ClickListener() {
                                @Override
                                public void onClicked() {
                                    // Example: a lookup returns true, so the click removes the
                                    // favorite, shows the "false" message and rebinds. The new
                                    // lookup then returns false and installs a listener that adds
                                    // the favorite.
                                    if (favorited) {
                                        // Remove
                                        disposable.add(removeFavorite.invoke(episode)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(() -> {
                                                          // The message reports the action that succeeded, and
                                                          // present then refreshes the button from storage.
                                                          view.showFavoriteUpdateMessage(false, episode.getTitle());
                                                          present(view, index, episode, disposable);
                                                      },
                                                      e -> {
                                                          // null tells the view the change failed. The row is
                                                          // still rebound, so the button shows whatever state
                                                          // storage actually holds.
                                                          view.showFavoriteUpdateMessage(null, episode.getTitle());
                                                          present(view, index, episode, disposable);
                                                      }));
                                        // Rebinds once the removal has finished. The new favorite
                                        // lookup runs as a separate subscription.
                                    }
                                    else {
                                        // Add
                                        disposable.add(addFavorite.invoke(episode)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(() -> {
                                                          view.showFavoriteUpdateMessage(true, episode.getTitle());
                                                          present(view, index, episode, disposable);
                                                      },
                                                      e -> {
                                                          view.showFavoriteUpdateMessage(null, episode.getTitle());
                                                          present(view, index, episode, disposable);
                                                      }));
                                    }
                                }
                            });
                        }
                    }));
        } else {
            // Neither feature is enabled, so both buttons are hidden.
            view.hideFavoritePlaylistButton();
        }

        // Progress appears for episodes that are partly watched or fully watched. The view expects
        // a value from 0 to 100.
        if (playbackManager.isInProgress(episode) || playbackManager.isWatched(episode)) {
            view.showProgress(playbackManager.getProgress(episode));
        } else {
            view.hideProgress();
        }

        // Without pairing, no seat query is made and the row stays stopped.
        if (!pairingManager.isPaired()) {
            view.setPlaybackState(PlaybackState.STOPPED);
        } else {
            // STOPPED is shown immediately as the default. The seat-info callback may replace it
            // later with the real state.
            view.setPlaybackState(PlaybackState.STOPPED);
            pairingManager.requestSeatInfo(new PairingManager.SeatInfoCallback() {
                @Override
                public void onComplete(@NonNull PairingManager.SeatInfoResponse response) {
                    // The null check comes before equals, because the seat may report no media.
                    // Only the episode whose media URI matches takes the seat's state.
                    if (response.getMediaUri() != null && response.getMediaUri().equals(episode.getMediaUri())) {
                        // The switch has no default branch. Any other state value leaves the view
                        // at the STOPPED set before the request.
                        switch (response.getMediaPlaybackState()) {
                            case STATE_PLAYING:
                                view.setPlaybackState(PlaybackState.PLAYING);
                                break;
                            case STATE_PAUSED:
                                view.setPlaybackState(PlaybackState.PAUSED);
                                break;
                            case STATE_STOPPED:
                                view.setPlaybackState(PlaybackState.STOPPED);
                                break;
                        }
                    } else {
                        view.setPlaybackState(PlaybackState.STOPPED);
                    }
                }
            });
        }
    }


    /**
     * Callback that the view invokes when a playlist or favorite button is tapped.
     */
    interface ClickListener {

        void onClicked();
    }

    /**
     * Row-level playback state, derived from the seat's reported state.
     */
    enum PlaybackState {

        PLAYING, PAUSED, STOPPED
    }

    /**
     * Everything present writes to a row. The implementation owns the visuals and click wiring.
     */
    public interface TVEpisodeItemView {

        void setIndex(int index);

        void setTitle(String title);

        void setDuration(String duration);

        void setSummary(String summary);

        /**
         * Percentage from 0 to 100, taken directly from PlaybackManager.getProgress.
         */
        void showProgress(@IntRange(from = 0, to = 100) int progress);

        void hideProgress();

        /**
         * on is the favorite state as of the latest lookup. The listener is replaced on every
         * rebind.
         */
        void showFavoriteButton(boolean on, ClickListener clickListener);

        void showPlaylistButton(boolean on, ClickListener clickListener);

        void hideFavoritePlaylistButton();

        void setPlaybackState(PlaybackState playbackState);

        /**
         * on is true after an add and false after a removal.
         */
        void showPlaylistUpdateMessage(boolean on, String title);

        /**
         * Boxed so it can be null. true means added, false means removed, and null means the add
         * or remove failed.
         */
        void showFavoriteUpdateMessage(Boolean on, String title);
    }
}
