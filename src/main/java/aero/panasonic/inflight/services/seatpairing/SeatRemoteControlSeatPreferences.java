package aero.panasonic.inflight.services.seatpairing;

/**
 * User Seat Preferences.
 * This is to be used inconjunction with SeatRemoteControlV1.loadSeatPreferences().
  */
public class SeatRemoteControlSeatPreferences
{
    /**
     * remoteControllerId - This id is used to generate a visual indication
     * (for example an LED being displayed) to signal to the end user which remote seat has their
     * personalized remote control.
     */
    private String remoteControllerId;

    /**
     * remoteControllerId - This id is used to generate a visual indication
     * (for example an LED being displayed) to signal to the end user which remote seat has their
     * personalized remote control.
     */
    final String getRemoteControllerId() {
        return remoteControllerId;
    }

    /**
     * Set the remote controller Id that is used to generate a visual indication
     * (for example an LED being displayed) to signal to the end user which remote seat has their
     * personalized remote control.
     * @param remoteControllerId Remote controller Id to display in seat
     */
    public void setPersonalizedDisplayMessage(String remoteControllerId) {
        // The setter name differs from the field; it stores the id that getRemoteControllerId
        // returns. Only code in this package can read the id back, since the getter is
        // package-private.
        this.remoteControllerId = remoteControllerId;
    }

}
