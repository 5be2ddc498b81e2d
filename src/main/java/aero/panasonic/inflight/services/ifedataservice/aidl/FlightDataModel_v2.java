/*
 * Carries an ordered list of flight data items across a Binder boundary. writeToParcel writes
 * dataList as a typed list, and the Parcel constructor reads it back item by item through
 * FlightDataEventModel.CREATOR, so the receiver gets the items in the sender's order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of flight data items handed to a v2 flight data client, in the order they are applied.
 */
public class FlightDataModel_v2 implements Parcelable {

    public List<FlightDataEventModel> dataList = new ArrayList<>();

    protected FlightDataModel_v2(Parcel in) {
        // The field initializer creates the list before this runs, so the items are read into an
        // empty list.
        in.readTypedList(dataList, FlightDataEventModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each item is written by its own writeToParcel with no class name, so the reader must use
        // the matching CREATOR.
        out.writeTypedList(dataList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightDataModel_v2> CREATOR = new Creator<FlightDataModel_v2>() {
        @Override
        public FlightDataModel_v2 createFromParcel(Parcel in) {
            return new FlightDataModel_v2(in);
        }

        @Override
        public FlightDataModel_v2[] newArray(int size) {
            return new FlightDataModel_v2[size];
        }
    };
}
