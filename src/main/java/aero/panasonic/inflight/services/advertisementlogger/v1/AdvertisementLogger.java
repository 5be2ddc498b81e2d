package aero.panasonic.inflight.services.advertisementlogger.v1;

import android.content.Context;

/**
 * Public entry point. One instance per process, holding a single controller and its service
 * binding.
 */
public class AdvertisementLogger {

    private AdLoggerController controller;

    private static AdvertisementLogger instance;

    private AdvertisementLogger(Context context) {
        controller = new AdLoggerController(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one controller and one binding.
     */
    public static synchronized AdvertisementLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AdvertisementLogger(context);
        }
        return instance;
    }

    /**
     * This method is called for logging the impression of an advertisement to the backend.
     *
     * @param adItem AdvertisementItem object to be logged
     */
    public void logImpression(AdvertisementItem adItem) {
        controller.logImpression(adItem);
    }

    /**
     * Callback method to notify status of logging impression for an advertisement
     */
    public interface Listener {
        public void onSuccess();

        public void onError(Error error);
    }

    /**
     * Stops the controller, which unbinds the service, and clears the static instance.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        controller.onStop();
        controller = null;
        instance = null;
    }
}
