/*
 * Fills CompanionApplication's three injected fields, with one Provider for each. injectMembers
 * asks each provider for a value at call time, in the order analytics, seat class, audio. It
 * writes each value straight into its field, which works only because this class shares the
 * application's package and the fields are not private. The static inject methods do the same for
 * a single field without needing an instance of this class. Whether a provider returns a shared or
 * a new object depends on its own binding.
 */
package aero.panasonic.inflight.companion;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CompanionApplication_MembersInjector implements MembersInjector<CompanionApplication> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SeatClassManager> seatClassManagerProvider;

  private final Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  /**
   * Keeps the providers only; nothing is fetched until injectMembers runs.
   */
  public CompanionApplication_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.seatClassManagerProvider = seatClassManagerProvider;
    this.audioPlaybackStateManagerProvider = audioPlaybackStateManagerProvider;
  }

  public static MembersInjector<CompanionApplication> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SeatClassManager> seatClassManagerProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider) {
    return new CompanionApplication_MembersInjector(analyticsManagerProvider, seatClassManagerProvider, audioPlaybackStateManagerProvider);
  }

  @Override
  public void injectMembers(CompanionApplication instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSeatClassManager(instance, seatClassManagerProvider.get());
    injectAudioPlaybackStateManager(instance, audioPlaybackStateManagerProvider.get());
  }

  public static void injectAnalyticsManager(CompanionApplication instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectSeatClassManager(CompanionApplication instance,
      SeatClassManager seatClassManager) {
    instance.seatClassManager = seatClassManager;
  }

  public static void injectAudioPlaybackStateManager(CompanionApplication instance,
      AudioPlaybackStateManager audioPlaybackStateManager) {
    instance.audioPlaybackStateManager = audioPlaybackStateManager;
  }
}
