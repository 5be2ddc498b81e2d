/*
 * Holds a single process-wide BaseComponent and lets code that is not injected reach dependencies
 * through it. setComponent must run before any other method except getInstance and getComponent;
 * until then component is null and each forwarding method throws NullPointerException. The two
 * create methods pull a presenter from the component and wrap it, together with the caller's
 * activity, in a new helper object.
 */
package aero.panasonic.companion.di;

import aero.panasonic.NavigationHelper;
import aero.panasonic.PairUiHelper;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.view.player.miniplayer.CollapsedMiniPlayerPresenter;
import aero.panasonic.companion.view.player.miniplayer.CollapsedMiniPlayerViewGroup;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.ModuleMiniPlayerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.PairUiStateView;
import aero.panasonic.companion.view.widget.navdrawer.PedPairingPresenter;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class ContainerManager {
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static final ContainerManager instance = new ContainerManager();

    /**
     * Replaced by each setComponent call, so later calls through this manager use the newest
     * component.
     */
    private BaseComponent component;

    private ContainerManager() {}

    public static ContainerManager getInstance() {
        return instance;
    }

    public NavigationHelper getNavHelper() {
        return component.getNavigationHelper();
    }

    public PairUiHelper createPedPairUiHelper(AppCompatActivity activity, PairUiStateView pairUiStateView) {
        PedPairingPresenter pedPairingPresenter = component.getPedPairingPresenter();
        return new PairUiHelper(activity, pedPairingPresenter, pairUiStateView);
    }

    public ModuleMiniPlayerDelegate createMiniPlayerDelegate(Activity activity, @IdRes int containerId,
                                                             @NonNull CollapsedMiniPlayerViewGroup.VisibilityChangeListener visibilityChangeListener) {
        CollapsedMiniPlayerPresenter presenter = component.getCollapsedMiniPlayerPresenter();
        return new ModuleMiniPlayerDelegate(activity, containerId, visibilityChangeListener, presenter);
    }

    public MediaPlayerController getMediaPlayerController() {
        return component.getMediaPlayerController();
    }

    public IFEConnectivityHelper getConnectivityHelper() {
        return component.getConnectivityHelper();
    }

    public BaseComponent getComponent() {
        return component;
    }

    public void setComponent(BaseComponent component) {
        this.component = component;
    }
}
