package aero.panasonic.companion.model.seatback.messages.outgoing;

/**
 * A message to the seat's host, serialized to JSON as the args of a SET_PROPERTY broadcast by
 * {@link MediaPlayerControlIntentBroadcaster}.
 */
public interface Broadcastable {
}
