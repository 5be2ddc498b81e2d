/*
 * Implements Dagger's Factory for MediaCategoriesDelegateFactory, turning seven Providers into a
 * new instance. The constructor only stores the providers. get() resolves each one at call time
 * through provideInstance and passes the results to the injected constructor, so every get()
 * yields a fresh factory object. create wraps given providers in a new Factory, while
 * newMediaCategoriesDelegateFactory skips providers and builds directly from ready instances.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class MediaCategoriesDelegateFactory_Factory implements Factory<MediaCategoriesDelegateFactory> {
  /**
   * Each provider field feeds one constructor parameter of MediaCategoriesDelegateFactory, in the
   * same order.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AdvertisingManager> advertisingManagerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public MediaCategoriesDelegateFactory_Factory(
      Provider<Executor> executorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    this.executorProvider = executorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.picassoProvider = picassoProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.advertisingManagerProvider = advertisingManagerProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public MediaCategoriesDelegateFactory get() {
    // Nothing is cached here; whether the dependencies are shared between calls depends on what
    // each Provider returns.
    return provideInstance(
        executorProvider,
        uiExecutorProvider,
        mediaDaoProvider,
        picassoProvider,
        appConfigurationProvider,
        advertisingManagerProvider,
        networkDaoProvider);
  }

  /**
   * The Provider.get() calls run in the order of the constructor's parameters, all before the
   * object is built.
   */
  public static MediaCategoriesDelegateFactory provideInstance(
      Provider<Executor> executorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    return new MediaCategoriesDelegateFactory(
        executorProvider.get(),
        uiExecutorProvider.get(),
        mediaDaoProvider.get(),
        picassoProvider.get(),
        appConfigurationProvider.get(),
        advertisingManagerProvider.get(),
        networkDaoProvider.get());
  }

  /**
   * Static entry point that stores the providers as given; none of them is called until get().
   */
  public static MediaCategoriesDelegateFactory_Factory create(
      Provider<Executor> executorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    return new MediaCategoriesDelegateFactory_Factory(
        executorProvider,
        uiExecutorProvider,
        mediaDaoProvider,
        picassoProvider,
        appConfigurationProvider,
        advertisingManagerProvider,
        networkDaoProvider);
  }

  /**
   * For callers that already hold the dependencies; it is equivalent to calling the injected
   * constructor directly.
   */
  public static MediaCategoriesDelegateFactory newMediaCategoriesDelegateFactory(
      Executor executor,
      UiExecutor uiExecutor,
      MediaDao mediaDao,
      Picasso picasso,
      AppConfiguration appConfiguration,
      AdvertisingManager advertisingManager,
      NetworkDao networkDao) {
    return new MediaCategoriesDelegateFactory(
        executor,
        uiExecutor,
        mediaDao,
        picasso,
        appConfiguration,
        advertisingManager,
        networkDao);
  }
}
