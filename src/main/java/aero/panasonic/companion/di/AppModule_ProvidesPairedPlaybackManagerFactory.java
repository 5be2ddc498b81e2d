/*
 * Supplies a PairedPlaybackManager by passing a PairedPlaybackManagerV1 from its provider to
 * AppModule.providesPairedPlaybackManager. get() routes through the static provideInstance, which
 * resolves the V1 instance and then calls proxyProvidesPairedPlaybackManager, where the module
 * result is null-checked.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairedPlaybackManagerV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPairedPlaybackManagerFactory implements Factory<PairedPlaybackManager> {
  private final AppModule module;

  /**
   * This provider is queried once per get(). The factory caches nothing, so reuse of the V1
   * manager depends only on this provider.
   */
  private final Provider<PairedPlaybackManagerV1> pairedPlaybackManagerV1Provider;

  public AppModule_ProvidesPairedPlaybackManagerFactory(AppModule module,
      Provider<PairedPlaybackManagerV1> pairedPlaybackManagerV1Provider) {
    this.module = module;
    this.pairedPlaybackManagerV1Provider = pairedPlaybackManagerV1Provider;
  }

  @Override
  public PairedPlaybackManager get() {
    return provideInstance(module, pairedPlaybackManagerV1Provider);
  }

  public static PairedPlaybackManager provideInstance(AppModule module,
      Provider<PairedPlaybackManagerV1> pairedPlaybackManagerV1Provider) {
    return proxyProvidesPairedPlaybackManager(module, pairedPlaybackManagerV1Provider.get());
  }

  public static AppModule_ProvidesPairedPlaybackManagerFactory create(AppModule module,
      Provider<PairedPlaybackManagerV1> pairedPlaybackManagerV1Provider) {
    return new AppModule_ProvidesPairedPlaybackManagerFactory(module, pairedPlaybackManagerV1Provider);
  }

  /**
   * Lets a caller that already holds a PairedPlaybackManagerV1 invoke the module method directly.
   * The null check still applies and throws NullPointerException with the message below.
   */
  public static PairedPlaybackManager proxyProvidesPairedPlaybackManager(AppModule instance,
      PairedPlaybackManagerV1 pairedPlaybackManagerV1) {
    return Preconditions.checkNotNull(instance.providesPairedPlaybackManager(pairedPlaybackManagerV1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
