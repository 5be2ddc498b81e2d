/*
 * Builds CollapsedMiniPlayerPresenter objects for the dependency-injection graph. It holds one
 * javax.inject Provider per constructor argument and resolves all seven each time an instance is
 * requested. The graph calls create once with the providers, then calls get whenever a presenter
 * is needed. get forwards to provideInstance, which pulls a value from every provider and passes
 * them to the constructor in its declared order. newCollapsedMiniPlayerPresenter skips the
 * providers for callers that already hold the resolved values.
 */
package aero.panasonic.companion.view.player.miniplayer;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.network.NetworkDao;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CollapsedMiniPlayerPresenter_Factory implements Factory<CollapsedMiniPlayerPresenter> {
  /**
   * Each provider field is stored as given and only dereferenced inside get, so a null provider is
   * not noticed until the first presenter is built, where it throws NullPointerException.
   */
  private final Provider<MediaPlayerController> mediaPlayerControllerProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<ExtvMetadataProvider> extvMetadataProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public CollapsedMiniPlayerPresenter_Factory(
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    this.mediaPlayerControllerProvider = mediaPlayerControllerProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.extvMetadataProvider = extvMetadataProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public CollapsedMiniPlayerPresenter get() {
    // No instance is cached here, so two calls to get build two presenters. The arguments they
    // receive may still be shared objects if the providers themselves return shared ones.
    return provideInstance(mediaPlayerControllerProvider, mediaDaoProvider, backgroundExecutorProvider, uiExecutorProvider, extvMetadataProvider, pairingManagerProvider, networkDaoProvider);
  }

  public static CollapsedMiniPlayerPresenter provideInstance(
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    // Providers are resolved left to right in constructor order, and every dependency is obtained
    // before the constructor starts; if any get throws, no presenter is created.
    return new CollapsedMiniPlayerPresenter(mediaPlayerControllerProvider.get(), mediaDaoProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get(), extvMetadataProvider.get(), pairingManagerProvider.get(), networkDaoProvider.get());
  }

  public static CollapsedMiniPlayerPresenter_Factory create(
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    // Only wraps the providers; nothing is resolved until get is called, so the graph can wire
    // this factory before any dependency has been built.
    return new CollapsedMiniPlayerPresenter_Factory(mediaPlayerControllerProvider, mediaDaoProvider, backgroundExecutorProvider, uiExecutorProvider, extvMetadataProvider, pairingManagerProvider, networkDaoProvider);
  }

  public static CollapsedMiniPlayerPresenter newCollapsedMiniPlayerPresenter(
      MediaPlayerController mediaPlayerController,
      MediaDao mediaDao, Executor backgroundExecutor,
      UiExecutor uiExecutor, ExtvMetadataProvider extvMetadataProvider,
      PairingManager pairingManager, NetworkDao networkDao) {
    // Same constructor call as provideInstance but with values the caller has already resolved, so
    // the providers and their scoping play no part; both methods must change together when the
    // constructor does.
    return new CollapsedMiniPlayerPresenter(mediaPlayerController, mediaDao, backgroundExecutor, uiExecutor, extvMetadataProvider, pairingManager, networkDao);
  }
}
