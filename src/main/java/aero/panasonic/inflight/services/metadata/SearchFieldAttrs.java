/*
 * Holds the criteria for a media search as a plain mutable set of fields, each read and written
 * through its own getter and setter, with no checks on any value. The boolean match accessors and
 * the match type accessors share one field, so whichever setter runs last decides both results.
 * Fields left unset stay null, except actor, which starts as an empty string.
 */
package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.common.v2.MatchType;
import aero.panasonic.inflight.services.common.v2.PagingOption;

/**
 *
 * Media Search filter class having details of filter params (key, value) to be used when searching for particular assets.
 *
 */
public final class SearchFieldAttrs {
    private MediaType mediaType;
    private String contentType;
    private String title;
    private String lang;
    private String genre;
    private String year;
    /**
     * Starts as an empty string rather than null, so getActor returns "" until setActor is called,
     * and it can still be set to null.
     */
    private String actor="";
    private String cast;
    private String director;
    private String rating;
    private String seatClass;
    private PagingOption mPagingOption;
    /**
     * Read and written by both the getMatch/setMatch pair and the getMatchType/setMatchType pair.
     */
    private MatchType matchType;
    private String subtitleLanguage;
    private String soundtrackLanguage;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Returns true only when matchType is EXACT_MATCH; a null or any other match type gives false.
     */
    public boolean getMatch() {
        return (matchType == MatchType.EXACT_MATCH ? true : false);
    }

    /**
     * Passing false sets matchType to null rather than to another type, which clears any value
     * given earlier through setMatchType.
     */
    public void setMatch(boolean match) {
        this.matchType = match ? MatchType.EXACT_MATCH : null;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public PagingOption getPagingOption() {
        return mPagingOption;
    }

    public void setPagingOption(PagingOption mPagingOption) {
        this.mPagingOption = mPagingOption;
    }

    public MatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(MatchType type) {
        this.matchType = type;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    /**
     * Sets the value that getSubtitleLanguage returns.
     */
    public void setSubtilteLanguage(String language) {
        this.subtitleLanguage = language;
    }

    public String getSoundtrackLanguage() {
        return soundtrackLanguage;
    }

    public void setSoundtrackLanguage(String language) {
        this.soundtrackLanguage = language;
    }

    @Override
    public String toString() {
        // Prints only mediaType, contentType and year, so the other criteria do not appear in this
        // text.
        return "mediaType=" + mediaType + "; contentType=" + contentType + "; year=" + year;
    }

}
