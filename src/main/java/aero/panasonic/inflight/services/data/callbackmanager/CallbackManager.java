/*
 * Abstract base for managers fed by file server events. It keeps a reference-id-to-callback map
 * plus a RemoteCallbackList, and its listener passes each event update to the subclass's
 * triggerEvent while ignoring errors.
 */
package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.fs.event.Event;
import aero.panasonic.inflight.services.data.listener.EventListener;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import java.util.HashMap;
import java.util.Map;

/**
 * This EventManager is intended for FileServerEvent Only.
 */
public abstract class CallbackManager<RemoteCallback extends IInterface> {

    protected Map<Integer, RemoteCallback> mReferenceCallbackMap = new HashMap<>();

    protected RemoteCallbackList<RemoteCallback> mCallbacks = new RemoteCallbackList<>();

    private EventListener eventListener = new EventListener() {
        @Override
        public void onEventUpdate(final Event event) {
            triggerEvent(event);
        }

        @Override
        public void onError(final String errorCode) {

        }
    };

    public EventListener getListener(){
        return  eventListener;
    }

    /**
     * A null callback is ignored; a repeated refId replaces the map entry.
     */
    public void subscribe(final int refId, final RemoteCallback callback) {

        if (callback != null) {
            mReferenceCallbackMap.put(refId, callback);
            mCallbacks.register(callback);
        }
    }

    /**
     * Re-registers the callback already stored for refId; unknown ids are ignored.
     */
    public void subscribe(final int refId){
        if(mReferenceCallbackMap.containsKey(refId)){
            subscribe(refId,mReferenceCallbackMap.get(refId));
        }
    }

    public void  unsubscribe(final int refId){
        if(mReferenceCallbackMap.containsKey(refId)){
            mCallbacks.unregister(mReferenceCallbackMap.remove(refId));
        }
    }

    /**
     * Called for every event the listener receives; the subclass picks which callbacks get it.
     */
    abstract protected void triggerEvent(final Event event);

}
