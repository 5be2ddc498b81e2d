package aero.panasonic;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.AppModule_ProvideHomeViewFactory;
import aero.panasonic.companion.domain.favorites.GetFavoritesForCategory;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.favorites.FavoritesChanges;
import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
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
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.view.FeaturedActivity;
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
import aero.panasonic.companion.view.favorites.v2.FavoritesListPresenter;
import aero.panasonic.companion.view.favorites.v2.FavoritesPresenter;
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
 * Factory methods that build presenters, delegates and related objects from the injected providers.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  /**
   * Used only by getFeaturedView, which calls the module's own provider method on this instance
   * instead of going through a Provider.
   */
  private AppModule appModule;

  /**
   * Every provider field must be set before any getter below runs, because the getters call get()
   * on them with no null checks.
   */
  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<InFlight> providesInFlightProvider;

  private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

  private Provider<DefaultMediaSubtitleFormatter> provideMediaSubtitleFormatterProvider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<AdvertisingManager> advertisingManagerProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<FeaturedMediaSubtitleFormatter> featuredMediaSubtitleFormatterProvider;

  private Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  private Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

  private Provider<ProgramGuideProvider> programGuideProvider;

  private Provider<FlightInfoProvider> providesFlightInfoProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<NewsProvider> newsProvider;

  private Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider;

  private Provider<FilterManager> filterManagerProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<List<? extends AbstractMediaFactory>> provideMediaFactoriesProvider;

  private Provider<List<FilterOption>> providesFilterOptionsProvider;

  private Provider<SearchConfiguration> providesSearchConfigurationProvider;

  private Provider<SeatClassManager> seatClassManagerProvider;

  private Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

  private Provider<DefaultFlightParamProvider> defaultFlightParamProvider;

  private Provider<FavoritesDao> providesFavoritesDaoProvider;

  private Provider<Scheduler> providesBackgroundSchedulerProvider;

  private Provider<FavoritesConfiguration> providesFavoriteConfigurationProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<PayPerViewProvider> providesPayPerViewProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<CatalogProvider> providesCatalogProvider;

  private Provider<ShoppingBagManager> providesShoppingBagManagerProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Each getter builds a new object on every call. Whether the objects it is given are shared
   * depends on how each provider's binding is scoped.
   */
  private ShoppingBagMenuDelegateFactory getShoppingBagMenuDelegateFactory() {
    // All shopping presenters and delegates draw their ShoppingBagManager from this one provider.
    // They see the same bag only if that binding returns a single instance.
    return new ShoppingBagMenuDelegateFactory(providesShoppingBagManagerProvider.get());
  }

  private ShoppingPresenter getShoppingPresenter() {
    // The catalog comes before the bag manager here. Keep this order to match the constructor.
    return new ShoppingPresenter(providesCatalogProvider.get(), providesShoppingBagManagerProvider
        .get());
  }

  private CatalogItemPresenter getCatalogItemPresenter() {
    return new CatalogItemPresenter(providesShoppingBagManagerProvider.get());
  }

  private CatalogFeaturedItemPresenter getCatalogFeaturedItemPresenter() {
    return new CatalogFeaturedItemPresenter(providesShoppingBagManagerProvider.get());
  }

  private ShoppingDetailPresenter getShoppingDetailPresenter() {
    return new ShoppingDetailPresenter(providesShoppingBagManagerProvider.get());
  }

  /**
   * The programme guide is passed together with flight info, so the guide presenter depends on
   * both bindings being ready.
   */
  private EPGPresenter getEPGPresenter() {
    return new EPGPresenter(programGuideProvider.get(), providesFlightInfoProvider.get());
  }

  /**
   * The view is not built with a constructor. It comes from the module's provider method, so the
   * module decides which view is returned for the given configuration.
   */
  private FeaturedActivity.FeaturedView getFeaturedView() {
    return AppModule_ProvideHomeViewFactory.proxyProvideHomeView(appModule,
        providesAppConfigurationProvider.get());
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
   * The foreground executor is passed before the background one here. The delegate factories below
   * do not all use this order, so check each constructor before reordering.
   */
  private MediaCategoryDelegateFactory getMediaCategoryDelegateFactory() {
    // The favourite helpers are built fresh for this factory on every call. They are not shared
    // with other presenters through this component.
    return new MediaCategoryDelegateFactory(providesMediaDaoProvider.get(),
        provideMediaSubtitleFormatterProvider.get(), featuredMediaSubtitleFormatterProvider.get(),
        providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(),
        providesAppConfigurationProvider.get(), providesFavoriteConfigurationProvider.get(),
        playbackManagerProvider.get(), getMediaLauncherFactory(), getAddFavorite(),
        getRemoveFavorite(), getIsFavorite());
  }

  /**
   * The background executor comes first here, the reverse of getMediaCategoryDelegateFactory.
   */
  private MediaCategoriesDelegateFactory getMediaCategoriesDelegateFactory() {
    return new MediaCategoriesDelegateFactory(providesBackgroundExecutorProvider.get(),
        providesForegroundExecutorProvider.get(), providesMediaDaoProvider.get(),
        providePicassoProvider.get(), providesAppConfigurationProvider.get(),
        advertisingManagerProvider.get(), providesNetworkDaoProvider.get());
  }

  private LiveTVDelegateFactory getLiveTVDelegateFactory() {
    return new LiveTVDelegateFactory(providesExtvMetadataProvider.get(),
        providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(),
        provideMediaSubtitleFormatterProvider.get(), providesAppConfigurationProvider.get(),
        providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(),
        getMediaLauncherFactory(), getAddFavorite(), getRemoveFavorite(), getIsFavorite());
  }

  private NewsPresenter getNewsPresenter() {
    // The background executor comes before the foreground one, as in
    // getMediaCategoriesDelegateFactory.
    return new NewsPresenter(newsProvider.get(), provideOkHttpClientProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get());
  }

  private EntertainmentCategoriesDelegateFactory getEntertainmentCategoriesDelegateFactory() {
    return new EntertainmentCategoriesDelegateFactory(providesBackgroundExecutorProvider.get(),
        providesForegroundExecutorProvider.get(), providesMediaDaoProvider.get(),
        providesAppConfigurationProvider.get(),targetScreenIntentInflatorProvider.get());
  }

  /**
   * This has the widest set of dependencies in the component. Any binding that fails to resolve
   * stops every media detail screen from being built.
   */
  private MediaDetailPresenterFactory getMediaDetailPresenterFactory() {
    return new MediaDetailPresenterFactory(providesMediaDaoProvider.get(),
        providesForegroundExecutorProvider.get(), providesBackgroundExecutorProvider.get(),
        pairingManagerProvider.get(), audioManagerProvider.get(), playbackManagerProvider.get(),
        audioPlaylistManagerProvider.get(), videoPlaylistManagerProvider.get(),
        providesFavoriteConfigurationProvider.get(), providesAppConfigurationProvider.get(),
        providesPayPerViewProvider.get(), providesFlightInfoProvider.get(),
        providesNetworkDaoProvider.get(), getIsFavorite(), getCanFavorite(), getAddFavorite(),
        getRemoveFavorite(), providesMediaPlayerControllerProvider.get());
  }

  /**
   * Unlike the other media presenters, this one takes no favourite helpers, only the helper for
   * removing an item from the player.
   */
  private MusicItemPresenter getMusicItemPresenter() {
    return new MusicItemPresenter(audioPlaylistManagerProvider.get(),
        providesAppConfigurationProvider.get(), pairingManagerProvider.get(),
        audioManagerProvider.get(), getRemoveItemFromPlayer());
  }

  private TVEpisodeItemPresenter getTVEpisodeItemPresenter() {
    return new TVEpisodeItemPresenter(providesAppConfigurationProvider.get(),
        videoPlaylistManagerProvider.get(), pairingManagerProvider.get(),
        playbackManagerProvider.get(), getIsFavorite(), getAddFavorite(), getRemoveFavorite());
  }

  private IncludedTitlesPresenter getIncludedTitlesPresenter() {
    return new IncludedTitlesPresenter(providesMediaDaoProvider.get(),
        providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get());
  }

  /**
   * This is the only consumer of the Context and InFlight providers in this component.
   */
  private GetSearchMetadata getGetSearchMetadata() {
    return new GetSearchMetadata(seatClassManagerProvider.get(), provideContextProvider.get(),
        providesInFlightProvider.get(), providesNetworkDaoProvider.get(),
        upcomingFlightManagerProvider.get(), providesAppConfigurationProvider.get(),
        defaultFlightParamProvider.get());
  }

  /**
   * Each call builds a new GetSearchMetadata, so metadata state is not carried between search
   * pipelines.
   */
  private GetSearchMedia getGetSearchMedia() {
    return new GetSearchMedia(getGetSearchMetadata(), filterManagerProvider.get(),
        provideMediaFactoriesProvider.get(), provideObjectMapperProvider.get());
  }

  private FavoritesChanges getFavoritesChanges() {
    return new FavoritesChanges(getGetAllFavorites());
  }

  /**
   * The search chain is built bottom-up on every call: metadata, then media, then results. A new
   * presenter therefore never reuses an earlier pipeline.
   */
  private GetSearchResults getGetSearchResults() {
    // The results also watch favourite changes, built here from a fresh all-favourites query, so
    // they can reflect favourite state.
    return new GetSearchResults(getGetSearchMedia(), getIsFavorite(), getFavoritesChanges(),
        providesSearchConfigurationProvider.get());
  }

  private SearchPresenter getSearchPresenter() {
    // Searches run on the scheduler passed here rather than on the Executor-based providers used
    // elsewhere.
    return new SearchPresenter(getGetSearchResults(), providesBackgroundSchedulerProvider.get(),
        getAddFavorite(), getRemoveFavorite());
  }

  private SearchItemPresenter getSearchItemPresenter() {
    return new SearchItemPresenter(providesFavoriteConfigurationProvider.get(),
        providesAppConfigurationProvider.get(), providesFilterOptionsProvider.get());
  }

  private PaymentFormPresenter getPaymentFormPresenter() {
    return new PaymentFormPresenter(providesPayPerViewProvider.get(),
        providesAppConfigurationProvider.get());
  }

  /**
   * Favourites sync and pairing state are wired in here, so this presenter needs both the
   * favourites and the pairing helpers.
   */
  private FavoritesPresenter getFavoritesPresenter() {
    return new FavoritesPresenter(providesFavoriteConfigurationProvider.get(),
        providesAppConfigurationProvider.get(), getSyncFavorites(), getIsPaired(), getGetAllFavorites());
  }

  /**
   * This reads favourites from the favourites DAO and resolves them against the media DAO. The
   * ObjectMapper is needed for the data these DAOs exchange.
   */
  private GetFavoritesForCategory getGetFavoritesForCategory() {
    return new GetFavoritesForCategory(providesFavoritesDaoProvider.get(), providesMediaDaoProvider.get(),
        provideObjectMapperProvider.get());
  }

  private FavoritesListPresenter getFavoritesListPresenter() {
    return new FavoritesListPresenter(getGetFavoritesForCategory(), stringResolverProvider.get());
  }

  /**
   * The background executor precedes the foreground one here, after the playback manager.
   */
  private MediaItemPresenter1 getMediaItemPresenter1() {
    return new MediaItemPresenter1(providesAppConfigurationProvider.get(),
        providesFavoriteConfigurationProvider.get(), playbackManagerProvider.get(),
        providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(),
        getAddFavorite(), getRemoveFavorite(), getIsFavorite()
    );
  }

}
