/*
 * Dagger Factory for EntertainmentCategoriesDelegateFactory. It keeps one Provider for each
 * constructor dependency, and each get() takes a value from every provider and calls the
 * constructor. The static create wraps providers, provideInstance turns providers into a finished
 * instance, and newEntertainmentCategoriesDelegateFactory calls the constructor with values that
 * are already resolved. Every method passes the dependencies in the constructor's parameter order.
 */
package aero.panasonic.companion.view.entertainment.categoryroot;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class EntertainmentCategoriesDelegateFactory_Factory implements Factory<EntertainmentCategoriesDelegateFactory> {
  /**
   * Providers are stored without being resolved; no value is fetched until get() runs.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider;

  public EntertainmentCategoriesDelegateFactory_Factory(
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider) {
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.targetScreenIntentInflatorProvider = targetScreenIntentInflatorProvider;
  }

  /**
   * Nothing is cached here: two get() calls build two distinct factory instances. The dependencies
   * inside them are shared only if their providers return the same object.
   */
  @Override
  public EntertainmentCategoriesDelegateFactory get() {
    return provideInstance(
        backgroundExecutorProvider,
        uiExecutorProvider,
        mediaDaoProvider,
        appConfigurationProvider,
        targetScreenIntentInflatorProvider);
  }

  /**
   * Calls get() on each provider in constructor order, so a provider that fails stops construction
   * before the constructor runs.
   */
  public static EntertainmentCategoriesDelegateFactory provideInstance(
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider) {
    return new EntertainmentCategoriesDelegateFactory(
        backgroundExecutorProvider.get(),
        uiExecutorProvider.get(),
        mediaDaoProvider.get(),
        appConfigurationProvider.get(),
        targetScreenIntentInflatorProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is requested at this point.
   */
  public static EntertainmentCategoriesDelegateFactory_Factory create(
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider) {
    return new EntertainmentCategoriesDelegateFactory_Factory(
        backgroundExecutorProvider,
        uiExecutorProvider,
        mediaDaoProvider,
        appConfigurationProvider,
        targetScreenIntentInflatorProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all five dependencies.
   */
  public static EntertainmentCategoriesDelegateFactory newEntertainmentCategoriesDelegateFactory(
      Executor backgroundExecutor,
      UiExecutor uiExecutor,
      MediaDao mediaDao,
      AppConfiguration appConfiguration,
      TargetScreenIntentInflator targetScreenIntentInflator) {
    return new EntertainmentCategoriesDelegateFactory(backgroundExecutor, uiExecutor, mediaDao, appConfiguration, targetScreenIntentInflator);
  }
}
