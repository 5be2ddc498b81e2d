/*
 * Carries one advertisement-logging request across a binder boundary. On the sending side it is
 * built from a RequestType and an AdvertisementItem. On the receiving side CREATOR rebuilds it
 * from a Parcel. writeToParcel and readFromParcel must keep the same field order for the two sides
 * to agree. The remaining methods are accessors plus a diagnostic toString.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.adlogger;

import aero.panasonic.inflight.services.advertisementlogger.v1.AdvertisementItem;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

public class AdLoggerRequestParcelable implements Parcelable {

	private RequestType	mRequestType;
	private String adId;
	private String zonePath;
	private String language;
	private String destinationType;
	private long elapsedDuration;
	/**
	 * Holds the ordinal of the item's event type, not the enum value itself.
	 */
	private int eventType;

	
	/**
	 * The platform looks up this static field to rebuild instances and typed arrays when
	 * unparcelling.
	 */
	public static final Parcelable.Creator<AdLoggerRequestParcelable> CREATOR = new Parcelable.Creator<AdLoggerRequestParcelable>() {

		public AdLoggerRequestParcelable createFromParcel(Parcel in) {

			return new AdLoggerRequestParcelable(in);
		}

		public AdLoggerRequestParcelable[] newArray(final int size) {

			return new AdLoggerRequestParcelable[size];
		}
	};

	
	/**
	 * Copies the item's fields through its getters, so advertisementItem must be non-null.
	 */
	public AdLoggerRequestParcelable(final RequestType requestType, AdvertisementItem advertisementItem) {

		adId = "";
		zonePath = "";
		language = "";
		destinationType = "";
		elapsedDuration = -1L;
		mRequestType = requestType;
		adId = advertisementItem.getAdvertisementId();
		zonePath = advertisementItem.getZonePath(); 
		// Set to "impression" whatever the item contains.
		destinationType = "impression"; 
		language = advertisementItem.getLanguage();
		elapsedDuration = advertisementItem.getElapsedDuration();
		// Sent as an ordinal, so reordering the event-type enum changes the number the receiver
		// sees for the same event.
		eventType = advertisementItem.getEventType().ordinal();
	}

	
	public AdLoggerRequestParcelable(Parcel in) {

		// These defaults are overwritten at once by readFromParcel.
		adId = "";
		zonePath = "";
		language = "";
		destinationType = "";
		elapsedDuration = -1L;
		readFromParcel(in);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public void readFromParcel(Parcel in) {

		// Reads in exactly the order writeToParcel writes: request type id, ad id, zone path,
		// destination type, language, elapsed duration, event type. Note that destination type
		// comes before language in both.
		mRequestType = RequestType.getRequestTypeById(in.readInt());
		adId = in.readString();
		zonePath = in.readString();
		destinationType = in.readString();
		language = in.readString();
		elapsedDuration = in.readLong();
		eventType = in.readInt();
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// mRequestType must be set before parceling, since its id is read here.
		dest.writeInt(mRequestType.getRequestTypeId());
		dest.writeString(adId);
		dest.writeString(zonePath);
		dest.writeString(destinationType);
		dest.writeString(language);
		dest.writeLong(elapsedDuration);
		dest.writeInt(eventType);
	}

	public RequestType getRequestType() {

		return mRequestType;
	}

	public void setRequestType(RequestType requestType) {

		mRequestType = requestType;
	}

	public String getAdId() {

		return adId;
	}

	public void setAdId(String adId) {

		this.adId = adId;
	}

	public String getZonePath() {

		return zonePath;
	}

	public void setZonePath(String zonePath) {

		this.zonePath = zonePath;
	}

	public String getLanguage() {

		return language;
	}

	public void setLanguage(String language) {

		this.language = language;
	}

	public String getDestinationType() {

		return destinationType;
	}

	public void setDestinationType(String destinationType) {

		this.destinationType = destinationType;
	}

	public long getElapsedDuration() {

		return elapsedDuration;
	}

	public void setElapsedDuration(long elapsedDuration) {

		this.elapsedDuration = elapsedDuration;
	}

	public int getEventType() {

		return eventType;
	}

	public void setEventType(int eventType) {

		this.eventType = eventType;
	}

	@Override
	public String toString() {

		// Language is not part of this text.
		return (new StringBuilder("AdLoggerRequestParcelable [RequestType=")).append(mRequestType)
				.append(", Ad id = ").append(adId).
				append(", zone path = ").append(zonePath)
				.append(", type = ").append(destinationType)
				.append(", Elapsed duration = ").append(elapsedDuration)
				.append(", Event type = ").append(eventType)
				.append(" ]").toString();
	}
}
