/*
 * Supports screens with three jobs. It relays the availability of the svcPedBcastMap service to
 * registered listeners. It puts a passcode prompt in front of the parental controls screen
 * whenever a passcode is set. It also broadcasts a local exit action. The constructor subscribes
 * to service changes for the lifetime of this singleton.
 */
package aero.panasonic;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.system.ServicesProvider;
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NavigationHelper {
    /**
     * Local broadcast receivers registered for this action receive the exit request.
     */
    public static final String ACTION_EXIT_MODULES = "aero.panasonic.NavigationHelper.exitModules";

    public interface ServiceAvailabilityChangeListener {
        void onServiceAvailabilityChanged(boolean isAvailable);
    }

    /**
     * Used as a weak set; the String values carry no meaning. A listener that only this map
     * references can be dropped and will then stop receiving updates.
     */
    private final Map<ServiceAvailabilityChangeListener, String> mapServiceListeners = new WeakHashMap<>();
    private final ServicesProvider servicesProvider;
    private final ParentalControlsManager parentalControlsManager;
    private final AppConfiguration appConfiguration;

    @Inject
    public NavigationHelper(ServicesProvider servicesProvider, ParentalControlsManager parentalControlsManager, AppConfiguration appConfiguration) {
        this.servicesProvider = servicesProvider;
        this.parentalControlsManager = parentalControlsManager;
        this.appConfiguration = appConfiguration;

        // The subscription is never removed. Each change of the service map pushes the current
        // flag to every listener still present.
        servicesProvider.addListener(new ServicesProvider.OnServicesChangeListener() {
            @Override
            public void onServicesChange(Map<String, Boolean> services) {
                boolean mapServiceAvailable = ServicesProvider.Companion.isServiceEnabled("svcPedBcastMap", services);
                for (ServiceAvailabilityChangeListener listener : mapServiceListeners.keySet()) {
                    listener.onServiceAvailabilityChanged(mapServiceAvailable);
                }
            }
        });
    }

    public void registerForMapServiceAvailabilityChange(ServiceAvailabilityChangeListener listener) {
        // Registering the same listener again only replaces its value, so it is still called once
        // per change.
        mapServiceListeners.put(listener, "");

        Map<String, Boolean> services = servicesProvider.getEnabledServices();
        // Reports the current state right away, so the listener does not have to wait for the next
        // change.
        listener.onServiceAvailabilityChanged(ServicesProvider.Companion.isServiceEnabled("svcPedBcastMap", services));
    }

    public void handleParentalControlsNavRequest(final Activity activity) {
        final String passcode = parentalControlsManager.getPasscode();

        // An empty passcode means none is set, and the screen opens directly. getPasscode must
        // return a non-null value.
        if (!passcode.isEmpty()) {
            ParentalControlsActivity.showPasscodeKeyboard(activity, parentalControlsManager, appConfiguration, new ParentalControlsActivity.OnPasscodeDialogListener() {
                @Override
                public void onSuccess() {
                    activity.startActivity(new Intent(activity, ParentalControlsActivity.class));
                }

                // On error no navigation happens; the current screen stays.
                @Override
                public void onError() {
                }

                @Override
                public void onReset() {
                    // Reset clears the stored passcode before opening the screen, so the next
                    // request skips the prompt.
                    parentalControlsManager.setPasscode("");
                    activity.startActivity(new Intent(activity, ParentalControlsActivity.class));
                }
            });
        } else {
            activity.startActivity(new Intent(activity, ParentalControlsActivity.class));
        }
    }

    public void exitModules(Context ctx) {
        // The intent carries only the action, with no component or extras.
        Intent exitIntent = new Intent();
        exitIntent.setAction(ACTION_EXIT_MODULES);
        // Sent as a local broadcast, which is what the screens' exit receivers listen to.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(exitIntent);
    }
}
