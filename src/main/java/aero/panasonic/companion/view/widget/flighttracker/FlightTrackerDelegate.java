/*
 * Connects a FlightTrackerView to its presenter and shows detail popups when the view's indicators
 * are tapped. The constructor creates and starts a FlightTrackerPresenter, then installs click
 * listeners chosen by the configured FlightTrackerMode. Each tap inflates a popup view and builds
 * and presents a presenter for it. The popup is then shown through showPopup, and a listener is
 * registered that detaches that presenter when the popup closes. Only the latest popup is kept in
 * the popup field, which onStop dismisses; onDestroy and hideFlightTracker detach the main
 * presenter, and showFlightTracker attaches it again.
 */
package aero.panasonic.companion.view.widget.flighttracker;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.util.RTLUtils;
import aero.panasonic.companion.view.featured.FeaturedFlightModule3;
import aero.panasonic.companion.view.featured.FeaturedFlightModulePresenter3;
import aero.panasonic.companion.view.formatting.TimeFormatter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.ColorRes;
import androidx.annotation.StyleRes;

import java.util.HashSet;
import java.util.Set;

public class FlightTrackerDelegate {
    private final AnalyticsManager analyticsManager;
    private final FlightTrackerView flightTrackerView;
    private final SatelliteConnectivityProvider satelliteConnectivityProvider;
    private final AppConfiguration appConfiguration;
    private final TimeFormatter timeFormatter;
    private final FlightInfoProvider flightInfoProvider;
    private final NetworkDao networkDao;
    private final FlightTrackerPresenter flightTrackerPresenter;
    private FlightTrackerPopupWindow popup;

    /**
     * Notified when a popup is shown and when one is dismissed; notification iterates over a copy,
     * so a listener may remove itself during its callback.
     */
    private final Set<PopupVisibilityChangedListener> popupVisibilityChangedListeners = new HashSet<>();

    public FlightTrackerDelegate(FlightTrackerView flightTrackerView, TimeFormatter timeFormatter, SatelliteConnectivityProvider satelliteConnectivityProvider, AppConfiguration appConfiguration, AnalyticsManager analyticsManager, FlightInfoProvider flightInfoProvider, NetworkDao networkDao, IFEConnectivityHelper connectivityHelper) {
        this.flightTrackerView = flightTrackerView;
        this.satelliteConnectivityProvider = satelliteConnectivityProvider;
        this.appConfiguration = appConfiguration;
        this.timeFormatter = timeFormatter;
        this.analyticsManager = analyticsManager;
        this.flightInfoProvider = flightInfoProvider;
        this.networkDao = networkDao;

        // The presenter is attached and started inside the constructor, so the view must be ready
        // to show data before this object exists.
        this.flightTrackerPresenter = new FlightTrackerPresenter(timeFormatter, appConfiguration, flightInfoProvider, networkDao, connectivityHelper);
        flightTrackerPresenter.attachView(flightTrackerView);
        flightTrackerPresenter.present();

        setupFlightTrackerPopups();
    }

    public void onStop() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void onDestroy() {
        flightTrackerPresenter.detachView();
    }

    private void setupFlightTrackerPopups() {

        // The mode is read once here, so the listeners keep this choice for the life of the
        // delegate.
        final AppConfiguration.FlightTrackerMode flightTrackerMode = appConfiguration.getFlightTrackerMode();

        // The progress indicator always opens a popup; the mode only decides which kind.
        flightTrackerView.setOnProgressIndicatorClickListener((x, y, flight) -> {
            if (flightTrackerMode.equals(AppConfiguration.FlightTrackerMode.CURRENT_AND_FUTURE)) {
                showCurrentAndFuturePopupModule(x, y);
            } else {
                showCurrentPopupModule(x, y);

            }
        });

        // The no-flight and upcoming-flight indicators get listeners only in CURRENT_AND_FUTURE
        // mode; in other modes their taps are not handled here.
        if (flightTrackerMode.equals(AppConfiguration.FlightTrackerMode.CURRENT_AND_FUTURE)) {
            flightTrackerView.setNoFlightIndicatorClickListener((x, y) -> showCurrentAndFuturePopupModule(x, y));
            flightTrackerView.setUpcomingFlightIndicatorClickListener((x, y) -> showCurrentAndFuturePopupModule(x, y));
        }
    }

    private void showCurrentPopupModule(int x, int y) {
        // Inflated with no parent because showPopup places it inside the popup shell rather than
        // the screen hierarchy.
        FlightInfoPopupView view = (FlightInfoPopupView) LayoutInflater.from(flightTrackerView.getContext()).inflate(R.layout.pacm_flight_tracker_popup_flight, null, false);
        final FlightInfoPopupViewPresenter presenter = new FlightInfoPopupViewPresenter(timeFormatter, appConfiguration, flightInfoProvider);
        presenter.attachView(view);
        presenter.present();
        showPopup(view, flightTrackerView, flightTrackerView.getContext(), x, y);
        // Each popup adds one listener, which removes itself once the popup is dismissed.
        registerOnPopupVisibilityChangedListener(new PopupVisibilityChangedListener() {
            @Override
            public void onPopupVisibilityChanged(final PopupWindow popup) {
                // The listener is registered after showPopup, so it never sees its own popup's
                // show notice. It acts only when the popup it is passed is no longer showing.
                if (!popup.isShowing()) {
                    // detach the presenter once the popup is dismissed
                    presenter.detachView();
                    popupVisibilityChangedListeners.remove(this);
                }
            }
        });
    }

    private void showCurrentAndFuturePopupModule(int x, int y) {
        FeaturedFlightModule3.FlightView view = (FeaturedFlightModule3.FlightView) LayoutInflater.from(flightTrackerView.getContext()).inflate(R.layout.pacm_featured_flights_3_popup, null, false);
        // The map background is shown only in the FLIGHT_TRACKER_MAP_BG style and otherwise takes
        // no space.
        view.findViewById(R.id.mapBackground).setVisibility(appConfiguration.getFlightTrackerStyle() == AppConfiguration.FlightTrackerStyle.FLIGHT_TRACKER_MAP_BG ? View.VISIBLE : View.GONE);
        if (RTLUtils.isRtl()) {
            view.findViewById(R.id.ascent).setRotation(-315);
        }

        final FeaturedFlightModulePresenter3 presenter = new FeaturedFlightModulePresenter3(satelliteConnectivityProvider, appConfiguration, flightInfoProvider, networkDao);
        presenter.attachView(view);
        presenter.present();

        showPopup(view, flightTrackerView, flightTrackerView.getContext(), x, y);
        registerOnPopupVisibilityChangedListener(new PopupVisibilityChangedListener() {
            @Override
            public void onPopupVisibilityChanged(final PopupWindow popup) {
                if (!popup.isShowing()) {
                    // detach the presenter once the popup is dismissed
                    presenter.detachView();
                    popupVisibilityChangedListeners.remove(this);
                }
            }
        });
    }

    private void showPopup(View view, View flightTrackerView, Context context, int x, int y) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.pacm_flight_tracker_popup_including_shadow_width);
        // The tap x becomes the mask's anchor so the pointer sits under the tap. The height of 1
        // is replaced by WRAP_CONTENT through setWindowLayoutMode on the next line.
        popup = new FlightTrackerPopupWindow(view, width, 1, x);
        popup.setWindowLayoutMode(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dismissal notifies the listeners with this popup, which is how the popup's presenter
        // gets detached.
        popup.setOnDismissListener(() -> notifyPopupVisibilityChangeListeners(popup));
        // Centres the popup on the tap, then clamps it to the view. For example, width 300, view
        // 1000 and x 100 give -50, raised to 0; x 950 gives 800, lowered to 700. If the view is
        // narrower than the popup, the result is 0.
        int xx = Math.max(0, Math.min(x - width / 2, (flightTrackerView.getMeasuredWidth() - width)));
        popup.showAtLocation(flightTrackerView, Gravity.NO_GRAVITY, xx, y);
        // This show notice reaches only listeners that are already registered; the caller adds its
        // own listener afterwards.
        notifyPopupVisibilityChangeListeners(popup);
        // One analytics screen event is sent for every popup shown.
        analyticsManager.onScreenEvent(AnalyticsManager.EventType.FLIGHT_TRACKER_DETAIL);
    }

    /**
     * Detaching stops the presenter updating a hidden view; showFlightTracker attaches and
     * presents it again before making the view visible.
     */
    public void hideFlightTracker() {
        flightTrackerPresenter.detachView();
        flightTrackerView.setVisibility(View.GONE);
    }

    public void showFlightTracker() {
        flightTrackerPresenter.attachView(flightTrackerView);
        flightTrackerPresenter.present();
        flightTrackerView.setVisibility(View.VISIBLE);
    }

    public void setBackgroundColor(@ColorRes int color) {
        flightTrackerView.setBackgroundColor(flightTrackerView.getResources().getColor(color));
    }

    public void setTextStyle(@StyleRes int style) {
        flightTrackerView.setTextStyle(style);
    }

    public void setIndicatorImage(int icon) {
        flightTrackerView.setFlightTrackerIndicatorImage(icon);
    }

    public void setTimeLayout(int layoutResId) {
        flightTrackerView.setFlightTrackerTimeLayout(layoutResId);
    }

    public void registerOnPopupVisibilityChangedListener(PopupVisibilityChangedListener listener) {
        popupVisibilityChangedListeners.add(listener);
    }

    private void notifyPopupVisibilityChangeListeners(final PopupWindow popup) {
        // A copy is iterated because listeners remove themselves from the set inside
        // onPopupVisibilityChanged.
        for (PopupVisibilityChangedListener listener : new HashSet<>(popupVisibilityChangedListeners)) {
            listener.onPopupVisibilityChanged(popup);
        }
    }

    public interface PopupVisibilityChangedListener {
        void onPopupVisibilityChanged(final PopupWindow popup);
    }
}
