/*
 * Builds StringResolver objects from a Resources provider. get() defers to the static
 * provideInstance, which pulls one Resources value and passes it to the constructor;
 * newStringResolver skips the provider when a Resources object is already at hand.
 */
package aero.panasonic.companion.view.stringresolver;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringResolver_Factory implements Factory<StringResolver> {
  private final Provider<Resources> resourcesProvider;

  public StringResolver_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StringResolver get() {
    // Each call builds a new StringResolver, because nothing is cached here.
    return provideInstance(resourcesProvider);
  }

  public static StringResolver provideInstance(Provider<Resources> resourcesProvider) {
    return new StringResolver(resourcesProvider.get());
  }

  public static StringResolver_Factory create(Provider<Resources> resourcesProvider) {
    return new StringResolver_Factory(resourcesProvider);
  }

  public static StringResolver newStringResolver(Resources resources) {
    return new StringResolver(resources);
  }
}
