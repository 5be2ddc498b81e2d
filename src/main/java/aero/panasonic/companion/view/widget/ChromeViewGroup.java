/*
 * Builds the app chrome around a screen's content. It inflates the pacm_chrome layout, puts the
 * given content layout in its content frame, and wires up the toolbar, navigation drawer and
 * flight tracker through delegates. The owning activity forwards its lifecycle, back, menu and
 * configuration events here, and they are passed on to those delegates. Flight tracker popups
 * toggle a dim view over the content: the view is visible while a popup shows and gone otherwise.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.navigation.EntryPointProvider;
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ServicesProvider;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegate;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

/**
 * Root chrome layout: inflates the chrome with toolbar, navigation drawer and
 * flight tracker, and places the given content layout in the content frame.
 */
public class ChromeViewGroup extends FrameLayout
        implements FlightTrackerDelegate.PopupVisibilityChangedListener
{
    /**
     * Kept only so onDestroy can remove drawerDelegate from its listeners.
     */
    private ServicesProvider servicesProvider;

    private DrawerLayout drawerLayout;
    private NavDrawerDelegate drawerDelegate;
    private ViewGroup contentFrame;
    private FlightTrackerDelegate flightTrackerDelegate;

    private Toolbar toolbar;
    private View contentDim;
    private View contentShadow;

    /**
     * This constructor and the next inflate no chrome and create no delegates. On such instances
     * only onBackPressed checks for a missing delegate, and getToolbar returns null.
     */
    public ChromeViewGroup(Context context)
    {
        // Constructor needed for layout preview & inflation
        super(context);
    }

    public ChromeViewGroup(Context context, AttributeSet attrs)
    {
        // Constructor needed for layout preview & inflation
        super(context, attrs);
    }

    public ChromeViewGroup(FragmentActivity activity,
                           @LayoutRes int contentLayoutRes,
                           NavDrawerDelegate.NavigationDrawerModule navigationDrawerModule,
                           FlightTrackerDelegateFactory flightTrackerDelegateFactory,
                           ToolbarDelegate toolbarDelegate,
                           ServicesProvider servicesProvider,
                           AnalyticsManager analyticsManager,
                           TargetScreenIntentInflator targetScreenIntentInflator,
                           SatelliteConnectivityProvider satelliteConnectivityProvider,
                           MenuItemDefinitionProvider menuItemDefinitionProvider,
                           NetworkDao networkDao,
                           EntryPointProvider entryPointProvider)
    {
        // The activity serves as the Context for this view and for the inflater below.
        super(activity);

        // get an inflater
        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        // inflate ChromeViewGroup
        layoutInflater.inflate(R.layout.pacm_chrome, this);

        // get the content frame
        contentFrame = (ViewGroup) findViewById(R.id.content_frame);

        // inflate the subclass's content into the content frame
        layoutInflater.inflate(contentLayoutRes, contentFrame);

        contentDim = findViewById(R.id.content_dim);
        contentShadow = findViewById(R.id.content_shadow);

            // The toolbar must exist before setUpDrawerDelegate runs, because the
            // NavDrawerDelegate constructor receives the toolbar field; otherwise the drawer would
            // get null.
            toolbar = toolbarDelegate.onCreate(layoutInflater, (ViewGroup) findViewById(R.id.toolbar_frame));

        // setup the drawer layout
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // create the drawer delegate and initialize the drawer menu
        setUpDrawerDelegate(navigationDrawerModule, activity, servicesProvider, analyticsManager, satelliteConnectivityProvider, targetScreenIntentInflator, menuItemDefinitionProvider, networkDao, entryPointProvider);

        // create the flight tracker instance
        flightTrackerDelegate = flightTrackerDelegateFactory.create((FlightTrackerView) findViewById(R.id.flight_tracker));
        // Registering this view makes onPopupVisibilityChanged follow the tracker's popups.
        flightTrackerDelegate.registerOnPopupVisibilityChangedListener(this);
        flightTrackerDelegate.setTimeLayout(R.layout.pacm_flight_tracker_ttd);

        this.servicesProvider = servicesProvider;
    }

    /**
     * Reads the drawerLayout and toolbar fields, so both must be assigned before this is called.
     */
    private void setUpDrawerDelegate(NavDrawerDelegate.NavigationDrawerModule navigationDrawerModule, FragmentActivity fragmentActivity, ServicesProvider servicesProvider, AnalyticsManager analyticsManager, SatelliteConnectivityProvider satelliteConnectivityProvider, TargetScreenIntentInflator targetScreenIntentInflator, MenuItemDefinitionProvider menuItemDefinitionProvider, NetworkDao networkDao, EntryPointProvider entryPointProvider)
    {
        drawerDelegate = new NavDrawerDelegate(navigationDrawerModule, fragmentActivity, drawerLayout, toolbar, servicesProvider, analyticsManager, satelliteConnectivityProvider, targetScreenIntentInflator, menuItemDefinitionProvider, networkDao, entryPointProvider);
        drawerDelegate.setupDrawerMenu();
    }

    public void setEnableDrawer(boolean isTrue)
    {
            drawerDelegate.setDrawerEnabled(isTrue);
    }

    /**
     * Returns true only when a drawer delegate exists and it handled the back press. On false the
     * activity should fall back to its default behaviour.
     */
    public boolean onBackPressed()
    {
        return drawerDelegate != null && drawerDelegate.onBackPressed();
    }

    public void onPostCreate()
    {
        // Meant to run after the activity's own onPostCreate, so the drawer's state is synced once
        // the activity is set up.
        drawerDelegate.syncState();
    }

    public void onResume()
    {
        drawerDelegate.refreshDrawer();
    }

    public void onStop()
    {
        flightTrackerDelegate.onStop();
    }

    /**
     * Stops the flight tracker, tears down the drawer delegate, and then drops that delegate from
     * servicesProvider's listeners.
     */
    public void onDestroy()
    {
        flightTrackerDelegate.onDestroy();
        drawerDelegate.onDestroy();
        servicesProvider.removeListener(drawerDelegate);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The result is whatever the drawer delegate reports for this menu item.
        return drawerDelegate.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
            // Passed on so the drawer delegate can adapt to the new configuration.
            drawerDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPopupVisibilityChanged(PopupWindow popupWindow)
    {
        // The dim view is shown exactly while the popup reports itself showing and hidden with
        // GONE otherwise.
        if (popupWindow.isShowing()) {
            setContentDimVisibility(VISIBLE);
        } else {
            setContentDimVisibility(GONE);
        }
    }

    public void setShadowVisibility(int visibility)
    {
        contentShadow.setVisibility(visibility);
    }

    public void setContentFrameBackgroundColor(int color)
    {
        contentFrame.setBackgroundColor(color);
    }

    public void setContentDimVisibility(int visibility)
    {
        contentDim.setVisibility(visibility);
    }
    
    public void setFlightTrackerIndicatorImage(int resourceId)
    {
        flightTrackerDelegate.setIndicatorImage(resourceId);
    }

    /**
     * Layout the content behind the toolbar instead of below it
     */
    public void layoutContentBehindToolbar()
    {
        // Adjust the content frame so that it layouts out below the flight tracker instead of below the toolbar
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
        // Assumes the content frame's layout params are RelativeLayout params; the cast fails
        // otherwise. Anchoring BELOW flight_tracker lets the content move up under the toolbar.
        contentLayoutParams.addRule(RelativeLayout.BELOW, R.id.flight_tracker);
        // Setting the params again makes the frame lay itself out with the new rule.
        contentFrame.setLayoutParams(contentLayoutParams);
    }

    public Toolbar getToolbar()
    {
        return toolbar;
    }
}
