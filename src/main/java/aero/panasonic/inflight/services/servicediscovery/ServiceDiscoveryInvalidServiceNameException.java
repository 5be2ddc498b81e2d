package aero.panasonic.inflight.services.servicediscovery;

/**
 * Thrown for a service name that the discovered list does not hold.
 */
public class ServiceDiscoveryInvalidServiceNameException extends Exception {

    public ServiceDiscoveryInvalidServiceNameException(String name) {
        super("unknown service: " + name);
    }
}
