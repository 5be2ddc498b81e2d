package aero.panasonic.inflight.services.mediaplayer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Used to maintain the current state of the MediaManager.
 */
class PlaybackState {
    /**
     * ConcurrentHashMap, so null keys and values throw NullPointerException.
     */
    Map<String, String> events;
    Map<String, String> attributes;
    int commandId; //eventId for last command event
    int stopId; //eventId for stop event
    int createdId; //eventId for created event
    int destroyedId; //eventId for destroyed event
    int tracksSelectedId; //eventId for tracks selected event
    int releasedId; //eventId for released selected event
    String description; //last description
    String label; //last label

    private boolean buildTrackName = false;

    PlaybackState() {
        events = new ConcurrentHashMap<>();
        attributes = new ConcurrentHashMap<>();
        // -1 means no event id has been recorded yet.
        commandId = -1; //eventId for last command event
        stopId = -1; //eventId for stop event
        createdId = -1; //eventId for created event
        destroyedId = -1; //eventId for destroyed event
        tracksSelectedId = -1; //eventId for tracks selected event
        releasedId = -1; //eventId for released selected event
    }

    /**
     * Returns to the constructor state, including buildTrackName. The maps are cleared in place,
     * so anyone holding them sees the empty maps.
     */
    final void reset() {
        if (events != null) events.clear();
        if (attributes != null) attributes.clear();
        commandId = -1;
        stopId = -1;
        createdId = -1;
        destroyedId = -1;
        tracksSelectedId = -1;
        releasedId = -1;
        buildTrackName = false;
    }

    final boolean getBuildTrackName() {
        return buildTrackName;
    }

    final void setBuildTrackName(boolean buildTrackName) {
        this.buildTrackName = buildTrackName;
    }
}
