package aero.panasonic.inflight.services.map;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * BroadcastMap API to receive broadcast map images
 */
public class BroadcastMapV1 {
    /**
     * Holds the BroadcastMap API version
     */
    public static final String SDK_VERSION = BuildConfig.VERSION_NAME;

    private BroadcastMapController controller;

    /**
     * Initializes a BroadcastMap service
     *
     * @param context             the context of the calling application
     * @param initServiceCallback callback to be notified once the service is ready
     * @param inflight            the inflight connection established
     */
    public static void initService(final Context context, final IInFlightCallback initServiceCallback, final InFlight inflight) {
        // The same service name is used for the compatibility check and to tag the completion
        // callback, so both refer to one service.
        String serviceName = InFlightServices.BROADCAST_MAP_V1_SERVICE.getServiceName();

        // A null connection is replaced by a fresh InFlight, used only for the compatibility
        // check; the new instance does not keep it.
        InFlight inflightObj = inflight != null ? inflight : new InFlight();
        boolean compatible = inflightObj.checkCompatibility(context, serviceName, SDK_VERSION, initServiceCallback);
        // When the check fails, this method returns without building an instance or calling
        // onInitServiceComplete.
        if (!compatible) {
            return;
        }

        // Passing the application context keeps the controller from holding the caller's own
        // context, such as an activity, alive.
        BroadcastMapV1 mapServiceObj = new BroadcastMapV1(context.getApplicationContext());

        // A null callback is allowed; the instance is still built, but nobody receives it.
        if (initServiceCallback != null) {
            initServiceCallback.onInitServiceComplete(mapServiceObj, serviceName);
        }
    }

    /**
     * Private, so instances come only from initService, after the compatibility check has passed.
     */
    private BroadcastMapV1(Context context) {
        // create a controller which will handle all processing for Map API
        controller = new BroadcastMapController(context);
    }

    /**
     * Static method for creating a FlightMapImageResolution. This method is used to create
     * a FlightMapImageResolution from json object.
     *
     * @param json object holding width, height and src
     * @return a FlightMapImageResolution object
     */
    public static FlightMapImageResolution generateFlightMapImageResolution(JSONObject json) {
        // Missing keys do not throw: optInt yields 0 and optString yields "". For example,
        // {"width":800} gives width 800, height 0 and url "". A null json throws
        // NullPointerException.
        FlightMapImageResolution flightMapModel = new FlightMapImageResolution();
        flightMapModel.setWidth(json.optInt("width"));
        flightMapModel.setHeight(json.optInt("height"));
        flightMapModel.setUrl(json.optString("src"));
        return flightMapModel;
    }

    /**
     * Get the list of available flight map image resolutions.
     *
     * @return a ArrayList<FlightMapImageResolution>
     */
    public ArrayList<FlightMapImageResolution> getFlightMapImageAvailableResolutions() {
        return controller.getFlightMapImageAvailableResolutions();
    }

    /**
     * Set current resolution to a new resolution.
     *
     * @param resolution set current resolution
     * @return boolean to show if set resolution to new resolution is successful or not.
     */
    public boolean setFlightMapImageCurrentResolution(FlightMapImageResolution resolution) {
        return controller.setFlightMapImageCurrentResolution(resolution);
    }

    /**
     * Get current resolution
     *
     * @return the current resolution, a FlightMapImageResolution
     */
    public FlightMapImageResolution getFlightMapImageCurrentResolution() {
        return controller.getFlightMapImageCurrentResolution();
    }

    /**
     * This is a flag to maintain the status to receive broadcast map updates.
     *
     * @param enabled set to be true to allow receiving map update.
     */
    public void setFlightMapImageUpdatesRcvEnabled(boolean enabled) {
        controller.setFlightMapImageUpdatesRcvEnabled(enabled);
    }

    /**
     * Get latest map Image bitmap.
     *
     * @return latest map Image buffer as bitmap
     */
    public Bitmap getFlightMapImage() {
        return controller.getFlightMapImage();
    }


    /**
     * Set flight map ready listener
     *
     * @param listener a FlightMapImageReadyListener
     */
    public void setFlightMapImageReadyListener(FlightMapImageReadyListener listener) {
        controller.setFlightMapImageReadyListener(listener);
    }

    public void setFlightMapImageAvailableResolutionChangedListener(FlightMapImageAvailableResolutionChangedListener listener) {
        controller.setFlightMapImageAvailableResolutionChangedListener(listener);
    }

    public void setFlightMapImageStoppedReceivingImageListener(FlightMapImageStoppedReceivingImageListener listener) {
        controller.setFlightMapImageStoppedReceivingImageListener(listener);
    }

    /*
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable {
        // The controller is released only when this object is garbage collected, so its resources
        // stay held while any reference to this instance exists.
        super.finalize();
        Log.v("BroadcastMapV1", "finalize()");
        // release resource create earlier
        if (controller != null) {
            controller.release();
        }
    }

    /**
     * *****************************
     * BroadcastMap Listener
     * *****************************
     */

    /**
     * A listener call back class to notify an error.
     */
    public interface FlightMapListener {
        /**
         * Error listener callback interface
         *
         * @param error is to notify error enum when error occurs.
         */
        void onFlightMapError(Error error);
    }

    /**
     * A listener call back class to return the bitmap image object.
     */
    public interface FlightMapImageReadyListener extends FlightMapListener {
        /**
         * Notifies that the bitmap image object is ready to be consumed.
         *
         * @param bm is to return the bitmap image object.
         */
        void onFlightMapImageReady(Bitmap bm);
    }

    /**
     * A listener call back class to list all available resolutions.
     */
    public interface FlightMapImageAvailableResolutionChangedListener extends FlightMapListener {
        /**
         * An available resolution changed listener callback interface.
         *
         * @param fmRes is to return a list of FlightMapImageResolution object.
         */
        void onFlightMapImageAvailableResolutionChanged(ArrayList<FlightMapImageResolution> fmRes);
    }

    /**
     * A listener call back class to notify that receiving map images has stopped.
     */
    public interface FlightMapImageStoppedReceivingImageListener extends FlightMapListener {
        /**
         * Notifies that receiving map images has stopped.
         */
        void onFlightMapImageStoppedReceivingImageListener();
    }

    /**
     * ************************
     * FlightMapModel
     * ************************
     */

    /**
     * Helper class to contain a flight map resolution.
     * @see FlightMapImageAvailableResolutionChangedListener
     */
    public static class FlightMapImageResolution {
        /**
         * Width and height arrive as ints from JSON but are held as floats.
         */
        private float width;
        private float height;
        private String url;

        public float getWidth() {
            return width;
        }

        /**
         * Setters and getUrl are protected, so outside code can read width and height but cannot
         * change a resolution or read its URL.
         */
        protected void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        protected void setHeight(float height) {
            this.height = height;
        }

        protected String getUrl() {
            return url;
        }

        protected void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "width: " + this.getWidth() + ", height: " + this.getHeight() + ", url:" + this.getUrl();
        }
    }

    /**
     * ************************
     * Error
     * ************************
     */

    /**
     * Error codes used for the flight map.
     */
    public enum Error {
        /**
         * General server side error.
         */
        ERROR_SERVER_ERROR,

        /**
         * Map request was not successful due to missing required field.
         */
        ERROR_REQUIRED_FIELD_MISSING;

        /**
         * Get error message, if error enum is not found in Error enum list, an error not found message will be
         * returned.
         *
         * @param error the error enum.
         * @return a error message represent Error enum.
         */
        public static String getErrorMessage(Error error) {
            // A null error throws NullPointerException at the switch instead of returning the
            // fallback text.
            switch (error) {
                case ERROR_SERVER_ERROR:
                    return "General server side error.";

                case ERROR_REQUIRED_FIELD_MISSING:
                    return "Map request was not successful due to missing required field.";
            }

            // Reached only for a constant added to the enum without a matching case above.
            return "Error code not found.";
        }

        /**
         * @param errorId id of the error.
         * @return a Error represented by its error Id.
         */
        public static Error getMapErrorById(int errorId) {
            // Ids are ordinals, so an id outside 0..values().length-1 throws
            // ArrayIndexOutOfBoundsException; with the two current constants, 2 already does.
            return Error.values()[errorId];
        }

        /**
         * @return the id of an Error
         */
        public final int getErrorId() {
            // The id is the declaration position, so reordering or inserting constants changes
            // later ids and what getMapErrorById returns for them.
            return this.ordinal();
        }
    }
}
