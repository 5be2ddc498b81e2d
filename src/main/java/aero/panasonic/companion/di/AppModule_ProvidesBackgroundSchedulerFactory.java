/*
 * Supplies an RxJava Scheduler that AppModule builds from a background Executor. The executor is
 * fetched from its provider at each get and passed to the module. Which executor the module
 * receives is therefore decided by that provider at call time.
 */
package aero.panasonic.companion.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AppModule_ProvidesBackgroundSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  private final Provider<Executor> backgroundExecutorProvider;

  public AppModule_ProvidesBackgroundSchedulerFactory(AppModule module,
      Provider<Executor> backgroundExecutorProvider) {
    this.module = module;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module, backgroundExecutorProvider);
  }

  public static Scheduler provideInstance(AppModule module,
      Provider<Executor> backgroundExecutorProvider) {
    // The executor is resolved before the module call. If that provider fails, the call stops here
    // and the module method never runs.
    return proxyProvidesBackgroundScheduler(module, backgroundExecutorProvider.get());
  }

  public static AppModule_ProvidesBackgroundSchedulerFactory create(AppModule module,
      Provider<Executor> backgroundExecutorProvider) {
    return new AppModule_ProvidesBackgroundSchedulerFactory(module, backgroundExecutorProvider);
  }

  public static Scheduler proxyProvidesBackgroundScheduler(AppModule instance,
      Executor backgroundExecutor) {
    // A null scheduler raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesBackgroundScheduler(backgroundExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
