/*
 * Supplies a SeatbackPairStateManager by resolving its two dependencies, a
 * MediaPlayerControlIntentBroadcaster and a UserInfoManager, from providers and passing them to
 * AppModule.providesSeatbackPairStateManager. Each get() resolves both providers again and calls
 * the module method again, and this class keeps no instance of its own.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.connectivity.SeatbackPairStateManager;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;
import aero.panasonic.companion.userdata.UserInfoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSeatbackPairStateManagerFactory implements Factory<SeatbackPairStateManager> {
  private final AppModule module;

  /**
   * Resolved before userInfoManagerProvider in provideInstance because Java evaluates arguments
   * left to right. If either provider throws, the module method is not reached.
   */
  private final Provider<MediaPlayerControlIntentBroadcaster> broadcasterProvider;

  private final Provider<UserInfoManager> userInfoManagerProvider;

  public AppModule_ProvidesSeatbackPairStateManagerFactory(
      AppModule module,
      Provider<MediaPlayerControlIntentBroadcaster> broadcasterProvider,
      Provider<UserInfoManager> userInfoManagerProvider) {
    this.module = module;
    this.broadcasterProvider = broadcasterProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  @Override
  public SeatbackPairStateManager get() {
    return provideInstance(module, broadcasterProvider, userInfoManagerProvider);
  }

  public static SeatbackPairStateManager provideInstance(
      AppModule module,
      Provider<MediaPlayerControlIntentBroadcaster> broadcasterProvider,
      Provider<UserInfoManager> userInfoManagerProvider) {
    return proxyProvidesSeatbackPairStateManager(
        module, broadcasterProvider.get(), userInfoManagerProvider.get());
  }

  public static AppModule_ProvidesSeatbackPairStateManagerFactory create(
      AppModule module,
      Provider<MediaPlayerControlIntentBroadcaster> broadcasterProvider,
      Provider<UserInfoManager> userInfoManagerProvider) {
    // Stores the providers without calling them, so nothing is resolved until get() runs.
    return new AppModule_ProvidesSeatbackPairStateManagerFactory(
        module, broadcasterProvider, userInfoManagerProvider);
  }

  public static SeatbackPairStateManager proxyProvidesSeatbackPairStateManager(
      AppModule instance,
      MediaPlayerControlIntentBroadcaster mediaPlayerControlIntentBroadcaster,
      UserInfoManager userInfoManager) {
    // Fails with a NullPointerException and this message when the module method returns null,
    // instead of passing null on to whatever depends on the manager.
    return Preconditions.checkNotNull(
        instance.providesSeatbackPairStateManager(
            mediaPlayerControlIntentBroadcaster, userInfoManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
