/*
 * Runs BroadcastMapV1 through FacadeStandIn. standIn.init is given BroadcastMapV1::initService and
 * returns the map, and the listeners set on the map push every callback into the one answers
 * queue: resolution lists, bitmaps and errors. next then reads that queue in order. The first test
 * expects a resolution list, expects an unknown resolution to be refused and the largest one
 * accepted, and then expects the bitmap of that size. The second test uses
 * BroadcastMapCallbackManager on its own and expects unsubscribe to call the subscriber back
 * before it returns.
 */
package aero.panasonic.inflight.services.map;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.data.callbackmanager.BroadcastMapCallbackManager;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

/** The moving map as MapsManager asks for it: the available resolutions, then the image of the largest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadcastMapV1Test {

    /**
     * Created for each test and stopped after it.
     */
    private FacadeStandIn standIn;
    /**
     * All listeners share this queue, so an Error that arrives where a resolution list or a bitmap
     * is expected fails the cast in the test.
     */
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMapImageOfTheLargestResolutionComesFromTheServer() throws Exception {
        final BroadcastMapV1 map = standIn.init(BroadcastMapV1::initService);
        // Updates are enabled before the listeners are set.
        map.setFlightMapImageUpdatesRcvEnabled(true);
        map.setFlightMapImageAvailableResolutionChangedListener(new BroadcastMapV1.FlightMapImageAvailableResolutionChangedListener() {
            @Override
            public void onFlightMapImageAvailableResolutionChanged(ArrayList<BroadcastMapV1.FlightMapImageResolution> resolutions) {
                answers.add(resolutions);
            }

            @Override
            public void onFlightMapError(BroadcastMapV1.Error error) {
                answers.add(error);
            }
        });
        map.setFlightMapImageReadyListener(new BroadcastMapV1.FlightMapImageReadyListener() {
            @Override
            public void onFlightMapImageReady(Bitmap bitmap) {
                answers.add(bitmap);
            }

            @Override
            public void onFlightMapError(BroadcastMapV1.Error error) {
                answers.add(error);
            }
        });

        // The first answer is expected to be the resolution list; an Error here fails with a
        // ClassCastException.
        ArrayList<BroadcastMapV1.FlightMapImageResolution> resolutions =
                (ArrayList<BroadcastMapV1.FlightMapImageResolution>) next(answers);
        assertEquals(2, resolutions.size());
        // The list is expected largest first, so index 0 has a width of 640.
        BroadcastMapV1.FlightMapImageResolution largest = resolutions.get(0);
        assertEquals(640f, largest.getWidth(), 0f);
        // A resolution with a width of 100 matches none of those offered, so setting it returns
        // false.
        BroadcastMapV1.FlightMapImageResolution unknown = new BroadcastMapV1.FlightMapImageResolution();
        unknown.setWidth(100);
        assertFalse(map.setFlightMapImageCurrentResolution(unknown));
        // Choosing an offered resolution returns true, and the bitmap for it then arrives through
        // the ready listener.
        assertTrue(map.setFlightMapImageCurrentResolution(largest));

        Bitmap image = (Bitmap) next(answers);
        assertEquals(640, image.getWidth());
        assertEquals(360, image.getHeight());
        assertEquals(largest, map.getFlightMapImageCurrentResolution());
        // The map keeps the last bitmap it delivered; assertSame checks that it is the very object
        // handed to the listener.
        assertSame(image, map.getFlightMapImage());
    }

    @Test
    public void aSeatbackSubscriberIsToldItsUnsubscribeIsDone() {
        // No facade and no server are involved: the manager is used on its own.
        BroadcastMapCallbackManager manager = new BroadcastMapCallbackManager();
        // The callback is subscribed under id 7, and the unsubscribe below uses the same id.
        manager.subscribe(7, new IFlightMapImageEventCallback.Stub() {
            @Override
            public void onFlightMapImageAvailableResolutionUpdate(String data) {
            }

            @Override
            public void onUnsuscribeDone() {
                answers.add("unsubscribed");
            }

            @Override
            public void onActivateDone() {
            }

            @Override
            public void onDeactivateDone() {
            }
        });

        manager.unsubscribe(7);
        // poll does not wait, so the answer is there only if onUnsuscribeDone ran inside
        // unsubscribe; otherwise poll returns null and the assertion fails.
        assertEquals("unsubscribed", answers.poll());
    }
}
