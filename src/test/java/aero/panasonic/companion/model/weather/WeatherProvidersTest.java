/*
 * Checks WeatherCitiesProvider and WeatherProvider against the server that FacadeStandIn runs. A
 * test asks the cities provider for the localized destination city or for the city list. It then
 * passes the returned city's ICAO code and name to the weather provider. Each callback puts its
 * result, or the string "error", on one blocking queue, and next() reads the queue in order. The
 * forecast test compares the parsed Weather objects with the raw REQUEST_LTN_FORECAST_WEATHER
 * answer, which it fetches straight from the server.
 */
package aero.panasonic.companion.model.weather;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.InFlight;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

/** The weather screen's data: the destination's name, its weather and forecast, and the list of cities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherProvidersTest {

    private FacadeStandIn standIn;
    /**
     * A single-thread executor that is handed to the cities provider and shut down after each
     * test.
     */
    private ExecutorService background;
    private WeatherCitiesProvider cities;
    private WeatherProvider weather;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
        background = Executors.newSingleThreadExecutor();
        cities = new WeatherCitiesProvider(standIn.app, new InFlight(), background,
                new UiExecutor(new Handler(Looper.getMainLooper())), new ObjectMapper());
        // WeatherProvider is built from the app and an InFlight alone, with no executor.
        weather = new WeatherProvider(standIn.app, new InFlight());
    }

    @After
    public void stop() {
        // The background executor is shut down before the server stops.
        background.shutdownNow();
        standIn.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theDestinationsNameTodayAndForecastComeFromTheServer() throws Exception {
        cities.requestLocalizedDestinationCity("KJFK", this::answer, this::failed);
        City destination = (City) next(answers);
        assertEquals("New York", destination.getName());

        // The city found above gives both the ICAO code and the name, so today's city is the
        // localized "New York".
        weather.requestWeather(destination.getIcao(), destination.getName(), (today, days) -> {
            answers.add(today);
            answers.add(days);
            return Unit.INSTANCE;
        }, this::failed);
        Weather today = (Weather) next(answers);
        List<Weather> days = (List<Weather>) next(answers);
        // The raw answer is an array: element 0 holds today's condition and current temperature,
        // element 1 gives today's high, and elements 1 onward are the forecast days.
        JsonNode expected = standIn.server.call("REQUEST_LTN_FORECAST_WEATHER",
                Collections.singletonMap("icao_code", "KJFK"), null);
        assertEquals("New York", today.getCity());
        assertEquals(expected.get(0).path("condition_code").asInt(), today.getConditionCode());
        assertEquals(expected.get(0).path("current_temp").asInt(), today.getCurrentTemp());
        // Today's high comes from element 1, the first forecast day, not from element 0.
        assertEquals(expected.get(1).path("high_temp").asInt(), today.getHighTemp());
        assertNotNull("the day of each forecast is read", days.get(0).getDate());
        assertEquals(expected.size() - 1, days.size());
        // days.get(1) matches expected.get(2), because each day sits one element further on in the
        // raw array.
        assertEquals(expected.get(2).path("low_temp").asInt(), days.get(1).getLowTemp());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCityListPutsTheDestinationFirstAndTheOthersByName() throws Exception {
        // The destination's code is given in lower case here, and the list still puts that city
        // first.
        cities.requestCities("kjfk", this::answer, this::failed);

        List<City> list = (List<City>) next(answers);
        // After the destination, Frankfurt comes before London by name; the comparison uses
        // City.equals on each element.
        assertEquals(Arrays.asList(new City("New York", "kjfk"), new City("Frankfurt", "eddf"),
                new City("London", "egll")), list);
    }

    @Test
    public void anUnknownAirportIsAnError() throws Exception {
        // The server has no weather for ZZZZ, so the error callback runs instead of the success
        // one.
        weather.requestWeather("ZZZZ", "Nowhere", (today, days) -> {
            answers.add(today);
            return Unit.INSTANCE;
        }, this::failed);

        assertEquals("error", next(answers));
    }

    @Test
    public void anUnknownDestinationIsAnError() throws Exception {
        // The server has no city for ZZZZ, so the error callback queues "error".
        cities.requestLocalizedDestinationCity("ZZZZ", this::answer, this::failed);

        assertEquals("error", next(answers));
    }

    /**
     * Method references to this and to failed() fit the providers' Kotlin callback types, which
     * return Unit.
     */
    private Unit answer(Object answer) {
        answers.add(answer);
        return Unit.INSTANCE;
    }

    /**
     * Queues "error" so the tests can tell a failure from an answer on the same queue.
     */
    private Unit failed() {
        answers.add("error");
        return Unit.INSTANCE;
    }
}
