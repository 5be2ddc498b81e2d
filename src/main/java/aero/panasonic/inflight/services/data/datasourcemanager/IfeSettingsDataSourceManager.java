/*
 * Gives read access to the capsense LED status through a settings data source created with the
 * given context.
 */
package aero.panasonic.inflight.services.data.datasourcemanager;

import aero.panasonic.inflight.services.data.IfeDataSourceManager;
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreSettingDataSource;

import android.content.Context;

/**
 * <p>Settings Data Source Manager Class </p>
 *
 */

public class IfeSettingsDataSourceManager implements IfeDataSourceManager {

    private IICoreSettingDataSource settingDataSource;

    public IfeSettingsDataSourceManager(Context context) {
        settingDataSource = new IICoreSettingDataSource(context);
    }

    public int[] getCapsenceLedStatus() {
        // Hands back the source's array as is, with no copy or checks.
        return settingDataSource.getCapsenceLedStatus();
    }
}
