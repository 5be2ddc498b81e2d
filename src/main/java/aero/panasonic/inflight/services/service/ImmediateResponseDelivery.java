package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.ExecutorDelivery;

import java.util.concurrent.Executor;

final class ImmediateResponseDelivery extends ExecutorDelivery {
    /**
     * Responses and errors are delivered synchronously on the thread that posts them, with no hop
     * to another thread.
     */
    public ImmediateResponseDelivery() {
        // Make an Executor that just calls the runnable on the calling thread.
        super(new Executor() {
            @Override public void execute(Runnable command) {
                Log.v(ImmediateResponseDelivery.class.getSimpleName(), "Executing DeliveryResponse");
                command.run();
            }
        });
    }
}
