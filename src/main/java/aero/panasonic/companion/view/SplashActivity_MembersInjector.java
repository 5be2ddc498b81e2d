/*
 * Fills a SplashActivity's injected fields from Dagger providers. The providers are stored at
 * construction, and injectMembers later pulls one value from each. Each value is then assigned
 * through a static per-field setter that writes the package-private field directly. The
 * LayoutInflater.Factory is set on the superclass through
 * CustomLayoutInflatorActivity_MembersInjector instead.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities, since it holds only providers and no
 * per-activity state.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * A dependency of the superclass rather than of SplashActivity itself; it is passed to the
   * superclass's injector.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> foregroundExecutorProvider;

  private final Provider<AppConfiguration> configurationProvider;

  /**
   * Supplies the SplashActivity.View implementation that the activity calls on create, on destroy
   * and when offline.
   */
  private final Provider<SplashActivity.View> viewProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<SeatClassManager> seatClassManagerProvider;

  private final Provider<LaunchActivityHelper> launchActivityHelperProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  /**
   * Only stores the providers, and no provider's get is called here, so nothing is resolved until
   * injectMembers runs.
   */
  public SplashActivity_MembersInjector(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<AppConfiguration> configurationProvider,
      Provider<SplashActivity.View> viewProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<LaunchActivityHelper> launchActivityHelperProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider) {
    this.factoryProvider = factoryProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.foregroundExecutorProvider = foregroundExecutorProvider;
    this.configurationProvider = configurationProvider;
    this.viewProvider = viewProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.typefaceLoaderProvider = typefaceLoaderProvider;
    this.seatClassManagerProvider = seatClassManagerProvider;
    this.launchActivityHelperProvider = launchActivityHelperProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.widevineProvisionUtilProvider = widevineProvisionUtilProvider;
  }

  /**
   * Takes the parameters in the same order as the constructor and returns the injector typed as
   * the MembersInjector interface, so callers depend only on that interface.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<AppConfiguration> configurationProvider,
      Provider<SplashActivity.View> viewProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<LaunchActivityHelper> launchActivityHelperProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider) {
    return new SplashActivity_MembersInjector(
        factoryProvider,
        backgroundExecutorProvider,
        foregroundExecutorProvider,
        configurationProvider,
        viewProvider,
        userDataStoreProvider,
        typefaceLoaderProvider,
        seatClassManagerProvider,
        launchActivityHelperProvider,
        networkDaoProvider,
        widevineProvisionUtilProvider);
  }

  /**
   * Calls get on each provider once per injection, superclass factory first. Whether each call
   * yields a new or a shared object depends on how that type is bound. An exception from any
   * provider stops injection and leaves the later fields unset.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    // The inflater factory belongs to CustomLayoutInflatorActivity, so that class's injector sets
    // it.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectBackgroundExecutor(instance, backgroundExecutorProvider.get());
    injectForegroundExecutor(instance, foregroundExecutorProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectView(instance, viewProvider.get());
    injectUserDataStore(instance, userDataStoreProvider.get());
    injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    injectSeatClassManager(instance, seatClassManagerProvider.get());
    injectLaunchActivityHelper(instance, launchActivityHelperProvider.get());
    injectNetworkDao(instance, networkDaoProvider.get());
    injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; it assigns the field directly, which
   * requires the field to stay non-private.
   */
  public static void injectBackgroundExecutor(
      SplashActivity instance, Executor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  public static void injectForegroundExecutor(
      SplashActivity instance, UiExecutor foregroundExecutor) {
    instance.foregroundExecutor = foregroundExecutor;
  }

  public static void injectConfiguration(SplashActivity instance, AppConfiguration configuration) {
    instance.configuration = configuration;
  }

  /**
   * No null check: a null from the provider is stored as is, and the activity would fail on its
   * first view call in onCreate.
   */
  public static void injectView(SplashActivity instance, SplashActivity.View view) {
    instance.view = view;
  }

  public static void injectUserDataStore(SplashActivity instance, UserDataStore userDataStore) {
    instance.userDataStore = userDataStore;
  }

  public static void injectTypefaceLoader(SplashActivity instance, TypefaceLoader typefaceLoader) {
    instance.typefaceLoader = typefaceLoader;
  }

  public static void injectSeatClassManager(
      SplashActivity instance, SeatClassManager seatClassManager) {
    instance.seatClassManager = seatClassManager;
  }

  public static void injectLaunchActivityHelper(
      SplashActivity instance, LaunchActivityHelper launchActivityHelper) {
    instance.launchActivityHelper = launchActivityHelper;
  }

  public static void injectNetworkDao(SplashActivity instance, NetworkDao networkDao) {
    instance.networkDao = networkDao;
  }

  public static void injectWidevineProvisionUtil(
      SplashActivity instance, WidevineProvisionUtil widevineProvisionUtil) {
    instance.widevineProvisionUtil = widevineProvisionUtil;
  }
}
