/*
 * Builds TypefaceLoader instances for the dependency graph. get() routes through provideInstance,
 * which pulls a TypefaceManager and the set of TypefaceFamily objects from their providers;
 * newTypefaceLoader takes both values directly.
 */
package aero.panasonic.companion.view.typeface;

import dagger.internal.Factory;

import io.mercury.android.typefaced.TypefaceManager;

import java.util.Set;

import javax.inject.Provider;

public final class TypefaceLoader_Factory implements Factory<TypefaceLoader> {
  private final Provider<TypefaceManager> typefaceManagerProvider;

  private final Provider<Set<TypefaceFamily>> typefaceFamiliesProvider;

  public TypefaceLoader_Factory(Provider<TypefaceManager> typefaceManagerProvider,
      Provider<Set<TypefaceFamily>> typefaceFamiliesProvider) {
    this.typefaceManagerProvider = typefaceManagerProvider;
    this.typefaceFamiliesProvider = typefaceFamiliesProvider;
  }

  @Override
  public TypefaceLoader get() {
    // No instance is kept, so each get() makes a new TypefaceLoader, though all of them check the
    // same static loaded flag.
    return provideInstance(typefaceManagerProvider, typefaceFamiliesProvider);
  }

  public static TypefaceLoader provideInstance(Provider<TypefaceManager> typefaceManagerProvider,
      Provider<Set<TypefaceFamily>> typefaceFamiliesProvider) {
    // The manager provider is asked before the families provider, each exactly once per call.
    return new TypefaceLoader(typefaceManagerProvider.get(), typefaceFamiliesProvider.get());
  }

  public static TypefaceLoader_Factory create(Provider<TypefaceManager> typefaceManagerProvider,
      Provider<Set<TypefaceFamily>> typefaceFamiliesProvider) {
    return new TypefaceLoader_Factory(typefaceManagerProvider, typefaceFamiliesProvider);
  }

  public static TypefaceLoader newTypefaceLoader(TypefaceManager typefaceManager,
      Set<TypefaceFamily> typefaceFamilies) {
    return new TypefaceLoader(typefaceManager, typefaceFamilies);
  }
}
