/*
 * Fills the dependency fields of a WebActivity through Dagger's MembersInjector contract, using
 * seventeen Provider objects supplied once through the constructor or the static create method.
 * When injectMembers runs, it walks the class chain from the top down: first the inflater factory
 * for CustomLayoutInflatorActivity, then LifeCycleHookActivity's members, then BaseActivity's, and
 * last WebActivity's own fields. Each of those steps delegates to the static inject methods of the
 * matching injector class, and the static methods at the bottom of this class do WebActivity's
 * part. The injector keeps no state besides its providers, so one instance can inject any number
 * of activities.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider per injected field rather than resolved objects, so nothing is looked up
 * until injectMembers runs, and each run asks the providers again.
 */
public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
    /**
     * Supplies the LayoutInflater.Factory that goes to CustomLayoutInflatorActivity's injector,
     * the first member set on every injection.
     */
    private final Provider<LayoutInflater.Factory> factoryProvider;

    /**
     * Read twice in each injectMembers call, once for LifeCycleHookActivity and once for
     * BaseActivity; the two fields get the same object only if the provider returns the same one
     * on both get() calls.
     */
    private final Provider<AppConfiguration> appConfigurationProvider;

    private final Provider<TypefaceLoader> typefaceLoaderProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<NetworkDao> networkDaoProvider;

    private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

    private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

    /**
     * Also read twice per injection, for BaseActivity's field and again for WebActivity's own
     * stringResolver field, so the same scoping caveat as appConfigurationProvider applies.
     */
    private final Provider<StringResolver> stringResolverProvider;

    private final Provider<LanguageControlManager> languageControlManagerProvider;

    private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

    private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

    private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

    private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

    private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

    private final Provider<ZoneNameProvider> zoneNameProvider;

    /**
     * Only stores the providers and calls no get(), so no dependency is created here; the
     * arguments are not null-checked, and a null provider fails only when injectMembers reaches
     * its step.
     */
    public WebActivity_MembersInjector(Provider<LayoutInflater.Factory> factoryProvider,
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<TypefaceLoader> typefaceLoaderProvider, Provider<Handler> handlerProvider,
            Provider<NetworkDao> networkDaoProvider,
            Provider<ParentalControlsManager> parentalControlsManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
            Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
            Provider<StringResolver> stringResolverProvider,
            Provider<LanguageControlManager> languageControlManagerProvider,
            Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
            Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
            Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
            Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
            Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
            Provider<ZoneNameProvider> zoneNameProvider) {
        this.factoryProvider = factoryProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.typefaceLoaderProvider = typefaceLoaderProvider;
        this.handlerProvider = handlerProvider;
        this.networkDaoProvider = networkDaoProvider;
        this.parentalControlsManagerProvider = parentalControlsManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.widevineProvisionUtilProvider = widevineProvisionUtilProvider;
        this.dynamicMenuItemDefinitionProviderV1Provider = dynamicMenuItemDefinitionProviderV1Provider;
        this.stringResolverProvider = stringResolverProvider;
        this.languageControlManagerProvider = languageControlManagerProvider;
        this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
        this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
        this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
        this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
        this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
        this.zoneNameProvider = zoneNameProvider;
    }

    /**
     * Static entry point that takes the same seventeen providers in the same order as the
     * constructor and returns the injector through the MembersInjector interface, so callers
     * depend only on that interface.
     */
    public static MembersInjector<WebActivity> create(
            Provider<LayoutInflater.Factory> factoryProvider,
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<TypefaceLoader> typefaceLoaderProvider, Provider<Handler> handlerProvider,
            Provider<NetworkDao> networkDaoProvider,
            Provider<ParentalControlsManager> parentalControlsManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
            Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
            Provider<StringResolver> stringResolverProvider,
            Provider<LanguageControlManager> languageControlManagerProvider,
            Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
            Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
            Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
            Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
            Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
            Provider<ZoneNameProvider> zoneNameProvider) {
        return new WebActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, navToolbarDelegateFactoryProvider, zoneNameProvider);
    }

    /**
     * Assigns every field in superclass-to-subclass order, calling get() on a provider right
     * before its value is assigned. If a provider throws, the fields from earlier steps are
     * already set and the later ones stay as they were.
     */
    @Override
    public void injectMembers(WebActivity instance) {
        // The inflater factory comes first, ahead of the LifeCycleHookActivity and BaseActivity
        // members injected after it.
        CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
        LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
        LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        // This is the second appConfigurationProvider.get() in this call, made separately from the
        // LifeCycleHookActivity one above.
        BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
        // WebActivity's own fields are set only after all superclass members, through the static
        // methods declared below.
        injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
        injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
        injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
        injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
        injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
        // The second stringResolverProvider.get() in this call; it fills WebActivity's field,
        // while the earlier call at the BaseActivity step filled that class's field.
        injectStringResolver(instance, stringResolverProvider.get());
        injectZoneNameProvider(instance, zoneNameProvider.get());
    }

    /**
     * Public static setter usable without an injector instance. It writes the package-visible
     * field directly without checking the value for null, and a null instance throws
     * NullPointerException on the assignment.
     */
    public static void injectChromeDelegateFactory(WebActivity instance,
            ChromeDelegateFactory chromeDelegateFactory) {
        instance.chromeDelegateFactory = chromeDelegateFactory;
    }

    public static void injectAnnouncementDelegateFactory(WebActivity instance,
            AnnouncementDelegateFactory announcementDelegateFactory) {
        instance.announcementDelegateFactory = announcementDelegateFactory;
    }

    public static void injectConnectivityDelegateFactory(WebActivity instance,
            ConnectivityDelegateFactory connectivityDelegateFactory) {
        instance.connectivityDelegateFactory = connectivityDelegateFactory;
    }

    public static void injectMiniPlayerDelegateFactory(WebActivity instance,
            MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
        instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
    }

    public static void injectNavToolbarDelegateFactory(WebActivity instance,
            NavToolbarDelegateFactory navToolbarDelegateFactory) {
        instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
    }

    /**
     * Sets WebActivity's own stringResolver field; the BaseActivity field of the same type is set
     * separately by BaseActivity_MembersInjector.
     */
    public static void injectStringResolver(WebActivity instance, StringResolver stringResolver) {
        instance.stringResolver = stringResolver;
    }

    /**
     * The last member written by injectMembers, after which every dependency field of the activity
     * holds a value from its provider.
     */
    public static void injectZoneNameProvider(WebActivity instance, ZoneNameProvider zoneNameProvider) {
        instance.zoneNameProvider = zoneNameProvider;
    }
}
