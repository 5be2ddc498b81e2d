/*
 * Connects a pairing presenter to its widget and forwards activity lifecycle and user events to
 * it. The constructor attaches and presents, onResume refreshes, onUserAction triggers
 * connectivity handling, and onDestroy detaches.
 */
package aero.panasonic;

import aero.panasonic.companion.view.widget.navdrawer.PairUiStateView;
import aero.panasonic.companion.view.widget.navdrawer.PairingModulePresenter;
import aero.panasonic.companion.view.widget.navdrawer.PedPairActionHandler;

import androidx.appcompat.app.AppCompatActivity;

public class PairUiHelper {

    private final PairingModulePresenter presenter;

    public PairUiHelper(AppCompatActivity activity, PairingModulePresenter presenter, PairUiStateView widget) {
        this.presenter = presenter;
        // The presenter must be attached to the widget and action handler before present() runs,
        // so it has a view to draw into.
        presenter.attach(widget, new PedPairActionHandler(activity));
        presenter.present();
    }

    public void onResume() {
        presenter.refreshView();
    }

    public void onUserAction(){
        presenter.onConnectivityClicked();
    }

    public void onDestroy() {
        // Undoes the attach done in the constructor.
        presenter.detachView();
    }
}
