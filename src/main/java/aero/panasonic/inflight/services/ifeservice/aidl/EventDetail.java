package aero.panasonic.inflight.services.ifeservice.aidl;

import aero.panasonic.inflight.services.ifeservice.FlightDataDecompressionEventDetail;
import aero.panasonic.inflight.services.ifeservice.FlightDataPAEventDetail;
import aero.panasonic.inflight.services.ifeservice.FlightDataWeightOnWheelsEventDetail;
import aero.panasonic.inflight.services.ifeservice.NetworkConnectivityEventDetail;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One system event as ISystemEventCallback.onSystemEvent delivers it: the event and its state.
 * A parcel carries the event's ordinal and the state; reading it back gives the detail class of
 * that event, so receivers may cast by myEventId.
 */
public class EventDetail implements Parcelable {

    public SystemV1Events myEventId;

    /**
     * The state as the server sends it (0 or 1 for the on/off events).
     */
    protected final int state;

    public EventDetail(SystemV1Events eventId, int state) {
        this.myEventId = eventId;
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(myEventId.ordinal());
        dest.writeInt(state);
    }

    public static final Creator<EventDetail> CREATOR = new Creator<EventDetail>() {
        @Override
        public EventDetail createFromParcel(Parcel in) {
            return of(SystemV1Events.values()[in.readInt()], in.readInt());
        }

        @Override
        public EventDetail[] newArray(int size) {
            return new EventDetail[size];
        }
    };

    /**
     * The detail of an event with the given state, of the class its receivers cast it to.
     */
    public static EventDetail of(SystemV1Events eventId, int state) {
        switch (eventId) {
            case PA:
                return new FlightDataPAEventDetail(state);
            case DECOMPRESSION:
                return new FlightDataDecompressionEventDetail(state == 1);
            case WEIGHT_ON_WHEELS:
                return new FlightDataWeightOnWheelsEventDetail(state);
            case LOCAL_NETWORK_AVAILABILITY:
                return new NetworkConnectivityEventDetail(state == 1);
            default:
                return new EventDetail(eventId, state);
        }
    }
}
