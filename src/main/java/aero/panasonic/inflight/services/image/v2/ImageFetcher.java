package aero.panasonic.inflight.services.image.v2;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Fetcher in charge of retrieving images based on their {@link ImageInfo}.
 * <p>
 * The ImageFetcher should be retrieved using the method
 * {@link ImageFetcher#initService(Context, IInFlightCallback, InFlight)}.
 */
@SuppressWarnings("unused")
public class ImageFetcher {

    /**
     * Version string handed to checkCompatibility for the image fetcher service.
     */
    private static final String VERSION_COMPTATIBILITY = "04.12.00.3";

    protected ImageFetcherController mController;

    /**
     * Enumerator holding all possible errors that may happen during a request executing.
     */
    public enum Error {
        /**
         * Ids are ordinals, so reordering or inserting constants changes the id of every error
         * after that point.
         */
        ERROR_SERVER_ERROR,
        ERROR_SERVICE_NOT_FOUND,
        ERROR_IMAGE_NOT_FOUND;

        /**
         * Return an error message according to an specified error code.
         *
         * @param error the error.
         * @return String detailing the error.
         */
        public static String getErrorMessage(final Error error) {
            String lResponse;
            // A null error throws NullPointerException here; no current constant reaches the
            // default branch.
            switch (error) {
                case ERROR_SERVER_ERROR:
                    lResponse = "General server side error.";
                    break;
                case ERROR_SERVICE_NOT_FOUND:
                    lResponse = "Service not found";
                    break;
                case ERROR_IMAGE_NOT_FOUND:
                    lResponse = "Metadata resource is not found, please check your request.";
                    break;
                default:
                    lResponse = "Error code not found.";
            }
            return lResponse;
        }

        /**
         * Returns a {@link Error Error} based on its ID.
         *
         * @param pErrorId int Id of the Error to search for.
         * @return  {@link Error Error} enumerator of the same ID.
         */
        public static Error getMetadataErrorById(int pErrorId) {
            // Valid ids are 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
            return Error.values()[pErrorId];
        }

        /**
         * Returns the ID of this enumerator
         *
         * @return int ID of the enumerator.
         */
        public final int getErrorId() {
            return ordinal();
        }
    }

    /**
     * Interface definition for a callback to be invoked when an error occurs during a request.
     */
    public interface Listener {

        /**
         * Called if an error happens
         *
         * @param pError detailed error.
         */
        void onImageError(ImageFetcher.Error pError);
    }

    /**
     * Listener notified when an image is retrieved.
     */
    public interface onImageReceivedListener extends Listener {
        /**
         * Called when the corresponding image is successfully retrieved.
         *
         * @param b The bitmap contains image data.
         * @param pRequest the request that retrieved the image.
         */
        void onImageReceived(Bitmap b, RequestImage pRequest);
    }

    /**
     * To use this class, call this method to retrieve an ImageFetcher through the callback.
     *
     * @param pContext: the application context.
     * @param pCallback: the {@link IInFlightCallback callback} guaranteeing the object is correctly initialized.
     * @param pInFlight: InFlight object to use its method to check for {@link InFlightServices#IMAGE_FETCHER_SERVICE}'s
     *                 compatibility of the device.
     */
     public static void initService(final Context pContext, IInFlightCallback pCallback, InFlight pInFlight) {
        // Default InFlight
        if(pInFlight == null) pInFlight = new InFlight();

        // Verify the system Compatibility
        final String SERVICE_NAME = InFlightServices.IMAGE_FETCHER_SERVICE.getServiceName();
        // On an incompatible system no fetcher is created; any callback then comes from
        // checkCompatibility.
        if(!pInFlight.checkCompatibility(pContext, SERVICE_NAME, VERSION_COMPTATIBILITY, pCallback)) return; // ERROR

        // Only the application context is passed on, so a shorter-lived caller context is not kept
        // by the fetcher.
        final ImageFetcher imageFetcher = new ImageFetcher(pContext.getApplicationContext());
        // With a null callback the new fetcher is created and then dropped.
        if(pCallback!=null) pCallback.onInitServiceComplete(imageFetcher, SERVICE_NAME);
    }

    /**
     * Constructor.
     * @param pContext: application context
     */
    private ImageFetcher(final Context pContext) {
        mController = new ImageFetcherController(pContext);
    }

    /**
     * Create a request retrieving the image described by the given image information.
     *
     * @param pFilter The image information holding the image url.
     * @param pPictureListener The listener methods
     *
     * @return RequestImage object used to execute or cancel the request.
     */
     public RequestImage getImageByImageInfo(ImageInfo pFilter, final onImageReceivedListener pPictureListener) {

        // A fresh request on every call; nothing runs until executeAsync is called on it.
        final RequestImage imageRequest = new RequestImage(mController, pPictureListener);

         // A null pFilter throws NullPointerException. A URL starting with http goes to the
         // service; anything else is read as a local file path.
         String mediaUrl = pFilter.getUrl(); //will be used to check if its an internal url for local image or url reference requiered from network

         imageRequest.setImageUri(mediaUrl);
         // Flight attributes are cleared on every request, so none are sent unless they are set on
         // the returned request.
         imageRequest.setFlightIdentifierAttris(null); // set flight ignored at each request!
        return imageRequest;
    }
}
