/*
 * Base fragment that takes its dependencies from the shared container and reports a screen change
 * to analytics on every resume. The ContainerManager singleton is captured in the constructor, and
 * injection runs in onCreate before the superclass call, so analyticsManager is set before
 * onResume uses it.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.analytics.AnalyticsVisitable;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.di.ContainerManager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

public class BaseFragment extends Fragment implements AnalyticsVisitable {
    private ContainerManager containerManager;

    @Inject
    AnalyticsManager analyticsManager;

    public BaseFragment() {
        containerManager = ContainerManager.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        containerManager.getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.screenChange(this);
    }

    @Override
    public String accept(AnalyticsVisitor visitor) {
        return null;
    }
}
