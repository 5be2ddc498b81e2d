/*
 * Holds two providers and, on injectMembers, pulls one value from each and writes it into a
 * TabContainer's appConfiguration and languageControlManager fields. The static inject methods do
 * the field writes, so a caller that already has the values can set them without building an
 * injector.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabContainer_MembersInjector implements MembersInjector<TabContainer> {

  /**
   * Asked for a fresh value on every injectMembers call, not once at construction.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  public TabContainer_MembersInjector(Provider<AppConfiguration> appConfigurationProvider,
      Provider<LanguageControlManager> languageControlManagerProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.languageControlManagerProvider = languageControlManagerProvider;
  }

  public static MembersInjector<TabContainer> create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<LanguageControlManager> languageControlManagerProvider) {
    return new TabContainer_MembersInjector(appConfigurationProvider, languageControlManagerProvider);
  }

  @Override
  public void injectMembers(TabContainer instance) {
    // Configuration is set before the language manager; each provider is queried once per injected
    // instance.
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectLanguageControlManager(instance, languageControlManagerProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible from this package.
   */
  public static void injectAppConfiguration(TabContainer instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectLanguageControlManager(TabContainer instance,
      LanguageControlManager languageControlManager) {
    instance.languageControlManager = languageControlManager;
  }
}
