/*
 * Fills ModuleLifeCycle's injectable fields from three providers. injectMembers calls each
 * provider once and writes the results into the package-private fields. The static inject methods
 * set a single field each.
 */
package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector and shares the package so it can assign package-private
 * fields.
 */
public final class ModuleLifeCycle_MembersInjector implements MembersInjector<ModuleLifeCycle> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Nothing is resolved here; providers are queried only in injectMembers.
   */
  public ModuleLifeCycle_MembersInjector(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Context> contextProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ModuleLifeCycle> create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Context> contextProvider) {
    return new ModuleLifeCycle_MembersInjector(
        appConfigurationProvider, analyticsManagerProvider, contextProvider);
  }

  /**
   * Fields are assigned in declaration order, one get() per provider per call.
   */
  @Override
  public void injectMembers(ModuleLifeCycle instance) {
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectAppConfiguration(
      ModuleLifeCycle instance, AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectAnalyticsManager(
      ModuleLifeCycle instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Stores the given value without a null check.
   */
  public static void injectContext(ModuleLifeCycle instance, Context context) {
    instance.context = context;
  }
}
