/*
 * Provides the shared base for weather requests, holding the controller, request type, listener
 * and callback Handler. executeAsync fixes the Handler and then hands the request to
 * WeatherController.sendRequest. Subclasses supply toParcelable for sending and handleResult for
 * replies, and errorFromCode maps service error ids to WeatherV1.Error.
 */
package aero.panasonic.inflight.services.weather;

import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

abstract class RequestBase<ListenerType extends WeatherV1.Listener> {

  /**
   * Held weakly, so a pending request does not keep its controller alive. Once the controller is
   * collected, executeAsync and cancel do nothing.
   */
  private WeakReference<WeatherController> controllerRef;

  RequestType requestType;

  String timestamp;

  ListenerType listener;

  Handler handler;

  RequestBase(WeatherController controller, RequestType requestType,
      ListenerType listener) {
    controllerRef = new WeakReference<>(controller);
    this.requestType = requestType;
    this.listener = listener;
  }

  public void executeAsync() {
    // The Handler is created only on the first call, so later calls keep delivering on the first
    // caller's looper.
    if (handler == null) {
      // If the calling thread has no Looper, results are posted to the main thread instead.
      handler =
          new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    WeatherController controller = controllerRef.get();
    if (controller != null) {
      controller.sendRequest(this);
    }
  }

  public void cancel() {
    WeatherController controller = controllerRef.get();
    if (controller != null) {
      controller.cancelRequest(this);
    }
  }

  abstract void handleResult(Bundle data);

  static WeatherV1.Error errorFromCode(int errorCode) {
    // Several ids can share one result: timeout, no connection and network error all become
    // CONNECTION_ERROR, and unlisted ids become UNKNOWN.
    switch (DataError.getDataErrorById(errorCode)) {
      case DATA_ERROR_SERVICE_NOT_FOUND:
        return WeatherV1.Error.WEATHER_ERROR_SERVICE_NOT_FOUND;
      case DATA_ERROR_MISSING_INVALID_TOKEN:
        return WeatherV1.Error.WEATHER_ERROR_INTERNAL_ERROR;
      case DATA_ERROR_REQUIRED_FIELD_MISSING:
        return WeatherV1.Error.WEATHER_ERROR_BAD_REQUEST;
      case DATA_ERROR_TIMEOUT:
      case DATA_ERROR_NO_CONNECTION_ERROR:
      case DATA_ERROR_NETWORK_ERROR:
        return WeatherV1.Error.WEATHER_ERROR_CONNECTION_ERROR;
      default:
        return WeatherV1.Error.WEATHER_ERROR_UNKNOWN;
    }
  }

  protected abstract LtnRequestParcelable toParcelable();
}
