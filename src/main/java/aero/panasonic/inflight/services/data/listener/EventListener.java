package aero.panasonic.inflight.services.data.listener;

import aero.panasonic.inflight.services.data.fs.event.Event;

/**
 * Receives the events of the file server's event source.
 */
public interface EventListener {
    void onEventUpdate(Event event);

    void onError(String errorCode);
}
