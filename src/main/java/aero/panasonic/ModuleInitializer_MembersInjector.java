/*
 * Fills ModuleInitializer's injectable fields from one provider per field. Each injectMembers call
 * asks every provider for a value and writes it straight into the matching package-private field.
 * The static inject methods set one field each, with no null check, and can be used without a
 * MembersInjector instance.
 */
package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector. It lives in the same package because it writes the
 * package-private fields directly.
 */
public final class ModuleInitializer_MembersInjector implements MembersInjector<ModuleInitializer> {
  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<SeatClassManager> seatClassManagerProvider;

  private final Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; no value is resolved until injectMembers.
   */
  public ModuleInitializer_MembersInjector(
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Context> contextProvider) {
    this.typefaceLoaderProvider = typefaceLoaderProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.seatClassManagerProvider = seatClassManagerProvider;
    this.audioPlaybackStateManagerProvider = audioPlaybackStateManagerProvider;
    this.widevineProvisionUtilProvider = widevineProvisionUtilProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<ModuleInitializer> create(
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Context> contextProvider) {
    return new ModuleInitializer_MembersInjector(
        typefaceLoaderProvider,
        uiExecutorProvider,
        seatClassManagerProvider,
        audioPlaybackStateManagerProvider,
        widevineProvisionUtilProvider,
        appConfigurationProvider,
        analyticsManagerProvider,
        contextProvider);
  }

  @Override
  public void injectMembers(ModuleInitializer instance) {
    // Each get() returns a shared or a fresh instance according to how that binding is scoped.
    // Fields are filled in declaration order, one get() per provider per call.
    injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    injectUiExecutor(instance, uiExecutorProvider.get());
    injectSeatClassManager(instance, seatClassManagerProvider.get());
    injectAudioPlaybackStateManager(instance, audioPlaybackStateManagerProvider.get());
    injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Stores whatever value is passed, including null.
   */
  public static void injectTypefaceLoader(
      ModuleInitializer instance, TypefaceLoader typefaceLoader) {
    instance.typefaceLoader = typefaceLoader;
  }

  public static void injectUiExecutor(ModuleInitializer instance, UiExecutor uiExecutor) {
    instance.uiExecutor = uiExecutor;
  }

  public static void injectSeatClassManager(
      ModuleInitializer instance, SeatClassManager seatClassManager) {
    instance.seatClassManager = seatClassManager;
  }

  public static void injectAudioPlaybackStateManager(
      ModuleInitializer instance, AudioPlaybackStateManager audioPlaybackStateManager) {
    instance.audioPlaybackStateManager = audioPlaybackStateManager;
  }

  public static void injectWidevineProvisionUtil(
      ModuleInitializer instance, WidevineProvisionUtil widevineProvisionUtil) {
    instance.widevineProvisionUtil = widevineProvisionUtil;
  }

  public static void injectAppConfiguration(
      ModuleInitializer instance, AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectAnalyticsManager(
      ModuleInitializer instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * The stored Context is whatever the graph binds for Context.
   */
  public static void injectContext(ModuleInitializer instance, Context context) {
    instance.context = context;
  }
}
