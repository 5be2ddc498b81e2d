/*
 * Dagger factory for PairedPlaybackManagerV1. It holds providers for the pairing manager,
 * background executor, UI executor, media DAO and live TV metadata provider. get resolves all five
 * and constructs a new manager on each call. Because the manager's constructor registers it with
 * the pairing manager, each call also adds another pairing listener. newPairedPlaybackManagerV1
 * does the same construction from values the caller already holds.
 */
package aero.panasonic.companion.connectivity;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class PairedPlaybackManagerV1_Factory implements Factory<PairedPlaybackManagerV1> {
  /**
   * The providers are held unresolved, so each get call asks every provider again.
   */
  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<ExtvMetadataProvider> extvMetadataProvider;

  public PairedPlaybackManagerV1_Factory(
      Provider<PairingManager> pairingManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider) {
    this.pairingManagerProvider = pairingManagerProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.extvMetadataProvider = extvMetadataProvider;
  }

  @Override
  public PairedPlaybackManagerV1 get() {
    return provideInstance(pairingManagerProvider, backgroundExecutorProvider, uiExecutorProvider, mediaDaoProvider, extvMetadataProvider);
  }

  public static PairedPlaybackManagerV1 provideInstance(
      Provider<PairingManager> pairingManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider) {
    // Resolved values are passed positionally and must match the constructor's order: pairing
    // manager, background executor, UI executor, DAO, metadata provider.
    return new PairedPlaybackManagerV1(pairingManagerProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get(), mediaDaoProvider.get(), extvMetadataProvider.get());
  }

  public static PairedPlaybackManagerV1_Factory create(
      Provider<PairingManager> pairingManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider) {
    // Only stores the providers; construction waits until get is called.
    return new PairedPlaybackManagerV1_Factory(pairingManagerProvider, backgroundExecutorProvider, uiExecutorProvider, mediaDaoProvider, extvMetadataProvider);
  }

  public static PairedPlaybackManagerV1 newPairedPlaybackManagerV1(PairingManager pairingManager, Executor backgroundExecutor, UiExecutor uiExecutor, MediaDao mediaDao, ExtvMetadataProvider extvMetadataProvider) {
    // Has the same registration side effect as get, since it calls the same constructor.
    return new PairedPlaybackManagerV1(pairingManager, backgroundExecutor, uiExecutor, mediaDao, extvMetadataProvider);
  }
}
