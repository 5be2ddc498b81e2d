/*
 * Builds MapsPresenter instances from a MapsManager provider: get() resolves the manager and
 * constructs a new presenter on every call, while newMapsPresenter takes a manager the caller
 * already holds.
 */
package aero.panasonic.companion.view.maps;

import aero.panasonic.companion.model.maps.MapsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapsPresenter_Factory implements Factory<MapsPresenter> {
  private final Provider<MapsManager> mapsManagerProvider;

  public MapsPresenter_Factory(Provider<MapsManager> mapsManagerProvider) {
    this.mapsManagerProvider = mapsManagerProvider;
  }

  @Override
  public MapsPresenter get() {
    return provideInstance(mapsManagerProvider);
  }

  public static MapsPresenter provideInstance(Provider<MapsManager> mapsManagerProvider) {
    // Resolving the manager here, not in the constructor, defers touching its provider until the
    // first get().
    return new MapsPresenter(mapsManagerProvider.get());
  }

  public static MapsPresenter_Factory create(Provider<MapsManager> mapsManagerProvider) {
    return new MapsPresenter_Factory(mapsManagerProvider);
  }

  public static MapsPresenter newMapsPresenter(MapsManager mapsManager) {
    return new MapsPresenter(mapsManager);
  }
}
