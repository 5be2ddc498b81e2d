/*
 * Creates the UiExecutor binding by passing an Android Handler to
 * AppModule.providesForegroundExecutor. get() resolves the Handler, the proxy builds the executor
 * through the module, and a null result becomes a NullPointerException.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.concurrent.UiExecutor;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesForegroundExecutorFactory implements Factory<UiExecutor> {
  private final AppModule module;

  /**
   * Supplies the Handler the executor is built from; it is fetched again on every get().
   */
  private final Provider<Handler> mainLooperHandlerProvider;

  public AppModule_ProvidesForegroundExecutorFactory(
      AppModule module, Provider<Handler> mainLooperHandlerProvider) {
    this.module = module;
    this.mainLooperHandlerProvider = mainLooperHandlerProvider;
  }

  @Override
  public UiExecutor get() {
    return provideInstance(module, mainLooperHandlerProvider);
  }

  public static UiExecutor provideInstance(
      AppModule module, Provider<Handler> mainLooperHandlerProvider) {
    // The module runs once per call, so each get() yields whatever UiExecutor the module returns
    // for that Handler.
    return proxyProvidesForegroundExecutor(module, mainLooperHandlerProvider.get());
  }

  public static AppModule_ProvidesForegroundExecutorFactory create(
      AppModule module, Provider<Handler> mainLooperHandlerProvider) {
    return new AppModule_ProvidesForegroundExecutorFactory(module, mainLooperHandlerProvider);
  }

  public static UiExecutor proxyProvidesForegroundExecutor(AppModule instance, Handler handler) {
    // checkNotNull returns the executor unchanged when it is non-null and throws a
    // NullPointerException with this message when it is null.
    return Preconditions.checkNotNull(
        instance.providesForegroundExecutor(handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
