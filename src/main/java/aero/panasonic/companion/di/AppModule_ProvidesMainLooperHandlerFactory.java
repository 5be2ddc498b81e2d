/*
 * Supplies an Android Handler by calling AppModule.providesMainLooperHandler, which takes no
 * dependencies, and rejects a null result.
 */
package aero.panasonic.companion.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesMainLooperHandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public AppModule_ProvidesMainLooperHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideInstance(module);
  }

  public static Handler provideInstance(AppModule module) {
    // With no Provider arguments, this just forwards the module to the proxy; the module method
    // runs again on each call.
    return proxyProvidesMainLooperHandler(module);
  }

  public static AppModule_ProvidesMainLooperHandlerFactory create(AppModule module) {
    return new AppModule_ProvidesMainLooperHandlerFactory(module);
  }

  public static Handler proxyProvidesMainLooperHandler(AppModule instance) {
    // A null Handler from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesMainLooperHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
