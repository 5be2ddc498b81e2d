/*
 * Public entry point for weather data: initService checks compatibility and, on success, hands the
 * caller a new instance built on the application context. Every instance owns one
 * WeatherController, and each get call makes a fresh request object bound to it and starts it.
 * Results and failures come back through the listener interfaces. Failures arrive as an Error
 * value with a numeric code and a fixed description.
 */
package aero.panasonic.inflight.services.weather;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;

import android.content.Context;

import java.util.List;

public class WeatherV1 {
    private WeatherController weatherController;
    public static final String SDK_VERSION = "04.12.00.3";

    /**
     * Private, so instances come only from initService. Each one builds a controller that binds
     * both services and starts its own thread.
     */
    private WeatherV1(Context context) {
        this.weatherController = new WeatherController(context);
    }

    /**
     * A null inFlight is replaced by a new one. If the check fails, this method returns without
     * calling onInitServiceComplete; whether the callback hears of it is up to checkCompatibility.
     */
    public static void initService(Context context, IInFlightCallback callback, InFlight inFlight) {
        String serviceName = InFlightServices.WEATHER.getServiceName();
        if (inFlight == null) {
            inFlight = new InFlight();
        }

        if (!inFlight.checkCompatibility(context, serviceName, "04.12.00.3", callback)) {
            return;
        }

        WeatherV1 weather = new WeatherV1(context.getApplicationContext());
        if (callback != null) {
            callback.onInitServiceComplete(weather, serviceName);
        }

    }

    public void setWeatherUpdateListener(WeatherV1.WeatherUpdateListener listener) {
        this.weatherController.setWeatherUpdateListener(listener);
    }

    /**
     * No ICAO code is set, so the request sends a null code and every entry in the reply is
     * delivered.
     */
    public void getCurrentWeather(WeatherV1.CurrentWeatherRequestListener listener) {
        (new CurrentWeatherRequest(this.weatherController, listener)).executeAsync();
    }

    public void getCurrentWeather(String icaoCode, WeatherV1.CurrentWeatherRequestListener listener) {
        CurrentWeatherRequest request = new CurrentWeatherRequest(this.weatherController, listener);
        request.setIcaoCode(icaoCode);
        request.executeAsync();
    }

    /**
     * The code is only sent to the service; forecast replies are not filtered locally.
     */
    public void getForecastWeather(String icaoCode, WeatherV1.ForecastWeatherRequestListener listener) {
        ForecastWeatherRequest request = new ForecastWeatherRequest(this.weatherController, listener);
        request.setIcaoCode(icaoCode);
        request.executeAsync();
    }

    public enum Error {
        WEATHER_ERROR_UNKNOWN(1000),
        WEATHER_ERROR_BAD_REQUEST(1001),
        WEATHER_ERROR_SERVICE_NOT_FOUND(1002),
        WEATHER_ERROR_INTERNAL_ERROR(1003),
        WEATHER_ERROR_BAD_RESPONSE(1004),
        WEATHER_ERROR_CONNECTION_ERROR(1005);

        private int mErrorCode;

        Error(int errorCode) {
            this.mErrorCode = errorCode;
        }

        /**
         * WEATHER_ERROR_UNKNOWN has no case and falls to the default text, as would any constant
         * added without one.
         */
        public static String getErrorDescription(WeatherV1.Error error) {
            switch (error) {
                case WEATHER_ERROR_BAD_REQUEST:
                    return "The request has missing or incorrect parameters.";
                case WEATHER_ERROR_SERVICE_NOT_FOUND:
                    return "The request has failed because the service is unavailable.";
                case WEATHER_ERROR_INTERNAL_ERROR:
                    return "The request has failed because of unexpected internal error.";
                case WEATHER_ERROR_BAD_RESPONSE:
                    return "The request has failed because the server returned an unexpected response.";
                case WEATHER_ERROR_CONNECTION_ERROR:
                    return "The request has failed due to a network connection error.";
                default:
                    return "The request has failed due to an unknown error.";
            }
        }

        public final int getErrorCode() {
            return this.mErrorCode;
        }

        /**
         * Returns the description, not the constant name, which name() gives. Example:
         * WEATHER_ERROR_BAD_RESPONSE gives code 1004 and the unexpected-response text.
         */
        public final String toString() {
            return getErrorDescription(this);
        }
    }

    public interface ForecastWeatherRequestListener extends WeatherV1.Listener {
        void onForecastWeatherReceived(List<ForecastWeatherV1> forecasts);
    }

    public interface CurrentWeatherRequestListener extends WeatherV1.Listener {
        void onCurrentWeatherReceived(List<CurrentWeatherV1> currentWeather);
    }

    public interface Listener {
        void onWeatherError(WeatherV1.Error error);
    }

    public interface WeatherUpdateListener extends WeatherV1.Listener {
        void onWeatherUpdated();
    }
}
