package aero.panasonic.seatback;

import static org.junit.Assert.assertEquals;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.inflight.companion.CompanionApplication;
import aero.panasonic.inflight.companion.di.AirlineAppComponent;
import aero.panasonic.inflight.companion.di.DaggerAirlineAppComponent;
import aero.panasonic.inflight.services.seatpairing.SeatStandIn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * R6: the app running on a seat takes the seat platform's commands as broadcasts and answers with
 * its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SeatbackHostTest.SeatApp.class)
public class SeatbackHostTest {

    private static final String MEDIA = "aero.panasonic.android.seat.inflight.remotecontrol.media.action.";

    /**
     * The app as a seat builds it: its configuration says that it runs on a seat, whose platform
     * (the stand-in's seats and the SDK's services) answers from the start.
     */
    public static class SeatApp extends CompanionApplication {
        SeatStandIn platform;

        @Override
        public void onCreate() {
            try {
                platform = new SeatStandIn();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }

        @Override
        protected AirlineAppComponent instantiateDaggerComponent() {
            return DaggerAirlineAppComponent.builder()
                    .appModule(new AppModule(this, new AppConfiguration.Builder().isSeatback(true).build()))
                    .build();
        }
    }

    private SeatApp app;

    @Before
    public void setUp() {
        app = (SeatApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        app.platform.stop();
    }

    /** A command as the seat platform sends it: its JSON is the "args" of the bundle EXTRA_ARGS. */
    private void fromSeat(String action, String args) {
        Bundle extras = new Bundle();
        extras.putString("args", args);
        app.sendBroadcast(new Intent(MEDIA + action).putExtra("EXTRA_ARGS", extras));
    }

    @Test
    public void theSeatAddsAFavoriteAndGetsTheListBack() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent.getBundleExtra("EXTRA_ARGS").getString("args"));
            }
        }, new IntentFilter(MEDIA + "SET_PROPERTY"));

        fromSeat("REQUEST_ADD_TO_SEAT_FAVORITES_LIST", "{\"items\":[{\"media_uri\":\"m1001\"}]}");
        SeatStandIn.await(() -> app.getSharedPreferences("FAVORITES_PREFERENCES", Context.MODE_PRIVATE)
                .getAll().toString().contains("m1001"));
        fromSeat("GET_PROPERTY", "{\"args\":{\"name\":\"seat_favorites_list\",\"extras\":{\"tag\":\"video\"}}}");

        SeatStandIn.await(() -> !answers.isEmpty());
        ObjectMapper json = new ObjectMapper();
        assertEquals(json.readTree("{\"seat_favorites_list\":{\"data\":[{\"media_uri\":\"m1001\",\"tag\":\"video\"}],\"count\":1}}"),
                json.readTree(answers.get(0)));
    }
}
