package aero.panasonic.inflight.services.data.listener;

/**
 * Receives the seat system's PA and decompression changes.
 */
public interface SystemEventListener {
    void onPaStatusChanged(int status);

    void onDecompressionStatusChanged(boolean decompressing);

    void onError(String err);
}
