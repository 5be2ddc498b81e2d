package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playlist.AudioPlaylistDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.BaseFragment;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.LaunchActivityHelper;
import aero.panasonic.companion.view.LifeCycleHookActivity;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.LoginActivity;
import aero.panasonic.companion.view.NoticeActivity;
import aero.panasonic.companion.view.SplashActivity;
import aero.panasonic.companion.view.SplashActivity_MembersInjector;
import aero.panasonic.companion.view.WebActivity;
import aero.panasonic.companion.view.appinfo.AppInfoActivity;
import aero.panasonic.companion.view.appinfo.ClassificationActivity;
import aero.panasonic.companion.view.appinfo.EditMyAccountFragment;
import aero.panasonic.companion.view.appinfo.LanguageChangeActivity;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.LanguagePresenter;
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity;
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity_MembersInjector;
import aero.panasonic.companion.view.concierge.ConciergeActivity;
import aero.panasonic.companion.view.destinations.AttractionsActivity;
import aero.panasonic.companion.view.destinations.DestinationDetailActivity;
import aero.panasonic.companion.view.destinations.DestinationsActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.MediaItemFeaturedView1;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.entertainment.detail.PaymentFormActivity;
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.favorites.FavoritesActivity;
import aero.panasonic.companion.view.favorites.v2.FavoritesListFragment;
import aero.panasonic.companion.view.flights.AddFlightActivity;
import aero.panasonic.companion.view.flights.AddFlightByNumberFragment;
import aero.panasonic.companion.view.maps.MapsActivity;
import aero.panasonic.companion.view.music.AodNotificationService;
import aero.panasonic.companion.view.news.ArticleViewActivity;
import aero.panasonic.companion.view.news.NewsActivity;
import aero.panasonic.companion.view.pairing.PairingDialogFragment;
import aero.panasonic.companion.view.pairing.PairingHelpActivity;
import aero.panasonic.companion.view.pairing.PairingKeypadFragment;
import aero.panasonic.companion.view.pairing.SeatSelectionFragment;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity;
import aero.panasonic.companion.view.player.MediaPlayerActivity;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.companion.view.player.miniplayer.CollapsedMiniPlayerPresenter;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerActivity;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.PlaybackLocationDialogFragment;
import aero.panasonic.companion.view.remotecontrol.RemoteControlActivity;
import aero.panasonic.companion.view.remotecontrol.RemoteControlSettingsActivity;
import aero.panasonic.companion.view.search.SearchActivity;
import aero.panasonic.companion.view.shopping.ShoppingActivity;
import aero.panasonic.companion.view.shopping.ShoppingBagActivity;
import aero.panasonic.companion.view.shopping.ShoppingDetailActivity;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.weather.WeatherActivity;
import aero.panasonic.companion.view.widget.TabContainer;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView;
import aero.panasonic.companion.view.widget.navdrawer.PedPairingPresenter;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements ModuleComponent by handing out values from the Provider fields below and by filling
 * the injectable fields of the activities, fragments, views and services listed in its inject
 * overloads. Each Provider is asked for its value at the moment a getter or inject method runs,
 * not when this component is built.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  private Provider<StringResolver> stringResolverProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<LaunchActivityHelper> launchActivityHelperProvider;

  private Provider<UserDataStore> providesUserDataStoreProvider;

  private Provider<ZoneNameProvider> providesZoneNameProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;

  private Provider<List<FilterOption>> providesFilterOptionsProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<SeatClassManager> seatClassManagerProvider;

  private Provider<AudioPlaylistDao> audioPlaylistDaoProvider;

  private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<FlightInfoProvider> providesFlightInfoProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<NavigationHelper> navigationHelperProvider;

  private Provider<ImageHelper> imageHelperProvider;

  private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<FilterManager> filterManagerProvider;
  
  /**
   * Plain getters return whatever their Provider yields. Whether two calls give back the same
   * object depends on how that Provider is bound, not on this class.
   */
  @Override
  public NavigationHelper getNavigationHelper() {
    return navigationHelperProvider.get();
  }
  
  @Override
  public Picasso getPicasso() {
    return providePicassoProvider.get();
  }
  
  @Override
  public ImageHelper getImageHelper() {
    return imageHelperProvider.get();
  }
  
  /**
   * Builds a new presenter on every call, so separate callers never share presenter state. The
   * three collaborators are fetched again from their Providers each time.
   */
  @Override
  public PedPairingPresenter getPedPairingPresenter() {
    return new PedPairingPresenter(
				        pairingManagerProvider.get(),
				        providesFlightInfoProvider.get(),
				        providesNetworkDaoProvider.get());
  }
  
  /**
   * Also builds a new presenter per call. It gets both the background Executor and the UiExecutor,
   * so it can move work off the main thread and post results back to it. Keep that pair together
   * if the arguments change.
   */
  @Override
  public CollapsedMiniPlayerPresenter getCollapsedMiniPlayerPresenter() {
    return new CollapsedMiniPlayerPresenter(
				        providesMediaPlayerControllerProvider.get(),
				        providesMediaDaoProvider.get(),
				        providesBackgroundExecutorProvider.get(),
				        providesForegroundExecutorProvider.get(),
				        providesExtvMetadataProvider.get(),
				        pairingManagerProvider.get(),
				        providesNetworkDaoProvider.get());
  }
  
  @Override
  public MediaPlayerController getMediaPlayerController() {
    return providesMediaPlayerControllerProvider.get();
  }
  
  @Override
  public IFEConnectivityHelper getConnectivityHelper() {
    return iFEConnectivityHelperProvider.get();
  }
  
  /**
   * Has no dependencies and is created fresh each time, so changes to one returned presenter never
   * reach another.
   */
  @Override
  public LanguagePresenter getLanguagePresenter() {
    return new LanguagePresenter();
  }
  
  /**
   * The inject overloads are chosen by the argument's declared type at compile time, not by its
   * runtime class. An activity passed through a variable typed as a base class only gets that base
   * class's fields filled.
   */
  @Override
  public void inject(CustomLayoutInflatorActivity activity) {
    injectCustomLayoutInflatorActivity(activity);
  }
  
  @Override
  public AppConfiguration getAppConfiguration() {
    return providesAppConfigurationProvider.get();
  }
  
  @Override
  public LanguageControlManager getLanguageControlManager() {
    return languageControlManagerProvider.get();
  }
  
  /**
   * Fills the fields of ModuleInitializer. The inject methods ignore the returned instance,
   * because the fields are set on the caller's own object.
   */
  @Override
  public void inject(ModuleInitializer initializer) {
    injectModuleInitializer(initializer);
  }
  
  @Override
  public void inject(ModuleLifeCycle lifeCycle) {
    injectModuleLifeCycle(lifeCycle);
  }
  
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }
  
  @Override
  public void inject(ParentalControlsActivity activity) {
    injectParentalControlsActivity(activity);
  }
  
  @Override
  public void inject(FavoritesActivity activity) {
    injectFavoritesActivity(activity);
  }
  
  @Override
  public void inject(ExpandedMiniPlayerActivity activity) {
    injectExpandedMiniPlayerActivity(activity);
  }
  
  @Override
  public void inject(AppInfoActivity activity) {
    injectAppInfoActivity(activity);
  }
  
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }
  
  @Override
  public void inject(PlaylistActivity activity) {
    injectPlaylistActivity(activity);
  }
  
  @Override
  public void inject(SeatbackPairActivity activity) {
    injectSeatbackPairActivity(activity);
  }
  
  @Override
  public void inject(ArticleViewActivity activity) {
    injectArticleViewActivity(activity);
  }
  
  @Override
  public void inject(MapsActivity activity) {
    injectMapsActivity(activity);
  }
  
  @Override
  public void inject(WeatherActivity activity) {
    injectWeatherActivity(activity);
  }
  
  @Override
  public void inject(WebActivity activity) {
    injectWebActivity(activity);
  }
  
  @Override
  public void inject(AddFlightActivity activity) {
    injectAddFlightActivity(activity);
  }
  
  @Override
  public void inject(DestinationsActivity activity) {
    injectDestinationsActivity(activity);
  }
  
  @Override
  public void inject(ClassificationActivity activity) {
    injectClassificationActivity(activity);
  }
  
  @Override
  public void inject(ConciergeActivity activity) {
    injectConciergeActivity(activity);
  }
  
  @Override
  public void inject(ShoppingActivity activity) {
    injectShoppingActivity(activity);
  }
  
  @Override
  public void inject(ShoppingDetailActivity activity) {
    injectShoppingDetailActivity(activity);
  }
  
  @Override
  public void inject(KidsZoneActivity activity) {
    injectKidsZoneActivity(activity);
  }
  
  @Override
  public void inject(AttractionsActivity activity) {
    injectAttractionsActivity(activity);
  }
  
  @Override
  public void inject(EpgActivity activity) {
    injectEpgActivity(activity);
  }
  
  @Override
  public void inject(FeaturedActivity activity) {
    injectFeaturedActivity(activity);
  }
  
  @Override
  public void inject(MediaPlayerActivity activity) {
    injectMediaPlayerActivity(activity);
  }
  
  @Override
  public void inject(LiveTVMediaPlayerActivity activity) {
    injectLiveTVMediaPlayerActivity(activity);
  }
  
  @Override
  public void inject(NoticeActivity activity) {
    injectNoticeActivity(activity);
  }
  
  @Override
  public void inject(ShoppingBagActivity activity) {
    injectShoppingBagActivity(activity);
  }
  
  @Override
  public void inject(MediaActivity activity) {
    injectMediaActivity(activity);
  }
  
  @Override
  public void inject(NewsActivity activity) {
    injectNewsActivity(activity);
  }
  
  @Override
  public void inject(EntertainmentActivity activity) {
    injectEntertainmentActivity(activity);
  }
  
  @Override
  public void inject(MediaDetailActivity activity) {
    injectMediaDetailActivity(activity);
  }
  
  @Override
  public void inject(DestinationDetailActivity activity) {
    injectDestinationDetailActivity(activity);
  }
  
  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }
  
  /**
   * Injecting through this overload fills only the fields BaseActivity knows about. A subclass
   * such as ParentalControlsActivity must be passed with its own static type to get its extra
   * fields.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }
  
  @Override
  public void inject(LifeCycleHookActivity activity) {
    injectLifeCycleHookActivity(activity);
  }

  @Override
  public void inject(EditMyAccountFragment fragment) {
    injectEditMyAccountFragment(fragment);
  }
  
  @Override
  public void inject(PlaybackLocationDialogFragment fragment) {
    injectPlaybackLocationDialogFragment(fragment);
  }
  
  @Override
  public void inject(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }
  
  @Override
  public void inject(AodNotificationService service) {
    injectAodNotificationService(service);
  }
  
  @Override
  public void inject(PairingDialogFragment fragment) {
    injectPairingDialogFragment(fragment);
  }
  
  @Override
  public void inject(PairingKeypadFragment fragment) {
    injectPairingKeypadFragment(fragment);
  }
  
  @Override
  public void inject(AddFlightByNumberFragment fragment) {
    injectAddFlightByNumberFragment(fragment);
  }
  
  @Override
  public void inject(SeatSelectionFragment fragment) {
    injectSeatSelectionFragment(fragment);
  }
  
  @Override
  public void inject(PaymentFormActivity activity) {
    injectPaymentFormActivity(activity);
  }
  
  /**
   * This is a second activity that shares its simple name with the FavoritesActivity imported
   * above. The full package name keeps the two overloads apart, and it routes to
   * injectFavoritesActivity2.
   */
  @Override
  public void inject(aero.panasonic.companion.view.favorites.v2.FavoritesActivity activity) {
    injectFavoritesActivity2(activity);
  }
  
  @Override
  public void inject(FavoritesListFragment fragment) {
    injectFavoritesListFragment(fragment);
  }
  
  @Override
  public void inject(PairingHelpActivity activity) {
    injectPairingHelpActivity(activity);
  }
  
  @Override
  public void inject(RemoteControlActivity activity) {
    injectRemoteControlActivity(activity);
  }
  
  @Override
  public void inject(RemoteControlSettingsActivity activity) {
    injectRemoteControlSettingsActivity(activity);
  }
  
  @Override
  public void inject(LanguageChangeActivity activity) {
    injectLanguageChangeActivity(activity);
  }
  
  @Override
  public void inject(FlightTrackerView view) {
    injectFlightTrackerView(view);
  }
  
  @Override
  public void inject(MediaItemFeaturedView1 view) {
    injectMediaItemFeaturedView1(view);
  }
  
  @Override
  public void inject(TabContainer view) {
    injectTabContainer(view);
  }
  
  /**
   * Each private inject helper returns its argument so calls can be chained. Callers are free to
   * drop the result, which is what the annotation records.
   */
  @CanIgnoreReturnValue
  private CustomLayoutInflatorActivity injectCustomLayoutInflatorActivity(
      CustomLayoutInflatorActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
				        instance, provideLayoutInflatorFactoryProvider.get());
    return instance;
  }
  
  /**
   * The order of these field setters is not relied on. Each one writes a separate field on the
   * same instance.
   */
  @CanIgnoreReturnValue
  private ModuleInitializer injectModuleInitializer(ModuleInitializer instance) {
    ModuleInitializer_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    ModuleInitializer_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    ModuleInitializer_MembersInjector.injectSeatClassManager(instance, seatClassManagerProvider.get());
    ModuleInitializer_MembersInjector.injectAudioPlaybackStateManager(
				        instance, audioPlaybackStateManagerProvider.get());
    ModuleInitializer_MembersInjector.injectWidevineProvisionUtil(
				        instance, provideWidevineProvisionUtilProvider.get());
    ModuleInitializer_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ModuleInitializer_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    ModuleInitializer_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }
  
  /**
   * Needs only configuration, analytics and the Context, a subset of what ModuleInitializer
   * receives.
   */
  @CanIgnoreReturnValue
  private ModuleLifeCycle injectModuleLifeCycle(ModuleLifeCycle instance) {
    ModuleLifeCycle_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ModuleLifeCycle_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    ModuleLifeCycle_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }
  
  /**
   * SplashActivity first gets the layout inflater factory through the same injector used for
   * CustomLayoutInflatorActivity, then its own fields.
   */
  @CanIgnoreReturnValue
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
				        instance, provideLayoutInflatorFactoryProvider.get());
    SplashActivity_MembersInjector.injectBackgroundExecutor(
				        instance, providesBackgroundExecutorProvider.get());
    SplashActivity_MembersInjector.injectForegroundExecutor(
				        instance, providesForegroundExecutorProvider.get());
    SplashActivity_MembersInjector.injectConfiguration(instance, providesAppConfigurationProvider.get());
    // The view object comes from a method call rather than a stored Provider, so it is obtained
    // anew for each injection.
    SplashActivity_MembersInjector.injectView(instance, getView());
    SplashActivity_MembersInjector.injectUserDataStore(instance, providesUserDataStoreProvider.get());
    SplashActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    SplashActivity_MembersInjector.injectSeatClassManager(instance, seatClassManagerProvider.get());
    SplashActivity_MembersInjector.injectLaunchActivityHelper(
				        instance, launchActivityHelperProvider.get());
    SplashActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    SplashActivity_MembersInjector.injectWidevineProvisionUtil(
				        instance, provideWidevineProvisionUtilProvider.get());
    return instance;
  }
  
  /**
   * Injection runs from the most general class down to ParentalControlsActivity: the inflater
   * factory first, then LifeCycleHookActivity, then BaseActivity, then this class's own fields.
   * Each injector writes only fields declared on its own class. Overlapping types such as
   * AppConfiguration are therefore set several times, once per declaring class.
   */
  @CanIgnoreReturnValue
  private ParentalControlsActivity injectParentalControlsActivity(
      ParentalControlsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
				        instance, provideLayoutInflatorFactoryProvider.get());
    // These fields belong to LifeCycleHookActivity. They include the main-looper Handler and the
    // ParentalControlsManager. That manager is fetched again further down for the field
    // ParentalControlsActivity declares itself.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
				        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
				        instance, parentalControlsManagerProvider.get());
    // These fields are BaseActivity's. The dynamic menu item definition provider is obtained
    // through a method call on each injection rather than from a stored Provider.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
				        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
				        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
				        instance, languageControlManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectParentalControlsManager(
				        instance, parentalControlsManagerProvider.get());
    // Third AppConfiguration assignment for this activity, this time into the field
    // ParentalControlsActivity declares. It is fetched from the same Provider as the two earlier
    // ones.
    ParentalControlsActivity_MembersInjector.injectAppConfiguration(
				        instance, providesAppConfigurationProvider.get());
    // The chrome, announcement, mini-player, connectivity and nav-toolbar delegate factories come
    // from method calls, not stored Providers, so each injection obtains them again.
    ParentalControlsActivity_MembersInjector.injectChromeDelegateFactory(
				        instance, getChromeDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectFilterManager(instance, filterManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    ParentalControlsActivity_MembersInjector.injectAnnouncementDelegateFactory(
				        instance, getAnnouncementDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectMiniPlayerDelegateFactory(
				        instance, getMiniPlayerDelegateFactory());
    // The filter options list and the FilterManager are both injected here. Keep them in step if
    // either binding changes.
    ParentalControlsActivity_MembersInjector.injectOptions(instance, providesFilterOptionsProvider.get());
    ParentalControlsActivity_MembersInjector.injectConnectivityDelegateFactory(
				        instance, getConnectivityDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    ParentalControlsActivity_MembersInjector.injectMediaPlayerController(
				        instance, providesMediaPlayerControllerProvider.get());
    ParentalControlsActivity_MembersInjector.injectMediaPlayerProviderFactory(
				        instance, mediaPlayerProviderFactoryProvider.get());
    ParentalControlsActivity_MembersInjector.injectNavToolbarDelegateFactory(
				        instance, getNavToolbarDelegateFactory());
    ParentalControlsActivity_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    ParentalControlsActivity_MembersInjector.injectAudioPlaylistDao(
				        instance, audioPlaylistDaoProvider.get());
    // Returns the same instance it was given, with no copy or wrapper.
    return instance;
  }

}
