/*
 * Supplies the app's dependency graph to Dagger, built from the Application and AppConfiguration
 * given to the constructor. Many providers read a configuration flag (seatback or not, playback
 * mode, live TV mode, flight tracker mode, dynamic menu, analytics) and return one of several
 * implementations. Others build shared infrastructure: the JSON ObjectMapper, an OkHttpClient with
 * a disk cache that Picasso reuses, a 10-thread executor that also backs the RxJava Scheduler, a
 * main-looper Handler and UiExecutor, and the Room favorites database. A composite
 * LayoutInflater.Factory creates custom views by class name and hands them these singletons.
 * Dependencies between providers are declared only as method parameters, so Dagger decides the
 * call order.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.analytics.AnalyticsManagerV1;
import aero.panasonic.companion.analytics.ScreenNameManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.FeaturedModuleInflator;
import aero.panasonic.companion.configuration.FeaturedScreenDefinition;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairedPlaybackManagerV1;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.SeatbackPairStateManager;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.advertising.AdvertisingLanguageProvider;
import aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.concierge.CrewServiceProvider;
import aero.panasonic.companion.model.concierge.CrewServiceProviderV1;
import aero.panasonic.companion.model.destination.DestinationDao;
import aero.panasonic.companion.model.destination.FakeDestinationDao;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.favorites.FavoritesStore;
import aero.panasonic.companion.model.favorites.FavoritesStoreSharedPreferences;
import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.favorites.v2.FavoritesDatabase;
import aero.panasonic.companion.model.flight.AirlineRoutesProvider;
import aero.panasonic.companion.model.flight.AirlineRoutesProviderV1;
import aero.panasonic.companion.model.flight.AirportInfoProvider;
import aero.panasonic.companion.model.flight.AirportInfoProviderV1;
import aero.panasonic.companion.model.flight.CityNameProvider;
import aero.panasonic.companion.model.flight.CityNameProviderV1;
import aero.panasonic.companion.model.flight.CurrentAndFutureFlightInfoProvider;
import aero.panasonic.companion.model.flight.CurrentOnlyFlightInfoProvider;
import aero.panasonic.companion.model.flight.FakeFlightDao;
import aero.panasonic.companion.model.flight.FlightDao;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProviderV1;
import aero.panasonic.companion.model.media.CategoryImageResProvider;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.ImageMetaProvider;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.dao.MediaDaoImpl;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.media.livetv.EPGChannelProvider;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataChannelProvider;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProviderV1;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;
import aero.panasonic.companion.model.media.parsing.AbstractMediaFactory;
import aero.panasonic.companion.model.media.parsing.AudiobookFactory;
import aero.panasonic.companion.model.media.parsing.GameFactory;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;
import aero.panasonic.companion.model.media.parsing.MediaBundleFactory;
import aero.panasonic.companion.model.media.parsing.MetadataProvider;
import aero.panasonic.companion.model.media.parsing.MetadataProviderV1;
import aero.panasonic.companion.model.media.parsing.MovieFactory;
import aero.panasonic.companion.model.media.parsing.MusicAlbumFactory;
import aero.panasonic.companion.model.media.parsing.MusicSongFactory;
import aero.panasonic.companion.model.media.parsing.RadioCategoryFactory;
import aero.panasonic.companion.model.media.parsing.TVEpisodeFactory;
import aero.panasonic.companion.model.media.parsing.TVSeasonFactory;
import aero.panasonic.companion.model.message.FakeMessageDao;
import aero.panasonic.companion.model.message.MessageDao;
import aero.panasonic.companion.model.navigation.AppConfigMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.network.TailNumberNetworkDao;
import aero.panasonic.companion.model.network.TailNumberValidator;
import aero.panasonic.companion.model.payperview.PayPerViewProvider;
import aero.panasonic.companion.model.payperview.PayPerViewProviderV1;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistItemUriStore;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.model.seatback.messages.incoming.MediaControlMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.MediaControlMessageDeserializer;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;
import aero.panasonic.companion.model.shopping.CatalogProvider;
import aero.panasonic.companion.model.shopping.CatalogProviderV1;
import aero.panasonic.companion.model.shopping.ShoppingBagManager;
import aero.panasonic.companion.model.shopping.ShoppingBagManagerV1;
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.userdata.ObservableSharedPrefsUserDataStore;
import aero.panasonic.companion.userdata.ObservableUserDataStore;
import aero.panasonic.companion.userdata.SharedPreferenceUserDataStore;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.UserInfoManager;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.LoginActivity;
import aero.panasonic.companion.view.SplashActivity;
import aero.panasonic.companion.view.advertising.BannerAdView;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.config.FeaturedConfiguration;
import aero.panasonic.companion.view.config.FeaturedModule;
import aero.panasonic.companion.view.config.SearchConfiguration;
import aero.panasonic.companion.view.entertainment.DefaultMediaClickDelegate;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.EntertainmentCategoryLayout;
import aero.panasonic.companion.view.entertainment.MediaItemFeaturedView1;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1;
import aero.panasonic.companion.view.entertainment.MediaItemView1;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.entertainment.categoryroot.RootCategoryLayout1;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;
import aero.panasonic.companion.view.entertainment.detail.MusicItemView1;
import aero.panasonic.companion.view.entertainment.detail.TVEpisodeItemView1;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistItemView1;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistViewGroup;
import aero.panasonic.companion.view.favorites.FavoritesActivity;
import aero.panasonic.companion.view.featured.FeaturedWeatherModule1;
import aero.panasonic.companion.view.featured.KidsZoneHeaderView1;
import aero.panasonic.companion.view.formatting.TimeFormatter;
import aero.panasonic.companion.view.layoutinflator.CompositeLayoutInflatorFactory;
import aero.panasonic.companion.view.layoutinflator.CustomTypefaceViewInflatorFactory;
import aero.panasonic.companion.view.pairing.UnpairDialogView;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerViewGroup;
import aero.panasonic.companion.view.player.miniplayer.LocalMediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.RemoteMediaPlayerController;
import aero.panasonic.companion.view.shopping.CatalogFeaturedItemView1;
import aero.panasonic.companion.view.shopping.CatalogItemView1;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceFamily;
import aero.panasonic.companion.view.typeface.TypefaceFamilyDefinition;
import aero.panasonic.companion.view.widget.BasicEntryField;
import aero.panasonic.companion.view.widget.ClearableAutoCompleteEditText;
import aero.panasonic.companion.view.widget.ExpandedTextViewLayout;
import aero.panasonic.companion.view.widget.LabeledEntryField;
import aero.panasonic.companion.view.widget.RemoteImageView;
import aero.panasonic.companion.view.widget.ScrollingMediaLayout;
import aero.panasonic.companion.view.widget.VideoAnimationView;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView;
import aero.panasonic.companion.view.widget.navdrawer.MenuItemView;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator;
import aero.panasonic.companion.view.widget.navdrawer.PedPairingView;
import aero.panasonic.companion.view.widget.navdrawer.ScrollOffset;
import aero.panasonic.companion.view.widget.navdrawer.SeatbackPairingView;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;
import aero.panasonic.companion.view.widget.sync.SyncAnimationView;
import aero.panasonic.companion.view.widget.sync.SyncingLayout;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.seatback.QueueLauncher;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.room.Room;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import io.mercury.android.typefaced.TypefaceManager;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@dagger.Module
public class AppModule {

    /**
     * Held for the module's lifetime. It is handed out as both the Context and the Application
     * binding, so every Context injected through this module is the application context.
     */
    private final Application application;
    /**
     * Injected by many providers as a parameter, but read straight from this field by
     * providesTermsAndPolicyFormat and providesCategoryImageResProvider. Both paths reach the same
     * object that providesAppConfiguration returns.
     */
    private final AppConfiguration appConfiguration;

    /**
     * Both values are stored as given, with no null check. A null here surfaces only later, when a
     * provider that uses it runs.
     */
    public AppModule(Application application, AppConfiguration appConfiguration) {
        this.application = application;
        this.appConfiguration = appConfiguration;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // The same Application object backs this binding and the next one. Views and factories
        // built with this Context therefore never receive an Activity context.
        return application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    Resources provideResources() {
        return application.getResources();
    }

    @Provides
    @Singleton
    AppConfiguration providesAppConfiguration() {
        return appConfiguration;
    }

    @Provides
    @Singleton
    ObjectMapper provideObjectMapper() {
        // MediaControlMessage needs its own deserializer. It is registered on a module that is
        // added to the mapper below, so every consumer of the shared mapper decodes that type the
        // same way.
        final SimpleModule deserializerModule = new SimpleModule();
        deserializerModule.addDeserializer(MediaControlMessage.class, new MediaControlMessageDeserializer());

        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON properties are ignored rather than causing a failure, and serializing an
        // object with no properties writes {} instead of throwing. This one mapper serves the
        // airport info provider, the favorites store and the seatback media-control broadcaster.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        mapper.registerModule(deserializerModule);
        return mapper;
    }

    @Provides
    @Singleton
    Picasso providePicasso(Application application, OkHttpClient client) {
        // Picasso downloads through the shared OkHttpClient, so image requests use the same client
        // and the same on-disk HTTP cache as other network calls.
        Picasso.Builder builder = new Picasso.Builder(application);
        builder.downloader(new OkHttp3Downloader(client));
        return builder.build();
    }

    @Provides
    @Singleton
    TypefaceManager provideTypefaceManager() {
        // One TypefaceManager is shared with CustomTypefaceViewInflatorFactory in the layout
        // inflater factory, so custom typefaces are resolved through a single instance.
        return new TypefaceManager();
    }

    @Provides
    @Singleton
    FlightTrackerDelegateFactory provideFlightTrackerDelegateFactory(
            TimeFormatter timeFormatter,
            SatelliteConnectivityProvider satelliteConnectivityProvider,
            AppConfiguration appConfiguration,
            AnalyticsManager analyticsManager,
            FlightInfoProvider flightInfoProvider,
            NetworkDao tailNumberNetworkDao,
            IFEConnectivityHelper ifeConnectivityHelper) {
        // The arguments come from other bindings in this module. FlightInfoProvider follows the
        // flight tracker mode chosen in providesFlightInfoProvider, NetworkDao is
        // TailNumberNetworkDao, and SatelliteConnectivityProvider is the V1 implementation.
        return new FlightTrackerDelegateFactory(
                timeFormatter,
                satelliteConnectivityProvider,
                appConfiguration,
                analyticsManager,
                flightInfoProvider,
                tailNumberNetworkDao,
                ifeConnectivityHelper);
    }

    @Provides
    @Singleton
    DefaultMediaSubtitleFormatter provideMediaSubtitleFormatter() {
        return new DefaultMediaSubtitleFormatter();
    }

    @Provides
    @Singleton
    DefaultMediaClickDelegate provideDefaultMediaClickDelegate(MediaLauncherFactory mediaLauncherFactory, Context context) {
        // Built once with the NORMAL detail type and a launcher created from the application
        // Context. Every screen that injects the default click delegate shares this launcher.
        return new DefaultMediaClickDelegate(MediaDetailPresenter.Type.NORMAL, mediaLauncherFactory.create(context));
    }

    @Provides
    @Singleton
    @SuppressLint({"TrustAllX509TrustManager", "TrulyRandom"})
    OkHttpClient provideOkHttpClient(Context context) {
        // The cache sits in an http_cache folder under the app cache directory. Its limit, 8 *
        // 1000 * 1000, works out to 8,000,000 bytes, which is a decimal megabyte count rather than
        // 8 × 1024 × 1024.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // HTTP response cache of 8 MB in the app's cache directory
        client.cache(new Cache(new File(context.getCacheDir().getPath() + "/http_cache/"), 8 * 1000 * 1000));
        return client.build();
    }

    @Provides
    @Singleton
    Executor providesBackgroundExecutor() {
        // One fixed pool of 10 threads is shared by the category layouts created in the inflater
        // factory and by the RxJava Scheduler from providesBackgroundScheduler. Executor tasks and
        // Rx background work therefore compete for the same 10 threads.
        return Executors.newFixedThreadPool(10);
    }

    @Provides
    @Singleton
    UiExecutor providesForegroundExecutor(Handler handler) {
        // The UiExecutor is given the singleton Handler bound to the main looper.
        return new UiExecutor(handler);
    }

    @Provides
    @Singleton
    FlightDao provideFlightDao() {
        return new FakeFlightDao();
    }

    @Provides
    @Singleton
    ImageMetaProvider provideImageMetadataProvider(AppConfiguration configuration) {
        // Wraps the image map provider from the configuration. Any change to image mapping has to
        // come from AppConfiguration.
        return new ImageMetaProvider(configuration.getImageMapProvider());
    }

    @Provides
    @Singleton
    MessageDao provideMessageDao(Context context) {
        return new FakeMessageDao(context);
    }

    @Provides
    @Singleton
    DestinationDao provideDestinationDao(Context context) {
        return new FakeDestinationDao(context);
    }

    @Provides
    @Singleton
    Set<TypefaceFamily> provideTypefaceFamilies(AppConfiguration configuration, Context context) {
        // Each typeface family definition becomes one TypefaceFamily. Because the result is a
        // HashSet, the configuration's order is lost, and families that TypefaceFamily's equals
        // treats as equal collapse into one. An empty definition list gives an empty set.
        Set<TypefaceFamily> result = new HashSet<>();
        for (TypefaceFamilyDefinition typefaceFamilyDefinition : configuration.getTypefaceFamilyDefinitions()) {
            result.add(new TypefaceFamily(context, typefaceFamilyDefinition.name, typefaceFamilyDefinition.typefaceDefinitions));
        }
        return result;
    }

    @Provides
    @Singleton
    AirportInfoProvider provideAirportInfoProvider(Context context,
                                                   InFlight inflight,
                                                   ObjectMapper objectMapper) {
        // Shares the single InFlight instance from providesInFlight and the shared ObjectMapper.
        return new AirportInfoProviderV1(context, inflight, objectMapper);
    }

    @Provides
    @Singleton
    WeatherImageProvider providesWeatherImageProvider(AppConfiguration configuration) {
        // The weather image map comes straight from the configuration. This provider is also
        // passed to FeaturedWeatherModule1.WeatherView by the inflater factory.
        return new WeatherImageProvider(configuration.getWeatherImageMap());
    }

    @Provides
    @Singleton
    Handler providesMainLooperHandler() {
        // Looper.getMainLooper() ties the Handler to the main thread, whichever thread Dagger
        // happens to create it on.
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    @Singleton
    LayoutInflater.Factory provideLayoutInflatorFactory(final TypefaceManager typefaceManager,
                                                        final Picasso picasso,
                                                        final FavoritesManager favoritesManager,
                                                        final FavoritesConfiguration favoritesConfiguration,
                                                        final QueueLauncher queueLauncher,
                                                        final AppConfiguration appConfiguration,
                                                        final MediaLauncherFactory mediaLauncherFactory,
                                                        final VideoPlaylistManager videoPlaylistManager,
                                                        final PlaybackManager playbackManager,
                                                        final Executor backgroundExecutor,
                                                        final UiExecutor uiExecutor,
                                                        final TargetScreenIntentInflator targetScreenIntentInflator,
                                                        final WeatherImageProvider weatherImageProvider,
                                                        final ImageHelper imageHelper,
                                                        final CategoryImageResProvider categoryImageResProvider,
                                                        final NetworkDao tailNumberNetworkDao,
                                                        final MediaItemPresenter1 mediaItemPresenter,
                                                        final StringResolver stringResolver,
                                                        final AddFavorite addFavorite,
                                                        final RemoveFavorite removeFavorite,
                                                        final IsFavorite isFavorite) {
        // Two factories are registered in this order: the typeface factory first, then the one
        // below that injects dependencies into views. All the constructor arguments the views need
        // are captured as final parameters of this provider.
        CompositeLayoutInflatorFactory compositeLayoutInflatorFactory = new CompositeLayoutInflatorFactory();
        compositeLayoutInflatorFactory.addFactory(new CustomTypefaceViewInflatorFactory(typefaceManager));
        // Compares the inflated tag name with each known view's Class.getName() and builds that
        // view with its dependencies. Nested classes such as
        // FlightTrackerView.FlightTrackerProgress match only their binary name, which contains
        // '$'. To support a new injected view, add a branch here and add its dependencies to the
        // provider's parameters.
        compositeLayoutInflatorFactory.addFactory(new LayoutInflater.Factory() {

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // TextUtils.equals accepts a null name without throwing, so a null tag simply
                // matches nothing and falls through to return null.
                if (TextUtils.equals(name, FlightTrackerView.FlightTrackerProgress.class.getName())) {
                    return new FlightTrackerView.FlightTrackerProgress(context, attrs);
                } else if (TextUtils.equals(name, RemoteImageView.class.getName())) {
                    return new RemoteImageView(context, attrs, picasso, imageHelper);
                } else if (TextUtils.equals(name, LabeledEntryField.class.getName())) {
                    return new LabeledEntryField(context, attrs);
                } else if (TextUtils.equals(name, BasicEntryField.class.getName())) {
                    return new BasicEntryField(context, attrs);
                } else if (TextUtils.equals(name, MediaItemView1.class.getName())) {
                    // The media item view gets favorites state, launch and playlist support, and
                    // category images. Its featured variant on the next branch gets the
                    // QueueLauncher instead.
                    return new MediaItemView1(
                            context, attrs,
                            favoritesManager,
                            favoritesConfiguration,
                            appConfiguration,
                            mediaLauncherFactory,
                            videoPlaylistManager,
                            categoryImageResProvider);
                } else if (TextUtils.equals(name, MediaItemFeaturedView1.class.getName())) {
                    return new MediaItemFeaturedView1(context, attrs, favoritesManager, queueLauncher, appConfiguration);
                } else if (TextUtils.equals(name, ExpandedTextViewLayout.class.getName())) {
                    return new ExpandedTextViewLayout(context, attrs);
                } else if (TextUtils.equals(name, EntertainmentCategoryLayout.class.getName())) {
                    // EntertainmentCategoryLayout and RootCategoryLayout1 receive the same set of
                    // dependencies, including the tail-number NetworkDao. FavoritesLayout and
                    // ScrollingMediaLayout receive the same set without it.
                    return new EntertainmentCategoryLayout(context, attrs, appConfiguration,
                            favoritesConfiguration, playbackManager, backgroundExecutor,
                            uiExecutor, mediaLauncherFactory, tailNumberNetworkDao,
                            addFavorite, removeFavorite, isFavorite);
                } else if (TextUtils.equals(name, RootCategoryLayout1.class.getName())) {
                    return new RootCategoryLayout1(context, attrs, appConfiguration,
                            favoritesConfiguration, playbackManager, backgroundExecutor,
                            uiExecutor, mediaLauncherFactory, tailNumberNetworkDao,
                            addFavorite, removeFavorite, isFavorite);
                } else if (TextUtils.equals(name, FavoritesActivity.FavoritesLayout.class.getName())) {
                    return new FavoritesActivity.FavoritesLayout(context, attrs, appConfiguration,
                            favoritesConfiguration, playbackManager, backgroundExecutor,
                            uiExecutor, mediaLauncherFactory, addFavorite, removeFavorite, isFavorite);
                } else if (TextUtils.equals(name, PedPairingView.class.getName())) {
                    // The two pairing views are built from the Context alone. Any XML attributes
                    // on their tags are not passed to the constructor.
                    return new PedPairingView(context);
                } else if (TextUtils.equals(name, SeatbackPairingView.class.getName())) {
                    return new SeatbackPairingView(context);
                } else if (TextUtils.equals(name, SyncingLayout.class.getName())) {
                    return new SyncingLayout(context, attrs);
                } else if (TextUtils.equals(name, SyncAnimationView.class.getName())) {
                    return new SyncAnimationView(context, attrs);
                } else if (TextUtils.equals(name, FeaturedWeatherModule1.WeatherView.class.getName())) {
                    return new FeaturedWeatherModule1.WeatherView(context, attrs, weatherImageProvider);
                } else if (TextUtils.equals(name, ClearableAutoCompleteEditText.class.getName())) {
                    return new ClearableAutoCompleteEditText(context, attrs);
                } else if (TextUtils.equals(name, KidsZoneHeaderView1.class.getName())) {
                    return new KidsZoneHeaderView1(context, attrs, targetScreenIntentInflator);
                } else if (TextUtils.equals(name, UnpairDialogView.class.getName())) {
                    return new UnpairDialogView(context, attrs);
                } else if (TextUtils.equals(name, VideoAnimationView.class.getName())) {
                    return new VideoAnimationView(context, attrs);
                } else if (TextUtils.equals(name, PlaylistItemView1.class.getName())) {
                    return new PlaylistItemView1(context, attrs);
                } else if (TextUtils.equals(name, PlaylistViewGroup.class.getName())) {
                    return new PlaylistViewGroup(context, attrs);
                } else if (TextUtils.equals(name, MusicItemView1.class.getName())) {
                    return new MusicItemView1(context, attrs);
                } else if (TextUtils.equals(name, TVEpisodeItemView1.class.getName())) {
                    return new TVEpisodeItemView1(context, attrs);
                } else if (TextUtils.equals(name, ExpandedMiniPlayerViewGroup.class.getName())) {
                    // The expanded mini player gets the configuration, from which it can read
                    // values such as the playback mode.
                    return new ExpandedMiniPlayerViewGroup(context, attrs, appConfiguration);
                } else if (TextUtils.equals(name, CatalogItemView1.class.getName())) {
                    return new CatalogItemView1(context, attrs);
                } else if (TextUtils.equals(name, CatalogFeaturedItemView1.class.getName())) {
                    return new CatalogFeaturedItemView1(context, attrs);
                } else if (TextUtils.equals(name, BannerAdView.class.getName())) {
                    // The banner ad view reuses the shared Picasso, so ad images load through the
                    // same HTTP cache as other remote images.
                    return new BannerAdView(context, attrs, picasso, appConfiguration);
                } else if (TextUtils.equals(name, ScrollingMediaLayout.class.getName())) {
                    return new ScrollingMediaLayout(context, attrs, appConfiguration,
                            favoritesConfiguration, playbackManager, backgroundExecutor,
                            uiExecutor, mediaLauncherFactory, addFavorite, removeFavorite,
                            isFavorite);
                } else if (TextUtils.equals(name, MenuItemView.class.getName())) {
                    // The menu item view gets the StringResolver and the configuration for its
                    // labels and display.
                    return new MenuItemView(context, attrs, stringResolver, appConfiguration);
                }
                // Returning null follows the LayoutInflater.Factory contract for names this
                // factory does not handle. Platform and framework views are then created by
                // LayoutInflater's default path.
                return null;
            }
        });
        return compositeLayoutInflatorFactory;
    }

    @Provides
    @Singleton
    UserDataStore providesUserDataStore(Context context) {
        // Backed by SharedPreferences. The same instance is also bound as
        // AudioPlaylistItemUriStore further down.
        return new SharedPreferenceUserDataStore(context);
    }

    @Provides
    @Singleton
    InFlight providesInFlight (AppConfiguration appConfiguration, Context context) {
        // An app id is set only when the configuration provides one. With a null id the InFlight
        // object is returned without setAppId being called. This one instance is shared by
        // analytics and the airport info provider.
        InFlight inFlight = new InFlight();
        if (appConfiguration.getAppId() != null) {
            inFlight.setAppId(context, appConfiguration.getAppId());
        }
        return inFlight;
    }

    @Provides
    SplashActivity.View provideSplashView(AppConfiguration appConfiguration) {
        // The three view providers here have no scope. Dagger calls them on every injection, so
        // each injection asks AppConfiguration again, and whether the object is new depends on
        // that getter.
        return appConfiguration.getSplashView();
    }

    @Provides
    FeaturedActivity.FeaturedView provideHomeView(AppConfiguration appConfiguration) {
        return appConfiguration.getFeaturedView();
    }

    @Provides
    LoginActivity.View provideLoginView(AppConfiguration appConfiguration) {
        return appConfiguration.getLoginView();
    }

    @Provides
    @Singleton
    WifiManager providesWifiManager(Context context) {
        // Asked for through the application context, which is the context Android expects for
        // WIFI_SERVICE.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Provides
    @Singleton
    AudioManager providesAndroidAudioManager(Context context) {
        // Looked up from the injected Context, which is the Application returned by
        // provideContext.
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Provides
    @Singleton
    ScreenNameManager providesScreenNameManager(AppConfiguration appConfiguration) {
        // The ScreenNameManager comes from the configuration. It feeds AnalyticsManagerV1 when
        // analytics is enabled.
        return appConfiguration.getScreenNameManager();
    }

    @Provides
    @Singleton
    public FavoritesConfiguration providesFavoriteConfiguration(AppConfiguration appConfiguration) {
        // Wraps the configured favorite categories. The result is handed to media item views and
        // category layouts through the inflater factory.
        return new FavoritesConfiguration(appConfiguration.getFavoriteCategories());
    }

    @Provides
    @Singleton
    public SearchConfiguration providesSearchConfiguration(AppConfiguration appConfiguration) {
        // Wraps the configured search categories.
        return new SearchConfiguration(appConfiguration.getSearchCategories());
    }

    @Provides
    @Singleton
    public PairStateManager providesPairStateManager(AppConfiguration appConfiguration,
                                                     PairingManager pairingManager,
                                                     SeatbackPairStateManager seatbackPairStateManager) {
        // Seatback builds return the seatback pair state manager, and all others return
        // PairingManager. Both are plain parameters, so Dagger constructs both before this choice
        // is made.
        if (appConfiguration.isSeatback()) {
            return seatbackPairStateManager;
        } else {
            return pairingManager;
        }
    }

    @Provides
    @Singleton
    public SeatbackPairStateManager providesSeatbackPairStateManager(MediaPlayerControlIntentBroadcaster mediaPlayerControlIntentBroadcaster,
                                                                     UserInfoManager userInfoManager) {
        // Receives the intent broadcaster as its concrete type, not the MediaPlayerControlListener
        // binding from providesMediaPlayerControlListener.
        return new SeatbackPairStateManager(mediaPlayerControlIntentBroadcaster,
                userInfoManager);
    }

    @Provides
    @Singleton
    AnalyticsManager providesAnalyticsManager(AppConfiguration appConfiguration,
                                              Context context,
                                              InFlight inflight,
                                              ScreenNameManager screenNameManager) {
        // AnalyticsManagerV1, and its use of InFlight and ScreenNameManager, is built only when
        // analytics is on. Otherwise the binding is whatever NullObject.create returns for the
        // AnalyticsManager interface.
        return appConfiguration.isAnalyticsOn() ? new AnalyticsManagerV1(context, inflight, screenNameManager) : NullObject.create(AnalyticsManager.class);
    }

    @Provides
    @Singleton
    public MediaPlayerControlListener providesMediaPlayerControlListener(AppConfiguration appConfiguration,
                                                                         Context context,
                                                                         ObjectMapper objectMapper) {
        // In seatback mode, media player control events are forwarded by an intent broadcaster
        // that serializes them with the shared ObjectMapper. In any other mode the listener comes
        // from NullObject.create.
        if (appConfiguration.isSeatback()) {
            return new MediaPlayerControlIntentBroadcaster(context, objectMapper);
        } else {
            return NullObject.create(MediaPlayerControlListener.class);
        }
    }

    @Provides
    @Singleton
    List<FilterOption> providesFilterOptions(AppConfiguration appConfiguration) {
        // The list is returned exactly as the configuration holds it, so any consumer that changes
        // it changes the configuration's copy too.
        return appConfiguration.getFilterOptions();
    }

    @Provides
    @Singleton
    NavDrawerDelegate.NavigationDrawerModule<?> providesNavDrawerModule(NavDrawerModuleInflator navDrawerModuleInflator, AppConfiguration appConfiguration) {
        // The drawer style from the configuration decides which navigation drawer module
        // NavDrawerModuleInflator builds.
        return navDrawerModuleInflator.inflate(appConfiguration.getNavDrawerStyle());
    }

    @Provides
    @Singleton
    @Named("home")
    FeaturedConfiguration<Integer> providesHomeConfiguration(final FeaturedModuleInflator featuredModuleInflator,
                                                             final AppConfiguration appConfig) {
        // The screen style is read each time getTemplateProvider is called, not when the binding
        // is provided. With STYLE_1 the template is pacm_featured_template_recyclerview_1, and
        // with STYLE_2 it is pacm_featured_template_recyclerview_2. Any other style throws
        // IllegalArgumentException.
        return new FeaturedConfiguration<Integer>() {
            @NonNull
            @Override
            public TemplateProvider<Integer> getTemplateProvider() {
                final FeaturedScreenDefinition.ScreenStyle screenStyle = appConfig.getFeaturedScreenDefinition().screenStyle;
                final int finalLayoutId;
                switch (screenStyle) {
                    case STYLE_1:
                        finalLayoutId = R.layout.pacm_featured_template_recyclerview_1;
                        break;
                    case STYLE_2:
                        finalLayoutId = R.layout.pacm_featured_template_recyclerview_2;
                        break;
                    default:
                        throw new IllegalArgumentException("Didn't expect " + screenStyle);
                }

                return new TemplateProvider<Integer>() {
                    @Override
                    public Integer getTemplate() {
                        return finalLayoutId;
                    }
                };
            }

            @NonNull
            @Override
            public Observable<? extends Collection<FeaturedModule<?, ?>>> getModules() {
                // Each call inflates the home screen's module sources again and returns a fresh
                // Observable from FeaturedModuleInflator.
                return featuredModuleInflator.inflate(appConfig.getFeaturedScreenDefinition().featuredModuleSources);
            }
        };
    }

    @Provides
    @Singleton
    @Named("kidsZone")
    FeaturedConfiguration<Integer> providesKidsZoneConfiguration(final FeaturedModuleInflator featuredModuleInflator,
                                                                 final AppConfiguration appConfig) {
        // Same shape as the home binding, but it reads the kids zone screen definition and is told
        // apart by the "kidsZone" name. Both bindings map a style to the same two layout
        // resources.
        return new FeaturedConfiguration<Integer>() {
            @NonNull
            @Override
            public TemplateProvider<Integer> getTemplateProvider() {
                final FeaturedScreenDefinition.ScreenStyle screenStyle = appConfig.getKidsZoneScreenDefinition().screenStyle;
                final int finalLayoutId;
                switch (screenStyle) {
                    case STYLE_1:
                        finalLayoutId = R.layout.pacm_featured_template_recyclerview_1;
                        break;
                    case STYLE_2:
                        finalLayoutId = R.layout.pacm_featured_template_recyclerview_2;
                        break;
                    default:
                        throw new IllegalArgumentException("Didn't expect " + screenStyle);
                }

                return new TemplateProvider<Integer>() {
                    @Override
                    public Integer getTemplate() {
                        return finalLayoutId;
                    }
                };
            }

            @NonNull
            @Override
            public Observable<? extends Collection<FeaturedModule<?, ?>>> getModules() {
                // Inflates the kids zone module sources on each call, separately from the home
                // screen's.
                return featuredModuleInflator.inflate(appConfig.getKidsZoneScreenDefinition().featuredModuleSources);
            }
        };
    }

    @Provides
    @Singleton
    ZoneNameProvider providesZoneNameProvider(AppConfiguration appConfiguration) {
        // Builds the zone name provider from the configuration's zone name map.
        return new MappedZoneNameNameProvider(appConfiguration.getZoneNameMap());
    }

    @Provides
    @Singleton
    AppConfiguration.PlaybackMode providesPlaybackMode(AppConfiguration appConfiguration) {
        // Exposes the configured playback mode as its own binding, separate from the choice made
        // in providesMediaPlayerController.
        return appConfiguration.getPlaybackMode();
    }

    @Provides
    @Singleton
    MediaPlayerController providesMediaPlayerController(AppConfiguration appConfiguration, LocalMediaPlayerController localMediaPlayerController, RemoteMediaPlayerController remoteMediaPlayerController) {
        // LOCAL_ONLY gives the local controller and REMOTE_ONLY gives the remote one. Any other
        // value, including null (the == checks both fail), gives the object from
        // NullObject.create. Both real controllers are injected as parameters and built whatever
        // the mode.
        if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.LOCAL_ONLY) {
            return localMediaPlayerController;
        } else if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.REMOTE_ONLY) {
            return remoteMediaPlayerController;
        } else {
            return NullObject.create(MediaPlayerController.class);
        }
    }

    @Provides
    @Singleton
    MenuItemDefinitionProvider providesDynamicMenuProvider(AppConfiguration appConfiguration,
                                                           DynamicMenuItemDefinitionProviderV1 dynamicMenu,
                                                           AppConfigMenuItemDefinitionProviderV1 appConfigMenu) {
        // When isDynamicMenu() is false the menu comes from the app configuration, and when it is
        // true it comes from the dynamic provider. Both providers are constructed either way.
        return !appConfiguration.isDynamicMenu() ? appConfigMenu : dynamicMenu;
    }

    @Provides
    @Singleton
    LiveTVChannelProvider providesChannelProvider(EPGChannelProvider epgProvider,
                                                  ExtvMetadataChannelProvider extvMetadataChannelProvider,
                                                  AppConfiguration appConfiguration) {
        // Only the CHANNEL_LIST mode uses the channel provider backed by extv metadata. Every
        // other mode, including null, gets the EPG provider.
        return appConfiguration.liveTvMode() == AppConfiguration.LiveTvMode.CHANNEL_LIST
                ? extvMetadataChannelProvider
                : epgProvider;
    }

    @Provides
    @Singleton
    AppConfiguration.TermsAndPolicyFormat providesTermsAndPolicyFormat() {
        return appConfiguration.termsAndPolicyFormat();
    }

    @Provides
    @Singleton
    CategoryImageResProvider providesCategoryImageResProvider() {
        // Reads the configuration field directly, the same object the parameterized providers
        // receive. The result is also captured by the inflater factory for MediaItemView1.
        return appConfiguration.categoryImageResProvider();
    }

    @Provides
    @Singleton
    ScrollOffset providesScrollOffset() {
        // A single mutable ScrollOffset is shared by everything that injects it, so scroll state
        // set in one place is seen everywhere.
        return new ScrollOffset();
    }

    @Provides
    @Singleton
    public FavoritesStore provideFavoritesStore(
            ObjectMapper objectMapper,
            FilterManager filterManager,
            Context context) {
        // The SharedPreferences-based favorites store uses the shared ObjectMapper and the
        // FilterManager. It is a separate binding from the Room-based FavoritesDao below.
        return new FavoritesStoreSharedPreferences(objectMapper, filterManager, context);
    }

    @Provides
    @Singleton
    public FlightInfoProvider providesFlightInfoProvider(AppConfiguration appConfiguration,
                                                         CurrentAndFutureFlightInfoProvider currentAndFutureFlightInfoProvider,
                                                         CurrentOnlyFlightInfoProvider currentOnlyFlightInfoProvider) {
        // Only CURRENT_AND_FUTURE selects the provider that covers both current and future
        // flights. Any other mode, including null, uses the current-only provider.
        if (appConfiguration.getFlightTrackerMode() == AppConfiguration.FlightTrackerMode.CURRENT_AND_FUTURE) {
            return currentAndFutureFlightInfoProvider;
        } else {
            return currentOnlyFlightInfoProvider;
        }
    }

    @Provides
    @Singleton
    public TailNumberValidator providesTailNumberValidator(AppConfiguration appConfiguration) {
        // The tail number validator is defined by the configuration, not built here.
        return appConfiguration.tailNumberValidator();
    }

    @Provides
    @Singleton
    public FavoritesDatabase providesFavoritesDatabase(Context context) {
        // The Room database file is named "favorites". The builder does not allow main-thread
        // queries, so, per Room's default, DAO calls made on the main thread throw. Work should go
        // through the background executor or Scheduler.
        return Room.databaseBuilder(context, FavoritesDatabase.class, "favorites").build();
    }

    @Provides
    @Singleton
    public WidevineProvisionUtil provideWidevineProvisionUtil() {
        // Binds the instance returned by the class's own getInstance, so code that injects it and
        // code that calls getInstance directly get the same object.
        return WidevineProvisionUtil.getInstance();
    }

    @Provides
    @Singleton
    public FavoritesDao providesFavoritesDao(FavoritesDatabase favoritesDatabase) {
        // The DAO comes from the singleton database, so every user of it shares that one database
        // instance.
        return favoritesDatabase.favoritesDao();
    }

    @Provides
    @Singleton
    public AdvertisingLanguageProvider providesAdLanguageProvider(AppConfiguration appConfiguration) {
        // The advertising language provider is defined by the configuration.
        return appConfiguration.adLanguageProvider();
    }

    @Provides
    @Singleton
    public List<? extends AbstractMediaFactory> provideMediaFactories(final Context context, final InflightParsingHelper helper) {
        // Nine factories, each given the application Context and the shared InflightParsingHelper,
        // in the fixed order written here. A new media type needs its factory added to this list.
        // Consumers must ask for exactly List<? extends AbstractMediaFactory> to get this binding.
        final List<AbstractMediaFactory> factories = new ArrayList<>();
        factories.add(new MovieFactory(context, helper));
        factories.add(new TVSeasonFactory(context, helper));
        factories.add(new AudiobookFactory(context, helper));
        factories.add(new MusicAlbumFactory(context, helper));
        factories.add(new RadioCategoryFactory(context, helper));
        factories.add(new TVEpisodeFactory(context, helper));
        factories.add(new MusicSongFactory(context, helper));
        factories.add(new GameFactory(context, helper));
        factories.add(new MediaBundleFactory(context, helper));
        return factories;
    }

    @Provides
    @Singleton
    public Scheduler providesBackgroundScheduler(Executor executor) {
        // Schedulers.from wraps the same 10-thread executor, so work on this Scheduler runs on
        // those pool threads.
        return Schedulers.from(executor);
    }

    @Provides
    @Singleton
    AudioPlaylistItemUriStore provideAudioPlaylistItemStore(UserDataStore userDataStore) {
        // Returns the same SharedPreferences-backed store as the UserDataStore binding. This
        // compiles only because UserDataStore is itself an AudioPlaylistItemUriStore.
        return userDataStore;
    }

    /**
     * This and the following providers bind an interface to an implementation that Dagger builds
     * from its own dependencies, since no provider for the implementation appears here. Swapping
     * an implementation means changing only the parameter type.
     */
    @Provides
    @Singleton
    AirlineRoutesProvider providesAirlineRoutesProvider(AirlineRoutesProviderV1 impl) {
        return impl;
    }

    @Provides
    @Singleton
    CatalogProvider providesCatalogProvider(CatalogProviderV1 impl) {
        return impl;
    }

    @Provides
    @Singleton
    CityNameProvider providesCityNameProvider(CityNameProviderV1 impl) {
        return impl;
    }

    @Provides
    @Singleton
    CrewServiceProvider providesCrewServiceProvider(CrewServiceProviderV1 impl) {
        return impl;
    }

    @Provides
    @Singleton
    SatelliteConnectivityProvider providesExConnectProvider(SatelliteConnectivityProviderV1 impl) {
        // The satellite connectivity binding chosen here is also what FlightTrackerDelegateFactory
        // receives.
        return impl;
    }

    @Provides
    @Singleton
    ExtvMetadataProvider providesExtvMetadataProvider(ExtvMetadataProviderV1 impl) {
        return impl;
    }

    @Provides
    @Singleton
    public MediaDao providesMediaDao(MediaDaoImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    public MetadataProvider providesMetadataProvider(MetadataProviderV1 impl) {
        return impl;
    }

    @Provides
    @Singleton
    public NetworkDao providesNetworkDao(TailNumberNetworkDao impl) {
        // TailNumberNetworkDao is the NetworkDao injected into the flight tracker factory and into
        // the category layouts built by the inflater factory.
        return impl;
    }

    @Provides
    @Singleton
    public ObservableUserDataStore providesObservableUserDataStore(ObservableSharedPrefsUserDataStore impl) {
        // A separate binding from the plain UserDataStore. Dagger supplies
        // ObservableSharedPrefsUserDataStore here, and whether it shares state with
        // SharedPreferenceUserDataStore depends on that class.
        return impl;
    }

    @Provides
    @Singleton
    PairedPlaybackManager providesPairedPlaybackManager(PairedPlaybackManagerV1 impl) {
        return impl;
    }

    @Provides
    @Singleton
    PairingAvailabilityProvider providesPairingAvailabilityProvider(InFlightPairingAvailabilityProvider impl) {
        // Pairing availability is answered by the InFlight-based implementation.
        return impl;
    }

    @Provides
    @Singleton
    PayPerViewProvider providesPayPerViewProvider(PayPerViewProviderV1 impl) {
        return impl;
    }

    @Provides
    @Singleton
    ShoppingBagManager providesShoppingBagManager(ShoppingBagManagerV1 impl) {
        // Shopping bag state is shared app-wide through this single scoped binding.
        return impl;
    }

}
