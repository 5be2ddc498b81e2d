package aero.panasonic.inflight.services.data.listener.Servicelights;

/**
 * Receives the seat's reading light and attendant call changes.
 */
public interface ServiceLightEventListener {
    void onPesReadingLightChanged(java.util.List<Integer> status);

    void onPesAttendantCallChanged(int status);

    void onError(String errorMessage);
}
