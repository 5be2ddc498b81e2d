package aero.panasonic.inflight.services.data.iicore;

/**
 * A source of values that the seat platform's core (IICore) publishes through its content
 * providers.
 */
public interface IICoreDataSource {
}
