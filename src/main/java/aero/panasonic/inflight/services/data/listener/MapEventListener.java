package aero.panasonic.inflight.services.data.listener;

/**
 * Receives the images of the broadcast flight map.
 */
public interface MapEventListener {
    void onImageReceived(String path);

    void onActivateMapDone(int refId);

    void onError(String msg);
}
