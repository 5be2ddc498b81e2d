/*
 * Plain stand-in for the service lights (reading lights, attendant call) that the seat platform's
 * core (IICore) reports to the apps of a seat: the platform is not part of this program. It
 * answers as a seat whose lights are all off.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class IICoreServiceLightDataSource implements IICoreDataSource {

    public IICoreServiceLightDataSource(Context context) {
    }

    /**
     * @return the reading lights that are on
     */
    public List<Integer> getReadingLight() {
        return Collections.emptyList();
    }

    /**
     * @return 1 while the attendant call is on, else 0
     */
    public int getAttendantCall() {
        return 0;
    }
}
