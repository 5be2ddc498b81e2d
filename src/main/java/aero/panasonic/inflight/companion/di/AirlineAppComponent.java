package aero.panasonic.inflight.companion.di;

import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.BaseComponent;
import aero.panasonic.inflight.companion.CompanionApplication;
import aero.panasonic.seatback.SeatbackMessageBroadcastReceiver;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Component to inject Singleton classes.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AirlineAppComponent extends BaseComponent {
    // Lets Dagger fill the injected fields of the application from this singleton-scoped graph.
    void inject(CompanionApplication companionApplication);

    // The receiver of the seat platform's broadcasts, which the application registers on a seat.
    SeatbackMessageBroadcastReceiver.SeatbackMessageBroadcastReceiverFactory getSeatbackMessageBroadcastReceiverFactory();
}
