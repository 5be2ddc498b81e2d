/*
 * Reads passenger service state, the reading lights and the attendant call, by handing each
 * request to a data source built with the given context. Each getter logs at verbose level and
 * then returns the source's value as is.
 */
package aero.panasonic.inflight.services.data.datasourcemanager;

import aero.panasonic.inflight.services.data.IfeDataSourceManager;
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreServiceLightDataSource;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.List;

/**
 * <p>PSS Data Source Manager Class </p>
 *
 */

public class IfePssDataSourceManager implements IfeDataSourceManager {

    private static final String TAG = "IfePssDataSourceManager";
    private IICoreServiceLightDataSource pssDataSource;

    public IfePssDataSourceManager(Context context) {
        pssDataSource = new IICoreServiceLightDataSource(context);
    }

    public List<Integer> getReadingLight() {
        Log.v(TAG, "getReadingLight(): ");
        // The list comes straight from the data source, with no copy or filtering.
        return pssDataSource.getReadingLight();
    }

    public int getAttendantCall() {
        Log.v(TAG, "getAttendantCall(): ");
        // Returns the data source's int value without changing it.
        return pssDataSource.getAttendantCall();
    }
}
