/*
 * Drives the detail screen for one media item. present() reloads the full record from MediaDao on
 * the background executor, then on the UI executor picks a loader by the record's runtime class:
 * movie, TV season, radio, music, TV episode, game or bundle. Each loader caches its typed object
 * in a field and fills the view. When pay-per-view is on, most loaders first ask
 * PayPerViewProvider whether a purchase is needed, and get the view to initialize that service if
 * required. refresh() and the listener callbacks redraw from the cached fields. The view should be
 * attached before present() so results reach it; detach() restores NULL_VIEW and clears the RxJava
 * subscriptions.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.CanFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.flight.CurrentFlightInfo;
import aero.panasonic.companion.model.flight.FlightInfo;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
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
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.payperview.PayPerViewProvider;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.PlaylistChangeListener;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.util.MediaTypeUtils;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.util.TextUtils;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.inflight.services.payperview.PayPerViewV1;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens to seat pairing, local audio playback, both playlist managers, favorites and the mini
 * player. Most callbacks either refresh song or episode rows in the view or recompute whether the
 * play button is visible.
 */
public class MediaDetailPresenter implements PairStateManager.OnStateUpdatedListener, PairingManager.SeatInfoCallback, AudioPlaybackStateManager.OnStateUpdatedListener, PlaylistChangeListener, FavoritesManager.ChangeListener, MediaPlayerController.PlaybackStateChangeListener {

    private static final Logger LOG = LoggerFactory.getLogger(MediaDetailPresenter.class);
    /**
     * NULL_VIEW is created by NullObject.create and held in view whenever no real view is
     * attached. Every view call therefore goes to an object and not to null.
     */
    private static final MediaDetailView NULL_VIEW = NullObject.create(MediaDetailView.class);

    /**
     * Chosen at construction. It decides the title and score layout in present(), whether
     * menuCreated() builds a menu, and whether the NORMAL-only movie extras such as cast, director
     * and trailer are shown.
     */
    private final Type type;

    /**
     * This field is not final. present() replaces the item passed in with the full record from the
     * DAO, and loadMusicDetail() later replaces a song with its parent album.
     */
    private Media media;
    /**
     * The category id given at construction is passed through to the view for bundles, movies,
     * episodes and trailers. It is separate from media.getCategoryId(), which present() copies
     * onto the reloaded record.
     */
    private final String categoryId;
    private final MediaDao mediaDao;
    private final UiExecutor uiExecutor;
    private final Executor backgroundExecutor;
    private final PairingManager pairingManager;
    private final AudioManager audioManager;
    private final PlaybackManager playbackManager;
    private final AudioPlaylistManager audioPlaylistManager;
    private final VideoPlaylistManager videoPlaylistManager;
    private final FavoritesConfiguration favoritesConfiguration;
    private final AppConfiguration appConfiguration;
    private final PayPerViewProvider payPerViewProvider;
    private final FlightInfoProvider flightInfoProvider;
    private final NetworkDao networkDao;
    private final IsFavorite isFavorite;
    private final CanFavorite canFavorite;
    private final AddFavorite addFavorite;
    private final RemoveFavorite removeFavorite;
    private final MediaPlayerController mediaPlayerController;

    /**
     * The fields from here through game cache the typed objects set by each loader.
     * resetPlayingContent() checks them in a fixed order to redraw without a reload, and
     * setPlayButtonVisibility() reads songs and radioCategory to build its media list.
     */
    private Movie movie;
    private TVEpisode episode;
    private List<TVEpisode> episodes;
    private TVSeason season;
    private MusicAlbum album;
    private List<MusicSong> songs;
    private RadioCategory radioCategory;
    private Game game;
    /**
     * Holds the media URI the seat last reported in onStateUpdated(). A change in this value
     * triggers a redraw of the cached content.
     */
    private String pairedMediaUri;

    /**
     * Collects every RxJava subscription the presenter makes. detach() calls clear(), which
     * disposes pending work so late results do not reach the screen, but leaves the composite
     * usable for a later attach.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    MediaDetailView view = NULL_VIEW;

    /**
     * The constructor only stores its dependencies. No listener is registered and no data is
     * loaded until attach() and present() are called.
     */
    public MediaDetailPresenter(Media media,
                                String categoryId,
                                Type type,
                                MediaDao mediaDao, UiExecutor uiExecutor,
                                Executor backgroundExecutor,
                                PairingManager pairingManager,
                                AudioManager audioManager,
                                PlaybackManager playbackManager,
                                AudioPlaylistManager audioPlaylistManager,
                                VideoPlaylistManager videoPlaylistManager,
                                FavoritesConfiguration favoritesConfiguration,
                                AppConfiguration appConfiguration,
                                PayPerViewProvider payPerViewProvider,
                                FlightInfoProvider flightInfoProvider,
                                NetworkDao networkDao,
                                IsFavorite isFavorite,
                                CanFavorite canFavorite,
                                AddFavorite addFavorite,
                                RemoveFavorite removeFavorite,
                                MediaPlayerController mediaPlayerController) {

        this.media = media;
        this.categoryId = categoryId;
        this.type = type;
        this.mediaDao = mediaDao;
        this.uiExecutor = uiExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.pairingManager = pairingManager;
        this.audioManager = audioManager;
        this.playbackManager = playbackManager;
        this.audioPlaylistManager = audioPlaylistManager;
        this.videoPlaylistManager = videoPlaylistManager;
        this.favoritesConfiguration = favoritesConfiguration;
        this.appConfiguration = appConfiguration;
        this.payPerViewProvider = payPerViewProvider;
        this.flightInfoProvider = flightInfoProvider;
        this.networkDao = networkDao;
        this.isFavorite = isFavorite;
        this.canFavorite = canFavorite;
        this.addFavorite = addFavorite;
        this.removeFavorite = removeFavorite;
        this.mediaPlayerController = mediaPlayerController;
    }

    /**
     * A mini player state change recomputes play button visibility directly. It skips the
     * pay-per-view purchase check that showPlayButtonIfNecessary() would make.
     */
    @Override
    public void onPlaybackStateChange(MediaPlayerController.PlaybackState playbackState) {
        setPlayButtonVisibility();
    }

    /**
     * attach() stores the view and registers this presenter with pairing, audio, the video and
     * audio playlists and the mini player. From then on their callbacks can redraw the view.
     */
    public void attach(MediaDetailView view) {
        this.view = view;
        pairingManager.registerListener(this);
        audioManager.registerListener(this);
        videoPlaylistManager.registerListener(this);
        audioPlaylistManager.registerListener(this);
        mediaPlayerController.registerListener(this);
    }

    /**
     * The view is reset to NULL_VIEW before the listeners are unregistered, so any callback that
     * arrives during teardown goes to the null object. Clearing the disposable cancels favorites,
     * flight info, bundle and music loads that are still pending.
     */
    public void detach() {
        view = NULL_VIEW;
        pairingManager.unregisterListener(this);
        audioManager.unregisterListener(this);
        videoPlaylistManager.unregisterListener(this);
        audioPlaylistManager.unregisterListener(this);
        disposable.clear();
        mediaPlayerController.unregisterListener(this);
    }

    /**
     * Shows loading and reloads the full media record off the UI thread. Every view call in the
     * result or error path is posted back through uiExecutor.
     */
    public void present() {
        view.showLoading();
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The incoming item's category id is saved before the reload and copied onto
                    // the new object. This keeps the category the user came from once media is
                    // replaced.
                    String categoryId = media.getCategoryId();
                    media = mediaDao.getMediaDetail(media.getMediaUri());
                    media.setCategoryId(categoryId);
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Dispatches on the runtime class of the reloaded record. Most loaders
                            // hop threads or subscribe asynchronously, so the title and score
                            // steps below usually run before the detail fields are filled.
                            if (media instanceof Movie) {
                                loadMovieDetail();
                            } else if (media instanceof TVSeason) {
                                loadTVSeasonDetail();
                            } else if (media instanceof RadioCategory) {
                                loadRadioDetail();
                            } else if (media instanceof MusicAlbum || media instanceof MusicSong) {
                                loadMusicDetail();
                            } else if (media instanceof TVEpisode) {
                                loadTVEpisodeDetail();
                            } else if (media instanceof Game) {
                                loadGameDetail();
                            } else if (media instanceof MediaBundle) {
                                // Bundles are drawn at once on this thread, including hiding the
                                // play button and showing the bundle's children.
                                showBundleDetail((MediaBundle) media);
                            } else {
                                // For an unrecognized type, the method returns before the title,
                                // scores or poster are set, leaving only the error on screen.
                                view.hideLoading();
                                view.showError();
                                LOG.error("MediaDetailPresenter: Unknown media type");
                                return;
                            }
                            switch (type) {
                                case NORMAL:
                                    if (!TextUtils.isEmpty(media.getTitle())) {
                                        view.setNormalTitle(media.getTitle());
                                    }
                                    // A score of zero or less counts as absent. For example,
                                    // critic 0 and people 7.5 shows only the people score, while 0
                                    // and 0 hides the score area entirely.
                                    if (media.getCriticScore() > 0 || media.getPeopleScore() > 0) {
                                        if (media.getCriticScore() > 0) {
                                            view.showCriticScore(media.getCriticScore());
                                        }
                                        if (media.getPeopleScore() > 0) {
                                            view.showPeopleScore(media.getPeopleScore());
                                        }
                                    } else {
                                        view.hideCriticPeopleScore();
                                    }
                                    break;
                                // The kids zone title is set even when it is empty, and scores are
                                // always hidden in this mode.
                                case KIDS_ZONE:
                                    view.setKidZoneTitle(media.getTitle());
                                    view.hideCriticPeopleScore();
                                    break;
                                default:
                                    break;
                            }
                            view.hideLoading();
                            view.setPosterImage(media);
                        }
                    });
                } catch (Exception e) {
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            view.hideLoading();
                            view.showError();
                        }
                    });
                }
            }
        });
    }

    /**
     * requestPPV() delivers (purchaseRequired, singlePurchase) to the listener. If the provider is
     * not yet initialized, the view is asked to create the service first, then the request is
     * made. If initialization fails, the listener receives (false, false), so callers proceed as
     * if no purchase is needed.
     */
    private void requestPPV(String mediaUri, Function2<Boolean, Boolean, Unit> listener){
        if (payPerViewProvider.isInitialized()) {
            payPerViewProvider.requestPurchaseRequired(mediaUri, listener);
        } else {
            view.initPPV(new InitCallback() {
                @Override
                public void onInitialized(PayPerViewV1 service) {
                    payPerViewProvider.initializeService(service);
                    payPerViewProvider.requestPurchaseRequired(mediaUri, listener);
                }

                @Override
                public void onError() {
                    listener.invoke(false, false);
                }
            });
        }
    }

    /**
     * The item purchase button appears only when this item needs buying and can be bought on its
     * own. The bundles that contain the item are then fetched in every case, and presentPPVInfo()
     * decides the rest.
     */
    private void displayBundles(boolean purchaseRequired, boolean singlePurchase) {
        if (singlePurchase && purchaseRequired) {
            // Show purchase button
            view.showItemPurchaseButton(media.getPrice(), MediaTypeUtils.isAudio(media), new ClickListener() {
                @Override
                public void onClicked() {
                    view.showPaymentForm(media.getMediaUri());
                }
            });
        }
        // The bundle URIs come from the item's bundle ids. The DAO runs on the io scheduler and
        // the result is delivered on the Android main thread.
        disposable.add(getBundles(media.getBundleIds())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<MediaBundle>>() {
                @Override
                public void accept(List<MediaBundle> mediaBundles) {
                    presentPPVInfo(mediaBundles, purchaseRequired, singlePurchase);
                }
            }, e -> LOG.error("Unknown error while fetching data")));
    }

    /**
     * getBundles() keeps only the non-null entries that are MediaBundle, in their original order.
     * For example, a detail list of [bundle, null, movie] yields [bundle].
     */
    private Observable<List<MediaBundle>> getBundles(List<String> uris) {
        return getDetailList(uris).map(new Function<List<Media>, List<MediaBundle>>() {
            @Override
            public List<MediaBundle> apply(List<Media> mediaList) {
                List<MediaBundle> mediaBundles = new ArrayList<>();
                for (Media media : mediaList) {
                    if (media != null && media instanceof MediaBundle) {
                        mediaBundles.add((MediaBundle) media);
                    }
                }
                return mediaBundles;
            }
        });
    }

    /**
     * Observable.fromCallable defers the DAO call until subscription, so the
     * subscribeOn(Schedulers.io()) used by callers decides which thread performs the lookup.
     */
    private Observable<List<Media>> getDetailList(final List<String> uris) {
        return Observable.fromCallable(new Callable<List<Media>>() {
            @Override
            public List<Media> call() throws Exception {
                return mediaDao.getMediaDetailList(uris);
            }
        });
    }

    /**
     * presentPPVInfo() chooses the purchase UI from the bundle count and both flags. With one
     * bundle, purchase required and no single purchase, the parent bundle's buy button is shown.
     * With several bundles in that same state, a message says the item is only available in a
     * bundle. With no bundles, the bundle list is hidden.
     */
    private void presentPPVInfo(List<MediaBundle> bundles, boolean purchaseRequired, boolean singlePurchase) {
        if (!bundles.isEmpty()) {
            view.showBundles(bundles, categoryId);
            if (bundles.size() == 1 && !singlePurchase && purchaseRequired) {
                // Show parent only purchase button
                MediaBundle bundle = bundles.get(0);
                view.showParentBundlePurchaseButton(bundle.getPrice(), new ClickListener() {
                    @Override
                    public void onClicked() {
                        view.showPaymentForm(bundle.getMediaUri());
                    }
                });
            } else if (bundles.size() > 1 && !singlePurchase && purchaseRequired) {
                // Show only available
                view.showOnlyAvailableInBundleMessage();
            }
        } else {
            view.hideBundles();
        }
        // When no purchase is needed, any purchase button is hidden regardless of the bundle
        // outcome above.
        if (!purchaseRequired) {
            view.hidePurchaseButton();
        }
        // This can start a second purchase-required request for the same URI, because
        // showPlayButtonIfNecessary() asks the provider again when pay-per-view is on.
        showPlayButtonIfNecessary();
    }

    /**
     * refresh() redraws the cached content, then re-queries the purchase state and bundles for
     * non-bundle items. Several asynchronous paths here end in play button updates, and whichever
     * view call runs last decides what the user sees.
     */
    public void refresh() {
        if (media != null) {
            resetPlayingContent();
            if (appConfiguration.payPerViewEnabled() && !(media instanceof MediaBundle)) {
                requestPPV(media.getMediaUri(), (purchaseRequired, singlePurchase) -> {
                    LOG.debug("purchaseRequired={}, singlePurchase={}", purchaseRequired, singlePurchase);
                    displayBundles(purchaseRequired, singlePurchase);
                    return null;
                });
            }
            showPlayButtonIfNecessary();
        }
    }

    /**
     * Only NORMAL screens load a menu. In KIDS_ZONE mode, neither the favorites icon nor the
     * playlist icon is set up.
     */
    void menuCreated(boolean shouldShowPlaylistIcon) {
        if (media != null) {
            switch (type) {
                case NORMAL:
                    view.loadMenu();
                    setupMenu(shouldShowPlaylistIcon);
                    break;
                default:
                    break;
            }
        }
    }

    private void setupMenu(boolean shouldShowPlaylistIcon) {
        setUpFavoritesIcon();
        // Setup playlist icon
        view.showPlaylistIcon(MediaTypeUtils.isAudio(media) && shouldShowPlaylistIcon);
    }

    /**
     * A TV season gets the icon whenever favoriteTVSeason is on, or favoriteTVEpisodeInline is on
     * while season favorites are off, even if canFavorite rejects it. Otherwise the canFavorite
     * use case decides.
     */
    private void setUpFavoritesIcon() {
        boolean canFavorite = this.canFavorite.invoke(media);
        canFavorite = (media instanceof TVSeason && (appConfiguration.favoriteTVSeason() || (!appConfiguration.favoriteTVSeason() && appConfiguration.favoriteTVEpisodeInline()))) ? true : canFavorite;
        if (canFavorite || (media instanceof TVSeason && (appConfiguration.favoriteTVSeason() || (!appConfiguration.favoriteTVSeason() && appConfiguration.favoriteTVEpisodeInline())))) {
            // The isFavorite stream stays subscribed until the disposable is cleared. Each value
            // it emits shows the icon and sets it filled or empty, so outside favorite changes are
            // reflected.
            final Observable<Boolean> isFavoriteObservable = this.isFavorite.invoke(media).share();
            disposable.add(isFavoriteObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    view.showFavoritesIcon(true);
                    view.updateFavoriteIcon(aBoolean);
                }
            }));
        } else {
            view.showFavoritesIcon(false);
        }
    }

    /**
     * Bundles never get a play button. With pay-per-view on, a required purchase hides the button,
     * and so does a null media when the answer arrives. Otherwise visibility falls to
     * setPlayButtonVisibility().
     */
    private void showPlayButtonIfNecessary() {
        if (media instanceof MediaBundle) {
            view.hidePlayButton();
        } else if (appConfiguration.payPerViewEnabled()) {
            requestPPV(media.getMediaUri(), (purchaseRequired, singlePurchase) -> {
                if (purchaseRequired || media == null) {
                    view.hidePlayButton();
                } else {
                    setPlayButtonVisibility();
                }
                return null;
            });
        } else {
            setPlayButtonVisibility();
        }
    }

    /**
     * Games never get a play button. For other media the button is hidden while the item is
     * already playing or the network ping reports no connection.
     */
    private void setPlayButtonVisibility() {
        if (media.getMediaType().equals("game")) {
            view.hidePlayButton();
        } else {
            boolean pairedAndPlaying;
            boolean audioAndPlaying;
            // The list holds the cached songs and the radio category, where present. A movie or
            // episode screen therefore passes an empty list and relies on the isCurrentlyPlaying
            // check when paired.
            List<Media> mediaList = new ArrayList<>();
            if (songs != null) {
                mediaList.addAll(songs);
            }
            if (radioCategory != null) {
                mediaList.add(radioCategory);
            }
            // When paired, the seat is asked whether this item is playing or any list entry is
            // queued. When not paired, the local audio manager must own this list and be in any
            // state other than Stopped. For example, a paused local album still counts as playing
            // and hides the button.
            if (pairingManager.isPaired()) {
                pairedAndPlaying = pairingManager.isCurrentlyPlaying(media) || pairingManager.isInQueue(mediaList);
                audioAndPlaying = false;
            } else {
                pairedAndPlaying = false;
                audioAndPlaying = audioManager.isCurrentMediaList(mediaList) && audioManager.getPlaybackState() != AudioPlaybackStateManager.State.Stopped;
            }
            final boolean isPlaying = pairedAndPlaying || audioAndPlaying;
            // The button changes only when the ping callback fires, so its state can trail the
            // playback check by one network round trip.
            networkDao.ping(new NetworkDao.PingListener() {
                @Override
                public void onConnectionReceived(boolean isConnected) {
                    if (isPlaying || !isConnected) {
                        view.hidePlayButton();
                    } else {
                        view.showPlayButton();
                    }
                }
            });
        }
    }

    /**
     * The play button is always hidden for a bundle. Its child count and children are shown at
     * once, while the purchase button waits until pay-per-view is initialized. If initialization
     * fails, no purchase button is added, but the summary and poster are still set.
     */
    private void showBundleDetail(MediaBundle bundle) {
        view.hidePlayButton();
        view.showBundleChildCount(bundle.getChildCount());
        view.showBundleChildren(bundle, categoryId);
        if (payPerViewProvider.isInitialized()) {
            setupBundlePurchaseButton(bundle);
        } else {
            view.initPPV(new InitCallback() {
                @Override
                public void onInitialized(PayPerViewV1 service) {
                    payPerViewProvider.initializeService(service);
                    setupBundlePurchaseButton(bundle);
                }

                @Override
                public void onError() {
                }
            });
        }
        if (bundle.getSummary() != null) {
            view.showSummary(bundle.getSummary());
        }
        view.setPosterImage(bundle);
    }

    /**
     * A bundle that still needs buying shows its price with a button that opens the payment form
     * for the bundle URI. Otherwise the purchased state is shown.
     */
    private void setupBundlePurchaseButton(MediaBundle bundle) {
        requestPPV(bundle.getMediaUri(), (purchaseRequired, singlePurchase) -> {
            if (purchaseRequired) {
                view.showBundlePurchaseButton(bundle.getPrice(), new ClickListener() {
                    @Override
                    public void onClicked() {
                        view.showPaymentForm(bundle.getMediaUri());
                    }
                });
            } else {
                view.showPurchasedButton();
            }
            return null;
        });
    }

    /**
     * The cast to Game runs on the background executor, and the view is then filled on the UI
     * executor. The same two-hop pattern is used for movies, episodes and radio.
     */
    private void loadGameDetail() {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                game = (Game) media;
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (game != null) {
                            loadGameDetailOnView(game, media);
                        } else {
                            view.showError();
                            LOG.error("MediaDetailPresenter: Object 'game' is null");
                        }
                    }
                });
            }
        });
    }

    /**
     * The rating appears only when positive, and the summary and badge only when non-empty. No
     * purchase check is made here, and the play button is not touched.
     */
    private void loadGameDetailOnView(@NonNull Game game, @NonNull Media media) {
        view.setupGame(game);
        if (game.getGameRating() > 0) {
            view.showGameRating(game.getGameRating());
        }
        if (!TextUtils.isEmpty(game.getSummary())) {
            view.showSummary(game.getSummary());
        }
        if (!TextUtils.isEmpty(media.getBadge())) {
            view.setupBadge(media.getBadge());
        }
    }

    /**
     * The movie field is set on the background executor and read after the hop back to the UI
     * executor.
     */
    private void loadMovieDetail() {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                movie = (Movie) media;
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (movie != null) {
                            loadMovieDetailOnView();
                        } else {
                            view.showError();
                            LOG.error("MediaDetailPresenter: Object 'movie' is null");
                        }
                    }
                });
            }
        });
    }

    private void loadMovieDetailOnView() {
        // first(new FlightInfo.None()) takes the first flight info emitted, or None if the stream
        // completes empty. The view is filled once per load.
        disposable.add(flightInfoProvider.flightInfo().first(new FlightInfo.None())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FlightInfo>() {
                    @Override
                    public void accept(FlightInfo flightInfo) {
                        // Only a FlightInfo.Current carries flight details. Any other value passes
                        // null, which also skips the time-remaining check below.
                        CurrentFlightInfo currentFlightInfo = (flightInfo instanceof FlightInfo.Current) ? ((FlightInfo.Current) flightInfo).getCurrentFlightInfo() : null;
                        view.setupMovieDetail(movie, categoryId, currentFlightInfo);
                        // Badge precedence runs watched first, then the item's own badge if
                        // playback is not in progress, else no badge. An in-progress movie with a
                        // badge therefore shows no badge.
                        if (playbackManager.isWatched(media)) {
                            view.showWatchedBadge();
                        } else if (!TextUtils.isEmpty(media.getBadge()) && !playbackManager.isInProgress(media)) {
                            view.setupBadge(media.getBadge());
                        } else {
                            view.hideBadge();
                        }
                        // Progress takes priority over the watched state, so an item reported as
                        // both in progress and watched shows the progress bar.
                        if (playbackManager.isInProgress(media)) {
                            view.setMovieProgress(playbackManager.getProgress(media));
                        } else if (playbackManager.isWatched(media)) {
                            view.setMovieHasWatched();
                        }
                        if (!TextUtils.isEmpty(movie.getSummary())) {
                            view.showSummary(movie.getSummary());
                        }
                        if (type.equals(Type.NORMAL)) {
                            if (currentFlightInfo != null) {
                                int timeRemaining = currentFlightInfo.getTimeToDestinationInMinutes();
                                int totalTime = movie.getDurationInMinutes();
                                // The time warning is set only when both values are positive and
                                // the movie outlasts the flight. For example, 90 minutes left and
                                // a 120-minute movie sets it, while 150 minutes left does not.
                                if (timeRemaining > 0 && totalTime > 0 && totalTime > timeRemaining) {
                                    view.setMovieTimeRemaining();
                                }
                            }
                            if (!TextUtils.isEmpty(movie.getCast())) {
                                view.setMovieCast(movie.getCast());
                            }
                            if (!TextUtils.isEmpty(movie.getDirector())) {
                                view.setMovieDirector(movie.getDirector());
                            }
                            if (!TextUtils.isEmpty(movie.getReview())) {
                                view.setMovieReview(movie.getReview());
                            }
                            if (!movie.getSoundtracks().isEmpty() || !movie.getSubtitles().isEmpty()) {
                                view.setMovieLanguages(movie.getSoundtracks(), movie.getSubtitles());
                            }
                            // A trailer URI of "0" is treated the same as no trailer.
                            if (movie.getTrailerMediaUri() != null && !movie.getTrailerMediaUri().equals("0")) {
                                view.setMovieTrailer(movie.getTitle(), movie.getTrailerMediaUri(), categoryId);
                            }
                        }
                        // The play button is evaluated last, after the flight info arrives, and
                        // includes the pay-per-view check when that is enabled.
                        showPlayButtonIfNecessary();
                    }
                }));
    }

    private void loadTVEpisodeDetail() {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                episode = (TVEpisode) media;
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (episode != null) {
                            loadTVEpisodeDetailOnView();
                        } else {
                            LOG.error("MediaDetailPresenter: Object 'episode' is null");
                            view.showError();
                        }
                    }
                });
            }
        });
    }

    /**
     * With pay-per-view on, the episode is shown only after the purchase-required answer arrives.
     * If initialization fails, that answer is false.
     */
    private void loadTVEpisodeDetailOnView() {
        if (appConfiguration.payPerViewEnabled()) {
            requestPPV(media.getMediaUri(), (purchaseRequired, singlePurchase) -> {
                presentTVEpisodeDetail(purchaseRequired);
                return null;
            });
        } else {
            presentTVEpisodeDetail(false);
        }
    }

    /**
     * presentTVEpisodeDetail() fills the episode view with the purchase flag. If the seat's
     * current media has this item's URI, it requests seat info with this presenter as the
     * callback. Then it sets the play button and the badge using the same precedence as movies.
     */
    private void presentTVEpisodeDetail(boolean purchaseRequired) {
        view.setupTVEpisodeDetail(episode, categoryId, purchaseRequired);
        if (isMediaPlayingOnSeatback(media)) {
            pairingManager.requestSeatInfo(this);
        }
        showPlayButtonIfNecessary();
        if (playbackManager.isWatched(media)) {
            view.showWatchedBadge();
        } else if (!TextUtils.isEmpty(media.getBadge()) && !playbackManager.isInProgress(media)) {
            view.setupBadge(media.getBadge());
        } else {
            view.hideBadge();
        }
    }

    private void loadRadioDetail() {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                radioCategory = (RadioCategory) media;
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (radioCategory != null) {
                            loadRadioDetailOnView();
                        } else {
                            LOG.error("MediaDetailPresenter: Object 'radioCategory' is null");
                            view.showError();
                        }
                    }
                });
            }
        });
    }

    /**
     * The radio screen follows the same gate: pay-per-view on waits for the purchase answer, off
     * passes false.
     */
    private void loadRadioDetailOnView() {
        if (appConfiguration.payPerViewEnabled()) {
            requestPPV(media.getMediaUri(), (purchaseRequired, singlePurchase) -> {
                presentRadioDetail(purchaseRequired);
                return null;
            });
        } else {
            presentRadioDetail(false);
        }
    }

    /**
     * The pairing state is passed to the view with the radio category. The badge is applied
     * whenever it is non-empty, with no watched or progress rules.
     */
    private void presentRadioDetail(boolean purchaseRequired) {
        view.setupRadioDetail(radioCategory, pairingManager.isPaired(), purchaseRequired);
        if (!TextUtils.isEmpty(radioCategory.getSummary())) {
            view.showSummary(radioCategory.getSummary());
        }
        showPlayButtonIfNecessary();
        if (!TextUtils.isEmpty(media.getBadge())) {
            view.setupBadge(media.getBadge());
        }
    }

    /**
     * The season and an empty episodes list are set before the child request starts.
     * resetPlayingContent() redraws a season only once that list is non-empty.
     */
    private void loadTVSeasonDetail() {
        season = (TVSeason) media;
        episodes = new ArrayList<>();
        if (season != null) {
            disposable.add(getChildMedia(season.getMediaUri())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Media>>() {
                        @Override
                        public void accept(List<Media> mediaList) throws Exception {
                            // The list is cleared before refilling so a repeated emission does not
                            // duplicate rows. Only TVEpisode children are kept, each stamped with
                            // the season's category id.
                            episodes.clear();
                            for (Media media : mediaList) {
                                if (media instanceof TVEpisode) {
                                    media.setCategoryId(season.getCategoryId());
                                    episodes.add((TVEpisode) media);
                                }
                            }
                            loadTVSeasonDetailOnView();
                        }
                    }, e -> {
                        LOG.error("MediaDetailPresenter: Failed to load season episodes", e);
                        view.showError();
                    }));
        } else {
            LOG.error("MediaDetailPresenter: Object 'season' is null");
            view.showError();
        }
    }

    /**
     * getChildMedia() defers the DAO's child lookup until subscription so it runs on the
     * subscriber's io scheduler.
     */
    private Observable<List<Media>> getChildMedia(final String uri) {
        return Observable.fromCallable(new Callable<List<Media>>() {
            @Override
            public List<Media> call() throws Exception {
                return mediaDao.getChildMedia(uri);
            }
        });
    }

    private void loadTVSeasonDetailOnView() {
        if (appConfiguration.payPerViewEnabled()) {
            requestPPV(media.getMediaUri(), (purchaseRequired, singlePurchase) -> {
                presentTVSeasonDetail(purchaseRequired);
                return null;
            });
        } else {
            presentTVSeasonDetail(false);
        }
    }

    /**
     * The seat info request happens before the view is filled, whenever the seat reports this
     * season's URI as current. The summary is passed through even if it is empty.
     */
    private void presentTVSeasonDetail(boolean purchaseRequired) {
        if (isMediaPlayingOnSeatback(media)) {
            pairingManager.requestSeatInfo(this);
        }
        view.setupTVDetail(season, episodes, categoryId, purchaseRequired);
        view.showSummary(season.getSummary());
        showPlayButtonIfNecessary();
        if (playbackManager.isWatched(media)) {
            view.showWatchedBadge();
        } else if (!TextUtils.isEmpty(media.getBadge()) && !playbackManager.isInProgress(media)) {
            view.setupBadge(media.getBadge());
        } else {
            view.hideBadge();
        }
    }

    /**
     * Music loads in two steps: resolve the album, then fetch its songs. The song request is added
     * to the same disposable, so detach() cancels either step.
     */
    private void loadMusicDetail() {
        disposable.add(getAlbum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MusicAlbum>() {
                    @Override
                    public void accept(MusicAlbum musicAlbum) throws Exception {
                        album = musicAlbum;
                        album.setCategoryId(media.getCategoryId());
                        songs = new ArrayList<>();
                        if (album != null) {
                            if (media instanceof MusicSong) {
                                // A song screen becomes an album screen here. Later pay-per-view
                                // checks, favorites, badges and refreshes all act on the album.
                                media = album;
                            }
                            disposable.add(getSongsForAlbum(album)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<List<Media>>() {
                                        @Override
                                        public void accept(List<Media> mediaList) throws Exception {
                                            // Only MusicSong entries are kept. The list is cleared
                                            // first so repeated emissions replace the rows instead
                                            // of appending to them.
                                            songs.clear();
                                            for (Media media : mediaList) {
                                                if (media instanceof MusicSong) {
                                                    songs.add((MusicSong) media);
                                                }
                                            }
                                            loadMusicDetailOnView();
                                        }
                                    }));
                        } else {
                            view.showError();
                            LOG.error("MediaDetailPresenter: Object 'album' or 'songs' is null");
                        }
                    }
                }, e -> {
                    LOG.error("MediaDetailPresenter: Failed to load album", e);
                    view.showError();
                }));
    }

    private Observable<List<Media>> getSongsForAlbum(final MusicAlbum album) {
        return Observable.fromCallable(new Callable<List<Media>>() {
            @Override
            public List<Media> call() throws Exception {
                return mediaDao.getSongsForAlbum(album);
            }
        });
    }

    /**
     * getAlbum() handles three cases. A song is resolved through its parent URI and must resolve
     * to a MusicAlbum. An album is used as is. Every other case, or a song with no parent URI,
     * becomes an IllegalStateException error for the subscriber's error handler.
     */
    private Observable<MusicAlbum> getAlbum() {
        if (media instanceof MusicSong) {
            String uri = ((MusicSong) media).getParentMediaUri();
            if (uri != null) {
                return getMediaDetail(uri).flatMap(new Function<Media, ObservableSource<MusicAlbum>>() {
                    @Override
                    public ObservableSource<MusicAlbum> apply(Media media) {
                        if (media instanceof MusicAlbum) {
                            return Observable.just((MusicAlbum) media);
                        }
                        return Observable.error(new IllegalStateException("Parent media not album"));
                    }
                });
            }
            return Observable.error(new IllegalStateException("Media has no parent URI"));
        } else if (media instanceof MusicAlbum) {
            return Observable.just((MusicAlbum) media);
        }
        return Observable.error(new IllegalStateException("Media not valid"));
    }

    /**
     * getMediaDetail() defers the DAO's detail lookup until subscription, the same way as the
     * other fromCallable helpers.
     */
    private Observable<Media> getMediaDetail(final String uri) {
        return Observable.fromCallable(new Callable<Media>() {
            @Override
            public Media call() throws Exception {
                return mediaDao.getMediaDetail(uri);
            }
        });
    }

    private void loadMusicDetailOnView() {
        if (appConfiguration.payPerViewEnabled()) {
            requestPPV(media.getMediaUri(), (purchaseRequired, singlePurchase) -> {
                presentMusicDetail(purchaseRequired);
                return null;
            });
        } else {
            presentMusicDetail(false);
        }
    }

    /**
     * presentMusicDetail() reads the badge and summary from media, which is the album by this
     * point, and passes the pairing state to the view. Unlike the other presenters, it does not
     * evaluate the play button.
     */
    private void presentMusicDetail(boolean purchaseRequired) {
        view.setupMusicDetail(album, songs, pairingManager.isPaired(), purchaseRequired);
        if (!TextUtils.isEmpty(media.getBadge())) {
            view.setupBadge(media.getBadge());
        }
        if (!TextUtils.isEmpty(media.getSummary())) {
            view.showSummary(media.getSummary());
        }
    }

    /**
     * isMediaPlayingOnSeatback() is true only when the seat has a current item whose URI matches
     * the given media's URI.
     */
    private boolean isMediaPlayingOnSeatback(Media media) {
        return pairingManager.getCurrentMedia() != null && TextUtils.equals(media.getMediaUri(), pairingManager.getCurrentMedia().getMediaUri());
    }

    /**
     * resetPlayingContent() redraws from cached fields without reloading, taking the first match
     * in this order: radio, album with songs, season with episodes, episode, movie, game, bundle.
     * For example, a season whose episode list is still empty matches none of these.
     */
    private void resetPlayingContent() {
        if (radioCategory != null) {
            loadRadioDetailOnView();
        } else if (album != null && songs != null && !songs.isEmpty()) {
            loadMusicDetailOnView();
        } else if (season != null && episodes != null && !episodes.isEmpty()) {
            loadTVSeasonDetailOnView();
        } else if (episode != null) {
            loadTVEpisodeDetailOnView();
        } else if (movie != null) {
            loadMovieDetailOnView();
        } else if (game != null) {
            loadGameDetailOnView(game, media);
        } else if (media instanceof MediaBundle) {
            showBundleDetail((MediaBundle) media);
        }
    }

    /**
     * toggleFavorite() reads the favorite state once, defaulting to false if the stream completes
     * empty, and then removes or adds the item. Each outcome shows a message with the title, or a
     * favorites error.
     */
    public void toggleFavorite() {
        disposable.add(this.isFavorite.invoke(media)
                .first(false)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isFavorite) throws Exception {
                        if (isFavorite) {
                            disposable.add(removeFavorite.invoke(media).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> view.showRemovedFromFavoritesMessage(media.getTitle()), e -> view.showFavoriteError()));
                        } else {
                            disposable.add(addFavorite.invoke(media).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> view.showAddedToFavoritesMessage(media.getTitle()), e -> view.showFavoriteError()));
                        }
                    }
                }));
    }

    // Pairing listener methods
    @Override
    public void onStateUpdated() {
        // Only video screens ask the seat for its state. A first report, or a different media URI,
        // triggers a redraw. Playing and paused states then refresh the episode rows, and any
        // other state redraws again. For example, pairedMediaUri null with a STATE_STOPPED report
        // redraws twice.
        if (media instanceof TVSeason || media instanceof TVEpisode || media instanceof Movie) {
            pairingManager.requestSeatInfo(new PairingManager.SeatInfoCallback() {
                @Override
                public void onComplete(@NonNull PairingManager.SeatInfoResponse response) {
                    if (pairedMediaUri == null || !response.getMediaUri().equals(pairedMediaUri)) {
                        pairedMediaUri = response.getMediaUri();
                        resetPlayingContent();
                    }
                    if (response.getMediaPlaybackState().equals(SeatMediaRemoteController.MediaPlaybackState.STATE_PLAYING)) {
                        view.refreshTVEpisodes();
                    } else if (response.getMediaPlaybackState().equals(SeatMediaRemoteController.MediaPlaybackState.STATE_PAUSED)) {
                        view.refreshTVEpisodes();
                    } else {
                        resetPlayingContent();
                    }
                }
            });
        } else if (media instanceof MusicAlbum || media instanceof MusicSong) {
            // For music, a pairing change only refreshes the song rows.
            view.refreshSongItems();
        }
    }

    /**
     * This ignores the answer to requestSeatInfo(this) made by the episode and season presenters.
     */
    @Override
    public void onComplete(@NonNull PairingManager.SeatInfoResponse response) {
        // Do nothing
    }

    /**
     * The volume, elapsed-time, duration and media-change callbacks are required by the listener
     * interfaces but have no effect on this screen.
     */
    @Override
    public void onVolumeChanged(int i) {
        // Do nothing
    }

    @Override
    public void onElapsedTimeChanged(int elapsed) {
        // Do nothing
    }

    @Override
    public void onDurationChange(int elapsed) {
        // Do nothing
    }

    @Override
    public void onMediaChanged(String mediaId) {
        // Do nothing
    }

    @Override
    public void onMediaChange(@NonNull String mediaUri) {
        // Do nothing
    }

    // Audio manager listener methods
    @Override
    public void onStateChanged(AudioPlaybackStateManager.State state, String mediaId) {
        view.refreshSongItems();
        showPlayButtonIfNecessary();

    }

    /**
     * Playlist changes refresh song rows for music screens and episode rows for TV screens. Movie,
     * radio, game and bundle screens ignore them.
     */
    @Override
    public void onPlaylistChanged() {
        if (media instanceof MusicAlbum || media instanceof MusicSong) {
            view.refreshSongItems();
        } else if (media instanceof TVEpisode || media instanceof TVSeason) {
            view.refreshTVEpisodes();
        }
    }

    /**
     * A favorites change refreshes the episode rows for TV screens and then re-runs the favorites
     * icon setup. Each call adds another isFavorite subscription to the disposable.
     */
    @Override
    public void onChange() {
        if (media instanceof TVEpisode || media instanceof TVSeason) {
            view.refreshTVEpisodes();
        }
        setUpFavoritesIcon();
    }

    /**
     * The view reports the result of creating the pay-per-view service through this callback.
     * requestPPV() and showBundleDetail() both use it to delay their purchase work until the
     * service exists.
     */
    interface InitCallback {
        void onInitialized(PayPerViewV1 service);

        void onError();
    }

    /**
     * The screen implements this contract. Results reach it through uiExecutor or
     * observeOn(AndroidSchedulers.mainThread()), except where a pay-per-view or ping callback
     * calls it directly.
     */
    public interface MediaDetailView {

        void setupGame(Game game);

        void showGameRating(int rating);

        void setupMovieDetail(Movie movie, String categoryId, CurrentFlightInfo currentFlightInfo);

        void setupTVEpisodeDetail(TVEpisode episode, String categoryId, boolean purchaseRequired);

        void setupTVDetail(TVSeason season, List<TVEpisode> episodes, String categoryId, boolean purchaseRequired);

        void setupRadioDetail(RadioCategory radioCategory, boolean isPaired, boolean purchaseRequired);

        void setupMusicDetail(MusicAlbum album, List<MusicSong> songs, boolean isPaired, boolean purchaseRequired);

        void refreshSongItems();

        void refreshTVEpisodes();

        void setupBadge(String badge);

        void hideBadge();

        void showSummary(String summary);

        void showLoading();

        void hideLoading();

        void showError();

        void showCriticScore(double rating);

        void showPeopleScore(double rating);

        void hideCriticPeopleScore();

        void showWatchedBadge();

        /**
         * The isMusic flag is filled from MediaTypeUtils.isAudio for the current media.
         */
        void showItemPurchaseButton(double price, boolean isMusic, ClickListener clickListener);

        void showFavoritesIcon(boolean visible);

        void showPlaylistIcon(boolean visible);

        void updateFavoriteIcon(boolean filled);

        void showPaymentForm(String uri);

        void showAddedToFavoritesMessage(String title);

        void showRemovedFromFavoritesMessage(String title);

        void showPlaylistUpdateMessage(boolean isAdded, String title);

        void showFavoriteError();

        void setMovieTrailer(String title, String mediaUri, String categoryId);

        void setMovieLanguages(List<Soundtrack> soundtracks, List<Subtitle> subtitles);

        void setMovieReview(String score);

        void setMovieDirector(String director);

        void setMovieCast(String cast);

        void setMovieProgress(int progress);

        void setMovieHasWatched();

        /**
         * This is set only when a known time to destination is shorter than the movie's duration.
         */
        void setMovieTimeRemaining();

        void hidePurchaseButton();

        void hidePlayButton();

        void showPlayButton();

        /**
         * The view is expected to call exactly one of the callback's methods once the service is
         * ready or has failed.
         */
        void initPPV(InitCallback callback);

        void showBundles(List<MediaBundle> bundles, String categoryId);

        void hideBundles();

        void showBundleChildren(MediaBundle bundle, String categoryId);

        void showBundleChildCount(int count);

        void showParentBundlePurchaseButton(double price, ClickListener clickListener);

        void showOnlyAvailableInBundleMessage();

        void loadMenu();

        void setKidZoneTitle(String title);

        void setNormalTitle(String title);

        void setPosterImage(Media media);

        void showBundlePurchaseButton(double price, ClickListener clickListener);

        void showPurchasedButton();
    }

    /**
     * Purchase buttons use this interface to run the presenter's payment-form call for the chosen
     * URI when clicked.
     */
    interface ClickListener {
        void onClicked();
    }

    /**
     * NORMAL shows titles, scores, the menu and the movie extras. KIDS_ZONE shows the kids title
     * and always hides scores.
     */
    public enum Type {
        NORMAL, KIDS_ZONE
    }
}
