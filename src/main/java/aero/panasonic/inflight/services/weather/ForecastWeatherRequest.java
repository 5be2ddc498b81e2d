/*
 * Builds a forecast request for one ICAO code and turns the JSON array in the reply into
 * ForecastWeatherV1 objects for the listener. The code travels to the service in toParcelable.
 * Unlike the current-weather request, the reply is not filtered here, so every entry returned is
 * delivered.
 */
package aero.panasonic.inflight.services.weather;

import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class ForecastWeatherRequest extends RequestBase<WeatherV1.ForecastWeatherRequestListener> {
    private String icaoCode;

    ForecastWeatherRequest(WeatherController controller, WeatherV1.ForecastWeatherRequestListener listener) {
        super(controller, RequestType.REQUEST_LTN_FORECAST_WEATHER, listener);
    }

    /**
     * Runs on the controller's request thread, where the parsing happens; only the listener call
     * is posted to handler. A missing listener skips parsing. Malformed JSON or a non-object entry
     * ends in WEATHER_ERROR_BAD_RESPONSE, and no partial list is delivered.
     */
    final void handleResult(Bundle bundle) {
        WeatherV1.ForecastWeatherRequestListener listener = this.listener;
        if (listener != null) {
            try {
                String jsonString = bundle.getString("KEY_RESPONSE_JSON_STRING");
                JSONArray weatherArray = new JSONArray(jsonString);
                final List<ForecastWeatherV1> weatherList = new ArrayList<ForecastWeatherV1>();

                for(int i = 0; i < weatherArray.length(); ++i) {
                    weatherList.add(ForecastWeatherV1.fromJson(weatherArray.getJSONObject(i)));
                }

                // If handler is null, the list is dropped without notice.
                if (handler != null) {
                    handler.post(new Runnable() {
                        public final void run() {
                            listener.onForecastWeatherReceived(weatherList);
                        }
                    });
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                WeatherV1.Error error = WeatherV1.Error.WEATHER_ERROR_BAD_RESPONSE;
                ErrorRunnable errorNotifier = new ErrorRunnable(this, error);
                if (handler != null) {
                    this.handler.post(errorNotifier);
                }
            }
        }

    }

    public final void setIcaoCode(String icaoCode) {
        this.icaoCode = icaoCode;
    }

    /**
     * Only the request type and the code are sent, and a null code is passed on as null.
     */
    protected final LtnRequestParcelable toParcelable() {
        LtnRequestParcelable parcelable = new LtnRequestParcelable();
        parcelable.setRequestType(this.requestType);
        parcelable.setIcaoCode(this.icaoCode);
        return parcelable;
    }
}
