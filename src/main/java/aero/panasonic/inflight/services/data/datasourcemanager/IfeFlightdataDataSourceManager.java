package aero.panasonic.inflight.services.data.datasourcemanager;

import aero.panasonic.inflight.services.data.IfeDataSourceManager;
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreFlightdataDataSource;

import android.content.Context;

/**
 * <p>Flight Data Data Source Manager Class </p>
 *
 */
public class IfeFlightdataDataSourceManager implements IfeDataSourceManager {

    /**
     * Each manager owns its own data source, built from the context it is given.
     */
    private IICoreFlightdataDataSource flightdataDataSource;

    /**
     * Creates the IICoreFlightdata Data Source instance
     * @param context
     */
    public IfeFlightdataDataSourceManager(Context context) {
        flightdataDataSource = new IICoreFlightdataDataSource(context);
    }

    /**
     * Gets a single String field value from IICore for the given query.
     * @param query Integer query
     */
    public String getField(int query) {
        // The query id is interpreted by the data source. The returned string is passed through
        // unchanged.
        return flightdataDataSource.queryFromIIcoreQuery(query);
    }
}
