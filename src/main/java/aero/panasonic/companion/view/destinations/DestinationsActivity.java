/*
 * Shows a destinations screen. On create it injects its dependencies, builds its chrome,
 * announcement and connectivity delegates around the destinations layout, loads and sorts the
 * destination list, and draws the map image. The options menu adds a world icon. Tapping that icon
 * opens DestinationsPickerDialog with the sorted list, and a pick there starts
 * DestinationDetailActivity for the chosen destination. The list is read once, in
 * onCreateInternal, and every later picker reuses it.
 */
package aero.panasonic.companion.view.destinations;

import aero.panasonic.companion.R;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.destination.Destination;
import aero.panasonic.companion.model.destination.DestinationDao;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class DestinationsActivity extends BaseActivity {

    @Inject
    DestinationDao destinationDao;
    @Inject
    ChromeDelegateFactory chromeDelegateFactory;
    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;
    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;

    private Drawable mapDrawable;

    private List<Destination> destinations;

    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // Fills the @Inject fields. They are null until this runs, so every delegate and DAO use
        // below must come after it.
        ContainerManager.getInstance().getComponent().inject(this);
        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
        final ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
        // The map lookup at the end of this method expects map_imageview to be part of this
        // layout.
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_destinations);
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));
        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegateFactory.create(this));

        // The list is sorted in place here, so the picker later receives it already ordered.
        destinations = destinationDao.getDestinations();
        // A current destination goes before the other one, and the rest are ordered by city with
        // compareTo. Example: Tokyo (current), Oslo and Berlin sort as Tokyo, Berlin, Oslo.
        Collections.sort(destinations,new Comparator<Destination>(){
            @Override
            public int compare(Destination d1, Destination d2) {
                if(d1.isCurrent()) {
                    return -1;
                } else if(d2.isCurrent()) {
                    return 1;
                } else {
                    return d1.getCity().compareTo(d2.getCity());
                }
            }
        });

        mapDrawable = VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_destinations_map);
        ((ImageView) findViewById(R.id.map_imageview)).setImageDrawable(mapDrawable);
    }

    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();
        // Releases the activity's reference to the map drawable built in onCreateInternal.
        mapDrawable = null;
    }

    /* OPTIONS MENU */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pacm_actionbar_destinations, menu);

        MenuItem worldItem = menu.findItem(R.id.destinations_icon);
        // Replaces the inflated icon with the world vector built with pacm_white_70.
        updateSearchIcon(worldItem);
        super.onCreateOptionsMenu(menu);
        // Returns true whatever the superclass returned, so this menu is shown.
        return true;
    }

    /**
     * Create a white world icon
     * @param item Menu item
     */
    private void updateSearchIcon(MenuItem item) {
        item.setIcon(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_menu_world, R.color.pacm_white_70));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.destinations_icon) {
            // Gets the list sorted in onCreateInternal. The callback runs after the dialog has
            // dismissed itself, and it opens the detail screen for the tapped destination.
            DestinationsPickerDialog.newInstance(new DestinationSelectedCallback() {
                @Override
                public void onSelected(Destination destination) {
                    startActivity(DestinationDetailActivity.newIntent(DestinationsActivity.this, destination));
                }
            },destinations).show(getSupportFragmentManager(), "DestinationsPicker");
            return true;
        } else {
            // Any other item goes to the superclass handling.
            return super.onOptionsItemSelected(item);
        }
    }
}
