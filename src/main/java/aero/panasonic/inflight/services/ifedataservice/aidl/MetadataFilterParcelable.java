/*
 * Carries the filter of a metadata query across a binder call as one flat parcel. Callers fill a
 * mutable bean through setters, writeToParcel flattens every field in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. A parcel holds
 * no field names, so both lists must keep identical order and types; a new field has to go in at
 * the same position in both. setFlightIdentifierAttrs copies six plain strings out of a
 * FlightIdentifierAttrs, so only strings and ints cross the binder for the flight.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Filter of a metadata request: what to select (categories, media, search terms), for which
 * seat class, language and flight, and which page of the result.
 */
public class MetadataFilterParcelable implements Parcelable {

    private String seatClass;
    private String rootCategory;
    private String categoryId;
    private String frequentFlierTier;
    private String lang;
    private String requestedFields;
    private String mediaType;
    private String mediaUri;
    private String parentMediaUri;
    private String searchText;
    private String format;
    private String actor;
    private String cast;
    private String director;
    private String genre;
    private String rating;
    private String title;
    private String year;
    private String subtitleLanguage;
    private String soundtrackLanguage;
    /**
     * Either list may be null; writeStringList records null apart from empty, so a null list reads
     * back as null and an empty one as a new empty list.
     */
    private List<String> mediaUriList;
    private List<String> parentMediaUriList;
    /**
     * startOffset and pageSize start at 0 and are sent as given; no range check is made on either
     * side.
     */
    private int startOffset;
    private int pageSize;
    /**
     * Unlike the other ints, matchType starts at -1, so a filter that never had a match type set
     * sends -1, and the receiver reads -1 back.
     */
    private int matchType = -1;
    private int exactMatch;
    /**
     * The six grd fields have no setters of their own; they are filled together only by
     * setFlightIdentifierAttrs.
     */
    private String grdFlightNumber;
    private String grdOrigin;
    private String grdDestination;
    private String grdTravelDate;
    private String grdTailNumber;
    private String grdAircraftType;

    /**
     * Leaves every string and list null and every int 0 except matchType, which keeps its -1
     * default.
     */
    public MetadataFilterParcelable() {
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected MetadataFilterParcelable(Parcel in) {
        seatClass = in.readString();
        rootCategory = in.readString();
        categoryId = in.readString();
        frequentFlierTier = in.readString();
        lang = in.readString();
        requestedFields = in.readString();
        mediaType = in.readString();
        mediaUri = in.readString();
        parentMediaUri = in.readString();
        searchText = in.readString();
        format = in.readString();
        actor = in.readString();
        cast = in.readString();
        director = in.readString();
        genre = in.readString();
        rating = in.readString();
        title = in.readString();
        year = in.readString();
        subtitleLanguage = in.readString();
        soundtrackLanguage = in.readString();
        // createStringArrayList builds a new list on the reading side, so the rebuilt filter never
        // holds the sender's list object.
        mediaUriList = in.createStringArrayList();
        parentMediaUriList = in.createStringArrayList();
        // The four ints follow the two lists; reading them earlier or later than writeToParcel
        // writes them would shift every value after that point.
        startOffset = in.readInt();
        pageSize = in.readInt();
        matchType = in.readInt();
        exactMatch = in.readInt();
        // The flight strings come last, matching the tail of writeToParcel.
        grdFlightNumber = in.readString();
        grdOrigin = in.readString();
        grdDestination = in.readString();
        grdTravelDate = in.readString();
        grdTailNumber = in.readString();
        grdAircraftType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeString accepts null, and readString gives null back, so unset strings stay unset
        // after the round trip.
        out.writeString(seatClass);
        out.writeString(rootCategory);
        out.writeString(categoryId);
        out.writeString(frequentFlierTier);
        out.writeString(lang);
        out.writeString(requestedFields);
        out.writeString(mediaType);
        out.writeString(mediaUri);
        out.writeString(parentMediaUri);
        out.writeString(searchText);
        out.writeString(format);
        out.writeString(actor);
        out.writeString(cast);
        out.writeString(director);
        out.writeString(genre);
        out.writeString(rating);
        out.writeString(title);
        out.writeString(year);
        out.writeString(subtitleLanguage);
        out.writeString(soundtrackLanguage);
        // Lists go after all twenty single strings, in the position the constructor expects them.
        out.writeStringList(mediaUriList);
        out.writeStringList(parentMediaUriList);
        out.writeInt(startOffset);
        out.writeInt(pageSize);
        // matchType is written as is, so the -1 default reaches the other side unchanged.
        out.writeInt(matchType);
        out.writeInt(exactMatch);
        out.writeString(grdFlightNumber);
        out.writeString(grdOrigin);
        out.writeString(grdDestination);
        out.writeString(grdTravelDate);
        out.writeString(grdTailNumber);
        out.writeString(grdAircraftType);
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so there are no special contents to flag.
        return 0;
    }

    /**
     * Parcel and the AIDL stubs find the creator by this public static field name, so it must stay
     * named CREATOR.
     */
    public static final Creator<MetadataFilterParcelable> CREATOR = new Creator<MetadataFilterParcelable>() {
        @Override
        public MetadataFilterParcelable createFromParcel(Parcel in) {
            return new MetadataFilterParcelable(in);
        }

        @Override
        public MetadataFilterParcelable[] newArray(int size) {
            return new MetadataFilterParcelable[size];
        }
    };

    public String getSeatClass() {
        return seatClass;
    }

    public String getRootCategory() {
        return rootCategory;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getFrequentFlierTier() {
        return frequentFlierTier;
    }

    public String getLang() {
        return lang;
    }

    public String getRequestedFields() {
        return requestedFields;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public String getParentMediaUri() {
        return parentMediaUri;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getFormat() {
        return format;
    }

    public String getActor() {
        return actor;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public String getSoundtrackLanguage() {
        return soundtrackLanguage;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this filter and what it
     * later writes.
     */
    public List<String> getMediaUriList() {
        return mediaUriList;
    }

    public List<String> getParentMediaUriList() {
        return parentMediaUriList;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getExactMatch() {
        return exactMatch;
    }

    public String getGrdFlightNumber() {
        return grdFlightNumber;
    }

    public String getGrdOrigin() {
        return grdOrigin;
    }

    public String getGrdDestination() {
        return grdDestination;
    }

    public String getGrdTravelDate() {
        return grdTravelDate;
    }

    public String getGrdTailNumber() {
        return grdTailNumber;
    }

    public String getGrdAircraftType() {
        return grdAircraftType;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public void setRootCategory(String rootCategory) {
        this.rootCategory = rootCategory;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setFrequentFlierTier(String frequentFlierTier) {
        this.frequentFlierTier = frequentFlierTier;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setRequestedFields(String requestedFields) {
        this.requestedFields = requestedFields;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public void setParentMediaUri(String parentMediaUri) {
        this.parentMediaUri = parentMediaUri;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    public void setSoundtrackLanguage(String soundtrackLanguage) {
        this.soundtrackLanguage = soundtrackLanguage;
    }

    /**
     * Keeps the caller's list reference; edits the caller makes afterwards show up when the filter
     * is parceled.
     */
    public void setMediaUriList(List<String> mediaUriList) {
        this.mediaUriList = mediaUriList;
    }

    public void setParentMediaUriList(List<String> parentMediaUriList) {
        this.parentMediaUriList = parentMediaUriList;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Passing -1 puts the filter back to the unset default it starts with.
     */
    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setExactMatch(int exactMatch) {
        this.exactMatch = exactMatch;
    }

    /**
     * Copies the flight a ground request is for; null clears it.
     */
    public void setFlightIdentifierAttrs(FlightIdentifierAttrs attrs) {
        // Each of the six lines tests attrs on its own; with attrs null all six become null,
        // otherwise each takes the matching getter's value once, at call time.
        grdFlightNumber = attrs == null ? null : attrs.getAircraftFlightNumber();
        grdOrigin = attrs == null ? null : attrs.getOrigin();
        grdDestination = attrs == null ? null : attrs.getDestination();
        grdTravelDate = attrs == null ? null : attrs.getTravelDate();
        grdTailNumber = attrs == null ? null : attrs.getAircraftTailNumber();
        grdAircraftType = attrs == null ? null : attrs.getAircraftFlightType();
    }

    @Override
    public String toString() {
        // Lists print through their own toString and null fields print as "null", so an unset
        // filter still formats without error.
        return "MetadataFilterParcelable{seatClass=" + seatClass + ", rootCategory=" + rootCategory + ", categoryId=" + categoryId + ", frequentFlierTier=" + frequentFlierTier + ", lang=" + lang + ", requestedFields=" + requestedFields + ", mediaType=" + mediaType + ", mediaUri=" + mediaUri + ", parentMediaUri=" + parentMediaUri + ", searchText=" + searchText + ", format=" + format + ", actor=" + actor + ", cast=" + cast + ", director=" + director + ", genre=" + genre + ", rating=" + rating + ", title=" + title + ", year=" + year + ", subtitleLanguage=" + subtitleLanguage + ", soundtrackLanguage=" + soundtrackLanguage + ", mediaUriList=" + mediaUriList + ", parentMediaUriList=" + parentMediaUriList + ", startOffset=" + startOffset + ", pageSize=" + pageSize + ", matchType=" + matchType + ", exactMatch=" + exactMatch + ", grdFlightNumber=" + grdFlightNumber + ", grdOrigin=" + grdOrigin + ", grdDestination=" + grdDestination + ", grdTravelDate=" + grdTravelDate + ", grdTailNumber=" + grdTailNumber + ", grdAircraftType=" + grdAircraftType + "}";
    }
}
