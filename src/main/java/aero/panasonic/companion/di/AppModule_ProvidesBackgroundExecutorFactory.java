/*
 * Supplies the Executor that AppModule designates for background work, taking no inputs beyond the
 * module.
 */
package aero.panasonic.companion.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class AppModule_ProvidesBackgroundExecutorFactory implements Factory<Executor> {
  private final AppModule module;

  public AppModule_ProvidesBackgroundExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    // No instance is cached here, so each call reaches the module method again.
    return provideInstance(module);
  }

  public static Executor provideInstance(AppModule module) {
    return proxyProvidesBackgroundExecutor(module);
  }

  public static AppModule_ProvidesBackgroundExecutorFactory create(AppModule module) {
    return new AppModule_ProvidesBackgroundExecutorFactory(module);
  }

  public static Executor proxyProvidesBackgroundExecutor(AppModule instance) {
    // checkNotNull guards injection against a null executor by throwing with this message.
    return Preconditions.checkNotNull(instance.providesBackgroundExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
