/*
 * Holds the eight fields of a crew cart filter and moves them between processes as a Parcelable.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order. Getters expose the values; getConciseString gives a short form
 * that leaves out items, language, seat class and country code, while toString prints every field.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.crewcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filter of a crew cart request; items is the JSON text of the cart items.
 */
public class CrewCartFilterParcelable implements Parcelable {

    private String cartId;
    private String seatNumber;
    private String catalogId;
    private String language;
    private String seatClass;
    private String countryCode;
    /**
     * Sent as an int, 1 for true and 0 for false; the reader treats any nonzero value as true.
     */
    private boolean submit;
    private String items;

    public CrewCartFilterParcelable(String cartId, String seatNumber, String catalogId, String language, String seatClass, String countryCode, boolean submit, String items) {
        this.cartId = cartId;
        this.seatNumber = seatNumber;
        this.catalogId = catalogId;
        this.language = language;
        this.seatClass = seatClass;
        this.countryCode = countryCode;
        this.submit = submit;
        this.items = items;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected CrewCartFilterParcelable(Parcel in) {
        // A null String field survives the round trip, since writeString and readString carry
        // null.
        cartId = in.readString();
        seatNumber = in.readString();
        catalogId = in.readString();
        language = in.readString();
        seatClass = in.readString();
        countryCode = in.readString();
        submit = in.readInt() != 0;
        items = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cartId);
        out.writeString(seatNumber);
        out.writeString(catalogId);
        out.writeString(language);
        out.writeString(seatClass);
        out.writeString(countryCode);
        out.writeInt(submit ? 1 : 0);
        out.writeString(items);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild this type from a parcel, as
     * CrewCartRequestParcelable's readParcelable does.
     */
    public static final Creator<CrewCartFilterParcelable> CREATOR = new Creator<CrewCartFilterParcelable>() {
        @Override
        public CrewCartFilterParcelable createFromParcel(Parcel in) {
            return new CrewCartFilterParcelable(in);
        }

        @Override
        public CrewCartFilterParcelable[] newArray(int size) {
            return new CrewCartFilterParcelable[size];
        }
    };

    public String getCartId() {
        return cartId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getLanguage() {
        return language;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isSubmit() {
        return submit;
    }

    public String getItems() {
        return items;
    }

    /**
     * The cart, seat and catalog in short, as logged with the request.
     */
    public String getConciseString() {
        // Example: cart A1, seat 12C, catalog 5 and submit true give "cart_id=A1, seat=12C,
        // catalog_id=5, submit=true".
        return "cart_id=" + cartId + ", seat=" + seatNumber + ", catalog_id=" + catalogId + ", submit=" + submit;
    }

    @Override
    public String toString() {
        return "CrewCartFilterParcelable{cartId=" + cartId + ", seatNumber=" + seatNumber + ", catalogId=" + catalogId + ", language=" + language + ", seatClass=" + seatClass + ", countryCode=" + countryCode + ", submit=" + submit + ", items=" + items + "}";
    }
}
