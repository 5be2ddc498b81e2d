package aero.panasonic.inflight.services.service;

import android.content.Context;

import java.util.HashMap;

final class ResultTrigger extends RequestQueueManager{
    public ResultTrigger(Context context) {
        super(context);
        new HashMap<>();
    }
}
