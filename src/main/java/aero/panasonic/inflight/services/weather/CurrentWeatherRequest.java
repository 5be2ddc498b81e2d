/*
 * Builds a current-weather request for the data service and turns its JSON reply into
 * CurrentWeatherV1 objects for the listener. The controller sends the output of toParcelable on
 * its request thread and later hands the reply Bundle to handleResult. Results reach the listener
 * through the handler inherited from the base request. An optional ICAO code is sent with the
 * request and also filters the parsed list, so a null or empty code keeps every entry.
 */
package aero.panasonic.inflight.services.weather;

import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class CurrentWeatherRequest extends RequestBase<WeatherV1.CurrentWeatherRequestListener> {
    /**
     * Null or empty means all airports. It must be set before the request is sent, because
     * toParcelable and handleResult both read it.
     */
    private String icaoCode;

    CurrentWeatherRequest(WeatherController controller, WeatherV1.CurrentWeatherRequestListener listener) {
        super(controller, RequestType.REQUEST_LTN_CURRENT_WEATHER, listener);
    }

    public final void setIcaoCode(String icaoCode) {
        this.icaoCode = icaoCode;
    }

    /**
     * Parses the reply, a JSON array stored under KEY_RESPONSE_JSON_STRING, and posts the list
     * through handler. With no listener nothing is parsed. Malformed JSON is reported as
     * WEATHER_ERROR_BAD_RESPONSE. If handler is null, neither the result nor the error is
     * delivered.
     */
    final void handleResult(Bundle bundle) {
        WeatherV1.CurrentWeatherRequestListener weatherRequestListener = this.listener;
        if (weatherRequestListener != null) {
            try {
                String jsonString = bundle.getString("KEY_RESPONSE_JSON_STRING");
                JSONArray jsonArray = new JSONArray(jsonString);
                List<CurrentWeatherV1> weatherList = new ArrayList<CurrentWeatherV1>();
                int i;
                // Keep only the airport asked for, if any
                if (this.icaoCode != null && !this.icaoCode.equals("")) {
                    for(i = 0; i < jsonArray.length(); ++i) {
                        // getJSONObject throws for a non-object entry instead of returning null.
                        CurrentWeatherV1 weatherConditionCode = CurrentWeatherV1.fromJson(jsonArray.getJSONObject(i));
                        // String.equals is exact and case-sensitive. With icaoCode "ABCD" and
                        // three entries coded "ABCD", "EFGH" and "abcd", only the first entry is
                        // kept.
                        if (weatherConditionCode.getIcaoCode().equals(this.icaoCode)) {
                            weatherList.add(weatherConditionCode);
                        }
                    }
                } else {
                    for(i = 0; i < jsonArray.length(); ++i) {
                        weatherList.add(CurrentWeatherV1.fromJson(jsonArray.getJSONObject(i)));
                    }
                }

                if (this.handler != null) {
                    this.handler.post(new Runnable() {
                        public final void run() {
                            weatherRequestListener.onCurrentWeatherReceived(weatherList);
                        }
                    });
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                WeatherV1.Error error = WeatherV1.Error.WEATHER_ERROR_BAD_RESPONSE;
                ErrorRunnable errorNotifier = new ErrorRunnable(this, error);
                if (this.handler != null) {
                    this.handler.post(errorNotifier);
                }
            }
        }

    }

    /**
     * Carries only the request type and the ICAO code to the service. The listener and handler
     * stay in this object, which the controller finds again by the id the service returns.
     */
    protected final LtnRequestParcelable toParcelable() {
        LtnRequestParcelable parcelable = new LtnRequestParcelable();
        parcelable.setRequestType(this.requestType);
        parcelable.setIcaoCode(this.icaoCode);
        return parcelable;
    }
}
