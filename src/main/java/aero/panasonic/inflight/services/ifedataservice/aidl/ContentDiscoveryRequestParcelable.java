/*
 * Carries the parameters of a content discovery request across a Binder boundary as a Parcel. The
 * two-argument constructor gives every request field a default, the setters then adjust them, and
 * writeToParcel flattens requestType (as its integer id), seatClass and the other fields in one
 * fixed sequence. The CREATOR, through the Parcel constructor and readFromParcel, rebuilds an
 * instance by reading that same sequence back. The write order and the read order must therefore
 * stay identical whenever a field is added, removed or moved.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding the parameters of a content discovery request.
 */
public class ContentDiscoveryRequestParcelable implements Parcelable {

	/**
	 * Required by the Parcelable contract; the Binder layer uses it to rebuild single instances
	 * and arrays of this type from an incoming Parcel.
	 */
	public final static Parcelable.Creator<ContentDiscoveryRequestParcelable> CREATOR = new Parcelable.Creator<ContentDiscoveryRequestParcelable>() {
		@Override
		public ContentDiscoveryRequestParcelable createFromParcel(Parcel in) {
			return new ContentDiscoveryRequestParcelable(in);
		}

		@Override
		public ContentDiscoveryRequestParcelable[] newArray(int size) {
			return new ContentDiscoveryRequestParcelable[size];
		}
	};


	/**
	 * Sent as its integer id rather than as an object, and must be non-null by the time
	 * writeToParcel runs, since that id is read without a check.
	 */
	private RequestType requestType;
	private String seatClass;





	// Request fields
	private String contentName ,
	formatVersion ,
	rootCategory ,
	format ,
	requestedFields ,
	imageSizeSelector ,
	imageResolution ,
	contentType ,
	lang ,
	tags ,
	orderBy ,
	sortOrder ,
	contentUriList ,
	price ,
	tagNames ,
	text ,
	searchFilter;

	private int startOffset ,
	pageSize ,
	matchType ,
	treeDepth;



	/**
	 * Sets every string field to the empty string rather than leaving it null, the offset to 0,
	 * the page size to 150, and matchType and treeDepth to -1. A request that sets only a few
	 * fields through the setters still parcels a value for every field.
	 */
	public 
	ContentDiscoveryRequestParcelable (RequestType requestType, String seatClass ) {
		this.requestType = requestType;
		this.seatClass = seatClass;




		contentName = "";
		rootCategory = "";
		format = "";
		requestedFields = "";
		imageSizeSelector = "";
		imageResolution = "";
		contentType = "";
		lang = "";
		tags = "";
		orderBy = "";
		sortOrder = "";
		startOffset = 0;
		pageSize = 150;
		matchType = -1;
		contentUriList = "";
		price = "";
		tagNames = "";
		text = "";
		searchFilter = "";
		treeDepth = -1;




		formatVersion = "";

	}


	public 
	ContentDiscoveryRequestParcelable (Parcel in) {
		// Delegates to readFromParcel so the unparcelling order is defined in only one place.
		readFromParcel(in);
	}


	public void 
	readFromParcel (Parcel in) {

		// Reads in exactly the order writeToParcel writes, because a value's position in the
		// stream is all that identifies it. For a default request, swapping the startOffset and
		// pageSize reads would produce startOffset 150 and pageSize 0.
		requestType = RequestType.getRequestTypeById(in.readInt());
		seatClass = in.readString();
		contentName = in.readString();
		rootCategory = in.readString();
		format = in.readString();
		requestedFields = in.readString();
		imageSizeSelector = in.readString();
		imageResolution = in.readString();
		contentType = in.readString();
		lang = in.readString();
		tags = in.readString();
		orderBy = in.readString();
		sortOrder = in.readString();
		startOffset = in.readInt();
		pageSize = in.readInt();
		matchType = in.readInt();
		contentUriList = in.readString();
		price = in.readString();
		tagNames = in.readString();
		text = in.readString();
		searchFilter = in.readString();
		treeDepth = in.readInt();
		// formatVersion is declared second among the request fields but travels last in the
		// stream; its position here has to match its position in writeToParcel.
		formatVersion = in.readString();

	}

	@Override
	public int 
	describeContents () {
		// Returns 0 because every field is a string or an int, so no file descriptor is carried.
		return 0;
	}

	@Override
	public void 
	writeToParcel (Parcel dest, int flags) {

		// getRequestTypeId is called unguarded, so a null requestType throws here. The receiving
		// side turns the id back into a RequestType through getRequestTypeById.
		dest.writeInt(requestType.getRequestTypeId());
		dest.writeString(seatClass);
		dest.writeString(contentName);
		dest.writeString(rootCategory);
		dest.writeString(format);
		dest.writeString(requestedFields);
		dest.writeString(imageSizeSelector);
		dest.writeString(imageResolution);
		dest.writeString(contentType);
		dest.writeString(lang);
		dest.writeString(tags);
		dest.writeString(orderBy);
		dest.writeString(sortOrder);
		dest.writeInt(startOffset);
		dest.writeInt(pageSize);
		dest.writeInt(matchType);
		dest.writeString(contentUriList);
		dest.writeString(price);
		dest.writeString(tagNames);
		dest.writeString(text);
		dest.writeString(searchFilter);
		dest.writeInt(treeDepth);
		dest.writeString(formatVersion);

	}


	public RequestType 
	getRequestType () {
		return requestType;
	}

	public void 
	setRequestType (RequestType requestType) {
		this.requestType = requestType;
	}

	public String 
	getSeatClass () {
		return seatClass;
	}

	public void 
	setSeatClass (String seatClass) {
		this.seatClass = seatClass;
	}


	@Override
	public String 
	toString() {
		// Only seatClass appears in the output; the other request fields are left out.
		return "ContentDiscoveryRequestParcelable [" + 
				"seatClass=" + seatClass + 				
				"]";
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public void setFormatVersion(String formatVersion) {
		this.formatVersion = formatVersion;
	}

	public void setRootCategory(String rootCategory) {
		this.rootCategory = rootCategory;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setRequestedFields(String requestedFields) {
		this.requestedFields = requestedFields;
	}

	public void setImageSizeSelector(String imageSizeSelector) {
		this.imageSizeSelector = imageSizeSelector;
	}

	public void setImageResolution(String imageResolution) {
		this.imageResolution = imageResolution;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}

	public void setPageSize(int pageSize) {
		// Any int is stored and parcelled as given, including 0 or a negative value. Until this
		// setter is called, the first constructor leaves the value at 150.
		this.pageSize = pageSize;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public void setContentUriList(String contentUriList) {
		this.contentUriList = contentUriList;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTagNames(String tagNames) {
		this.tagNames = tagNames;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSearchFilter(String searchFilter) {
		this.searchFilter = searchFilter;
	}

	public void setTreeDepth(int treeDepth) {
		this.treeDepth = treeDepth;
	}

	public String getFormatVersion() {
		return formatVersion;
	}

	public String getRootCategory() {
		return rootCategory;
	}

	public String getFormat() {
		return format;
	}

	public String getLang() {
		return lang;
	}

	public String getRequestedFields() {
		return requestedFields;
	}

	public String getImageSizeSelector() {
		return imageSizeSelector;
	}

	public String getImageResolution() {
		return imageResolution;
	}

	public String getContentType() {
		return contentType;
	}

	public String getText() {
		return text;
	}

	public int getMatchType() {
		return matchType;
	}

	public String getTags() {
		return tags;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public int getStartOffset() {
		return startOffset;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getContentUriList() {
		return contentUriList;
	}

	public String getPrice() {
		return price;
	}

	public String getTagNames() {
		return tagNames;
	}

	public String getSearchFilter() {
		return searchFilter;
	}

	public int getTreeDepth() {
		return treeDepth;
	}


}
