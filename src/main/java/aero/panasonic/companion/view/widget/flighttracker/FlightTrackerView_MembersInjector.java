/*
 * Dagger members injector that fills FlightTrackerView's languageControlManager and
 * appConfiguration fields. injectMembers takes a value from each provider on every call, language
 * manager first and configuration second. The static inject methods each assign one field directly
 * and need no injector instance. These fields must be non-private for this direct assignment to
 * compile.
 */
package aero.panasonic.companion.view.widget.flighttracker;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightTrackerView_MembersInjector implements MembersInjector<FlightTrackerView> {
    private final Provider<LanguageControlManager> languageControlManagerProvider;
    private final Provider<AppConfiguration> appConfigurationProvider;

    public FlightTrackerView_MembersInjector(
            Provider<LanguageControlManager> languageControlManagerProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        this.languageControlManagerProvider = languageControlManagerProvider;
        this.appConfigurationProvider = appConfigurationProvider;
    }

    /**
     * Builds a new injector each call, holding the two providers rather than their values.
     */
    public static MembersInjector<FlightTrackerView> create(
            Provider<LanguageControlManager> languageControlManagerProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        return new FlightTrackerView_MembersInjector(languageControlManagerProvider, appConfigurationProvider);
    }

    @Override
    public void injectMembers(FlightTrackerView instance) {
        // Values are fetched at injection time, so what the instance gets depends on the
        // providers' scoping.
        injectLanguageControlManager(instance, languageControlManagerProvider.get());
        injectAppConfiguration(instance, appConfigurationProvider.get());
    }

    public static void injectLanguageControlManager(FlightTrackerView instance,
            LanguageControlManager languageControlManager) {
        instance.languageControlManager = languageControlManager;
    }

    public static void injectAppConfiguration(FlightTrackerView instance,
            AppConfiguration appConfiguration) {
        instance.appConfiguration = appConfiguration;
    }
}
