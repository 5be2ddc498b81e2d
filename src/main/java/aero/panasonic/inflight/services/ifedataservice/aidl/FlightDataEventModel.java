package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One flight data item of a {@link FlightDataModel_v2}: the item's event id (a FlightDataV2Info
 * ordinal) and its data, keyed as an event's data is ("param1" holds the value).
 */
public class FlightDataEventModel implements Parcelable {

    public int id;
    public Map<String, String> val = new HashMap<>();

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected FlightDataEventModel(Parcel in) {
        id = in.readInt();
        in.readMap(val, String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeMap(val);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightDataEventModel> CREATOR = new Creator<FlightDataEventModel>() {
        @Override
        public FlightDataEventModel createFromParcel(Parcel in) {
            return new FlightDataEventModel(in);
        }

        @Override
        public FlightDataEventModel[] newArray(int size) {
            return new FlightDataEventModel[size];
        }
    };
}
