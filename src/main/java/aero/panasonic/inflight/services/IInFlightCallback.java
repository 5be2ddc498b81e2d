package aero.panasonic.inflight.services;

/**
 * Callback through which an SDK service created with initService(...) is handed to the
 * application. Exactly one of the two methods is called for each initService call.
 */
public interface IInFlightCallback {

    /**
     * The service is ready to use.
     *
     * @param service     the service instance, to be cast to the class that was initialised
     * @param serviceName the name of the service, as given by {@link InFlightServices}
     */
    void onInitServiceComplete(Object service, String serviceName);

    /**
     * The service could not be created.
     *
     * @param serviceName the name of the service that failed
     * @param error       why it failed
     */
    void onInitServiceFailed(String serviceName, InFlight.Error error);
}
