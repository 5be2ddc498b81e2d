package aero.panasonic.inflight.services.data.fs.event;

/**
 * One event of the IFE system: its name and its data, the JSON text of the event's "data".
 */
public class Event {
    private final String eventName;
    private final String data;

    public Event(String eventName, String data) {
        this.eventName = eventName;
        this.data = data;
    }

    public String getEventName() {
        return eventName;
    }

    public String getData() {
        return data;
    }
}
