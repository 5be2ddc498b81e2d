package aero.panasonic.inflight.companion.di;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.destination.DestinationDao;
import aero.panasonic.companion.model.message.MessageDao;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.ClassificationActivity;
import aero.panasonic.companion.view.appinfo.ClassificationActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.concierge.ConciergeActivity;
import aero.panasonic.companion.view.concierge.ConciergeActivity_MembersInjector;
import aero.panasonic.companion.view.destinations.DestinationsActivity;
import aero.panasonic.companion.view.destinations.DestinationsActivity_MembersInjector;
import aero.panasonic.companion.view.flights.AddFlightActivity;
import aero.panasonic.companion.view.flights.AddFlightActivity_MembersInjector;
import aero.panasonic.companion.view.shopping.ShoppingActivity;
import aero.panasonic.companion.view.shopping.ShoppingActivity_MembersInjector;
import aero.panasonic.companion.view.shopping.ShoppingDetailActivity;
import aero.panasonic.companion.view.shopping.ShoppingDetailActivity_MembersInjector;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import android.os.Handler;
import android.view.LayoutInflater;

import javax.inject.Provider;

/**
 * Component for the airline app that fills the fields of its activities. Each inject method takes
 * an activity that already exists, sets its members, and returns that same object. It creates no
 * activity itself.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
  /**
   * Every provider field below must be assigned before any inject method runs. A field that is
   * still null makes the first get() on it throw NullPointerException partway through injection,
   * leaving the activity half filled.
   */
  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<MessageDao> provideMessageDaoProvider;

  private Provider<DestinationDao> provideDestinationDaoProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<PairingAvailabilityProvider> providesPairingAvailabilityProvider;

  /**
   * Injection runs from the most general type to the most specific: the layout inflater factory
   * first, then the LifeCycleHookActivity members, then the BaseActivity members, then the
   * ShoppingActivity members. A field declared on a subtype is therefore written after the ones
   * its base types declare.
   */
  private ShoppingActivity injectShoppingActivity(ShoppingActivity instance) {
    // The layout inflater factory comes first, ahead of the lifecycle and base members.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    // Each get() call here is separate. Whether the two AppConfiguration values for
    // LifeCycleHookActivity and BaseActivity are the same object depends on how the provider is
    // bound, not on this method.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    // Delegate factories and presenters come from getter methods rather than provider fields. Each
    // injected activity gets whatever that getter returns at the moment of injection.
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ShoppingActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ShoppingActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ShoppingActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ShoppingActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ShoppingActivity_MembersInjector.injectShoppingBagMenuDelegateFactory(
        instance, getShoppingBagMenuDelegateFactory());
    // The shopping screen takes three presenters: one for the screen, one for catalog items and
    // one for featured catalog items. Dropping any of these calls leaves that field unset.
    ShoppingActivity_MembersInjector.injectPresenter(instance, getShoppingPresenter());
    ShoppingActivity_MembersInjector.injectItemPresenter(instance, getCatalogItemPresenter());
    ShoppingActivity_MembersInjector.injectFeaturedItemPresenter(
        instance, getCatalogFeaturedItemPresenter());
    ShoppingActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // AppConfiguration is set a third time here, through the ShoppingActivity injector, after all
    // the presenters.
    ShoppingActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    return instance;
  }

  /**
   * Classification screen: the same base members as the other activities, plus chrome,
   * announcement, connectivity, mini player and nav toolbar delegate factories. It has no
   * presenter and no shopping bag delegate.
   */
  private ClassificationActivity injectClassificationActivity(ClassificationActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ClassificationActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ClassificationActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ClassificationActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ClassificationActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ClassificationActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }

  /**
   * Product detail screen. It mirrors injectShoppingActivity but takes a single detail presenter
   * and no catalog item presenters.
   */
  private ShoppingDetailActivity injectShoppingDetailActivity(ShoppingDetailActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    ShoppingDetailActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectShoppingBagMenuDelegateFactory(
        instance, getShoppingBagMenuDelegateFactory());
    // The presenter comes from getShoppingDetailPresenter, not getShoppingPresenter, so the list
    // screen and the detail screen are wired separately.
    ShoppingDetailActivity_MembersInjector.injectPresenter(
        instance, getShoppingDetailPresenter());
    ShoppingDetailActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    ShoppingDetailActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    return instance;
  }

  /**
   * Concierge screen: the base members plus message access, pairing state, its own NetworkDao
   * field and a presenter.
   */
  private ConciergeActivity injectConciergeActivity(ConciergeActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // MessageDao is injected only into the concierge screen among the activities here.
    ConciergeActivity_MembersInjector.injectMessageDao(instance, provideMessageDaoProvider.get());
    ConciergeActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    ConciergeActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    ConciergeActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    ConciergeActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    ConciergeActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    // Pairing manager and pairing availability are injected only here among the activities shown.
    ConciergeActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    // NetworkDao goes into the ConciergeActivity injector as well as the LifeCycleHookActivity
    // injector above. These are two separate get() calls.
    ConciergeActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    ConciergeActivity_MembersInjector.injectPairingAvailabilityProvider(
        instance, providesPairingAvailabilityProvider.get());
    // The presenter is injected last, after the pairing and network members.
    ConciergeActivity_MembersInjector.injectPresenter(instance, getConciergePresenter());
    return instance;
  }

  /**
   * Add flight screen. Unlike the other activities, it receives no nav toolbar delegate factory.
   */
  private AddFlightActivity injectAddFlightActivity(AddFlightActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // The injector method is named injectAnnounementDelegateFactory. A rename on the activity side
    // must match this exact spelling.
    AddFlightActivity_MembersInjector.injectAnnounementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    AddFlightActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    AddFlightActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    AddFlightActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    // AppConfiguration is injected again through the AddFlightActivity injector, just before the
    // presenter.
    AddFlightActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    AddFlightActivity_MembersInjector.injectPresenter(instance, getAddFlightPresenter());
    return instance;
  }

  /**
   * Destinations screen: the base members plus a DestinationDao and the usual delegate factories.
   * It has no presenter.
   */
  private DestinationsActivity injectDestinationsActivity(DestinationsActivity instance) {
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(
        instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(
        instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(
        instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(
        instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(
        instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(
        instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(
        instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(
        instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
        instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(
        instance, languageControlManagerProvider.get());
    // DestinationDao is injected only into this activity. It is set before the delegate factories.
    DestinationsActivity_MembersInjector.injectDestinationDao(
        instance, provideDestinationDaoProvider.get());
    DestinationsActivity_MembersInjector.injectChromeDelegateFactory(
        instance, getChromeDelegateFactory());
    DestinationsActivity_MembersInjector.injectAnnouncementDelegateFactory(
        instance, getAnnouncementDelegateFactory());
    DestinationsActivity_MembersInjector.injectConnectivityDelegateFactory(
        instance, getConnectivityDelegateFactory());
    DestinationsActivity_MembersInjector.injectMiniPlayerDelegateFactory(
        instance, getMiniPlayerDelegateFactory());
    DestinationsActivity_MembersInjector.injectNavToolbarDelegateFactory(
        instance, getNavToolbarDelegateFactory());
    return instance;
  }
}
