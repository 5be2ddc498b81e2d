package aero.panasonic.companion.view.livetv;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.inflight.companion.CompanionApplication;
import aero.panasonic.inflight.companion.di.AirlineAppComponent;
import aero.panasonic.inflight.companion.di.DaggerAirlineAppComponent;

/** An airline's Application whose live TV takes its channels from the ExTV station list, without a program guide;
 * like the airline's, it starts without pinging the server (there is no ping program here). */
public class ChannelListApplication extends CompanionApplication {

    @Override
    protected AirlineAppComponent instantiateDaggerComponent() {
        AppConfiguration configuration = new AppConfiguration.Builder()
                .liveTvMode(AppConfiguration.LiveTvMode.CHANNEL_LIST)
                .supportsGroundMode(true)
                .build();
        return DaggerAirlineAppComponent.builder().appModule(new AppModule(this, configuration)).build();
    }
}
