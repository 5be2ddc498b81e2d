package aero.panasonic.inflight.services.data.fs.event;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Turns the bytes that the IFE system pushes to a seat (TCP stream or UDP datagrams) into events
 * and hands them to its listener on the thread that runs {@link #getRunnable()}.
 * <p>
 * Framing: each event is one line of JSON, {"event_name":"&lt;name&gt;","data":{...}}, ended by a
 * newline; the TCP stream may split a line over several reads. A UDP datagram starts with a
 * 4-byte big-endian sequence number followed by its lines; a datagram whose number is not newer
 * than the last one seen is a repeat and is dropped.
 */
public class EventSource {

    private static final String TAG = "EventSource";

    public enum EventSourceError {
        /**
         * The thread delivering the events was interrupted.
         */
        INTERRUPTED
    }

    public interface EventListener {
        void onEventReceived(Event event);

        void onEventSourceError(EventSourceError eventSourceError);

        void onEventSourceStop();
    }

    private static final Event STOP = new Event("", "");

    private final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
    private final ByteArrayOutputStream partialLine = new ByteArrayOutputStream();
    private volatile EventListener listener;
    private long lastSequenceNumber = -1;

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * The delivery loop: hands each parsed event to the listener until {@link #stop()}.
     */
    public Runnable getRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    for (Event event = events.take(); event != STOP; event = events.take()) {
                        EventListener l = listener;
                        if (l != null) {
                            l.onEventReceived(event);
                        }
                    }
                } catch (InterruptedException e) {
                    EventListener l = listener;
                    if (l != null) {
                        l.onEventSourceError(EventSourceError.INTERRUPTED);
                    }
                }
                EventListener l = listener;
                if (l != null) {
                    l.onEventSourceStop();
                }
            }
        };
    }

    public void stop() {
        events.offer(STOP);
    }

    /**
     * Bytes of the TCP stream.
     */
    public synchronized void feedBytes(byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            if (bytes[i] == '\n') {
                queue(new String(partialLine.toByteArray(), StandardCharsets.UTF_8));
                partialLine.reset();
            } else {
                partialLine.write(bytes[i]);
            }
        }
    }

    /**
     * One UDP datagram: a sequence number, then whole lines.
     */
    public synchronized void feedBytesWithSequenceNumber(byte[] bytes, int offset, int length) {
        if (length < 4) {
            return;
        }
        long sequenceNumber = ((bytes[offset] & 0xffL) << 24) | ((bytes[offset + 1] & 0xffL) << 16)
                | ((bytes[offset + 2] & 0xffL) << 8) | (bytes[offset + 3] & 0xffL);
        if (sequenceNumber <= lastSequenceNumber) {
            Log.v(TAG, "repeated datagram " + sequenceNumber);
            return;
        }
        lastSequenceNumber = sequenceNumber;
        for (String line : new String(bytes, offset + 4, length - 4, StandardCharsets.UTF_8).split("\n")) {
            queue(line);
        }
    }

    private void queue(String line) {
        Event event = parse(line);
        if (event != null) {
            events.offer(event);
        }
    }

    /**
     * One event line, or null for a blank line or one that is not an event.
     */
    public static Event parse(String line) {
        if (line.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(line);
            JSONObject data = json.optJSONObject("data");
            return new Event(json.getString("event_name"), data != null ? data.toString() : "{}");
        } catch (JSONException e) {
            Log.e(TAG, "not an event: " + line);
            return null;
        }
    }
}
