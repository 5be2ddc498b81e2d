/*
 * Plain stand-in for the configuration that the seat platform's core (IICore) publishes to the
 * apps of a seat: the platform is not part of this program and its provider is not present on a
 * phone. It answers as a device without that configuration: no host name, cabin class or
 * aircraft type, no broadcast map channel and no seat display units. The callers keep their own
 * values then (built-in host name, the cabin class from the LRU file). Only the seat's display
 * units can be given, by the system property {@value #SEAT_DISPLAYS_PROPERTY}: their addresses,
 * comma separated, e.g. "127.0.0.1" for a seat whose display unit is this device.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IICoreConfigDataSource implements IICoreDataSource {
    private static final String TAG = IICoreConfigDataSource.class.getSimpleName();
    /** Broadcast map channel when the configuration names none. */
    public static final int NO_CHANNEL = -1;
    /** System property with the addresses of the seat's display units. */
    public static final String SEAT_DISPLAYS_PROPERTY = "inflight.seat.displays";
    private static IICoreConfigDataSource instance;

    private IICoreConfigDataSource() {
    }

    public static synchronized IICoreConfigDataSource getInstance(Context context) {
        if (instance == null) {
            Log.v(TAG, "no seat platform configuration on this device");
            instance = new IICoreConfigDataSource();
        }
        return instance;
    }

    public String getIfeAppServerHostName() {
        return null;
    }

    public String getCabinClass() {
        return null;
    }

    public String getAirCraftType() {
        return null;
    }

    public int getBroadcastMapChannel() {
        return NO_CHANNEL;
    }

    /**
     * @return the display units of the seat (SeatDisplayLru)
     */
    public List<Object> getIICoreConfig() {
        String displays = System.getProperty(SEAT_DISPLAYS_PROPERTY, "").trim();
        if (displays.isEmpty()) {
            return Collections.emptyList();
        }
        List<Object> config = new ArrayList<>();
        for (String ip : displays.split(",")) {
            SeatDisplayLru lru = new SeatDisplayLru();
            lru.ip = ip.trim();
            config.add(lru);
        }
        return config;
    }
}
