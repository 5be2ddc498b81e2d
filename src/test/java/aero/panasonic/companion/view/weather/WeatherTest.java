package aero.panasonic.companion.view.weather;

import static org.junit.Assert.assertEquals;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.WeatherScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;

import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W1: the weather screen, as its menu item opens it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.splash();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theScreenListsTheCitiesWithTodayAndTheForecast() throws Exception {
        WeatherActivity weather = run.launch(WeatherActivity.class, WeatherActivity.createIntent(run.app,
                new WeatherScreenIntentDefinition.Builder().title("Weather").isTopLevel(true).build()));
        // The destination first, with today's temperature and sky.
        run.waitFor(weather, "New York");
        run.waitFor(weather, "27°C");
        run.waitFor(weather, "Sunny");
        // The forecast of the days to come, a cell a day.
        run.waitFor(weather, "2-day forecast");
        LinearLayout forecast = weather.findViewById(R.id.forecast_container);
        assertEquals(2, forecast.getChildCount());
    }
}
