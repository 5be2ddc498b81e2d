package aero.panasonic.inflight.services.data.fs.volley;

/**
 * Listener of a request to the IFE server; the sub-interfaces add the success callback.
 */
public interface RequestListener {

    /**
     * @param error the error code of the failed request
     */
    void onError(int error);
}
