/*
 * Plays a single video, a video playlist or the first video of a video-news category through the
 * MediaPlayerV1 service fragment, with a controls skin, a toolbar and a flight tracker laid over
 * it. The launch intent carries a serializable VideoLoadSpecs. onCreateInternal builds the views,
 * the presenter and the observers, then loadVideo dispatches on the spec type. loadVideo waits for
 * a layout pass, creates the player if needed, loads the media, and calls displayMetaData, which
 * builds a view model off the main thread and attaches the player to the presenter.
 * onPauseInternal writes bookmark files that getBookmark reads back on the next load of the same
 * URI.
 */
package aero.panasonic.companion.view.player;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.MediaPlayerScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MultipleLanguageMedia;
import aero.panasonic.companion.model.media.Soundtrack;
import aero.panasonic.companion.model.media.Subtitle;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.playback.BookmarkHelper;
import aero.panasonic.companion.model.playback.InflightBookmark;
import aero.panasonic.companion.model.playback.Playback;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.model.seatback.VolumeControlHandler;
import aero.panasonic.companion.model.system.ServicesProvider;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.util.VolumeUtil;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegate;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegate;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegate;
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1CustomAttrib;
import aero.panasonic.seatback.MediaRemoteControlBus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Also serves as its own toolbar supplier, reacts to the flight tracker's popup opening and
 * closing, and reacts to changes in service availability.
 */
public class MediaPlayerActivity extends BaseActivity
        implements ToolbarDelegate, FlightTrackerDelegate.PopupVisibilityChangedListener, ServicesProvider.OnServicesChangeListener {
    
    /**
     * Intent-extra key for the VideoLoadSpecs; loadVideo, displayMetaData and the playlist
     * delegate each read it back from getIntent() rather than from a cached copy.
     */
    private static final String EXTRA_VIDEO_LOAD_SPECS = "extra:videoLoadSpecs";
    /**
     * Key for the presenter's own state inside the activity's saved bundle; onSaveInstanceState
     * writes it and onCreateInternal reads it back.
     */
    public static final String EXTRA_PRESENTER_BUNDLE = "extra:presenter_bundle";

    /**
     * The same tag is used for findFragmentByTag in onCreateInternal and for
     * MediaPlayerV1.initService, so a player fragment still attached after recreation is found and
     * reused.
     */
    private static final String MEDIA_PLAYER_FRAGMENT_ID = "AMPService";

    private static final Logger LOG = LoggerFactory.getLogger(MediaPlayerActivity.class);

    @Inject Executor backgroundExecutor;
    @Inject UiExecutor foregroundExecutor;
    @Inject AudioManager androidAudioManager;
    @Inject Handler handler;
    @Inject ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject AudioSelectorDelegateFactory audioSelectorDelegateFactory;
    @Inject FlightTrackerDelegateFactory flightTrackerDelegateFactory;
    @Inject PlaybackManager playbackManager;
    @Inject BookmarkHelper bookmarkHelper;
    @Inject MediaPlayerControlListener mediaPlayerControlListener;
    @Inject MediaRemoteControlBus mediaRemoteControlBus;
    @Inject VolumeControlHandler volumeControlHandler;
    @Inject VideoPlaylistManager videoPlaylistManager;
    @Inject MediaDao mediaDao;
    @Inject InFlight inFlight;
    @Inject AppConfiguration appConfiguration;
    @Inject ServicesProvider servicesProvider;
    
    
    
    /**
     * Current item's view model, set on the main thread by displayMetaData each time metadata
     * loads, including after a playlist advance. It is read by the playback-ended delegate,
     * displayAudioSelector and onPauseInternal, and stays null until the first load succeeds.
     */
    private final AtomicReference<MediaPlayerViewModel> viewModelReference = new AtomicReference<>();
    /**
     * Collects every Rx subscription started here and is disposed once in onDestroyInternal, so
     * late results do not reach a destroyed activity.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private View toolbarAndFlightTrackerContainer;
    private RelativeLayout controlsFrame;
    private Toolbar toolbar;
    private FlightTrackerDelegate flightTrackerDelegate;
    private View contentDim;

    private MediaPlayerSkin1 controlsView;
    private MediaPlayerPresenter controlsPresenter;
    private AudioSelectorDelegate audioSelectorDelegate;
    private ContentObserver volumeObserver;
    /**
     * Null until it is found by tag in onCreateInternal or delivered by the initService callback;
     * onPauseInternal and onConfigurationChanged check for null before using it.
     */
    private MediaPlayerV1 mediaPlayer;
    /**
     * Null for single-item playback. For a playlist it holds the URIs from the chosen item to the
     * end of the playlist, so index 0 is the chosen item, not the playlist's first.
     */
    private ArrayList<String> mediaUris;

    /**
     * Lets the presenter show and hide the toolbar and flight tracker. On show, the toolbar
     * becomes visible before the slide-in and the tracker appears as the slide-in starts. On hide,
     * both disappear only when the slide-out ends, so they stay visible while animating away.
     */
    private final MediaPlayerPresenter.ActionBarVisibilityDelegate actionBarVisibilityDelegate =
            new MediaPlayerPresenter.ActionBarVisibilityDelegate() {
        @Override
        public void show(boolean animate) {
            toolbar.setVisibility(View.VISIBLE);
            if (animate) {
                Animation slideDown = AnimationUtils.loadAnimation(MediaPlayerActivity.this, R.anim.pacm_media_player_slide_in);
                slideDown.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        flightTrackerDelegate.showFlightTracker();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) { }

                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
                toolbarAndFlightTrackerContainer.startAnimation(slideDown);
            } else {
                flightTrackerDelegate.showFlightTracker();
            }
        }

        @Override
        public void hide(boolean animate) {
            if (animate) {
                Animation slideUp = AnimationUtils.loadAnimation(MediaPlayerActivity.this, R.anim.pacm_media_player_slide_out);
                slideUp.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) { }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        toolbar.setVisibility(View.GONE);
                        flightTrackerDelegate.hideFlightTracker();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
                toolbarAndFlightTrackerContainer.startAnimation(slideUp);
            } else {
                toolbar.setVisibility(View.GONE);
                flightTrackerDelegate.hideFlightTracker();
            }
        }
    };

    /**
     * Example: with mediaUris [a, b, c], the end of b keeps the activity open so autoplay can move
     * to c, and the end of c finishes it. With mediaUris null (single item), any end finishes.
     */
    private final MediaPlayerPresenter.OnPlaybackEndedDelegate playbackEndedDelegate = new MediaPlayerPresenter.OnPlaybackEndedDelegate() {
        @Override
        public void playbackEnded() {
            // Only exit a playlist once its last item has finished playing
            if (mediaUris == null || mediaUris.get(mediaUris.size() - 1).equals(viewModelReference.get().mediaUri)) {
                finish();
            }
        }
    };

    /**
     * newIndex counts from the start of mediaUris, not from the start of the playlist. A five-item
     * playlist started at item 2 gives [2, 3, 4], so newIndex 1 means playlist item 3.
     * Out-of-range indexes are ignored. The rebuilt specs go to displayMetaData, which replaces
     * the view model so the end-of-playback and bookmark logic follow the new item.
     */
    private final MediaPlayerPresenter.OnPlaylistIndexChangeDelegate playlistIndexChangeDelegate = new MediaPlayerPresenter.OnPlaylistIndexChangeDelegate() {
        @Override
        public void playlistIndexChanged(int newIndex) {
            if (mediaUris != null && newIndex < mediaUris.size()) {
                MediaLoadSpecs mediaLoadSpecs = (MediaLoadSpecs) getIntent().getSerializableExtra(EXTRA_VIDEO_LOAD_SPECS);
                mediaLoadSpecs = new MediaLoadSpecs(mediaUris.get(newIndex), mediaLoadSpecs.getCategoryId(), false, mediaLoadSpecs.isLiveTv, mediaLoadSpecs.soundtrackCode, mediaLoadSpecs.subtitleCode);
                displayMetaData(mediaLoadSpecs);
            }
        }
    };

    /**
     * Order matters here. Injection comes first because the injected fields are used below. The
     * presenter is built before the remote-control bus and the volume observer are registered,
     * because both call into it. loadVideo runs last, once views and presenter exist.
     */
    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);

        ContainerManager.getInstance().getComponent().inject(this);

        // Registered below on Settings.System with descendants, so any system-setting change
        // recomputes the volume percent and pushes it to the presenter. The observer's own
        // notifications are ignored.
        volumeObserver = new ContentObserver(handler) {
            @Override
            public boolean deliverSelfNotifications() {
                return false;
            }

            @Override
            public void onChange(boolean selfChange) {
                int currentVolume = VolumeUtil.getVolumePercent(androidAudioManager);
                controlsPresenter.onVolumeChanged(currentVolume);
            }
        };

        // When the pacm_config_force_portrait resource is true and this check on the current
        // configuration does not match, sensor landscape is requested.
        if (getResources().getBoolean(R.bool.pacm_config_force_portrait) && getResources().getConfiguration().orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        audioSelectorDelegate = audioSelectorDelegateFactory.create(this);

        setDelegates(
                announcementDelegateFactory.create(this),
                connectivityDelegateFactory.create(this));

        setContentView(R.layout.pacm_activity_media_player);

        servicesProvider.addListener(this);

        toolbarAndFlightTrackerContainer = findViewById(R.id.top);

        ViewGroup toolbarFrame = (ViewGroup) findViewById(R.id.toolbar_frame);
        toolbar = onCreate(LayoutInflater.from(this), toolbarFrame);
        setSupportActionBar(toolbar);

        controlsFrame = (RelativeLayout) findViewById(R.id.controlsFrame);

        FlightTrackerView flightTrackerView = (FlightTrackerView) findViewById(R.id.flight_tracker);
        flightTrackerDelegate = flightTrackerDelegateFactory.create(flightTrackerView);
        flightTrackerDelegate.registerOnPopupVisibilityChangedListener(this);
        flightTrackerDelegate.setBackgroundColor(R.color.pacm_black_68);
        flightTrackerDelegate.setTextStyle(R.style.pacm_flight_tracker_text_av);
        flightTrackerDelegate.setIndicatorImage(KidsZoneActivity.useKidsDisplay(this) ? R.drawable.pacm_ic_rocket : R.drawable.pacm_flight_tracker_plane);
        flightTrackerDelegate.setTimeLayout(R.layout.pacm_flight_tracker_ttd_av);

        contentDim = findViewById(R.id.content_dim);

        // After recreation the player fragment may still exist under the tag; otherwise this is
        // null and loadVideo creates the player through initService.
        mediaPlayer = (MediaPlayerV1) getFragmentManager().findFragmentByTag(MEDIA_PLAYER_FRAGMENT_ID);

        controlsView = new MediaPlayerSkin1(this, handler, new MediaPlayerSkin1.CloseHandler() {
            @Override
            public void close() {
                finish();
            }
        }, audioSelectorDelegate);

        // Presenter state saved by a previous instance; null on a first launch, which the
        // presenter receives as is.
        Bundle presenterBundle = savedInstanceState != null ?
                savedInstanceState.getBundle(EXTRA_PRESENTER_BUNDLE) : null;

        controlsPresenter = new MediaPlayerPresenter(controlsView, actionBarVisibilityDelegate, playbackEndedDelegate,
                presenterBundle, LocalBroadcastManager.getInstance(this), playbackManager,
                playlistIndexChangeDelegate, mediaPlayerControlListener, volumeControlHandler, androidAudioManager, appConfiguration);

        controlsView.attachPresenter(controlsPresenter);
        controlsView.attachToolbar(toolbar);
        controlsFrame.addView(controlsView);

        // Horizontal centring of the controls is applied only when that same resource flag is
        // false.
        if (!getResources().getBoolean(R.bool.pacm_config_force_portrait)) {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) controlsView.getLayoutParams());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            controlsView.setLayoutParams(params);
        }

        mediaRemoteControlBus.registerListener(controlsPresenter);

        getApplicationContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, volumeObserver);

        requestFullScreen();

        // The hide timer starts before any media is loaded, so the controls fade on their own even
        // while loading.
        controlsPresenter.startHideControlsTimeout();

        loadVideo(getIntent());
    }

    /**
     * Video-news specs are resolved asynchronously to the first media item of their category. That
     * item is then loaded as a single, non-live item with no preferred soundtrack or subtitle.
     * MediaLoadSpecs are loaded directly with the codes they carry.
     */
    private void loadVideo(Intent intent) {
        final VideoLoadSpecs videoLoadSpecs = (VideoLoadSpecs) getIntent().getSerializableExtra(EXTRA_VIDEO_LOAD_SPECS);

        videoLoadSpecs.accept(new VideoLoadSpecs.Visitor<Void>() {
            @Override
            public Void visit(VideoNewsLoadSpecs loadSpecs) {
                // The DAO lookups run on the io scheduler. Results come back on the main thread
                // because setTitle, loadVideo and displayError touch views.
                disposable.add(getVideoNewsMedia(loadSpecs)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(media -> {
                            setTitle(media.getTitle());
                            loadVideo(media.getMediaUri(), media.getCategoryId(), false, false, null, null);
                        }, e -> {
                            LOG.warn("Error loading video news", e);
                            controlsView.displayError(getString(R.string.pacm_error_selection_unavailable), getString(R.string.pacm_alert_msg_selection_not_available), 0);
                        }));
                return null;
            }

            @Override
            public Void visit(MediaLoadSpecs mediaLoadSpecs) {
                loadVideo(mediaLoadSpecs.mediaUri, mediaLoadSpecs.categoryId, mediaLoadSpecs.isLiveTv, mediaLoadSpecs.isPlaylist, mediaLoadSpecs.soundtrackCode, mediaLoadSpecs.subtitleCode);
                return null;
            }

            @Override
            public Void visit(LiveTvLoadSpecs tvLoadSpecs) {
                // Live TV is not loaded here
                return null;
            }
        });
    }

    /**
     * Resolves the category first, then its media list, and emits only the first item. An empty
     * list becomes an IllegalStateException, which reaches the error consumer in loadVideo and
     * shows the unavailable-selection message.
     */
    private Observable<Media> getVideoNewsMedia(VideoNewsLoadSpecs loadSpecs) {
        return getCategory(loadSpecs).flatMap(new Function<GenericCategory, ObservableSource<List<Media>>>() {
            @Override
            public ObservableSource<List<Media>> apply(@io.reactivex.annotations.NonNull final GenericCategory videoNewsCategory) throws Exception {
                return Observable.fromCallable(new Callable<List<Media>>() {
                    @Override
                    public List<Media> call() throws Exception {
                        return mediaDao.getMediaForCategoryId(videoNewsCategory.getId());
                    }
                });
            }
        }).flatMap(new Function<List<Media>, ObservableSource<Media>>() {
            @Override
            public ObservableSource<Media> apply(@io.reactivex.annotations.NonNull List<Media> mediaList) throws Exception {
                // Play the first video of the category
                if (!mediaList.isEmpty()) {
                    return Observable.just(mediaList.get(0));
                }
                return Observable.error(new IllegalStateException("No media for Video News category"));
            }
        });
    }

    /**
     * A root category, when present, takes precedence over the category id. If the DAO returns
     * null, fromCallable fails the stream instead of emitting, so the error path runs.
     */
    private Observable<GenericCategory> getCategory(final VideoNewsLoadSpecs loadSpecs) {
        return Observable.fromCallable(new Callable<GenericCategory>() {
            @Override
            public GenericCategory call() throws Exception {
                if (loadSpecs.rootCategory != null) {
                    return mediaDao.getRootCategory(loadSpecs.rootCategory);
                } else {
                    return mediaDao.getCategoryFromCategoryId(loadSpecs.videoNewsCategoryId);
                }
            }
        });
    }

    /**
     * Reachable only through the audio controls. displayMetaData offers those controls only when
     * the view model has subtitles or soundtracks, and only getViewModel fills those lists, and
     * only for MultipleLanguageMedia, so the cast below holds. The current codes come from the
     * live player, and a selection is applied to it at once.
     */
    private void displayAudioSelector() {
        MediaPlayerViewModel viewModel = viewModelReference.get();

        if (viewModel != null) {
            audioSelectorDelegate.showAudioSelector(viewModel.mediaUri, viewModel.subtitles, viewModel.soundtracks, mediaPlayer.getSubtitle(), mediaPlayer.getSoundTrack(), new AudioSelectorDelegate.SubtitleSelectionListener() {
                @Override
                public void onSelected(Subtitle subtitle) {
                    LOG.debug("SELECTOR: set subtitle={}", subtitle.getCode());
                    mediaPlayer.setSubtitle(subtitle.getCode());
                }
            }, new AudioSelectorDelegate.SoundtrackSelectionListener() {
                @Override
                public void onSelected(Soundtrack soundtrack) {
                    LOG.debug("SELECTOR: set soundtrack={}", soundtrack.getCode());
                    mediaPlayer.setSoundTrack(soundtrack.getCode());
                }
            }, ((MultipleLanguageMedia) viewModel.media).useIsoForLocalPlayback());
        }
    }

    /**
     * The player needs the frame's measured size, which is unknown until layout. The work is
     * therefore posted and then deferred to the next pre-draw callback, and invalidate forces that
     * draw pass. The listener removes itself, so each call runs the body once.
     */
    private void loadVideo(final String mediaUri, final String categoryId, final boolean isLiveTv, final boolean isVideoPlaylist, final String soundtrackCode, final String subtitleCode) {
        // check media player ready state, if ready then load media

        final FrameLayout view = (FrameLayout)findViewById(R.id.mediaFrame);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // Remove after this call since we only are looking for the
                                // size to be known.
                                view.getViewTreeObserver().removeOnPreDrawListener(this);

                                // First load in this activity instance: the service is created
                                // asynchronously and the load continues in its callback. Otherwise
                                // the existing player is reused straight away.
                                if (mediaPlayer == null) {
                                    //create media player instance
                                    MediaPlayerV1.initService(MediaPlayerActivity.this, MEDIA_PLAYER_FRAGMENT_ID, new IInFlightCallback() {

                                        @Override
                                        public void onInitServiceComplete(Object service, String s) {
                                            if (service != null) {
                                                mediaPlayer = (MediaPlayerV1) service;

                                                try {
                                                    //initialize media player instance
                                                    Rect viewPort = new Rect(0, 0, getWindow().getDecorView().getMeasuredWidth(), getWindow().getDecorView().getMeasuredHeight());
                                                    View dummySkin = findViewById(R.id.dummySkin);

                                                    // Live TV specs select the TV player type;
                                                    // everything else uses VOD.
                                                    mediaPlayer.initialize(isLiveTv ? MediaPlayerType.TV : MediaPlayerType.VOD, viewPort, dummySkin, view);

                                                    // Example: if the playlist manager reports index 2
                                                    // for mediaUri in a five-item playlist, items 2 to 4
                                                    // are collected and loaded together with autoplay.
                                                    // No bookmark or audio codes are applied to them.
                                                    if (isVideoPlaylist) {
                                                        int startIndex = videoPlaylistManager.getIndex(mediaUri);

                                                        mediaUris = new ArrayList<>();
                                                        for (int i = startIndex; i < videoPlaylistManager.getPlaylistItems().size(); i++) {
                                                            Media media = videoPlaylistManager.getPlaylistItems().get(i).getMedia();
                                                            mediaUris.add(media.getMediaUri());
                                                        }

                                                        MediaPlayerV1CustomAttrib attrb = new MediaPlayerV1CustomAttrib();
                                                        attrb.mAutoPlay = true;

                                                        List<MediaItemBase> items = new ArrayList<>();
                                                        for (String uri : mediaUris) {
                                                            items.add(new MediaItemBase(uri, categoryId));
                                                        }
                                                        mediaPlayer.loadMedia(items, attrb);
                                                    } else {
                                                        loadMediaWithBookmark(mediaUri, categoryId, soundtrackCode, subtitleCode);
                                                    }

                                                    // Metadata is built for the intent's specs, which
                                                    // for a playlist is the first loaded item; later
                                                    // items come through playlistIndexChangeDelegate.
                                                    displayMetaData((VideoLoadSpecs) getIntent().getSerializableExtra(EXTRA_VIDEO_LOAD_SPECS));
                                                } catch (Exception e) {
                                                    LOG.error(e.getMessage());
                                                    controlsView.displayError(getString(R.string.pacm_error_selection_unavailable), getString(R.string.pacm_alert_msg_selection_not_available), 0);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onInitServiceFailed(String s, InFlight.Error error) {
                                            LOG.error("Media player service {} failed to initialize: {}", s, error);
                                            controlsView.displayError(getString(R.string.pacm_error_selection_unavailable), getString(R.string.pacm_alert_msg_selection_not_available), 0);
                                        }
                                    }, inFlight);
                                } else { //if media player is already ready

                                    // The reused player gets the frame's own size. The controls
                                    // are re-shown or re-hidden without animation to match their
                                    // current state.
                                    Rect viewPort = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                                    mediaPlayer.setViewPort(viewPort);

                                    if (controlsPresenter.isControlsShowing()) {
                                        controlsPresenter.showControls(false);
                                    } else {
                                        controlsPresenter.hideControls(false);
                                    }

                                    loadMediaWithBookmark(mediaUri, categoryId, soundtrackCode, subtitleCode);

                                    displayMetaData((VideoLoadSpecs) getIntent().getSerializableExtra(EXTRA_VIDEO_LOAD_SPECS));
                                }

                                // Returning false cancels only this draw pass; the next pass draws
                                // normally.
                                return false;
                            }
                        }
                );
            }
        });
        view.invalidate();//this triggers onPreDraw()
    }

    //need to load bookmark inside media attributes
    private void loadMediaWithBookmark(String mediaUri, String categoryId, String soundtrackCode, String subtitleCode) {
        MediaPlayerV1CustomAttrib mediaPlayerAttrib = new MediaPlayerV1CustomAttrib();
        mediaPlayerAttrib.mAutoPlay = true;

        //apply the requested soundtrack and subtitle, if any
        if (subtitleCode != null || soundtrackCode != null) {
            mediaPlayerAttrib.mSoundTrack = (soundtrackCode != null) ? soundtrackCode: "";
            mediaPlayerAttrib.mSubtitle = (subtitleCode != null) ? subtitleCode : "";
        }

        //get bookmark
        MediaPlayerV1.Bookmark bookmark = getBookmark(mediaUri);
        // Saved codes and the resume position are used only when a bookmark file exists for this
        // URI; bookmarkHelper is not consulted otherwise.
        if (bookmark != null) {
            InflightBookmark bookmarkData = bookmarkHelper.getBookmarkData(mediaUri);
            if (subtitleCode == null && soundtrackCode == null && bookmarkData != null) {
                mediaPlayerAttrib.mSoundTrack = bookmarkData.getSoundtrack();
                mediaPlayerAttrib.mSubtitle =   bookmarkData.getSubtitle();
            }
            mediaPlayerAttrib.mBookmark = getBookmark(mediaUri);
        }

        //load media
        try {
            // Load exceptions are logged here and not rethrown, so the catch around this call in
            // loadVideo does not see them.
            mediaPlayer.loadMedia(new ArrayList<>(Collections.singletonList(new MediaItemBase(mediaUri, categoryId))), mediaPlayerAttrib);
        } catch (Exception e) {
            LOG.error(e.getMessage());
        }
    }

    /**
     * Uses the same path rule as onPauseInternal: mediaUri "m1" maps to <filesDir>/bookmark_m1.
     * Returns null when no such file exists, which makes loadMediaWithBookmark start from the
     * beginning.
     */
    private MediaPlayerV1.Bookmark getBookmark(String mediaUri) {
        MediaPlayerV1.Bookmark bookmark = null;
        String path = getFilesDir() + "/bookmark_" + mediaUri;

        File bookmarkFile = new File(path);
        if (bookmarkFile.exists()) {
            bookmark = new MediaPlayerV1.Bookmark(path);
        }
        return bookmark;
    }

    /**
     * Builds the view model for each spec type. Video-news models use the category id as their
     * URI, have empty subtitle and soundtrack lists, do not save progress and carry no media. As a
     * result they never get audio controls or a bookmark.
     */
    private void displayMetaData(final VideoLoadSpecs videoLoadSpecs) {
        final Observable<MediaPlayerViewModel> loadModelObservable = videoLoadSpecs.accept(new VideoLoadSpecs.Visitor<Observable<MediaPlayerViewModel>>() {
            @Override
            public Observable<MediaPlayerViewModel> visit(VideoNewsLoadSpecs loadSpecs) {
                return Observable.just(new MediaPlayerViewModel(loadSpecs.videoNewsCategoryId,
                        loadSpecs.getTitle(mediaDao),
                        new ArrayList<Subtitle>(),
                        new ArrayList<Soundtrack>(), false, null, null, null));
            }

            @Override
            public Observable<MediaPlayerViewModel> visit(MediaLoadSpecs mediaLoadSpecs) {
                return getViewModel(mediaLoadSpecs);
            }

            @Override
            public Observable<MediaPlayerViewModel> visit(LiveTvLoadSpecs tvLoadSpecs) {
                return Observable.just(new MediaPlayerViewModel(tvLoadSpecs.mediaUri,
                        tvLoadSpecs.getTitle(mediaDao),
                        new ArrayList<Subtitle>(),
                        new ArrayList<Soundtrack>(),
                        false, null, null, null));
            }
        });

        // On error a message is shown. With no view model, the audio selector never opens and
        // onPauseInternal saves no bookmark. The reference is set before attachPlayer so the
        // playback-ended and pause handlers see the current item.
        disposable.add(loadModelObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MediaPlayerViewModel>() {
                    @Override
                    public void accept(final MediaPlayerViewModel viewModel) throws Exception {
                        viewModelReference.set(viewModel);

                        // The title subscription is skipped once the activity is finishing, since
                        // setTitle would target a closing screen; the reference and attachPlayer
                        // below still run.
                        if (!isFinishing()) {
                            disposable.add(viewModel.title
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String title) {
                                            setTitle(title);
                                        }
                                    }, Functions.<Throwable>emptyConsumer()));
                        }

                        // Audio controls need at least one subtitle or soundtrack and the
                        // configuration switch; without both, displayAudioSelector cannot be
                        // reached.
                        if ((!viewModel.subtitles.isEmpty() || !viewModel.soundtracks.isEmpty()) && appConfiguration.shouldDisplaySubtitleOption()) {
                            controlsView.showAudioControls(new MediaPlayerPresenter.ClickListener() {
                                @Override
                                public void onClick() {
                                    displayAudioSelector();
                                }
                            });
                        }

                        // Runs on every metadata load, including playlist advances, always with
                        // the same player instance.
                        controlsPresenter.attachPlayer(mediaPlayer, viewModel);
                    }
                }, e -> {
                    LOG.warn("Error loading media metadata", e);
                    controlsView.displayError(getString(R.string.pacm_error_selection_unavailable), getString(R.string.pacm_alert_msg_selection_not_available), 0);
                }));
    }

    /**
     * Queries media details once for the lists and the save flag; the title Observable queries
     * again when displayMetaData subscribes to it. A null result from the DAO fails the stream and
     * leads to the error message. Only Movie and TVEpisode save progress.
     */
    private Observable<MediaPlayerViewModel> getViewModel(final MediaLoadSpecs mediaLoadSpecs) {
        return Observable.fromCallable(new Callable<Media>() {
            @Override
            public Media call() throws Exception {
                return mediaDao.getMediaDetail(mediaLoadSpecs.mediaUri);
            }
        }).map(new Function<Media, MediaPlayerViewModel>() {
            @Override
            public MediaPlayerViewModel apply(@io.reactivex.annotations.NonNull Media media) {
                List<Subtitle> subtitles = new ArrayList<>();
                List<Soundtrack> soundtracks = new ArrayList<>();

                if (media instanceof MultipleLanguageMedia) {
                    MultipleLanguageMedia multipleLanguageMedia = (MultipleLanguageMedia) media;
                    subtitles = multipleLanguageMedia.getSubtitles();
                    soundtracks = multipleLanguageMedia.getSoundtracks();
                }

                boolean shouldSavePlaybackProgress = media instanceof Movie || media instanceof TVEpisode;
                return new MediaPlayerViewModel(mediaLoadSpecs.mediaUri, mediaLoadSpecs.getTitle(mediaDao), subtitles, soundtracks, shouldSavePlaybackProgress,
                        media.getMediaType(), media.getContentType(), media);
            }
        });
    }

    @Override
    protected void onStartInternal() {
        super.onStartInternal();
        // Forwards the start and stop callbacks to the presenter; onStopInternal also stops the
        // flight tracker.
        controlsPresenter.onStart();
    }

    @Override
    protected void onStopInternal() {
        super.onStopInternal();
        flightTrackerDelegate.onStop();
        controlsPresenter.onStop();
    }

  /**
   * Saves progress only when there is a view model for a Movie or TVEpisode with media present,
   * and no advertisement is playing. Any exception, for example from the player, is logged rather
   * than crashing the pause.
   */
  @Override
    public void onPauseInternal() {
        super.onPauseInternal();
        try {
            if (mediaPlayer != null) {
                double currentTime = mediaPlayer.getCurrentTime();
                double duration = mediaPlayer.getDuration();

                MediaPlayerViewModel viewModel = viewModelReference.get();
                // No bookmark is saved while an advertisement is playing
                if (viewModel != null && viewModel.shouldSavePlaybackProgress && viewModel.media != null && !mediaPlayer.isAdvertisement()) {
                    final String bookmarkPath = getFilesDir() + "/bookmark_" + viewModel.mediaUri;
                    // Example: at 600 s of 1200 s the progress, the bookmark file and the current
                    // codes are saved. At 0 s the file is deleted, so the next launch starts from
                    // the beginning.
                    if (currentTime > 0 && duration > 0) {
                        savePlaybackEnd(viewModel.media);
                        mediaPlayer.createBookmark().saveBookmark(bookmarkPath);
                        // Null codes are stored as empty strings; loadMediaWithBookmark reads
                        // these back when no codes are passed in.
                        bookmarkHelper.saveBookmarkData(
                                viewModel.mediaUri,
                                (mediaPlayer.getSubtitle() != null) ? mediaPlayer.getSubtitle() : "",
                                (mediaPlayer.getSoundTrack() != null) ? mediaPlayer.getSoundTrack() : "");
                    } else {
                        // No progress to save: remove any previously saved bookmark
                        File bookmarkFile = new File(bookmarkPath);
                        bookmarkFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("Error creating bookmark", e);
        }
    }

    @Override
    public void onResumeInternal() {
        super.onResumeInternal();
        // The navigation icon and its description are set again on every resume, after the system
        // UI is updated.
        controlsView.updateSystemUI();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(VectorDrawableUtils.createVectorDrawable(this,
                R.drawable.pacm_ic_cancel, R.color.pacm_white));
        toolbar.setNavigationContentDescription("Exit");
    }

    @Override
    protected void onDestroyInternal() {
        // Listeners and the content observer are removed before the subscriptions are disposed,
        // and the base class runs last, after all of this activity's cleanup.
        flightTrackerDelegate.onDestroy();
        servicesProvider.removeListener(this);
        controlsPresenter.onDestroy();
        mediaRemoteControlBus.unregisterListener(controlsPresenter);
        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        disposable.dispose();
        super.onDestroyInternal();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the presenter's state so the next onCreateInternal can pass it back to a new
        // presenter.
        outState.putBundle(EXTRA_PRESENTER_BUNDLE, controlsPresenter.getSaveInstanceBundle());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        final View view = findViewById(R.id.mediaFrame);

        //update view port
        Rect viewPort = new Rect(0, 0, view.getHeight(), view.getWidth());
        if (mediaPlayer != null) {
            mediaPlayer.setViewPort(viewPort);
        }

        // Re-applies the current controls visibility without animation after the configuration
        // change.
        if (controlsPresenter.isControlsShowing()) {
            controlsPresenter.showControls(false);
        } else {
            controlsPresenter.hideControls(false);
        }
    }

    /**
     * Records progress as a fraction: 300 s of 1200 s gives 0.25. onPauseInternal calls this only
     * when duration is above zero, so the division never divides by zero.
     */
    private void savePlaybackEnd(@NotNull final Media media) {
        final double currentTime = mediaPlayer.getCurrentTime();
        final double duration = mediaPlayer.getDuration();

        final Playback playback = new Playback();
        playback.setMedia(media);
        playback.setPercentage(currentTime / duration);

        playbackManager.setLatestPlayback(playback);
    }

    public static Intent createVideoNewsIntent(Context context, MediaPlayerScreenIntentDefinition intentDefinition) {
        // The definition's category id, title and root category go straight into
        // VideoNewsLoadSpecs. The root category, when set, takes precedence in getCategory.
        return newIntent(context, new VideoNewsLoadSpecs(intentDefinition.mediaCategoryId, intentDefinition.title, intentDefinition.rootCategory));
    }

    public static Intent newIntent(Context packageContext, Media media, String categoryId, boolean isPlaylist) {
        return newIntent(packageContext, media, categoryId, isPlaylist, null, null);
    }

    public static Intent newIntent(Context context, String mediaUri, String categoryId, boolean isPlaylist) {
        return newIntent(context, new MediaLoadSpecs(mediaUri, categoryId, false, isPlaylist, null, null));
    }

    /**
     * Seasons, episodes and movies become MediaLoadSpecs with isLiveTv false; a live channel
     * becomes LiveTvLoadSpecs with its title. Any other Media type throws
     * IllegalArgumentException.
     */
    public static Intent newIntent(Context packageContext, Media media, String categoryId, boolean isPlaylist, String defaultSoundtrack, String defaultSubtitle) {
        if (media instanceof TVSeason || media instanceof TVEpisode || media instanceof Movie) {
            return newIntent(packageContext, new MediaLoadSpecs(media.getMediaUri(), categoryId, false, isPlaylist, defaultSoundtrack, defaultSubtitle));
        }
        if (media instanceof LiveTVChannel) {
            return newIntent(packageContext, new LiveTvLoadSpecs(media.getMediaUri(), categoryId, media.getTitle()));
        }

        throw new IllegalArgumentException("Cannot create an intent for " + media);
    }

    /**
     * Every factory ends here, so EXTRA_VIDEO_LOAD_SPECS is the only extra the activity reads.
     */
    public static Intent newIntent(Context packageContext, VideoLoadSpecs loadSpecs) {
        Intent intent = new Intent(packageContext, MediaPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_LOAD_SPECS, loadSpecs);

        return intent;
    }

    @Override
    public Toolbar onCreate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.pacm_media_player_toolbar, parent);
        toolbar = (Toolbar) parent.findViewById(R.id.toolbar);
        NavToolbarDelegate.fixToolbarTitleTypeface(toolbar, R.layout.pacm_common_toolbar_title_av);
        return toolbar;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onPopupVisibilityChanged(PopupWindow popup) {
        // While the flight tracker's popup shows, the content is dimmed. Closing it removes the
        // dim and sets the full-screen flag again.
        if (popup.isShowing()) {
            // We show backdrop dim if the popup is visible.
            contentDim.setVisibility(View.VISIBLE);
        } else {
            // If we hide the popup, we return to Fullscreen mode by setting this flag.
            requestFullScreen();
            contentDim.setVisibility(View.GONE);
        }
    }

    private void requestFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onServicesChange(Map<String, Boolean> servicesMap) {
        // Only when the configuration enables service checks: if the map reports the named VOD
        // service as disabled, the player closes.
        if (appConfiguration.supportsServicesCheck()) {
            final String serviceName = "svcPedVOD";
            if (!ServicesProvider.Companion.isServiceEnabled(serviceName, servicesMap)) {
                finish();
            }
        }
    }

    @Override
    public String accept(AnalyticsVisitor visitor) {
        return visitor.visit(this);
    }

    @Override
    protected boolean overrideOrientationLock() {
        return true;
    }

    /**
     * Immutable snapshot of the item being played. The title is a lazy Observable subscribed in
     * displayMetaData. media is null for video-news and live TV models, which also never save
     * progress.
     */
    static class MediaPlayerViewModel {
        final String mediaUri;
        final Observable<String> title;
        final List<Subtitle> subtitles;
        final List<Soundtrack> soundtracks;
        final boolean shouldSavePlaybackProgress;
        final String mediaType;
        final String contentType;
        final Media media;

        MediaPlayerViewModel(String mediaUri, Observable<String> title, List<Subtitle> subtitles,
                             List<Soundtrack> soundtracks, boolean shouldSavePlaybackProgress, String mediaType, String contentType, Media media) {
            this.mediaUri = mediaUri;
            this.title = title;
            this.subtitles = subtitles;
            this.soundtracks = soundtracks;

            this.shouldSavePlaybackProgress = shouldSavePlaybackProgress;

            this.mediaType = mediaType;
            this.contentType = contentType;
            this.media = media;
        }
    }


    /**
     * Stored in the intent as the VideoLoadSpecs extra; its title is fixed at creation, so
     * getTitle ignores the DAO.
     */
    static class VideoNewsLoadSpecs implements VideoLoadSpecs {

        final String videoNewsCategoryId;

        final String title;
        final String rootCategory;

        VideoNewsLoadSpecs(String videoNewsCategoryId, String title, String rootCategory) {
            this.videoNewsCategoryId = videoNewsCategoryId;
            this.title = title;
            this.rootCategory = rootCategory;
        }

        @Override
        public Observable<String> getTitle(MediaDao mediaDao) {
            return Observable.just(title);
        }

        @Override
        public <T> T accept(Visitor<T> visitor) {
            return visitor.visit(this);
        }

        @Override
        public String getCategoryId() {
            return videoNewsCategoryId;
        }
    }

    /**
     * Carries a fixed title, so getTitle needs no DAO lookup.
     */
    static class LiveTvLoadSpecs implements VideoLoadSpecs {
        private final String mediaUri;
        private final String categoryId;
        private final String title;

        LiveTvLoadSpecs(String mediaUri, String categoryId, String title) {
            this.mediaUri = mediaUri;
            this.categoryId = categoryId;
            this.title = title;
        }

        @Override
        public Observable<String> getTitle(MediaDao mediaDao) {
            return Observable.just(title);
        }

        @Override
        public String getCategoryId() {
            return categoryId;
        }

        @Override
        public <T> T accept(VideoLoadSpecs.Visitor<T> visitor) {
            return null;
        }
    }

    /**
     * Serializable because it travels as an intent extra. The Visitor lets loadVideo and
     * displayMetaData branch on the concrete spec type without instanceof checks.
     */
    public interface VideoLoadSpecs extends Serializable {

        Observable<String> getTitle(final MediaDao mediaDao);

        String getCategoryId();
        <T> T accept(Visitor<T> visitor);

        interface Visitor<T> {
            T visit(LiveTvLoadSpecs loadSpecs);
            T visit(MediaLoadSpecs loadSpecs);
            T visit(VideoNewsLoadSpecs loadSpecs);
        }
    }

    /**
     * getTitle defers the media-detail query until subscription, so the DAO call runs on whatever
     * scheduler the subscriber chooses.
     */
    public static class MediaLoadSpecs implements VideoLoadSpecs {

        final String mediaUri;
        final String categoryId;
        final boolean isLiveTv;
        final boolean isPlaylist;
        final String soundtrackCode;
        final String subtitleCode;

        public MediaLoadSpecs(String mediaUri, String categoryId, boolean isLiveTv, boolean isPlaylist, String soundtrackCode, String subtitleCode) {
            this.mediaUri = mediaUri;
            this.categoryId = categoryId;
            this.isLiveTv = isLiveTv;
            this.isPlaylist = isPlaylist;
            this.soundtrackCode = soundtrackCode;
            this.subtitleCode = subtitleCode;
        }

        @Override
        public Observable<String> getTitle(final MediaDao mediaDao) {
            return Observable.fromCallable(new Callable<Media>() {
                @Override
                public Media call() throws Exception {
                    return mediaDao.getMediaDetail(mediaUri);
                }
            }).map(new Function<Media, String>() {
                @Override
                public String apply(Media media) {
                    return media.getTitle();
                }
            });
        }

        @Override
        public <T> T accept(Visitor<T> visitor) {
            return visitor.visit(this);
        }

        @Override
        public String getCategoryId() {
            return categoryId;
        }
    }
}
