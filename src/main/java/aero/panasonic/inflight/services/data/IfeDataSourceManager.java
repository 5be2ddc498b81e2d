package aero.panasonic.inflight.services.data;

/**
 * A source of the seat's own state (PA, decompression, service lights, settings, flight data)
 * that IfeService reads on a seatback.
 */
public interface IfeDataSourceManager {
}
