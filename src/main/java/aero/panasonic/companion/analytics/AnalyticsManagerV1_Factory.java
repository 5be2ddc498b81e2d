/*
 * Dagger factory for AnalyticsManagerV1, wiring an Android Context, the InFlight service and a
 * ScreenNameManager into its constructor. get() calls the static provideInstance(), which resolves
 * all three providers. create() stores providers without resolving them, and
 * newAnalyticsManagerV1() constructs directly from resolved values.
 */
package aero.panasonic.companion.analytics;

import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManagerV1_Factory implements Factory<AnalyticsManagerV1> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<ScreenNameManager> screenNameManagerProvider;

  public AnalyticsManagerV1_Factory(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<ScreenNameManager> screenNameManagerProvider) {
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.screenNameManagerProvider = screenNameManagerProvider;
  }

  @Override
  public AnalyticsManagerV1 get() {
    // Every call builds a fresh AnalyticsManagerV1; any reuse of one instance must come from the
    // component that owns this factory.
    return provideInstance(contextProvider, inFlightProvider, screenNameManagerProvider);
  }

  public static AnalyticsManagerV1 provideInstance(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<ScreenNameManager> screenNameManagerProvider) {
    // Providers are resolved in argument order: context, then InFlight, then the screen-name
    // manager.
    return new AnalyticsManagerV1(contextProvider.get(), inFlightProvider.get(), screenNameManagerProvider.get());
  }

  public static AnalyticsManagerV1_Factory create(Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<ScreenNameManager> screenNameManagerProvider) {
    // Only stores the providers; no dependency is looked up here.
    return new AnalyticsManagerV1_Factory(contextProvider, inFlightProvider, screenNameManagerProvider);
  }

  public static AnalyticsManagerV1 newAnalyticsManagerV1(Context context, InFlight inFlight,
      ScreenNameManager screenNameManager) {
    // Bypasses the providers for callers that already hold the three dependencies.
    return new AnalyticsManagerV1(context, inFlight, screenNameManager);
  }
}
