/*
 * Tests that a PA announcement from the server reaches the app as a SystemV1 event broadcast. Both
 * tests initialise SystemV1 under the instance id "announcements" and register a local receiver
 * that records the state of each PA event. They then subscribe to PA and keep switching the
 * server's announcement on until state 1 arrives. The first test subscribes right after
 * initService and also checks the status getters. The second drains the main looper before it
 * subscribes.
 */
package aero.panasonic.inflight.services.systemevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.ifeservice.BoundIfeService;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A PA announcement of the server reaches the app as the system event broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemV1EventsTest {

    private BoundIfeService ife;

    @Before
    public void setUp() throws Exception {
        ife = new BoundIfeService();
    }

    @After
    public void tearDown() {
        ife.stop();
    }

    @Test
    public void paAnnouncementReachesTheSubscribedApp() throws Exception {
        // A one-element array lets the anonymous callback store the instance.
        final SystemV1[] system = new SystemV1[1];
        SystemV1.initService(ife.app, "announcements", new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String name) {
                system[0] = (SystemV1) service;
            }

            @Override
            public void onInitServiceFailed(String name, InFlight.Error error) {
            }
        }, null);
        // The completion callback has already run here, without any waiting or looper idling.
        assertNotNull(system[0]);
        final List<Integer> paStates = new ArrayList<>();
        LocalBroadcastManager.getInstance(ife.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only PA events for this instance id are counted.
                if ("PA".equals(intent.getStringExtra("eventName"))
                        && "announcements".equals(intent.getStringExtra("serviceInstanceId"))) {
                    paStates.add(intent.getBundleExtra("data").getInt("state"));
                }
            }
        }, new IntentFilter("aero.panasonic.inflight.services.systemV1.SYSTEM_EVENT"));
        // Only PA events are subscribed to.
        system[0].subscribe(Collections.singletonList(SystemV1Events.PA));

        BoundIfeService.await(() -> {
            // The announcement is set again on each poll until a state of 1 has been broadcast.
            ife.standIn.setPaAnnouncement(true);
            return paStates.contains(1);
        });
        // Once the event has arrived, the device's PA status reads as on, and the numeric status
        // reads as 1.
        assertEquals(SystemV1.PaStatus.PA_STATUS_ON, system[0].getPedPaStatus());
        assertEquals(1, system[0].getPaStatus());
        // The decompression state and the zonal PA status are the seat's; a phone has neither.
        assertFalse(system[0].getDecompressionStatus());
        try {
            system[0].getZonalPaStatus();
            // Reached only if the call returns instead of throwing UnsupportedOperationException.
            throw new AssertionError("a phone has no zonal PA status");
        } catch (UnsupportedOperationException expected) {
            // the caller is told to use getPedPaStatus
        }
    }

    @Test
    public void paAnnouncementReachesAnAppThatSubscribesOnceTheServiceIsBound() throws Exception {
        // Same setup as the first test, except that the receiver below does not filter by instance
        // id.
        final SystemV1[] system = new SystemV1[1];
        SystemV1.initService(ife.app, "announcements", new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String name) {
                system[0] = (SystemV1) service;
            }

            @Override
            public void onInitServiceFailed(String name, InFlight.Error error) {
            }
        }, null);
        final List<Integer> paStates = new ArrayList<>();
        LocalBroadcastManager.getInstance(ife.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("PA".equals(intent.getStringExtra("eventName"))) {
                    paStates.add(intent.getBundleExtra("data").getInt("state"));
                }
            }
        }, new IntentFilter("aero.panasonic.inflight.services.systemV1.SYSTEM_EVENT"));
        // The service answers the bind first, so the subscription goes to it straight.
        shadowOf(Looper.getMainLooper()).idle();
        system[0].subscribe(Collections.singletonList(SystemV1Events.PA));

        BoundIfeService.await(() -> {
            // The announcement is switched on again on each poll until a state of 1 has been
            // broadcast.
            ife.standIn.setPaAnnouncement(true);
            return paStates.contains(1);
        });
    }
}
