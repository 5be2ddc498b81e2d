/*
 * Builds EPGPresenter instances for dependency injection. get() reads both providers each time, so
 * each call builds a new presenter from whatever the providers return at that moment. create wraps
 * the providers in a factory, provideInstance builds from providers, and newEPGPresenter builds
 * straight from ready instances.
 */
package aero.panasonic.companion.view.entertainment.livetv;

import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.media.livetv.ProgramGuideProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EPGPresenter_Factory implements Factory<EPGPresenter> {

    private final Provider<ProgramGuideProvider> programGuideProvider;
    private final Provider<FlightInfoProvider> flightInfoProvider;

    public EPGPresenter_Factory(final Provider<ProgramGuideProvider> programGuideProvider, final Provider<FlightInfoProvider> flightInfoProvider) {
        this.programGuideProvider = programGuideProvider;
        this.flightInfoProvider = flightInfoProvider;
    }

    @Override
    public EPGPresenter get() {
        return provideInstance(programGuideProvider, flightInfoProvider);
    }

    public static EPGPresenter provideInstance(final Provider<ProgramGuideProvider> programGuideProvider, final Provider<FlightInfoProvider> flightInfoProvider) {
        // The program guide comes first and the flight info second, which is the order the
        // EPGPresenter constructor takes them.
        return new EPGPresenter(programGuideProvider.get(), flightInfoProvider.get());
    }

    public static EPGPresenter_Factory create(final Provider<ProgramGuideProvider> programGuideProvider, final Provider<FlightInfoProvider> flightInfoProvider) {
        return new EPGPresenter_Factory(programGuideProvider, flightInfoProvider);
    }

    public static EPGPresenter newEPGPresenter(final ProgramGuideProvider programGuideProvider, final FlightInfoProvider flightInfoProvider) {
        return new EPGPresenter(programGuideProvider, flightInfoProvider);
    }
}
