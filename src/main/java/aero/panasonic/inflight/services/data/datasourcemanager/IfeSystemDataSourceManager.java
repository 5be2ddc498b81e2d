/*
 * Reports the PA status, decompression status and weight-on-wheels status. Each getter passes
 * straight through to a system data source created with the given context, without caching.
 */
package aero.panasonic.inflight.services.data.datasourcemanager;

import aero.panasonic.inflight.services.data.IfeDataSourceManager;
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreSystemDataSource;

import android.content.Context;

/**
 * <p>System Data Source Manager Class </p>
 *
 */

public class IfeSystemDataSourceManager implements IfeDataSourceManager {

    private IICoreSystemDataSource systemDataSource;

    public IfeSystemDataSourceManager(Context context) {
        systemDataSource = new IICoreSystemDataSource(context);
    }

    public int getPaStatus() {
        // The public name is getPaStatus, but it calls the source's getPaState.
        return systemDataSource.getPaState();
    }

    public boolean getDecompressionStatus() {
        return systemDataSource.getDecompressionStatus();
    }

    public boolean getWeightOnWheelsStatus() {
        return systemDataSource.getWeightOnWheelsStatus();
    }
}
