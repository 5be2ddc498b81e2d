/*
 * Screen that shows attractions for one Destination carried in its Intent. newIntent stores the
 * destination as an extra. onCreateInternal injects the delegate factories, wires the chrome,
 * announcement and connectivity delegates, and then places an AttractionsFragment into the content
 * frame.
 */
package aero.panasonic.companion.view.destinations;

import aero.panasonic.companion.R;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.destination.Destination;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

public class AttractionsActivity extends BaseActivity {

    /**
     * newIntent writes the destination under this key and onCreateInternal reads it back, so both
     * must use the same constant.
     */
    private static final String EXTRA_DESTINATION = "extra_destination";

    @Inject AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject ChromeDelegateFactory chromeDelegateFactory;
    @Inject ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject MiniPlayerDelegateFactory miniPlayerDelegateFactory;
    @Inject NavToolbarDelegateFactory navToolbarDelegateFactory;

    public static Intent newIntent(Context context, Destination destination) {
        Intent intent = new Intent(context, AttractionsActivity.class);
        intent.putExtra(EXTRA_DESTINATION, destination);
        return intent;
    }

    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // Injection must happen before any factory below is used, because until then the @Inject
        // fields are null.
        ContainerManager.getInstance().getComponent().inject(this);

        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);

        ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_attractions);
        chromeDelegate.setEnableBackNavigationArrow(true);
        // The toolbar delegate is built from the chrome delegate itself, so the chrome delegate
        // has to exist and be configured first.
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));

        setDelegates(chromeDelegate, announcementDelegate,
                connectivityDelegateFactory.create(this));

        // Read back with the same key. If the activity was started without the extra,
        // getSerializableExtra returns null and that null goes to the fragment.
        Destination destination = (Destination) getIntent().getSerializableExtra(EXTRA_DESTINATION);
        AttractionsFragment fragment = AttractionsFragment.newInstance(destination, false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so when onCreateInternal runs again on a recreated activity,
        // content_frame ends up with one fresh fragment instead of a second one stacked on top.
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();
    }
}
