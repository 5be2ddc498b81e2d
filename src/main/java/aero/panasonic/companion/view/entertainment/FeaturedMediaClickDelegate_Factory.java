/*
 * Dagger Factory that builds FeaturedMediaClickDelegate from a QueueLauncher provider.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.seatback.QueueLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedMediaClickDelegate_Factory implements Factory<FeaturedMediaClickDelegate> {
  private final Provider<QueueLauncher> queueLauncherProvider;

  public FeaturedMediaClickDelegate_Factory(Provider<QueueLauncher> queueLauncherProvider) {
    this.queueLauncherProvider = queueLauncherProvider;
  }

  @Override
  public FeaturedMediaClickDelegate get() {
    // Each get builds a new delegate, taking a launcher from the provider at that moment.
    return provideInstance(queueLauncherProvider);
  }

  public static FeaturedMediaClickDelegate provideInstance(Provider<QueueLauncher> queueLauncherProvider) {
    return new FeaturedMediaClickDelegate(queueLauncherProvider.get());
  }

  public static FeaturedMediaClickDelegate_Factory create(Provider<QueueLauncher> queueLauncherProvider) {
    // Wraps the provider in a factory without touching it; no launcher is fetched until get is
    // called.
    return new FeaturedMediaClickDelegate_Factory(queueLauncherProvider);
  }

  /**
   * Direct construction for callers that already hold a QueueLauncher.
   */
  public static FeaturedMediaClickDelegate newFeaturedMediaClickDelegate(QueueLauncher queueLauncher) {
    return new FeaturedMediaClickDelegate(queueLauncher);
  }
}
