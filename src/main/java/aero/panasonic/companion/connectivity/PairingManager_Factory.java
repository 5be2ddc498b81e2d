/*
 * Builds PairingManager instances for Dagger by resolving twelve providers and passing their
 * values by position into the PairingManager constructor. The component calls create once with the
 * providers, then calls get for each request. get forwards to the static provideInstance, which
 * calls get on every provider and constructs a new PairingManager. newPairingManager takes
 * ready-made dependencies instead of providers and skips the provider lookups. The factory holds
 * no mutable state and caches nothing, so any reuse of the result comes from how the supplied
 * providers or the surrounding component are scoped.
 */
package aero.panasonic.companion.connectivity;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the class is itself a Provider of PairingManager and can be
 * handed to other generated code wherever a Provider is expected.
 */
public final class PairingManager_Factory implements Factory<PairingManager> {
  /**
   * Each provider field is set once in the constructor and read on every get call. None is checked
   * for null here, so a null provider only fails later, when provideInstance calls get on it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<SeatClassManager> seatClassManagerProvider;

  private final Provider<PairedLaunchManager> pairedLaunchManagerProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  /**
   * The name parentalControlsMangerProvider is also used in the constructor, in create and in
   * provideInstance, so a rename must cover all four places.
   */
  private final Provider<ParentalControlsManager> parentalControlsMangerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public PairingManager_Factory(
      Provider<Context> contextProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<InFlight> inFlightProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<PairedLaunchManager> pairedLaunchManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<ParentalControlsManager> parentalControlsMangerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    this.contextProvider = contextProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.inFlightProvider = inFlightProvider;
    this.seatClassManagerProvider = seatClassManagerProvider;
    this.pairedLaunchManagerProvider = pairedLaunchManagerProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.parentalControlsMangerProvider = parentalControlsMangerProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  /**
   * Each call yields a fresh PairingManager because provideInstance always invokes the
   * constructor. Calling get twice with unscoped providers therefore creates two separate objects
   * with separate dependencies.
   */
  @Override
  public PairingManager get() {
    return provideInstance(
        contextProvider,
        userDataStoreProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        appConfigurationProvider,
        mediaDaoProvider,
        inFlightProvider,
        seatClassManagerProvider,
        pairedLaunchManagerProvider,
        playbackManagerProvider,
        parentalControlsMangerProvider,
        networkDaoProvider);
  }

  /**
   * Static, so other generated code can build a PairingManager from providers without holding a
   * factory instance.
   */
  public static PairingManager provideInstance(
      Provider<Context> contextProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<InFlight> inFlightProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<PairedLaunchManager> pairedLaunchManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<ParentalControlsManager> parentalControlsMangerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    // Provider values are fetched left to right in Java's argument evaluation order, from
    // contextProvider to networkDaoProvider. Each value is passed in the same position as the
    // matching PairingManager constructor parameter, so swapping two arguments of the same type
    // would compile but wire the wrong dependency.
    return new PairingManager(
        contextProvider.get(),
        userDataStoreProvider.get(),
        backgroundExecutorProvider.get(),
        uiExecutorProvider.get(),
        appConfigurationProvider.get(),
        mediaDaoProvider.get(),
        inFlightProvider.get(),
        seatClassManagerProvider.get(),
        pairedLaunchManagerProvider.get(),
        playbackManagerProvider.get(),
        parentalControlsMangerProvider.get(),
        networkDaoProvider.get());
  }

  /**
   * Only wraps the providers. No provider is called until get runs, so building the factory has no
   * effect on the dependencies.
   */
  public static PairingManager_Factory create(
      Provider<Context> contextProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<InFlight> inFlightProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<PairedLaunchManager> pairedLaunchManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<ParentalControlsManager> parentalControlsMangerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    return new PairingManager_Factory(
        contextProvider,
        userDataStoreProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        appConfigurationProvider,
        mediaDaoProvider,
        inFlightProvider,
        seatClassManagerProvider,
        pairedLaunchManagerProvider,
        playbackManagerProvider,
        parentalControlsMangerProvider,
        networkDaoProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold each dependency. The argument
   * order must match the constructor in the same way as in provideInstance.
   */
  public static PairingManager newPairingManager(
      Context context,
      UserDataStore userDataStore,
      Executor backgroundExecutor,
      UiExecutor uiExecutor,
      AppConfiguration appConfiguration,
      MediaDao mediaDao,
      InFlight inFlight,
      SeatClassManager seatClassManager,
      PairedLaunchManager pairedLaunchManager,
      PlaybackManager playbackManager,
      ParentalControlsManager parentalControlsMangerm,
      NetworkDao networkDao) {
    return new PairingManager(
        context,
        userDataStore,
        backgroundExecutor,
        uiExecutor,
        appConfiguration,
        mediaDao,
        inFlight,
        seatClassManager,
        pairedLaunchManager,
        playbackManager,
        parentalControlsMangerm,
        networkDao);
  }
}
