package aero.panasonic.inflight.services.servicecontrol;

/**
 * Thrown for a service code that the lists of system services do not hold.
 */
public class SystemServiceInvalidServiceCodeException extends Exception {

    public SystemServiceInvalidServiceCodeException(String name) {
        super("unknown service: " + name);
    }
}
