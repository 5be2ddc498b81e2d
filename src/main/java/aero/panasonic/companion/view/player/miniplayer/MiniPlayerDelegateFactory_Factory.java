/*
 * Builds MiniPlayerDelegateFactory objects from five dependencies: a mini player presenter, an
 * audio selector delegate factory, a media player provider factory, an advertising manager and a
 * network DAO. create only stores the five providers and resolves nothing. Resolution happens when
 * get is called: it hands the providers to provideInstance, which calls each one once and passes
 * the results to the constructor in the same order. newMiniPlayerDelegateFactory skips providers
 * entirely and takes ready instances.
 */
package aero.panasonic.companion.view.player.miniplayer;

import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its only state is the five final providers, so one instance can serve any number of get calls,
 * and each call returns a new MiniPlayerDelegateFactory.
 */
public final class MiniPlayerDelegateFactory_Factory
    implements Factory<MiniPlayerDelegateFactory> {
  private final Provider<MiniPlayerPresenter> presenterProvider;

  private final Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider;

  private final Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  private final Provider<AdvertisingManager> advertisingManagerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public MiniPlayerDelegateFactory_Factory(
      Provider<MiniPlayerPresenter> presenterProvider,
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    this.presenterProvider = presenterProvider;
    this.audioSelectorDelegateFactoryProvider = audioSelectorDelegateFactoryProvider;
    this.mediaPlayerProviderFactoryProvider = mediaPlayerProviderFactoryProvider;
    this.advertisingManagerProvider = advertisingManagerProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public MiniPlayerDelegateFactory get() {
    // The stored providers are passed rather than values, so every get reads each provider again.
    // Whether the dependencies are shared or fresh is decided by those providers, not here.
    return provideInstance(
        presenterProvider,
        audioSelectorDelegateFactoryProvider,
        mediaPlayerProviderFactoryProvider,
        advertisingManagerProvider,
        networkDaoProvider);
  }

  public static MiniPlayerDelegateFactory provideInstance(
      Provider<MiniPlayerPresenter> presenterProvider,
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    // Java evaluates these arguments left to right, so the presenter is resolved first and the
    // network DAO last. If one provider throws, the later ones are not called and no delegate
    // factory is built.
    return new MiniPlayerDelegateFactory(
        presenterProvider.get(),
        audioSelectorDelegateFactoryProvider.get(),
        mediaPlayerProviderFactoryProvider.get(),
        advertisingManagerProvider.get(),
        networkDaoProvider.get());
  }

  /**
   * Stores the providers without calling any of them, so a dependency that is not yet ready is not
   * touched until get runs.
   */
  public static MiniPlayerDelegateFactory_Factory create(
      Provider<MiniPlayerPresenter> presenterProvider,
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    return new MiniPlayerDelegateFactory_Factory(
        presenterProvider,
        audioSelectorDelegateFactoryProvider,
        mediaPlayerProviderFactoryProvider,
        advertisingManagerProvider,
        networkDaoProvider);
  }

  /**
   * Constructs directly from instances the caller already holds, with no provider lookup.
   */
  public static MiniPlayerDelegateFactory newMiniPlayerDelegateFactory(
      MiniPlayerPresenter presenter,
      AudioSelectorDelegateFactory audioSelectorDelegateFactory,
      MediaPlayerProviderFactory mediaPlayerProviderFactory,
      AdvertisingManager advertisingManager,
      NetworkDao networkDao) {
    return new MiniPlayerDelegateFactory(
        presenter,
        audioSelectorDelegateFactory,
        mediaPlayerProviderFactory,
        advertisingManager,
        networkDao);
  }
}
