package aero.panasonic.inflight.companion.di;

import aero.panasonic.ModuleInitializer;
import aero.panasonic.ModuleInitializer_MembersInjector;
import aero.panasonic.ModuleLifeCycle;
import aero.panasonic.ModuleLifeCycle_MembersInjector;
import aero.panasonic.NavigationHelper;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.BaseFragment;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.LaunchActivityHelper;
import aero.panasonic.companion.view.LifeCycleHookActivity;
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
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.weather.WeatherActivity;
import aero.panasonic.companion.view.widget.TabContainer;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView;
import aero.panasonic.companion.view.widget.navdrawer.PedPairingPresenter;
import aero.panasonic.inflight.companion.CompanionApplication;
import android.content.Context;
import android.view.LayoutInflater;
import com.squareup.picasso.Picasso;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implementation of AirlineAppComponent. The getters hand out objects taken from the provider
 * fields, and the inject methods fill the members of an instance the caller already owns. Every
 * call asks its provider again, so whether two calls share one object depends on the provider
 * behind the field, not on this class.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  /**
   * This class never caches the result of a provider. Each read calls get() at the moment the
   * object is needed.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<UserDataStore> providesUserDataStoreProvider;

  private Provider<SeatClassManager> seatClassManagerProvider;

  private Provider<NavigationHelper> navigationHelperProvider;

  private Provider<MediaPlayerController> providesMediaPlayerControllerProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<ExtvMetadataProvider> providesExtvMetadataProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<FlightInfoProvider> providesFlightInfoProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<ImageHelper> imageHelperProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<IFEConnectivityHelper> iFEConnectivityHelperProvider;

  private Provider<LaunchActivityHelper> launchActivityHelperProvider;

  private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  /**
   * Returns whatever navigationHelperProvider yields at call time. Callers that need one helper
   * for their whole lifetime should keep the reference.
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
   * A new PedPairingPresenter is built on every call, so two calls never return the same
   * presenter. A caller that needs one presenter across its lifetime must keep the reference
   * itself. The three collaborators come from their providers and are passed in constructor order.
   */
  @Override
  public PedPairingPresenter getPedPairingPresenter() {
    return new PedPairingPresenter(pairingManagerProvider.get(), providesFlightInfoProvider.get(), providesNetworkDaoProvider.get());
  }

  /**
   * A new presenter is built on every call, as in getPedPairingPresenter. The seven arguments are
   * positional and must stay in the order of the CollapsedMiniPlayerPresenter constructor:
   * background executor before foreground executor, and pairing manager before network dao.
   * Swapping two arguments of the same type would still compile.
   */
  @Override
  public CollapsedMiniPlayerPresenter getCollapsedMiniPlayerPresenter() {
    return new CollapsedMiniPlayerPresenter(providesMediaPlayerControllerProvider.get(), providesMediaDaoProvider.get(), providesBackgroundExecutorProvider.get(), providesForegroundExecutorProvider.get(), providesExtvMetadataProvider.get(), pairingManagerProvider.get(), providesNetworkDaoProvider.get());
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
   * LanguagePresenter takes no dependencies here, and every call returns a fresh instance.
   */
  @Override
  public LanguagePresenter getLanguagePresenter() {
    return new LanguagePresenter();
  }

  /**
   * Java picks an inject overload by the argument's compile-time type, not its runtime class. A
   * SplashActivity held in a CustomLayoutInflatorActivity variable reaches only this overload,
   * which sets only the layout inflater factory. The SplashActivity members stay unset in that
   * case.
   */
  @Override
  public void inject(CustomLayoutInflatorActivity customLayoutInflatorActivity) {
    injectCustomLayoutInflatorActivity(customLayoutInflatorActivity);
  }

  @Override
  public AppConfiguration getAppConfiguration() {
    return providesAppConfigurationProvider.get();
  }

  @Override
  public LanguageControlManager getLanguageControlManager() {
    return languageControlManagerProvider.get();
  }

  @Override
  public void inject(ModuleInitializer moduleInitializer) {
    injectModuleInitializer(moduleInitializer);
  }

  @Override
  public void inject(ModuleLifeCycle moduleLifeCycle) {
    injectModuleLifeCycle(moduleLifeCycle);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(ParentalControlsActivity parentalControlsActivity) {
    injectParentalControlsActivity(parentalControlsActivity);
  }

  @Override
  public void inject(FavoritesActivity favoritesActivity) {
    injectFavoritesActivity(favoritesActivity);
  }

  @Override
  public void inject(ExpandedMiniPlayerActivity expandedMiniPlayerActivity) {
    injectExpandedMiniPlayerActivity(expandedMiniPlayerActivity);
  }

  @Override
  public void inject(AppInfoActivity appInfoActivity) {
    injectAppInfoActivity(appInfoActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(PlaylistActivity playlistActivity) {
    injectPlaylistActivity(playlistActivity);
  }

  @Override
  public void inject(SeatbackPairActivity seatbackPairActivity) {
    injectSeatbackPairActivity(seatbackPairActivity);
  }

  @Override
  public void inject(ArticleViewActivity articleViewActivity) {
    injectArticleViewActivity(articleViewActivity);
  }

  @Override
  public void inject(MapsActivity mapsActivity) {
    injectMapsActivity(mapsActivity);
  }

  @Override
  public void inject(WeatherActivity weatherActivity) {
    injectWeatherActivity(weatherActivity);
  }

  @Override
  public void inject(WebActivity webActivity) {
    injectWebActivity(webActivity);
  }

  @Override
  public void inject(AddFlightActivity addFlightActivity) {
    injectAddFlightActivity(addFlightActivity);
  }

  @Override
  public void inject(DestinationsActivity destinationsActivity) {
    injectDestinationsActivity(destinationsActivity);
  }

  @Override
  public void inject(ClassificationActivity classificationActivity) {
    injectClassificationActivity(classificationActivity);
  }

  @Override
  public void inject(ConciergeActivity conciergeActivity) {
    injectConciergeActivity(conciergeActivity);
  }

  @Override
  public void inject(ShoppingActivity shoppingActivity) {
    injectShoppingActivity(shoppingActivity);
  }

  @Override
  public void inject(ShoppingDetailActivity shoppingDetailActivity) {
    injectShoppingDetailActivity(shoppingDetailActivity);
  }

  @Override
  public void inject(KidsZoneActivity kidsZoneActivity) {
    injectKidsZoneActivity(kidsZoneActivity);
  }

  @Override
  public void inject(AttractionsActivity attractionsActivity) {
    injectAttractionsActivity(attractionsActivity);
  }

  @Override
  public void inject(EpgActivity epgActivity) {
    injectEpgActivity(epgActivity);
  }

  @Override
  public void inject(FeaturedActivity featuredActivity) {
    injectFeaturedActivity(featuredActivity);
  }

  @Override
  public void inject(MediaPlayerActivity mediaPlayerActivity) {
    injectMediaPlayerActivity(mediaPlayerActivity);
  }

  @Override
  public void inject(LiveTVMediaPlayerActivity liveTVMediaPlayerActivity) {
    injectLiveTVMediaPlayerActivity(liveTVMediaPlayerActivity);
  }

  @Override
  public void inject(NoticeActivity noticeActivity) {
    injectNoticeActivity(noticeActivity);
  }

  @Override
  public void inject(ShoppingBagActivity shoppingBagActivity) {
    injectShoppingBagActivity(shoppingBagActivity);
  }

  @Override
  public void inject(MediaActivity mediaActivity) {
    injectMediaActivity(mediaActivity);
  }

  @Override
  public void inject(NewsActivity newsActivity) {
    injectNewsActivity(newsActivity);
  }

  @Override
  public void inject(EntertainmentActivity entertainmentActivity) {
    injectEntertainmentActivity(entertainmentActivity);
  }

  @Override
  public void inject(MediaDetailActivity mediaDetailActivity) {
    injectMediaDetailActivity(mediaDetailActivity);
  }

  @Override
  public void inject(DestinationDetailActivity destinationDetailActivity) {
    injectDestinationDetailActivity(destinationDetailActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  /**
   * Fills only what the BaseActivity path injects. An activity that has its own overload above
   * must be passed with its own static type, or its specific members are left unset.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(LifeCycleHookActivity lifeCycleHookActivity) {
    injectLifeCycleHookActivity(lifeCycleHookActivity);
  }

  @Override
  public void inject(EditMyAccountFragment editMyAccountFragment) {
    injectEditMyAccountFragment(editMyAccountFragment);
  }

  @Override
  public void inject(PlaybackLocationDialogFragment playbackLocationDialogFragment) {
    injectPlaybackLocationDialogFragment(playbackLocationDialogFragment);
  }

  /**
   * Same rule as the BaseActivity overload: a fragment typed as BaseFragment gets only the
   * BaseFragment members.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(AodNotificationService aodNotificationService) {
    injectAodNotificationService(aodNotificationService);
  }

  @Override
  public void inject(PairingDialogFragment pairingDialogFragment) {
    injectPairingDialogFragment(pairingDialogFragment);
  }

  @Override
  public void inject(PairingKeypadFragment pairingKeypadFragment) {
    injectPairingKeypadFragment(pairingKeypadFragment);
  }

  @Override
  public void inject(AddFlightByNumberFragment addFlightByNumberFragment) {
    injectAddFlightByNumberFragment(addFlightByNumberFragment);
  }

  @Override
  public void inject(SeatSelectionFragment seatSelectionFragment) {
    injectSeatSelectionFragment(seatSelectionFragment);
  }

  @Override
  public void inject(PaymentFormActivity paymentFormActivity) {
    injectPaymentFormActivity(paymentFormActivity);
  }

  /**
   * This name is fully qualified because a different FavoritesActivity is imported. The helper
   * carries a 2 suffix so the two favorites screens keep separate injection paths.
   */
  @Override
  public void inject(aero.panasonic.companion.view.favorites.v2.FavoritesActivity favoritesActivity) {
    injectFavoritesActivity2(favoritesActivity);
  }

  @Override
  public void inject(FavoritesListFragment favoritesListFragment) {
    injectFavoritesListFragment(favoritesListFragment);
  }

  @Override
  public void inject(PairingHelpActivity pairingHelpActivity) {
    injectPairingHelpActivity(pairingHelpActivity);
  }

  @Override
  public void inject(RemoteControlActivity remoteControlActivity) {
    injectRemoteControlActivity(remoteControlActivity);
  }

  @Override
  public void inject(RemoteControlSettingsActivity remoteControlSettingsActivity) {
    injectRemoteControlSettingsActivity(remoteControlSettingsActivity);
  }

  @Override
  public void inject(LanguageChangeActivity languageChangeActivity) {
    injectLanguageChangeActivity(languageChangeActivity);
  }

  @Override
  public void inject(FlightTrackerView flightTrackerView) {
    injectFlightTrackerView(flightTrackerView);
  }

  @Override
  public void inject(MediaItemFeaturedView1 mediaItemFeaturedView1) {
    injectMediaItemFeaturedView1(mediaItemFeaturedView1);
  }

  @Override
  public void inject(TabContainer tabContainer) {
    injectTabContainer(tabContainer);
  }

  /**
   * Injects the application object. Any member it reads must not be used before this call returns.
   */
  @Override
  public void inject(CompanionApplication companionApplication) {
    injectCompanionApplication(companionApplication);
  }

  /**
   * Every private inject helper returns the instance it was given, so the caller gets back the
   * same object it passed in. The public inject methods ignore that value.
   */
  private CustomLayoutInflatorActivity injectCustomLayoutInflatorActivity(
      CustomLayoutInflatorActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    return instance;
  }

  /**
   * Each member gets its own get() call. An unscoped provider would give this ModuleInitializer an
   * object that is not shared with SplashActivity or ModuleLifeCycle, even though those classes
   * receive members of the same types.
   */
  private ModuleInitializer injectModuleInitializer(ModuleInitializer instance) {
    ModuleInitializer_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    ModuleInitializer_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    ModuleInitializer_MembersInjector.injectSeatClassManager(instance, seatClassManagerProvider.get());
    ModuleInitializer_MembersInjector.injectAudioPlaybackStateManager(instance, audioPlaybackStateManagerProvider.get());
    ModuleInitializer_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    ModuleInitializer_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ModuleInitializer_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    ModuleInitializer_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * Receives a subset of ModuleInitializer's members: configuration, analytics and context. Any
   * new member needed here has to be added to this helper on its own.
   */
  private ModuleLifeCycle injectModuleLifeCycle(ModuleLifeCycle instance) {
    ModuleLifeCycle_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    ModuleLifeCycle_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    ModuleLifeCycle_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * First sets the layout inflater factory exactly as injectCustomLayoutInflatorActivity does, so
   * a splash screen gets the same factory member as any other CustomLayoutInflatorActivity. The
   * SplashActivity-specific members follow. The view comes from getView() rather than from a
   * provider field.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    // The background and foreground executors are separate members. They are injected next to each
    // other here so the two stay easy to tell apart.
    SplashActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    SplashActivity_MembersInjector.injectForegroundExecutor(instance, providesForegroundExecutorProvider.get());
    SplashActivity_MembersInjector.injectConfiguration(instance, providesAppConfigurationProvider.get());
    SplashActivity_MembersInjector.injectView(instance, getView());
    SplashActivity_MembersInjector.injectUserDataStore(instance, providesUserDataStoreProvider.get());
    SplashActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    SplashActivity_MembersInjector.injectSeatClassManager(instance, seatClassManagerProvider.get());
    SplashActivity_MembersInjector.injectLaunchActivityHelper(instance, launchActivityHelperProvider.get());
    SplashActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    SplashActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    return instance;
  }
}
