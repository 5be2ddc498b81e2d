/*
 * Plain stand-in for the events that the seat platform's core (IICore) publishes to the apps of a
 * seat (PA, decompression, service lights, settings, flight data): the platform is not part of
 * this program and publishes nothing here. It keeps the listeners the seatback event manager
 * gives it until it is destroyed; no event reaches them.
 */
package aero.panasonic.inflight.services.data.iicore;

import aero.panasonic.inflight.services.data.listener.FlightDataEventListener;
import aero.panasonic.inflight.services.data.listener.Servicelights.ServiceLightEventListener;
import aero.panasonic.inflight.services.data.listener.SystemEventListener;
import aero.panasonic.inflight.services.data.listener.settings.SettingsEventListener;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

public class IICoreEventObserver {
    private static final String TAG = IICoreEventObserver.class.getSimpleName();

    private SystemEventListener systemEventListener;
    private ServiceLightEventListener serviceLightsEventListener;
    private SettingsEventListener settingsEventListener;
    private FlightDataEventListener flightDataEventListener;

    public IICoreEventObserver(Context context) {
        Log.v(TAG, "no seat platform events on this device");
    }

    public void setSystemEventListener(SystemEventListener listener) {
        systemEventListener = listener;
    }

    public void setServiceLightsEventListener(ServiceLightEventListener listener) {
        serviceLightsEventListener = listener;
    }

    public void setSettingsEventListener(SettingsEventListener listener) {
        settingsEventListener = listener;
    }

    public void setFlightDataEventListener(FlightDataEventListener listener) {
        flightDataEventListener = listener;
    }

    public void onDestroy() {
        systemEventListener = null;
        serviceLightsEventListener = null;
        settingsEventListener = null;
        flightDataEventListener = null;
    }
}
