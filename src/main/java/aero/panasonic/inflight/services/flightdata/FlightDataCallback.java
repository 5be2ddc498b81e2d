/*
 * Binder callback that the service calls with flight data results. The "data_response" text from a
 * success bundle is parsed on a new ParseThread, which keeps JSON work off the binder thread; null
 * or empty text is dropped and nobody is told. An error posts an ErrorNotifier for the ready
 * listener, if one is set, and always requests a FLIGHTDATA_ERROR change notice, which is posted
 * only while a handler and listener exist.
 */
package aero.panasonic.inflight.services.flightdata;

import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightDataCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.RemoteException;

class FlightDataCallback extends IFlightDataCallback.Stub {

    final FlightDataController controller;

    FlightDataCallback(FlightDataController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onFlightDataSuccess(Bundle bundle) throws RemoteException  {
        String data = bundle.getString("data_response");
        Log.v(FlightDataController.TAG, "onFlightDataSuccess(): " + data);
        if (data != null && ! data.equals("")) {
            new ParseThread(this, data).start();
        }
    }

    @Override
    public void onFlightDataError(int errorID, String error) throws RemoteException {
        Log.e(FlightDataController.TAG, "FlightDataConnection.onFlightDataError(), errorId=" +
                errorID + ", errorMessage=" + error);
        if (controller.readyListener != null) {
            controller.handler.post(new ErrorNotifier(this));
        }
        FlightDataController.notifyListener(controller, FlightDataV1Info.FLIGHTDATA_ERROR);
    }
}
