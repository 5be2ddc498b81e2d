/*
 * Checks how EventSource turns raw bytes into Event objects for its listener. It has two paths: a
 * stream path that splits on newlines, even across separate reads, and a datagram path where each
 * packet starts with a four-byte sequence number. Each test builds a source whose listener only
 * collects events, feeds it bytes, then drains it, so the assertions run only after the source's
 * runnable has run on the test thread.
 */
package aero.panasonic.inflight.services.data.fs.event;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The framing of the events pushed to a seat: lines over TCP, numbered datagrams over UDP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventSourceTest {

    /**
     * Collects every delivered event in arrival order. JUnit builds a new test instance for each
     * test, so each test starts with an empty list.
     */
    private final List<Event> received = new ArrayList<>();

    /**
     * The error and stop callbacks do nothing, so a failure shows up only as a wrong event count.
     */
    private EventSource source() {
        EventSource source = new EventSource();
        source.setListener(new EventSource.EventListener() {
            @Override
            public void onEventReceived(Event event) {
                received.add(event);
            }

            @Override
            public void onEventSourceError(EventSource.EventSourceError eventSourceError) {
            }

            @Override
            public void onEventSourceStop() {
            }
        });
        return source;
    }

    /**
     * Stops the source first, then runs its runnable directly on the calling thread, so no
     * background thread is needed and the asserts follow the runnable's return.
     */
    private void drain(EventSource source) {
        source.stop();
        source.getRunnable().run();
    }

    @Test
    public void joinsALineSplitOverReadsAndDropsWhatIsNoEvent() {
        EventSource source = source();
        // The bytes hold three newline-ended lines and a trailing fragment. The split at byte 20
        // falls inside the first line's JSON. The test expects the "not json" line and the
        // unterminated fragment to yield no event, which leaves two events.
        byte[] bytes = ("{\"event_name\":\"core.logging.set\",\"data\":{\"param1\":\"3\"}}\nnot json\n"
                + "{\"event_name\":\"core.maps.map_update\"}\n{\"event_na").getBytes(StandardCharsets.UTF_8);
        source.feedBytes(bytes, 0, 20);
        source.feedBytes(bytes, 20, bytes.length - 20);
        drain(source);

        assertEquals(2, received.size());
        assertEquals("core.logging.set", received.get(0).getEventName());
        assertEquals("{\"param1\":\"3\"}", received.get(0).getData());
        // The second line has no data field, yet its event still carries data, as the text {}.
        assertEquals("{}", received.get(1).getData());
    }

    @Test
    public void dropsRepeatedAndOlderDatagrams() {
        EventSource source = source();
        // Sequence 7 is accepted, the repeated 7 and the older 6 are expected to be dropped, and 8
        // is accepted, so only events a and d arrive.
        source.feedBytesWithSequenceNumber(datagram(7, "a"), 0, datagram(7, "a").length);
        source.feedBytesWithSequenceNumber(datagram(7, "b"), 0, datagram(7, "b").length);
        source.feedBytesWithSequenceNumber(datagram(6, "c"), 0, datagram(6, "c").length);
        source.feedBytesWithSequenceNumber(datagram(8, "d"), 0, datagram(8, "d").length);
        drain(source);

        assertEquals(2, received.size());
        assertEquals("a", received.get(0).getEventName());
        assertEquals("d", received.get(1).getEventName());
    }

    /**
     * Prefixes the JSON line with the sequence number as four big-endian bytes, most significant
     * first. For example, 7 becomes 00 00 00 07, followed by the line.
     */
    private static byte[] datagram(int sequenceNumber, String name) {
        byte[] line = ("{\"event_name\":\"" + name + "\",\"data\":{}}").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[line.length + 4];
        out[0] = (byte) (sequenceNumber >>> 24);
        out[1] = (byte) (sequenceNumber >>> 16);
        out[2] = (byte) (sequenceNumber >>> 8);
        out[3] = (byte) sequenceNumber;
        System.arraycopy(line, 0, out, 4, line.length);
        return out;
    }
}
