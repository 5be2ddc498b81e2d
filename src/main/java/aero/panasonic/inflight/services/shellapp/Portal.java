package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

/**
 * Class which provides IPortal interface to shell application.
 */
/* package */
final class Portal implements IPortal {

    private Context context;

    /**
     * Constructor which takes a Context.
     *
     * @param context The context.
     */
    /* package */
    Portal(Context context) {

        this.context = context;
    }

    /**
     * Method exposed to the shell application through the IPortal interface.  Method
     * called by the shell application to send a portal notification to the system.
     *
     * @param message The message text.
     * @param value   The value of the notification.
     */
    @JavascriptInterface
    @Override
    public final void notification(String message, String value) {

        // JavascriptInterface methods run on the WebView's JavaScript bridge thread, not the UI
        // thread.
        Log.i("PORTAL", "notification recieved. message: " + message + ", value: " + value);

        // The same Bundle is sent with every event dispatched below.
        Bundle data = new Bundle();
        data.putString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_MESSAGE.getKeyName(), message);
        data.putString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_VALUE.getKeyName(), value);

        // Every notification is first forwarded as PORTAL_NOTIFICATION and then again as a more
        // specific event.
        EventBroadcaster.sendEvent(ShellAppV1Events.PORTAL_NOTIFICATION.name(), data, context);

        // message must be non-null. The match ignores case.
        if (message.equalsIgnoreCase(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_MESSAGE_EXIT.getKeyName())) {

            Log.d("PORTAL", "Received portal notification: " + "exit" + ", value: " + String.valueOf(value));
            EventBroadcaster.sendEvent(ShellAppV1Events.PORTAL_EXIT.name(), data, context);

        } else if (message.equalsIgnoreCase(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_MESSAGE_VERSION.getKeyName())) {

            Log.d("PORTAL", "Received portal version: " + String.valueOf(value));
            EventBroadcaster.sendEvent(ShellAppV1Events.PORTAL_VERSION.name(), data, context);

        } else {
            // Unrecognised messages are dispatched using the raw message text as the event name.
            EventBroadcaster.sendEvent(message, data, context);

        }
    }
}
