package aero.panasonic.inflight.services.ifeservice.internal;

import java.util.HashSet;
import java.util.Set;

/**
 * The server events of the ExConnect (ground connectivity) service. The code fixes no names for them;
 * these are the SDK's own.
 */
public enum ExConnectEvent {
    STATUS_CHANGED("core.exconnect.status_change");

    private final String serverEvent;

    ExConnectEvent(String serverEvent) {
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
        for (ExConnectEvent event : values()) {
            names.add(event.serverEvent);
        }
        return names;
    }
}
