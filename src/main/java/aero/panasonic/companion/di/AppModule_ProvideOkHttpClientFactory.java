/*
 * Supplies an OkHttpClient by handing an Android Context from its Provider to
 * AppModule.provideOkHttpClient. Instance and static entry points reach the module through the
 * same proxy method. The client is not cached here.
 */
package aero.panasonic.companion.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideOkHttpClientFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, contextProvider);
  }

  public static OkHttpClient provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // A Context is fetched per call, and provideOkHttpClient runs again each time get() is
    // invoked.
    return proxyProvideOkHttpClient(module, contextProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance, Context context) {
    // checkNotNull turns a null client from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
