/*
 * Describes a bulk GET for media metadata. getRequestPath joins a fixed base path, produced by
 * decode, with a query string made from whichever filter fields are non-empty. Ground-only
 * parameters are appended only when the ground flag given to the constructor is set. The
 * controller reads the parcelable back through getMetadataRequestParcelable to slice media URIs
 * into batches.
 */
package aero.panasonic.inflight.services.optimizedmetadata.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import android.telephony.PhoneNumberUtils;

/**
 * GET request to fetch media metadata in bulk
 *
 */
public class GetMediaMetadataListRequest extends MetadataBaseRequest {

    /**
     * Table and key read by decode; both are assigned by initEncodedStrings from the static
     * initializer.
     */
    private static char[] encodedChars;
    private static long xorKey;

    private static final String TAG;

    static {
        // Runs before any instance exists, so decode has its table and key before getRequestPath
        // can call it.
        initEncodedStrings();
        TAG = GetMediaMetadataListRequest.class.getSimpleName();
    }

    /**
     * May be null; getRequestPath then returns the base path with no query string.
     */
    private MetadataRequestParcelable requestParcelable;

    public GetMediaMetadataListRequest(MetadataRequestParcelable requestParcelable, boolean isGround) {
        this.requestParcelable = requestParcelable;
        // Inherited flag that getRequestPath checks to decide whether to add the grd_* parameters.
        this.mGroundMode = isGround;
    }

    public MetadataRequestParcelable getMetadataRequestParcelable() {
        return requestParcelable;
    }

    public void setMetadataRequestParcelable(MetadataRequestParcelable requestParcelable) {
        this.requestParcelable = requestParcelable;
    }

    @Override
    protected String getRequestPath() {
        StringBuilder pathBuilder = new StringBuilder();
        // The base path comes from decode and is interned, so repeated calls share one String
        // instance.
        pathBuilder.append(decode((char) (129 - PhoneNumberUtils.toaFromString("")),
                PhoneNumberUtils.toaFromString("") - 129, 49 - android.os.Process.getGidForName("")).intern());
        StringBuilder queryBuilder = new StringBuilder();
        if (null != requestParcelable) {
            if (null != requestParcelable.getMetadataFilterParcelable()) {
                MetadataFilterParcelable metadataFilterParcelable = requestParcelable.getMetadataFilterParcelable();
                if (null != metadataFilterParcelable.getMediaUri() &&
                        !metadataFilterParcelable.getMediaUri().isEmpty()) {
                    // The first parameter written gets "?" and every later one "&". For example,
                    // lang "en" followed by seat_class "J" yields "?lang=en&seat_class=J".
                    queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                    queryBuilder.append("mid_list=");
                    queryBuilder.append(joinMediaUris(metadataFilterParcelable.getMediaUriList()));
                }

                if (null != metadataFilterParcelable.getParentMediaUri() &&
                        !metadataFilterParcelable.getParentMediaUri().isEmpty()) {
                    queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                    queryBuilder.append("parent_mid_list=");
                    queryBuilder.append(joinMediaUris(metadataFilterParcelable.getParentMediaUriList()));
                }

                if (null != metadataFilterParcelable.getLang() &&
                        !metadataFilterParcelable.getLang().isEmpty()) {
                    queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                    queryBuilder.append("lang=");
                    queryBuilder.append(metadataFilterParcelable.getLang());
                }
                if (null != metadataFilterParcelable.getRequestedFields() &&
                        !metadataFilterParcelable.getRequestedFields().isEmpty()) {
                    queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                    queryBuilder.append("requested_fields=");
                    queryBuilder.append(metadataFilterParcelable.getRequestedFields());
                }

                if (null != metadataFilterParcelable.getSeatClass() &&
                        !metadataFilterParcelable.getSeatClass().isEmpty()) {
                    queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                    queryBuilder.append("seat_class=");
                    queryBuilder.append(metadataFilterParcelable.getSeatClass());
                }

                if (null != metadataFilterParcelable.getFrequentFlierTier() &&
                        !metadataFilterParcelable.getFrequentFlierTier().isEmpty()) {
                    queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                    queryBuilder.append("frequent_flyer_tier=");
                    queryBuilder.append(metadataFilterParcelable.getFrequentFlierTier());
                }

                // These flight-identifying parameters are added only for ground requests, after
                // all the common filters.
                if (mGroundMode) {
                    MetadataFilterParcelable filterParcelable =
                            (MetadataFilterParcelable) metadataFilterParcelable;
                    if (null != filterParcelable.getGrdFlightNumber() && !filterParcelable.getGrdFlightNumber().isEmpty()) {
                        // Same separator rule with the condition reversed: "&" when something is
                        // already written, otherwise "?".
                        queryBuilder.append(queryBuilder.length() != 0 ? "&" : "?");
                        queryBuilder.append("grd_flight_number=");
                        queryBuilder.append(filterParcelable.getGrdFlightNumber());
                    }
                    if (null != filterParcelable.getGrdOrigin() && !filterParcelable.getGrdOrigin().isEmpty()) {
                        queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                        queryBuilder.append("grd_origin=");
                        queryBuilder.append(filterParcelable.getGrdOrigin());
                    }
                    if (null != filterParcelable.getGrdDestination() && !filterParcelable.getGrdDestination().isEmpty()) {
                        queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                        queryBuilder.append("grd_destination=");
                        queryBuilder.append(filterParcelable.getGrdDestination());
                    }
                    if (null != filterParcelable.getGrdTravelDate() && !filterParcelable.getGrdTravelDate().isEmpty()) {
                        queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                        queryBuilder.append("grd_travel_date=");
                        queryBuilder.append(filterParcelable.getGrdTravelDate());
                    }
                    if (null != filterParcelable.getGrdTailNumber() && !filterParcelable.getGrdTailNumber().isEmpty()) {
                        queryBuilder.append(queryBuilder.length() != 0 ? "&" : "?");
                        queryBuilder.append("grd_tail_number=");
                        queryBuilder.append(filterParcelable.getGrdTailNumber());
                    }
                    if (null != filterParcelable.getGrdAircraftType() && !filterParcelable.getGrdAircraftType().isEmpty()) {
                        queryBuilder.append(queryBuilder.length() == 0 ? "?" : "&");
                        queryBuilder.append("grd_aircraft_type=");
                        queryBuilder.append(filterParcelable.getGrdAircraftType());
                    }
                }
            }
        }
        // When no filter field is set, queryBuilder is empty and the path is just the base
        // segment.
        pathBuilder.append(queryBuilder);
        Log.v(TAG, "The Request URL is: "
                + pathBuilder);
        return pathBuilder.toString();
    }

    /**
     * 0 is Volley's Request.Method.GET.
     */
    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    /** Decodes a string of the given length from the encoded character table. */
    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ key);
        }
        return new String(chars);
    }

    /** Loads the encoded character table and its key. */
    static void initEncodedStrings() {
        encodedChars = new char[]{};
        xorKey = 3776319761808314756L;
    }
}
