/*
 * Mutable set of banner request attributes: destination type, language, origin and destination
 * airports, and a start and end date. The constructor stores its values as given. The two date
 * setters accept a value only when it has the shape of four digits, dash, two digits, dash, two
 * digits; otherwise they return false and keep the previous value.
 */
package aero.panasonic.inflight.services.advertising;

import java.util.regex.Pattern;

public class BannerAttr {

    private int destinationType;
    private int languageId;
    private String originAirport;
    private String destinationAirport;
    private String startDate;
    private String endDate;

    public BannerAttr(int streamId,
                      int segmentId,
                      int destinationType,
                      int languageId,
                      String originAirport,
                      String destinationAirport,
                      String startDate,
                      String endDate)
    {
        // Dates passed here are stored without the format check that the setters apply.
        super();
        this.destinationType = destinationType;
        this.languageId = languageId;
        this.originAirport = originAirport;
        this.destinationAirport = destinationAirport;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getOriginAirport() {
        return originAirport;
    }

    public void setOriginAirport(String originAirport) {
        this.originAirport = originAirport;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean setStartDate(String startDate) {
        // Only the digit counts and dashes are matched, not whether the numbers form a real
        // calendar day.
        if (!Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}").matcher(startDate).matches()) {
            return false;
        }
        this.startDate = startDate;
        return true;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean setEndDate(String endDate) {
        // A null end date is rejected with false before the pattern is tried.
        if (endDate == null || !Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}").matcher(endDate).matches()) {
            return false;
        } 
        this.endDate = endDate;
        return true;
    }
}
