package aero.panasonic.inflight.services.ifeservice.internal;

import java.util.HashSet;
import java.util.Set;

/**
 * The server events of the electronic program guide service. The code fixes no names for them;
 * these are the SDK's own.
 */
public enum EPGEvent {
    PROGRAMS_CHANGED("core.epg.programs_changed");

    private final String serverEvent;

    EPGEvent(String serverEvent) {
        this.serverEvent = serverEvent;
    }

    public String getServerEvent() {
        return serverEvent;
    }

    /**
     * @return the server event names of all constants
     */
    public static Set<String> getServerEventSet() {
        Set<String> names = new HashSet<>();
        for (EPGEvent event : values()) {
            names.add(event.serverEvent);
        }
        return names;
    }
}
