package aero.panasonic.inflight.companion.di;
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
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity_MembersInjector;
import aero.panasonic.companion.view.entertainment.detail.PaymentFormActivity;
import aero.panasonic.companion.view.entertainment.detail.PaymentFormActivity_MembersInjector;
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
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Injection helpers that push dependencies into activities, fragments and services.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  /**
   * None of these provider fields is final or set in the code shown. Every one must be assigned
   * before any inject method runs, or the first get() throws a NullPointerException.
   */
  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<UiExecutor> providesForegroundExecutorProvider;

  private Provider<Executor> providesBackgroundExecutorProvider;

  private Provider<List<FilterOption>> providesFilterOptionsProvider;

  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<ImageHelper> imageHelperProvider;

  private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<MediaDao> providesMediaDaoProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<InFlight> providesInFlightProvider;

  private Provider<UserInfoManager> userInfoManagerProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  /**
   * Fills every injectable field a MediaDetailActivity reads and returns the same instance, so a
   * caller can inject and use it in one expression. Nothing is cached between calls: each call
   * asks every provider and factory again.
   */
  private MediaDetailActivity injectMediaDetailActivity(MediaDetailActivity instance) {
    // Fields are filled base class first: the layout inflater factory, then the
    // LifeCycleHookActivity fields, then the BaseActivity fields, and the MediaDetailActivity
    // fields last. Every inject method for an activity repeats this same base block, so a field
    // added to a base injector has to be added to each of them.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // BaseActivity takes its own AppConfiguration even though LifeCycleHookActivity was just given
    // one. The provider is queried again here, so whether both fields hold the same object depends
    // on how that binding is scoped.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // This is the third AppConfiguration write into this activity, this time into the
    // MediaDetailActivity field. Removing any one of the three writes leaves that class's field
    // unset.
    MediaDetailActivity_MembersInjector.injectConfiguration(instance, providesAppConfigurationProvider.get());
    MediaDetailActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    MediaDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMediaLauncherFactory(instance, getMediaLauncherFactory());
    MediaDetailActivity_MembersInjector.injectFilterOptions(instance, providesFilterOptionsProvider.get());
    MediaDetailActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    MediaDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    MediaDetailActivity_MembersInjector.injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    MediaDetailActivity_MembersInjector.injectMediaDetailPresenterFactory(instance, getMediaDetailPresenterFactory());
    MediaDetailActivity_MembersInjector.injectMusicItemPresenter(instance, getMusicItemPresenter());
    MediaDetailActivity_MembersInjector.injectTvEpisodeItemPresenter(instance, getTVEpisodeItemPresenter());
    MediaDetailActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    MediaDetailActivity_MembersInjector.injectIncludedTitlesPresenter(instance, getIncludedTitlesPresenter());
    return instance;
  }

  /**
   * Fills a DestinationDetailActivity with the shared activity wiring plus its own delegate
   * factories. Unlike MediaDetailActivity, it gets no player, presenter or InFlight fields.
   */
  private DestinationDetailActivity injectDestinationDetailActivity(DestinationDetailActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // These are the delegate factories this activity declares. getMediaLauncherFactory is not
    // among them, so it has no media launch path wired here.
    DestinationDetailActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    DestinationDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Fills a SearchActivity with the base activity fields, its presenters and the background
   * executor.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // The search presenter and the item presenter come from separate getter calls. A change to one
    // does not affect the other.
    SearchActivity_MembersInjector.injectPresenter(instance, getSearchPresenter());
    SearchActivity_MembersInjector.injectItemPresenter(instance, getSearchItemPresenter());
    // Only this activity among the injectors here receives the background Executor.
    SearchActivity_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    SearchActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    SearchActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    SearchActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    return instance;
  }

  /**
   * Sets only the fields declared by the three base activity classes. An activity whose own class
   * declares injectable fields needs its own inject method, or those fields stay unset.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  /**
   * Covers just the inflater factory and the LifeCycleHookActivity fields. Nothing from
   * BaseActivity is set here.
   */
  private LifeCycleHookActivity injectLifeCycleHookActivity(LifeCycleHookActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    return instance;
  }

  /**
   * EditMyAccountFragment gets only its own three fields. BaseFragment_MembersInjector is not
   * called for it.
   */
  private EditMyAccountFragment injectEditMyAccountFragment(EditMyAccountFragment instance) {
    EditMyAccountFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    EditMyAccountFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    EditMyAccountFragment_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    return instance;
  }

  /**
   * PlaybackLocationDialogFragment receives the configuration and the player provider factory. The
   * factory is the same kind of object MediaDetailActivity gets.
   */
  private PlaybackLocationDialogFragment injectPlaybackLocationDialogFragment(PlaybackLocationDialogFragment instance) {
    PlaybackLocationDialogFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    PlaybackLocationDialogFragment_MembersInjector.injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    return instance;
  }

  /**
   * BaseFragment holds a single injected field, the analytics manager.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * The notification service gets both the background executor and the UI executor. It is the only
   * injector here given both.
   */
  private AodNotificationService injectAodNotificationService(AodNotificationService instance) {
    AodNotificationService_MembersInjector.injectAudioStatePlaybackManager(instance, audioPlaybackStateManagerProvider.get());
    AodNotificationService_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    AodNotificationService_MembersInjector.injectBackgroundExecutor(instance, providesBackgroundExecutorProvider.get());
    AodNotificationService_MembersInjector.injectUiExecutor(instance, providesForegroundExecutorProvider.get());
    AodNotificationService_MembersInjector.injectMediaDao(instance, providesMediaDaoProvider.get());
    AodNotificationService_MembersInjector.injectImageHelper(instance, imageHelperProvider.get());
    return instance;
  }

  /**
   * The pairing dialog depends on the PairingManager alone. This is the only place it is injected.
   */
  private PairingDialogFragment injectPairingDialogFragment(PairingDialogFragment instance) {
    PairingDialogFragment_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    return instance;
  }

  /**
   * PairingKeypadFragment is filled base class first, so the BaseFragment write comes before the
   * fragment's own fields.
   */
  private PairingKeypadFragment injectPairingKeypadFragment(PairingKeypadFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    PairingKeypadFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    // AnalyticsManager goes in twice, once into the BaseFragment field and once into the
    // fragment's own field. Both writes are needed because each class reads its own field.
    PairingKeypadFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * AddFlightByNumberFragment declares no injected fields of its own. Only the BaseFragment field
   * is set.
   */
  private AddFlightByNumberFragment injectAddFlightByNumberFragment(AddFlightByNumberFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    return instance;
  }

  /**
   * Base field first, then the seat selection fragment's own AppConfiguration.
   */
  private SeatSelectionFragment injectSeatSelectionFragment(SeatSelectionFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    SeatSelectionFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  /**
   * Fills a PaymentFormActivity with the same base block as the other activities, then its four
   * delegate factories, InFlight and its presenter.
   */
  private PaymentFormActivity injectPaymentFormActivity(PaymentFormActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    PaymentFormActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    PaymentFormActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    PaymentFormActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    PaymentFormActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    // Only this activity and MediaDetailActivity are handed the InFlight instance.
    PaymentFormActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    // The presenter is set last, after every delegate factory. This matches the order the other
    // activity injectors use for their own fields.
    PaymentFormActivity_MembersInjector.injectPresenter(instance, getPaymentFormPresenter());
    return instance;
  }
}
