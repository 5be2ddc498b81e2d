/*
 * Holds the filter of a routes query for one binder call. All five values are set once by the
 * public constructor and have no setters, so an instance does not change after it is built.
 * writeToParcel writes four strings then an int, the Parcel constructor reads them in that order,
 * and CREATOR links the two.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filter of an airline routes request; isGround is 1 when the ground server answers it.
 */
public class RoutesFilterParcelable implements Parcelable {

    private String lang;
    private String flightNumber;
    private String departureIata;
    private String arrivalIata;
    /**
     * An int rather than a boolean; it is sent and returned as given, with no check that it is 0
     * or 1.
     */
    private int isGround;

    /**
     * Stores the arguments as given; null strings are allowed and travel as null.
     */
    public RoutesFilterParcelable(String lang, String flightNumber, String departureIata, String arrivalIata, int isGround) {
        this.lang = lang;
        this.flightNumber = flightNumber;
        this.departureIata = departureIata;
        this.arrivalIata = arrivalIata;
        this.isGround = isGround;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected RoutesFilterParcelable(Parcel in) {
        lang = in.readString();
        flightNumber = in.readString();
        departureIata = in.readString();
        arrivalIata = in.readString();
        // The int comes after the four strings because writeToParcel writes it last.
        isGround = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(lang);
        out.writeString(flightNumber);
        out.writeString(departureIata);
        out.writeString(arrivalIata);
        // Any int value, not only 0 or 1, survives the round trip unchanged.
        out.writeInt(isGround);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<RoutesFilterParcelable> CREATOR = new Creator<RoutesFilterParcelable>() {
        @Override
        public RoutesFilterParcelable createFromParcel(Parcel in) {
            return new RoutesFilterParcelable(in);
        }

        @Override
        public RoutesFilterParcelable[] newArray(int size) {
            return new RoutesFilterParcelable[size];
        }
    };

    public String getLang() {
        return lang;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDepartureIata() {
        return departureIata;
    }

    public String getArrivalIata() {
        return arrivalIata;
    }

    public int getIsGround() {
        return isGround;
    }

    @Override
    public String toString() {
        return "RoutesFilterParcelable{lang=" + lang + ", flightNumber=" + flightNumber + ", departureIata=" + departureIata + ", arrivalIata=" + arrivalIata + ", isGround=" + isGround + "}";
    }
}
