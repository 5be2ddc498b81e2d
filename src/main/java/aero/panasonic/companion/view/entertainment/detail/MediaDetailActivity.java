/*
 * Shows the detail screen for one media item (movie, TV season or episode, music album or song,
 * radio category, game or bundle) and implements MediaDetailPresenter.MediaDetailView, whose
 * methods below fill in the layout. onCreateInternal reads the item, category id and type from the
 * launching intent, wires the chrome, toolbar, announcement and connectivity delegates, and
 * creates the media player provider and launcher. It then creates the presenter, attaches this
 * view and calls present(). Playback goes through MediaLauncher, whose callbacks return here to
 * hide the play button, open a playback-location bottom sheet, show pairing or connection dialogs,
 * or toast an error. Ratings are drawn with two custom spans, and the toolbar title fades in as
 * the page scrolls.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsVisitable;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.AudioPlaylistScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.flight.CurrentFlightInfo;
import aero.panasonic.companion.model.media.Game;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MediaBundle;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.Soundtrack;
import aero.panasonic.companion.model.media.Subtitle;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.util.StyleUtils;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.entertainment.MediaLauncher;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.player.AodMediaPlayerProvider;
import aero.panasonic.companion.view.player.MediaPlayerProvider;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout;
import aero.panasonic.companion.view.widget.CustomFab;
import aero.panasonic.companion.view.widget.ExpandedTextViewLayout;
import aero.panasonic.companion.view.widget.ObservableScrollView;
import aero.panasonic.companion.view.widget.PlayingDrawable;
import aero.panasonic.companion.view.widget.RemoteImageView;
import aero.panasonic.companion.view.widget.VideoAnimationView;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.payperview.PayPerViewV1;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaDetailActivity extends BaseActivity implements AnalyticsVisitable,
        MediaDetailPresenter.MediaDetailView {

    /**
     * Key for the category id extra. newIntent always writes it, possibly as null, and
     * onCreateInternal hands the value to the presenter factory unchanged.
     */
    private static final String EXTRA_CATEGORY_ID = "extra:categoryId";
    /**
     * A named null passed as the category id for music, radio and game launches, so those launches
     * never carry the screen's category.
     */
    private static final String NULL_CATEGORY_ID_FOR_PLAYER = null;

    private static final Logger LOG = LoggerFactory.getLogger(MediaDetailActivity.class);

    /**
     * Holds the Media as a Serializable. onCreateInternal casts it back and calls getTitle on it
     * at once, so the extra must be present.
     */
    public static final String EXTRA_MEDIA = "extra:media";
    /**
     * Holds the name of a MediaDetailPresenter.Type. newIntent writes NORMAL when no type is
     * given, so Type.valueOf in onCreateInternal always receives a name.
     */
    public static final String EXTRA_TYPE = "extra:type";
    /**
     * Written by newIntent together with the other extras; nothing in this class reads it back.
     */
    private static final String EXTRA_OPEN_MINI_PLAYER = "extra:open_mini_player";

    @Inject
    AppConfiguration configuration;
    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject
    ChromeDelegateFactory chromeDelegateFactory;
    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;
    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;
    @Inject
    MediaPlayerProviderFactory mediaPlayerProviderFactory;
    @Inject
    MediaDetailPresenterFactory mediaDetailPresenterFactory;
    @Inject
    TVEpisodeItemPresenter tvEpisodeItemPresenter;
    @Inject
    MusicItemPresenter musicItemPresenter;
    @Inject
    MediaLauncherFactory mediaLauncherFactory;
    @Inject
    InFlight inFlight;
    /**
     * Rating filter options that getRating searches by rating code to find an icon for the rating
     * badge.
     */
    @Inject
    List<FilterOption> filterOptions;
    /**
     * Attached to the included-titles layout in showBundleChildren and detached in
     * onDestroyInternal.
     */
    @Inject
    IncludedTitlesPresenter includedTitlesPresenter;

    /**
     * Set in onCreateInternal; setupBase uses its toolbar as the title whose alpha follows the
     * scroll position.
     */
    private ToolbarDelegate toolbarDelegate;
    private ProgressBar progressBar;
    private CustomFab mediaPlayButton;
    /**
     * The menu passed to onCreateOptionsMenu. It stays null until then, which is why every icon
     * method checks it before calling findItem.
     */
    private Menu toolbarMenu;

    private MediaDetailPresenter presenter;

    /**
     * Set on every pause and cleared on the next resume after a presenter refresh. It starts
     * false, so the resume that follows creation does not refresh a screen that present() has just
     * filled.
     */
    private boolean needsRefresh = false;

    /**
     * Rows built by the music and radio setup methods, kept in display order so refreshSongItems
     * can re-present each one with its index and the item stored in its tag.
     */
    private final List<MusicItemView1> musicItemViews = new ArrayList<>();
    /**
     * Episode rows in display order. refreshTVEpisodes re-presents each row using its list index
     * and the TVEpisode held in its tag.
     */
    private final List<TVEpisodeItemView1> tvItemViews = new ArrayList<>();
    /**
     * Passed to the episode presenter and the bundles layout for their subscriptions, and cleared
     * in onDestroyInternal so that none of them outlives the screen.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Emptied at the start of music and radio setup and again on destroy; addToCache is the only
     * method that adds to it.
     */
    private final List<PlayingDrawable> drawableCache = new ArrayList<>();

    /**
     * Created from the root view in onCreateInternal. Music, radio and song-refresh code ask it
     * for a MediaPlayerV1 through a callback instead of holding a player directly.
     */
    private AodMediaPlayerProvider mediaPlayerProvider;
    private MediaLauncher mediaLauncher;
    private VideoAnimationView videoAnimation;

    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // Every factory and collaborator below is an injected field, so injection must happen
        // before any of them is used.
        ContainerManager.getInstance().getComponent().inject(this);
        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
        ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
        // The content layout id has to be set on the chrome delegate before setDelegates, because
        // findViewById further down relies on that layout being in place.
        chromeDelegate.setContentLayoutId(R.layout.pacm_entertainment_media_detail);
        chromeDelegate.setEnableBackNavigationArrow(true);

        toolbarDelegate = navToolbarDelegateFactory.create(chromeDelegate);
        chromeDelegate.setToolbarDelegate(toolbarDelegate);
        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegateFactory.create(this));

        mediaLauncher = mediaLauncherFactory.create(this);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final Media media = (Media) getIntent().getSerializableExtra(EXTRA_MEDIA);
        final String categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        final MediaDetailPresenter.Type type = MediaDetailPresenter.Type.valueOf(getIntent().getStringExtra(EXTRA_TYPE));

        setTitle(media.getTitle());
        // The title text is set but drawn transparent. setupBase later installs a scroll listener
        // that raises its alpha from 0 to full as the page scrolls.
        toolbarDelegate.getToolbar().setTitleTextColor(Color.TRANSPARENT);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        mediaPlayButton = (CustomFab) findViewById(R.id.mediaPlayButton);
        mediaPlayButton.setImageDrawable(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_av_play, R.color.pacm_white));

        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        // The shared detail layout is inflated into root before the player provider is created,
        // because the provider is given that root.
        inflater.inflate(R.layout.pacm_entertainment_media_detail_base, root);
        mediaPlayerProvider = mediaPlayerProviderFactory.create(this, root);

        presenter = mediaDetailPresenterFactory.create(media, categoryId, type);
        presenter.attach(this);
        // From here on the presenter drives the screen through the MediaDetailView methods, which
        // may run during this call or later from its callbacks.
        presenter.present();
    }

    @Override
    protected void onDestroyInternal() {
        // Lists, the presenter, the included-titles presenter and the shared disposable are all
        // released together, so callbacks arriving after destroy find no presenter attached.
        super.onDestroyInternal();
        drawableCache.clear();
        musicItemViews.clear();
        tvItemViews.clear();
        presenter.detach();
        includedTitlesPresenter.detach();
        disposable.clear();
    }

    @Override
    protected void onPauseInternal() {
        super.onPauseInternal();
        // Any pause marks the screen stale so onResumeInternal reloads state that may have changed
        // elsewhere, such as favourites or playback progress.
        needsRefresh = true;
    }

    @Override
    public void onResumeInternal() {
        super.onResumeInternal();
        if (needsRefresh) {
            // The refresh runs once per pause/resume pair; the flag is reset right after so later
            // resumes without a pause do nothing.
            presenter.refresh();
            needsRefresh = false;
        }
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.pacm_error_loading_detail, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showAddedToFavoritesMessage(String mediaTitle) {
        Toast.makeText(this, getString(R.string.pacm_added_to_favorites, mediaTitle), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRemovedFromFavoritesMessage(String mediaTitle) {
        Toast.makeText(this, getString(R.string.pacm_removed_from_favorites, mediaTitle), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFavoriteError() {
        Toast.makeText(this, getString(R.string.pacm_favorites_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared failure handler for every launch callback on this screen; it only toasts and leaves
     * the activity open.
     */
    private void showLaunchError() {
        Toast.makeText(this, R.string.pacm_error_launching_media, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns its argument so a drawable can be cached and used in a single expression.
     */
    private PlayingDrawable addToCache(PlayingDrawable drawable) {
        drawableCache.add(drawable);
        return drawable;
    }

    @Override
    public void hidePlayButton() {
        // The fab padding view is looked up each time and may not exist in every layout variant,
        // hence the null check. It is hidden with the button so no blank space stays where the
        // button was.
        View fabPadding = findViewById(R.id.fabPadding);
        mediaPlayButton.hide();

        if(fabPadding!=null) {
            fabPadding.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlayButton() {
        mediaPlayButton.show();
        View fabPadding = findViewById(R.id.fabPadding);
        if (fabPadding != null) {
            fabPadding.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupMusicDetail(final MusicAlbum album, final List<MusicSong> songs, final boolean isPaired, final boolean purchaseRequired) {
        mediaPlayerProvider.provideMediaPlayer(new MediaPlayerProvider.OnMediaPlayerInitializedCallback() {
            @Override public void onMediaPlayerInitialized(MediaPlayerV1 mediaPlayer) {
                if (album != null) {
                    setupMusicDetailWithPlayer(album, songs, mediaPlayer, isPaired, purchaseRequired);
                } else {
                    LOG.error("MediaDetailPresenter: Object 'album' is null");
                    showError();
                }
            }

            @Override
            public void onError(Exception e) {
                showError();
            }
        });
    }

    private void setupMusicDetailWithPlayer(final MusicAlbum album, final List<MusicSong> songs, final MediaPlayerV1 mediaPlayer, final boolean isPaired, final boolean purchaseRequired) {
        // setupBase sets the toolbar title, scroll fade and play button description before any
        // music-specific views are filled.
        setupBase(album);
        drawableCache.clear();

        TextView subtitle = (TextView) findViewById(R.id.subtitle);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(album.getArtist());

        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setVisibility(View.VISIBLE);
        // The summary line wording depends on the content subtype: "quran" counts chapters,
        // "audiobooks" uses a plurals resource, and everything else counts songs. A null subtype
        // falls through to songs.
        if (album.getContentSubtype() != null && album.getContentSubtype().equals("quran")) {
            // The count is joined with genre and year by appendIfValid, which drops empty parts.
            // For example, 12 songs with genre Pop and no year give "12 songs  |  Pop".
            copy.setText(appendIfValid(songs.size() + " " + getString(songs.size() > 1 ? R.string.pacm_chapters : R.string.pacm_chapter), album.getGenre(), album.getYear()));
        } else if (album.getContentSubtype() != null && album.getContentSubtype().equals("audiobooks")) {
            copy.setText(appendIfValid(getResources().getQuantityString(R.plurals.pacm_audiobooks_songs, songs.size(), songs.size()), album.getGenre(), album.getYear()));
        } else {
            copy.setText(appendIfValid(songs.size() + " " + getString(songs.size() > 1 ? R.string.pacm_songs : R.string.pacm_song), album.getGenre(), album.getYear()));
        }
        ViewGroup content = (ViewGroup) findViewById(R.id.subcellContent);
        content.setVisibility(View.VISIBLE);
        // Old rows are removed and musicItemViews is cleared so repeated setup calls from
        // refreshes replace the list instead of appending to it.
        content.removeAllViews();

        musicItemViews.clear();
        for (int i = 0; i < songs.size(); i++) {
            final MusicSong song = songs.get(i);
            final MusicItemView1 songView = (MusicItemView1) getLayoutInflater().inflate(R.layout.pacm_entertainment_media_detail_musiccell, content, false);
            // The tag holds the song so refreshSongItems can tell song rows from radio rows and
            // re-present them without the original list.
            songView.setTag(song);
            musicItemPresenter.present(songView, i, song, mediaPlayer);
            musicItemViews.add(songView);
            content.addView(songView);

            // The loop index is copied into a final local so the click listener can start playback
            // from this row.
            final int index = i;
            songView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // When a purchase is required, a tap only shows the audio purchase toast and
                    // never reaches the launcher.
                    if (purchaseRequired) {
                        showPurchaseRequiredMessage(true, song.getTitle());
                    } else {
                        // The whole song list goes to the launcher with this row's index, so
                        // playback starts at the tapped song and continues through the album.
                        mediaLauncher.launchMusic(album, songs, index, NULL_CATEGORY_ID_FOR_PLAYER, false,
                                mediaPlayer, new MediaLauncher.LaunchMediaCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // A successful launch hides the floating play button,
                                        // which also makes artwork taps do nothing (see
                                        // setPosterImage).
                                        hidePlayButton();
                                    }

                                    @Override
                                    public void launchDeviceChooser(MediaLauncher.DeviceChooserCallback deviceChooserCallback) {
                                        // Row taps always offer the location chooser. The play
                                        // button below offers it only when isPaired is true.
                                        showDeviceChooserOverlay(deviceChooserCallback);
                                    }

                                    @Override
                                    public void launchError() {
                                        showLaunchError();
                                    }

                                    @Override
                                    public void showSeatbackPairingRequiredDialog() {
                                        // Audio launches pass true as the second argument to the
                                        // seatback pairing dialog; the video paths pass false.
                                        mediaLauncher.showSeatbackPairingRequiredDialog(v.getContext(), true);
                                    }

                                    @Override
                                    public void showConnectionToPlaneRequiredDialog() {
                                        mediaLauncher.showConnectionToPlaneRequiredDialog(MediaDetailActivity.this);
                                    }
                                });
                    }
                }
            });
        }

        // The play button starts the album from index 0. Unlike the rows it does not check
        // purchaseRequired, and it only shows the device chooser when paired.
        mediaPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mediaLauncher.launchMusic(album, songs, 0, NULL_CATEGORY_ID_FOR_PLAYER, false, mediaPlayer, new MediaLauncher.LaunchMediaCallback() {
                    @Override
                    public void onSuccess() {
                        hidePlayButton();
                    }

                    @Override
                    public void launchDeviceChooser(MediaLauncher.DeviceChooserCallback deviceChooserCallback) {
                        // When not paired the chooser callback is ignored, so neither
                        // launchOnSeatback nor launchOnDevice is called for this launch.
                        if (isPaired) {
                            showDeviceChooserOverlay(deviceChooserCallback);
                        }
                    }

                    @Override
                    public void showSeatbackPairingRequiredDialog() {
                        mediaLauncher.showSeatbackPairingRequiredDialog(v.getContext(), true);
                    }

                    @Override
                    public void showConnectionToPlaneRequiredDialog() {
                        mediaLauncher.showConnectionToPlaneRequiredDialog(MediaDetailActivity.this);
                    }

                    @Override
                    public void launchError() {
                        showLaunchError();
                    }
                });
            }
        });
    }

    private void showDeviceChooserOverlay(final MediaLauncher.DeviceChooserCallback deviceChooserCallback) {
        // The bottom sheet offers seatback or device playback. Each choice forwards to the
        // launcher callback and then dismisses the sheet. Closing it any other way calls neither
        // method.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.pacm_bottom_sheet_playback_location, null);
        View seatbackView = view.findViewById(R.id.seatback);
        View deviceView = view.findViewById(R.id.device);

        seatbackView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                deviceChooserCallback.launchOnSeatback();
                dialog.dismiss();
            }
        });

        deviceView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                deviceChooserCallback.launchOnDevice();
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void setupRadioDetail(final RadioCategory category, final boolean isPaired, final boolean purchaseRequired) {
        mediaPlayerProvider.provideMediaPlayer(new MediaPlayerProvider.OnMediaPlayerInitializedCallback() {
            @Override public void onMediaPlayerInitialized(MediaPlayerV1 mediaPlayer) {
                if (category != null) {
                    setupRadioDetail(category, mediaPlayer, isPaired, purchaseRequired);
                } else {
                    LOG.error("MediaDetailActivity: Object 'category' is null");
                    showError();
                }
            }

            @Override
            public void onError(Exception e) {
                showError();
            }
        });
    }

    /**
     * Builds a single row for the whole radio category rather than one per station, and points the
     * play button at the same category.
     */
    public void setupRadioDetail(final RadioCategory category, MediaPlayerV1 mediaPlayer, final boolean isPaired, final boolean purchaseRequired) {
        setupBase(category);
        drawableCache.clear();

        TextView subtitle = (TextView) findViewById(R.id.subtitle);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(category.getArtist());

        ViewGroup content = (ViewGroup) findViewById(R.id.subcellContent);
        content.setVisibility(View.VISIBLE);
        content.removeAllViews();

        // The radio row replaces any song rows left in the list, so refreshSongItems then
        // re-presents only this category.
        musicItemViews.clear();

        final MusicItemView1 categoryView = (MusicItemView1) getLayoutInflater().inflate(R.layout.pacm_entertainment_media_detail_musiccell, content, false);
        // The tag holds the RadioCategory, which sends refreshSongItems to the presenter overload
        // that takes no index.
        categoryView.setTag(category);
        musicItemViews.add(categoryView);
        musicItemPresenter.present(categoryView, category);
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Purchase-required categories show the audio purchase toast instead of launching.
                if (purchaseRequired) {
                    showPurchaseRequiredMessage(true, category.getTitle());
                } else {
                    mediaLauncher.launchRadio(category, NULL_CATEGORY_ID_FOR_PLAYER, mediaPlayer, new MediaLauncher.LaunchMediaCallback() {
                        @Override
                        public void launchDeviceChooser(MediaLauncher.DeviceChooserCallback deviceChooserCallback) {
                            showDeviceChooserOverlay(deviceChooserCallback);
                        }

                        @Override
                        public void onSuccess()    {}

                        @Override
                        public void showSeatbackPairingRequiredDialog() {
                            mediaLauncher.showSeatbackPairingRequiredDialog(v.getContext(), true);
                        }

                        @Override
                        public void showConnectionToPlaneRequiredDialog() {
                            mediaLauncher.showConnectionToPlaneRequiredDialog(MediaDetailActivity.this);
                        }

                        @Override
                        public void launchError() {
                            showLaunchError();
                        }
                    });
                }
            }
        });
        // The row is added to the container only after its click listener is set, which is the
        // reverse of the song loop; both orders give the same result.
        content.addView(categoryView);

        mediaPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mediaLauncher.launchRadio(category, NULL_CATEGORY_ID_FOR_PLAYER, mediaPlayer, new MediaLauncher.LaunchMediaCallback() {
                    @Override
                    public void onSuccess() {
                        hidePlayButton();
                    }

                    @Override
                    public void launchDeviceChooser(MediaLauncher.DeviceChooserCallback deviceChooserCallback) {
                        // As with music, the play button only shows the device chooser when
                        // paired.
                        if (isPaired) {
                            showDeviceChooserOverlay(deviceChooserCallback);
                        }
                    }

                    @Override
                    public void showSeatbackPairingRequiredDialog() {
                        mediaLauncher.showSeatbackPairingRequiredDialog(v.getContext(), true);
                    }

                    @Override
                    public void showConnectionToPlaneRequiredDialog() {
                        mediaLauncher.showConnectionToPlaneRequiredDialog(MediaDetailActivity.this);
                    }

                    @Override
                    public void launchError() {
                        showLaunchError();
                    }
                });
            }
        });
    }

    @Override
    public void setupTVDetail(final TVSeason season, List<TVEpisode> episodes, final String categoryId, boolean purchaseRequired) {
        setupBase(season);

        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setVisibility(View.VISIBLE);
        if (configuration.hideRating()) {
            // With ratings hidden there is no rating text, so modifyRating is skipped. For 8
            // episodes and genre Drama the line reads "8 <episodes>  |  Drama".
            copy.setText(appendIfValid(episodes.size() + " " + getResources().getString(R.string.pacm_episodes), season.getGenre(), season.getYear()));
        } else {
            // The rating description is passed both as the first segment and as the span text, so
            // the text modifyRating receives starts with the rating name it replaces.
            copy.setText(modifyRating(
                    appendIfValid(season.getRatingDescription(),
                            episodes.size() + " " + getResources().getString(R.string.pacm_episodes),
                            season.getGenre(),
                            season.getYear()
                    ),
                    season.getRatingCode(),
                    season.getRatingDescription()
            ));
        }

        ViewGroup content = (ViewGroup) findViewById(R.id.subcellContent);
        content.setVisibility(View.VISIBLE);
        // Clearing content and tvItemViews keeps the rows and the refresh list in step when the
        // season is set up again.
        content.removeAllViews();

        tvItemViews.clear();
        for (int i = 0; i < episodes.size(); i++) {
            final TVEpisode episode = episodes.get(i);
            final TVEpisodeItemView1 episodeView = (TVEpisodeItemView1)
                    getLayoutInflater()
                            .inflate(R.layout.pacm_entertainment_media_detail_tvcell, content, false);
            episodeView.setTag(episode);
            tvItemViews.add(episodeView);
            // Each row is given the shared disposable so any subscription the presenter starts for
            // it ends when the screen is destroyed.
            tvEpisodeItemPresenter.present(episodeView, i, episode, disposable);
            content.addView(episodeView);
            episodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (purchaseRequired) {
                        // Video purchase message, chosen by passing false for isMusic.
                        showPurchaseRequiredMessage(false, episode.getTitle());
                    } else {
                        LOG.debug("launching tv episode {}", episode.getTitle());
                        // Episodes launch through the generic launchMedia with the screen's
                        // category id, not the null id used for audio.
                        mediaLauncher.launchMedia(episode, categoryId, MediaDetailActivity.this, new MediaLauncher.LaunchMediaCallback() {
                            @Override
                            public void onSuccess() {
                                hidePlayButton();
                            }

                            @Override
                            public void launchDeviceChooser(MediaLauncher.DeviceChooserCallback deviceChooserCallback) {
                                showDeviceChooserOverlay(deviceChooserCallback);
                            }

                            @Override
                            public void showSeatbackPairingRequiredDialog() {
                                mediaLauncher.showSeatbackPairingRequiredDialog(v.getContext(), true);
                            }

                            @Override
                            public void showConnectionToPlaneRequiredDialog() {
                                mediaLauncher.showConnectionToPlaneRequiredDialog(MediaDetailActivity.this);
                            }

                            @Override
                            public void launchError() {
                                showLaunchError();
                            }
                        });
                    }
                }
            });
        }

        // The play button targets the first episode. With an empty list no listener is set here,
        // so the button keeps whatever listener it had before.
        if (!episodes.isEmpty()) {
            setUpBasePlayButtonClick(episodes.get(0), categoryId);
        }
    }

    private void showPurchaseRequiredMessage(boolean isMusic, String contentTitle) {
        // Picks the audio or video wording and substitutes the title, so the toast names the item
        // that needs buying.
        int messageResId = isMusic ? R.string.pacm_purchase_required_audio : R.string.pacm_purchase_required_video;
        Toast.makeText(this, getString(messageResId, contentTitle), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void setupTVEpisodeDetail(final TVEpisode episode, final String categoryId, boolean purchaseRequired) {
        setupBase(episode);

        // The summary block is hidden here; a later showSummary call makes it visible again.
        findViewById(R.id.infoDivider).setVisibility(View.GONE);
        findViewById(R.id.info).setVisibility(View.GONE);

        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setVisibility(View.VISIBLE);
        if (configuration.hideRating()) {
            copy.setText(appendIfValid("1 " + getResources().getString(R.string.pacm_episode), episode.getGenre(), episode.getYear()));
        } else {
            copy.setText(modifyRating(
                    appendIfValid(episode.getRatingDescription(),
                            "1 " + getResources().getString(R.string.pacm_episode),
                            episode.getGenre(),
                            episode.getYear()
                    ),
                    episode.getRatingCode(),
                    episode.getRatingDescription()
            ));
        }

        ViewGroup content = (ViewGroup) findViewById(R.id.subcellContent);
        content.setVisibility(View.VISIBLE);
        content.removeAllViews();

        tvItemViews.clear();

        final TVEpisodeItemView1 episodeView = (TVEpisodeItemView1)
                getLayoutInflater()
                        .inflate(R.layout.pacm_entertainment_media_detail_tvcell, content, false);
        episodeView.setTag(episode);
        tvItemViews.add(episodeView);
        // The only row is presented at index 0 so it matches its position in tvItemViews for
        // refreshTVEpisodes.
        tvEpisodeItemPresenter.present(episodeView, 0, episode, disposable);
        content.addView(episodeView);

        episodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (purchaseRequired) {
                    showPurchaseRequiredMessage(false, episode.getTitle());
                } else {
                    mediaLauncher.launchMedia(episode, categoryId, MediaDetailActivity.this,
                            new MediaLauncher.LaunchMediaCallback() {
                                @Override
                                public void onSuccess() {
                                    hidePlayButton();
                                }

                                @Override
                                public void launchDeviceChooser(MediaLauncher.DeviceChooserCallback deviceChooserCallback) {
                                    showDeviceChooserOverlay(deviceChooserCallback);
                                }

                                @Override
                                public void showSeatbackPairingRequiredDialog() {
                                    // Unlike the season rows, this callback passes the activity
                                    // rather than the clicked view's context, together with false.
                                    mediaLauncher.showSeatbackPairingRequiredDialog(MediaDetailActivity.this, false);
                                }

                                @Override
                                public void showConnectionToPlaneRequiredDialog() {
                                    mediaLauncher.showConnectionToPlaneRequiredDialog(MediaDetailActivity.this);
                                }

                                @Override
                                public void launchError() {
                                    showLaunchError();
                                }
                            });
                }
            }
        });

        // The play button and the single row launch the same episode with the same category id.
        setUpBasePlayButtonClick(episode, categoryId);
    }

    @Override
    public void refreshTVEpisodes() {
        for (int i = 0; i < tvItemViews.size(); i++) {
            LOG.debug("tv index={}", i);
            TVEpisodeItemView1 view = tvItemViews.get(i);
            TVEpisode episode = (TVEpisode) view.getTag();
            tvEpisodeItemPresenter.present(view, i, episode, disposable);
        }
    }

    @Override
    public void refreshSongItems() {
        mediaPlayerProvider.provideMediaPlayer(new MediaPlayerProvider.OnMediaPlayerInitializedCallback() {
            @Override public void onMediaPlayerInitialized(MediaPlayerV1 mediaPlayer) {
                for (int i = 0; i < musicItemViews.size(); i++) {
                    MusicItemView1 view = musicItemViews.get(i);
                    Object object = view.getTag();

                    if (object instanceof MusicSong) {
                        MusicSong song = (MusicSong) object;
                        musicItemPresenter.present(view, i, song, mediaPlayer);
                    } else if (object instanceof RadioCategory) {
                        RadioCategory category = (RadioCategory) object;
                        musicItemPresenter.present(view, category);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void setupGame(Game game) {
        setupBase(game);
        ((TextView) findViewById(R.id.title)).setText(game.getTitle());

        TextView subtitle = (TextView) findViewById(R.id.subtitle);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(game.getGenre());

        findViewById(R.id.timeRemainingDivider).setVisibility(View.VISIBLE);
        TextView timeRemaining = (TextView) findViewById(R.id.timeRemaining);
        timeRemaining.setVisibility(View.VISIBLE);
        timeRemaining.setText(R.string.pacm_only_available_on_seatback);
        timeRemaining.setCompoundDrawablesRelativeWithIntrinsicBounds(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_av_seatback, R.color.pacm_black), null, null, null);
        findViewById(R.id.infoDivider).setVisibility(View.VISIBLE);

        // The copy line joins player type and category with the separator, skipping whichever is
        // empty.
        String copyString = appendIfValid(game.getPlayerType(), game.getCategory()).toString();

        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setVisibility(View.VISIBLE);
        copy.setText(copyString);
        // The play button launches the game through launchMedia with no category.
        setUpBasePlayButtonClick(game, NULL_CATEGORY_ID_FOR_PLAYER);
    }

    @Override
    public void showGameRating(int rating) {
        findViewById(R.id.scoreWrapper).setVisibility(View.VISIBLE);
        findViewById(R.id.criticsTextView).setVisibility(View.GONE);
        View scoreWrapper = findViewById(R.id.criticsScoreWrapper);
        scoreWrapper.setVisibility(View.VISIBLE);
        setScore(rating, scoreWrapper);
    }

    @Override
    public void setupBadge(String text) {
        // Shows the badge with the given text. hideBadge reverses this and showWatchedBadge reuses
        // the same view.
        TextView videoBadge = (TextView) findViewById(R.id.badge);
        videoBadge.setVisibility(View.VISIBLE);
        videoBadge.setText(text);
    }

    @Override
    public void hideBadge() {
        TextView videoBadge = (TextView) findViewById(R.id.badge);
        videoBadge.setVisibility(View.GONE);
        // The text is cleared as well as hidden so stale text cannot reappear if the badge is made
        // visible without new text.
        videoBadge.setText("");
    }

    @Override
    public void showWatchedBadge() {
        TextView videoBadge = (TextView) findViewById(R.id.badge);
        videoBadge.setVisibility(View.VISIBLE);
        videoBadge.setText(R.string.pacm_watched);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shared first step of every setup method. It sets the toolbar title, wires the scroll-driven
     * title fade and sets the play button's spoken label.
     */
    public void setupBase(Media media) {
        final Toolbar toolbar = toolbarDelegate.getToolbar();
        // The opaque title colour comes from the toolbar title style; only its alpha is changed
        // while scrolling.
        final int initTitleColor = StyleUtils.getColor(this, R.style.pacm_top_bar_title, android.R.attr.textColor);
        // Scroll distance in pixels over which the title goes from invisible to fully opaque.
        final int titleScrollTarget = getResources().getDimensionPixelOffset(R.dimen.pacm_media_detail_scroll_target);

        toolbar.setTitle(media.getTitle());

        ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        ObservableScrollView.OnScrollChangedListener onScrollChangedListener = new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Negative overscroll values are clamped so the alpha never goes below zero.
                scrollY = Math.max(scrollY, 0);
                // The offset is clamped to 1. With a 200 px target, scrollY 50 gives 0.25 and any
                // scroll past 200 gives 1.
                float slideOffset = Math.min(1f, (float) scrollY / titleScrollTarget);
                setToolbarPercentage(toolbar, initTitleColor, slideOffset);
            }
        };
        scrollView.setScrollChangedListener(onScrollChangedListener);
        // Runs the listener once with the current scroll position so the title alpha is right at
        // once, for example after a restored scroll, without waiting for the next scroll event.
        onScrollChangedListener.onScrollChanged(scrollView.getScrollY());

        // The accessibility label is the play string followed by the title; setPosterImage builds
        // the same label for the artwork.
        mediaPlayButton.setContentDescription(getResources().getString(R.string.pacm_play) + " " + media.getTitle());
    }

    /**
     * Points the play button at one media item for launchMedia. It replaces any listener set
     * earlier, so the last setup call decides what the button plays.
     */
    private void setUpBasePlayButtonClick(final Media media, final String categoryId) {
        mediaPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mediaLauncher.launchMedia(media, categoryId, MediaDetailActivity.this,
                        new MediaLauncher.LaunchMediaCallback() {
                            @Override
                            public void onSuccess() {
                                hidePlayButton();
                            }

                            @Override
                            public void launchDeviceChooser(MediaLauncher.DeviceChooserCallback deviceChooserCallback) {
                                showDeviceChooserOverlay(deviceChooserCallback);
                            }

                            @Override
                            public void showSeatbackPairingRequiredDialog() {
                                mediaLauncher.showSeatbackPairingRequiredDialog(v.getContext(), false);
                            }

                            @Override
                            public void showConnectionToPlaneRequiredDialog() {
                                mediaLauncher.showConnectionToPlaneRequiredDialog(MediaDetailActivity.this);
                            }

                            @Override
                            public void launchError() {
                                showLaunchError();
                            }
                        });
            }
        });
    }

    /**
     * Gathers the five star icons from the given wrapper in order, so icon 1 is the leftmost star
     * filled first.
     */
    private void setScore(double rating, View scoreWrapper) {
        setScore(rating, new ImageView[]{
                (ImageView) scoreWrapper.findViewById(R.id.scoreIcon1),
                (ImageView) scoreWrapper.findViewById(R.id.scoreIcon2),
                (ImageView) scoreWrapper.findViewById(R.id.scoreIcon3),
                (ImageView) scoreWrapper.findViewById(R.id.scoreIcon4),
                (ImageView) scoreWrapper.findViewById(R.id.scoreIcon5),

        });
    }

    /**
     * Fills stars from a 0–5 score rounded to the nearest half. Each icon is the same vector
     * tinted by a full, half or empty theme.
     */
    private void setScore(double score, ImageView[] starIcons) {
        Resources.Theme full = new ContextThemeWrapper(this, R.style.pacm_RatingFullStar).getTheme();
        Resources.Theme half = new ContextThemeWrapper(this, R.style.pacm_RatingHalfStar).getTheme();
        Resources.Theme empty = new ContextThemeWrapper(this, R.style.pacm_RatingEmptyStar).getTheme();

        // Rounds to halves: 3.7 becomes round(7.4) / 2 = 3.5, and 3.8 becomes round(7.6) / 2 =
        // 4.0.
        double rating = Math.round(score * 2) / 2f;
        // A fractional part means a half star. For 3.5, icons 0–2 are full, icon 3 is half and
        // icon 4 is empty.
        boolean isHalf = (rating % 1) != 0;

        for (int i = 0; i < starIcons.length; i++) {
            // The cast truncates, so every icon below the whole-star count is full.
            if (i < (int) rating) {

                starIcons[i].setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.pacm_ic_rating_sm, full));
            } else if (i == (int) rating && isHalf) {
                starIcons[i].setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.pacm_ic_rating_sm, half));
            } else {
                starIcons[i].setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.pacm_ic_rating_sm, empty));
            }
        }
    }

    /**
     * Replaces the leading rating name in already joined copy text with a rating badge. It expects
     * the text to start with ratingName followed by the "  |  " separator, as the callers build it
     * with appendIfValid. A null or empty name leaves the text unchanged.
     */
    private SpannableStringBuilder modifyRating(
            SpannableStringBuilder SpannableStringBuilder, final int ratingCode, final String ratingName) {

        if (ratingName != null && !ratingName.isEmpty()) {
            // Length of the name plus two characters. For "PG" this is 4, which covers "PG" and
            // the two spaces after it but not the bar.
            int ratingLength = (ratingName + " |").length();

            ReplacementSpan ratingSpan = getRating(ratingCode, ratingName, this, filterOptions);

            // A text badge replaces only the name itself. An icon replaces the name and its two
            // trailing spaces as well, so the icon sits right before the bar.
            SpannableStringBuilder.setSpan(
                    ratingSpan,
                    0,
                    ratingSpan instanceof RatingSpan ? ratingName.length() : ratingLength,
                    0
            );
        }

        return SpannableStringBuilder;
    }

    /**
     * Builds the span for a rating. It takes the icon of the first non-empty filter option whose
     * code matches, and falls back to a rounded-box text badge when there are no options, no
     * match, or the match has no icon.
     */
    public static ReplacementSpan getRating(
            int ratingCode,
            String ratingName,
            Context context,
            List<FilterOption> filterOptions) {
        Drawable vectorDrawable = null;

        if (filterOptions != null) {
            for (FilterOption option : filterOptions) {
                // Empty options are skipped so they can never match a code.
                if (option.isEmpty()) {
                    continue;
                }

                if (option.getCode() == ratingCode) {
                    if (option.getVectorDrawableId() != 0) {
                        vectorDrawable = VectorDrawableUtils.createVectorDrawable(context, option.getVectorDrawableId());
                    }

                    // The search stops at the first option with a matching code, even when that
                    // option has no icon, so a later option with the same code is never used.
                    break;
                }
            }
        }

        if (vectorDrawable != null) {
            // Bounds are set to the intrinsic size because CenteredImageSpan takes its width from
            // bounds.right.
            vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
            return new CenteredImageSpan(vectorDrawable);

        } else {
            return new RatingSpan(ratingName, context);
        }
    }

    /**
     * An image span that keeps the line's text metrics and centres the icon vertically against the
     * text instead of sitting it on the baseline.
     */
    private static class CenteredImageSpan extends ImageSpan {
        /**
         * Weak cache of the drawable; getCachedDrawable refills it from getDrawable when the
         * reference is empty or cleared.
         */
        private WeakReference<Drawable> mDrawableRef;

        public CenteredImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getCachedDrawable();
            Rect rect = drawable.getBounds();

            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
                fm.top = pfm.top;
                fm.bottom = pfm.bottom;
            }
            return rect.right;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getCachedDrawable();
            canvas.save();

            // Centres the icon against the font's height. With a 24 px icon, ascent −28 and
            // descent 7, (24 − 7 − 28) / 2 truncates to −5, and adding bottom − bounds.bottom
            // moves the icon down from the line bottom to its final position.
            int transY = (b.getIntrinsicHeight() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2;
            transY += bottom - b.getBounds().bottom;

            // The canvas is saved and restored around the translate so later spans on the line
            // draw at their own positions.
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        private Drawable getCachedDrawable() {
            WeakReference<Drawable> wr = mDrawableRef;
            Drawable d = null;

            if (wr != null)
                d = wr.get();

            if (d == null) {
                d = getDrawable();
                mDrawableRef = new WeakReference<>(d);
            }

            return d;
        }
    }

    /**
     * Replaces the rating name with the same text drawn inside a rounded, outlined box. Width is
     * used both as stroke width and as horizontal padding.
     */
    private static class RatingSpan extends ReplacementSpan {
        private final int radius;
        private final int width;
        private final CharSequence replacementText;
        private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF temp = new RectF();

        public RatingSpan(final CharSequence text, Context context) {
            replacementText = text;
            width = context.getResources().getDimensionPixelOffset(R.dimen.pacm_media_detail_rating_width);
            radius = context.getResources().getDimensionPixelOffset(R.dimen.pacm_media_detail_rating_radius);

            edgePaint.setColor(0xe5000000);
            // The outline stroke is as thick as the padding. It is centred on a rectangle inset by
            // that amount, so the outer edge of the stroke lies half a stroke in from the span
            // edge.
            edgePaint.setStrokeWidth(width);
            edgePaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
            return Math.round(paint.measureText(replacementText, 0, replacementText.length())) + width * 2;
        }

        @Override
        public void draw(final Canvas canvas,
                         final CharSequence text,
                         final int start,
                         final int end,
                         final float x,
                         final int top,
                         final int y,
                         final int bottom,
                         final Paint paint) {
            paint.setColor(0xe5000000);
            paint.setFakeBoldText(true);
            // Text is made bold and scaled to 90% before measuring. getSize is called with this
            // scaled paint, so the box fits the smaller text actually drawn.
            paint.setTextSize(paint.getTextSize() * .9f);
            // The box runs from (width, width) to (size − width, line height − width), relative to
            // the span's own origin.
            temp.set(width, width, getSize(paint, null, 0, 0, null) - width, bottom - top - width);
            canvas.save();
            // Translated to the span's left and the line top so the box coordinates above stay
            // relative to the span.
            canvas.translate(x, top);
            canvas.drawRoundRect(temp, radius, radius, edgePaint);
            canvas.restore();
            // The text is drawn without the translation, at x + width on the baseline, so it
            // starts just inside the box.
            canvas.drawText(replacementText, 0, replacementText.length(), x + width, y, paint);
        }
    }

    /**
     * Joins the non-null, non-empty parts with "  |  " and skips the rest, so no doubled or
     * trailing separators appear. ("PG", null, "Drama", "") gives "PG  |  Drama", and all-empty
     * input gives an empty builder.
     */
    public static SpannableStringBuilder appendIfValid(CharSequence... strings) {
        SpannableStringBuilder b = new SpannableStringBuilder();
        for (CharSequence s : strings) {
            if (s != null && s.length() != 0) {
                if (b.length() > 0) {
                    b.append("  |  ");
                }
                b.append(s);
            }
        }
        return b;
    }

    /**
     * Sets the title colour to the style colour with alpha taken from the scroll fraction: 0.5
     * gives round(127.5) = 128, and 1 gives 255.
     */
    private void setToolbarPercentage(Toolbar toolbar, int initTitleColor, float percent) {
        int a = Math.round(percent * 255f);
        int r = Color.red(initTitleColor);
        int g = Color.green(initTitleColor);
        int b = Color.blue(initTitleColor);
        int color = Color.argb(a, r, g, b);
        toolbar.setTitleTextColor(color);
        toolbar.invalidate();
    }

    @Override
    public void setupMovieDetail(final Movie movie, String categoryId, CurrentFlightInfo currentFlightInfo) {
        setupBase(movie);
        findViewById(R.id.relatedGroup).setVisibility(View.GONE);

        SpannableStringBuilder copyRating;
        SpannableStringBuilder copyRegular;

        if (configuration.hideRating()) {
            // With ratings hidden, the visible line leaves out the rating description and
            // modifyRating is not applied.
            copyRating = appendIfValid(movie.getDuration(), movie.getGenre(), movie.getYear());
        } else {
            copyRating = modifyRating(
                    appendIfValid(
                            movie.getRatingDescription(),
                            movie.getDuration(),
                            movie.getGenre(),
                            movie.getYear()
                    ),
                    movie.getRatingCode(),
                    movie.getRatingDescription()
            );
        }

        // The spoken version always includes the rating description as plain text, even when the
        // visible line hides it.
        copyRegular = appendIfValid(
                movie.getRatingDescription(),
                movie.getLongDuration(),
                movie.getGenre(),
                movie.getYear()
        );

        // Any advisory text is appended on a new line to both builders, so the spoken and visible
        // versions carry the same advisory.
        for(SpannableStringBuilder item : new SpannableStringBuilder[]{copyRating, copyRegular}) {
            if (!TextUtils.isEmpty(movie.getAdvisoryText())) {
                item.append("\n");
                item.append(movie.getAdvisoryText());
            }
        }

        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setVisibility(View.VISIBLE);
        copy.setText(copyRating);
        copy.setContentDescription(copyRegular);

        setUpBasePlayButtonClick(movie, categoryId);
    }

    @Override
    public void setMovieTimeRemaining() {
        TextView timeRemaining = (TextView) findViewById(R.id.timeRemaining);
        timeRemaining.setVisibility(View.VISIBLE);
        timeRemaining.setCompoundDrawablesRelativeWithIntrinsicBounds(
                VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_clock, R.color.pacm_black),
                null,
                null,
                null
        );
    }

    @Override
    public void setMovieCast(String cast) {
        TextView castInfo = (TextView) findViewById(R.id.castInfo);
        View castDivider = findViewById(R.id.castInfoDivider);
        castInfo.setVisibility(View.VISIBLE);
        castInfo.setText(Html.fromHtml("<b>" + getResources().getString(R.string.pacm_cast) + "</b><br>" + cast));
        castDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMovieDirector(String director) {
        TextView directorInfo = (TextView) findViewById(R.id.directorInfo);
        View castDivider = findViewById(R.id.directorInfoDivider);
        directorInfo.setVisibility(View.VISIBLE);
        directorInfo.setText(Html.fromHtml("<b>" + getResources().getString(R.string.pacm_director) + "</b><br>" + director));
        castDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMovieReview(String synopsis) {
        TextView reviewTextView = (TextView) findViewById(R.id.review);
        reviewTextView.setVisibility(View.VISIBLE);
        reviewTextView.setText(Html.fromHtml("<b>" + getResources().getString(R.string.pacm_review) + "</b><br>" + synopsis));
        findViewById(R.id.reviewDivider).setVisibility(View.VISIBLE);

        ExpandedTextViewLayout reviewWrapper = (ExpandedTextViewLayout) findViewById(R.id.reviewWrapper);
        reviewWrapper.setVisibility(View.VISIBLE);
        int lines = 5;
        reviewWrapper.setCompressedLineCount(lines);
    }

    @Override
    public void setMovieLanguages(List<Soundtrack> audioTracks, List<Subtitle> subtitles) {
        TextView languagesTextView = (TextView) findViewById(R.id.languagesInfo);
        languagesTextView.setVisibility(View.VISIBLE);

        StringBuilder languages = new StringBuilder("<b>" + getResources().getString(R.string.pacm_languages) + "</b><br>");
        if (!audioTracks.isEmpty()) {
            languages.append(getResources().getString(R.string.pacm_audio)).append(": ");
            for (int i = 0; i < audioTracks.size(); i++) {
                languages.append(audioTracks.get(i).getLanguage());
                if (i + 1 < audioTracks.size()) {
                    languages.append(", ");
                }
            }
            languages.append("<br>");
        }
        if (!subtitles.isEmpty()) {
            languages.append(getResources().getString(R.string.pacm_subtitles)).append(": ");
            for (int i = 0; i < subtitles.size(); i++) {
                languages.append(subtitles.get(i).getLanguage());
                if (i + 1 < subtitles.size()) {
                    languages.append(", ");
                }
            }
        }

        languagesTextView.setText(Html.fromHtml(languages.toString()));
        findViewById(R.id.languagesInfoDivider).setVisibility(View.VISIBLE);
    }

    @Override
    public void setMovieTrailer(final String title, final String URI, String duration) {

        TextView watchTrailerOption = (TextView) findViewById(R.id.watchTrailerOption);
        watchTrailerOption.setVisibility(View.VISIBLE);
        watchTrailerOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Movie movie = new Movie();
                movie.setTitle(title);
                movie.setMediaUri(URI);

                mediaLauncher.launchMedia(movie, null, MediaDetailActivity.this, new MediaLauncher.LaunchMediaCallback() {
                    @Override
                    public void launchDeviceChooser(MediaLauncher.DeviceChooserCallback deviceChooserCallback) {
                        showDeviceChooserOverlay(deviceChooserCallback);
                    }

                    @Override
                    public void showSeatbackPairingRequiredDialog() {
                        mediaLauncher.showSeatbackPairingRequiredDialog(v.getContext(), false);
                    }

                    @Override
                    public void showConnectionToPlaneRequiredDialog() {
                        mediaLauncher.showConnectionToPlaneRequiredDialog(MediaDetailActivity.this);
                    }

                    @Override
                    public void launchError() {
                        showLaunchError();
                    }

                    @Override
                    public void onSuccess()    {}
                });
            }
        });
    }

    @Override
    public void setMovieProgress(int progress) {
        findViewById(R.id.badge).setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(progress);
    }

    @Override
    public void setMovieHasWatched() {
        ProgressBar progressView = (ProgressBar) findViewById(R.id.progress);
        progressView.setVisibility(View.GONE);
        TextView badgeView = (TextView) findViewById(R.id.badge);
        badgeView.setText(R.string.pacm_watched);
        badgeView.setVisibility(View.VISIBLE);
    }

    /**
     * Width of one catalogue grid cell: the screen width minus the shadow margins on both sides of
     * every column and between columns, divided by the column count. With a 1080 px screen, a 4 px
     * shadow (margin 8) and 3 columns: (1080 − 8 × 4) / 3 = 349 after integer division.
     */
    private int getArtworkWidth() {
        int margin = getResources().getDimensionPixelOffset(R.dimen.pacm_entertainment_item_cell_shadow) * 2;
        int columns = getResources().getInteger(R.integer.pacm_entertainment_item_cell_count);
        return (getScreenWidth() - (margin * (columns + 1)))/columns;
    }

    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static Intent newIntent(Context context, Media media, String categoryId, MediaDetailPresenter.Type type) {
        // Convenience form that leaves the open-mini-player flag false.
        return newIntent(context, media, categoryId, type, false);
    }

    /**
     * Returns an intent only for the media subclasses this screen can show and returns null for
     * any other type, so callers must check the result before starting it.
     */
    public static Intent newIntent(Context context, Media media, String categoryId, MediaDetailPresenter.Type type, boolean openMiniPlayer) {
        Intent intent = null;

        if (media instanceof Movie ||
            media instanceof TVSeason ||
            media instanceof RadioCategory ||
            media instanceof MusicAlbum ||
            media instanceof TVEpisode ||
            media instanceof MusicSong ||
            media instanceof Game ||
            media instanceof MediaBundle) {

            intent = new Intent(context, MediaDetailActivity.class);
            intent.putExtra(EXTRA_MEDIA, media);
            // A null type is stored as NORMAL so onCreateInternal's Type.valueOf always receives a
            // valid name.
            intent.putExtra(EXTRA_TYPE, type != null ? type.name() : MediaDetailPresenter.Type.NORMAL.name());
            intent.putExtra(EXTRA_OPEN_MINI_PLAYER, openMiniPlayer);
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        }

        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbarMenu = menu;
        presenter.menuCreated(configuration.showAudioPlaylistButtonOnMediaDetail());
        super.onCreateOptionsMenu(menu);

        return true;
    }

    @Override
    public void loadMenu() {
        getMenuInflater().inflate(R.menu.pacm_actionbar, toolbarMenu);
    }

    @Override
    public void setKidZoneTitle(String title) {
        final TextView titleKids = (TextView) findViewById(R.id.titleKids);
        titleKids.setVisibility(View.VISIBLE);
        titleKids.setText(title);
    }

    @Override
    public void hideCriticPeopleScore() {
        findViewById(R.id.scoreWrapper).setVisibility(View.GONE);
    }

    @Override
    public void setPosterImage(Media media) {
        AspectRatioFrameLayout artwork = (AspectRatioFrameLayout) findViewById(R.id.artwork);
        artwork.setVisibility(View.VISIBLE);
        artwork.setAspectRatioType(AspectRatioFrameLayout.AspectRatioType.getTypeForMedia(media));
        artwork.getLayoutParams().width = getArtworkWidth();
        artwork.setContentDescription(getResources().getString(R.string.pacm_play) + " " + media.getTitle());
        artwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Artwork taps act like the play button only while it is visible, so once a launch
                // has hidden the button the artwork does nothing.
                if (mediaPlayButton.getVisibility() == View.VISIBLE) {
                    mediaPlayButton.performClick();
                }
            }
        });

        RemoteImageView artworkView = (RemoteImageView) findViewById(R.id.artworkImage);
        artworkView.setImageRequest(media);
    }

    @Override
    public void showFavoritesIcon(boolean show) {
        if (toolbarMenu != null) {
            MenuItem favoriteItem = toolbarMenu.findItem(R.id.favorite_icon);
            favoriteItem.setVisible(show);
        }
    }

    @Override
    public void showPlaylistIcon(boolean show) {
        if (toolbarMenu != null) {
            MenuItem playlistItem = toolbarMenu.findItem(R.id.playlist_icon);
            // The icon is tinted on every call before the visibility is applied.
            playlistItem.setIcon(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_playlist, R.color.pacm_top_bar_icons));
            playlistItem.setVisible(show);
        }
    }

    @Override
    public void showSummary(String summary) {
        findViewById(R.id.infoDivider).setVisibility(View.VISIBLE);
        TextView info = (TextView) findViewById(R.id.info);
        info.setVisibility(View.VISIBLE);

        if (summary != null) {
            info.setText(Html.fromHtml(summary));
        }
    }

    @Override
    public void showCriticScore(double criticScore) {
        View scoreWrapper = findViewById(R.id.scoreWrapper);
        scoreWrapper.setVisibility(View.VISIBLE);
        View criticRating = scoreWrapper.findViewById(R.id.criticsScoreWrapper);

        if(criticScore > 0.0) {
            criticScore = criticScore / 2;
            criticRating.setVisibility(View.VISIBLE);
            setScore(criticScore, criticRating);

            String rating = getResources().getString(R.string.pacm_critics_rating);

            StringBuilder contentDescription = new StringBuilder(rating)
                    .append(" ")
                    .append((int) criticScore);

            // The spoken half is decided from the halved value itself, while setScore rounds to
            // the nearest half before drawing.
            if(criticScore - (int) criticScore >= 0.5) {
                contentDescription.append(" ").append(getString(R.string.pacm_and_a_half));
            }

            contentDescription.append(" ")
                    .append(getString(R.string.pacm_stars));

            // Made clickable so accessibility services treat the wrapper as one focusable item and
            // read the whole description.
            criticRating.setClickable(true);
            criticRating.setContentDescription(contentDescription);
        }
    }

    @Override
    public void showPeopleScore(double peopleScore) {
        View scoreWrapper = findViewById(R.id.scoreWrapper);
        scoreWrapper.setVisibility(View.VISIBLE);

        View peopleRating = scoreWrapper.findViewById(R.id.peopleScoreWrapper);

        if(peopleScore > 0.0) {
            peopleScore = peopleScore / 2;
            peopleRating.setVisibility(View.VISIBLE);
            setScore(peopleScore, peopleRating);

            String rating = getResources().getString(R.string.pacm_viewers_rating);

            StringBuilder contentDescription = new StringBuilder(rating)
                    .append(" ")
                    .append((int) peopleScore);

            if(peopleScore - (int) peopleScore >= 0.5) {
                contentDescription.append(" ").append(getString(R.string.pacm_and_a_half));
            }

            contentDescription.append(" ")
                    .append(getString(R.string.pacm_stars));

            peopleRating.setClickable(true);
            peopleRating.setContentDescription(contentDescription);
        }
    }

    @Override
    public void updateFavoriteIcon(boolean isFavorite) {
        if (toolbarMenu != null) {
            MenuItem item = toolbarMenu.findItem(R.id.favorite_icon);

            if (isFavorite) {
                item.setIcon(VectorDrawableUtils
                        .createVectorDrawable(this, configuration.getFavoritesIconResId(), R.color.pacm_top_bar_selected_icon));
            } else {
                item.setIcon(VectorDrawableUtils
                        .createVectorDrawable(this, configuration.getFavoritesIconResId(), R.color.pacm_top_bar_unselected_icons));
            }
        }
    }

    @Override
    public void showPlaylistUpdateMessage(boolean playlistItemWasAdded, String mediaTitle) {
        String property = playlistItemWasAdded ? getString(R.string.pacm_added_to_playlist, mediaTitle)
                : getString(R.string.pacm_removed_from_playlist, mediaTitle);
        Toast.makeText(this, property, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initPPV(final MediaDetailPresenter.InitCallback initCallback) {
        if (getResources().getBoolean(R.bool.pacm_config_force_portrait)
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            initCallback.onError();
        } else {
            PayPerViewV1.initService(this, (FrameLayout) findViewById(R.id.paymentForm), new IInFlightCallback() {
                @Override
                public void onInitServiceComplete(Object service, String s) {
                    // Success is reported only when the returned service is a PayPerViewV1; any
                    // other object counts as an error.
                    if (service instanceof PayPerViewV1) {
                        PayPerViewV1 ppv = (PayPerViewV1) service;
                        initCallback.onInitialized(ppv);
                    } else {
                        initCallback.onError();
                    }
                }

                @Override
                public void onInitServiceFailed(String s, InFlight.Error error) {
                    initCallback.onError();
                }
            }, inFlight);
        }
    }

    @Override
    public void showBundles(List<MediaBundle> bundles, String categoryId) {
        DetailBundlesLayout bundlesLayout = (DetailBundlesLayout) findViewById(R.id.bundlesLayout);
        bundlesLayout.setMedia(bundles, categoryId, disposable);
        bundlesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBundles() {
        findViewById(R.id.bundlesLayout).setVisibility(View.GONE);
    }

    @Override
    public void showBundleChildren(MediaBundle bundle, String categoryId) {
        IncludedTitlesLayout titleLayout = (IncludedTitlesLayout) findViewById(R.id.includedTitles);
        includedTitlesPresenter.attach(titleLayout);
        includedTitlesPresenter.present(bundle, categoryId);
        titleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBundleChildCount(int childCount) {
        TextView copy = (TextView) findViewById(R.id.copy);
        copy.setText(getResources().getQuantityString(R.plurals.pacm_items, childCount, childCount));
        copy.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBundlePurchaseButton(double price, MediaDetailPresenter.ClickListener clickListener) {
        TextView purchaseButton = (TextView) findViewById(R.id.purchaseButton);
        purchaseButton.setText(getResources().getString(R.string.pacm_purchase_for, price));
        purchaseButton.setVisibility(View.VISIBLE);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClicked();
            }
        });
    }

    @Override
    public void showItemPurchaseButton(double price, boolean isAudio, MediaDetailPresenter.ClickListener clickListener) {
        TextView purchaseButton = (TextView) findViewById(R.id.purchaseButton);
        purchaseButton.setText(getResources().getString(isAudio ? R.string.pacm_listen_for : R.string.pacm_watch_for, price));
        purchaseButton.setVisibility(View.VISIBLE);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClicked();
            }
        });
    }

    @Override
    public void showPurchasedButton() {
        findViewById(R.id.purchaseButton).setVisibility(View.GONE);
        findViewById(R.id.purchasedButton).setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaymentForm(String formJson) {
        startActivity(PaymentFormActivity.Companion.newIntent(this, formJson));
    }

    @Override
    public void showParentBundlePurchaseButton(double price, MediaDetailPresenter.ClickListener clickListener) {
        TextView purchaseButton = (TextView) findViewById(R.id.purchaseButton);
        purchaseButton.setText(getResources().getString(R.string.pacm_buy_bundle_for, price));
        purchaseButton.setVisibility(View.VISIBLE);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClicked();
            }
        });
    }

    @Override
    public void showOnlyAvailableInBundleMessage() {
        findViewById(R.id.onlyAvailableInBundle).setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePurchaseButton() {
        findViewById(R.id.purchaseButton).setVisibility(View.GONE);
    }

    @Override
    public void setNormalTitle(String title) {
        TextView titleBox = (TextView) findViewById(R.id.title);
        titleBox.setVisibility(View.VISIBLE);
        titleBox.setText(title);
    }

    /**
     * The favourite item goes to the presenter. The playlist item opens the audio playlist as a
     * non-top-level screen and invalidates the menu so the icons are rebuilt. Anything else goes
     * to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorite_icon) {
            presenter.toggleFavorite();
            return true;
        }

        if (item.getItemId() == R.id.playlist_icon) {
            AudioPlaylistScreenIntentDefinition intentDefinition = new AudioPlaylistScreenIntentDefinition.Builder()
                    .isTopLevel(false)
                    .build();
            startActivity(PlaylistActivity.createAudioPlaylistIntent(this, intentDefinition));
            invalidateOptionsMenu();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String accept(AnalyticsVisitor visitor) {
        return visitor.visit(this);
    }

}
