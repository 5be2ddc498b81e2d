package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.ifedataservice.aidl.EPGFilterParcelable;
import aero.panasonic.inflight.services.utils.Utils;

import java.util.Date;
import java.util.Objects;

/**
 *
 * A filter to {@link SearchProgramsRequest} which contains information for the search in EPG.
 */
public class SearchFilter extends FilterBase {

    /**
     * Every field is optional and stays null until its setter is called.
     */
    private Date startTime;
    private Date endTime;
    private String programTitle;
    private String channelCallSign;
    private String channelTitle;
    private String channelCategory;
    private String freeTextToSearch;

    /**
     * Package-private, so instances are created only inside this package.
     */
    SearchFilter() {
    }

    /**
     * Set the time in the day from which to query EPG programs.
     *
     * @param startTime
     */
    public void setStartTime(final Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Retrieve the start time in the day from which to query EPG programs.
     *
     * @return
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * Set the time in the day until which to query EPG programs.
     *
     * @param endTime
     */
    public void setEndTime(final Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Retrieve the end time in the day until which to query EPG programs.
     *
     * @return
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * Set the name of the program to retrieve.
     *
     * @param name
     */
    public void setProgramTitle(final String name) {
        this.programTitle = name;
    }

    /**
     * Retrieve the program title.
     *
     * @return
     */
    public String getProgramTitle() {
        return programTitle;
    }

    /**
     * Set the {@link EPGChannel} channel call sign.
     *
     * @param channelCallSign
     */
    public void setChannelCallSign(final String channelCallSign) {
        this.channelCallSign = channelCallSign;
    }

    /**
     * Retrieve the {@link EPGChannel} channel call sign.
     *
     * @return
     */
    public String getChannelCallSign() {
        return channelCallSign;
    }

    /**
     * Set the {@link EPGChannel} channel title.
     *
     * @param channelTitle
     */
    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    /**
     * Retrieve the {@link EPGChannel} channel title.
     *
     * @return
     */
    public String getChannelTitle() {
        return channelTitle;
    }

    /**
     * Set the {@link EPGChannel} channel category.
     *
     * @param channelCategory
     */
    public void setChannelCategory(String channelCategory) {
        this.channelCategory = channelCategory;
    }

    /**
     * Retrieve the {@link EPGChannel} channel category.
     *
     * @return
     */
    public String getChannelCategory() {
        return channelCategory;
    }

    /**
     * Set full text search query.
     *
     * @param freeTextToSearch
     */
    public void setFreeTextToSearch(String freeTextToSearch) {
        this.freeTextToSearch = freeTextToSearch;
    }

    /**
     * Retrieve the full text search query.
     *
     * @return
     */
    public String getFreeTextToSearch() {
        return freeTextToSearch;
    }

    @Override
    protected EPGFilterParcelable toParcelable() {
        // Dates are turned into strings by convertDateToString; the other fields go over as they
        // are.
        return new EPGFilterParcelable(convertDateToString(startTime), convertDateToString(endTime), programTitle, channelCallSign, channelTitle, channelCategory, freeTextToSearch);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchFilter))
            return false;

        if (obj == this)
            return true;

        SearchFilter f = (SearchFilter) obj;

        // Program title, call sign, channel title and free text compare ignoring case, while
        // channel category compares case-sensitively.
        if (Objects.equals(this.startTime, f.startTime)
                && Objects.equals(this.endTime, f.endTime)
                && sameIgnoreCase(this.programTitle, f.programTitle)
                && sameIgnoreCase(this.channelCallSign, f.channelCallSign)
                && sameIgnoreCase(this.channelTitle, f.channelTitle)
                && Objects.equals(this.channelCategory, f.channelCategory)
                && sameIgnoreCase(this.freeTextToSearch, f.freeTextToSearch)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Each field folds in as result * 37 + hash, so order matters. With field hashes 1 and 2
        // the first two steps give 1, then 39.
        result = 37 * result + Objects.hashCode(startTime);
        result = 37 * result + Objects.hashCode(endTime);
        result = 37 * result + Utils.hashIgnoreCase(programTitle);
        result = 37 * result + Utils.hashIgnoreCase(channelCallSign);
        result = 37 * result + Utils.hashIgnoreCase(channelTitle);
        result = 37 * result + Objects.hashCode(channelCategory);
        result = 37 * result + Utils.hashIgnoreCase(freeTextToSearch);

        return result;
    }

    private static boolean sameIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

}
