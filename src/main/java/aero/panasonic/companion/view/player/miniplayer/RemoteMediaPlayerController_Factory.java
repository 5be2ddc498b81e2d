/*
 * Supplies RemoteMediaPlayerController instances wired with eight dependencies: pairing and paired
 * playback managers, a media DAO, a background executor, a UI executor, a live TV metadata
 * provider, a network DAO and a connectivity helper. create only stores the eight providers. get
 * routes them through provideInstance, which resolves each once and passes the results to the
 * controller constructor in field order. newRemoteMediaPlayerController accepts ready instances
 * instead.
 */
package aero.panasonic.companion.view.player.miniplayer;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.network.NetworkDao;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class RemoteMediaPlayerController_Factory
    implements Factory<RemoteMediaPlayerController> {
  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<PairedPlaybackManager> pairedPlaybackManagerProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  /**
   * Bound as a plain java.util.concurrent.Executor, distinct from the UiExecutor below. The two
   * executors reach the controller in separate constructor positions.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  /**
   * Despite its name, this field is a Provider wrapping an ExtvMetadataProvider; its get() returns
   * the metadata provider passed to the controller.
   */
  private final Provider<ExtvMetadataProvider> extvMetadataProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider;

  public RemoteMediaPlayerController_Factory(
      Provider<PairingManager> pairingManagerProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider) {
    this.pairingManagerProvider = pairingManagerProvider;
    this.pairedPlaybackManagerProvider = pairedPlaybackManagerProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.extvMetadataProvider = extvMetadataProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.ifeConnectivityHelperProvider = ifeConnectivityHelperProvider;
  }

  @Override
  public RemoteMediaPlayerController get() {
    // Forwards the unresolved providers, so each get resolves all eight anew and builds a new
    // controller.
    return provideInstance(
        pairingManagerProvider,
        pairedPlaybackManagerProvider,
        mediaDaoProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        extvMetadataProvider,
        networkDaoProvider,
        ifeConnectivityHelperProvider);
  }

  public static RemoteMediaPlayerController provideInstance(
      Provider<PairingManager> pairingManagerProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider) {
    // The arguments are evaluated left to right, from the pairing manager to the connectivity
    // helper. A provider that throws stops construction before the later providers are called.
    return new RemoteMediaPlayerController(
        pairingManagerProvider.get(),
        pairedPlaybackManagerProvider.get(),
        mediaDaoProvider.get(),
        backgroundExecutorProvider.get(),
        uiExecutorProvider.get(),
        extvMetadataProvider.get(),
        networkDaoProvider.get(),
        ifeConnectivityHelperProvider.get());
  }

  /**
   * Creates a new factory around the eight providers without calling any of them.
   */
  public static RemoteMediaPlayerController_Factory create(
      Provider<PairingManager> pairingManagerProvider,
      Provider<PairedPlaybackManager> pairedPlaybackManagerProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider) {
    return new RemoteMediaPlayerController_Factory(
        pairingManagerProvider,
        pairedPlaybackManagerProvider,
        mediaDaoProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        extvMetadataProvider,
        networkDaoProvider,
        ifeConnectivityHelperProvider);
  }

  /**
   * Constructs the controller directly from eight already resolved objects, bypassing providers.
   */
  public static RemoteMediaPlayerController newRemoteMediaPlayerController(
      PairingManager pairingManager,
      PairedPlaybackManager pairedPlaybackManager,
      MediaDao mediaDao,
      Executor backgroundExecutor,
      UiExecutor uiExecutor,
      ExtvMetadataProvider extvMetadataProvider,
      NetworkDao networkDao,
      IFEConnectivityHelper ifeConnectivityHelper) {
    return new RemoteMediaPlayerController(
        pairingManager,
        pairedPlaybackManager,
        mediaDao,
        backgroundExecutor,
        uiExecutor,
        extvMetadataProvider,
        networkDao,
        ifeConnectivityHelper);
  }
}
