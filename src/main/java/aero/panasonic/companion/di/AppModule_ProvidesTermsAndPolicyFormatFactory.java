/*
 * Supplies the AppConfiguration.TermsAndPolicyFormat value chosen by AppModule. That method takes
 * no other dependency, so this factory holds only the module and no providers.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesTermsAndPolicyFormatFactory implements Factory<AppConfiguration.TermsAndPolicyFormat> {
  private final AppModule module;

  public AppModule_ProvidesTermsAndPolicyFormatFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfiguration.TermsAndPolicyFormat get() {
    return provideInstance(module);
  }

  /**
   * Calls the module method on every invocation, so any caching has to happen in AppModule or
   * around this factory.
   */
  public static AppConfiguration.TermsAndPolicyFormat provideInstance(AppModule module) {
    return proxyProvidesTermsAndPolicyFormat(module);
  }

  public static AppModule_ProvidesTermsAndPolicyFormatFactory create(AppModule module) {
    return new AppModule_ProvidesTermsAndPolicyFormatFactory(module);
  }

  public static AppConfiguration.TermsAndPolicyFormat proxyProvidesTermsAndPolicyFormat(
      AppModule instance) {
    // A null format is rejected here with a NullPointerException, so dependents always receive a
    // value.
    return Preconditions.checkNotNull(
        instance.providesTermsAndPolicyFormat(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
