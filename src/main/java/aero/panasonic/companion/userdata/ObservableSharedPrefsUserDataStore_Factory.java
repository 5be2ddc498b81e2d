/*
 * Gives Dagger a way to build ObservableSharedPrefsUserDataStore objects, each needing only an
 * Android Context, taken either from a stored provider or from a value passed in directly.
 */
package aero.panasonic.companion.userdata;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservableSharedPrefsUserDataStore_Factory implements Factory<ObservableSharedPrefsUserDataStore> {
  private final Provider<Context> contextProvider;

  public ObservableSharedPrefsUserDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ObservableSharedPrefsUserDataStore get() {
    // No caching here: every get() resolves the Context provider again and constructs a new store.
    return provideInstance(contextProvider);
  }

  public static ObservableSharedPrefsUserDataStore provideInstance(
      Provider<Context> contextProvider) {
    return new ObservableSharedPrefsUserDataStore(contextProvider.get());
  }

  public static ObservableSharedPrefsUserDataStore_Factory create(
      Provider<Context> contextProvider) {
    return new ObservableSharedPrefsUserDataStore_Factory(contextProvider);
  }

  public static ObservableSharedPrefsUserDataStore newObservableSharedPrefsUserDataStore(
      Context context) {
    // Takes the Context itself instead of a provider.
    return new ObservableSharedPrefsUserDataStore(context);
  }
}
