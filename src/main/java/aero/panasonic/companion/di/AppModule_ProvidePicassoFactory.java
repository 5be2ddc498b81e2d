/*
 * Supplies the Picasso instance by passing the Android Application and an OkHttpClient, each taken
 * from its own Provider, to AppModule.providePicasso. The get() method and the static
 * provideInstance share one path. That path resolves both Providers and calls the module through
 * the proxy method, returning the result unchanged apart from a null check.
 */
package aero.panasonic.companion.di;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvidePicassoFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    return provideInstance(module, applicationProvider, clientProvider);
  }

  public static Picasso provideInstance(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {
    // The Application is resolved before the OkHttpClient, in argument order. If either Provider
    // throws, providePicasso is not called.
    return proxyProvidePicasso(module, applicationProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvidePicassoFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvidePicassoFactory(module, applicationProvider, clientProvider);
  }

  public static Picasso proxyProvidePicasso(
      AppModule instance, Application app, OkHttpClient client) {
    // A null Picasso from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providePicasso(app, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
