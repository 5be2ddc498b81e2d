/*
 * Builds AdvertisingManager objects for Dagger from an Android Context, an InFlight service and an
 * AdvertisingLanguageProvider. create stores the providers. get resolves all three through
 * provideInstance each time it is called. newAdvertisingManager accepts instances that are already
 * resolved. Each path calls the AdvertisingManager constructor, so the factory caches nothing.
 */
package aero.panasonic.companion.model.advertising;

import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisingManager_Factory implements Factory<AdvertisingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  /**
   * Named languageProvider, but it supplies an AdvertisingLanguageProvider and is resolved like
   * the other two.
   */
  private final Provider<AdvertisingLanguageProvider> languageProvider;

  public AdvertisingManager_Factory(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<AdvertisingLanguageProvider> languageProvider) {
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public AdvertisingManager get() {
    return provideInstance(contextProvider, inFlightProvider, languageProvider);
  }

  /**
   * Resolves context, then InFlight, then the language provider, and passes them in that order.
   */
  public static AdvertisingManager provideInstance(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<AdvertisingLanguageProvider> languageProvider) {
    return new AdvertisingManager(contextProvider.get(), inFlightProvider.get(), languageProvider.get());
  }

  public static AdvertisingManager_Factory create(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<AdvertisingLanguageProvider> languageProvider) {
    return new AdvertisingManager_Factory(contextProvider, inFlightProvider, languageProvider);
  }

  /**
   * Skips the providers and hands the given objects to the constructor unchanged.
   */
  public static AdvertisingManager newAdvertisingManager(Context context, InFlight inFlight,
      AdvertisingLanguageProvider languageProvider) {
    return new AdvertisingManager(context, inFlight, languageProvider);
  }
}
