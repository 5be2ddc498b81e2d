package aero.panasonic.inflight.companion.di;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.AppModule_ProvideHomeViewFactory;
import aero.panasonic.companion.domain.favorites.GetAllFavorites;
import aero.panasonic.companion.domain.favorites.GetFavoritesForCategory;
import aero.panasonic.companion.domain.favorites.GetLocalAndRemoteFavorites;
import aero.panasonic.companion.domain.favorites.ShouldSyncFavorites;
import aero.panasonic.companion.domain.favorites.SyncFavorites;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.concierge.CrewServiceProvider;
import aero.panasonic.companion.model.favorites.FavoritesChanges;
import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.flight.AirlineRoutesProvider;
import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.maps.MapsManager;
import aero.panasonic.companion.model.media.DefaultFlightParamProvider;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.livetv.ProgramGuideProvider;
import aero.panasonic.companion.model.media.parsing.AbstractMediaFactory;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.news.parsing.NewsProvider;
import aero.panasonic.companion.model.payperview.PayPerViewProvider;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.model.search.GetSearchMedia;
import aero.panasonic.companion.model.search.GetSearchMetadata;
import aero.panasonic.companion.model.search.GetSearchResults;
import aero.panasonic.companion.model.shopping.CatalogProvider;
import aero.panasonic.companion.model.shopping.ShoppingBagManager;
import aero.panasonic.companion.model.weather.WeatherCitiesProvider;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.model.weather.WeatherProvider;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.concierge.ConciergePresenter;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.config.SearchConfiguration;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.FeaturedMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.MediaCategoriesDelegateFactory;
import aero.panasonic.companion.view.entertainment.MediaCategoryDelegateFactory;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentCategoriesDelegateFactory;
import aero.panasonic.companion.view.entertainment.detail.IncludedTitlesPresenter;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenterFactory;
import aero.panasonic.companion.view.entertainment.detail.MusicItemPresenter;
import aero.panasonic.companion.view.entertainment.detail.PaymentFormPresenter;
import aero.panasonic.companion.view.entertainment.detail.TVEpisodeItemPresenter;
import aero.panasonic.companion.view.entertainment.livetv.EPGPresenter;
import aero.panasonic.companion.view.entertainment.livetv.LiveTVDelegateFactory;
import aero.panasonic.companion.view.entertainment.playlist.VideoPlaylistDelegateFactory;
import aero.panasonic.companion.view.favorites.v2.FavoritesListPresenter;
import aero.panasonic.companion.view.favorites.v2.FavoritesPresenter;
import aero.panasonic.companion.view.flights.AddFlightPresenter;
import aero.panasonic.companion.view.maps.MapsPresenter;
import aero.panasonic.companion.view.news.NewsPresenter;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.search.SearchItemPresenter;
import aero.panasonic.companion.view.search.SearchPresenter;
import aero.panasonic.companion.view.shopping.CatalogFeaturedItemPresenter;
import aero.panasonic.companion.view.shopping.CatalogItemPresenter;
import aero.panasonic.companion.view.shopping.ShoppingBagHeaderPresenter;
import aero.panasonic.companion.view.shopping.ShoppingBagItemPresenter;
import aero.panasonic.companion.view.shopping.ShoppingBagMenuDelegateFactory;
import aero.panasonic.companion.view.shopping.ShoppingBagPresenter;
import aero.panasonic.companion.view.shopping.ShoppingDetailPresenter;
import aero.panasonic.companion.view.shopping.ShoppingPresenter;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.weather.WeatherPresenter;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;
import aero.panasonic.inflight.services.InFlight;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;
import io.reactivex.Scheduler;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Object graph for the airline app. Every private getter builds a new object on each call and
 * caches nothing, so two calls never return the same presenter or use case. Objects can only be
 * shared when they come from a Provider, and whether a provider returns one instance or many
 * depends on its own binding. Every provider field and appModule must be assigned before any
 * getter runs, because the getters dereference them without a null check.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
    private AppModule appModule;

    private Provider<List<? extends AbstractMediaFactory>> provideMediaFactoriesProvider;

    private Provider<UserDataStore> providesUserDataStoreProvider;

    private Provider<FlightInfoProvider> providesFlightInfoProvider;

    private Provider<PairingManager> pairingManagerProvider;

    private Provider<ObjectMapper> provideObjectMapperProvider;

    private Provider<FilterManager> filterManagerProvider;

    private Provider<SeatClassManager> seatClassManagerProvider;

    private Provider<InFlight> providesInFlightProvider;

    private Provider<NetworkDao> providesNetworkDaoProvider;

    private Provider<Context> provideContextProvider;

    private Provider<UiExecutor> providesForegroundExecutorProvider;

    private Provider<Executor> providesBackgroundExecutorProvider;

    private Provider<AppConfiguration> providesAppConfigurationProvider;

    private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;

    private Provider<PlaybackManager> playbackManagerProvider;

    private Provider<MediaDao> providesMediaDaoProvider;

    private Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider;

    private Provider<ShoppingBagManager> providesShoppingBagManagerProvider;

    private Provider<CatalogProvider> providesCatalogProvider;

    private Provider<ProgramGuideProvider> programGuideProvider;

    private Provider<StringResolver> stringResolverProvider;

    private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;

    private Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

    private Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

    private Provider<AudioManager> audioManagerProvider;

    private Provider<PayPerViewProvider> providesPayPerViewProvider;

    private Provider<AdvertisingManager> advertisingManagerProvider;

    private Provider<SearchConfiguration> providesSearchConfigurationProvider;

    private Provider<List<FilterOption>> providesFilterOptionsProvider;

    private Provider<Scheduler> providesBackgroundSchedulerProvider;

    private Provider<AirlineRoutesProvider> providesAirlineRoutesProvider;

    private Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

    private Provider<CityNameProvider> providesCityNameProvider;

    private Provider<CrewServiceProvider> providesCrewServiceProvider;

    private Provider<DefaultFlightParamProvider> defaultFlightParamProvider;

    private Provider<FeaturedMediaSubtitleFormatter> featuredMediaSubtitleFormatterProvider;

    private Provider<NewsProvider> newsProvider;

    private Provider<DefaultMediaSubtitleFormatter> provideMediaSubtitleFormatterProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Picasso> providePicassoProvider;

    private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

    private Provider<FavoritesDao> providesFavoritesDaoProvider;

    private Provider<WeatherImageProvider> providesWeatherImageProvider;

    private Provider<WeatherCitiesProvider> weatherCitiesProvider;

    private Provider<WeatherProvider> weatherProvider;

    /**
     * The presenter, the playlist manager and the launcher factory are obtained in that order. The
     * playlist manager comes from its provider, so it can be the same object the detail and
     * episode presenters receive.
     */
    private VideoPlaylistDelegateFactory getVideoPlaylistDelegateFactory() {
        return new VideoPlaylistDelegateFactory(getVideoPlaylistPresenter(), videoPlaylistManagerProvider.get(), getMediaLauncherFactory());
    }

    private GetAllFavorites getGetAllFavorites() {
        return new GetAllFavorites(providesFavoritesDaoProvider.get(), provideObjectMapperProvider.get());
    }

    /**
     * Java evaluates arguments left to right. The media DAO, pairing manager and context providers
     * are therefore asked in that order, and only then is GetAllFavorites built. This matters if
     * any of those providers creates its object lazily on first request.
     */
    private GetLocalAndRemoteFavorites getGetLocalAndRemoteFavorites() {
        return new GetLocalAndRemoteFavorites(providesMediaDaoProvider.get(), pairingManagerProvider.get(), provideContextProvider.get(), getGetAllFavorites());
    }

    /**
     * The GetLocalAndRemoteFavorites passed here is fresh and is never reused by SyncFavorites or
     * any other caller.
     */
    private ShouldSyncFavorites getShouldSyncFavorites() {
        return new ShouldSyncFavorites(getGetLocalAndRemoteFavorites());
    }

    /**
     * Builds its own GetLocalAndRemoteFavorites, with its own GetAllFavorites, separate from the
     * chain inside ShouldSyncFavorites. The two chains share nothing built here, only the DAOs,
     * mapper, pairing manager and context that both take from providers.
     */
    private SyncFavorites getSyncFavorites() {
        return new SyncFavorites(getAddFavoritesLocal(), getAddFavoritesRemote(), getGetLocalAndRemoteFavorites(), pairingManagerProvider.get());
    }

    private MapsManager getMapsManager() {
        return new MapsManager(provideContextProvider.get(), providesInFlightProvider.get());
    }

    private MapsPresenter getMapsPresenter() {
        return new MapsPresenter(getMapsManager());
    }

    private WeatherPresenter getWeatherPresenter() {
        return new WeatherPresenter(weatherProvider.get(), weatherCitiesProvider.get(), providesUserDataStoreProvider.get(), providesFlightInfoProvider.get(), providesAppConfigurationProvider.get(), providesWeatherImageProvider.get());
    }

    private AddFlightPresenter getAddFlightPresenter() {
        return new AddFlightPresenter(providesAirlineRoutesProvider.get(), upcomingFlightManagerProvider.get(), providesCityNameProvider.get());
    }

    private ConciergePresenter getConciergePresenter() {
        return new ConciergePresenter(providesCrewServiceProvider.get());
    }

    private ShoppingBagMenuDelegateFactory getShoppingBagMenuDelegateFactory() {
        return new ShoppingBagMenuDelegateFactory(providesShoppingBagManagerProvider.get());
    }

    private ShoppingPresenter getShoppingPresenter() {
        return new ShoppingPresenter(providesCatalogProvider.get(), providesShoppingBagManagerProvider.get());
    }

    /**
     * The catalog, catalog-featured, detail, bag, bag item, bag header and bag menu objects all
     * take the bag manager from one provider. Any state they share lives in whatever that provider
     * returns.
     */
    private CatalogItemPresenter getCatalogItemPresenter() {
        return new CatalogItemPresenter(providesShoppingBagManagerProvider.get());
    }

    private CatalogFeaturedItemPresenter getCatalogFeaturedItemPresenter() {
        return new CatalogFeaturedItemPresenter(providesShoppingBagManagerProvider.get());
    }

    private ShoppingDetailPresenter getShoppingDetailPresenter() {
        return new ShoppingDetailPresenter(providesShoppingBagManagerProvider.get());
    }

    private EPGPresenter getEPGPresenter() {
        return new EPGPresenter(programGuideProvider.get(), providesFlightInfoProvider.get());
    }

    /**
     * Reads the appModule field directly, so the module must be set before the featured view is
     * requested. The choice of view is left to the module's home-view method, which receives the
     * current app configuration.
     */
    private FeaturedActivity.FeaturedView getFeaturedView() {
        return AppModule_ProvideHomeViewFactory.proxyProvideHomeView(appModule, providesAppConfigurationProvider.get());
    }

    private ShoppingBagPresenter getShoppingBagPresenter() {
        return new ShoppingBagPresenter(providesShoppingBagManagerProvider.get());
    }

    private ShoppingBagItemPresenter getShoppingBagItemPresenter() {
        return new ShoppingBagItemPresenter(providesShoppingBagManagerProvider.get());
    }

    private ShoppingBagHeaderPresenter getShoppingBagHeaderPresenter() {
        return new ShoppingBagHeaderPresenter(providesShoppingBagManagerProvider.get());
    }

    /**
     * Takes the foreground executor first, then the background one. The favourite use cases follow
     * in the order add, remove, is.
     */
    private MediaCategoryDelegateFactory getMediaCategoryDelegateFactory() {
        return new MediaCategoryDelegateFactory(providesMediaDaoProvider.get(), provideMediaSubtitleFormatterProvider.get(), featuredMediaSubtitleFormatterProvider.get(), providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(), providesAppConfigurationProvider.get(), providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(), getMediaLauncherFactory(), getAddFavorite(), getRemoveFavorite(), getIsFavorite());
    }

    /**
     * The background executor comes before the foreground one here. MediaCategoryDelegateFactory
     * and LiveTVDelegateFactory take them the other way round. Follow each constructor's own
     * parameter order rather than copying a neighbouring call.
     */
    private MediaCategoriesDelegateFactory getMediaCategoriesDelegateFactory() {
        return new MediaCategoriesDelegateFactory(providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(), providesMediaDaoProvider.get(), providePicassoProvider.get(), providesAppConfigurationProvider.get(), advertisingManagerProvider.get(), providesNetworkDaoProvider.get());
    }

    private LiveTVDelegateFactory getLiveTVDelegateFactory() {
        return new LiveTVDelegateFactory(providesExtvMetadataProvider.get(), providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(), provideMediaSubtitleFormatterProvider.get(), providesAppConfigurationProvider.get(), providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(), getMediaLauncherFactory(), getAddFavorite(), getRemoveFavorite(), getIsFavorite());
    }

    /**
     * Takes the background executor before the foreground one, as IncludedTitlesPresenter and
     * EntertainmentCategoriesDelegateFactory also do.
     */
    private NewsPresenter getNewsPresenter() {
        return new NewsPresenter(newsProvider.get(), provideOkHttpClientProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get());
    }

    private EntertainmentCategoriesDelegateFactory getEntertainmentCategoriesDelegateFactory() {
        return new EntertainmentCategoriesDelegateFactory(providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(), providesMediaDaoProvider.get(), providesAppConfigurationProvider.get(), targetScreenIntentInflatorProvider.get());
    }

    /**
     * Eighteen arguments, several of them the same kind of object. The executors go foreground
     * then background, and the favourite use cases go is, can, add, remove. That order differs
     * from MediaCategoryDelegateFactory, LiveTVDelegateFactory and MediaItemPresenter1 (add,
     * remove, is) and from TVEpisodeItemPresenter (is, add, remove).
     */
    private MediaDetailPresenterFactory getMediaDetailPresenterFactory() {
        return new MediaDetailPresenterFactory(providesMediaDaoProvider.get(), providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(), pairingManagerProvider.get(), audioManagerProvider.get(), playbackManagerProvider.get(), audioPlaylistManagerProvider.get(), videoPlaylistManagerProvider.get(), providesFavoriteConfigurationProvider.get(), providesAppConfigurationProvider.get(), providesPayPerViewProvider.get(), providesFlightInfoProvider.get(), providesNetworkDaoProvider.get(), getIsFavorite(), getCanFavorite(), getAddFavorite(), getRemoveFavorite(), providesMediaPlayerControllerProvider.get());
    }

    private MusicItemPresenter getMusicItemPresenter() {
        return new MusicItemPresenter(audioPlaylistManagerProvider.get(), providesAppConfigurationProvider.get(), pairingManagerProvider.get(), audioManagerProvider.get(), getRemoveItemFromPlayer());
    }

    private TVEpisodeItemPresenter getTVEpisodeItemPresenter() {
        return new TVEpisodeItemPresenter(providesAppConfigurationProvider.get(), videoPlaylistManagerProvider.get(), pairingManagerProvider.get(), playbackManagerProvider.get(), getIsFavorite(), getAddFavorite(), getRemoveFavorite());
    }

    private IncludedTitlesPresenter getIncludedTitlesPresenter() {
        return new IncludedTitlesPresenter(providesMediaDaoProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get());
    }

    private GetSearchMetadata getGetSearchMetadata() {
        return new GetSearchMetadata(seatClassManagerProvider.get(), provideContextProvider.get(), providesInFlightProvider.get(), providesNetworkDaoProvider.get(), upcomingFlightManagerProvider.get(), providesAppConfigurationProvider.get(), defaultFlightParamProvider.get());
    }

    /**
     * Every call rebuilds GetSearchMetadata. It receives whatever the seat class, flight, network
     * and configuration providers return at that moment, not values captured when the component
     * was set up.
     */
    private GetSearchMedia getGetSearchMedia() {
        return new GetSearchMedia(getGetSearchMetadata(), filterManagerProvider.get(), provideMediaFactoriesProvider.get(), provideObjectMapperProvider.get());
    }

    /**
     * FavoritesChanges gets its own GetAllFavorites rather than one shared with the favourites
     * presenters.
     */
    private FavoritesChanges getFavoritesChanges() {
        return new FavoritesChanges(getGetAllFavorites());
    }

    /**
     * Each call builds a fresh GetSearchMedia, GetSearchMetadata and FavoritesChanges.
     * FavoritesChanges wraps its own GetAllFavorites, so the only objects search shares with the
     * favourites screens are the DAO and mapper supplied by providers.
     */
    private GetSearchResults getGetSearchResults() {
        return new GetSearchResults(getGetSearchMedia(), getIsFavorite(), getFavoritesChanges(), providesSearchConfigurationProvider.get());
    }

    /**
     * The background scheduler comes from a provider. The add and remove use cases passed here are
     * separate objects from the ones inside the GetSearchResults built on the same call.
     */
    private SearchPresenter getSearchPresenter() {
        return new SearchPresenter(getGetSearchResults(), providesBackgroundSchedulerProvider.get(), getAddFavorite(), getRemoveFavorite());
    }

    private SearchItemPresenter getSearchItemPresenter() {
        return new SearchItemPresenter(providesFavoriteConfigurationProvider.get(), providesAppConfigurationProvider.get(), providesFilterOptionsProvider.get());
    }

    private PaymentFormPresenter getPaymentFormPresenter() {
        return new PaymentFormPresenter(providesPayPerViewProvider.get(), providesAppConfigurationProvider.get());
    }

    /**
     * This GetAllFavorites is a separate object from the one reached through SyncFavorites. The
     * presenter therefore holds two GetAllFavorites instances that share only the
     * provider-supplied favourites DAO and mapper.
     */
    private FavoritesPresenter getFavoritesPresenter() {
        return new FavoritesPresenter(providesFavoriteConfigurationProvider.get(), providesAppConfigurationProvider.get(), getSyncFavorites(), getIsPaired(), getGetAllFavorites());
    }

    /**
     * Unlike GetAllFavorites, this also needs the media DAO. The favourites DAO, media DAO and
     * mapper are requested in that order.
     */
    private GetFavoritesForCategory getGetFavoritesForCategory() {
        return new GetFavoritesForCategory(providesFavoritesDaoProvider.get(), providesMediaDaoProvider.get(), provideObjectMapperProvider.get());
    }

    private FavoritesListPresenter getFavoritesListPresenter() {
        return new FavoritesListPresenter(getGetFavoritesForCategory(), stringResolverProvider.get());
    }

    /**
     * Takes the background executor before the foreground one, the reverse of
     * MediaCategoryDelegateFactory. The favourite use cases follow in the order add, remove, is.
     */
    private MediaItemPresenter1 getMediaItemPresenter1() {
        return new MediaItemPresenter1(providesAppConfigurationProvider.get(), providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(), getAddFavorite(), getRemoveFavorite(), getIsFavorite());
    }

}
