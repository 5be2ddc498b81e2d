/*
 * Supplies LocaleHelper instances to Dagger from providers of the app configuration, a
 * LanguageControlManager and an Activity. get forwards the three stored providers to
 * provideInstance, which reads each one only then and passes the values to the LocaleHelper
 * constructor in the order configuration, language manager, activity. Every get call therefore
 * builds a new helper. create wraps providers into a factory, and newLocaleHelper builds a helper
 * straight from values.
 */
package aero.panasonic.companion.model.locale;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleHelper_Factory implements Factory<LocaleHelper> {
  private final Provider<AppConfiguration> appConfigurationProvider;
  private final Provider<LanguageControlManager> languageControlManagerProvider;
  /**
   * Despite its name, this is typed as a provider of Activity rather than plain Context, and its
   * value reaches LocaleHelper as the constructor's third argument.
   */
  private final Provider<Activity> contextProvider;

  public LocaleHelper_Factory(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<Activity> contextProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.languageControlManagerProvider = languageControlManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleHelper get() {
    return provideInstance(appConfigurationProvider, languageControlManagerProvider, contextProvider);
  }

  public static LocaleHelper provideInstance(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<Activity> contextProvider) {
    return new LocaleHelper(appConfigurationProvider.get(), languageControlManagerProvider.get(), contextProvider.get());
  }

  public static LocaleHelper_Factory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<Activity> contextProvider) {
    return new LocaleHelper_Factory(appConfigurationProvider, languageControlManagerProvider, contextProvider);
  }

  public static LocaleHelper newLocaleHelper(AppConfiguration appConfiguration,
      LanguageControlManager languageControlManager, Activity context) {
    return new LocaleHelper(appConfiguration, languageControlManager, context);
  }
}
