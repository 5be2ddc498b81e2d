/*
 * Carries a catalog filter across a Binder call inside a Parcel. A caller fills it through the
 * setters, writeToParcel flattens it, and the receiving side rebuilds it through CREATOR and the
 * Parcel constructor, then reads the getters. The nine strings, the id list and the two prices
 * travel in one fixed order, so the write sequence and the read sequence must change together.
 * Every field is optional: unset strings and the list go over as null, and the prices go over as
 * -1.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Filter of a catalog request (catalogs, their categories and items, search, images).
 */
public class CatalogFilterParcelable implements Parcelable {

    private String seatClass;
    private String language;
    private String catalogId;
    private String categoryId;
    /**
     * Written with writeStringList and read with createStringArrayList, so a null list arrives as
     * null and a set list arrives as a new ArrayList holding the same strings.
     */
    private List<String> itemIds;
    private String imageUrl;
    private String text;
    private String title;
    private String currency;
    /**
     * Both prices start at -1 and keep that value unless a setter changes it; the -1 is written
     * and read like any other int, so the receiver sees -1 for a price that was never set.
     */
    private int lowPrice = -1;
    private int highPrice = -1;

    /**
     * Leaves every field at its default, so a caller can fill only the setters it needs.
     */
    public CatalogFilterParcelable() {
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected CatalogFilterParcelable(Parcel in) {
        seatClass = in.readString();
        language = in.readString();
        catalogId = in.readString();
        categoryId = in.readString();
        itemIds = in.createStringArrayList();
        imageUrl = in.readString();
        text = in.readString();
        title = in.readString();
        currency = in.readString();
        lowPrice = in.readInt();
        highPrice = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(seatClass);
        out.writeString(language);
        out.writeString(catalogId);
        out.writeString(categoryId);
        out.writeStringList(itemIds);
        out.writeString(imageUrl);
        out.writeString(text);
        out.writeString(title);
        out.writeString(currency);
        out.writeInt(lowPrice);
        out.writeInt(highPrice);
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by name when it unparcels the class; without it,
     * reading the object from a Parcel fails.
     */
    public static final Creator<CatalogFilterParcelable> CREATOR = new Creator<CatalogFilterParcelable>() {
        @Override
        public CatalogFilterParcelable createFromParcel(Parcel in) {
            return new CatalogFilterParcelable(in);
        }

        @Override
        public CatalogFilterParcelable[] newArray(int size) {
            return new CatalogFilterParcelable[size];
        }
    };

    public String getSeatClass() {
        return seatClass;
    }

    public String getLanguage() {
        return language;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getCurrency() {
        return currency;
    }

    public int getLowPrice() {
        return lowPrice;
    }

    public int getHighPrice() {
        return highPrice;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLowPrice(int lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setHighPrice(int highPrice) {
        this.highPrice = highPrice;
    }

    @Override
    public String toString() {
        return "CatalogFilterParcelable{seatClass=" + seatClass + ", language=" + language + ", catalogId=" + catalogId + ", categoryId=" + categoryId + ", itemIds=" + itemIds + ", imageUrl=" + imageUrl + ", text=" + text + ", title=" + title + ", currency=" + currency + ", lowPrice=" + lowPrice + ", highPrice=" + highPrice + "}";
    }
}
