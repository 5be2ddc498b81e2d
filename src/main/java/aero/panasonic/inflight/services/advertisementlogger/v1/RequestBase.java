/*
 * Shared base for controller requests: subclasses build the parcel and handle responses, and
 * executeAsync resubmits through the controller when pending requests are replayed after
 * connecting.
 */
package aero.panasonic.inflight.services.advertisementlogger.v1;

import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.AdLoggerRequestParcelable;

import android.os.Bundle;

import java.lang.ref.WeakReference;

abstract class RequestBase<ListenerType extends AdvertisementLogger.Listener> {

    /**
     * Weak so a queued request does not keep its controller alive; if the controller has been
     * collected, executeAsync drops the request without notice.
     */
    private WeakReference<AdLoggerController> controllerRef;

    private String contentType;

    RequestBase(AdLoggerController controller) {
        this.controllerRef = new WeakReference<>(controller);
    }

    abstract AdLoggerRequestParcelable buildParcelable();

    abstract void handleResponse(Bundle response);

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void executeAsync() {
        AdLoggerController controller = controllerRef.get();
        if (controller != null) {
            controller.submitRequest(this);
        }
    };

}
