package aero.panasonic.companion.view.flights;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.model.flight.AirlineRoutesProviderV1;
import aero.panasonic.companion.model.flight.Airport;
import aero.panasonic.companion.model.flight.CityNameProviderV1;
import aero.panasonic.companion.model.flight.UpcomingFlight;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.userdata.PersistentEntityManager;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.InFlight;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Adding the upcoming flight on the ground: airports and flight numbers from the airline's routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddFlightTest {

    /**
     * Rebuilt in start for every test; the three listener fields stay null until the presenter
     * calls the matching setter on the recording View.
     */
    private FacadeStandIn standIn;
    private ExecutorService background;
    private UpcomingFlightManager upcoming;
    private AddFlightPresenter presenter;
    /**
     * Ordered record of what the presenter showed: the marker strings "content", "flight …",
     * "error" and "saved", the airport and flight-number lists, and the listeners handed over with
     * them.
     */
    private final BlockingQueue<Object> shown = FacadeStandIn.queue();
    private Function0<Unit> departureFocus;
    private Function0<Unit> arrivalFocus;
    private Function0<Unit> dateClick;

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
        // A single background thread runs the route work off the test thread; stop shuts it down
        // so no task outlives the test.
        background = Executors.newSingleThreadExecutor();
        ObjectMapper mapper = new ObjectMapper();
        CityNameProviderV1 cityNames = new CityNameProviderV1(standIn.app, mapper);
        upcoming = new UpcomingFlightManager(new PersistentEntityManager(mapper, standIn.app));
        presenter = new AddFlightPresenter(new AirlineRoutesProviderV1(standIn.app, new InFlight(), cityNames, background,
                new UiExecutor(new Handler(Looper.getMainLooper()))), upcoming, cityNames);
        // The View is attached before any test calls present, so every result the presenter shows
        // reaches the queue.
        presenter.attach(new View());
    }

    @After
    public void stop() {
        background.shutdownNow();
        standIn.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFlightPickedByRouteAndDateIsSavedAsTheUpcomingFlight() throws Exception {
        presenter.present();
        // next takes the head of the queue, so present must report content before anything else.
        assertEquals("content", next(shown));

        departureFocus.invoke();
        // Each dropdown adds its list and then its listener, so right after nextOf returns the
        // list, the next item is that list's listener.
        List<Airport> departures = nextOf(List.class);
        assertEquals(Arrays.asList(new Airport("FRA", "Frankfurt"), new Airport("JFK", "New York")), departures);
        ((Function1<Airport, Unit>) next(shown)).invoke(departures.get(0));

        arrivalFocus.invoke();
        List<Airport> arrivals = nextOf(List.class);
        // With FRA chosen as departure, the arrivals shown are LHR and JFK; choosing JFK, index 1,
        // leads the presenter to fill in the flight number, which nextOf finds by its "flight "
        // prefix.
        assertEquals(Arrays.asList(new Airport("LHR", "London"), new Airport("JFK", "New York")), arrivals);
        ((Function1<Airport, Unit>) next(shown)).invoke(arrivals.get(1));
        assertEquals("flight LH400", nextOf(String.class, "flight "));

        dateClick.invoke();
        // The date is taken once and reused, so the saved flight's millis can be compared exactly.
        DateTime tomorrow = DateTime.now().plusDays(1);
        ((Function1<DateTime, Unit>) nextOf(Function1.class)).invoke(tomorrow);
        presenter.submitFlight();

        assertEquals("saved", nextOf(String.class, "saved"));
        UpcomingFlight saved = upcoming.getSavedFlight();
        // The saved flight must carry the flight number, both airport codes and the exact millis
        // of the picked date.
        assertEquals(new UpcomingFlight("LH400", "FRA", "JFK", tomorrow.getMillis()), saved);
    }

    @Test
    public void anIncompleteFlightIsNotSaved() throws Exception {
        presenter.present();
        assertEquals("content", next(shown));

        // Nothing has been picked, so submitting is expected to show the error and leave no saved
        // flight.
        presenter.submitFlight();

        assertEquals("error", nextOf(String.class, "error"));
        assertEquals(null, upcoming.getSavedFlight());
    }

    /** A departure query that matches no airport empties the dropdown instead of keeping the last matches. */
    @Test
    @SuppressWarnings("unchecked")
    public void aQueryWithNoMatchingAirportEmptiesTheDropdown() throws Exception {
        presenter.present();
        assertEquals("content", next(shown));
        departureFocus.invoke();
        // The adapter gets the departures the presenter showed and a listener that does nothing,
        // so filtering is tested apart from the screen.
        AddFlightActivity.AirportArrayAdapter dropdown = new AddFlightActivity.AirportArrayAdapter(standIn.app,
                (List<Airport>) nextOf(List.class), airport -> Unit.INSTANCE);

        dropdown.getFilter().filter("fra");
        // Filtering runs asynchronously, so each count is awaited rather than read at once;
        // AppRun.await is used statically, since this test has no run.
        AppRun.await(5000, () -> dropdown.getCount() == 1);
        dropdown.getFilter().filter("xyz");
        AppRun.await(5000, () -> dropdown.getCount() == 0);
    }

    /** The next shown item of the type (and text start) asked for; others on the way are skipped. */
    @SuppressWarnings("unchecked")
    private <T> T nextOf(Class<?> type, String... start) throws InterruptedException {
        // Items that do not match are removed for good, so a later nextOf cannot see them; the
        // loop has no limit of its own, so how long it waits depends on next.
        while (true) {
            Object item = next(shown);
            // Only the first start argument is used. For example, nextOf(String.class, "flight ")
            // passes over "content" and any lists or listeners and returns "flight LH400".
            if (type.isInstance(item) && (start.length == 0 || item.toString().startsWith(start[0]))) {
                return (T) item;
            }
        }
    }

    /**
     * Records only what the tests read; the other methods are left empty.
     */
    private class View implements AddFlightView {
        @Override
        public void showLoading() {
        }

        @Override
        public void showContent() {
            shown.add("content");
        }

        @Override
        public void setTitle(FlightSelectionMode mode) {
        }

        @Override
        public void setDate(DateTime date) {
        }

        @Override
        public void setDateClickListener(Function0<Unit> listener) {
            dateClick = listener;
        }

        @Override
        public void setDepartureAirport(Airport airport, Function0<Unit> clearListener) {
        }

        @Override
        public void setArrivalAirport(Airport airport, Function0<Unit> clearListener) {
        }

        @Override
        public void setFlightNumber(String flightNumber, Function0<Unit> clearListener) {
            // The "flight " prefix sets this string apart from the other marker strings on the
            // queue.
            shown.add("flight " + flightNumber);
        }

        @Override
        public void setValidFlight(boolean valid) {
        }

        @Override
        public void clearAllFields() {
        }

        @Override
        public void showFlightNumberDropdown(List<String> flightNumbers, Function1<? super String, Unit> listener) {
            // The list is added before its listener; the tests rely on that order to take the
            // listener with a plain next.
            shown.add(flightNumbers);
            shown.add(listener);
        }

        @Override
        public void setFlightNumberFocusListener(Function0<Unit> listener) {
        }

        @Override
        public void showDepartureDropdown(List<Airport> airports, Function1<? super Airport, Unit> listener) {
            shown.add(airports);
            shown.add(listener);
        }

        @Override
        public void setDepartureFocusListener(Function0<Unit> listener) {
            // Kept so the test can act as if the departure field gained focus.
            departureFocus = listener;
        }

        @Override
        public void showArrivalDropdown(List<Airport> airports, Function1<? super Airport, Unit> listener) {
            shown.add(airports);
            shown.add(listener);
        }

        @Override
        public void setArrivalFocusListener(Function0<Unit> listener) {
            arrivalFocus = listener;
        }

        @Override
        public void showDateSelectionDialog(Function1<? super DateTime, Unit> listener) {
            // Only the listener is queued; the test finds it with nextOf(Function1.class) and
            // calls it with the chosen date.
            shown.add(listener);
        }

        @Override
        public void showError() {
            shown.add("error");
        }

        @Override
        public void showSuccessFlightLookup() {
            shown.add("saved");
        }
    }
}
