package aero.panasonic.inflight.services.systemevents;

import android.os.Parcelable;

/**
 * Receives the system events a SystemEventsController is subscribed to.
 */
interface ISystemEventListener {
    /**
     * @param eventName   the SystemV1Events name of the event, e.g. "PA"
     * @param eventDetail the event's detail, of the class its event has (FlightDataPAEventDetail
     *                    for PA ...)
     */
    void onSystemEventUpdate(String eventName, Parcelable eventDetail);
}
