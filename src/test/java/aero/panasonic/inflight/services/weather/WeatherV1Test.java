/*
 * Tests WeatherV1 against FacadeStandIn's server. Both listeners put whatever they receive, a list
 * or a WeatherV1.Error, into one queue, and next(answers) takes it. The expected values come from
 * the same server request the service makes, so the tests check the mapping rather than fixed
 * numbers. One test feeds CurrentWeatherRequest.handleResult bundles built by hand. The last test
 * binds a BoundIfeService in place of the FacadeStandIn.
 */
package aero.panasonic.inflight.services.weather;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.ifeservice.BoundIfeService;

import android.app.Application;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** The weather service (home weather tile, weather screen) as the app calls it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherV1Test {

    /**
     * Made anew before each test; it is null only after the update test stops it.
     */
    private FacadeStandIn standIn;
    /**
     * Shared by both request listeners and the update listener's error callback.
     */
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    private final WeatherV1.CurrentWeatherRequestListener current = new WeatherV1.CurrentWeatherRequestListener() {
        @Override
        public void onCurrentWeatherReceived(List<CurrentWeatherV1> weather) {
            answers.add(weather);
        }

        @Override
        public void onWeatherError(WeatherV1.Error error) {
            answers.add(error);
        }
    };

    private final WeatherV1.ForecastWeatherRequestListener forecast = new WeatherV1.ForecastWeatherRequestListener() {
        @Override
        public void onForecastWeatherReceived(List<ForecastWeatherV1> days) {
            answers.add(days);
        }

        @Override
        public void onWeatherError(WeatherV1.Error error) {
            answers.add(error);
        }
    };

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        // The update test stops standIn and sets it to null, so this skips a second stop.
        if (standIn != null) {
            standIn.stop();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void currentWeatherAndForecastOfAnAirportComeFromTheServer() throws Exception {
        WeatherV1 weather = standIn.init(WeatherV1::initService);

        weather.getCurrentWeather("EDDF", current);
        List<CurrentWeatherV1> now = (List<CurrentWeatherV1>) next(answers);
        // The first entry of the server's own answer for EDDF, read to compare field by field.
        JsonNode expected = standIn.server.call("REQUEST_LTN_CURRENT_WEATHER",
                Collections.singletonMap("icao_code", "EDDF"), null).get(0);
        assertEquals(1, now.size());
        assertEquals("EDDF", now.get(0).getIcaoCode());
        assertEquals(expected.path("name").asText(), now.get(0).getName());
        // A failed match here shows whether name, temperature or condition code was mapped
        // wrongly.
        assertEquals(expected.path("current_temp").asInt(), now.get(0).getCurrentTemp());
        assertEquals(expected.path("condition_code").asInt(), now.get(0).getConditionCode());

        weather.getForecastWeather("EDDF", forecast);
        List<ForecastWeatherV1> days = (List<ForecastWeatherV1>) next(answers);
        JsonNode expectedDays = standIn.server.call("REQUEST_LTN_FORECAST_WEATHER",
                Collections.singletonMap("icao_code", "EDDF"), null);
        assertEquals(expectedDays.size(), days.size());
        // Index 1 checks a day past the first, so a one-day mapping would fail.
        assertEquals(expectedDays.get(1).path("high_temp").asInt(), days.get(1).getHighTemp());
        assertEquals(expectedDays.get(1).path("low_temp").asInt(), days.get(1).getLowTemp());
        assertEquals(expectedDays.get(1).path("condition").asText(), days.get(1).getCondition());
    }

    @Test
    public void serverFailuresReachTheListenerAsWeatherErrors() throws Exception {
        WeatherV1 weather = standIn.init(WeatherV1::initService);

        // A null ICAO code comes back as WEATHER_ERROR_BAD_REQUEST.
        weather.getForecastWeather(null, forecast);
        assertEquals(WeatherV1.Error.WEATHER_ERROR_BAD_REQUEST, next(answers));

        // With the server stopped, the request fails with WEATHER_ERROR_CONNECTION_ERROR.
        standIn.server.stop();
        weather.getForecastWeather("EDDF", forecast);
        assertEquals(WeatherV1.Error.WEATHER_ERROR_CONNECTION_ERROR, next(answers));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void currentWeatherKeepsTheAirportAskedForAndMalformedRepliesAreBadResponses() throws Exception {
        // Built directly, so handleResult can be fed reply bundles by hand.
        CurrentWeatherRequest request = new CurrentWeatherRequest(null, current);
        request.setIcaoCode("KJFK");
        request.executeAsync();

        Bundle reply = new Bundle();
        reply.putString("KEY_RESPONSE_JSON_STRING",
                "[{\"icao_code\":\"EDDF\",\"current_temp\":21},{\"icao_code\":\"KJFK\"}]");
        request.handleResult(reply);
        List<CurrentWeatherV1> kept = (List<CurrentWeatherV1>) next(answers);
        assertEquals(1, kept.size());
        assertEquals("KJFK", kept.get(0).getIcaoCode());
        // KJFK has no current_temp, which shows up as Integer.MIN_VALUE.
        assertTrue("a missing temperature is marked", kept.get(0).getCurrentTemp() == Integer.MIN_VALUE);

        // A single object, not an array, is a WEATHER_ERROR_BAD_RESPONSE.
        reply.putString("KEY_RESPONSE_JSON_STRING", "{\"icao_code\":\"KJFK\"}");
        request.handleResult(reply);
        assertEquals(WeatherV1.Error.WEATHER_ERROR_BAD_RESPONSE, next(answers));

        // A null element in the array also makes the whole reply a bad response.
        reply.putString("KEY_RESPONSE_JSON_STRING", "[{\"icao_code\":\"EDDF\"},null]");
        request.handleResult(reply);
        assertEquals(WeatherV1.Error.WEATHER_ERROR_BAD_RESPONSE, next(answers));
    }

    @Test
    public void newWeatherOnTheServerReachesTheUpdateListener() throws Exception {
        // Weather updates come with the news updates as events through IfeService, which this test binds as well.
        standIn.stop();
        // Stopped here and set to null, so the @After step skips it.
        standIn = null;
        final BoundIfeService ife = new BoundIfeService();
        try {
            WeatherV1 weather = FacadeStandIn.init(ife.app, WeatherV1::initService);
            final AtomicInteger updates = new AtomicInteger();
            weather.setWeatherUpdateListener(new WeatherV1.WeatherUpdateListener() {
                @Override
                public void onWeatherUpdated() {
                    updates.incrementAndGet();
                }

                @Override
                public void onWeatherError(WeatherV1.Error error) {
                    answers.add(error);
                }
            });
            // Sends a news update on each try until the update listener has counted one.
            BoundIfeService.await(() -> {
                ife.standIn.newsUpdated();
                return updates.get() > 0;
            });
        } finally {
            // Stops the bound service even when the wait fails.
            ife.stop();
        }
    }
}
