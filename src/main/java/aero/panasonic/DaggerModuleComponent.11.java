package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.userdata.UserInfoManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.BaseFragment;
import aero.panasonic.companion.view.BaseFragment_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.EditMyAccountFragment;
import aero.panasonic.companion.view.appinfo.EditMyAccountFragment_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.destinations.DestinationDetailActivity;
import aero.panasonic.companion.view.destinations.DestinationDetailActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentActivity;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity_MembersInjector;
import aero.panasonic.companion.view.flights.AddFlightByNumberFragment;
import aero.panasonic.companion.view.music.AodNotificationService;
import aero.panasonic.companion.view.music.AodNotificationService_MembersInjector;
import aero.panasonic.companion.view.pairing.PairingDialogFragment;
import aero.panasonic.companion.view.pairing.PairingDialogFragment_MembersInjector;
import aero.panasonic.companion.view.pairing.PairingKeypadFragment;
import aero.panasonic.companion.view.pairing.PairingKeypadFragment_MembersInjector;
import aero.panasonic.companion.view.pairing.SeatSelectionFragment;
import aero.panasonic.companion.view.pairing.SeatSelectionFragment_MembersInjector;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.PlaybackLocationDialogFragment;
import aero.panasonic.companion.view.player.miniplayer.PlaybackLocationDialogFragment_MembersInjector;
import aero.panasonic.companion.view.search.SearchActivity;
import aero.panasonic.companion.view.search.SearchActivity_MembersInjector;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.inflight.services.InFlight;
import android.os.Handler;
import android.view.LayoutInflater;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements ModuleComponent by filling the injectable members of activities, fragments and one
 * service through their *_MembersInjector helpers. Every provider field must be assigned before
 * any inject method runs; an unset one throws NullPointerException at its get() call.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  /**
   * Each inject method calls get() again for every member it sets. Whether two members receive the
   * same instance is decided by each provider's binding, not by this class.
   */
  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;
  private Provider<TypefaceLoader> typefaceLoaderProvider;
  private Provider<Handler> providesMainLooperHandlerProvider;
  private Provider<NetworkDao> providesNetworkDaoProvider;
  private Provider<ParentalControlsManager> parentalControlsManagerProvider;
  private Provider<AppConfiguration> providesAppConfigurationProvider;
  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;
  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;
  private Provider<StringResolver> stringResolverProvider;
  private Provider<LanguageControlManager> languageControlManagerProvider;
  private Provider<Executor> providesBackgroundExecutorProvider;
  private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;
  private Provider<List<FilterOption>> providesFilterOptionsProvider;
  private Provider<InFlight> providesInFlightProvider;
  private Provider<UiExecutor> providesForegroundExecutorProvider;
  private Provider<MediaDao> providesMediaDaoProvider;
  private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;
  private Provider<Picasso> providePicassoProvider;
  private Provider<ImageHelper> imageHelperProvider;
  private Provider<PairingManager> pairingManagerProvider;
  private Provider<UserInfoManager> userInfoManagerProvider;

  /**
   * Superclass members are set before subclass ones, following the chain
   * CustomLayoutInflatorActivity, then LifeCycleHookActivity, then BaseActivity, then
   * EntertainmentActivity. Keep this order when adding a level, so the superclass fields are
   * already filled when the subclass injector runs.
   */
  @CanIgnoreReturnValue
  private EntertainmentActivity injectEntertainmentActivity(EntertainmentActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    // AppConfiguration is injected once here and once again through BaseActivity_MembersInjector,
    // because each injector sets only the member declared for its own class.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    // This value and the delegate factories below come from helper methods rather than provider
    // fields. Each call builds the argument for that single member.
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    // Only EntertainmentActivity receives the categories and parental indicator delegate
    // factories; the other detail activities set a subset of these.
    EntertainmentActivity_MembersInjector.injectChromeDelegateFactory(activity, getChromeDelegateFactory());
    EntertainmentActivity_MembersInjector.injectCategoriesDelegateFactory(activity,
        getEntertainmentCategoriesDelegateFactory());
    EntertainmentActivity_MembersInjector.injectParentalIndicatorDelegateFactory(activity,
        getParentalIndicatorDelegateFactory());
    EntertainmentActivity_MembersInjector.injectAnnouncementDelegateFactory(activity,
        getAnnouncementDelegateFactory());
    EntertainmentActivity_MembersInjector.injectConnectivityDelegateFactory(activity,
        getConnectivityDelegateFactory());
    EntertainmentActivity_MembersInjector.injectMiniPlayerDelegateFactory(activity, getMiniPlayerDelegateFactory());
    EntertainmentActivity_MembersInjector.injectNavToolbarDelegateFactory(activity, getNavToolbarDelegateFactory());
    // Returns the same instance it was given, which is why the result may be ignored.
    return activity;
  }

  /**
   * Follows the same superclass-first order as injectEntertainmentActivity before it sets the
   * MediaDetailActivity members.
   */
  @CanIgnoreReturnValue
  private MediaDetailActivity injectMediaDetailActivity(MediaDetailActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    // AppConfiguration is injected a third time here, because MediaDetailActivity declares its own
    // configuration member in addition to the two inherited ones.
    MediaDetailActivity_MembersInjector.injectConfiguration(activity, providesAppConfigurationProvider.get());
    MediaDetailActivity_MembersInjector.injectChromeDelegateFactory(activity, getChromeDelegateFactory());
    MediaDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(activity,
        getAnnouncementDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(activity, getMiniPlayerDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMediaLauncherFactory(activity, getMediaLauncherFactory());
    // The filter options list is taken from the provider as is, so this code sets no rule for an
    // empty list.
    MediaDetailActivity_MembersInjector.injectFilterOptions(activity, providesFilterOptionsProvider.get());
    MediaDetailActivity_MembersInjector.injectConnectivityDelegateFactory(activity,
        getConnectivityDelegateFactory());
    MediaDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(activity, getNavToolbarDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMediaPlayerProviderFactory(activity,
        mediaPlayerProviderFactoryProvider.get());
    MediaDetailActivity_MembersInjector.injectMediaDetailPresenterFactory(activity,
        getMediaDetailPresenterFactory());
    MediaDetailActivity_MembersInjector.injectMusicItemPresenter(activity, getMusicItemPresenter());
    MediaDetailActivity_MembersInjector.injectTvEpisodeItemPresenter(activity, getTVEpisodeItemPresenter());
    MediaDetailActivity_MembersInjector.injectInFlight(activity, providesInFlightProvider.get());
    MediaDetailActivity_MembersInjector.injectIncludedTitlesPresenter(activity, getIncludedTitlesPresenter());
    return activity;
  }

  /**
   * Same inherited steps as the other activities, followed by the five delegate factories that
   * DestinationDetailActivity declares.
   */
  @CanIgnoreReturnValue
  private DestinationDetailActivity injectDestinationDetailActivity(DestinationDetailActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    DestinationDetailActivity_MembersInjector.injectChromeDelegateFactory(activity, getChromeDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(activity,
        getAnnouncementDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectConnectivityDelegateFactory(activity,
        getConnectivityDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(activity,
        getMiniPlayerDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(activity,
        getNavToolbarDelegateFactory());
    return activity;
  }

  /**
   * SearchActivity gets the shared background Executor. Unlike the other activities, it gets no
   * mini player or nav toolbar factory.
   */
  @CanIgnoreReturnValue
  private SearchActivity injectSearchActivity(SearchActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    SearchActivity_MembersInjector.injectPresenter(activity, getSearchPresenter());
    SearchActivity_MembersInjector.injectItemPresenter(activity, getSearchItemPresenter());
    SearchActivity_MembersInjector.injectBackgroundExecutor(activity, providesBackgroundExecutorProvider.get());
    SearchActivity_MembersInjector.injectChromeDelegateFactory(activity, getChromeDelegateFactory());
    SearchActivity_MembersInjector.injectAnnouncementDelegateFactory(activity, getAnnouncementDelegateFactory());
    SearchActivity_MembersInjector.injectConnectivityDelegateFactory(activity, getConnectivityDelegateFactory());
    return activity;
  }

  /**
   * Sets the members declared by BaseActivity and by its superclasses, and nothing below that
   * level. The subclass inject methods above repeat these same steps before adding their own.
   */
  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity(BaseActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(activity, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(activity, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(activity,
        getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(activity, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(activity, languageControlManagerProvider.get());
    return activity;
  }

  /**
   * Covers only the layout inflater factory and the LifeCycleHookActivity members. None of the
   * BaseActivity members are set here.
   */
  @CanIgnoreReturnValue
  private LifeCycleHookActivity injectLifeCycleHookActivity(LifeCycleHookActivity activity) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(activity, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(activity, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(activity, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(activity, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(activity, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(activity,
        parentalControlsManagerProvider.get());
    return activity;
  }

  /**
   * No BaseFragment members are injected here; only the three members that
   * EditMyAccountFragment_MembersInjector sets.
   */
  @CanIgnoreReturnValue
  private EditMyAccountFragment injectEditMyAccountFragment(EditMyAccountFragment fragment) {
    EditMyAccountFragment_MembersInjector.injectAppConfiguration(fragment, providesAppConfigurationProvider.get());
    EditMyAccountFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    EditMyAccountFragment_MembersInjector.injectUserInfoManager(fragment, userInfoManagerProvider.get());
    return fragment;
  }

  /**
   * Sets only the two members declared by PlaybackLocationDialogFragment, with no BaseFragment
   * step. The MediaPlayerProviderFactory comes from the same provider that MediaDetailActivity
   * uses.
   */
  @CanIgnoreReturnValue
  private PlaybackLocationDialogFragment injectPlaybackLocationDialogFragment(PlaybackLocationDialogFragment fragment) {
    PlaybackLocationDialogFragment_MembersInjector.injectAppConfiguration(fragment,
        providesAppConfigurationProvider.get());
    PlaybackLocationDialogFragment_MembersInjector.injectMediaPlayerProviderFactory(fragment,
        mediaPlayerProviderFactoryProvider.get());
    return fragment;
  }

  /**
   * The only BaseFragment member is the AnalyticsManager. Fragment inject methods that call
   * BaseFragment_MembersInjector do that before setting their own members.
   */
  @CanIgnoreReturnValue
  private BaseFragment injectBaseFragment(BaseFragment fragment) {
    BaseFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    return fragment;
  }

  /**
   * The service receives both a background Executor and a UiExecutor, each from its own provider.
   * Which work runs on which executor is decided by the service.
   */
  @CanIgnoreReturnValue
  private AodNotificationService injectAodNotificationService(AodNotificationService service) {
    AodNotificationService_MembersInjector.injectAudioStatePlaybackManager(service,
        audioPlaybackStateManagerProvider.get());
    AodNotificationService_MembersInjector.injectPicasso(service, providePicassoProvider.get());
    AodNotificationService_MembersInjector.injectBackgroundExecutor(service,
        providesBackgroundExecutorProvider.get());
    AodNotificationService_MembersInjector.injectUiExecutor(service, providesForegroundExecutorProvider.get());
    AodNotificationService_MembersInjector.injectMediaDao(service, providesMediaDaoProvider.get());
    AodNotificationService_MembersInjector.injectImageHelper(service, imageHelperProvider.get());
    return service;
  }

  /**
   * Only the PairingManager is set, and no BaseFragment member is injected.
   */
  @CanIgnoreReturnValue
  private PairingDialogFragment injectPairingDialogFragment(PairingDialogFragment fragment) {
    PairingDialogFragment_MembersInjector.injectPairingManager(fragment, pairingManagerProvider.get());
    return fragment;
  }

  /**
   * AnalyticsManager is set twice, once for the BaseFragment member and once for the
   * PairingKeypadFragment member. Each comes from its own get() call.
   */
  @CanIgnoreReturnValue
  private PairingKeypadFragment injectPairingKeypadFragment(PairingKeypadFragment fragment) {
    BaseFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    PairingKeypadFragment_MembersInjector.injectAppConfiguration(fragment, providesAppConfigurationProvider.get());
    PairingKeypadFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    return fragment;
  }

  /**
   * Only the inherited BaseFragment member is injected. No
   * AddFlightByNumberFragment_MembersInjector call is made.
   */
  @CanIgnoreReturnValue
  private AddFlightByNumberFragment injectAddFlightByNumberFragment(AddFlightByNumberFragment fragment) {
    BaseFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    return fragment;
  }

  /**
   * The BaseFragment member is set first, then the AppConfiguration member declared by
   * SeatSelectionFragment.
   */
  @CanIgnoreReturnValue
  private SeatSelectionFragment injectSeatSelectionFragment(SeatSelectionFragment fragment) {
    BaseFragment_MembersInjector.injectAnalyticsManager(fragment, providesAnalyticsManagerProvider.get());
    SeatSelectionFragment_MembersInjector.injectAppConfiguration(fragment, providesAppConfigurationProvider.get());
    return fragment;
  }
}
