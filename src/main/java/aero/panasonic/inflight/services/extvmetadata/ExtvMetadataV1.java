package aero.panasonic.inflight.services.extvmetadata;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The EXTV Metadata V1 service class. The service is initialized through
 * {@link #initService(Context, IInFlightCallback, InFlight)}.
 */
public final class ExtvMetadataV1 {
    /**
     * Holds no state; only the identity of this object matters.
     */
    private static volatile Object LOCK = new Object();

    /**
     * Gets the service version of the metadata service.
     */
    public static final String SDK_VERSION = "04.12.00.3";

    private Context context;

    private ExtvMetadataController controller;

    /**
     * Keeps the given context and builds the controller from it; initService passes the
     * application context here.
     */
    private ExtvMetadataV1(Context context) {
        this.context = context;
        controller = new ExtvMetadataController(this.context);
    }

    /**
     * Initializes the EXTV Metadata service which provides Metadata services for channels
     * supported. The initialization of the EXTV Metadata service should be done before
     * any implementation.
     *
     * @param context  the application context.
     * @param callback the IInFlightCallback call back which will be triggered with a success
     *                 or failure callback based on the init service request.
     * @param inFlight the InFlight object which will be used to check the service's
     *                 compatibility.
     */
    public static void initService(final Context context, final IInFlightCallback callback,
                                   InFlight inFlight) {
        // The name is read once and reused in the success callback.
        final String serviceName = InFlightServices.EXTV_METADATA_V1_SERVICE.getServiceName();
        // A null inFlight is replaced with a fresh InFlight so the compatibility check can still
        // run.
        if (inFlight == null) {
            inFlight = new InFlight();
        }

        // When the check fails, no service object is built and no commissioning listener is
        // registered.
        if (inFlight.checkCompatibility(context, serviceName, SDK_VERSION, callback)) {
            // The application context is used rather than the caller's context, so the service
            // does not hold an Activity.
            final ExtvMetadataV1 service = new ExtvMetadataV1(context.getApplicationContext());
            CommissioningStatusListener commissioningStatusListener;
            commissioningStatusListener = new CommissioningStatusListener() {
                public final void onCommissioningStatusReceived(
                        final CommissioningStatus commissioningStatus) {
                    // Only SUCCESSFUL completes init. Every other status, including IN_PROGRESS,
                    // is reported as ERROR_SERVICE_UNAVAILABLE.
                    if (commissioningStatus == CommissioningStatus.SUCCESSFUL) {
                        if (callback != null) {
                            callback.onInitServiceComplete(service, serviceName);
                        }
                    } else if (callback != null) {
                        callback.onInitServiceFailed(InFlightServices.EXTV_METADATA_V1_SERVICE
                                .getServiceName(), InFlight.Error.ERROR_SERVICE_UNAVAILABLE);
                    }
                }

                // Any service error during init ends up as the same ERROR_SERVICE_UNAVAILABLE
                // failure, whatever Error was received.
                @Override
                public final void onExtvMetadataError(final Error error) {
                    if (callback != null) {
                        callback.onInitServiceFailed(InFlightServices.EXTV_METADATA_V1_SERVICE
                                .getServiceName(), InFlight.Error.ERROR_SERVICE_UNAVAILABLE);
                    }
                }
            };
            // The init outcome is reported only through this listener, so initService itself
            // returns before the callback fires.
            service.controller.getCommissioningStatus(commissioningStatusListener);
        }
    }

    /**
     * Gets the station status for a specified station id.
     *
     * @param stationId               the station id of the required channel.
     * @param stationStatusListener a {@link StationStatusListener} object which provides
     *                                callbacks for the service request.
     */
    public final void getStationStatus(final int stationId, final StationStatusListener stationStatusListener) {
        controller.getStationStatus(stationId, stationStatusListener);
    }

    /**
     * Gets the list of available stations.
     *
     * @param availableStationsInfoListener a {@link AvailableStationInfoListener} object which
     *                                      provides callbacks for the service request.
     */
    public final void getAvailableStations(final AvailableStationInfoListener
                                                   availableStationsInfoListener) {
        controller.getAvailableStations(availableStationsInfoListener);
    }

    /**
     * Gets the poster image of the station.
     *
     * @param stationId             the station id of the required channel.
     * @param dimension             the dimension of the poster image.
     * @param posterImageListener a {@link PosterImageListener} object which provides
     *                              callbacks for the service request.
     */
    public final void getStationPosterImage(final int stationId, final ImageDimension dimension,
                                            final PosterImageListener posterImageListener) {
        controller.getStationPosterImage(stationId, dimension, posterImageListener);
    }

    /**
     * Gets the synopsis image of the station.
     *
     * @param stationId                the station id of the required channel.
     * @param dimension                the dimension of the synopsis image.
     * @param synopsisImageListener a {@link SynopsisImageListener} object which provides
     *                                 callbacks for the service request.
     */
    public final void getStationSynopsisImage(final int stationId, final ImageDimension dimension,
                                              final SynopsisImageListener synopsisImageListener) {
        controller.getStationSynopsisImage(stationId, dimension, synopsisImageListener);
    }

    /**
     * Only logs; releases nothing.
     */
    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        Log.v(ExtvMetadataV1.class.getSimpleName(), "finalize()");
    }

    /**
     * Sets a station list change event listener which informs the client of any change in station
     * list.
     *
     * @param stationListingChangedListener a {@link StationListingChangedListener} object which
     *                                      provides callbacks for the station list change event.
     */
    public final void setStationListingChangedListener(
            StationListingChangedListener stationListingChangedListener) {
        controller.setStationListingChangedListener(stationListingChangedListener);
    }

    /**
     * Generic, base class for Listeners. The specific Listeners by implementing this interface,
     * mandates a callback for the error events.
     */
    public interface Listener {
        /**
         * The error may be null. SynopsisImageRequest reports a missing image with a null Error.
         */
        void onExtvMetadataError(final Error error);
    }

    /**
     * The base class for the generic exception thrown by ExtvMetadataV1 service.
     */
    public static class ExtvMetadataException extends Exception {
        private Error mError;

        /**
         * The message comes from getErrorMessage, so error must not be null; switching on a null
         * enum throws NullPointerException.
         */
        public ExtvMetadataException(final Error error) {
            super(Error.getErrorMessage(error));
            mError = error;
        }

        public Error getError() {
            return mError;
        }
    }

    /**
     * Gets the error messages associated with the various exceptions thrown by the
     * ExtvMetadataV1 service.
     */
    public enum Error {
        /**
         * The error code associated with the general server side error in EXTV metadata.
         */
        ERROR_SERVER_ERROR,

        /**
         * The error code associated with service not found for EXTV metadata V1.
         */
        ERROR_SERVICE_NOT_FOUND,

        /**
         * The error code associated with required field for the EXTV metadata is missing.
         */
        ERROR_REQUIRED_FIELD_MISSING,

        /**
         * The error code associated with unknown errors in EXTV metadata V1.
         */
        UNKNOWN_ERROR;

        /**
         * Gets the string associated with the Metadata error codes.
         *
         * @param metadataError {@link Error}
         * @return The error message
         */
        public static String getErrorMessage(final Error metadataError) {
            String errorMessage;
            // UNKNOWN_ERROR has no case of its own and gets the default message.
            switch (metadataError) {
                case ERROR_SERVER_ERROR:
                    errorMessage = "General server side error.";
                    break;
                case ERROR_SERVICE_NOT_FOUND:
                    errorMessage = "Service not found";
                    break;
                case ERROR_REQUIRED_FIELD_MISSING:
                    errorMessage = "Metadata request was not successful due to missing required " +
                            "field.";
                    break;
                default:
                    errorMessage = "Error code not found.";
            }
            return errorMessage;
        }

        /**
         * The id is the ordinal, so reordering or inserting constants changes every id after that
         * point.
         */
        public final int getErrorId() {
            return this.ordinal();
        }

        /**
         * Inverse of getErrorId. An id outside 0 to 3, negatives included, throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Error getExtvMetadataErrorById(int id) {
            Error[] errors = Error.class.getEnumConstants();
            return errors[id];
        }
    }

    public interface StationListingChangedListener extends Listener {
        void onStationListingChanged();
    }

    public interface PosterImageListener extends Listener {
        void onPosterImageReceived(final Bitmap posterImage);
    }

    public interface SynopsisImageListener extends Listener {
        void onSynopsisImageReceived(final Bitmap synopsisImage);
    }

    public interface AvailableStationInfoListener extends Listener {
        void onAvailableStationInfoReceived(final List<StationInfo> stationList);
    }

    public interface StationStatusListener extends Listener {
        void onStationStatusReceived(final Bundle stationStatusResponse);
    }

    interface CommissioningStatusListener extends Listener {
        void onCommissioningStatusReceived(final CommissioningStatus commissioningStatus);
    }

    /**
     * The StationInfo is a java bean class which holds the requested data of a station or a
     * channel.
     */
    public static class StationInfo {
        private int stationId;
        private String callSign;
        private boolean dynamic;
        private String mediaUri;
        private ArrayList<String> audioLang;
        private HashMap<String, String> titles;
        private HashMap<String, String> descriptions;
        private StationType stationType;
        private ArrayList<String> posterSizeSelector;
        private ArrayList<String> synopsisSizeSelector;
        private Map<String, String> posterSizeSelectorMap;
        private Map<String, String> synopsisSizeSelectorMap;

        /**
         * The lists and maps are stored by reference, not copied, so later changes by the caller
         * show through the getters.
         */
        public StationInfo(final int stationId, final String callSign,
                           final boolean isDynamic, final String mediaUri,
                           final ArrayList<String> audioLang,
                           final HashMap<String, String> titles,
                           final HashMap<String, String> description, final StationType stationType,
                           final String stationStatus,
                           final ArrayList<String> posterSizeSelector,
                           final ArrayList<String> synopsisSizeSelector,
                           final Map<String, String> posterSizeSelectorMap,
                           final Map<String, String> synopsisSizeSelectorMap) {
            this.stationId = stationId;
            this.callSign = callSign;
            this.dynamic = isDynamic;
            this.mediaUri = mediaUri;
            this.audioLang = audioLang;
            this.titles = titles;
            this.descriptions = description;
            this.stationType = stationType;
            this.posterSizeSelector = posterSizeSelector;
            this.synopsisSizeSelector = synopsisSizeSelector;
            this.posterSizeSelectorMap = posterSizeSelectorMap;
            this.synopsisSizeSelectorMap = synopsisSizeSelectorMap;
        }

        public int getStationId() {
            return stationId;
        }

        protected void setStationId(final int stationId) {
            this.stationId = stationId;
        }

        public String getCallSign() {
            return callSign;
        }

        protected void setCallSign(final String callSign) {
            this.callSign = callSign;
        }

        public boolean isDynamic() {
            return dynamic;
        }

        protected void setIsDynamic(boolean isDynamic) {
            this.dynamic = isDynamic;
        }

        public String getMediaUri() {
            return mediaUri;
        }

        protected void setMediaUri(final String mediaUri) {
            this.mediaUri = mediaUri;
        }

        public ArrayList<String> getAudioLang() {
            return audioLang;
        }

        protected void setAudioLang(final ArrayList<String> audioLanguages) {
            this.audioLang = audioLanguages;
        }

        /**
         * Gets the title of the station for the given language, or the first available
         * title when the language is not found.
         *
         * @param language the language key of the title.
         *
         * @return the localized title of the station, or an empty string if there are no titles.
         */
        public String getTitles(String language) {
            // Returns an empty string when titles is null or empty. A key mapped to null returns
            // null.
            String mTitle = "";
            if (titles != null) {
                // A null, empty or unknown language falls back to the first key.
                if (language != null && !language.isEmpty() && titles.containsKey(language)) {
                    mTitle = titles.get(language);
                } else {
                    // HashMap iteration order is unspecified, so the fallback title can be any
                    // entry. For example, with {en, fr} and the language "de", either one may come
                    // back.
                    Iterator<String> i = titles.keySet().iterator();
                    if (i != null && i.hasNext()) {
                        mTitle = titles.get(i.next());
                    }
                }
            }
            return mTitle;
        }

        protected void setTitles(final HashMap<String, String> titles) {
            this.titles = titles;
        }

        /**
         * Gets the description of the station for the given language, or the first available
         * description when the language is not found.
         *
         * @param language the language key of the description.
         *
         * @return the localized description of the station, or an empty string if there are
         *         no descriptions.
         */
        public String getDescription(String language) {
            // Same lookup rules as getTitles: the exact language first, then an unspecified first
            // entry, else an empty string.
            String mDescription = "";
            if (descriptions != null) {
                if (language != null && !language.isEmpty() && descriptions.containsKey(language)) {
                    mDescription = descriptions.get(language);
                } else {
                    Iterator<String> i = descriptions.keySet().iterator();
                    if (i != null && i.hasNext()) {
                        mDescription = descriptions.get(i.next());
                    }
                }
            }
            return mDescription;
        }

        protected void setDescription(final HashMap<String, String> description) {
            this.descriptions = description;
        }

        public StationType getStationType() {
            return stationType;
        }

        protected void setStationType(final StationType stationType) {
            this.stationType = stationType;
        }

        public ArrayList<String> getPosterSizeSelector() {
            return posterSizeSelector;
        }

        protected void setPosterSizeSelector(final ArrayList<String> posterSizeSelector) {
            this.posterSizeSelector = posterSizeSelector;
        }

        public ArrayList<String> getSynopsisSizeSelector() {
            return synopsisSizeSelector;
        }

        protected void setSynopsisSizeSelector(final ArrayList<String> synopsisSizeSelector) {
            this.synopsisSizeSelector = synopsisSizeSelector;
        }

        public Map<String, String> getPosterSizeSelectorMap() {
            return posterSizeSelectorMap;
        }

        protected void setPosterSizeSelectorMap
                (final Map<String, String> posterSizeSelectorMap) {
            this.posterSizeSelectorMap = posterSizeSelectorMap;
        }

        public Map<String, String> getSynopsisSizeSelectorMap() {
            return synopsisSizeSelectorMap;
        }

        protected void setSynopsisSizeSelectorMap
                (final Map<String, String> synopsisSizeSelectorMap) {
            this.synopsisSizeSelectorMap = synopsisSizeSelectorMap;
        }

        /**
         * Expects audioLang, titles, descriptions and stationType to be non-null, since they are
         * dereferenced. The selector fields may be null and print as "null".
         */
        @Override
        public String toString() {
            final StringBuilder stationInfo = new StringBuilder().append("StationId: ")
                    .append(stationId).append(", Call Sign: ").append(callSign)
                    .append(", Is Dynamic: ").append(dynamic).append(", MediaUri: ")
                    .append(mediaUri)
                    .append(", Audio languages: ").append(audioLang.toString())
                    .append(", Titles: ").append(titles.toString())
                    .append(", Description: ").append(descriptions.toString())
                    .append(", Station Type: ").append(stationType.getStationType())
                    .append(", Poster size selector: ").append(posterSizeSelector)
                    .append(", Synopsis size selector: ").append(synopsisSizeSelector)
                    .append(", Poster size selector map: ").append(posterSizeSelectorMap)
                    .append(", Synopsis size selector map: ").append(synopsisSizeSelectorMap);
            return stationInfo.toString();

        }
    }

    /**
     * The types of stations supported by EXTV metadata service.
     */
    public enum StationType {
        AUDIO("Audio"),
        VIDEO("Video"),

        AUDIO_VIDEO("Audio Video");

        private String mLabel;

        StationType() {
        }

        StationType(String label) {
            mLabel = label;
        }

        /**
         * Returns the display string, such as "Audio Video", not the constant name.
         */
        protected final String getStationType() {
            return mLabel;
        }

    }

    /**
     * The types of station statuses supported by EXTV metadata service.
     */
    public enum StationStatus {
        OK("OK"),
        BLOCKED("Blocked"),
        NOT_AUTHORIZED("NotAuthorized"),
        TV_BLOCKED("TVBlocked"),
        SIGNAL_LOSS("SignalLoss"),
        NOT_PRESENT("NotPresent"),
        INVALID("Invalid");

        private String mStatus;

        StationStatus() {
        }

        StationStatus(String status) {
            mStatus = status;
        }

        protected final String getStationStatus() {
            return mStatus;
        }
    }

    /**
     * The types of commissioning statuses supported by EXTV metadata service.
     */
    public enum CommissioningStatus {
        SUCCESSFUL("Successful"),
        FAILED("Failed"),
        IN_PROGRESS("InProgress"),
        REVOKED("Revoked"),
        NOT_COMMISSIONED("NotCommissioned"),
        EXPIRED("Expired");

        private String mStatus;

        CommissioningStatus() {
        }

        CommissioningStatus(String status) {
            mStatus = status;
        }

        protected final String getCommissioningStatus() {
            return mStatus;
        }

        /**
         * Enum.valueOf matches constant names, not the display strings. "IN_PROGRESS" resolves,
         * but "InProgress" throws IllegalArgumentException, and null throws NullPointerException.
         */
        protected static CommissioningStatus getCommissioningStatus(final String status) {
            return Enum.valueOf(CommissioningStatus.class, status);
        }
    }

}
